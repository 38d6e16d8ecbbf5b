/*
 * Adds a success callback to NorrilinListener that receives the activated SecureAuthorizations.
 */
package com.norrilin.acuantcommon.initializer

import com.norrilin.acuantcommon.background.NorrilinListener
import com.norrilin.acuantcommon.model.SecureAuthorizations

interface AcasListener : NorrilinListener {
    fun networkRequestSucceeded(result: SecureAuthorizations)
}
