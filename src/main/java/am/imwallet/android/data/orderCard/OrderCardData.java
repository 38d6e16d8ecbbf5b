/*
 * Holds the choices made while ordering a card (credit line flag, contact email and phone,
 * currency, notification threshold, delivery date and option, card color, bank code and an
 * OrderBankCardModel) in one process-wide instance. The constructor is private and getInstance
 * always returns the same eagerly created object, so every caller reads and writes the same
 * fields. Values set in one step stay until a setter overwrites them, since the class has no
 * reset.
 */
package am.imwallet.android.data.orderCard;

import am.idram.library.service_new.data.OrderBankCardModel;

public class OrderCardData {

    /**
     * Starts false, and every object field starts null, until the matching setter runs.
     */
    private boolean isCheckedCreditLine;
    private String userEmail;
    private String userPhone;
    private String currency;
    private String minAmountGetNotification;
    private String deliveryDate;
    private String deliveryOption;
    private String cardColor;
    private OrderBankCardModel orderBankCardModel;
    private String bankCode;

    /**
     * Created when the class is initialized, so getInstance never returns null and needs no
     * locking to create it.
     */
    private static final OrderCardData dataController = new OrderCardData();

    /**
     * Private so no second instance can be made from outside the class.
     */
    private OrderCardData() {
    }

    public static OrderCardData getInstance() {
        return dataController;
    }

    public boolean isCheckedCreditLine() {
        return isCheckedCreditLine;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCardColor() {
        return cardColor;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public String getMinAmountGetNotification() {
        return minAmountGetNotification;
    }

    public OrderBankCardModel getOrderBankCardModel() {
        return orderBankCardModel;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    public void setCheckedCreditLine(boolean checkedCreditLine) {
        isCheckedCreditLine = checkedCreditLine;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public void setMinAmountGetNotification(String minAmountGetNotification) {
        this.minAmountGetNotification = minAmountGetNotification;
    }

    public void setOrderBankCardModel(OrderBankCardModel orderBankCardModel) {
        this.orderBankCardModel = orderBankCardModel;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
