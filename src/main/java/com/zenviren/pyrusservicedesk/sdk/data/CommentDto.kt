/*
 * Declares a package-level Long constant of zero as the empty comment id.
 */
package com.zenviren.pyrusservicedesk.sdk.data

const val COMMENT_ID_EMPTY = 0L
