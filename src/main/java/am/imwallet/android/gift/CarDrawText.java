/*
 * Holds a set of per-language text and link strings that Gson fills from JSON objects whose keys
 * are the capitalized names given in each @SerializedName annotation. Every field has a plain
 * getter and setter with no checks or conversion, so each value is stored and returned exactly as
 * given, null included. Implementing Serializable lets the whole object go through Java
 * serialization, which works only while every field type stays serializable, as Integer and String
 * are.
 */
package am.imwallet.android.gift;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarDrawText implements Serializable {

  /**
   * Gson matches the JSON key "ID" to this field whatever the Java name is; being an Integer
   * rather than an int, it stays null when the key is missing or null instead of becoming 0.
   */
  @SerializedName("ID")
  private Integer iD;
  /**
   * The numeric ID and the code below come from separate keys, and nothing here checks that they
   * agree.
   */
  @SerializedName("LanguageID")
  private Integer languageID;
  @SerializedName("LanguageCode")
  private String languageCode;
  @SerializedName("CarDrawName")
  private String carDrawName;
  @SerializedName("CarDrawShortDesc1")
  private String carDrawShortDesc1;
  @SerializedName("CarDrawShortDesc2")
  private String carDrawShortDesc2;
  /**
   * The numbered text, label and description fields are independent keys; nothing links a label to
   * a particular URL field.
   */
  @SerializedName("ButtonText1")
  private String buttonText1;
  @SerializedName("ButtonText2")
  private String buttonText2;
  @SerializedName("UrlLabel1")
  private String urlLabel1;
  @SerializedName("UrlLabel2")
  private String urlLabel2;
  /**
   * URL values are kept as raw strings with no parsing or format checks, so an empty or malformed
   * value reaches whatever reads the getter.
   */
  @SerializedName("TermsAndConditionUrl")
  private String termsAndConditionUrl;
  @SerializedName("LandingPageUrl")
  private String landingPageUrl;
  @SerializedName("ImageUrlWeb")
  private String imageUrlWeb;
  @SerializedName("ImageUrlMobile")
  private String imageUrlMobile;
  @SerializedName("EmptySearchResultText")
  private String emptySearchResultText;
  @SerializedName("CouponInvalidWarningText")
  private String couponInvalidWarningText;
  @SerializedName("GiftCouponInvalidWarningText")
  private String giftCouponInvalidWarningText;
  @SerializedName("NoCouponText")
  private String noCouponText;

  public String getButtonText1() {
    return buttonText1;
  }

  public String getButtonText2() {
    return buttonText2;
  }

  public String getCarDrawName() {
    return carDrawName;
  }

  public String getCarDrawShortDesc1() {
    return carDrawShortDesc1;
  }

  public String getCarDrawShortDesc2() {
    return carDrawShortDesc2;
  }

  public String getCouponInvalidWarningText() {
    return couponInvalidWarningText;
  }

  public String getEmptySearchResultText() {
    return emptySearchResultText;
  }

  public String getGiftCouponInvalidWarningText() {
    return giftCouponInvalidWarningText;
  }

  /**
   * Returns the boxed value; unboxing it into an int throws NullPointerException when the JSON had
   * no ID.
   */
  public Integer getID() {
    return iD;
  }

  public String getImageUrlMobile() {
    return imageUrlMobile;
  }

  public String getImageUrlWeb() {
    return imageUrlWeb;
  }

  public String getLandingPageUrl() {
    return landingPageUrl;
  }

  public String getLanguageCode() {
    return languageCode;
  }

  public Integer getLanguageID() {
    return languageID;
  }

  public String getNoCouponText() {
    return noCouponText;
  }

  public String getTermsAndConditionUrl() {
    return termsAndConditionUrl;
  }

  public String getUrlLabel1() {
    return urlLabel1;
  }

  public String getUrlLabel2() {
    return urlLabel2;
  }

  public void setButtonText1(String buttonText1) {
    this.buttonText1 = buttonText1;
  }

  public void setButtonText2(String buttonText2) {
    this.buttonText2 = buttonText2;
  }

  public void setCarDrawName(String carDrawName) {
    this.carDrawName = carDrawName;
  }

  public void setCarDrawShortDesc1(String carDrawShortDesc1) {
    this.carDrawShortDesc1 = carDrawShortDesc1;
  }

  public void setCarDrawShortDesc2(String carDrawShortDesc2) {
    this.carDrawShortDesc2 = carDrawShortDesc2;
  }

  public void setCouponInvalidWarningText(String couponInvalidWarningText) {
    this.couponInvalidWarningText = couponInvalidWarningText;
  }

  public void setEmptySearchResultText(String emptySearchResultText) {
    this.emptySearchResultText = emptySearchResultText;
  }

  public void setGiftCouponInvalidWarningText(String giftCouponInvalidWarningText) {
    this.giftCouponInvalidWarningText = giftCouponInvalidWarningText;
  }

  /**
   * Gson by default writes the fields directly by reflection, so these setters are not called
   * during deserialization and only matter for code that builds or edits the object by hand.
   */
  public void setID(Integer iD) {
    this.iD = iD;
  }

  public void setImageUrlMobile(String imageUrlMobile) {
    this.imageUrlMobile = imageUrlMobile;
  }

  public void setImageUrlWeb(String imageUrlWeb) {
    this.imageUrlWeb = imageUrlWeb;
  }

  public void setLandingPageUrl(String landingPageUrl) {
    this.landingPageUrl = landingPageUrl;
  }

  public void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }

  public void setLanguageID(Integer languageID) {
    this.languageID = languageID;
  }

  public void setNoCouponText(String noCouponText) {
    this.noCouponText = noCouponText;
  }

  public void setTermsAndConditionUrl(String termsAndConditionUrl) {
    this.termsAndConditionUrl = termsAndConditionUrl;
  }

  public void setUrlLabel1(String urlLabel1) {
    this.urlLabel1 = urlLabel1;
  }

  public void setUrlLabel2(String urlLabel2) {
    this.urlLabel2 = urlLabel2;
  }
}
