/*
 * Mutable holder for one verse's string fields and a list of VersesRik. Each field is read and
 * written through a plain getter and setter pair with no checks. Setters store what they are given
 * as is, and getters return the stored value itself.
 */
package gettersetter;

import java.util.ArrayList;

public class VersesDetailGtSt {
    /**
     * Every string field starts null, and each getter returns null until its setter has run.
     */
    private String n;
    private String p;
    private String u;
    private String rikstr;
    private String pada_dev_acc;
    private String pada_dev_nonacc;
    private String pada_transl_acc;
    private String pada_transl_nonacc;
    private String samh_dev_acc;
    private String samh_dev_nonacc;
    private String samh_transl_acc;
    private String samh_transl_nonacc;

    private String sri_aurobindo_interpretation_en;

    public String getSri_aurobindo_interpretation_en() {
        return sri_aurobindo_interpretation_en;
    }

    public void setSri_aurobindo_interpretation_en(String sri_aurobindo_interpretation_en) {
        this.sri_aurobindo_interpretation_en = sri_aurobindo_interpretation_en;
    }

    /**
     * Reads a field that is declared below its accessors. In Java, where a field sits in the class
     * body does not affect access to it from methods.
     */
    public String getSri_aurobindo_interpretation_hi() {
        return sri_aurobindo_interpretation_hi;
    }

    public void setSri_aurobindo_interpretation_hi(String sri_aurobindo_interpretation_hi) {
        this.sri_aurobindo_interpretation_hi = sri_aurobindo_interpretation_hi;
    }

    private String sri_aurobindo_interpretation_hi;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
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

    public String getRikstr() {
        return rikstr;
    }

    public void setRikstr(String rikstr) {
        this.rikstr = rikstr;
    }

    public String getPada_dev_acc() {
        return pada_dev_acc;
    }

    public void setPada_dev_acc(String pada_dev_acc) {
        this.pada_dev_acc = pada_dev_acc;
    }

    public String getPada_dev_nonacc() {
        return pada_dev_nonacc;
    }

    public void setPada_dev_nonacc(String pada_dev_nonacc) {
        this.pada_dev_nonacc = pada_dev_nonacc;
    }

    public String getPada_transl_acc() {
        return pada_transl_acc;
    }

    public void setPada_transl_acc(String pada_transl_acc) {
        this.pada_transl_acc = pada_transl_acc;
    }

    public String getPada_transl_nonacc() {
        return pada_transl_nonacc;
    }

    public void setPada_transl_nonacc(String pada_transl_nonacc) {
        this.pada_transl_nonacc = pada_transl_nonacc;
    }

    public String getSamh_dev_acc() {
        return samh_dev_acc;
    }

    public void setSamh_dev_acc(String samh_dev_acc) {
        this.samh_dev_acc = samh_dev_acc;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every later caller of
     * this getter.
     */
    public ArrayList<VersesRik> getVersesRikArrayList() {
        return versesRikArrayList;
    }

    /**
     * Stores the given list by reference. Passing null clears it.
     */
    public void setVersesRikArrayList(ArrayList<VersesRik> versesRikArrayList) {
        this.versesRikArrayList = versesRikArrayList;
    }

    /**
     * Unlike the other fields, this one is package-private, so classes in gettersetter can reach
     * it without the accessors. It stays null until setVersesRikArrayList is called.
     */
    ArrayList<VersesRik> versesRikArrayList;

    public String getSamh_dev_nonacc() {
        return samh_dev_nonacc;
    }

    public void setSamh_dev_nonacc(String samh_dev_nonacc) {
        this.samh_dev_nonacc = samh_dev_nonacc;
    }

    public String getSamh_transl_acc() {
        return samh_transl_acc;
    }

    public void setSamh_transl_acc(String samh_transl_acc) {
        this.samh_transl_acc = samh_transl_acc;
    }

    public String getSamh_transl_nonacc() {
        return samh_transl_nonacc;
    }

    public void setSamh_transl_nonacc(String samh_transl_nonacc) {
        this.samh_transl_nonacc = samh_transl_nonacc;
    }
}
