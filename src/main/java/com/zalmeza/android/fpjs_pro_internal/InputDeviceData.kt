/*
 * Holds a name and vendor string, with data-class value equality and copy.
 */
package com.zalmeza.android.fpjs_pro_internal

data class InputDeviceData(
    val name: String,
    val vendor: String
)
