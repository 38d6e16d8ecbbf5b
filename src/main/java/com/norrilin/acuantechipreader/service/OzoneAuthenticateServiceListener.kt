/*
 * Receives the service's outcome: onPostExecute calls exactly one of these methods per run.
 */
package com.norrilin.acuantechipreader.service

import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantechipreader.model.OzoneAuthResult

interface OzoneAuthenticateServiceListener {
    fun onSuccess(result: OzoneAuthResult)
    fun onFailed(error: Error)
}
