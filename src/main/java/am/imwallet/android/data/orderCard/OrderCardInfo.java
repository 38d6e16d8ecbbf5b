/*
 * Holds a card-order quote or result that Gson parses from JSON keys such as AvgBal, ComRate,
 * YearRate and the Srvc amounts, together with ResultCode, ErrorCode and ErrorMessage. Every
 * amount and rate arrives as a String, so callers must parse it themselves. MinDiscount and
 * MaxDiscount are typed Object, so Gson fills them with whatever JSON type appears. The class only
 * stores values: getters and setters do no validation, and fields whose keys are missing remain
 * null.
 */
package am.imwallet.android.data.orderCard;

import com.google.gson.annotations.SerializedName;

public class OrderCardInfo {
    @SerializedName("AvgBal")
    private String avgBal;
    @SerializedName("BalAmount")
    private String balAmount;
    @SerializedName("ComRate")
    private String comRate;
    @SerializedName("ErrorCode")
    private String errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    @SerializedName("FreeService")
    private String freeService;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value: a number becomes a Double, a
     * string a String, an object a map, an array a list, and null stays null.
     */
    @SerializedName("MaxDiscount")
    private Object maxDiscount;
    /**
     * Decoded the same way as maxDiscount, so callers should check the runtime type before
     * casting.
     */
    @SerializedName("MinDiscount")
    private Object minDiscount;
    @SerializedName("OpenAmount")
    private String openAmount;
    @SerializedName("OpenPayStage")
    private String openPayStage;
    /**
     * Status fields sit beside the quote values with no link between them; this class does not
     * inspect them, so callers read resultCode and errorCode to judge whether the other fields
     * apply.
     */
    @SerializedName("ResultCode")
    private String resultCode;
    @SerializedName("Servcom")
    private String servcom;
    @SerializedName("SrvcAmount")
    private String srvcAmount;
    @SerializedName("SrvcForMonth")
    private String srvcForMonth;
    @SerializedName("SrvcPerKind")
    private String srvcPerKind;
    @SerializedName("YearRate")
    private String yearRate;


    public String getAvgBal() {
        return avgBal;
    }

    public String getBalAmount() {
        return balAmount;
    }

    public String getComRate() {
        return comRate;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFreeService() {
        return freeService;
    }

    /**
     * Returns the raw decoded value, which may be a Double, a String, a map, a list or null.
     */
    public Object getMaxDiscount() {
        return maxDiscount;
    }

    public Object getMinDiscount() {
        return minDiscount;
    }

    public String getOpenAmount() {
        return openAmount;
    }

    public String getOpenPayStage() {
        return openPayStage;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getServcom() {
        return servcom;
    }

    public String getSrvcAmount() {
        return srvcAmount;
    }

    public String getSrvcForMonth() {
        return srvcForMonth;
    }

    public String getSrvcPerKind() {
        return srvcPerKind;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setAvgBal(String avgBal) {
        this.avgBal = avgBal;
    }

    public void setBalAmount(String balAmount) {
        this.balAmount = balAmount;
    }

    public void setComRate(String comRate) {
        this.comRate = comRate;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFreeService(String freeService) {
        this.freeService = freeService;
    }

    public void setMaxDiscount(Object maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setMinDiscount(Object minDiscount) {
        this.minDiscount = minDiscount;
    }

    public void setOpenAmount(String openAmount) {
        this.openAmount = openAmount;
    }

    public void setOpenPayStage(String openPayStage) {
        this.openPayStage = openPayStage;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setServcom(String servcom) {
        this.servcom = servcom;
    }

    public void setSrvcAmount(String srvcAmount) {
        this.srvcAmount = srvcAmount;
    }

    public void setSrvcForMonth(String srvcForMonth) {
        this.srvcForMonth = srvcForMonth;
    }

    public void setSrvcPerKind(String srvcPerKind) {
        this.srvcPerKind = srvcPerKind;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }
}
