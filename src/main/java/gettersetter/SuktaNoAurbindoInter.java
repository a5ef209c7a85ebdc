/*
 * Holds two strings and a boolean behind getter and setter pairs, with no checks on the values
 * stored.
 */
package gettersetter;

public class SuktaNoAurbindoInter {
    private String suktano;
    /**
     * Being a primitive, this field reads false until setIsaurbindointer runs, while the two
     * strings start null.
     */
    private boolean isaurbindointer;
    private String suktanoused;

    public String getSuktano() {
        return suktano;
    }

    public void setSuktano(String suktano) {
        this.suktano = suktano;
    }

    public boolean isIsaurbindointer() {
        return isaurbindointer;
    }

    public void setIsaurbindointer(boolean isaurbindointer) {
        this.isaurbindointer = isaurbindointer;
    }

    public String getSuktanoused() {
        return suktanoused;
    }

    public void setSuktanoused(String suktanoused) {
        this.suktanoused = suktanoused;
    }
}
