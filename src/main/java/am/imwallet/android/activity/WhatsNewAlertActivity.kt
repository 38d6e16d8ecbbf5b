/*
 * Shows the what's-new list in a titleless window that stays open on outside touches, built from
 * the bundled WhatsNew.json asset plus one appended entry. Setting up also records the current
 * version name, and the confirm button closes the screen through onBackPressed.
 */
package am.imwallet.android.activity

import am.imwallet.android.R
import am.imwallet.android.data.whatsNew.WhatsNewModel
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil
import am.imwallet.android.view.adapter.WhatsNewAdapter
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class WhatsNewAlertActivity : BaseActivity() {
    override fun setupView(): Boolean {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_whats_new)

        setFinishOnTouchOutside(false)

        // Saves the running version name under "extraAppCurrentVersion" each time this screen is
        // set up.
        PreferenceUtil.writeValue(
            this,
            "extraAppCurrentVersion",
            Helper.getVersionName(this@WhatsNewAlertActivity)
        )

        val recyclerView = findViewById<RecyclerView>(R.id.whats_new_recycler_view)
        val adapter = WhatsNewAdapter(this, getWhatsNewList())

        recyclerView.layoutManager = LinearLayoutManager(this)

        recyclerView.adapter = adapter

        findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener {
            onBackPressed()
        }

        return true
    }

    private fun getWhatsNewList(): List<WhatsNewModel> {
        var list =
            mutableListOf<WhatsNewModel>()
        try {
            val `is` = assets.open("WhatsNew.json")
            val reader = BufferedReader(InputStreamReader(`is`))
            // Gson reads a JSON array into WhatsNewModel objects and use closes the reader; on
            // IOException the list stays empty and only the stack trace is printed.
            list = reader.use {
                Gson().fromJson(
                    it,
                    Array<WhatsNewModel>::class.java
                ).toMutableList()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // One entry with empty lists, null fields and last argument 1 is always appended, so the
        // adapter gets at least one item even when the asset fails to load.
        list.add(WhatsNewModel(listOf(), null, null, null, null, listOf(), 1))
        return list
    }
}
