/*
 * Computes a document's aspect ratio from two side lengths and checks whether it lies within 5% of
 * 1.42, the large-document target; the ratio from the first method fits the second as its input.
 */
package com.norrilin.acuantcommon.helper

class CardDetectorHelper {
    companion object {
        private val ASPECT_RATIO_TOLERANCE_PERCENTAGE = 0.05 // 5%
        private val LARGE_DOC_ASPECT_RATIO_TARGET = 1.42 //aspect ratio

        @JvmStatic
        fun caculateAspectRatio(d1: Float, d2: Float): Float {
            var width = d1
            var height = d2
            // Swapping puts the smaller side in width, so the ratio is at least 1 in either
            // orientation.
            if (!(width < height)) {
                val oldWidth = width
                width = height
                height = oldWidth
            }
            // A zero smaller side returns -1 rather than dividing by zero, and -1 never counts as
            // a large document.
            return if (width == 0.0f) {
                -1.0f
            }else height/width
        }

        @JvmStatic
        fun isLargeDocument(aspectRatio: Float): Boolean {
            // The accepted range is 1.42*0.95 = 1.349 to 1.42*1.05 = 1.491, with both ends
            // included.
            return aspectRatio >= LARGE_DOC_ASPECT_RATIO_TARGET * (1 - ASPECT_RATIO_TOLERANCE_PERCENTAGE) &&
                    aspectRatio <=  LARGE_DOC_ASPECT_RATIO_TARGET * (1 + ASPECT_RATIO_TOLERANCE_PERCENTAGE);
        }
    }
}
