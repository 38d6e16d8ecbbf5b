/*
 * Lists the education service kinds, each pairing a numeric code with a string key that toString
 * returns.
 */
package am.imwallet.android.data;

public enum EducationServiceTypes {
    SCHOOL(1, "school"),
    PRE_SCHOOL(2, "pre_school")
    ;

    private int contestType;
    private String stringValue;

    EducationServiceTypes(int contestType, String serviceName) {
        this.contestType = contestType;
        this.stringValue = serviceName;
    }

    /**
     * Scans the constants in declaration order and returns the string key of the first whose code
     * matches, so getValueByIndex(2) yields "pre_school". An unknown code such as 5 gives an empty
     * string, never null.
     */
    public static String getValueByIndex(int contestType) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getContestType() == contestType) {
                return values()[i].toString();
            }
        }
        return "";
    }

    public int getContestType() {
        return contestType;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
