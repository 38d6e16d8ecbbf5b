/*
 * Shows the receipt for one transaction and lets the user share it as an image. The arguments
 * bundle built by newInstance is read in onCreate, and onCreateView then picks one of three
 * layouts: a web receipt loaded into a WebView, a combo layout filled once the shared view model
 * delivers combo data, or a bank details layout filled straight from the model. The share button
 * draws the main layout into a PNG in app-specific external storage and opens a chooser, with an
 * overlay shown until the fragment resumes. onDestroy clears the shared combo LiveData and
 * reapplies the stored night mode.
 */
package am.idram.library.transactions.fragments

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentTransactionReciptBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.settings.data.AppMode
import am.idram.library.transactions.adapter.ComboPaymentSourceAdapter
import am.idram.library.transactions.data.CardTransactionTypeEnum
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.data.TransactionTypeEnum
import am.idram.library.transactions.data.TransactionTypeIdEnum
import am.idram.library.transactions.data.responsemodel.ComboPaymentSource
import am.idram.library.transactions.data.responsemodel.ComboTransactionResponseModel
import am.idram.library.transactions.data.responsemodel.TransactionHistoryResponseModel
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.idram.library.util.ForegroundBase
import am.idram.library.util.PreferencesManager
import am.idram.library.util.changeColorOfBgWithGradient
import am.idram.library.util.checkAndRequestPermission
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.dpToPx
import am.idram.library.util.formattedDateType
import am.idram.library.util.hide
import am.idram.library.util.show

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf

import com.bumptech.glide.Glide

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment depends on the lifecycle order: onCreate fills transactionModel and openTypeEnum
 * before onCreateView reads them, and the LiveData observers use views that exist only after
 * onCreateView.
 */
class TransactionDetailsFragment : BaseFragment() {

    private lateinit var binding: FragmentTransactionReciptBinding
    private lateinit var openTypeEnum: TransactionOpenTypeEnum
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private var screenShotView: View? = null
    private lateinit var toolbar: ToolbarBinding
    private var transactionModel: TransactionHistoryResponseModel? = null
    private val userViewModel: UserViewModel by viewModel()
    /**
     * This view model is shared with the host activity, so its LiveData outlives this fragment,
     * and onDestroy has to clear the combo result.
     */
    private val transactionViewModel: TransactionViewModel by sharedViewModel()
    /**
     * Empty when no account id was passed, as for nested combo screens; the bank layout then falls
     * back to the debit or credit account from the model.
     */
    private var accountId: String = ""
    private val preferencesManager: PreferencesManager by inject()

    /**
     * Lazy, so a single adapter is kept and its transactionTypeImg can be set before rows are
     * bound; row taps open a nested receipt.
     */
    private val comboTransactionAdapter: ComboPaymentSourceAdapter by lazy {
        ComboPaymentSourceAdapter(::onComboTransactionItemClick)
    }

