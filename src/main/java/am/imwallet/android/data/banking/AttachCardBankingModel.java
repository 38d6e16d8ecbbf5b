/*
 * Holds one card record (binding id, name, masked number, expiry, balance, status and translated
 * texts) as read from JSON by Gson and passed through an Android Parcel. Gson calls the
 * no-argument constructor when one exists, so deserialized cards start with the inherited type set
 * to 4. getExpiry reformats the stored expiry text on each call, and getCardVerificationType
 * converts the stored int. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back purely by position.
 */
package am.imwallet.android.data.banking;

import am.idram.library.payment_screen.data.CardVerificationType;
import am.idram.library.payment_screen.data.TranslationModel;
import am.imwallet.android.data.BankCardType;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AttachCardBankingModel extends BaseBankingType
{

	@SerializedName("bindingId")
	private String bindingId;

	/**
	 * The JSON key bindingName fills cardName and maskedPan fills cardNumberTail, so keep the
	 * annotation strings if these fields are renamed.
	 */
	@SerializedName("bindingName")
	private String cardName;

	@SerializedName("maskedPan")
	private String cardNumberTail;

	/**
	 * Stored in the raw yyyy/MM form that getExpiry parses. setExpiry and the parcel keep that raw
	 * form, so only the getter returns MM/yy.
	 */
	@SerializedName("expiryDate")
	private String expiry;

	@SerializedName("Balance")
	private String balance;
	
	@SerializedName("Currency")
	private String currency;

	@SerializedName("Status")
	private int status;

	@SerializedName("IsSigned")
	private boolean isSigned;
	
	@SerializedName("IsBalanceAllowed")
	private boolean isBalanceAllowed;
	
	/**
	 * These five fields each hold a list of TranslationModel entries rather than one string, and
	 * any of them is null when its key is absent.
	 */
	@SerializedName("StatusName")
	private List<TranslationModel> statusName;
	
	@SerializedName("StatusDescription")
	private List<TranslationModel> statusDescription;
	
	@SerializedName("TermsTitle")
	private List<TranslationModel> termsTitle;
	
	@SerializedName("TermsText")
	private List<TranslationModel> termsText;
	
	@SerializedName("TermsCheckbox")
	private List<TranslationModel> termsCheckbox;
	
	/**
	 * Kept as a plain int so Gson and the Parcel handle it directly. The getter converts it
	 * through CardVerificationType.fromInt on every call.
	 */
	@SerializedName("cardVerificationType")
	private int cardVerificationType;
	
	@SerializedName("cardType")
	private BankCardType cardType;
	
	public AttachCardBankingModel() 
	{
		this.type = 4;
	}
	
	public String getCurrency() {
		return currency;
	}
	
	public String getBalance() {
		return balance;
	}

	public String getBindingId() {
		return bindingId;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCardNumberTail() {
		return cardNumberTail;
	}

	public String getExpiry() 
	{
		// The result is an empty string whenever parsing fails, so unparseable text never yields
		// null.
		String expiryDate = "";
		
		// Both formatters are created per call, so no SimpleDateFormat instance is shared between
		// calls. They use the default locale.
		DateFormat formatFrom = new SimpleDateFormat("yyyy/MM");
		DateFormat formatTo = new SimpleDateFormat("MM/yy");
		
		Date fromDate = null;
		try {
			// parse reads a four-digit year, a slash and a month, and it may stop before trailing
			// characters. On a ParseException, the stack trace is printed and fromDate stays null.
			fromDate = formatFrom.parse(expiry);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if (fromDate != null) {
			expiryDate = formatTo.format(fromDate);
		}
		
		return expiryDate;
	}

	public int getStatus() {
		return status;
	}

	public boolean isSigned() {
		return isSigned;
	}
	
	public List<TranslationModel> getStatusDescription() {
		return statusDescription;
	}
	
	public List<TranslationModel> getStatusName() {
		return statusName;
	}
	
	public List<TranslationModel> getTermsCheckbox() {
		return termsCheckbox;
	}
	
	public List<TranslationModel> getTermsText() {
		return termsText;
	}
	
	public List<TranslationModel> getTermsTitle() {
		return termsTitle;
	}
	
	public boolean isBalanceAllowed() {
		return isBalanceAllowed;
	}
	
	public void setBalance(String balance) {
		this.balance = balance;
	}
	
	public void setBindingId(String bindingId) {
		this.bindingId = bindingId;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCardNumberTail(String cardNumberTail) {
		this.cardNumberTail = cardNumberTail;
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}
	
	public void setSigned(boolean isSigned) {
		this.isSigned = isSigned;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public void setStatusDescription(List<TranslationModel> statusDescription) {
		this.statusDescription = statusDescription;
	}
	
	public void setStatusName(List<TranslationModel> statusName) {
		this.statusName = statusName;
	}
	
	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		out.writeString(this.bindingId);
		out.writeString(this.cardName);
		out.writeString(this.cardNumberTail);
		out.writeString(this.expiry);
		out.writeString(this.balance);
		out.writeString(this.currency);
		out.writeInt(this.status);
		// Booleans are written as one byte each, 1 for true and 0 for false, and the reader treats
		// any non-zero byte as true.
		out.writeByte((byte) (this.isSigned ? 1 : 0));
		out.writeByte((byte) (this.isBalanceAllowed ? 1 : 0));
		// Typed lists are written with their element count and rebuilt with
		// TranslationModel.CREATOR. A null list is recorded and comes back null.
		out.writeTypedList(this.statusName);
		out.writeTypedList(this.statusDescription);
		out.writeTypedList(this.termsTitle);
		out.writeTypedList(this.termsText);
		out.writeTypedList(this.termsCheckbox);
		out.writeInt(this.cardVerificationType);
		// writeValue stores a type tag with the value, so readValue can rebuild it using
		// BankCardType's class loader.
		out.writeValue(this.cardType);
		// The Parcel constructor does not call the no-argument constructor, so this last value is
		// where the type set by setType is restored.
		out.writeInt(this.type);
	}
	
	public static final Parcelable.Creator<AttachCardBankingModel> CREATOR = new Parcelable.Creator<AttachCardBankingModel>() 
	{
		public AttachCardBankingModel createFromParcel(Parcel in) 
		{
			return new AttachCardBankingModel(in);
		}

		public AttachCardBankingModel[] newArray(int size) 
		{
			return new AttachCardBankingModel[size];
		}
	};

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them. Changing the order in one
	 * method without the other shifts every later read.
	 */
	protected AttachCardBankingModel(Parcel in) 
	{
		this.bindingId = in.readString();
		this.cardName = in.readString();
		this.cardNumberTail = in.readString();
		this.expiry = in.readString();
		this.balance = in.readString();
		this.currency = in.readString();
		this.status = in.readInt();
		this.isSigned = in.readByte() != 0;
		this.isBalanceAllowed = in.readByte() != 0;
		this.statusName = in.createTypedArrayList(TranslationModel.CREATOR);
		this.statusDescription = in.createTypedArrayList(TranslationModel.CREATOR);
		this.termsTitle = in.createTypedArrayList(TranslationModel.CREATOR);
		this.termsText = in.createTypedArrayList(TranslationModel.CREATOR);
		this.termsCheckbox = in.createTypedArrayList(TranslationModel.CREATOR);
		this.cardVerificationType = in.readInt();
		this.cardType = (BankCardType) in.readValue(BankCardType.class.getClassLoader());
		this.type = in.readInt();
	}

	public void setCardType(BankCardType cardType) {
		this.cardType = cardType;
	}
	
	public BankCardType getCardType() {
		return cardType;
	}
	
	public void setCardVerificationType(int cardVerificationType) {
		this.cardVerificationType = cardVerificationType;
	}
	
	public CardVerificationType getCardVerificationType() {
		return CardVerificationType.fromInt(cardVerificationType);
	}
}
