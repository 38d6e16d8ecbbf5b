/*
 * Drives the personal-information step of a loan, credit-line or rocket-line application, based on
 * the ApplyLoanType passed in the launching intent. setupView reads the intent extras, builds the
 * views and requests the client profile. The reply fills currentClientInfo, and initData then
 * either accepts the stored profile or shows the marital-status, education and family-size fields
 * for the user to complete. The Next button checks that the profile has a phone number and email,
 * may show a CES warning for LOAN, and gets a PIN before startLoanProcess runs. From there the
 * flow either asks for an SMS verification code or hands off to ApplyLoanActivity, whose result is
 * passed back to this activity's caller.
 */
package am.imwallet.android.activity.banking

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.payment_screen.data.ApplyLoanType
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.api.PersonalDataManager
import am.imwallet.android.data.RegionModel
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.banking.ApplyLoanClientInfo
import am.imwallet.android.data.banking.UserCesInfo
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.Helper
import am.imwallet.android.util.MinMaxFilter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

/**
 * Requests go out through apiManager, which createApiManager builds. Replies come back into
 * handleResponse and are handled by their numeric id.
 */
class ApplyLoanPersonalInfoActivity : ApiClient<BankClientApiManger>() {

	/**
	 * Intent keys shared with callers and with the activities started here. Some string values do
	 * not match their constant names, so code that builds intents must use the constants rather
	 * than literal strings.
	 */
	companion object {
		// extra names
		@JvmStatic
		val EXTRA_LOAN_INFO = "loaInfoExtra"
		@JvmStatic
		val EXTRA_LOAN_TYPE = "extraIsRocketLine"
		@JvmStatic
		val EXTRA_PAY_AMOUNT = "extraPayAmount"
		@JvmStatic
		val EXTRA_CREDIT_LINE_MASKED_NUMBER = "extraMaskedNumber"
		@JvmStatic
		val EXTRA_CREDIT_LINE_REPAYMENT_DATE = "extraRepaymentDate"
		@JvmStatic
		val EXTRA_INTEREST_RATE = "extraInterestRate"
		@JvmStatic
		val EXTRA_ROCKET_LINE_TYPE = "extraRocketLineType"
		@JvmStatic
		val EXTRA_ROCKET_LINE_PAY_AMOUNT = "extraRocketLinePayAmount"
		@JvmStatic
		val EXTRA_ROCKET_LINE_PROCESS_ID = "extraRocketLineProcessId"
		@JvmStatic
		val EXTRA_ACCOUNT_ID_OR_MEMBER_CODE = "extraAccountIdOrMemberCode"
	}

	/**
	 * Marks the ApplyLoanActivity launch so onActivityResult can forward its result and finish
	 * this screen.
	 */
	private val rocketLineRequestCode = 1234
	/**
	 * initData treats this education code like a missing one, so a profile holding "0" still has
	 * to fill in the personal fields.
	 */
	private val emptyEducationCode = "0"

	// extras
	private lateinit var processId: String
	/**
	 * Every extra is read in setupView with "" as the fallback, so these lateinit fields are
	 * always set once setupView has run.
	 */
	private lateinit var extraTotalAmount: String
	private lateinit var extraInterestRate: String
	private lateinit var extraRocketLinePayAmount: String
	private lateinit var extraRocketLineType: String
	private lateinit var extraAccountIdOrMemberCode: String
	private lateinit var extraRocketLineInfo: String
	private lateinit var extraMaskedNumber: String
	private lateinit var extraRepaymentDate: String
	/**
	 * setupView overwrites this with a cast of the EXTRA_LOAN_TYPE extra. A launch without that
	 * extra throws at the cast instead of keeping LOAN.
	 */
	private var applyLoanType: ApplyLoanType = ApplyLoanType.LOAN

	/**
	 * Set only by initData. When false, startLoanProcess first sends updateClientInfo with the
	 * chosen marital status, education and family size.
	 */
	private var isUserInfoCompleted = false
	/**
	 * Assigned only when a handleResponse reply with id 224 is parsed. initData and the Next
	 * button both read it.
	 */
	private lateinit var currentClientInfo: ApplyLoanClientInfo
	/**
	 * Filled by a reply with id 2003. While it is null, the CES warning in the LOAN branch is
	 * skipped.
	 */
	private var currentClientCesInfo: UserCesInfo? = null

	private lateinit var layMain: LinearLayout

