/*
 * Hosts the wallet's main screen: four bottom-navigation tabs, each with its own fragment stack
 * managed by a FragNavController, plus a floating button that opens the QR scanner. Incoming QR
 * links, stored deep links, scanner results and push data are turned into payment or service
 * fragments pushed onto the current tab's stack. Several flows share one pattern: a view model
 * request is started, and the LiveData observers registered in onCreate open the resulting screen
 * or show an error. The companion object holds static values that outlive activity recreation, so
 * the selected tab can be restored after a language change.
 */
package am.imwallet.android.activity.main

import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.base.BaseActivity
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.base.GetCurrentFragmentListener
import am.idram.library.base.OpenFragmentListener
import am.idram.library.generalQrPayment.activity.GeneralQrActivity
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.generalQrPayment.data.QrOrganization
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.fragment.OneQrPaymentFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.fragment.QrExternalPaymentFragment
import am.idram.library.payment_screen.fragment.QrPaymentFragment
import am.idram.library.payment_screen.fragment.TaxesPaymentFragment
import am.idram.library.payment_screen.viewmodel.OneQrViewModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.qr_payment_screen.data.CheckOneQrPayment
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.qr_payment_screen.data.QrOpenAction
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.imwallet.android.util.EmulatorDetection
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.dpToPx
import am.idram.library.util.getWindowSize
import am.idram.library.util.observeOnce
import am.imwallet.android.R
import am.imwallet.android.activity.GroupsFragment
import am.imwallet.android.activity.notification.NotificationRequestModel
import am.imwallet.android.activity.notification.notificationViewModel.NotificationViewModel
import am.imwallet.android.activity.payment.ViolationsListActivity
import am.imwallet.android.activity.personal.MoreFragment
import am.imwallet.android.activity.personal.PrizeInfoActivity
import am.imwallet.android.add_child.activity.AddChildActivity
import am.imwallet.android.databinding.ActivityMainBinding
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.android.qrpayment.QrPaymentDataHandler
import am.imwallet.android.util.DialogUtils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavLogger
import com.ncapdevi.fragnav.FragNavTransactionOptions

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity(), OpenFragmentListener,
	FragNavController.TransactionListener, FragNavController.RootFragmentListener, GetCurrentFragmentListener {
	private lateinit var binding: ActivityMainBinding
	private val qrPaymentViewModel: QrPaymentViewModel by viewModel()
	private val payAndTransferViewModel: PayAndTransferViewModel by viewModel()
	private val notificationViewModel: NotificationViewModel by viewModel()
	private val userViewModel: UserViewModel by viewModel()
	private val networkSystemManager: NetworkSystemManager by inject()
	private var callBackUrlScheme: String? = null
	private val oneQrPaymentViewModel: OneQrViewModel by viewModel()

	/**
	 * Built when the field is initialised, but it only becomes usable after initialize() in
	 * onCreate. The listeners and options must be set before that call, because initialize builds
	 * the root fragments through getRootFragment.
	 */
	private val fragNavController = FragNavController(
		supportFragmentManager,
		R.id.fragment_container
	)
	/**
	 * Set by onRequestPermissionsResult after a camera denial. When true, openDialog sends the
	 * user to the app's system settings instead of asking for the permission again.
	 */
	private var isDenied = false
	private var isForceSwitch = false

	/**
	 * Receives the result of GeneralQrActivity. The "qr_action" extra picks the branch, and
	 * "qr_data" carries a String or a CheckOneQrResponse, depending on that action. Results other
	 * than RESULT_OK are ignored.
	 */
	private val qrLauncherResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			when (result.data?.getSerializableExtra("qr_action") as QrOpenAction) {
				QrOpenAction.JUNIOR_APPROVE -> {
					val intent = Intent(this, AddChildActivity::class.java)
					intent.putExtra(AddChildActivity.QR_DATA, result.data?.getStringExtra("qr_data") ?: "")
					startActivity(intent)
				}

				QrOpenAction.CL16_QR -> {
					val qrData = result.data?.getSerializableExtra("qr_data") as CheckOneQrResponse
					val pfoCheckRequest = result.data?.getSerializableExtra("partner_request") as PfoCheckRequest?
					val partner = result.data?.getSerializableExtra("partner") as QrOrganization?
					openFragment(
						OneQrPaymentFragment.newInstance(qrData, null, pfoCheckRequest, partner),
						OneQrPaymentFragment.CL16_QR_PAYMENT_FRAGMENT_TAG
					)
				}

				QrOpenAction.QR -> {
					openFragment(
						QrPaymentFragment.newInstance(result.data?.getStringExtra("qr_data") ?: ""),
						QrPaymentFragment.QR_PAYMENT_FRAGMENT_TAG
					)
				}

				QrOpenAction.TRANSFER_QR -> {
					val id = result.data?.getStringExtra("qr_data") ?: ""
					showLoader()

					// Every "#;" sequence is stripped from the scanned id before it is used as
					// AccountId, so "#;12345" becomes "12345".
					val formattedId = id.replace("#;", "")

					val serviceInitRequest = IdramServiceCheckRequestModel(
						mutableMapOf<String, Any>(
							"AccountId" to formattedId
						),
						true,
						63,
						null,
						null,
						null,
						null
					)
					val fieldList = payAndTransferViewModel.parseToSavedFields(
						mutableMapOf(
							"AccountId" to formattedId
						)
					)
					// The reply arrives through checkPaymentLiveData, whose observer in onCreate
					// stops the loader shown above and opens the payment screen.
					payAndTransferViewModel.checkPayment(
						serviceInitRequest,
						fieldList,
						getString(R.string.other_idram_id_key),
						ServiceActionType.CHECK_ITEM.actionType,
						true
					)
				}

				else -> {
				}
			}
		}
	}


	/**
	 * A language change saves the current stack index in the static currentStateIndex before
	 * recreate(), so onResume on the new instance can switch back to the same tab.
	 */
	private val sharedPreferencesListener =
		SharedPreferences.OnSharedPreferenceChangeListener { _, keyChange ->
			when (keyChange) {
				"selectedLanguage" -> {
					currentStateIndex = fragNavController.currentStackIndex
					recreate()
				}
			}
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityMainBinding.inflate(layoutInflater)
		setContentView(binding.root)
		val scaledSize = getWindowSize(this)
		SCREEN_WIDTH_SIZE = scaledSize.first
		// The usable height stored here is the window height minus dpToPx(56). The width is kept
		// as returned by getWindowSize.
		SCREEN_HEIGHT_SIZE = scaledSize.second - dpToPx(56)

		if (EmulatorDetection.isRunningInEmulator(applicationContext)) {
			val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

			// Log emulator-related event with additional details
			firebaseAnalytics.logEvent("emulator_detected", Bundle().apply {
				putString("account_id", userViewModel.getUserAccountId())
			})
		}


		// Registered on every onCreate. Removal only happens through unregisterSharedPreferences.
		preferencesManager.registerSharedPrefListener(sharedPreferencesListener)

		// Shared result channel for every checkPayment call made here, whether from a transfer QR
		// or a parking deep link. A success opens TaxesPaymentFragment when taxesPayment is set
		// and PaymentFragment otherwise. An error shows the resolved message.
		payAndTransferViewModel.checkPaymentLiveData.observe(this) { result ->
			when (result) {
				is IdramSuccess -> {
					stopLoader()
					if (result.data.taxesPayment) {
						openFragment(
							TaxesPaymentFragment.newInstance(result.data as BasePaymentItem),
							TaxesPaymentFragment.FRAGMENT_PAYMENT_TAG
						)
					} else {
						openFragment(
							PaymentFragment.newInstance(result.data as BasePaymentItem),
							PaymentFragment.FRAGMENT_PAYMENT_TAG
						)
					}
				}
				is IdramError -> {
					stopLoader()
					showErrorDialog(resolveString(result.errorModel.message))
				}
				is Loading -> {
				}
			}
		}

		// Fed by openDeepLink's "/notifications" case. The dialog's callback marks that single
		// notification id as read.
		notificationViewModel.getNotificationLiveData.observe(this) { result ->
			when (result) {
				is IdramSuccess -> {
					stopLoader()
					DialogUtils.showNotificationDialog(this, result.data) {
						notificationViewModel.readNotifications(
							NotificationRequestModel(listOf(result.data.id))
						)
					}
				}
				is IdramError -> {
					stopLoader()
					showErrorDialog(resolveString(result.errorModel.message))
				}

				is Loading -> {

				}
			}
		}

        // The loader is stopped on every emission, including Loading, and then shown again for
        // Loading. callBackUrlScheme is read here, so handleQr must set it before calling
        // checkOneQr. It is then cleared, so the scheme is not reused by a later check.
        oneQrPaymentViewModel.checkOneQrInfo.observe(this) { idramChargesResult ->
            stopLoader()
            when (idramChargesResult) {
                is IdramSuccess -> {
                    openFragment(
                        OneQrPaymentFragment.newInstance(
                            idramChargesResult.data, callBackUrlScheme
                        ),
                        OneQrPaymentFragment.CL16_QR_PAYMENT_FRAGMENT_TAG
                    )
					callBackUrlScheme = null
                }

                is IdramError -> {
                    showErrorDialog(
                        resolveString(idramChargesResult.errorModel.message)
                    )
                }

                is Loading -> {
                    showLoader()
                }
            }
        }

		fragNavController.transactionListener = this
		fragNavController.rootFragmentListener = this
		fragNavController.createEager = true
		// Errors reported by the controller are discarded.
		fragNavController.fragNavLogger = object : FragNavLogger {
			override fun error(message: String, throwable: Throwable) {
			}
		}
		fragNavController.defaultTransactionOptions = FragNavTransactionOptions.newBuilder().build()
		fragNavController.fragmentHideStrategy = 0

		// Returning true marks every selection as handled, including the myQr item. That item only
		// opens the camera dialog and does not switch tabs.
		binding.navigation.setOnNavigationItemSelectedListener {
			when (it.itemId) {
				R.id.navigation_home -> {
					switchTabCustom(INDEX_HOME)
				}
				R.id.navigation_banking -> {
					switchTabCustom(INDEX_BANKING)
				}
				R.id.navigation_history -> {
					switchTabCustom(INDEX_HISTORY)
				}
				R.id.navigation_more -> {
					switchTabCustom(INDEX_MORE)
				}
				R.id.navigation_myQr -> {
					openDialog(isDenied)
				}
			}
			true
		}

		// Returns to the home tab and clears its stack before scanning. With the camera permission
		// the scanner starts immediately. Without it, the dialog either requests the permission or
		// points to settings, depending on isDenied.
		binding.mainFab.setOnClickListener {
			switchTabCustom(0)
			setSelectTabIndex(0)
			fragNavController.clearStack()
			if (ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.CAMERA
				) == PackageManager.PERMISSION_GRANTED
			) {
				qrLauncherResult.launch(Intent(this, GeneralQrActivity::class.java))
			} else {
				openDialog(isDenied)
			}
		}

		// Defaults to the home tab when the launching intent has no TAG_SELECTED_TAB extra. A
		// saved state bundle lets the controller restore its stacks.
		val selectedTabIndex = intent.getIntExtra(TAG_SELECTED_TAB, 0)


		fragNavController.initialize(selectedTabIndex, savedInstanceState)
		setSelectTabIndex(selectedTabIndex)

		// A stored external link is handled once and then removed, so a later onCreate does not
		// open it again.
		val dataString = if (TextUtils.isEmpty(
				preferencesManager.sharedPreferences.getString("appExternalData", "") as String
			)
		)
			"" else preferencesManager.sharedPreferences.getString("appExternalData", "") as String
		if (!TextUtils.isEmpty(dataString)) {
			val uri: Uri = Uri.parse(dataString)
			handleQr(uri)

			preferencesManager.remove("appExternalData")
		}

		val pushData = if (TextUtils.isEmpty(
				preferencesManager.sharedPreferences.getString("appNotification", "") as String
			)
		)
			"" else preferencesManager.sharedPreferences.getString("appNotification", "") as String
		// openDeepLink removes the "appNotification" entry itself after dispatching it.
		if (!TextUtils.isEmpty(pushData)) {
			openDeepLink(pushData)
		}

		// Handles only the first emission. When the user has a member code and isFromCashBack is
		// set, the activity returns phone, member number and session id to its caller and
		// finishes.
		userViewModel.userLiveData.observeOnce(this) { userData ->
			when (userData) {
				is IdramSuccess -> {
					if (!TextUtils.isEmpty(userData.data.memberCode) && userViewModel.isFromCashBack) {
						val intent = Intent()
						intent.putExtra("phone", userData.data.phone)
						intent.putExtra("memberNumber", userData.data.memberCode)
						intent.putExtra("sessionid", networkSystemManager.getSessionId())
						setResult(Activity.RESULT_OK, intent)
						finish()
					}
				}
				is IdramError -> {
				}
				is Loading -> {
				}
			}
		}

		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				customBackPressed()
			}

		})

	}

	/**
	 * The first state matches unchecked items and the second matches checked ones, so index 0 of
	 * each colour array is the normal colour and index 1 is the selected colour. Any null colour
	 * throws a NullPointerException because of the non-null assertions.
	 */
	private fun changeColorOfItemsOfNavView(
		navigationView: BottomNavigationView,
		iconColor: Int?,
		textColor: Int?,
		selectedIconColor: Int?,
		selectedTextColor: Int?
	) {

		val states = arrayOf(
			intArrayOf(-android.R.attr.state_checked),
			intArrayOf(android.R.attr.state_checked)
		)

		val iconColorStateList = ColorStateList(
			states,
			intArrayOf(
				iconColor!!,
				selectedIconColor!!,
			)
		)

		val textColorStateList = ColorStateList(
			states,
			intArrayOf(
				textColor!!,
				selectedTextColor!!,
			)
		)

		navigationView.itemIconTintList = iconColorStateList

		navigationView.setItemTextColor(textColorStateList)
	}

	/**
	 * Dismissal is disabled, so the user must pick one of the two buttons. Cancel performs no
	 * action.
	 */
	private fun openDialog(isDenied: Boolean) {
		DialogFragmentFactory.Builder(supportFragmentManager)
			.setDescription(getString(R.string.open_camera_settings_key))
			.setDialogType(DialogType.INFO_DIALOG).setTransparent(true)
			.setPositiveButtonText(getString(R.string.ok_key))
			.setNegativeButtonText(getString(R.string.cancel_key))
			.setCancelable(false)
			.setPositiveButtonClick {
				if (isDenied) {
					val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
					val uri = Uri.fromParts("package", packageName, null)
					intent.data = uri
					startActivity(intent)
				} else {
					ActivityCompat.requestPermissions(
						this,
						arrayOf(Manifest.permission.CAMERA),
						CAMERA_REQUEST_CODE
					)
				}
			}.build()
	}

	/**
	 * The first service of the IdPay model is passed as the initially selected item. It is null
	 * when the model or its list is missing or empty.
	 */
	private fun openIdPay() {
		val idpayServiceModel = payAndTransferViewModel.getIdPayServiceModel(this)
		openFragment(
			PaymentSearchFragment.newInstance(
				idpayServiceModel?.services?.firstOrNull(),
				idpayServiceModel
			),
			PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
		)
	}

	private fun openLoans() {
		openFragment(
			GroupsFragment.newInstance(GroupsFragment.GROUP_INDEX, GroupsFragment.GROUP_LOAN_INDEX),
			GroupsFragment.GROUP_FRAGMENT_TAG
		)
	}

	private fun openYandexPage() {
		openFragment(
			PaymentSearchFragment.newInstance(
				payAndTransferViewModel.getYandexServiceModel(this),
				payAndTransferViewModel.getTaxiServiceModel(this)
			),
			PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
		)
	}




	/**
	 * Closing a fragment follows the same path as the back button, including the exit confirmation
	 * when on a root fragment.
	 */
	override fun closeFragment() {
		customBackPressed()
	}

	override fun currentFragment(): Fragment? {
		return fragNavController.currentFrag
	}

	/**
	 * Setting selectedItemId makes BottomNavigationView call the selection listener, so this also
	 * switches the tab through switchTabCustom. Indexes outside 0..3 leave the selection
	 * unchanged.
	 */
	private fun setSelectTabIndex(selectedTabIndex: Int) {
		when (selectedTabIndex) {
			INDEX_HOME -> {
				binding.navigation.selectedItemId = R.id.navigation_home
			}
			INDEX_BANKING -> {
				binding.navigation.selectedItemId = R.id.navigation_banking
			}
			INDEX_HISTORY -> {
				binding.navigation.selectedItemId = R.id.navigation_history
			}
			INDEX_MORE -> {
				binding.navigation.selectedItemId = R.id.navigation_more
			}
			else -> {
				return
			}
		}
	}

	/**
	 * Tapping the already-active tab pops its stack back toward the root and then calls
	 * navigateToHome on the root fragment. The current fragment is read 200 ms later, so the
	 * lookup happens after the pops have had time to run. Tapping a different tab just switches
	 * stacks, keeping each stack's history.
	 */
	private fun switchTabCustom(index: Int) {
		if (fragNavController.currentStackIndex == index) {
			if ((fragNavController.currentStack?.size ?: 0) > 1) {
				fragNavController.popFragments(fragNavController.currentStack?.size ?: -1)
			}
			lifecycleScope.launch {
				delay(200)
				val rootFragment = fragNavController.currentFrag
				if (rootFragment is BaseFragment) {
					rootFragment.navigateToHome()
				}
			}
		} else {
			fragNavController.switchTab(index)
		}
	}

	/**
	 * On a root fragment, back asks for confirmation. The button labelled "yes" is the negative
	 * one, and it finishes the activity. Otherwise back pops one fragment, and the activity
	 * finishes if nothing could be popped.
	 */
	fun customBackPressed() {
		if (fragNavController.isRootFragment) {
			DialogFragmentFactory.Builder(supportFragmentManager)
				.setDescription(getString(R.string.are_you_sure_to_close_key))
				.setDialogType(DialogType.INFO_DIALOG).setTransparent(true)
				.setTitle(getString(R.string.hey_wait_alert_title_key))
				.setPositiveButtonText(getString(R.string.no_key))
				.setNegativeButtonText(getString(R.string.yes_key))
				.setCancelable(true)
				.setNegativeButtonClick {
					finish()
				}
				.setPositiveButtonClick {

				}
				.build()
		} else {
			if (!fragNavController.popFragment()) {
				finish()
			}
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		// Any permission result, not only the camera result, notifies the shared foreground
		// listener. An empty grantResults array leaves isDenied unchanged.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
		if (requestCode == CAMERA_REQUEST_CODE) {
			if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
				qrLauncherResult.launch(Intent(this, GeneralQrActivity::class.java))
				isDenied = false
			} else if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_DENIED) {
				isDenied = true
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// -1 means no tab is waiting to be restored. Example: on the More tab a language change
		// stores 3, the recreated activity switches to tab 3 here, and the value is reset to -1 so
		// later resumes do not switch again.
		if (currentStateIndex != -1) {
			switchTab(currentStateIndex)
			currentStateIndex = -1
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Saves the tab stacks into the bundle that initialize() later reads in onCreate.
		fragNavController.onSaveInstanceState(outState)
	}

	override fun onTabTransaction(fragment: Fragment?, index: Int) {

	}

	override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {

	}


	/**
	 * With createEager enabled, the controller asks for all four roots up front. The banking root
	 * resets its sections unless the intent sets NEED_TO_RESET_BANKING to false. Unknown indexes
	 * fall back to the home fragment.
	 */
	override fun getRootFragment(index: Int): Fragment {
		return when (index) {
			INDEX_HOME -> HomeFragment.newInstance()
			INDEX_BANKING -> BankingFragment.newInstance(
				needToRestSections = intent.getBooleanExtra(NEED_TO_RESET_BANKING, true)
			)
			INDEX_HISTORY -> TransactionFragment.newInstance()
			INDEX_MORE -> MoreFragment()
			else -> HomeFragment.newInstance()
		}
	}

	/**
	 * Must match the four INDEX_* constants used by getRootFragment and setSelectTabIndex.
	 */
	override fun getNumberOfRootFragments(): Int {
		return 4
	}

	/**
	 * handleUriInfo yields a pair of strings and an action. The first string is the payload and
	 * the second is extra data, such as a callback scheme or a service name. An empty payload ends
	 * the method, so no action is taken.
	 */
	fun handleQr(uri: Uri, isExternalQr: Boolean = true) {
        val (qrInfo, qrAction) = qrPaymentViewModel.handleUriInfo(uri)
		if (TextUtils.isEmpty(qrInfo.first)) return
		when (qrAction) {
			QrOpenAction.QR -> {
				openFragment(
					QrPaymentFragment.newInstance(qrInfo.first),
					QrPaymentFragment.QR_PAYMENT_FRAGMENT_TAG
				)
			}
			QrOpenAction.CL16_QR -> {
				callBackUrlScheme = qrInfo.second
                oneQrPaymentViewModel.checkOneQr(CheckOneQrPayment(qrInfo.first))
			}
			QrOpenAction.EXTERNAL_QR -> {
				openFragment(
                    QrExternalPaymentFragment.newInstance(qrInfo.first, isExternalQr),
					QrExternalPaymentFragment.QR_EXTERNAL_PAYMENT_FRAGMENT_TAG
				)
			}
			QrOpenAction.TRANSFER_QR -> {
				QrPaymentDataHandler(
					this
				).handlePaymentStartResult(qrInfo.first, "")
			}
			// Only the "ToIDPayAccount" service name is recognised. Any other name is ignored.
			QrOpenAction.OPEN_SERVICE -> {
				when (qrInfo.second) {
					"ToIDPayAccount" -> {
						openIdPay()
					}
				}
			}
			// A payload of "1" returns phone, member number and session id when the user already
			// has a member code. Without a member code, it starts addToCashBack behind a loader.
			// Any other payload returns phone and session id only. With no cached UserAccount
			// nothing happens.
			QrOpenAction.CASHBACK -> {
				val userData = UserAccount.instance
				if (qrInfo.first == "1") {
					if (userData != null) {
						if (!TextUtils.isEmpty(userData.memberCode)) {
							val intent = Intent()
							intent.putExtra("phone", userData.phone)
							intent.putExtra("memberNumber", userData.memberCode)
							intent.putExtra("sessionid", networkSystemManager.getSessionId())
							setResult(Activity.RESULT_OK, intent)
							finish()
							return
						}
						showLoader()
						userViewModel.addToCashBack(userData.phone ?: "")
					}
				} else {
					if (userData != null) {
						val intent = Intent()
						intent.putExtra("phone", userData.phone)
						intent.putExtra("sessionid", networkSystemManager.getSessionId())
						setResult(Activity.RESULT_OK, intent)
						finish()
					}
				}
			}
			else -> {
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Only request code 1231 forwards the child's result code and data to this activity's
		// caller and finishes. Every code still reaches the superclass.
		if (requestCode == 1231) {
			setResult(resultCode, data)
			finish()
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	fun unregisterSharedPreferences() {
		preferencesManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(
			sharedPreferencesListener
		)
	}

	/**
	 * The input is parsed as JSON. The "deep_link" key wins over "link", and a missing or
	 * unreadable value becomes "", which matches no case. Matched paths start a view model
	 * request, open an activity or push a fragment. The stored "appNotification" entry is removed
	 * after the dispatch whatever the path was.
	 */
	fun openDeepLink(deepLinkString: String) {
		if (TextUtils.isEmpty(deepLinkString)) return
		val jsonObject = JSONObject(deepLinkString)
		val deeplink = if (jsonObject.has("deep_link")) {
			try {
				jsonObject.get("deep_link") as String
			} catch (e: JSONException) {
				e.printStackTrace()
				""
			}
		} else if (jsonObject.has("link")) {
			try {
				jsonObject.get("link") as String
			} catch (e: JSONException) {
				e.printStackTrace()
				""
			}
		} else ""
		when (deeplink) {
			"/notifications" -> {
				val notificationId = jsonObject.getString("notificationId")
				notificationViewModel.getNotification(notificationId)
			}
			"/draw" -> {
				val intent = Intent(this, PrizeInfoActivity::class.java)
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
				startActivity(intent)
			}
			"/topup/Cashback" -> {

			}
			"/pay/RP/Violation" -> {
				val intent = Intent(this, ViolationsListActivity::class.java)
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
				startActivity(intent)
			}
			"/pay/Invoice" -> {

			}
			"/parking" -> {
				showLoader()
				val plateNumber =
					if (jsonObject.has("plateNumber")) jsonObject.get("plateNumber").toString() else ""
				val request = IdramServiceCheckRequestModel(
					mutableMapOf<String, Any>("CustomerId" to plateNumber),
					true,
					229
				)
				val mapFields = mutableMapOf("CustomerId" to PaymentFieldModel("CustomerId", plateNumber))
				// The result comes back through checkPaymentLiveData, whose observer stops this
				// loader.
				payAndTransferViewModel.checkPayment(
					request,
					mapFields,
					"parking_key",
					"checkItem",
					true
				)
			}
			"/yandexGo" -> {
				openYandexPage()
			}
			"my_loans" -> {
				openLoans()
			}
		}
		preferencesManager.remove("appNotification")
	}

	/**
	 * Pushes onto the current tab's stack, optionally clearing that stack first. State loss is
	 * allowed, so a push made while the activity is saving state does not throw. The replace and
	 * openIfExsist arguments do not affect the push.
	 */
	override fun openFragment(
		fragment: Fragment,
		tag: String,
		replace: Boolean,
		openIfExsist: Boolean,
		clearStack: Boolean
	) {
		if (clearStack) {
			fragNavController.clearStack(fragNavController.currentStackIndex)
		}
		val transaction =
			FragNavTransactionOptions.newBuilder().allowStateLoss(true)
				.build()
		fragNavController.pushFragment(fragment, transaction)
	}

	/**
	 * Takes the current tab's root fragment from the controller's list, clears the stack and
	 * pushes that fragment again.
	 */
	override fun openRootFragment() {
		val rootFragment = fragNavController.rootFragments?.get(fragNavController.currentStackIndex)
		fragNavController.clearStack(fragNavController.currentStackIndex)
		val transaction = FragNavTransactionOptions.newBuilder()
		fragNavController.pushFragment(rootFragment, transaction.build())
	}

	/**
	 * The actual switch happens through the navigation listener triggered by setSelectTabIndex.
	 */
	override fun switchTab(index: Int) {
		isForceSwitch = true
		setSelectTabIndex(index)
	}

	override fun recreateFragment(tag: String) {

	}



	// Only single-pointer touch events are dispatched
	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		if (ev == null || ev.pointerCount != 1) return false
		return super.dispatchTouchEvent(ev)
	}

	/**
	 * Returns 0 until the navigation view has been laid out.
	 */
	fun getBottomNavigationHeight(): Float {
		return binding.navigation.height.toFloat()
	}

	fun getQrButtonView(): View {
		return binding.mainFab
	}

	// Screens the home page opens.
	fun displayBanking() = switchTab(INDEX_BANKING)

	fun startBankingFragment() = switchTab(INDEX_BANKING)

	fun rocketLineFlow() = startActivity(Intent(this, am.imwallet.android.activity.banking.RocketLineActivity::class.java))

	fun displayNotificationsFragment() = startActivity(Intent(this, am.imwallet.android.activity.notification.NotificationActivity::class.java))

	fun displayUpdatePinFragment() = startActivity(Intent(this, am.imwallet.android.activity.personal.PinCodeManagementActivity::class.java))

	companion object {
		const val TAG_SELECTED_TAB = "selectedTabIndex"
		const val INDEX_HOME = 0
		const val INDEX_BANKING = 1
		const val INDEX_HISTORY = 2
		const val INDEX_MORE = 3
		const val NEED_TO_RESET_BANKING = "needToResetBanking"
		const val CAMERA_REQUEST_CODE = 1
		// Kept in the companion object so the value survives recreate(). It is written by the
		// language listener and consumed by onResume.
		var currentStateIndex = -1

		// Written in onCreate from the window size and shared statically, so they hold 0 until the
		// first onCreate runs.
		var SCREEN_WIDTH_SIZE = 0
		var SCREEN_HEIGHT_SIZE = 0

	}
}
