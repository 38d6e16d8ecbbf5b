/*
 * Holds one event child record as Gson reads it from JSON, with each field tied to a capitalized
 * key by @SerializedName, plus a nested list of EventChildTrnaslation entries. Getters and setters
 * only read and write the fields, with no validation or derived state. Boxed types mean a key
 * missing from the JSON leaves its field null rather than zero.
 */
package am.idram.library.service_new.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a Child also writes the translation list, which needs its elements to be
 * Serializable as well.
 */
public class Child implements Serializable
{
    @Expose
    @SerializedName("EventChildTrnaslations")
    private List<EventChildTrnaslation> eventChildTrnaslations;
    @Expose
    @SerializedName("EventDateTime")
    private String eventDateTime;
    @Expose
    @SerializedName("EventID")
    private Integer eventID;
    @Expose
    @SerializedName("EventIdramID")
    private Integer eventIdramID;
    @Expose
    @SerializedName("ID")
    private Integer iD;
    @Expose
    @SerializedName("Image")
    private String image;
    @Expose
    @SerializedName("TicketPrice")
    private Float ticketPrice;
    
    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<EventChildTrnaslation> getEventChildTrnaslations() {
        return this.eventChildTrnaslations;
    }
    
    public String getEventDateTime() {
        return this.eventDateTime;
    }
    
    public Integer getEventID() {
        return this.eventID;
    }
    
    public Integer getEventIdramID() {
        return this.eventIdramID;
    }
    
    public Integer getID() {
        return this.iD;
    }
    
    public String getImage() {
        return this.image;
    }
    
    public Float getTicketPrice() {
        return this.ticketPrice;
    }
    
    public void setEventChildTrnaslations(final List<EventChildTrnaslation> eventChildTrnaslations) {
        this.eventChildTrnaslations = eventChildTrnaslations;
    }
    
    public void setEventDateTime(final String eventDateTime) {
        this.eventDateTime = eventDateTime;
    }
    
    public void setEventID(final Integer eventID) {
        this.eventID = eventID;
    }
    
    public void setEventIdramID(final Integer eventIdramID) {
        this.eventIdramID = eventIdramID;
    }
    
    public void setID(final Integer iD) {
        this.iD = iD;
    }
    
    public void setImage(final String image) {
        this.image = image;
    }
    
    public void setTicketPrice(final Float ticketPrice) {
        this.ticketPrice = ticketPrice;
    }
}
