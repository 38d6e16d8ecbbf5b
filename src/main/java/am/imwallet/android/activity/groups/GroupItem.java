/*
 * Holds one group entry: a name, a provider, a parameter list, its fetched GroupItemDetail, and
 * the payment and service amounts chosen for it. It is Parcelable so it can travel in an Intent or
 * Bundle between screens. The detail object rides inside the parcel through Java serialization.
 */
package am.imwallet.android.activity.groups;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupItem implements Parcelable {
    private String name;
    private String provider;
    private List<String> params;
    private GroupItemDetail groupItemDetail;
    /**
     * Both amounts start at 0.0 and change only through their setters; the public constructor
     * leaves them unset.
     */
    private double paymentAmount;
    private double serviceAmount;

    public GroupItem(String name, String provider, List<String> params, GroupItemDetail groupItemDetail) {
        this.name = name;
        this.provider = provider;
        this.params = params;
        this.groupItemDetail = groupItemDetail;
    }

    public String getName() {
        return name;
    }

    public String getProvider() {
        return provider;
    }

    public List<String> getParams() {
        return params;
    }

    public GroupItemDetail getGroupItemDetail() {
        return groupItemDetail;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public void setGroupItemDetail(GroupItemDetail groupItemDetail) {
        this.groupItemDetail = groupItemDetail;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since Parcel values carry no
        // names. A new field has to be written and read at the same position in both.
        dest.writeString(this.name);
        dest.writeString(this.provider);
        dest.writeStringList(this.params);
        // GroupItemDetail is Serializable, so it is written whole through Java serialization, null
        // included.
        dest.writeSerializable(this.groupItemDetail);
        dest.writeDouble(this.paymentAmount);
        dest.writeDouble(this.serviceAmount);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; createStringArrayList rebuilds
     * params as a new ArrayList.
     */
    protected GroupItem(Parcel in) {
        this.name = in.readString();
        this.provider = in.readString();
        this.params = in.createStringArrayList();
        this.groupItemDetail = (GroupItemDetail) in.readSerializable();
        this.paymentAmount = in.readDouble();
        this.serviceAmount = in.readDouble();
    }

    /**
     * Required by Parcelable so Android can recreate single instances and arrays of this class.
     */
    public static final Parcelable.Creator<GroupItem> CREATOR = new Parcelable.Creator<GroupItem>() {
        @Override
        public GroupItem createFromParcel(Parcel source) {
            return new GroupItem(source);
        }

        @Override
        public GroupItem[] newArray(int size) {
            return new GroupItem[size];
        }
    };

}
