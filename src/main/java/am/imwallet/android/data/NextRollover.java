/*
 * Describes one rollover option parsed by Gson: a new end date string, a FeeAmount and a nested
 * Invoice holding just a number. Both classes are Parcelable. In each, writeToParcel and the
 * Parcel constructor process the same fields in the same order, with the nested objects going
 * through writeParcelable and readParcelable.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NextRollover implements Parcelable {

    /**
     * Filled from the JSON key newEndDate and kept as the raw string.
     */
    @SerializedName("newEndDate")
    private String date;

    @SerializedName("feeAmount")
    private FeeAmount feeAmount;

    @SerializedName("invoice")
    private Invoice invoice;

    /**
     * Field order here must match writeToParcel: date, feeAmount, invoice. Each nested object is
     * read with its own class loader so it can be instantiated.
     */
    protected NextRollover(Parcel in) {
        this.date = in.readString();
        this.feeAmount = in.readParcelable(FeeAmount.class.getClassLoader());
        this.invoice = in.readParcelable(Invoice.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeParcelable(this.feeAmount, flags);
        dest.writeParcelable(this.invoice, flags);
    }

    public static final Creator<NextRollover> CREATOR = new Creator<NextRollover>() {
        @Override
        public NextRollover createFromParcel(Parcel source) {
            return new NextRollover(source);
        }

        @Override
        public NextRollover[] newArray(int size) {
            return new NextRollover[size];
        }
    };

    public String getDate() {
        return date;
    }

    public FeeAmount getFeeAmount() {
        return feeAmount;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    /**
     * Nested Parcelable for the invoice object; only its number is kept, parcelled as a single
     * string.
     */
    public static class Invoice implements Parcelable {

        @SerializedName("number")

        private String number;

        protected Invoice(Parcel in) {
            this.number = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.number);
        }

        public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
            @Override
            public Invoice createFromParcel(Parcel source) {
                return new Invoice(source);
            }

            @Override
            public Invoice[] newArray(int size) {
                return new Invoice[size];
            }
        };

        public String getNumber() {
            return number;
        }
    }
}
