/*
 * A single callback for when initialization ends, carrying an optional error.
 */
package com.norrilin.acuantechipreader.initializer

import com.norrilin.acuantcommon.model.Error

interface InitializationListener {
    fun initializationFinished(error: Error?)
}
