/*
 * Maps integer codes 0–5 to authentication outcomes; getByValue returns null for any code that no
 * constant carries.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class AuthenticationResult(val value: Int) {
  Unknown(0),
  Passed(1),
  Failed(2),
  Skipped(3),
  Caution(4),
  Attention(5);

  override fun toString(): String = this.name

  companion object {
    fun getByValue(value: Int): AuthenticationResult? =
      values().firstOrNull { it.value == value }
  }
}
