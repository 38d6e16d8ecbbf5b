/*
 * Shows the user's notifications in a paged list grouped by day and filtered by a date range,
 * categories and search text, and lets the user read or delete them one by one, by selection, or
 * all at once. setupView builds the adapter and a default one-month range, then requests the
 * categories and the first page. Every request goes through apiManager, and each answer comes back
 * to handleResponse, which picks its branch by a numeric id. The filter state in startDate,
 * endDate, lastSelectedCategoryId and the search field is sent again with every fetch, read and
 * delete request. Paginate calls onLoadMore for later pages, getNotification restarts from page
 * zero, and read or delete answers leave editing mode and reload.
 */
package am.imwallet.android.activity.notification

import am.idram.library.payment_screen.data.Translation
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PersonalDataManager
import am.imwallet.android.data.UserSettings
import am.imwallet.android.partners.data.ChooserModel
import am.imwallet.android.partners.fragment.SlideUpChooserFragment
import am.imwallet.android.transactionhistory.CustomCalendarFragment
import am.imwallet.android.util.CustomCalendarFormatingUtil
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper
import am.imwallet.android.view.EditText

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.paginate.Paginate
import com.wisnu.datetimerangepickerandroid.CalendarPickerView

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

import org.json.JSONObject

class NotificationActivity : ApiClient<PersonalDataManager>(), CustomCalendarFragment.OnActionListener, Paginate.Callbacks {

    /**
     * Format of the range bounds sent with every fetch, read and delete request.
     */
    private val DATE_PATTERN = "yyyy-MM-dd"
    private lateinit var notificationHeaderAdapter: NotificationHeaderAdapter

    /**
     * Page size for each fetch; a page shorter than this tells handleResponse that nothing more is
     * left to load.
     */
    private val limit = 50
    /**
     * Zero-based page counter: 0 means the next list answer replaces the adapter content, and any
     * higher value appends to it.
     */
    private var currentPage = 0
    private var offset = 0
    private var isLoading = false
    /**
     * Set from each list answer and reported to Paginate through hasLoadedAllItems.
     */
    private var hasMoreElements = false
    /**
     * Category ids sent as the filter with every request; choosing only the "all" entry leaves it
     * empty.
     */
    private var lastSelectedCategoryId = ArrayList<Int>()
    private var language: String? = null
    private lateinit var locale: Locale
    private lateinit var customCalendarFragment: CustomCalendarFragment
    /**
     * Range as picked in the calendar, used to preselect it and to build the label; the end stays
     * null when a single day was picked.
     */
    private var startSelectedDate: Date? = null
    private var endSelectedDate: Date? = null
    /**
     * Calendar copies of the range that are formatted into the requests; onConfirm sets their time
     * from the picked dates.
     */
    private lateinit var startDate: Calendar
    private lateinit var endDate: Calendar
    private lateinit var slideUpChooserFragment: SlideUpChooserFragment
    /**
     * Filled when the category answer arrives, so until then the filter chooser opens with an
     * empty list.
     */
    var filterList = listOf<ChooserModel>()
    private var isEditingMode = false
    private lateinit var layNotificationEdit: LinearLayout
    private lateinit var layToolBar: RelativeLayout

    /**
     * Items ticked in editing mode; when it is empty, the read and delete buttons act on all
     * notifications instead.
     */
    private val changeNotificationList = mutableListOf<NotificationModel>()
    /**
     * Holds only the page last passed to getSortedByDate, and updateButtonInfo scans it for unread
     * items.
     */
    private var notificationList: List<NotificationModel> = emptyList()

