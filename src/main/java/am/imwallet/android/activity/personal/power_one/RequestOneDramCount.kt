/*
 * Asks the activity's apiManager for the one-dram count.
 */
package am.imwallet.android.activity.personal.power_one

internal fun PowerOneActivity.requestOneDramCount() {
    this@requestOneDramCount.apiManager.getOneDramCount()
}
