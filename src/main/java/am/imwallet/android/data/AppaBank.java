/*
 * Describes one bank entry parsed by Gson: a code, a numeric id, a visibility flag and a list of
 * AppaTranslation entries. It is Serializable, and AppaCarInfo keeps a list of these. Every field
 * is a wrapper or reference type, so a key absent from the JSON leaves its field null rather than
 * zero or false.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppaBank implements Serializable {
    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Id")
    private Long id;

    @Expose
    @SerializedName("IsVisible")
    private Boolean isVisible;

    @Expose
    @SerializedName("Translations")
    private List<AppaTranslation> translations;

    public String getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }

    /**
     * May return null, and unboxing it directly throws NullPointerException when the key was
     * absent.
     */
    public Boolean getIsVisible() {
        return isVisible;
    }

    public List<AppaTranslation> getTranslations() {
        return translations;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setTranslations(List<AppaTranslation> translations) {
        this.translations = translations;
    }
}
