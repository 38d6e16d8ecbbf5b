package am.imwallet.android.activity.personal.power_one

import am.imwallet.android.api.CouponsApiManager

internal fun PowerOneActivity.requestOneDramCount() {
    (this@requestOneDramCount.apiManager as CouponsApiManager).getOneDramCount()
}