	// Account Info
	private lateinit var txtUserMail: TextView
	private lateinit var txtUserPhone: TextView

	// personal information
	private lateinit var txtMaritalStatus: EditText
	private lateinit var txtNumberOfFamily: EditText
	private lateinit var txtEducation: EditText
	private lateinit var layPersonInfo: LinearLayout

	// lists
	private lateinit var educationList: ArrayList<RegionModel>
	/**
	 * Starts empty in setupView and grows as each response is parsed. Chooser positions index
	 * straight into this list, so the displayed names must keep the same order.
	 */
	private lateinit var maritalStatus: ArrayList<RegionModel>
	/**
	 * Set by a chooser pick or by setEducation or setMariTalStatus. enableButton checks
	 * isInitialized before it enables Next, because startLoanProcess reads both fields.
	 */
	private lateinit var lastSelectedEducation: RegionModel
	private lateinit var lastSelectedMaritalStatus: RegionModel

	// button next
	private lateinit var btnNext: Button

	/**
	 * Holds the most recently opened chooser so that closeFragment can remove that same instance.
	 */
	private lateinit var slideUpChooserFragment: SlideUpChooserFragment
	/**
	 * Takes "am", "ru" or any other value. The choosers and setters pick nameAM or nameRU for the
	 * first two and fall back to nameEN otherwise.
	 */
	private lateinit var language: String

	/**
	 * Removes the current chooser with a slide-down animation and then pops the back-stack entry
	 * that openChooserFragment added.
	 */
	private fun closeFragment() {
		val fragmentManager = supportFragmentManager
		val transaction = fragmentManager.beginTransaction()
		transaction.setCustomAnimations(
			R.anim.slide_in_down,
			R.anim.slide_out_down
		)
		transaction.remove(slideUpChooserFragment)
		transaction.commit()
		fragmentManager.popBackStack()
	}

	/**
	 * Next becomes active only when the family count is non-empty and both a marital status and an
	 * education have been chosen. For example, typing "3" before picking an education keeps the
	 * button inactive.
	 */
	private fun enableButton() {
		if (!TextUtils.isEmpty(txtNumberOfFamily.text) && this::lastSelectedEducation.isInitialized
			&& this::lastSelectedMaritalStatus.isInitialized
		) {
			btnNext.background = resources.getDrawable(R.drawable.cashback_button_bg_normal)
			btnNext.isEnabled = true
		} else {
			btnNext.background = resources.getDrawable(R.drawable.button_background_inactive)
			btnNext.isEnabled = false
		}
	}

