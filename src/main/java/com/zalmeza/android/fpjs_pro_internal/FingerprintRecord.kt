/*
 * Mutable record of an id, a device token, a status, flags and several timestamps; each field is
 * volatile, so a write from one thread becomes visible to reads on others.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class FingerprintRecord(
    @Volatile var id: String? = null,
    @Volatile var deviceToken: String? = null,
    @Volatile var status: Int? = null,
    @Volatile var flags: Int = 0,
    @Volatile var createdAt: Long? = null,
    @Volatile var updatedAt: Long? = null,
    @Volatile var expiresAt: Long? = null,
    @Volatile var lastSeenAt: Long? = null,
    @Volatile var revokedAt: Long? = null,
    @Volatile var deletedAt: Long? = null
) {

    /**
     * This replaces the generated data-class text, so printing a record shows no field values.
     */
    override fun toString(): String {
        return ""
    }
}