    /**
     * Wires up the layout, adapter, language, default range and views, then starts both network
     * loads; returns true once done.
     */
    override fun setupView(): Boolean {

        setContentView(R.layout.activity_notification)

        notificationHeaderAdapter = NotificationHeaderAdapter(
            this,
            LinkedHashMap(),
            object : NotificationAdapter.NotificationItemClick {
                override fun openNotification(notificationModel: NotificationModel) {
                    // In editing mode, taps select items instead, so no dialog opens.
                    if (!isEditingMode) {
                        DialogUtils.showNotificationDialog(
                            this@NotificationActivity,
                            notificationModel
                        ) {
                            // Runs as the dialog's callback and marks the item read only if it is
                            // still unread, so opening read items sends no request.
                            if (!notificationModel.isRead) {
                                showProgressDialog()
                                val notificationIds = mutableListOf<Int>()
                                notificationIds.add(notificationModel.id)
                                readNotification(notificationIds, false)
                            }
                        }
                    }
                }

                override fun notificationSelect(notificationModel: NotificationModel) {
                    // Selection changes relabel the read and delete buttons at once.
                    changeNotificationList.add(notificationModel)
                    updateButtonInfo()
                }

                override fun notificationUnselect(notificationModel: NotificationModel) {
                    changeNotificationList.remove(notificationModel)
                    updateButtonInfo()
                }

                override fun deleteNotification(notificationModel: NotificationModel) {
                    // Single-item delete still asks for confirmation and passes false so that only
                    // this id is deleted.
                    deleteNotification(
                        getString(R.string.delete_notification_message_key),
                        mutableListOf(notificationModel.id),
                        false
                    )
                }
            })

        // Settings store Armenian as "am", while Locale uses "hy"
        language = UserSettings(this).language
        if ("am".equals(language)) {
            language = "hy"
        }

        // This locale is only used to format the date range label.
        locale = Locale(language)
        endDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
        // The default range is the last month: opened on the 15th of a month, it runs from the
        // 15th of the month before to today.
        startDate.add(Calendar.MONTH, -1)
        startSelectedDate = startDate.time
        endSelectedDate = endDate.time


        // Must run after the dates are set, since it formats the range label, and after the
        // adapter exists, since it attaches it to the list.
        initView()

        // The category answer fills filterList and the list answer fills the adapter; both arrive
        // later in handleResponse.
        apiManager.getNotificationFilter(Helper.getAuthToken(this))
        getNotification()

        return true
    }

    override fun createApiManager(): PersonalDataManager {
        return PersonalDataManager(this, this)
    }


    /**
     * Removes a slide-up fragment with the downward animation.
     */
    fun closeFragment(frame: Fragment) {
        val manager: FragmentManager = supportFragmentManager
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
        ft.remove(frame)
        ft.commit()

        // The fragments are added with addToBackStack, so the back stack entry is popped as well
        // as the fragment removed.
        manager.popBackStack()
    }

    /**
     * Builds the chooser entries: an "all" entry first, selected by default and with no backend
     * value, then one unselected entry per category.
     */
    private fun collectFilterList(notificationCategoryModel: List<NotificationCategoryModel>): ArrayList<ChooserModel> {
        val listOfFilterModel = ArrayList<ChooserModel>()
        listOfFilterModel.add(
            ChooserModel(
                getString(R.string.all_key),
                true,
                false,
                null,
                R.drawable.all_filter_cashback
            )
        )

        for (i in notificationCategoryModel.indices) {
            // Each category keeps its id as a string backend value, which the multi-select
            // listener turns back into an int, and uses its image URL as the icon.
            listOfFilterModel.add(
                ChooserModel(
                    getTranslationText(notificationCategoryModel[i].translation),
                    false,
                    true,
                    notificationCategoryModel[i].categoryId.toString(),
                    resourcePath = notificationCategoryModel[i].imageUrl
                )
            )
        }
        return listOfFilterModel
    }

    /**
     * Asks for confirmation and only sends the delete request from the alert's second callback;
     * the first callback does nothing.
     */
    private fun deleteNotification(
        deleteMessage: String,
        listOfNotificationId: MutableList<Int>,
        shouldDeleteAllNotifications: Boolean
    ) {
        showInfoAlert(deleteMessage,
            getString(R.string.yes_key),
            getString(R.string.no_key),
            {},
            {
                showProgressDialog()
                // Besides the ids, the request carries the current range, categories and search
                // text, plus the flag that tells whether all notifications are meant.
                apiManager.deleteNotifications(
                    listOfNotificationId,
                    Helper.getFormmatedDate(startDate, DATE_PATTERN),
                    Helper.getFormmatedDate(endDate, DATE_PATTERN),
                    lastSelectedCategoryId,
                    findViewById<EditText>(R.id.search_field).text.toString(),
                    shouldDeleteAllNotifications,
                    Helper.getAuthToken(this)
                )
            })

    }


