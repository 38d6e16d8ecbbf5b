/*
 * Carries a currency name's translations. Gson fills it from the Translation key, and it is
 * written into a Parcel as a typed list.
 */
package am.imwallet.android.data;

import am.idram.library.payment_screen.data.TranslationModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A currency's name in every language; Parcelable so Currency can write it with writeValue.
 */
public class Name implements Parcelable {

    @SerializedName("Translation")
    private List<TranslationModel> translation;

    public Name() {
    }

    protected Name(Parcel in) {
        // Must mirror writeToParcel: the list is read back with TranslationModel.CREATOR in the
        // order it was written.
        translation = in.createTypedArrayList(TranslationModel.CREATOR);
    }

    public static final Creator<Name> CREATOR = new Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel in) {
            return new Name(in);
        }

        @Override
        public Name[] newArray(int size) {
            return new Name[size];
        }
    };

    public List<TranslationModel> getTranslation() {
        return translation;
    }

    public void setTranslation(List<TranslationModel> translation) {
        this.translation = translation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList.
        parcel.writeTypedList(translation);
    }
}
