/*
 * Gives banking models an integer type tag; each subclass decides whether setType may change it.
 */
package am.imwallet.android.data.banking;

import android.os.Parcelable;

public abstract class BaseBankingType implements Parcelable {
    protected int type;

    public int getType() {
        return type;
    }

    public abstract void setType(int type);
}
