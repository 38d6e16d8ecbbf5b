package am.idram.library.payment_screen.data

/**
 * Look entries up by type, not by ordinal: declaration order skips out of numeric order.
 */
enum class ServiceFieldValidationType(val type: Int) {
    NONE(0),                                        // Not set
    EQUALS(1),                                      // Equal to given string
    LESS(2),                                        // Less than the given string
    EMAIL(3),                                       // Email validation
    NO_RUSSIAN_CHARACTERS(4),                       // No Russian characters validation
    EMAIL_NO_RUSSIAN_CHARACTERS(5),                 // Validation of an E-Mail followed by validation of no Russian characters
    /**
     * Declared before UPPERCASE_TEXT(6), so ordinals 6 and 7 carry types 7 and 6.
     */
    ONLY_ENGLISH_CHARACTERS(7),                     // Only English characters validation
    UPPERCASE_TEXT(6),                              // Uppercase text validation
    NO_RUSSIAN_CHARACTERS_EQUALS(8),                // Equal to given string with no Russian characters validation
    ONLY_RUSSIAN_CHARACTERS_SYMBOLS(9),             // Only Russian characters and symbols validation
    ONLY_ENGLISH_CHARACTERS_SYMBOLS(10),            // Only English characters and symbols validation
    TWO_UPPERCASE_AND_DIGIT(11),                    // The string must contain 2 uppercase characters and a digit
}