    /**
     * Restarts paging: currentPage 0 makes the answer replace the list, and offset 0 is passed
     * directly rather than taken from the offset field.
     */
    fun getNotification() {
        currentPage = 0
        apiManager.getNotifications(
            0,
            limit,
            Helper.getFormmatedDate(startDate, DATE_PATTERN),
            Helper.getFormmatedDate(endDate, DATE_PATTERN),
            lastSelectedCategoryId,
            findViewById<EditText>(R.id.search_field).text.toString(),
            false,
            Helper.getAuthToken(this)
        )

    }


    /**
     * Groups a page by the part of creationDate before its first space, keeping arrival order
     * through the LinkedHashMap; the page is also stored for updateButtonInfo.
     */
    private fun getSortedByDate(notificationList: List<NotificationModel>): Map<String, List<NotificationModel>> {
        this.notificationList = notificationList
        val groupByDate = LinkedHashMap<String, MutableList<NotificationModel>>()

        for (i in notificationList.indices) {

            // Example: items dated "A 10:00", "A 12:30" and "B 09:00" give two groups, "A" with
            // two items and "B" with one.
            val date = notificationList[i].creationDate.substring(
                0,
                notificationList[i].creationDate.indexOf(" ")
            )

            // An existing group gets the item appended, and a new day starts a new one-item list.
            if (groupByDate.containsKey(date)) {
                val list = groupByDate[date] ?: ArrayList()

                list.add(notificationList[i])
                groupByDate[date] = list

            } else {
                val list = ArrayList<NotificationModel>()
                list.add(notificationList[i])
                groupByDate[date] = list
            }

        }
        return groupByDate
    }


    /**
     * Picks the translation whose lang equals the language in settings, after mapping "hy" back to
     * "am", the form the translation entries are matched against.
     */
    private fun getTranslationText(translationList: List<Translation>?): String {

        if (!translationList.isNullOrEmpty()) {
            var language = UserSettings(this).language

            if ("hy" == language) {
                language = "am"
            }

            for (i in translationList.indices) {

                if (translationList[i].lang == language) {
                    return translationList[i].value.orEmpty()
                }

            }
        }
        // A null or empty list, or no matching language, gives an empty label.
        return ""
    }


