/*
 * Creates a new Geocoder for the held Context with Locale.US on every call and ignores the input.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Geocoder
import java.util.Locale

internal class GeocoderProvider(private val context: Context): (Any) -> Geocoder {
    fun provide(input: Any): Geocoder {
        return Geocoder(context, Locale.US)
    }

    override fun invoke(input: Any): Geocoder {
        return provide(input)
    }
}
