package gettersetter;

/**
 * Plain holder of one concordance reference. Every field is null until its setter is called.
 */
public class ConcordanceWordDetailGtSt {
    private String ls;
    private String lt;
    private String rv;
    private String ref;

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getLt() {
        return lt;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public String getRv() {
        return rv;
    }

    public void setRv(String rv) {
        this.rv = rv;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
