/*
 * Shows a list of strings in a RecyclerView and reports either the tapped position or a cancel tap
 * to a listener. The list arrives through newInstance as a serialized argument. onCreate reads it
 * back and builds the adapter, and onViewCreated attaches that adapter and wires the cancel row.
 * setChooserListener can be called at any time, and taps before then are ignored.
 */
package am.imwallet.android.partners.fragment

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.partners.adapter.ChooserListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChooserListFragment : BaseFragment() {

    companion object {

        @JvmStatic
        val EXTRA_CHOOSER_LIST = "extra_chooser_list"

        @JvmStatic
        fun newInstance(param: ArrayList<String>): ChooserListFragment {
            val fragment = ChooserListFragment()
            val bundle = Bundle()
            // The ArrayList is stored as Serializable so that onCreate can cast it back.
            bundle.putSerializable(EXTRA_CHOOSER_LIST, param)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var chooserList: MutableList<String>

    private var chooserListener: ChooserListener? = null

    private lateinit var chooserListAdapter: ChooserListAdapter

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_chooser_list, container, false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the argument set by newInstance; without it, chooserList stays unassigned.
        arguments?.let {
            chooserList = it.getSerializable(EXTRA_CHOOSER_LIST) as ArrayList<String>
        }

        // The adapter passes a tapped row's index, which is forwarded only when a listener is set.
        chooserListAdapter = ChooserListAdapter(chooserList) { position ->
            chooserListener?.chooseItem(position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.chooser_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = chooserListAdapter

        // The cancel row only notifies the listener; the fragment does not remove itself.
        view.findViewById<RelativeLayout>(R.id.lay_cancel).setOnClickListener {
            chooserListener?.closeAction()
        }
    }

    fun setChooserListener(chooserListener: ChooserListener) {
        this.chooserListener = chooserListener
    }

    interface ChooserListener {

        fun chooseItem(position: Int)

        fun closeAction()
    }
}
