package am.imwallet.android.data;

/**
 * Holds the IDs of the banks available in the applications.
 */
public interface Banks {

    /**
     * IDs are consecutive integers from 0 to 5.
     */
    int CONVERSE_BANK_ID = 0;

    int ABB_BANK_ID = 1;

    int INECOBANK_ID = 2;

    int ARDSHININVESTBANK_ID = 3;

    int ARMECONOMBANK_ID = 4;

    int UNIBANK_ID = 5;
}
