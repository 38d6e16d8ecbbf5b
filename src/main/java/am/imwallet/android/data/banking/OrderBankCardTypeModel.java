/*
 * Groups what describes one orderable bank card type: its name, card id, image URL, the currencies
 * it can be ordered in, a per-currency map of card models and a list of color options. It carries
 * no JSON annotations, and its values are set and read through plain accessors.
 */
package am.imwallet.android.data.banking;

import am.idram.library.banking_new.data.orerNewCard.OrderCardCurrencyModel;
import am.idram.library.service_new.data.OrderBankCardColorModel;
import am.idram.library.service_new.data.OrderBankCardModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderBankCardTypeModel {

    private String bankCardTypeName;
    private String cardId;
    private String imageUrl;
    /**
     * The getters and setters hand over the collection objects themselves rather than copies, so a
     * caller that changes a returned list or map changes this model too.
     */
    private ArrayList<OrderCardCurrencyModel> currencyList;
    /**
     * Keyed by a String, with one OrderBankCardModel per key; a key that is not present yields
     * null from HashMap.get.
     */
    private HashMap<String, OrderBankCardModel> mapByCurrency;
    private List<OrderBankCardColorModel> orderBankCardColorModelList;
    private boolean isVirtual;

    public String getBankCardTypeName() {
        return bankCardTypeName;
    }

    public String getCardId() {
        return cardId;
    }

    public ArrayList<OrderCardCurrencyModel> getCurrencyList() {
        return currencyList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public HashMap<String, OrderBankCardModel> getMapByCurrency() {
        return mapByCurrency;
    }

    public List<OrderBankCardColorModel> getOrderBankCardColorModelList() {
        return orderBankCardColorModelList;
    }

    public void setBankCardTypeName(String bankCardTypeName) {
        this.bankCardTypeName = bankCardTypeName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCurrencyList(ArrayList<OrderCardCurrencyModel> currencyList) {
        this.currencyList = currencyList;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMapByCurrency(HashMap<String, OrderBankCardModel> mapByCurrency) {
        this.mapByCurrency = mapByCurrency;
    }

    public void setOrderBankCardColorModelList(List<OrderBankCardColorModel> orderBankCardColorModelList) {
        this.orderBankCardColorModelList = orderBankCardColorModelList;
    }
}
