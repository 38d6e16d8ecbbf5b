/*
 * Describes one child event read from JSON by Gson, together with its list of per-language
 * translations held as EventChildTrnaslation objects. The accessors read and write the fields
 * directly.
 */
package am.imwallet.android.data.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets a Child go through Java serialization. The translation element
 * type implements it as well, so the list's contents can be written along with it.
 */
public class Child implements Serializable {

    /**
     * Expose marks every field here, so a Gson set up to skip fields without it still maps all of
     * them. The explicit null is the same as the default.
     */
    @SerializedName("EventChildTrnaslations")
    @Expose
    private List<EventChildTrnaslation> eventChildTrnaslations = null;
    @SerializedName("EventDateTime")
    @Expose
    private String eventDateTime;
    /**
     * Numbers use boxed Integer and Float so that a missing key stays null rather than zero.
     * Unboxing such a value into int or float throws NullPointerException.
     */
    @SerializedName("EventID")
    @Expose
    private Integer eventID;
    @SerializedName("EventIdramID")
    @Expose
    private Integer eventIdramID;
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Image")
    @Expose
    private String image;
    /**
     * A float keeps the price only approximately; for example, 0.1 is not stored exactly.
     */
    @SerializedName("TicketPrice")
    @Expose
    private Float ticketPrice;

    /**
     * 
     * @return
     *     The eventChildTrnaslations
     */
    public List<EventChildTrnaslation> getEventChildTrnaslations() {
        // Returns the stored list itself, so changes made through it alter this object.
        return eventChildTrnaslations;
    }

    /**
     * 
     * @param eventChildTrnaslations
     *     The EventChildTrnaslations
     */
    public void setEventChildTrnaslations(List<EventChildTrnaslation> eventChildTrnaslations) {
        this.eventChildTrnaslations = eventChildTrnaslations;
    }

    /**
     * 
     * @return
     *     The eventDateTime
     */
    public String getEventDateTime() {
        return eventDateTime;
    }

    /**
     * 
     * @param eventDateTime
     *     The EventDateTime
     */
    public void setEventDateTime(String eventDateTime) {
        this.eventDateTime = eventDateTime;
    }

    /**
     * 
     * @return
     *     The eventID
     */
    public Integer getEventID() {
        return eventID;
    }

    /**
     * 
     * @param eventID
     *     The EventID
     */
    public void setEventID(Integer eventID) {
        this.eventID = eventID;
    }

    /**
     * 
     * @return
     *     The eventIdramID
     */
    public Integer getEventIdramID() {
        return eventIdramID;
    }

    /**
     * 
     * @param eventIdramID
     *     The EventIdramID
     */
    public void setEventIdramID(Integer eventIdramID) {
        this.eventIdramID = eventIdramID;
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
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * 
     * @param image
     *     The Image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @return
     *     The ticketPrice
     */
    public Float getTicketPrice() {
        return ticketPrice;
    }

    /**
     * 
     * @param ticketPrice
     *     The TicketPrice
     */
    public void setTicketPrice(Float ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

}
