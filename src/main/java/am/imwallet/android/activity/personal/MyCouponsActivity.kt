/*
 * Shows a paged list of coupons for the current car draw. The list can be searched by number and
 * filtered by a status chosen in a slide-up fragment. Every search edit, filter change, first load
 * and page fetch goes through loadData, which queues the search text and asks AuthorizationManager
 * for one page. handleResponse takes one entry off that queue and applies a reply only when no
 * other request is pending. Resetting currentPage to 0 makes the next applied page replace the
 * list, while later pages requested by Paginate are appended.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.AuthorizationManager
import am.imwallet.android.data.Coupon
import am.imwallet.android.gift.GiftContent
import am.imwallet.android.gift.SlideUpCouponFilterFragment
import am.imwallet.android.util.Helper
import am.imwallet.android.view.EditText
import am.imwallet.android.view.adapter.CouponsRecyclerAdapter
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.paginate.Paginate
import kotlin.properties.Delegates
import org.json.JSONObject
import java.util.LinkedList
import java.util.Queue

class MyCouponsActivity : ApiClient<AuthorizationManager>(),
    SlideUpCouponFilterFragment.OnActionListener, Paginate.Callbacks {
    /**
     * Every new search value updates fromSearch through Helper.isEmpty; nothing in this class
     * reads fromSearch.
     */
    private var search: String by Delegates.observable("") { _, _, newValue ->
        fromSearch = !Helper.isEmpty(newValue)
    }
    private val limit = 50
    /**
     * The observer runs on every assignment, even 0 to 0, so each reset to page 0 makes the next
     * applied response replace the adapter's list instead of appending to it.
     */
    private var currentPage: Int by Delegates.observable(0) { _, _, newValue ->
        if (newValue == 0) mustSetItemsFromStart = true
    }
    /**
     * Holds only the page from the latest applied response, or an empty list after an edit or an
     * error, not everything the adapter shows; getCoupons and onLoadMore need it set first.
     */
    private lateinit var coupons: List<Coupon>
    internal var mustSetItemsFromStart = true
    /**
     * True only when the last applied page was full; Paginate reads its inverse through
     * hasLoadedAllItems.
     */
    private var hasMoreElements = false
    private var loading = false
    private lateinit var couponsRecyclerAdapter: CouponsRecyclerAdapter
    private lateinit var slideUpFilterFragment: SlideUpCouponFilterFragment
    /**
     * Null until a filter is applied; sent with every request and handed to the filter fragment so
     * it opens on the current choice.
     */
    private var status: Int? = null
    private lateinit var giftContent: GiftContent
    private val searchedTextQueue: Queue<String> = LinkedList()
    internal var fromSearch = false

    /**
     * Pages are fixed at limit items, so page 2 starts at offset 100.
     */
    private val offset: Int
        get() = currentPage * limit

    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)
        // The cast fails if the extra is absent, so this activity must be started with a
        // GiftContent under this key.
        giftContent = intent.getSerializableExtra("gift_data_extra") as GiftContent
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_my_coupons)
        this.window.statusBarColor = resources.getColor(R.color.black_3)
        val backBtn = findViewById<ImageView>(R.id.btn_back)
        val searchField = findViewById<EditText>(R.id.search_field)
        // Searches are restricted to numeric input.
        searchField.inputType = InputType.TYPE_CLASS_NUMBER

        backBtn.setOnClickListener { onBackPressed() }

        val fragmentManager = supportFragmentManager

        findViewById<ImageView>(R.id.open_filter_lay)
            .setOnClickListener {
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(
                    R.anim.slide_in_up, R.anim.slide_out_up
                )

                // A new fragment is made on each tap; it reports back through onApplyFilter, and
                // the back-stack entry lets onBackPressed remove it.
                slideUpFilterFragment =
                    SlideUpCouponFilterFragment.newInstance(status)
                slideUpFilterFragment.setOnActionListener(this)
                ft.add(R.id.container_tab, slideUpFilterFragment)
                ft.addToBackStack("suff")
                ft.commit()
            }

        // The keyboard action reloads with the progress dialog, drops focus, hides the keyboard
        // and consumes the event.
        searchField.setOnEditorActionListener { _, _, _ ->
            currentPage = 0
            search =
                    searchField.text.toString().trim { it <= ' ' }
            loadData()
            searchField.clearFocus()
            Helper.closeKeyboard(this, searchField)
            return@setOnEditorActionListener true
        }

        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit: it resets to page 0, empties the visible list at once and
            // reloads without a dialog. Typing "12" queues requests for "1" and "12", and the
            // queue makes the reply for "1" be ignored.
            override fun afterTextChanged(s: Editable?) {
                currentPage = 0
                search =
                        searchField.text.toString().trim { it <= ' ' }

                coupons =
                        emptyList()
                couponsRecyclerAdapter.setCoupons(coupons)
                couponsRecyclerAdapter.notifyDataSetChanged()

                loadData(showProgress = false)
            }
        })

        val couponsRecyclerView = findViewById<RecyclerView>(R.id.coupons_recycler_view)
        couponsRecyclerView.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val currentCarDraw = giftContent.getCurrentCarDraw(this)
        // Without a current car draw the activity closes and returns false before the adapter
        // exists and before any load starts.
        if (currentCarDraw == null) {
            finish()
            return false
        } else {
            couponsRecyclerAdapter =
                    CouponsRecyclerAdapter(
                        ArrayList(),
                        currentCarDraw
                    )
        }

        couponsRecyclerView.adapter = couponsRecyclerAdapter
        // Paginate asks for more items near the end of the list, with a threshold of 2 items and a
        // loading row, and consults isLoading and hasLoadedAllItems first.
        Paginate.with(couponsRecyclerView, this)
            .setLoadingTriggerThreshold(2)
            .addLoadingListItem(true)
            .build()
        loadData()
        return true
    }

    override fun createApiManager(): AuthorizationManager {
        return AuthorizationManager(this, this)
    }

    /**
     * With strFirst "No coupons." and strSecond "Buy here", the text is "No coupons. Buy here" and
     * the link spans 12 to 20. lastIndexOf picks the appended copy even if strFirst contains the
     * same words.
     */
    private fun initSpannable(strFirst: String, strSecond: String, b: String) {
        val str = "$strFirst $strSecond"
        val start = str.lastIndexOf(strSecond)
        val end = start + strSecond.length

        val spanableText = SpannableString(str)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(b)))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
        // INCLUSIVE_EXCLUSIVE means text inserted at the start would join the link, but text
        // inserted at the end would not.
        spanableText.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val textView: TextView = findViewById<AppCompatTextView>(R.id.txt_no_result_msg)
        textView.text = spanableText
        textView.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Paging loads pass more = true and never show the dialog; text edits pass showProgress =
     * false.
     */
    private fun loadData(more: Boolean = false, showProgress: Boolean = true) {
        // Each request queues its search text; its reply (or error) takes it off again.
        searchedTextQueue.add(search)
        loading = true
        if (!more && showProgress) {
            showProgressDialog()
        }
        apiManager.getDrawCoupons(search, offset, limit, status, Helper.getAuthToken(this))
    }

    /**
     * Filters only the latest applied page by its printed flag; null returns that page unfiltered.
     */
    fun getCoupons(printed: Boolean?): List<Coupon> {
        return when (printed) {
            null -> coupons
            true -> {
                val list = mutableListOf<Coupon>()
                for (coupon in coupons) {
                    if (coupon.isPrinted) {
                        list.add(coupon)
                    }
                }
                list
            }
            false -> {
                val list = mutableListOf<Coupon>()
                for (coupon in coupons) {
                    if (!coupon.isPrinted) {
                        list.add(coupon)
                    }
                }
                list
            }
        }
    }

    override fun onError(
        id: Int,
        errorType: Int,
        exception: Exception
    ) {
        super.onError(id, errorType, exception)
        // 2004 is the coupon request, as in handleResponse; only its failures take an entry off
        // the queue, keeping the queue in step with pending requests. Emptying coupons makes
        // onLoadMore stop requesting pages.
        if (2004 == id) searchedTextQueue.poll()
        coupons = emptyList()
        loading = false
    }

    override fun hasLoadedAllItems(): Boolean {
        return !hasMoreElements
    }

    override fun isLoading(): Boolean {
        return loading
    }

    /**
     * currentPage moves from 0 to 1 here, so the observer leaves mustSetItemsFromStart false and
     * the page is appended without a dialog.
     */
    override fun onLoadMore() {
        if (coupons.isNotEmpty()) {
            currentPage = currentPage + 1
            loadData(true)
        }
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        // The dialog is dismissed for any reply, including stale ones that are then ignored.
        dismissProgressDialog()
        if (2004 == id) {
            loading = false
            // Each response removes one queued search; the result is applied only when the queue
            // is then empty. Every load, including paging, filtering and the first load, queues
            // one entry, so only the response to the latest request is shown.
            searchedTextQueue.poll()
            // Only the response to the most recent search is shown
            if (searchedTextQueue.size <= 0) {
                // A stale reply leaves coupons, hasMoreElements and mustSetItemsFromStart
                // untouched, so the next applied reply still replaces the list after a reset.
                val list = ArrayList<Coupon>()
                val result = response.optJSONObject("Result")
                if (result != null) {

                    // The total from the server is shown as the count even when the current page
                    // is empty.
                    val count = result.optInt(
                        "TotalCount", 0
                    )

                    findViewById<AppCompatTextView>(R.id.txt_coupons_count).text =
                            count.toString()
                    val couponsArray = result.optJSONArray(
                        "Coupons"
                    )

                    if (couponsArray != null) {

                        val length = couponsArray.length()

                        for (i in 0 until length) {
                            // Each element is serialised back to JSON text and parsed separately
                            // by Gson.
                            val couponData = Gson().fromJson(
                                couponsArray.get(i).toString(),
                                Coupon::class.java
                            )
                            list.add(couponData)
                        }
                        coupons = list

                        // With limit 50, a page of 50 allows another fetch, while a page of 37
                        // ends paging.
                        hasMoreElements = coupons.size >= limit
                        // The empty-state layout appears only for a fresh list; an empty later
                        // page leaves the already shown coupons in place.
                        if (coupons.isEmpty() && mustSetItemsFromStart) {

                            findViewById<LinearLayout>(R.id.no_result_lay).visibility = View.VISIBLE
                            val currentCarDraw = giftContent.getCurrentCarDraw(this)

                            if (currentCarDraw != null) {
                                // A total of 0 means there are no coupons at all, so the message
                                // links to the draw's landing page; otherwise the empty page is
                                // treated as a search that found nothing.
                                if (count == 0) {
                                    val titleTxtView =
                                        findViewById<AppCompatTextView>(R.id.txt_no_result_title)
                                    titleTxtView.text = getString(R.string.no_coupons_key)

                                    val stringFirst: String =
                                        currentCarDraw.noCouponText

                                    val stringSecond: String =
                                        currentCarDraw.urlLabel1

                                    val stringB: String =
                                        currentCarDraw.landingPageUrl

                                    initSpannable(stringFirst, stringSecond, stringB)

                                } else {
                                    val titleTxtView =
                                        findViewById<AppCompatTextView>(R.id.txt_no_result_title)
                                    titleTxtView.text = getString(R.string.no_results_found_key)

                                    val stringFirst =
                                        currentCarDraw.emptySearchResultText

                                    findViewById<AppCompatTextView>(R.id.txt_no_result_msg).text =
                                        stringFirst
                                }
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.no_result_lay).visibility = View.GONE
                        }

                        // Only the first applied page after a reset replaces the adapter's data;
                        // every later one is appended.
                        if (mustSetItemsFromStart) {
                            mustSetItemsFromStart = false
                            couponsRecyclerAdapter.setCoupons(coupons)
                        } else {
                            couponsRecyclerAdapter.addCoupons(coupons)
                        }
                        couponsRecyclerAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Pops the filter fragment off the back stack and reloads from page 0 with the new status.
     */
    override fun onApplyFilter(status: Int?) {
        currentPage = 0
        this.status = status
        onBackPressed()
        loadData()
    }
}
