package com.mohamedrejeb.ksoup.entities.utils

internal object CharsUtils {

    /** Minimum value for a Unicode supplementary code point, i.e., `0x010000`. */
    private const val MIN_SUPPLEMENTARY_CODE_POINT = 0x10000

    /**
     * Maximum value for Unicode code points, i.e., `0x10FFFF`.
     */
    private const val MAX_CODE_POINT = 0x10FFFF

    /**
     * Returns the leading surrogate (a
     * [high surrogate code unit](Character.isHighSurrogate)) of the
     * [surrogate pair](Character.isSurrogatePair)
     * representing the specified supplementary character (Unicode code
     * point) in the UTF-16 encoding.
     *
     * @param   codePoint a Unicode code point
     * @return  the leading surrogate code unit used to represent the
     * character in the UTF-16 encoding
     */
    private fun highSurrogate(codePoint: Int): Char {
        // Adds 0xD800 - 0x40 = 0xD7C0 to the top bits. Example: 0x1F600 ushr 10 = 0x7D, plus
        // 0xD7C0 gives 0xD83D.
        return ((codePoint ushr 10)
                + (Character.MIN_HIGH_SURROGATE.code - (MIN_SUPPLEMENTARY_CODE_POINT ushr 10))).toChar()
    }

    /**
     * Determines whether the specified character (Unicode code point)
     * is in the [basic multilingual plane (BMP)][Character.MIN_VALUE].
     * Such code points can be represented using a single [char].
     *
     * @param codePoint the character (Unicode code point) to be tested.
     * @return `true` if the specified code point is between
     * [MIN_VALUE][Character.MIN_VALUE] and
     * [MAX_VALUE][Character.MAX_VALUE] inclusive;
     * `false` otherwise.
     */
    private fun isBmpCodePoint(codePoint: Int): Boolean {
        // True only for 0..0xFFFF; negative values have high bits set and fail.
        return codePoint ushr 16 == 0
    }

    /**
     * Determines whether the specified code point is a valid
     * Unicode code point value.
     *
     * @param  codePoint the Unicode code point to be tested
     * @return `true` if the specified code point value is between
     * 0 and [MAX_CODE_POINT] inclusive;
     * `false` otherwise.
     */
    private fun isValidCodePoint(codePoint: Int): Boolean {
        val plane = codePoint ushr 16
        // (0x10FFFF + 1) ushr 16 is 17, so planes 0 to 16 pass; + binds tighter than infix ushr.
        return plane < (MAX_CODE_POINT + 1 ushr 16)
        // A logical shift also rejects negative values.
    }

    /**
     * Returns the trailing surrogate (a
     * [low surrogate code unit](Character.isLowSurrogate)) of the
     * [surrogate pair](Character.isSurrogatePair)
     * representing the specified supplementary character (Unicode code
     * point) in the UTF-16 encoding.
     *
     * @param   codePoint a Unicode code point
     * @return  the trailing surrogate code unit used to represent the
     * character in the UTF-16 encoding
     */
    private fun lowSurrogate(codePoint: Int): Char {
        // Keeps the low 10 bits. Example: 0x1F600 and 0x3FF = 0x200, plus 0xDC00 gives 0xDE00.
        return ((codePoint and 0x3ff)
                + Character.MIN_LOW_SURROGATE.code).toChar()
    }

    /**
     * Converts the specified character (Unicode code point) to its
     * UTF-16 representation stored in a `char` array.  If
     * the specified code point is a BMP (Basic Multilingual Plane or
     * Plane 0) value, the resulting `char` array has
     * the same value as `codePoint`. If the specified code
     * point is a supplementary code point, the resulting
     * `char` array has the corresponding surrogate pair.
     *
     * @param  codePoint a Unicode code point
     * @return a `char` array having
     * `codePoint`'s UTF-16 representation.
     * @throws IllegalArgumentException if the specified
     * `codePoint` is not a valid Unicode code point.
     */
    fun toChars(codePoint: Int): CharArray {
        // BMP is checked first, so only valid supplementary code points reach the surrogate path;
        // lone surrogate values 0xD800..0xDFFF come back as a single char.
        return if (isBmpCodePoint(codePoint)) {
            CharArray(1) { codePoint.toChar() }
        } else if (isValidCodePoint(codePoint)) {
            val cs = CharArray(2)
            toSurrogates(codePoint, cs, 0)
            return cs
        } else {
            // Reached for negative values and values above 0x10FFFF.
            throw IllegalArgumentException()
        }
    }

    /**
     * [Character.toSurrogates]
     */
    private fun toSurrogates(codePoint: Int, dst: CharArray, index: Int) {
        // dst needs room at index and index + 1; the high surrogate goes first.
        dst[index + 1] = lowSurrogate(codePoint)
        dst[index] = highSurrogate(codePoint)
    }
}
