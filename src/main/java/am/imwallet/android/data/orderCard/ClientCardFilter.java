/*
 * Wraps a single CardFiltredData that Gson reads from the "clientCardfiltredResponse" JSON key;
 * the getter returns null when that key is absent.
 */
package am.imwallet.android.data.orderCard;

import com.google.gson.annotations.SerializedName;

public class ClientCardFilter {
    @SerializedName("clientCardfiltredResponse")
    private CardFiltredData clientCardfiltred;

    public CardFiltredData getClientCardfiltred() {
        return clientCardfiltred;
    }

    public void setClientCardfiltred(CardFiltredData clientCardfiltred) {
        this.clientCardfiltred = clientCardfiltred;
    }
}
