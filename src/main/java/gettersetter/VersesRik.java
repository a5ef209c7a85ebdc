/*
 * Holds one string, rik, which stays null until setRik runs.
 */
package gettersetter;

public class VersesRik {
    private String rik;

    public String getRik() {
        return rik;
    }

    public void setRik(String rik) {
        this.rik = rik;
    }
}
