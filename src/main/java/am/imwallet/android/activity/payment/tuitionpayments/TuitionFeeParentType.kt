/*
 * Tuition categories are numbered 1 to 7, and fromInt maps an integer back to its category.
 */
package am.imwallet.android.activity.payment.tuitionpayments

enum class TuitionFeeParentType(val value: Int) {
    KINDERGARTEN(1),
    PRE_SCHOOLS(2),
    SCHOOLS(3),
    UNIVERSITIES(4),
    MUSIC_SCHOOLS(5),
    SPORT_SCHOOLS(6),
    LESSONS(7),;
    companion object {
        /**
         * @return the [TuitionFeeParentType] with the given [Int],
         * defaulting to [TuitionFeeParentType.KINDERGARTEN]
         */
        @JvmStatic
        fun fromInt(givenInt: Int): TuitionFeeParentType = when (givenInt) {
            // KINDERGARTEN is reached only through else, which catches 1 and every value outside 2
            // to 7. For example, fromInt(0) and fromInt(8) both return KINDERGARTEN.
            PRE_SCHOOLS.value -> PRE_SCHOOLS
            SCHOOLS.value -> SCHOOLS
            UNIVERSITIES.value -> UNIVERSITIES
            MUSIC_SCHOOLS.value -> MUSIC_SCHOOLS
            SPORT_SCHOOLS.value -> SPORT_SCHOOLS
            LESSONS.value -> LESSONS
            else -> KINDERGARTEN
        }
    }
}
