/*
 * Shows two program lists from CouponsApiManager as one list with section titles, and opens a
 * detail screen when an item is clicked. createContentView sets up the toolbar and adapter, then
 * starts both requests under a progress dialog. handleResponse stores each result by request id
 * and rebuilds the list only once both have arrived. Section titles are plain strings placed
 * before non-empty sections, so the adapter gets a mixed list of String and Data.
 */
package am.imwallet.android.activity.personal.power_one

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClientTabs
import am.imwallet.android.api.CouponsApiManager
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.stories.Data
import am.imwallet.android.data.stories.Story
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.json.JSONObject

class OurProgramsFragment : ApiClientTabs<CouponsApiManager>() {
    /**
     * Holds String titles and Data items, and is refilled from scratch whenever both lists are
     * present.
     */
    private val programsList = ArrayList<Any>()
    private val programsAdapter by lazy {
        AdapterOurPrograms(getAppLanguage(), ::onProgramItemClick)
    }
    /**
     * Null means that response has not arrived yet. An empty list means it arrived with no data.
     */
    private var currentInitiatives: MutableList<Data>? = null
    private var releasedPrograms: MutableList<Data>? = null

    private fun getAppLanguage(): String {
        return UserSettings(requireContext()).language.let {
            // The stored language "hy" is passed to the adapter as "am". Any other value is passed
            // unchanged.
            if (it == "hy")
                "am"
            else
                it
        }
    }
    private fun getData(){
        showDialog("progress_dialog")
        // Ids 8 and 9 are the ones handleResponse matches to store current initiatives and
        // released programs.
        apiManager.getOurPrograms("3", 8)
        apiManager.getOurPrograms("4", 9)
    }
    internal fun onProgramItemClick(programModel: Data) {
        parentFragmentManager.beginTransaction().apply {
            // The detail fragment is added on top of this one and put on the back stack, so going
            // back returns here. The program id travels in the "extraProgramId" argument.
            addToBackStack(ProgramDetailFragment::class.java.name)
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            add(
                R.id.fragment_container,
                ProgramDetailFragment::class.java,
                bundleOf("extraProgramId" to programModel.id),
                ProgramDetailFragment::class.java.name
            )
            commit()
        }
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        val view = inflater?.inflate(R.layout.fragment_our_programs, container, false)
        if (view != null) {
            view.findViewById<View>(R.id.btn_back)?.setOnClickListener { requireActivity().onBackPressed() }
            view.findViewById<TextView>(R.id.txt_toolbar_title)?.text =
                getString(R.string.power_one_dram_title_key)
            view.findViewById<RecyclerView>(R.id.our_programs_recycler).adapter = programsAdapter
        }
        getData()
        return view
    }
    override fun handleResponse(id: Int, response: JSONObject?) {
        when(id){
            // A missing data field is stored as an empty list, so that section still counts as
            // arrived and gets no title.
            8 -> currentInitiatives = Gson().fromJson(response.toString(), Story::class.java).data?.toMutableList() ?: kotlin.collections.ArrayList()
            9 -> releasedPrograms = Gson().fromJson(response.toString(), Story::class.java).data?.toMutableList() ?: kotlin.collections.ArrayList()
        }
        // Local copies let the null checks smart-cast the mutable properties.
        val currentInitiatives = currentInitiatives
        val releasedPrograms = releasedPrograms
        if(currentInitiatives != null && releasedPrograms != null){
            val currentTitleSeparator = if(currentInitiatives.isNotEmpty()) getString(R.string.current_initiatives_key)  else null
            val releasedTitleSeparator = if(releasedPrograms.isNotEmpty()) getString(R.string.released_programs_key)  else null
            programsList.clear()
            currentTitleSeparator?.let{programsList.add(it)}
            programsList.addAll(currentInitiatives)
            releasedTitleSeparator?.let{programsList.add(it)}
            programsList.addAll(releasedPrograms)
            // submitList gets a new ArrayList each time, separate from programsList, which is
            // cleared on the next rebuild.
            programsAdapter.submitList(ArrayList(programsList))
            // The dialog is dismissed only here, so it stays up until both responses have been
            // handled.
            dismissDialog("progress_dialog")
        }
    }
    override fun createApiManager() = CouponsApiManager(requireContext(), this)

}
