/*
 * Describes one vehicle use type parsed by Gson: a name under the JSON key CbaName, an Integer id
 * and a list of AppaTranslation entries. AppaCarInfo keeps a list of these, and being Serializable
 * lets them travel inside it.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppaUseType implements Serializable {
    @Expose
    @SerializedName("CbaName")
    private String cbaName;

    /**
     * As an Integer wrapper, a missing Id key leaves it null rather than 0.
     */
    @Expose
    @SerializedName("Id")
    private Integer id;

    @Expose
    @SerializedName("Translations")
    private List<AppaTranslation> translations;

    public String getCbaName() {
        return cbaName;
    }

    public Integer getId() {
        return id;
    }

    public List<AppaTranslation> getTranslations() {
        return translations;
    }

    public void setCbaName(String cbaName) {
        this.cbaName = cbaName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTranslations(List<AppaTranslation> translations) {
        this.translations = translations;
    }
}
