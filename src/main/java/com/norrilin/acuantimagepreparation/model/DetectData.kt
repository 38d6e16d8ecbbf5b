/*
 * Wraps a non-null bitmap given as detection input.
 */
package com.norrilin.acuantimagepreparation.model

import android.graphics.Bitmap
import kotlin.jvm.JvmField

class DetectData(@JvmField val image: Bitmap)