    private fun initView() {
        layNotificationEdit = findViewById(R.id.lay_edit)
        layToolBar = findViewById(R.id.toolbar)

        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        (findViewById<TextView>(R.id.txt_toolbar_title)).apply {
            typeface = Helper.getDefaultBoldTypeface()
            setText(R.string.notifications_key)
        }

        val notificationRV = findViewById<RecyclerView>(R.id.notifications_recycler_view)

        notificationRV.layoutManager = LinearLayoutManager(this)
        notificationRV.adapter = notificationHeaderAdapter

        // Paginate calls onLoadMore once the list scrolls within 2 items of its end, and shows a
        // loading row while isLoading is true.
        Paginate.with(notificationRV, this).setLoadingTriggerThreshold(2)
            .addLoadingListItem(true).build()

        (findViewById<AppCompatTextView>(R.id.txt_selected_date)).text =
            CustomCalendarFormatingUtil.dateFormatingToText(
                startSelectedDate,
                endSelectedDate,
                locale
            )

        findViewById<LinearLayout>(R.id.lay_select_date).setOnClickListener {
            openCalendarFragment()
        }


        val searchField = findViewById<EditText>(R.id.search_field)

        searchField.addTextChangedListener(searchTextWatcher())
        // Any keyboard action in the search field hides the keyboard and reloads the first page
        // with the typed text as the filter.
        searchField.setOnEditorActionListener { _, _, _ ->
            Helper.closeKeyboard(this, searchField)
            searchField.clearFocus()
            showProgressDialog()
            getNotification()
            return@setOnEditorActionListener true
        }


        layToolBar.findViewById<AppCompatTextView>(R.id.txt_additional_info)
            .setOnClickListener {
                // The toolbar's extra button toggles editing mode; updateEditingMode also clears
                // any selection.
                isEditingMode = !isEditingMode
                updateEditingMode()
            }

        layNotificationEdit.findViewById<AppCompatTextView>(R.id.txt_delete).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                val listOfNotificationId = mutableListOf<Int>()
                var message = getString(R.string.delete_notifications_message_key)
                var shouldDeleteAllNotifications = true

                // With a selection, only the selected ids are sent and the all flag is false;
                // without one, an empty id list goes out with the flag true.
                if (changeNotificationList.isNotEmpty()) {
                    message = getString(R.string.delete_notifications_message_key)

                    for (i in changeNotificationList.indices) {
                        listOfNotificationId.add(changeNotificationList[i].id)
                    }
                    shouldDeleteAllNotifications = false
                }

                deleteNotification(message, listOfNotificationId, shouldDeleteAllNotifications)

            }
        }

        layNotificationEdit.findViewById<AppCompatTextView>(R.id.txt_read).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

            setOnClickListener {
                val listOfNotificationId = mutableListOf<Int>()
                var shouldReadAllNotifications = true

                // Same rule as delete: selected ids when there is a selection, otherwise an empty
                // list with the read-all flag set.
                if (changeNotificationList.isNotEmpty()) {
                    shouldReadAllNotifications = false
                    for (i in changeNotificationList.indices) {
                        listOfNotificationId.add(changeNotificationList[i].id)
                    }
                }

                readNotification(listOfNotificationId, shouldReadAllNotifications)
            }
        }

        // Opens the category chooser with a confirm button, so the multi-select listener receives
        // the final choice.
        findViewById<AppCompatImageView>(R.id.img_filter_search).setOnClickListener {
            openChooserFragment(
                filterList,
                getString(R.string.select_categories_key),
                true,
                chooserActionListener(this),
                chooserMultipleSelectListener(this)
            )
        }


    }


    /**
     * Opens the range calendar over the list, preselected with the current range.
     */
    private fun openCalendarFragment() {

        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)

        val minCalendar = Calendar.getInstance()
        // The earliest selectable day is the first of January 2009, and the latest is tomorrow.
        minCalendar.set(Calendar.YEAR, 2009)

        minCalendar.set(Calendar.MONTH, Calendar.JANUARY)
        minCalendar.set(Calendar.DATE, 1)
        val maxCalendar = Calendar.getInstance()
        maxCalendar.add(Calendar.DAY_OF_YEAR, 1)

        customCalendarFragment = CustomCalendarFragment.getInstance(
            minCalendar, maxCalendar, startSelectedDate,
            endSelectedDate, null, CalendarPickerView.SelectionMode.RANGE, false
        )
        customCalendarFragment.setOnActionListener(this)
        ft.add(R.id.frame_container, customCalendarFragment)
        // Added to the back stack so that onBackPressed in onConfirm closes it.
        ft.addToBackStack("suff")
        ft.commit()
    }

    /**
     * Shows the slide-up chooser in the same container as the calendar, after hiding the keyboard.
     */
    private fun openChooserFragment(
        listOfChoose: List<ChooserModel>,
        title: String,
        hasConfirmButton: Boolean,
        onActionListener: SlideUpChooserFragment.OnActionListener,
        onMultipleSelectActionListener: SlideUpChooserFragment.OnMultipleSelectActionListener
    ) {
        Helper.closeKeyboard(this, findViewById<View>(R.id.img_filter_search))
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)

        // The list is passed as a new ArrayList built from listOfChoose.
        slideUpChooserFragment = SlideUpChooserFragment.newInstance(
            ArrayList(listOfChoose),
            title,
            hasConfirmButton = hasConfirmButton
        )
        slideUpChooserFragment.setOnActionListener(onActionListener)
        slideUpChooserFragment.setOnMultipleSelectActionListener(onMultipleSelectActionListener)
        ft.add(R.id.frame_container, slideUpChooserFragment)
        ft.addToBackStack("suff")
        ft.commit()
    }


    // Clearing the search text reloads the list from the first page without the search filter.
    private fun searchTextWatcher(): TextWatcher = object : TextWatcher {
        // Only afterTextChanged acts; the other two callbacks are required by the interface.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // A non-empty change does nothing here, because typed text is only applied when the
            // keyboard action fires.
            if (editable.isNullOrEmpty()) {
                showProgressDialog()
                getNotification()
            }
        }
    }

    // The close button reports -1; either way the chooser is closed.
    private fun chooserActionListener(activity: NotificationActivity) =
        object : SlideUpChooserFragment.OnActionListener {
            override fun onItemsChoose(pos: Int) {
                // The position is ignored, so every pick just closes the chooser.
                activity.closeFragment(slideUpChooserFragment)
            }
        }

    // The chosen categories become the filter of the next requests. The "all" entry carries no
    // category id, so choosing it alone clears the filter.
    private fun chooserMultipleSelectListener(activity: NotificationActivity) =
        object : SlideUpChooserFragment.OnMultipleSelectActionListener {
            override fun onItemsChoose(list: List<ChooserModel>) {
                activity.closeFragment(slideUpChooserFragment)
                // The old filter is replaced completely, not merged with the new choice.
                lastSelectedCategoryId.clear()
                list.forEach { chooser ->
                    chooser.backendValue?.toIntOrNull()?.let { lastSelectedCategoryId.add(it) }
                }
                // Marks the stored entries whose value matches a chosen one, so the chooser
                // reopens with the last choice shown.
                filterList.forEach { chooser ->
                    chooser.isSelected = list.any { it.value == chooser.value }
                }
                showProgressDialog()
                getNotification()
            }
        }

    /**
     * Sends the read request with the same filter state as delete; its answer leaves editing mode
     * and reloads the list.
     */
    private fun readNotification(
        listOfNotificationId: MutableList<Int>,
        shouldReadAllNotifications: Boolean
    ) {
        showProgressDialog()
        apiManager.readNotifications(
            listOfNotificationId,
            Helper.getFormmatedDate(startDate, DATE_PATTERN),
            Helper.getFormmatedDate(endDate, DATE_PATTERN),
            lastSelectedCategoryId,
            findViewById<EditText>(R.id.search_field).text.toString(),
            shouldReadAllNotifications,
            Helper.getAuthToken(this)
        )
    }

    /**
     * Relabels the edit buttons for "all" or "selected" and sets whether read is enabled and
     * highlighted.
     */
    private fun updateButtonInfo() {
        if (changeNotificationList.isEmpty()) {
            val txtDeleteNotification = findViewById<AppCompatTextView>(R.id.txt_delete)
            txtDeleteNotification.text = resources.getString(R.string.delete_all_key)

            val txtReadNotificationButton = findViewById<AppCompatTextView>(R.id.txt_read)
            txtReadNotificationButton.text = txtReadNotificationButton.resources.getString(R.string.read_all_key)
            txtReadNotificationButton.isEnabled = true

            // With no selection, read is colored orange if any item of the last page is unread;
            // example: one unread item among 50 is enough.
            for (i in notificationList.indices) {
                if (!notificationList[i].isRead) {
                    txtReadNotificationButton.setTextColor(
                        txtReadNotificationButton.resources.getColor(
                            R.color.orange_1
                        )
                    )
                    txtReadNotificationButton.isEnabled = true
                    break
                }
            }

        } else {
            // With a selection, read starts dimmed and disabled, and is only enabled if at least
            // one selected item is unread.
            val txtDeleteNotification = findViewById<AppCompatTextView>(R.id.txt_delete)
            txtDeleteNotification.text = resources.getString(R.string.delete_key)

            val txtReadNotificationButton = findViewById<AppCompatTextView>(R.id.txt_read)
            txtReadNotificationButton.text = txtReadNotificationButton.resources.getString(R.string.read_key)
            txtReadNotificationButton.setTextColor(
                txtReadNotificationButton.resources.getColor(
                    R.color.orange_1_op_50
                )
            )
            txtReadNotificationButton.isEnabled = false

            for (i in changeNotificationList.indices) {
                if (!changeNotificationList[i].isRead) {
                    txtReadNotificationButton.setTextColor(
                        txtReadNotificationButton.resources.getColor(
                            R.color.orange_1
                        )
                    )
                    txtReadNotificationButton.isEnabled = true
                    break
                }
            }
        }
    }

    /**
     * Applies isEditingMode: the selection is emptied first, so the buttons show their "all"
     * labels, then the search bar and edit bar are swapped.
     */
    private fun updateEditingMode() {
        changeNotificationList.clear()
        updateButtonInfo()
        findViewById<LinearLayout>(R.id.search_bar).visibility =
            if (isEditingMode) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.lay_edit).visibility =
            if (isEditingMode) View.VISIBLE else View.GONE
        findViewById<AppCompatTextView>(R.id.txt_additional_info).text =
            if (isEditingMode) resources.getString(R.string.cancel_key) else resources.getString(R.string.edit_key)
        notificationHeaderAdapter.enableEditingMode(isEditingMode)
        // A full refresh so the adapter redraws every row in the new mode.
        notificationHeaderAdapter.notifyDataSetChanged()
    }


    /**
     * Called by the calendar with the picked range; the end is null when one day was picked.
     */
    override fun onConfirm(startDate: Date, endDate: Date?) {
        startSelectedDate = startDate
        endSelectedDate = endDate
        (findViewById<AppCompatTextView>(R.id.txt_selected_date)).text =
            CustomCalendarFormatingUtil.dateFormatingToText(
                startDate,
                endDate,
                locale
            )

        this.startDate.time = startDate
        // A single-day pick collapses the range to that day, so start and end are sent equal.
        if (endSelectedDate == null) {
            this.endDate.time = startDate
        } else {
            this.endDate.time = endSelectedDate
        }
        getNotification()
        // Closes the calendar fragment through the back stack after starting the reload.
        onBackPressed()
    }

    override fun hasLoadedAllItems(): Boolean {
        // Reports all items loaded once the last page came back shorter than limit.
        return !hasMoreElements
    }

    override fun isLoading(): Boolean {
        return isLoading
    }


    /**
     * Fetches the next page: after the first, currentPage becomes 1 and offset 1 × 50 = 50; the
     * next call asks for offset 100.
     */
    override fun onLoadMore() {
        isLoading = true
        currentPage++
        offset = currentPage * limit
        apiManager.getNotifications(
            offset,
            limit,
            Helper.getFormmatedDate(startDate, DATE_PATTERN),
            Helper.getFormmatedDate(endDate, DATE_PATTERN),
            lastSelectedCategoryId,
            findViewById<EditText>(R.id.search_field).text.toString(),
            false,
            Helper.getAuthToken(this)
        )
    }

    /**
     * Handles the answers to the requests above, picking the branch by the request id passed by
     * apiManager.
     */
    override fun handleResponse(id: Int, response: JSONObject?) {

        when (id) {
            100005 -> {
                // This branch reads the "Result" array as categories and turns them into chooser
                // entries.
                val listOfCategory = response?.getJSONArray("Result")
                val notificationFilterModel = Gson().fromJson(
                    listOfCategory.toString(),
                    Array<NotificationCategoryModel>::class.java
                ).asList()

                filterList = collectFilterList(notificationFilterModel)
            }

            // This branch reads the "Result" object as one page of notifications and either
            // replaces or extends the list.
            1000012 -> {
                dismissProgressDialog()
                val notificationModelList = response?.optJSONObject("Result")

                val notificationResultModel = Gson().fromJson(
                    notificationModelList.toString(),
                    NotificationResultModel::class.java
                )

                // Example: a full page of 50 keeps paging on, while a page of 30 stops further
                // onLoadMore calls.
                hasMoreElements =
                    !(notificationResultModel.notificationModelList.size < limit)
                isLoading = false
                // An empty first page hides the list and the edit button and shows the empty
                // state; an empty later page changes no view.
                if ((notificationResultModel.notificationModelList == null || notificationResultModel.notificationModelList.isEmpty()) && currentPage == 0) {
                    findViewById<RecyclerView>(R.id.notifications_recycler_view).visibility =
                        View.GONE
                    findViewById<ScrollView>(R.id.lay_empty_result).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.txt_additional_info).visibility =
                        View.GONE
                } else if (notificationResultModel.notificationModelList != null && notificationResultModel.notificationModelList.isNotEmpty()) {


                    findViewById<RecyclerView>(R.id.notifications_recycler_view).visibility =
                        View.VISIBLE
                    findViewById<ScrollView>(R.id.lay_empty_result).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.txt_additional_info).visibility =
                        View.VISIBLE
                    // Page zero replaces the grouped map, and later pages are added to it, so days
                    // are grouped within each page.
                    if (currentPage == 0) {
                        notificationHeaderAdapter.setNotificationMap(
                            getSortedByDate(notificationResultModel.notificationModelList).toMutableMap()
                        )
                    } else {
                        notificationHeaderAdapter.addNotificationMap(
                            getSortedByDate(
                                notificationResultModel.notificationModelList
                            ).toMutableMap()
                        )
                    }

                    notificationHeaderAdapter.notifyDataSetChanged()
                }

            }

            // This branch and the next end editing mode and reload the first page so the list
            // shows the server state.
            1000017 -> {
                isEditingMode = false
                updateEditingMode()
                getNotification()
            }

            1000018 -> {
                isEditingMode = false
                updateEditingMode()

                getNotification()
            }
        }
    }
}
