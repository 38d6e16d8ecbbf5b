/*
 * Success case of Outcome; equality and hashing depend only on value, with null hashing to 0.
 */
package com.zalmeza.android.fpjs_pro_internal

class Ok<V>(@JvmField val value: V) : Outcome<V, Nothing>() {
    override fun equals(other: Any?) = other is Ok<*> && value == other.value

    override fun hashCode() = value?.hashCode() ?: 0

    override fun toString() = "Ok($value)"
}
