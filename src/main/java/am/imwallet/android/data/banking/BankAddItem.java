/*
 * Holds a list item with a title and an int adding type that can be passed through a Parcel. It
 * has no Gson annotations.
 */
package am.imwallet.android.data.banking;

import android.os.Parcel;
import android.os.Parcelable;

public class BankAddItem extends BaseBankingType
{
	private String itemTitle;
	
	private int addingItemType;
	
	/**
	 * Sets only the adding type, so the title stays null until setItemTitle is called.
	 */
	public BankAddItem(int addingItemType) 
	{
		this.addingItemType = addingItemType;
	}
	
	public int getAddingItemType() {
		return addingItemType;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setAddingItemType(int addingItemType) {
		this.addingItemType = addingItemType;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the title and then the adding type, and the Parcel constructor reads them back in
	 * that order. A null title survives the round trip as null.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		out.writeString(this.itemTitle);
		out.writeInt(this.addingItemType);
	}
	
	public static final Parcelable.Creator<BankAddItem> CREATOR = new Parcelable.Creator<BankAddItem>() 
	{
		public BankAddItem createFromParcel(Parcel in) 
		{
			return new BankAddItem(in);
		}

		public BankAddItem[] newArray(int size) 
		{
			return new BankAddItem[size];
		}
	};

	protected BankAddItem(Parcel in) 
	{
		this.itemTitle = in.readString();
		this.addingItemType = in.readInt();
	}
}
