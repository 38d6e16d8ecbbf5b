package am.imwallet.android.fragments

import am.imwallet.android.R
import am.imwallet.android.activity.BaseFragment
import am.imwallet.android.activity.personal.MyCouponsActivity
import am.imwallet.android.gift.CarDrawText
import am.imwallet.android.view.adapter.CouponsRecyclerAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

private const val ARG_PARAM_PRINTED = "param_printed"


class CouponPageFragment : BaseFragment() {
    private lateinit var swipeRefreshLay: SwipeRefreshLayout
    private var paramPrinted: String? = null
    /**
     * Starts with an empty adapter so updateItems works before onViewCreated; every view built
     * later shows this same adapter.
     */
    private var couponsRecyclerAdapter = CouponsRecyclerAdapter(ArrayList(), CarDrawText())
    private var isFromPullRefresh = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no arguments, paramPrinted stays null and updateItems requests all coupons.
            paramPrinted = it.getString(ARG_PARAM_PRINTED)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.fragment_coupon_page, container, false)


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.coupons_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@CouponPageFragment.context)
            // Each new view reuses the adapter that holds the coupons already received.
            adapter = couponsRecyclerAdapter
        }

        swipeRefreshLay = view.findViewById(R.id.swipe_refresh_lay)

        // Pulling sets the flag and reloads the coupons; updateItems then stops the spinner.
        swipeRefreshLay.setOnRefreshListener {
            isFromPullRefresh = true
            updateItems()
        }
    }

    fun updateItems() {

        // Only a pull-to-refresh stops the spinner, and the flag is reset so later updates leave
        // it alone.
        if (isFromPullRefresh) {
            swipeRefreshLay.isRefreshing = false
            isFromPullRefresh = false
        }

        // A detached fragment has no host to ask for coupons.
        if (activity == null) {
            return
        }

        // Empty or null gives null (all coupons); PARAM_TYPE_PRINTED gives true; any other value
        // gives false. The host must be a MyCouponsActivity, or the cast throws.
        val coupons = if (TextUtils.isEmpty(paramPrinted)) {
            (activity as MyCouponsActivity).getCoupons(null)
        } else {
            (activity as MyCouponsActivity).getCoupons(PARAM_TYPE_PRINTED == paramPrinted)
        }

        couponsRecyclerAdapter.setCoupons(coupons)
        couponsRecyclerAdapter.notifyDataSetChanged()
    }


    companion object {

        @JvmStatic
        val PARAM_TYPE_PRINTED = "param_type_printed"
        @JvmStatic
        val PARAM_TYPE_NOT_PRINTED = "param_type_not_printed"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment CouponPageFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            CouponPageFragment().apply {
                // Kept in arguments so the value is restored on recreation and read again in
                // onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM_PRINTED, param1)
                }
            }
    }
}
