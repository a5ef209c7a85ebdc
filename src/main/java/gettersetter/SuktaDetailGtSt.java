/*
 * Holds one section's header as it is filled field by field through setters. Nothing is checked or
 * converted on the way in or out, so callers must be ready for any field to be null. From, to and
 * meters are kept as text, so any formatting they carry, such as leading zeros, stays exactly as
 * given.
 */
package gettersetter;

/**
 * Plain holder of one section's header: its two recitation URLs, info, interpretation flag and the
 * paths n (next), p (previous), u (this section) and url. Every field is null until its setter is
 * called.
 */
public class SuktaDetailGtSt {
    /**
     * The underscores in these names carry over into the accessor names built from them, so
     * renaming a field means renaming its accessors too.
     */
    private String South_Indian_Brahmins;
    private String Sri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta;
    private String from;
    private String meters;
    private String to;
    /**
     * The field is a boxed Boolean rather than a primitive, so it stays null until set instead of
     * defaulting to false. Any reader has to handle that third state.
     */
    private Boolean hasInterpretation;
    private String n;
    private String p;
    private String u;
    private String url;

    public void setSouth_Indian_Brahmins(String South_Indian_Brahmins) {
        this.South_Indian_Brahmins = South_Indian_Brahmins;
    }

    public String getSri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta() {
        return Sri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta;
    }

    public void setSri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta(String Sri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta) {
        this.Sri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta = Sri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMeters() {
        return meters;
    }

    public void setMeters(String meters) {
        this.meters = meters;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setHasInterpretation(Boolean hasInterpretation) {
        this.hasInterpretation = hasInterpretation;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
