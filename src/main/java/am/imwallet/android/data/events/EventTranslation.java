/*
 * One localized name for an event, tagged with both a language code string and a numeric language
 * id, plus its own id and the id of the event it belongs to; Gson fills it and it is Serializable
 * like the Data that lists it.
 */
package am.imwallet.android.data.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventTranslation implements Serializable {

    /**
     * All number fields are boxed Integers, so absent JSON keys leave them null rather than 0.
     */
    @Expose
    @SerializedName("EventID")
    private Integer eventID;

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
    @SerializedName("Name")
    private String name;

    public Integer getEventID() {
        return eventID;
    }

    public Integer getID() {
        return iD;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Integer getLanguageID() {
        return languageID;
    }

    public String getName() {
        return name;
    }

    public void setEventID(Integer eventID) {
        this.eventID = eventID;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageID(Integer languageID) {
        this.languageID = languageID;
    }

    public void setName(String name) {
        this.name = name;
    }

}
