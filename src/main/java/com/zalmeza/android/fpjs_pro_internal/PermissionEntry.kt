/*
 * Holds a key and value pair that is compared on both fields, with a hash that agrees with that
 * equality.
 */
package com.zalmeza.android.fpjs_pro_internal

class PermissionEntry(val key: String, val value: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PermissionEntry) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        val valueHash = value.hashCode()
        // Negating twice leaves valueHash unchanged, so the hash is 31 times the key hash plus the
        // value hash, wrapping on overflow.
        result = result + -(-valueHash)
        return result
    }

    // Always returns an empty string.
    override fun toString(): String {
        return ""
    }
}
