/*
 * Fixed set of payment providers, each with a string id, a display title and a utility key. Each
 * of the three static lookups scans values() in declaration order and returns the first constant
 * whose field equals the argument. A lookup throws IllegalArgumentException for a null argument or
 * when no constant matches, so it never returns null.
 */
package am.imwallet.android.activity.groups;

public enum Provider {
    ELECTRICITY("1", "Electricity", "electricity"),
    BEELINE_FIXED_PHONE_LINE("2", "Beeline Fixed Phone Line", "beeline"),
    WATER("3", "Water", "water"),
    GAS("4", "Gas", "gas"),
    BEELINE_MOBILE("5", "Beeline Mobile", "beeline"),
    VIVACELL_MTS("6", "VivaCell MTS", "vivacell"),
    ORANGE_ARMENIA("7", "Orange Armenia", "orange"),
    KARABAGH_TELECOM("8", "Karabagh Telecom", "ktel"),
    UCOM("9", "Ucom", "ucom"),
    WITHDRAW_BANK("10", "Withdraw Bank", ""),
    WITHDRAW_ABB("11", "Withdraw ABB", ""),
    WITHDRAW_AEB("12", "Withdraw AEB", ""),
    WITHDRAW_UNI("13", "Withdraw UNI", ""),
    WITHDRAW_ASHIB("14", "Withdraw ASHIB", ""),
    WITHDRAW_IDRAM_MASTER_CARD("15", "Idram MasterCard", ""),
    LOAN_RAPAY("16", "Loan Repay", ""),
    PARKING("17", "Parking", ""),
    E_MONEY_GE("24", "eMoney.ge", ""),
    YANDEX_MONEY("25", "Yandex Money", ""),
    WEBMONEY_WMZ("26", "Webmoney WMZ", ""),
    WEBMONEY_WMR("27", "Webmoney WMR", ""),
    WEBMONEY_WME("28", "Webmoney WME", ""),
    VISA_QIWI_WALLET("29", "Visa QIWI Wallet", ""),
    VIVARO_BET("35", "VivaroBet", ""),
    VIVARO_CASINO("36", "VivaroCasino", ""),
    TOTO("37", "Toto", ""),
    EUROFOOTBALL("38", "Eurofootball", ""),
    ADJARABET("40", "Adjarabet", ""),
    EUROPE_BET("41", "Europe-bet", ""),
    RU_MTS("42", "RuMTS", "MTS"),
    RU_BEELINE("44", "RuBeeline", "Beeline RU"),
    RU_MEGAFON("45", "RuMegafon", "Megafon"),
    RU_TELE_2("46", "RuTele2", "Tele2"),
    GE_MAGTI("47", "GeMAGTI", "MAGTI"),
    GE_GEOCELL("48", "GeGeocell", "Geocell"),
    GE_BEELINE("49", "GeBeeline", "Beeline GE"),
    GE_BALI("50", "GeBali", "Bali"),
    GE_BANI("51", "GeBani", "Bani");

    /**
     * Ids are numeric strings with gaps, such as 17 followed by 24, so lookups compare the strings
     * rather than using ordinal positions.
     */
    private String id;
    private String title;
    private String utility;

    Provider(String id, String title, String utility) {
        this.id = id;
        this.title = title;
        this.utility = utility;
    }

    /**
     * Matching is exact string equality. For example, "5" finds the constant with id "5", while
     * "05" or " 5" throws.
     */
    public static Provider getProviderWithId(String id) {
        if (id == null) {
            throw new IllegalArgumentException("Id cannot be null");
        }
        for (Provider provider : Provider.values()) {
            if (provider.id().equals(id)) {
                return provider;
            }
        }
        throw new IllegalArgumentException("Invalid id: '" + id + "'");
    }

    /**
     * The title must match exactly, including case and spacing, so "parking" does not find
     * "Parking".
     */
    public static Provider getProviderWithTitle(String title) {
        if (title == null) {
            throw new IllegalArgumentException("Argument 'title' cannot be null");
        }
        for (Provider provider : Provider.values()) {
            if (provider.title().equals(title)) {
                return provider;
            }
        }
        throw new IllegalArgumentException("Invalid title: '" + title + "'");
    }

    /**
     * Utility keys repeat across constants. For example, the ids "2" and "5" share one key, and a
     * lookup by that key always returns the constant with id "2" because it is declared first.
     */
    public static Provider getProviderWithUtility(String utility) {
        if (utility == null) {
            throw new IllegalArgumentException("Argument 'utility' cannot be null");
        }
        for (Provider provider : Provider.values()) {
            if (provider.utility().equals(utility)) {
                return provider;
            }
        }
        throw new IllegalArgumentException("Invalid utility: '" + utility + "'");
    }

    public String id() {
        return this.id;
    }

    public String title() {
        return this.title;
    }

    public String utility() {
        return this.utility;
    }
}
