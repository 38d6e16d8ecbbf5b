/*
 * Shows the detail screen for one program, looked up by an id passed in the fragment arguments.
 * createContentView inflates the layout, wires the back button and toolbar title, and binds the
 * three views. It then shows a progress dialog and asks the coupons API for the details.
 * handleResponse fills the views from the reply with id 10 and closes the dialog, so the views
 * must be bound before the request is sent.
 */
package am.imwallet.android.activity.personal.power_one

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClientTabs
import am.imwallet.android.api.CouponsApiManager
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.stories.Story
import am.imwallet.android.util.Gallery
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import org.json.JSONObject

class ProgramDetailFragment : ApiClientTabs<CouponsApiManager>() {

    // Translations use "am" where the user settings hold "hy"
    private val appLanguage: String
        get() {
            val language = UserSettings(requireContext()).language
            if (language == "hy") {
                return "am"
            }
            // A null language throws here, because of the non-null assertion.
            return language!!
        }

    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        val view = inflater?.inflate(R.layout.fragment_program_detail, container, false)
        view?.apply {
            findViewById<View?>(R.id.btn_back)?.setOnClickListener {
                requireActivity().onBackPressed()
            }
            findViewById<TextView?>(R.id.txt_toolbar_title)?.text = getString(R.string.power_one_dram_title_key)

            // Bundle.getInt returns 0 when the key is missing, so this is null only when the
            // fragment has no arguments at all.
            val programId = arguments?.getInt(EXTRA_PROGRAM_ID)

            // These lateinit views are assigned before getData runs, so handleResponse can safely
            // use them.
            image = findViewById(R.id.image)
            title = findViewById(R.id.program_title)
            description = findViewById(R.id.program_description)

            if (programId != null) {
                getData(programId)
            }
        }
        return view
    }

    private fun getData(id: Int) {
        showDialog("progress_dialog")
        apiManager.getOurProgramDetails(id)
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        when (id) {
            10 -> {
                val data = Gson().fromJson(response.toString(), Story::class.java)
                // A null or empty children list gives null here, and null flows on into the image
                // load and the texts.
                val storyData = data.children?.getOrNull(index = 0)
                Gallery.loadImageWithFullPath(image, storyData?.mediaName)

                // If no translation matches the app language, the title and description are set to
                // null and show as empty.
                val storyContent = storyData?.translations?.firstOrNull {
                    it.languageCode == appLanguage
                }

                title.text = storyContent?.title
                description.text = storyContent?.text

                dismissDialog("progress_dialog")
            }
        }
    }

    override fun createApiManager(): CouponsApiManager = CouponsApiManager(requireContext(), this)

    companion object {
        const val EXTRA_PROGRAM_ID = "extraProgramId"
    }
}
