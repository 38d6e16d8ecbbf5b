/*
 * Payload of an event: child items, their count, per-language translations, an id and a logo,
 * filled by Gson and Serializable so it can be carried inside an Event.
 */
package am.imwallet.android.data.events;

import am.idram.library.service_new.data.Child;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    @Expose
    @SerializedName("Children")
    private List<Child> children;

    /**
     * Read separately from the JSON; nothing in this class keeps it equal to the size of the
     * children list.
     */
    @Expose
    @SerializedName("ChildrenCount")
    private Integer childrenCount;

    @Expose
    @SerializedName("EventTranslations")
    private List<EventTranslation> eventTranslations;

    /**
     * Boxed Integer fields stay null when their key is missing from the JSON, so callers that
     * unbox them need a null check.
     */
    @Expose
    @SerializedName("ID")
    private Integer iD;

    @Expose
    @SerializedName("Logo")
    private String logo;

    public List<Child> getChildren() {
        return children;
    }

    public Integer getChildrenCount() {
        return childrenCount;
    }

    public List<EventTranslation> getEventTranslations() {
        return eventTranslations;
    }

    public Integer getID() {
        return iD;
    }

    public String getLogo() {
        return logo;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public void setChildrenCount(Integer childrenCount) {
        this.childrenCount = childrenCount;
    }

    public void setEventTranslations(List<EventTranslation> eventTranslations) {
        this.eventTranslations = eventTranslations;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
