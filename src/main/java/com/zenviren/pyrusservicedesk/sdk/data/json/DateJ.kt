/*
 * Moshi qualifier marking Long values that DateAdapter turns into date strings.
 */
package com.zenviren.pyrusservicedesk.sdk.data.json

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
internal annotation class DateJ
