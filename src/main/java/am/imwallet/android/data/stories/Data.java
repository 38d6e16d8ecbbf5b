/*
 * Gson model for one story item: an ID, a media name, per-language Translation texts and a list of
 * Child entries. Story holds lists of these, so the nesting runs Story to Data to Child, with each
 * lower level carrying its own translations.
 */
package am.imwallet.android.data.stories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    @SerializedName("Children")
    @Expose
    private List<Child> children = null;
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("MediaName")
    @Expose
    private String mediaName;
    @SerializedName("Translations")
    @Expose
    private List<Translation> translations = null;

    public List<Child> getChildren() {
        return children;
    }

    public Integer getID() {
        return iD;
    }

    public String getMediaName() {
        return mediaName;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setTranslations(List<Translation> translations) {
        this.translations = translations;
    }

}