	@SuppressLint("StringFormatMatches")
	private fun initAction() {
		// Runs only when the button is enabled. Without both a phone number and an email on file,
		// the user is sent to MainActivity with tab index 1 instead of continuing.
		btnNext.setOnClickListener {
			if (!TextUtils.isEmpty(currentClientInfo.mobileNumber) &&
				!TextUtils.isEmpty(currentClientInfo.email)
			) {
				when (applyLoanType) {
					ApplyLoanType.LOAN -> {
						// Removes commas from the CES value, parses it and subtracts cedValue. For
						// example, "1,250.5" minus 1000.0 gives 250.5. A null anywhere in the
						// chain leaves the result null.
						val cesCheckResult = currentClientCesInfo?.userDahkInfo?.value
							?.replace(",", "")?.toDouble()?.minus(
								currentClientCesInfo?.cedValue!!
							)
						// The confirm dialog appears only when the config flag is on and the
						// difference is positive. Both outcomes then take the same PIN step:
						// startPaymentAuthentication, or the saved PIN passed straight to
						// onPinConfirmed.
						if (Helper.getApplicationConfig(this).isCesCheckedEnabled && null != cesCheckResult && cesCheckResult > 0.0) {
							showConfirmDialog(
								"",
								resources.getString(
									R.string.dahk_message_key,
									currentClientCesInfo?.userDahkInfo?.value?.toString(),
									currentClientCesInfo?.userDahkInfo?.currency,
									Helper.getFormattedValue(cesCheckResult),
									currentClientCesInfo?.userDahkInfo?.currency
								),
								resources.getString(
									R.string.continue_key
								),
								resources.getString(
									R.string.cancel_key
								)
							) { _, _ ->
								if (isPayWithPinEnabled()) {
									startPaymentAuthentication()
								} else {
									onPinConfirmed(getSavedPin())
								}
							}
						} else {
							if (isPayWithPinEnabled()) {
								startPaymentAuthentication()
							} else {
								onPinConfirmed(getSavedPin())
							}
						}
					}
					// CREDIT_LINE and ROCKET_LINE skip the CES check and go directly to the PIN
					// step.
					ApplyLoanType.CREDIT_LINE -> {
						if (isPayWithPinEnabled()) {
							startPaymentAuthentication()
						} else {
							onPinConfirmed(getSavedPin())
						}
					}
					ApplyLoanType.ROCKET_LINE -> {
						if (isPayWithPinEnabled()) {
							startPaymentAuthentication()
						} else {
							onPinConfirmed(getSavedPin())
						}
					}
				}
			} else {
				showInfoAlert(
					getString(
						R.string.empty_email_mobile_error_message_key
					)
				) {
					val intent = Intent(this, MainActivity::class.java)
					intent.putExtra("selectedTabIndex", 1)
					dismissProgressDialog()
					startActivity(intent)
				}
			}
		}
		// Builds the display names in the same order as maritalStatus, so the position the chooser
		// returns selects the matching model.
		txtMaritalStatus.setOnClickListener {
			val listOfChoose = ArrayList<String>()
			for (i in maritalStatus.indices) {
				listOfChoose.add(
					when (language) {
						"am" -> {
							maritalStatus[i].nameAM
						}
						"ru" -> {
							maritalStatus[i].nameRU
						}
						else -> {
							maritalStatus[i].nameEN
						}
					}
				)
			}
			openChooserFragment(listOfChoose, object : SlideUpBaseFragment.OnActionListener {
				// Stores the model, shows its label, re-checks whether Next can be enabled, and
				// then dismisses the chooser.
				override fun onItemsChoose(pos: Int) {
					lastSelectedMaritalStatus = maritalStatus[pos]
					txtMaritalStatus.setText(listOfChoose[pos])
					enableButton()
					closeFragment()
				}
			})
		}
		// Works the same way as the marital-status chooser, but over educationList.
		txtEducation.setOnClickListener {
			val listOfChoose = ArrayList<String>()
			for (i in educationList.indices) {
				listOfChoose.add(
					when (language) {
						"am" -> {
							educationList[i].nameAM
						}
						"ru" -> {
							educationList[i].nameRU
						}
						else -> {
							educationList[i].nameEN
						}
					}
				)
			}
			openChooserFragment(listOfChoose, object : SlideUpBaseFragment.OnActionListener {
				override fun onItemsChoose(pos: Int) {
					lastSelectedEducation = educationList[pos]
					txtEducation.setText(listOfChoose[pos])
					enableButton()
					closeFragment()
				}
			})
		}
		// Re-evaluates the Next button after every edit, so clearing the family count disables it
		// again.
		txtNumberOfFamily.addTextChangedListener(object: TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable) {
				enableButton()
			}
		})
	}

	private fun initData() {
		txtUserPhone.text = currentClientInfo.mobileNumber
		txtUserMail.text = currentClientInfo.email
		// The profile counts as incomplete if marital status, education or family size is empty,
		// or if the education code equals emptyEducationCode.
		when {
			TextUtils.isEmpty(currentClientInfo.maritalStatusCode) || TextUtils.isEmpty(
				currentClientInfo.educationCode
			)
					|| TextUtils.isEmpty(
				currentClientInfo.familyMembers
			) || emptyEducationCode == currentClientInfo.educationCode -> {
				layPersonInfo.visibility = View.VISIBLE
				isUserInfoCompleted = false
				// A family size already on file is pre-filled. The two list requests that follow
				// fill the choosers and can pre-select the stored codes.
				if (!TextUtils.isEmpty(currentClientInfo.familyMembers))
					txtNumberOfFamily.setText(currentClientInfo.familyMembers)
				apiManager.getMaritalStatusInfo(Helper.getAuthToken(this))
				apiManager.getEducationInfo(Helper.getAuthToken(this))
			}
			else -> {
				// The profile is complete, so the personal fields stay hidden and Next is enabled
				// directly. updateClientInfo will be skipped later.
				layPersonInfo.visibility = View.GONE
				btnNext.background =
					resources.getDrawable(R.drawable.cashback_button_bg_normal)
				btnNext.isEnabled = true
				isUserInfoCompleted = true
				dismissProgressDialog()
			}
		}
		// The main layout is shown whichever branch ran.
		layMain.visibility = View.VISIBLE
	}

	private fun initView() {
		layMain = findViewById(R.id.lay_main)

		txtUserMail = findViewById(R.id.txt_user_email)
		txtUserPhone = findViewById(R.id.txt_user_phone)

		txtMaritalStatus = findViewById(R.id.txt_marital_status)
		txtNumberOfFamily = findViewById(R.id.txt_family_number)
		txtEducation = findViewById(R.id.txt_education)
		layPersonInfo = findViewById(R.id.lay_personal_information)

		btnNext = findViewById(R.id.btn_next)
		// Next starts disabled. Only initData and enableButton enable it.
		btnNext.isEnabled = false
		// Attaches a MinMaxFilter with bounds 0.0 and 99.0 to the family count field.
		txtNumberOfFamily.filters = arrayOf(MinMaxFilter(0.0, 99.0))
		findViewById<ImageView>(R.id.btn_back).setOnClickListener {
			onBackPressed()
		}
		val txtTitle = findViewById<AppCompatTextView>(R.id.txt_title)
		txtTitle.text = when (applyLoanType) {
			ApplyLoanType.LOAN -> {
				getString(R.string.apply_for_loan_key)
			}
			ApplyLoanType.CREDIT_LINE -> {
				getString(R.string.apply_for_credit_line_title_key)
			}
			ApplyLoanType.ROCKET_LINE -> {
				getString(R.string.rocket_line_application_view_title_key)
			}
		}

		// for CES check
		if (Helper.getApplicationConfig(this).isCesCheckedEnabled) {
			PersonalDataManager(this, this)
				.checkKDAHK(Helper.getAuthToken(this), "ROCKET_LOAN")
		}

		initAction()
	}

	/**
	 * Adds a new chooser into frame_container with a slide-up animation and puts it on the back
	 * stack under "suff". Its listener receives the chosen position.
	 */
	private fun openChooserFragment(
		listOfChoose: ArrayList<String>,
		onActionListener: SlideUpBaseFragment.OnActionListener
	) {
		val transaction = supportFragmentManager.beginTransaction()
		transaction.setCustomAnimations(
			R.anim.slide_in_up,
			R.anim.slide_out_up
		)
		slideUpChooserFragment = SlideUpChooserFragment.newInstance(
			getString(R.string.education_key),
			"",
			listOfChoose,
			false
		)
		slideUpChooserFragment.onActionListener =
			onActionListener
		transaction.add(R.id.frame_container, slideUpChooserFragment)
		transaction.addToBackStack("suff")
		transaction.commit()
	}

	/**
	 * Finds the education whose numid equals the stored code and shows its localized name. If
	 * nothing matches, the field stays empty and lastSelectedEducation stays uninitialized.
	 */
	private fun setEducation() {
		val educationCode = currentClientInfo.educationCode
		for (i in educationList.indices) {
			if (educationCode == educationList[i].numid) {
				txtEducation.setText(
					when (language) {
						"am" -> {
							educationList[i].nameAM
						}
						"ru" -> {
							educationList[i].nameRU
						}
						else -> {
							educationList[i].nameEN
						}
					}
				)
				lastSelectedEducation = educationList[i]
				break
			}
		}
	}

	/**
	 * Works the same way as setEducation, but matches maritalStatusCode against charid.
	 */
	private fun setMariTalStatus() {
		val maritalStatusCode = currentClientInfo.maritalStatusCode
		for (i in maritalStatus.indices) {
			if (maritalStatusCode == maritalStatus[i].charid) {
				txtMaritalStatus.setText(
					when (language) {
						"am" -> {
							maritalStatus[i].nameAM
						}
						"ru" -> {
							maritalStatus[i].nameRU
						}
						else -> {
							maritalStatus[i].nameEN
						}
					}
				)
				lastSelectedMaritalStatus = maritalStatus[i]
				break
			}
		}
	}

	/**
	 * The PIN reaches this point only after onPinConfirmed has rejected an empty value.
	 */
	private fun startLoanProcess(pin: String?) {
		if (!isUserInfoCompleted) {
			// Reads both lastSelected fields. They are set whenever the incomplete profile's Next
			// button was enabled through enableButton.
			apiManager.updateClientInfo(
				lastSelectedMaritalStatus.charid,
				lastSelectedEducation.numid,
				txtNumberOfFamily.text.toString(),
				pin,
				Helper.getAuthToken(this)
			)
		}
		when (applyLoanType) {
			// LOAN and CREDIT_LINE differ only in the type value they send. The reply with id 239
			// opens the SMS verification screen.
			ApplyLoanType.LOAN -> {
				// send request to get verification code
				showProgressDialog()
				apiManager.sendVerificationCode(
					BankClientApiManger.SEND_VERIFICATION_CODE_SMS,
					Helper.getAuthToken(this),
					ApplyLoanType.LOAN.value,
					pin
				)
			}
			ApplyLoanType.CREDIT_LINE -> {
				// send request to get verification code
				showProgressDialog()
				apiManager.sendVerificationCode(
					BankClientApiManger.SEND_VERIFICATION_CODE_SMS,
					Helper.getAuthToken(this),
					ApplyLoanType.CREDIT_LINE.value,
					pin
				)
			}
			// Passes the loan info, amount and type on to ApplyLoanActivity with an empty process
			// id. The result comes back through rocketLineRequestCode.
			ApplyLoanType.ROCKET_LINE -> {
				// go to rocket line process
				val intent = Intent(this, ApplyLoanActivity::class.java)
				intent.putExtra(ApplyLoanActivity.EXTRA_LOAN_INFO, extraRocketLineInfo)
				intent.putExtra(ApplyLoanActivity.EXTRA_LOAN_PROCESS_ID, "")
				intent.putExtra(EXTRA_LOAN_TYPE, applyLoanType)
				intent.putExtra(EXTRA_PAY_AMOUNT, extraTotalAmount)
				intent.putExtra(EXTRA_ROCKET_LINE_TYPE, extraRocketLineType)
				dismissProgressDialog()
				startActivityForResult(intent, rocketLineRequestCode)
			}
		}
	}

	override fun onPinConfirmed(pin: String?) {
		if (!Helper.isEmpty(pin)) {
			startLoanProcess(pin)
		}
	}

	/**
	 * A successful PIN screen feeds its PIN into onPinConfirmed. A result for
	 * rocketLineRequestCode is passed to the caller unchanged (OK or CANCELED with the same data)
	 * and closes this screen. Other results, including a cancelled PIN screen, do nothing.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == ConfirmPinActivity.REQUEST_CODE && resultCode == RESULT_OK) {
			onPinConfirmed(data!!.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY))
		} else {
			if (requestCode == rocketLineRequestCode) {
				if (resultCode == RESULT_OK)
					setResult(RESULT_OK, data)
				else
					setResult(RESULT_CANCELED, data)
				finish()
			}
		}
	}

	@Throws(JSONException::class)
	override fun handleResponse(id: Int, response: JSONObject?) {
		when (id) {
			// Adds each entry of the "Result" array to educationList and pre-selects the stored
			// education code when there is one.
			206 -> {
				val gson = Gson()
				val education = response!!.optJSONArray("Result")
				if (null != education) {
					for (i in 0 until education.length()) {
						educationList.add(
							gson.fromJson(education.getJSONObject(i).toString(), RegionModel::class.java)
						)
					}
					if (!TextUtils.isEmpty(currentClientInfo.educationCode)) {
						setEducation()
					}
				}
				// Sorting by numid happens after setEducation has run, so only the order shown in
				// the chooser changes. The selected model stays the same.
				if (educationList.size > 1) {
					educationList.sortBy { it.numid }
				}
				dismissProgressDialog()
			}
			205 -> {
				val gson = Gson()
				val maritalStatus = response!!.optJSONArray("Result")
				if (null != maritalStatus) {
					for (i in 0 until maritalStatus.length()) {
						this.maritalStatus.add(
							gson.fromJson(maritalStatus.getJSONObject(i).toString(), RegionModel::class.java)
						)
					}
					if (!TextUtils.isEmpty(currentClientInfo.maritalStatusCode)) {
						setMariTalStatus()
					}
				}
				dismissProgressDialog()
			}
			// A missing "Result" object gives Gson a null string, and initData then reads the
			// fields of whatever Gson returns.
			224 -> {
				val gson = Gson()
				currentClientInfo = gson.fromJson(response!!.optJSONObject("Result")?.toString(), ApplyLoanClientInfo::class.java)
				initData()
			}
			// Opens SMS verification with the phone number from the reply. The source type is
			// chosen by applyLoanType, and CREDIT_LINE also passes the masked number and repayment
			// date. ROCKET_LINE adds no extras.
			239 -> {
				val intent = Intent(this, VerifySmsCodeActivity::class.java)
				intent.putExtra("extraUserPhone", response?.getString("Phone"))
				when(applyLoanType) {
					ApplyLoanType.LOAN -> {
						intent.putExtra("openVerifySource", VerifyCodeOpenType.ROCKET_LOAN)
					}
					ApplyLoanType.CREDIT_LINE -> {
						intent.putExtra("openVerifySource", VerifyCodeOpenType.CREDIT_LINE)
						intent.putExtra("extraHelperInfo", extraMaskedNumber)
						intent.putExtra(EXTRA_CREDIT_LINE_REPAYMENT_DATE, extraRepaymentDate)
					}
					ApplyLoanType.ROCKET_LINE -> {

					}
				}
				dismissProgressDialog()
				startActivity(intent)
			}
			// Stores the parsed CES data, which the LOAN branch of the Next button reads on the
			// next click.
			2003 -> {
				response!!.optInt("OpCode")
				val gson = Gson()
				currentClientCesInfo = gson.fromJson(
					response.optJSONObject("Result")?.toString(),
					UserCesInfo::class.java
				)
			}
			// OpCode 0 ends the handling. OpCode 166 shows the error, then goes to MainActivity
			// with tab index 0 and finishes the whole task.
			238 -> {
				val responseCode = response!!.optInt("OpCode")
				if (responseCode == 0) {
					response.getJSONObject("Result")
				} else {
					if (responseCode == 166) {
						dismissProgressDialog()
						showErrorAlert(response.optString("OpDesc")) {
							val intent = Intent(this, MainActivity::class.java)
							intent.putExtra("selectedTabIndex", 0)
							dismissProgressDialog()
							startActivity(intent)
							finishAffinity()
						}
					} else {
						// repeat request after 5 sec
						Handler().postDelayed(
							{
								val authToken = Helper.getAuthToken(this)
								apiManager.getRocketLineProcess(
									authToken,
									processId,
									extraAccountIdOrMemberCode,
									extraTotalAmount,
									extraRocketLineType,
									extraInterestRate
								)
							},
							5000
						)
					}
				}
			}
		}
	}

	override fun setupView(): Boolean {
		setContentView(R.layout.activity_apply_loan_personal_info)
		window.statusBarColor = getColor(R.color.black_3)

		// Turns the stored "hy" setting into "am" so that the when branches choose nameAM.
		language = UserSettings(this).language.run {
			if ("hy" == this) {
				"am"
			} else {
				this
			}
		}
		applyLoanType = intent.getSerializableExtra(EXTRA_LOAN_TYPE) as ApplyLoanType
		processId = intent.getStringExtra(EXTRA_ROCKET_LINE_PROCESS_ID) ?: ""
		extraTotalAmount = intent.getStringExtra(EXTRA_PAY_AMOUNT) ?: ""
		extraInterestRate = intent.getStringExtra(EXTRA_INTEREST_RATE) ?: ""
		extraRocketLinePayAmount = intent.getStringExtra(EXTRA_ROCKET_LINE_PAY_AMOUNT) ?: ""
		extraRocketLineType = intent.getStringExtra(EXTRA_ROCKET_LINE_TYPE) ?: ""
		extraAccountIdOrMemberCode = intent.getStringExtra(EXTRA_ACCOUNT_ID_OR_MEMBER_CODE) ?: ""
		extraRocketLineInfo = intent.getStringExtra(EXTRA_LOAN_INFO) ?: ""
		extraMaskedNumber = intent.getStringExtra(EXTRA_CREDIT_LINE_MASKED_NUMBER) ?: ""
		extraRepaymentDate = intent.getStringExtra(EXTRA_CREDIT_LINE_REPAYMENT_DATE) ?: ""
		// Created before initView so that the choosers and the response handlers always have a
		// list to use.
		educationList = ArrayList()
		maritalStatus = ArrayList()
		initView()
		// The progress dialog stays up until initData dismisses it or a list reply arrives.
		showProgressDialog()
		apiManager.getClientInfo(Helper.getAuthToken(this))
		return true
	}

	override fun createApiManager(): BankClientApiManger {
		return BankClientApiManger(this, this)
	}
}
