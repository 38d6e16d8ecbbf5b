/*
 * Holds one notification as mapped from Gson JSON keys, with read, paid and invoice state. It
 * splits its combined date-time string into date and time parts on demand.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

    @Expose
    @SerializedName("NOTIFICATION_ID")
    private String notificationId;

    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("DATETIME")
    private String datetime;

    @Expose
    @SerializedName("MESSAGE")
    private String message;

    /**
     * Read state is a boxed Integer, so it stays null when the key is missing.
     */
    @Expose
    @SerializedName("ISREAD")
    private Integer isread;

    @Expose
    @SerializedName("LINK")
    private String link;

    @Expose
    @SerializedName("ISPAID")
    private boolean isPaid;

    @Expose
    @SerializedName("ISINVOICE")
    private boolean isInvoice;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    public Integer getIsRead() {
        return isread;
    }

    public String getLink() {
        return link;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }

    public void setIsRead(Integer isRead) {
        this.isread = isRead;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    /**
     * Returns the text before the first space, e.g. "a b c" gives "a". With no space, indexOf
     * returns -1 and substring throws; a null datetime throws NullPointerException.
     */
    public String getDate() {
        return datetime.substring(0, datetime.indexOf(" "));
    }

    /**
     * Returns the text after the first space, e.g. "a b c" gives "b c". With no space, -1 + 1 = 0,
     * so the whole string is returned.
     */
    public String getTime() {
        return datetime.substring(datetime.indexOf(" ") + 1);
    }

    public String getTitle() {
        return title;
    }
}
