/*
 * Receives the NorrilinError when background work or a request fails.
 */
package com.norrilin.acuantcommon.background

import com.norrilin.acuantcommon.model.NorrilinError

interface NorrilinListener{
    fun onError(error: NorrilinError)
}
