/*
 * Gson model with eight string fields: AM, RU and EN names plus five identifier fields taken as-is
 * from the JSON. There is no logic beyond getters and setters, and any field whose key is missing
 * stays null.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

public class RegionModel {

    /**
     * The JSON key is "Subsys", while the Java field is subSys, so renaming either side breaks the
     * mapping.
     */
    @SerializedName("Subsys")
    private String subSys;

    @SerializedName("Ccolumn")
    private String ccolumn;

    /**
     * The keys ending in _a, _r and _e fill nameAM, nameRU and nameEN. Only the annotations tie
     * those suffixes to the fields.
     */
    @SerializedName("Name_a")
    private String nameAM;

    @SerializedName("Name_r")
    private String nameRU;

    @SerializedName("Name_e")
    private String nameEN;

    @SerializedName("Ctable")
    private String ctable;

    @SerializedName("Charid")
    private String charid;

    /**
     * Held as a String, with no numeric parsing done in this class.
     */
    @SerializedName("Numid")
    private String numid;

    public String getCcolumn() {
        return ccolumn;
    }

    public String getCharid() {
        return charid;
    }

    public String getCtable() {
        return ctable;
    }

    public String getNameAM() {
        return nameAM;
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getNameRU() {
        return nameRU;
    }

    public String getNumid() {
        return numid;
    }

    /**
     * Returns the value read from "Subsys" unchanged.
     */
    public String getSubSys() {
        return subSys;
    }

    public void setCcolumn(String ccolumn) {
        this.ccolumn = ccolumn;
    }

    public void setCharid(String charid) {
        this.charid = charid;
    }

    public void setCtable(String ctable) {
        this.ctable = ctable;
    }

    public void setNameAM(String nameAM) {
        this.nameAM = nameAM;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setNameRU(String nameRU) {
        this.nameRU = nameRU;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public void setSubSys(String subSys) {
        this.subSys = subSys;
    }
}
