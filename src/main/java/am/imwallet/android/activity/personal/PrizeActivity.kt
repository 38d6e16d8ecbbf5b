/*
 * Shows a static prize screen: setupView sets the layout and status bar colour, wires the back
 * button to onBackPressed, and shows the toolbar title in the default bold typeface. The coupons
 * button opens PrizeInfoActivity. The class holds no state of its own and needs no particular
 * order of calls.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.util.Helper

import android.content.Intent
import android.view.View
import android.widget.TextView

class PrizeActivity : BaseActivity() {

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_prize)
        window.statusBarColor = resources.getColor(R.color.black_3)
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        val txtTitle = findViewById<TextView>(R.id.txt_toolbar_title)
        txtTitle.typeface = Helper.getDefaultBoldTypeface()
        txtTitle.setText(R.string.lottery_view_title_key)

        findViewById<View>(R.id.btn_view_coupones).setOnClickListener {
            startActivity(Intent(this, PrizeInfoActivity::class.java))
        }
        return true
    }

}
