/*
 * Holds one entry of Child's translation list: integer and string fields that Gson fills from the
 * capitalized JSON keys named in @SerializedName. The accessors only read or replace the fields,
 * and any key absent from the JSON leaves its field null.
 */
package am.idram.library.service_new.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stays Serializable because Child, itself Serializable, keeps a list of these; a non-serializable
 * element would make writing a Child throw NotSerializableException.
 */
public class EventChildTrnaslation implements Serializable
{
    @Expose
    @SerializedName("EventChildID")
    private Integer eventChildID;
    @Expose
    @SerializedName("ID")
    private Integer iD;
    @Expose
    @SerializedName("LanguageCode")
    private String languageCode;
    @Expose
    @SerializedName("LanguageID")
    private Integer languageID;
    @Expose
    @SerializedName("Location")
    private String location;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Notes")
    private String notes;
    
    public Integer getEventChildID() {
        return this.eventChildID;
    }
    
    public Integer getID() {
        return this.iD;
    }
    
    public String getLanguageCode() {
        return this.languageCode;
    }
    
    public Integer getLanguageID() {
        return this.languageID;
    }
    
    public String getLocation() {
        return this.location;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getNotes() {
        return this.notes;
    }
    
    public void setEventChildID(final Integer eventChildID) {
        this.eventChildID = eventChildID;
    }
    
    public void setID(final Integer iD) {
        this.iD = iD;
    }
    
    public void setLanguageCode(final String languageCode) {
        this.languageCode = languageCode;
    }
    
    public void setLanguageID(final Integer languageID) {
        this.languageID = languageID;
    }
    
    public void setLocation(final String location) {
        this.location = location;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public void setNotes(final String notes) {
        this.notes = notes;
    }
}
