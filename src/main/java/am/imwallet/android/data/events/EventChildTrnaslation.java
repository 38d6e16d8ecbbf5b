/*
 * Holds the text of one child event in one language, as Gson reads it from JSON, with plain
 * getters and setters over the fields.
 */
package am.imwallet.android.data.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so it can be written as part of a Child's translation list.
 */
public class EventChildTrnaslation implements Serializable {

    /**
     * The child event's id arrives under its own key, and nothing here checks that it matches the
     * ID of the Child whose list holds this object.
     */
    @SerializedName("EventChildID")
    @Expose
    private Integer eventChildID;
    /**
     * Integer fields stay null when their key is absent, so callers that unbox them must check for
     * null first.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    /**
     * The language is carried both as a code string and as a numeric id. The two are stored
     * independently, with no check that they agree.
     */
    @SerializedName("LanguageCode")
    @Expose
    private String languageCode;
    @SerializedName("LanguageID")
    @Expose
    private Integer languageID;
    /**
     * Location, name and notes are free text taken as received, and each is null when the server
     * omits it.
     */
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Notes")
    @Expose
    private String notes;

    /**
     * 
     * @return
     *     The eventChildID
     */
    public Integer getEventChildID() {
        return eventChildID;
    }

    /**
     * 
     * @param eventChildID
     *     The EventChildID
     */
    public void setEventChildID(Integer eventChildID) {
        this.eventChildID = eventChildID;
    }

    /**
     * 
     * @return
     *     The iD
     */
    public Integer getID() {
        return iD;
    }

    /**
     * 
     * @param iD
     *     The ID
     */
    public void setID(Integer iD) {
        this.iD = iD;
    }

    /**
     * 
     * @return
     *     The languageCode
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * 
     * @param languageCode
     *     The LanguageCode
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * 
     * @return
     *     The languageID
     */
    public Integer getLanguageID() {
        return languageID;
    }

    /**
     * 
     * @param languageID
     *     The LanguageID
     */
    public void setLanguageID(Integer languageID) {
        this.languageID = languageID;
    }

    /**
     * 
     * @return
     *     The location
     */
    public String getLocation() {
        return location;
    }

    /**
     * 
     * @param location
     *     The Location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * 
     * @param notes
     *     The Notes
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

}
