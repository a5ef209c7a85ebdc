package gettersetter;

/**
 * Plain holder of a word (w) and its meaning (m), both null until their setters are called.
 */
public class GlossaryGtSt {
    private String m;
    private String w;

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }
}
