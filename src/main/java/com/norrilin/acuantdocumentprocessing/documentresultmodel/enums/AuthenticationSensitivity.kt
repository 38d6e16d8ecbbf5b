/*
 * Maps integer codes 0–2 to sensitivity levels; getByValue returns null for an unmatched code, and
 * toString gives the constant's name.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class AuthenticationSensitivity(val value: Int) {
    Normal(0),
    High(1),
    Low(2);

    override fun toString(): String = this.name

    companion object {
        fun getByValue(value: Int): AuthenticationSensitivity? =
            values().firstOrNull { it.value == value }
    }
}