    companion object {
        @JvmStatic
        val TRANSACTION_DETAILS_FRAGMENT_TAG = "transactionDetailsFragmentTag"

        private val EXTRA_TRANSACTION_ITEM = "transactionItemExtra"
        private val EXTRA_OPEN_TYPE = "open_type_extra"

        @JvmStatic val ACCOUNT_ID = "accountId"

        @JvmStatic val JUNIOR_ACCOUNT_ID = "JunioraccountId"

        /**
         * Every argument has a default, so newInstance(transactionResponseModel = model) gives
         * empty account ids and the "ALL_TRANSACTIONS" open type.
         */
        @JvmStatic
        fun newInstance(
            accountId: String? = "",
            juniorAccountId: String? = "",
            transactionResponseModel: TransactionHistoryResponseModel? = null,
            openType: String = "ALL_TRANSACTIONS"
        ) = TransactionDetailsFragment().apply {
            arguments =
                bundleOf(
                    ACCOUNT_ID to accountId,
                    JUNIOR_ACCOUNT_ID to juniorAccountId,
                    EXTRA_TRANSACTION_ITEM to transactionResponseModel,
                    EXTRA_OPEN_TYPE to openType
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTransactionReciptBinding.inflate(layoutInflater)
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        // The launcher must be registered before the fragment starts, which is why it is set up
        // here; a denied permission does nothing, and the overlay stays up until the next
        // onResume.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) takeScreenshotOfView(binding.mainLay)
            }
        toolbar.titleTv.text = getString(R.string.transaction_receipt_key)
        toolbar.toolbarImg2.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_nb_share)
        )
        toolbar.backImg.setOnClickListener { requireActivity().onBackPressed() }
        transactionModel?.let {
            // Fuel transactions leave the amount blank here; initComboTransactionLayout later
            // fills it with displayInfo.
            binding.transactionAmount.text = if (!it.isFuelTransaction) it.transactionAmount else ""
            // transactionTypeImg holds a drawable resource id as a string; a bad value makes toInt
            // or getDrawable throw, and the catch turns that into no image.
            val drawable =
                try {
                    it.transactionTypeImg?.let { resId ->
                        binding.root.resources.getDrawable(resId.toInt())
                    }
                } catch (ex: Exception) {
                    null
                }
            // The four logo views follow from two flags; for example a GIFT_BONUS transaction that
            // is not fuel hides idPlusLogo, idramLogoImg and mainLogo, and shows only
            // idPlusSingleLogo.
            binding.idPlusLogo.visibility =
                if (
                    it.transactionTypeIdEnum != TransactionTypeIdEnum.COMBO &&
                        !it.isFuelTransaction
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.idramLogoImg.visibility =
                if (binding.idPlusLogo.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.mainLogo.visibility =
                if (
                    binding.idPlusLogo.visibility == View.VISIBLE ||
                        it.transactionTypeIdEnum == TransactionTypeIdEnum.GIFT_BONUS
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.idPlusSingleLogo.visibility =
                if (it.transactionTypeIdEnum != TransactionTypeIdEnum.GIFT_BONUS) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.transactionTypeImg.setImageDrawable(drawable)
            // The status icon is looked up only when a type image is present; if the lookup fails
            // or returns null, the view keeps its current image.
            val statusDrawable: Drawable? =
                try {
                    it.transactionTypeImg?.let { _ ->
                        ContextCompat.getDrawable(requireContext(), it.transactionStatusImg)
                    }
                } catch (ex: Exception) {
                    null
                }
            statusDrawable?.let { binding.transactionStatusImg.setImageDrawable(it) }
            // The date passes through formattedDateType with the patterns "dd/MM/yyyy HH:mm" and
            // "dd.MM.yy", and the time is added after a comma only when it is not empty; the bank
            // branch below replaces this text with the status alone.
            binding.transactionStatusTv.text =
                getString(it.transactionStatus.value) +
                    " " +
                    formattedDateType(
                        it.transactionDate ?: "",
                        "dd/MM/yyyy HH:mm",
                        "dd.MM.yy"
                    ) +
                    if (it.transactionTime.isEmpty()) "" else ", ${it.transactionTime}"
            if (openTypeEnum == TransactionOpenTypeEnum.JUNIOR_TRANSACTION) {
                binding.mainLogo.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_logo_main_junior_horizontal)
                )
            }

            // The branches are checked in order, and the share button is shown only in these
            // three. An outgoing Idram transfer with no type id or a regular one gets the web
            // receipt; combo, gift bonus and fuel get the combo layout; isIdr == false gets the
            // bank layout. Anything else, including isIdr == null for a regular transaction, fills
            // no layout.
            if (
                it.isIdr == true &&
                    TransactionTypeEnum.fromType(it.type ?: "") == TransactionTypeEnum.TYPE_OUT &&
                    (it.transactionTypeIdEnum == TransactionTypeIdEnum.NONE ||
                        it.transactionTypeIdEnum == TransactionTypeIdEnum.REGULAR)
            ) {
                // setup for image
                toolbar.toolbarImg2Layout.show()
                loadImage(
                    transactionViewModel.getUrl(it.id ?: "", arguments?.getString(JUNIOR_ACCOUNT_ID)),
                    it
                )
            } else if (
                it.transactionTypeIdEnum == TransactionTypeIdEnum.COMBO ||
                    it.transactionTypeIdEnum == TransactionTypeIdEnum.GIFT_BONUS ||
                    it.isFuelTransaction
            ) {
                // get combo data and setup
                toolbar.toolbarImg2Layout.show()
                screenShotView = binding.comboTransactionLayout.root
                // The result arrives through the comboTransactionsLiveData observer registered in
                // onCreate, which calls initComboTransactionLayout.
                transactionViewModel.getComboTransactions(it.id ?: "")
            } else if (it.isIdr == false) {
                binding.mainLogo.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_logo_main_idbank_horizontal)
                )
                // setup idBank details
                toolbar.toolbarImg2Layout.show()
                screenShotView = binding.idBankTransactionLayout.root
                binding.transactionStatusTv.text = getString(it.transactionStatus.value)
                initIdBankDetailsLayout(it)
            }
        }
        // The transparent overlay goes up on every tap and comes down in onResume, after the
        // chooser returns, or when writing the file fails.
        toolbar.toolbarImg2Layout.setOnClickListener {
            binding.transparentItem.show()
            // On Q and below, the storage permission is checked first; the screenshot runs right
            // away if it is granted, or after the launcher callback reports a grant.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                requireActivity().checkAndRequestPermission(
                    requestPermissionLauncher,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    { takeScreenshotOfView(binding.mainLay) },
                    {},
                    {}
                )
            } else {
                takeScreenshotOfView(binding.mainLay)
            }
        }
        // The user data result reaches the userLiveData observer in onCreate, which tints the
        // share icon.
        userViewModel.getUserDataFromStore()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountId = arguments?.getString(ACCOUNT_ID) ?: ""
        transactionModel = arguments?.getParcelable(EXTRA_TRANSACTION_ITEM)
        openTypeEnum =
            TransactionOpenTypeEnum.getOpenTypeEnum(
                arguments?.getString(EXTRA_OPEN_TYPE) ?: "ALL_TRANSACTIONS"
            )
        // Observing with the fragment as owner means results are delivered only while it is at
        // least started, by which time the toolbar binding exists.
        userViewModel.userLiveData.observe(this) { result ->
            if (result is IdramSuccess<*>) {
                // The three accent colours may be null and go to parseGradientColor as they are;
                // its result becomes a top-to-bottom gradient behind the share icon.
                val accentColor = (result.data as UserAccount).accentColor
                val colors =
                    userViewModel.parseGradientColor(
                        accentColor?.startColor,
                        accentColor?.centerColor,
                        accentColor?.endColor
                    )
                changeColorOfBgWithGradient(
                    toolbar.toolbarImg2,
                    colors,
                    dpToPx(24),
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
            }
        }
        // All three success cases render the same way; the when only keeps out transaction kinds
        // that did not request combo data. A null value, posted in onDestroy, matches none of the
        // branches and is ignored.
        transactionViewModel.comboTransactionsLiveData.observe(this) { result ->
            if (result is IdramSuccess<*>) {
                stopLoader()
                transactionModel?.let {
                    when {
                        it.transactionTypeIdEnum == TransactionTypeIdEnum.COMBO -> {
                            initComboTransactionLayout(
                                result.data as ComboTransactionResponseModel
                            )
                        }
                        it.transactionTypeIdEnum == TransactionTypeIdEnum.GIFT_BONUS -> {
                            initComboTransactionLayout(
                                result.data as ComboTransactionResponseModel
                            )
                        }
                        it.isFuelTransaction -> {
                            initComboTransactionLayout(
                                result.data as ComboTransactionResponseModel
                            )
                        }
                    }
                }
            } else if (result is IdramError) {
                stopLoader()
            } else if (result is Loading) {
                startLoader()
            }
        }
    }

    /**
     * Fills the combo layout from the fetched model. The amount is shown as credit followed by the
     * currency of the transaction being viewed, and the adapter's rows reuse the parent's type
     * icon.
     */
    private fun initComboTransactionLayout(item: ComboTransactionResponseModel) {
        binding.comboTransactionLayout.show()

        if (transactionModel?.isFuelTransaction == true) {
            binding.transactionAmount.text = item.displayInfo
        }
        binding.comboTransactionLayout.operationNameTv.text = item.accountName
        binding.comboTransactionLayout.paymentAmountTv.text =
            "${item.credit} ${transactionModel?.currency}"
        binding.comboTransactionLayout.recipientIdTv.text = item.accountId

        // iconColorRes holds colour resource ids; each is resolved to a colour int for the
        // gradient on the payment type icon.
        val iconColor: MutableList<Int> = ArrayList()
        item.iconColorRes?.forEach {
            val color = binding.root.resources.getColor(it)
            iconColor.add(color)
        }
        binding.comboTransactionLayout.paymentTypeImg.setImageDrawable(
            requireContext().getDrawable(R.drawable.ic_mn_qr)
        )

        transactionModel?.let {
            it.transactionTypeImg?.let { transactionTypeImg ->
                binding.comboTransactionLayout.transactionTypeImg.setImageDrawable(
                    requireContext().getDrawable(transactionTypeImg.toInt())
                )
                comboTransactionAdapter.transactionTypeImg = transactionTypeImg.toInt()
            }
        }
        changeColorOfBgWithGradient(
            binding.comboTransactionLayout.paymentTypeImg,
            iconColor,
            dpToPx(3),
            GradientDrawable.Orientation.TOP_BOTTOM
        )
        // The list is submitted before the adapter is attached, so the first layout pass already
        // has the payment sources.
        binding.comboTransactionLayout.subTransactionsRecycler.apply {
            comboTransactionAdapter.submitList(item.paymentSources)
            adapter = comboTransactionAdapter
        }
    }

    /**
     * Fills the bank details card. The labels and account fields depend on the view model's card
     * transaction type, the transaction direction and how the screen was opened.
     */
    private fun initIdBankDetailsLayout(item: TransactionHistoryResponseModel) {
        val idBankLay = binding.idBankTransactionLayout
        idBankLay.show()
        idBankLay.amountTv.text = item.transactionAmount
        idBankLay.recipientTv.text = item.accountName
        idBankLay.transactionIdTv.text = item.id
        idBankLay.dateAndTimeTv.text = item.transactionDate
        // LAST_7_DAYS only relabels the rows and shows the passed account id as the outgoing
        // account; settlement date and purpose are set only in the other branch.
        when (transactionViewModel.cardTransactionType) {
            CardTransactionTypeEnum.LAST_7_DAYS -> {
                idBankLay.transactionIdTitleTv.text = getString(R.string.transaction_id_key)
                idBankLay.outgoingAccountTitleTv.text =
                    when (TransactionTypeEnum.fromType(item.type ?: "")) {
                        TransactionTypeEnum.TYPE_NONE -> getString(R.string.card_account_key)
                        TransactionTypeEnum.TYPE_IN -> getString(R.string.in_account_key)
                        else -> getString(R.string.out_account_key)
                    }
                idBankLay.recipientTitleTv.text =
                    when (TransactionTypeEnum.fromType(item.type ?: "")) {
                        TransactionTypeEnum.TYPE_IN -> getString(R.string.sender_key)
                        else -> getString(R.string.in_account_key)
                    }
                idBankLay.outgoingAccountTv.text = accountId
            }
            else -> {
                // For an outgoing transfer opened from ACCOUNT or CARD, the outgoing row shows
                // accountId, or debtAccount if accountId is empty, and the recipient row shows
                // creditAccount. Any other open type swaps creditAccount and debtAccount, so with
                // accountId "" the outgoing row shows creditAccount.
                if (item.type == TransactionTypeEnum.TYPE_OUT.id) {
                    idBankLay.outgoingAccountTv.text =
                        if (openTypeEnum == TransactionOpenTypeEnum.ACCOUNT ||
                                (openTypeEnum == TransactionOpenTypeEnum.CARD)
                        ) {
                            if (accountId.isEmpty()) item.debtAccount else accountId
                        } else {
                            if (accountId.isEmpty()) item.creditAccount else accountId
                        }
                    idBankLay.recipientAccountTv.text =
                        if (openTypeEnum == TransactionOpenTypeEnum.ACCOUNT ||
                                (openTypeEnum == TransactionOpenTypeEnum.CARD)
                        ) {
                            item.creditAccount
                        } else {
                            item.debtAccount
                        }
                    idBankLay.outgoingAccountTv.typeface = Typeface.DEFAULT_BOLD
                } else if (item.type == TransactionTypeEnum.TYPE_IN.id) {
                    idBankLay.recipientAccountTv.typeface = Typeface.DEFAULT_BOLD
                    idBankLay.outgoingAccountTv.text = item.debtAccount
                    idBankLay.recipientAccountTv.text = accountId
                    idBankLay.recipientTitleTv.text = getString(R.string.sender_key)
                } else if (item.type == TransactionTypeEnum.TYPE_BETWEEN.id) {
                    idBankLay.outgoingAccountTv.text = item.creditAccount
                    idBankLay.recipientAccountTv.text = item.debtAccount
                }
                idBankLay.settlementDateTv.text = item.settlementDate
                idBankLay.purposeTv.text = item.refNumber
            }
        }

        // Each row is hidden when its value is null or blank, so fields a branch did not set drop
        // out of the card.
        idBankLay.amountLayout.visibility =
            if (idBankLay.amountTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        idBankLay.outgoingAccountLayout.visibility =
            if (idBankLay.outgoingAccountTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        idBankLay.recipientAccountLayout.visibility =
            if (idBankLay.recipientAccountTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        idBankLay.recipientLayout.visibility =
            if (idBankLay.recipientTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        idBankLay.purposeLayout.visibility =
            if (idBankLay.purposeTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        idBankLay.transactionIdLayout.visibility =
            if (idBankLay.transactionIdTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        idBankLay.dateAndTimeLayout.visibility =
            if (idBankLay.dateAndTimeTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        idBankLay.settlementDateLayout.visibility =
            if (idBankLay.settlementDateTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        // Tapping any value copies it to the clipboard.
        idBankLay.amountTv.setOnClickListener { idBankLay.amountTv.copyTextToClipboard() }
        idBankLay.outgoingAccountTv.setOnClickListener { idBankLay.outgoingAccountTv.copyTextToClipboard() }
        idBankLay.recipientAccountTv.setOnClickListener { idBankLay.recipientAccountTv.copyTextToClipboard() }
        idBankLay.recipientTv.setOnClickListener { idBankLay.recipientTv.copyTextToClipboard() }
        idBankLay.purposeTv.setOnClickListener { idBankLay.purposeTv.copyTextToClipboard() }
        idBankLay.transactionIdTv.setOnClickListener { idBankLay.transactionIdTv.copyTextToClipboard() }
        idBankLay.dateAndTimeTv.setOnClickListener { idBankLay.dateAndTimeTv.copyTextToClipboard() }
        idBankLay.settlementDateTv.setOnClickListener { idBankLay.settlementDateTv.copyTextToClipboard() }
    }

    /**
     * Shows the web receipt. The URL and request headers come from the view model, JavaScript is
     * enabled, and a plain WebViewClient keeps navigation inside this WebView.
     */
    private fun loadImage(url: String, item: TransactionHistoryResponseModel) {
        startLoader()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {}
        binding.webView.loadUrl(url, transactionViewModel.getHeaders())
        // A partner logo is loaded only when the view model returns one for this transaction.
        transactionViewModel.getPartnerLogo(item, requireContext())?.let {
            Glide.with(this).load(it).into(binding.partnerLogoImg)
        }
        // The callback fires once the WebView can draw content at least as new as its state when
        // the callback was posted; only then is the loader stopped and the partner layout shown.
        // The request id 0 is just echoed back.
        binding.webView.postVisualStateCallback(
            0,
            object : WebView.VisualStateCallback() {
                override fun onComplete(requestId: Long) {
                    stopLoader()
                    binding.partnerLayout.show()
                }
            }
        )
    }

    /**
     * The tapped payment source is not read. The nested receipt gets a copy of the current model
     * with transactionTypeId cleared, so it opens without the combo, gift or fuel type it had
     * here. It also gets no account ids and the default open type.
     */
    private fun onComboTransactionItemClick(item: ComboPaymentSource) {
        // copy() gives a separate object, so the assignments below leave the model shown on this
        // screen unchanged.
        val model = transactionModel?.copy()
        transactionModel?.let {
            model?.also { comboItem ->
                comboItem.transactionTypeImg = it.transactionTypeImg
                comboItem.transactionAmount = it.transactionAmount ?: ""
                comboItem.transactionStatusImg = it.transactionStatusImg
                comboItem.transactionTime = it.transactionTime
                comboItem.transactionTypeId = null
                comboItem.transactionStatus = it.transactionStatus
            }
        }
        openFragmentListener.openFragment(
            newInstance(transactionResponseModel = model),
            TRANSACTION_DETAILS_FRAGMENT_TAG
        )
    }



    /**
     * The authority must match a FileProvider declared for this application id with ".provider"
     * appended, or getUriForFile throws. The read grant flag lets the chosen app open the file.
     */
    private fun shareScreenShot(imageFile: File) {
        val uri = FileProvider.getUriForFile(
            requireContext(),
            CommonLibrary.applicationId + ".provider",
            imageFile
        )
        val shareIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        // ForegroundBase.doNotShowPinPage is set before leaving for the chooser.
        ForegroundBase.doNotShowPinPage = true
        startActivity(Intent.createChooser(shareIntent, "Share Image"))
    }

    /**
     * Renders the given view into a bitmap of its current size, saves it as Receipt.png and hands
     * it to shareScreenShot. The view must already be laid out, because a zero width or height
     * makes createBitmap throw.
     */
    private fun takeScreenshotOfView(view: View) {
            view.setLayerType(
                View.LAYER_TYPE_NONE,
                null
            )
        view.setLayerType(View.LAYER_TYPE_NONE, null)
        // Create a bitmap of the same size as the view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        // Create a canvas to draw the view onto the bitmap
        val canvas = Canvas(bitmap)

        // Draw the background of the view onto the canvas
        val backgroundDrawable =
            view.background
        // Without a background drawable the bitmap is filled with white first, so areas the view
        // does not paint are not left transparent in the PNG.
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE) // or any other default color
        }

        // Draw the view onto the canvas
        view.draw(canvas)

        // The first app-specific external files directory named "Idram" is used; such directories
        // need no storage permission on recent Android versions.
        val chronotusDir =
            ContextCompat.getExternalFilesDirs(requireContext(), "Idram")
                .firstOrNull()

        val dir = File(chronotusDir.toString())
        if (!dir.exists()) {
            val created = dir.mkdirs()
            println(created)
        }
        // The fixed name means each share overwrites the previous receipt image.
        val file = File(dir, "Receipt.png")

        try {
            val outputStream = FileOutputStream(file)
            // PNG compression is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            e.message
            binding.transparentItem.hide()
            return
        }

        shareScreenShot(file)
    }

    override fun onDestroy() {
        // Clearing the shared LiveData stops the next receipt screen from receiving this
        // transaction's combo result as soon as it starts observing.
        transactionViewModel.comboTransactionsLiveData.postValue(null)
        // The stored app mode is compared as a string with each AppMode id, and the matching night
        // mode is applied; a value that matches none leaves the current mode.
        val studyModePref = preferencesManager.getUserSettings().appModeId
        if (studyModePref.toString() == AppMode.SYSTEM.value.id) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else if (studyModePref.toString() == AppMode.DARK.value.id) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else if (studyModePref.toString() == AppMode.LIGHT.value.id) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Removes the overlay shown by the share tap once the user returns from the chooser.
        binding.transparentItem.hide()
    }
}
