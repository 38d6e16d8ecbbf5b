/*
 * Wraps the list of bank cards found under the JSON key Result and makes it Parcelable. The list
 * is written as a typed list of BankCardModel and rebuilt through BankCardModel.CREATOR, so each
 * card must itself be Parcelable.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankCardListResponseModel implements Parcelable {
    @SerializedName("Result")
    private List<BankCardModel> bankCards;

    public List<BankCardModel> getBankCards() {
        return bankCards;
    }

    public void setBankCards(List<BankCardModel> bankCards) {
        this.bankCards = bankCards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a marker for a null list, and createTypedArrayList returns null
        // for that marker. A missing Result therefore stays null after the round trip.
        dest.writeTypedList(this.bankCards);
    }

    public BankCardListResponseModel() {
    }

    protected BankCardListResponseModel(Parcel in) {
        this.bankCards = in.createTypedArrayList(BankCardModel.CREATOR);
    }

    public static final Parcelable.Creator<BankCardListResponseModel> CREATOR = new Parcelable.Creator<BankCardListResponseModel>() {
        @Override
        public BankCardListResponseModel createFromParcel(Parcel source) {
            return new BankCardListResponseModel(source);
        }

        @Override
        public BankCardListResponseModel[] newArray(int size) {
            return new BankCardListResponseModel[size];
        }
    };
}
