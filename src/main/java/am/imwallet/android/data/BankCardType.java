package am.imwallet.android.data;

/**
 * Holds the numeric codes of the card types.
 */
public enum BankCardType {

    AMEX(3),
    VISA(4),
    MASTER_CARD(5),
    ARCA(9);

    private final int cardTypeNumber;

    BankCardType(int number) {
        this.cardTypeNumber = number;
    }

    public int getCardTypeNumber() {
        return cardTypeNumber;
    }

    /**
     * Maps a numeric code to its constant and returns null for unknown codes; 6 resolves to
     * MASTER_CARD.
     */
    public static BankCardType valueOf(int type) {
        if (type == 6) {
            // 6 is treated the same as 5
            type = 5;
        }
        for (BankCardType cardType : BankCardType.values()) {
            if (cardType.cardTypeNumber == type) {
                return cardType;
            }
        }
        return null;
    }

}
