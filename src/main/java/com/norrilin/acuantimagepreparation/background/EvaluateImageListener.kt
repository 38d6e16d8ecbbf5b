/*
 * Callback contract for image evaluation: onSuccess delivers the finished NorrilinImage.
 */
package com.norrilin.acuantimagepreparation.background

import com.norrilin.acuantcommon.background.NorrilinListener
import com.norrilin.acuantimagepreparation.model.NorrilinImage

interface EvaluateImageListener: NorrilinListener {
    fun onSuccess(image: NorrilinImage)
}
