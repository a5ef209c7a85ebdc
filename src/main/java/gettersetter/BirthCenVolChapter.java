/*
 * Holds two strings, chapt and u, which start null and change only through their setters.
 */
package gettersetter;

public class BirthCenVolChapter {
    private String chapt;
    private String u;

    public String getChapt() {
        return chapt;
    }

    public void setChapt(String chapt) {
        this.chapt = chapt;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }
}
