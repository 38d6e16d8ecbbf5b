/*
 * Shows the form for one institution, turns the entered values into a payer name, a note and an
 * account, then fetches the fee rules and opens the payment screen. setupView takes the service
 * and fee type from the intent, loads the field list for the service's type from the asset of that
 * fee type and builds TuitionFeeLayout with callbacks. Branch and purpose taps open a slide-up
 * chooser whose pick is written back into the layout. The Next callback runs onNext, which fills
 * customerName, comments and bankAccount and sends the check; handleResponse reads those same
 * fields, so they hold what the last onNext set.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import am.idram.library.service_new.data.EducationBranch
import am.idram.library.service_new.data.EducationPurpose
import am.idram.library.service_new.data.EducationService
import am.idram.library.util.CONDOMINIUM_SERVICE_JSON_NAME
import am.idram.library.util.EDUCATION_SERVICE_ID
import am.idram.library.util.EDUCATION_SERVICE_JSON_NAME
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.payment.EducationServiceDetails
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.ServiceCommissionModel
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.Helper
import android.content.Intent
import com.google.gson.Gson

import org.json.JSONObject

class TuitionFeeActivity : ApiClient<PaymentApiManager>(), OpenChooser {
    /**
     * The chosen institution; when the extra is missing it stays null and the branch and purpose
     * lists are empty.
     */
    private var service: EducationService? = null
    private var feeType: FeeTypes = FeeTypes.TUITION
    private var tuitionFeeLayout: TuitionFeeLayout? = null
    /** Who pays, what the payment says, and the institution's account it goes to, from the form. */
    private var customerName = ""
    private var comments = ""
    private var bankAccount: String? = null

    override fun setupView(): Boolean {
        service = intent.getParcelableExtra("education_service_key")
        // The safe cast falls back to TUITION when the extra is missing or of another type.
        feeType = intent.getSerializableExtra("extraServiceType") as? FeeTypes ?: FeeTypes.TUITION
        val current = service
        // The fields of each kind of institution are listed in the asset of its fee type.
        val model = getFieldListByType(
            current?.typeId,
            if (feeType == FeeTypes.CONDOMINIUM) CONDOMINIUM_SERVICE_JSON_NAME else EDUCATION_SERVICE_JSON_NAME
        )
        // The layout reports errors through onShowError; when serviceHasError is true, dismissing
        // the alert closes this screen.
        tuitionFeeLayout = TuitionFeeLayout(
            this,
            current?.branches,
            current?.purposes,
            null,
            model,
            onShowError = { message, serviceHasError ->
                if (serviceHasError) showErrorAlert(message) { finish() } else showErrorAlert(message)
            },
            onBranchClick = { title ->
                openChooserPage(ArrayList(current?.branches.orEmpty().map { it.branch.orEmpty() }), false, title)
            },
            onPurposeClick = { title ->
                openChooserPage(ArrayList(current?.purposes.orEmpty().map { it.purpose.orEmpty() }), true, title)
            },
            additionalInfoCount = current?.additionalInfo?.length ?: 0,
            onNextClick = { savedKeysMap, tuitionFields, branch, purpose ->
                onNext(savedKeysMap, tuitionFields, branch, purpose)
            }
        )
        setContentView(tuitionFeeLayout)
        return true
    }

    /**
     * The first field in payment order names the payer; the others, the branch, the purpose and
     * the institution's additional info make up the comments.
     */
    private fun onNext(
        savedKeysMap: HashMap<String, String>,
        tuitionFields: ArrayList<TuitionFieldModel>?,
        branch: EducationBranch?,
        purpose: EducationPurpose?
    ) {
        // Example: fields with paymentOrderId 2 holding "G" and 1 holding "P", plus a blank one,
        // give ["P", "G"]. Blank or unsaved values are dropped before the first is taken, so the
        // payer name is the first non-blank field in order. A null saveKey is looked up as an
        // empty key.
        val values = tuitionFields.orEmpty().sortedBy { it.paymentOrderId }
            .mapNotNull { savedKeysMap[it.saveKey ?: ""]?.takeIf { value -> value.isNotBlank() } }
        customerName = values.firstOrNull().orEmpty()
        // The order is additional info, the remaining values, branch name, purpose name, joined by
        // ", "; e.g. info "X", values ["P", "G"], branch "North" and no purpose give "X, G,
        // North". Blank info and null names are left out.
        comments = (listOfNotNull(service?.additionalInfo?.takeIf { it.isNotBlank() }) + values.drop(1) +
                listOfNotNull(branch?.branch, purpose?.purpose)).joinToString(", ")
        // The branch's account wins over the purpose's; an empty string counts as none, and null
        // lets the payment screen use the service's own account.
        bankAccount = branch?.bankAccount?.takeIf { it.isNotEmpty() }
            ?: purpose?.bankAccount?.takeIf { it.isNotEmpty() }
        // The dialog is dismissed in handleResponse when the answer to request 126 arrives.
        showProgressDialog()
        // The fee rules and limits of the payment.
        apiManager.educationServiceCheck(EDUCATION_SERVICE_ID, null, Helper.getAuthToken(this))
    }

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        // Other ids and a null response are ignored, so no payment screen opens.
        if (id == 126 && response != null) {
            dismissProgressDialog()
            // The whole answer is mapped onto ServiceCommissionModel, whose limits and fee tiers
            // the payment screen uses.
            val commission = Gson().fromJson(response.toString(), ServiceCommissionModel::class.java)
            // The payment screen reads each value under the same key, including "extraServiceType"
            // for the fee type.
            startActivity(
                Intent(this, TuitionFeePaymentActivity::class.java)
                    .putExtra(EducationServiceDetails.BUNDLE_SERVICE_INFO, service)
                    .putExtra(EducationServiceDetails.EXTRA_SERVICE, commission)
                    .putExtra(EducationServiceDetails.EXTRA_CUSTOMER_NAME, customerName)
                    .putExtra(EducationServiceDetails.EXTRA_COMMENTS, comments)
                    .putExtra(TuitionFeePaymentActivity.EXTRA_BANK_ACCOUNT, bankAccount)
                    .putExtra("extraServiceType", feeType)
            )
        }
    }

    override fun openChooserPage(list: ArrayList<String>, isPurpose: Boolean, title: String) {
        Helper.hideKeyboard(this)
        // The title is tried as a string resource name and used as given if none matches; the last
        // argument is true only for lists of more than five items.
        val fragment = SlideUpChooserFragment.newInstance(getStringByIdName(title).ifEmpty { title }, "", list, list.size > 5)
        fragment.onActionListener = object : SlideUpBaseFragment.OnActionListener {
            override fun onItemsChoose(pos: Int) {
                // pos indexes the same list that was shown, which holds names only, so the layout
                // gets a name, and a null name arrives as an empty string.
                if (isPurpose) tuitionFeeLayout?.setPurposeName(list[pos]) else tuitionFeeLayout?.setBranchName(list[pos])
                // The sheet was added to the back stack, so going back removes it.
                onBackPressed()
            }
        }
        // The sheet is added over the whole content view rather than replacing it.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(am.imwallet.android.R.anim.slide_in_up, am.imwallet.android.R.anim.slide_out_up)
            .add(android.R.id.content, fragment)
            .addToBackStack("tuition_chooser")
            .commit()
    }


}
