/*
 * Gson model for one child entry of a story item: its duration, event and item IDs, a button flag,
 * media and mobile view names, and a list of per-language Translation texts. Data keeps these in
 * its children list. Every field is bound to its JSON key and marked @Expose, and the class is
 * Serializable like Data, Story and Translation, so a whole Story tree can be Java-serialized.
 */
package am.imwallet.android.data.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Child  implements Serializable {

    @SerializedName("Duration")
    @Expose
    private Integer duration;
    /**
     * eventID is a primitive int, so a missing or null EventID leaves it at 0, while the boxed
     * fields stay null.
     */
    @SerializedName("EventID")
    @Expose
    private int eventID;
    @SerializedName("ID")
    @Expose
    private Integer iD;
    /**
     * Boxed Boolean, so it can be null as well as true or false, and unboxing a null throws.
     */
    @SerializedName("IsHaveButton")
    @Expose
    private Boolean isHaveButton;
    @SerializedName("MediaName")
    @Expose
    private String mediaName;
    @SerializedName("MobileViewName")
    @Expose
    private String mobileViewName;
    @SerializedName("Translations")
    @Expose
    private List<Translation> translations = null;

    public Integer getDuration() {
        return duration;
    }

    public int getEventID() {
        return eventID;
    }

    public Integer getID() {
        return iD;
    }

    public Boolean getIsHaveButton() {
        return isHaveButton;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMobileViewName() {
        return mobileViewName;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setIsHaveButton(Boolean isHaveButton) {
        this.isHaveButton = isHaveButton;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMobileViewName(String mobileViewName) {
        this.mobileViewName = mobileViewName;
    }

    public void setTranslations(List<Translation> translations) {
        this.translations = translations;
    }

}
