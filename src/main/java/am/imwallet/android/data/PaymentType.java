/*
 * Integer ids for payment services, declared as interface constants. The values are not
 * contiguous, and some values repeat.
 */
package am.imwallet.android.data;

public interface PaymentType {

    int ELECTRICITY = 1;
    int BEELINE = 2;
    int WATER = 3;
    int GAS = 4;
    int BEELINE_MOBILE = 5;
    int FIXED_LINE = 6;
    /**
     * Shares the value 6 with FIXED_LINE, so comparing ids cannot tell the two apart.
     */
    int VIVACELL = 6;
    int MOBILE = 7;
    /**
     * Shares the value 7 with MOBILE.
     */
    int UCOM_MOBILE = 7;
    int K_TELEKOM = 8;
    int UCOM = 9;
    int NTV_PLUS = 80;
    int INTERACTIVE = 81;
    int HI_LINE = 82;
    int CTV = 75;
    int YOURNET = 76;
    int STROY_MASTER = 107;
    int DOMICILE = 130;
    int ARMATIS = 133;
    int ARCAKH_GAS = 134;
    int ELECTRICITY_ARTSAKH = 127;
    int ROSTELEKOM = 85;
    int ARPINET = 144;

}
