/*
 * Holds one banner image entry that Gson reads from the keys Id, Url and Pos. Its boxed fields
 * stay null when a key is absent, and it is Serializable so Java serialization can write it.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerImage implements Serializable {

    @SerializedName("Id")
    private Integer id;
    @SerializedName("Url")
    private String imageUrl;
    /**
     * Boxed, so a banner without Pos reads as null rather than 0, and callers that sort by it must
     * allow for that.
     */
    @SerializedName("Pos")
    private Integer position;


    public Integer getId() {
        return id;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPosition() {
        return position;
    }


    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
