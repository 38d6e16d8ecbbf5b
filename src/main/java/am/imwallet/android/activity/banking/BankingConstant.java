/*
 * Integer codes for kinds of banking list items. It has a -1 default, 1 to 10 for headers, groups,
 * cards, accounts, deposits and loans, 11 to 13 for add or apply actions, and 14 and 15 for bonds
 * and credit lines. Each value appears once, so one code names one kind.
 */
package am.imwallet.android.activity.banking;

public class BankingConstant {


    public static final int DEFAULT_TYPE = -1;

    public static final int HEADER_ORDER_CARD_TYPE = 1;
    public static final int HEADER_WALLET_TYPE = 2;
    public static final int GROUP_TYPE = 3;
    public static final int ATTACH_CARD_TYPE = 4;
    public static final int ADD_NEW_ITEM_TYPE = 5;
    public static final int BANK_CARD_TYPE = 6;
    public static final int BANK_ACCOUNT_TYPE = 7;
    public static final int BANKING_DEPOSIT_TYPE = 8;
    public static final int BANKINK_LOAN_TYPE = 9;
    public static final int BANKING_MY_LOAN_TYPE = 10;


    public static final int ADD_NEW_ACCOUNT = 11;
    public static final int APPLY_NEW_LOAN = 12;
    public static final int ADD_NEW_DEPOSIT = 13;

    public static final int BANK_BONDS_TYPE = 14;
    public static final int APPLY_NEW_CREDIT_LINE = 15;


}
