/*
 * Shows a static screen of address links: two rows open IdramLocationActivity, told by the intent
 * action whether to list branches or terminals, and a third opens WebViewActivity on a
 * branches-and-ATMs web page chosen by the user's saved language. All wiring happens once in
 * setupView, which returns true after the layout and listeners are set.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.refill.IdramLocationActivity
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Helper

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

class AddressInfoActivity : BaseActivity() {

    /**
     * Maps the saved language code to a page URL. "en", "hy" and "ru" each have their own path.
     * Any other value, null included, throws IllegalStateException, which then surfaces from that
     * row's click handler.
     */
    private fun getIdBankBranches() = when (val language = UserSettings(this).language) {
        "en" -> "https://lender.example/en/information/about/branches-and-atms/"
        "hy" -> "https://lender.example/information/about/branches-and-atms/"
        "ru" -> "https://lender.example/ru/information/about/branches-and-atms/"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_address_info)
        window.statusBarColor = resources.getColor(R.color.black_3)

        val isArmenianLanguage = UserSettings(this).language == "hy"

        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.txt_toolbar_title).apply {
            typeface = Helper.getDefaultBoldTypeface()
            setText(R.string.our_addresses_title_key)
        }

        findViewById<RelativeLayout>(R.id.lay_idram_branches).setOnClickListener {
            startActivity(Intent(this, IdramLocationActivity::class.java).setAction("branches"))
        }

        findViewById<RelativeLayout>(R.id.lay_idram_terminal).setOnClickListener {
            startActivity(Intent(this, IdramLocationActivity::class.java).setAction("terminals"))
        }

        findViewById<RelativeLayout>(R.id.lay_idbank_branches).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("url", getIdBankBranches())
            })
        }

        return true
    }
}
