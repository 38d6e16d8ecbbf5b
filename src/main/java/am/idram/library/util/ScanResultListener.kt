/*
 * Receives a scan's outcome: result text on success, message on failure.
 */
package am.idram.library.util

interface ScanResultListener {

    fun onScanSuccess(result: String)

    fun onScanFailed(error: String)
}
