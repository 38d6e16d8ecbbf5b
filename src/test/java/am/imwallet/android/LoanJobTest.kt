package am.imwallet.android

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.compose.view.SliderView
import am.idram.library.banking_new.data.BankLoanType
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.serviceDataModel.CreditLineRepaymentItem
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.imwallet.android.activity.AuthorizedWebViewActivity
import am.imwallet.android.activity.refill.Refill
import am.imwallet.android.activity.refill.loan.GetLoanActivity
import am.imwallet.android.activity.refill.loan.GetLoanAgreementActivity
import am.imwallet.android.activity.refill.loan.GetLoanDetailsActivity
import am.imwallet.android.activity.banking.ApplyLoanPersonalInfoActivity
import am.imwallet.android.activity.banking.CreditLineInfoActivity
import am.imwallet.android.activity.banking.ProvideRocketLineActivity
import am.imwallet.android.activity.banking.RocketLineActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import am.imwallet.server.BankingRoutes
import am.imwallet.server.LoanRoutes
import am.imwallet.android.activity.banking.ApplyLoanActivity
import am.imwallet.android.activity.banking.VerifySmsCodeActivity
import am.imwallet.android.activity.main.MainActivity
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** The loan screens' steps as the banking tab and its Compose loan flow (RocketLoanHelper) call them; one sign-in per class. */
private object Loans {
    const val PIN = "1234"

    /** What ConfirmLoanPayerInfoView hands RocketLoanHelper.startLoanProcess: the codes chosen from the dictions. */
    fun payerInfo() = hashMapOf<String, Any>("MaritalStatusCode" to "1", "EducationCode" to "3", "FamilyMembers" to "2", "University" to "")

    fun seed(phone: String, balance: Long, email: String? = null) {
        AppLauncher.server.addUser(phone, "Secret-1", PIN, balance).email = email
    }

    fun balance(phone: String): String = AppLauncher.server.getUser(phone).balance.stripTrailingZeros().toPlainString()

    /** Taps the button of an older screen that shows these words, as the user finds it. */
    fun tap(page: Activity, words: String) {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        views(page.window.decorView).filterIsInstance<TextView>().single { it.isShown && it.text.toString() == words }.performClick()
    }

    /**
     * The banking tab's "get a loan" item (product terms), the payer-info step confirmed with the PIN (108: personal data
     * and the SMS), the code typed on the verification screen (the process and the bank's offer): the flow stands on
     * the signing screen.
     */
    fun applyUntilTheOffer(phone: String): LoanViewModel {
        val loan = GlobalContext.get().get<LoanViewModel>()
        loan.applyLoanType = ApplyLoanType.LOAN
        loan.getLoanProductsInfo(ApplyLoanType.LOAN.value, true, loan.loaderState)
        AppLauncher.waitUntil("the loan product") { loan.openAddNewRocketLoanFlow.value == true }
        loan.loanParams = payerInfo()
        loan.onInputDialogResult(108, PIN)
        AppLauncher.waitUntil("the SMS") { loan.rocketLoanNavigationLivedata.value == BankingNavigationEnum.ENTER_VERIFICATION_CODE_VIEW.graph }
        loan.createLoanProcess(ApplyLoanType.LOAN, LoanRoutes.getSmsCode(AppLauncher.server.getUser(phone)))
        AppLauncher.waitUntil("the offer") { loan.rocketLoanNavigationLivedata.value == BankingNavigationEnum.SIGN_ROCKET_LOAN_VIEW.graph }
        return loan
    }

    /** The banking tab as MainActivity shows it, once its sections have loaded. */
    fun showBankingTab(): Pair<BankingFragment, BankingViewModel> {
        val activity = Robolectric.buildActivity(MainPage::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BankingFragment.newInstance(), BankingFragment.BANKING_FRAGMENT_TAG).commitNow()
        val tab = activity.supportFragmentManager.findFragmentByTag(BankingFragment.BANKING_FRAGMENT_TAG) as BankingFragment
        val banking = ViewModelProvider(tab)[BankingViewModel::class.java]
        AppLauncher.waitUntil("the banking sections") {
            banking.bankingMainLiveData.value.let { sections -> !sections.isNullOrEmpty() && sections.none { it.mainData !is IdramSuccess && it.mainData !is IdramError } }
        }
        return tab to banking
    }

    /** The amount and term chosen on the signing screen: the payment the screen shows. */
    fun calculate(loan: LoanViewModel, amount: String, months: String) {
        loan.rocketLoanErrorLiveData.value = null
        loan.calculateLoanPaymentInfo(amount, months)
        AppLauncher.waitUntil("the calculation") {
            loan.rocketLoanErrorLiveData.value != null || loan.loanPaymentInfo.value?.let { loan.loanDataRequestModel.amount == amount } == true
        }
    }
}

/**
 * The job "apply for a consumer / online loan": the banking tab's "+" of its loans (IsRocketLoanEnabled in the
 * configuration), then its LoanViewModel through Banking/GetLoanProductsInfo, Payment/UpdateClientInfo,
 * Payment/SendSMS, Banking/CreateLoanProcess, GetLoanProcess, GetLoanOptionData, CalculateLoan, and, signed with the PIN,
 * SetLoanTermData, InvokeLoanProcess, FinalizeLoanProcess: the loan is paid into the wallet and listed among the bank products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanApplicationJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Loans.seed("37499500001", 10_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSignedLoanIsPaidIntoTheWalletAndListedAmongTheLoans() {
        AppLauncher.signIn("37499500001", "Secret-1")
        AppLauncher.loadConfiguration()
        val (tab, banking) = Loans.showBankingTab()
        val rocketLines = banking.getBankingSection(BankingSectionType.ROCKET_LINES)!!
        assertTrue(rocketLines.canAddToSection)
        tab.onAddToSectionClick(rocketLines)
        val tabLoan = ViewModelProvider(tab)[LoanViewModel::class.java]
        AppLauncher.waitUntil("the loan flow opened") { tabLoan.openAddNewRocketLoanFlow.value == true }
        assertEquals(ApplyLoanType.LOAN, tabLoan.applyLoanType)
        // the flow's steps, as its screens call the loan view model
        val loan = Loans.applyUntilTheOffer("37499500001")
        // the offer opens at the largest amount and term
        assertEquals("1000000", loan.loanDataRequestModel.amount)
        assertEquals("36", loan.loanDataRequestModel.duration)

        Loans.calculate(loan, "500000", "24")
        assertEquals(LoanRoutes.monthlyPayment(500_000, "18", 24).toPlainString(), loan.loanPaymentInfo.value!!.monthlyPayment)
        loan.onInputDialogResult(107, Loans.PIN)
        AppLauncher.waitUntil("the loan") { loan.signLoanResponseLiveData.value is IdramSuccess }

        assertEquals("510000", Loans.balance("37499500001"))
        val credit = AppLauncher.server.getUser("37499500001").history.single()
        assertEquals("500000", credit.get("Amount").asString)
        assertTrue(credit.get("Incoming").asBoolean)
        val loans = runBlocking { GlobalContext.get().get<BankingRepo>().getClientLoansMobile(BankingRoutes.ALL_LOANS) }
        val granted = (loans as ApiSuccess).data.result.single()
        assertEquals("500000.00", granted.loanAmount)

        // the granted loan's application can't be withdrawn any more
        loan.onInputDialogResult(106, Loans.PIN)
        AppLauncher.waitUntil("the refusal") { loan.rocketLoanErrorLiveData.value?.message.toString().startsWith("The loan is granted") }
    }
}

/**
 * The signing screen's terms: the payment is the annuity of the amount, rate and term; an amount outside the product's
 * limits is refused and the screen goes back to the last accepted amount; a second application is refused while one is
 * open, and withdrawing the open one (106) ends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanTermsRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Loans.seed("37499500002", 0)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePaymentFollowsTheTermsAndOutOfRangeAmountsAndASecondApplicationAreRefused() {
        AppLauncher.signIn("37499500002", "Secret-1")
        val loan = Loans.applyUntilTheOffer("37499500002")
        Loans.calculate(loan, "300000", "12")
        // 300,000 AMD at 18 % a year over 12 months: 27,504 AMD a month
        assertEquals("27504.00", loan.loanPaymentInfo.value!!.monthlyPayment)

        Loans.calculate(loan, "1500000", "12")
        assertTrue(loan.rocketLoanErrorLiveData.value!!.message.toString().startsWith("The amount must be between 50000 and 1000000"))
        assertEquals("300000", loan.loanAmountLiveData.value)
        assertEquals("300000", loan.loanDataRequestModel.amount)

        // a second application while this one is open
        val second = GlobalContext.get().get<LoanViewModel>()
        second.applyLoanType = ApplyLoanType.LOAN
        second.loanParams = Loans.payerInfo()
        second.onInputDialogResult(108, Loans.PIN)
        AppLauncher.waitUntil("the SMS") { second.rocketLoanNavigationLivedata.value == BankingNavigationEnum.ENTER_VERIFICATION_CODE_VIEW.graph }
        second.createLoanProcess(ApplyLoanType.LOAN, LoanRoutes.getSmsCode(AppLauncher.server.getUser("37499500002")))
        AppLauncher.waitUntil("the refusal") { second.rocketLoanErrorLiveData.value != null }
        assertEquals("You already have a loan application in progress", second.rocketLoanErrorLiveData.value!!.message)

        val processId = loan.loanDataRequestModel.processId!!
        loan.onInputDialogResult(106, Loans.PIN)
        AppLauncher.waitUntil("the withdrawal") { loan.rocketLoanErrorLiveData.value?.action?.name == "POP_ROCKET_LOAN" }
        assertNull(LoanRoutes.getProcessState(processId))
        assertEquals("0", Loans.balance("37499500002"))
    }
}

/**
 * The job "top up the wallet with a loan from a partner lender": TopUpFragment's GET_LOAN screens through LoanPartnerViewModel
 * (Loan/GetLoanPartners, Loan/CreateLoanRequest with the PIN); ApproveView then opens the lender's page with the view model's
 * headers, and the lender's approval pays the amount into the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanPartnerTopUpJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Loans.seed("37499500003", 1_000, "client@example.com")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLendersApprovalPaysTheChosenAmountIntoTheWallet() {
        AppLauncher.signIn("37499500003", "Secret-1")
        val partners = GlobalContext.get().get<LoanPartnerViewModel>()
        partners.getLoanCompanies()
        AppLauncher.waitUntil("the lenders") { partners.loanCompaniesLiveData.value is IdramSuccess }
        val lenders = (partners.loanCompaniesLiveData.value as IdramSuccess).data
        assertEquals(listOf("Quick Credit", "Easy Finance"), lenders.map { it.partnerName })
        // the first lender's largest amount is chosen to begin with; the user picks 50,000
        assertEquals("100000", partners.selectedAmount)
        partners.selectedLoanPartner.value = lenders[0]
        partners.selectedAmount = "50000"
        partners.setLoanAmount(Loans.PIN)
        AppLauncher.waitUntil("the lender's page") { partners.loanAmountLiveData.value is IdramSuccess }

        val page = URL(partners.loanAmountData!!.url).openConnection() as HttpURLConnection
        partners.getHeaders().forEach { (name, value) -> page.setRequestProperty(name, value) }
        assertTrue(page.inputStream.reader().readText().contains("\"OpCode\":0"))
        assertEquals("51000", Loans.balance("37499500003"))
        assertEquals("50000", AppLauncher.server.getUser("37499500003").history.single().get("Amount").asString)
    }
}

/**
 * The same job on the older screens: the refill screen's loan tile lists the lenders (/Loan/GetPartners), the chosen
 * lender's amount goes on with the PIN (/Loan/CreateRequest), the agreement screen shows the user's e-mail and, accepted
 * and confirmed, opens the lender's page with the session, whose approval pays the loan into the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyLoanPartnerJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499500012", "Secret-1", "123456", 1_000).apply {
                email = "client@example.com"
                firstName = "Anna"
                lastName = "Petrosyan"
                passport = "AN0123456"
            }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLendersApprovalPaysTheLoanIntoTheWallet() {
        AppLauncher.signIn("37499500012", "Secret-1")
        AppLauncher.loadUserData()
        val refill = Robolectric.buildActivity(Refill::class.java).setup().get()
        refill.findViewById<View>(R.id.loan_lay).performClick()

        // the first lender is chosen; its scale runs from 20,000 to 100,000 and the bar starts at the least
        val lenders = LegacyScreens.open(refill, GetLoanActivity::class.java)
        AppLauncher.waitUntil("the lenders") { lenders.findViewById<TextView>(R.id.txt_max_amount).text.isNotEmpty() }
        Loans.tap(lenders, "Continue")
        val details = LegacyScreens.open(lenders, GetLoanDetailsActivity::class.java)
        Loans.tap(details, "Continue")
        LegacyScreens.confirmWithPin(details, "123456")

        val agreement = LegacyScreens.open(details, GetLoanAgreementActivity::class.java)
        assertEquals("client@example.com", agreement.findViewById<TextView>(R.id.email).text.toString())
        // the borrower as the wallet knows him
        assertEquals("Anna Petrosyan", agreement.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("AN0123456", agreement.findViewById<TextView>(R.id.passport_id).text.toString())
        assertTrue("AN0123456" in agreement.findViewById<TextView>(R.id.loan_info).text.toString())
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        views(agreement.window.decorView).filterIsInstance<CheckBox>().single().performClick()
        Loans.tap(agreement, "Continue")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_postitive).performClick()

        val page = Robolectric.buildActivity(AuthorizedWebViewActivity::class.java, LegacyScreens.started(agreement, AuthorizedWebViewActivity::class.java)).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        val lender = URL(web.lastLoadedUrl).openConnection() as HttpURLConnection
        web.lastAdditionalHttpHeaders.forEach { (name, value) -> lender.setRequestProperty(name, value) }
        assertTrue(lender.inputStream.reader().readText().contains("\"OpCode\":0"))
        assertEquals("21000", Loans.balance("37499500012"))
        assertEquals("20000", AppLauncher.server.getUser("37499500012").history.single().get("Amount").asString)
    }
}

/** What a lender won't take: an amount not on its scale, and a user with no e-mail for the agreement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanPartnerRefusalTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Loans.seed("37499500004", 1_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anAmountOffTheScaleAndAMissingEmailAreRefused() {
        AppLauncher.signIn("37499500004", "Secret-1")
        val partners = GlobalContext.get().get<LoanPartnerViewModel>()
        partners.getLoanCompanies()
        AppLauncher.waitUntil("the lenders") { partners.loanCompaniesLiveData.value is IdramSuccess }
        partners.selectedLoanPartner.value = (partners.loanCompaniesLiveData.value as IdramSuccess).data[1]
        partners.setLoanAmount(Loans.PIN)
        AppLauncher.waitUntil("the refusal") { partners.loanAmountLiveData.value is IdramError }
        assertTrue((partners.loanAmountLiveData.value as IdramError).errorModel.message.toString().startsWith("Add your e-mail"))

        AppLauncher.server.getUser("37499500004").email = "client@example.com"
        // 100,000 is the first lender's amount, which the second doesn't lend
        partners.setLoanAmount(Loans.PIN)
        AppLauncher.waitUntil("the refusal") {
            (partners.loanAmountLiveData.value as? IdramError)?.errorModel?.message == "Easy Finance does not lend this amount"
        }
        assertEquals("1000", Loans.balance("37499500004"))
        assertTrue(AppLauncher.server.getUser("37499500004").history.isEmpty())
    }
}

/**
 * The job "combine the credit line's loans": CombineLoanView's steps through LoanViewModel (Banking/GetCombineRocketLoans,
 * InitRocketLineGrouping, then, on the bank's socket notice, GetGroupingTerms and GetGroupingTermDetails; the term slider;
 * CreateRocketLineGrouping signed with the PIN): the chosen loans become one owing their sum.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanCombineJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Loans.seed("37499500005", 0)
            val user = AppLauncher.server.getUser("37499500005")
            LoanRoutes.addLineLoan(user, "RL-1", 200_000, 150_000, "22", "01/03/2028")
            LoanRoutes.addLineLoan(user, "RL-2", 100_000, 80_000, "24", "01/09/2027")
            LoanRoutes.addLineLoan(user, "RL-3", 50_000, 40_000, "24", "01/06/2027")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun twoChosenLoansBecomeOneOwingTheirSum() {
        AppLauncher.signIn("37499500005", "Secret-1")
        val loan = GlobalContext.get().get<LoanViewModel>()
        loan.selectedLoanEnum = BankingLoanEnum.COMBINE
        loan.getLoansByType()
        AppLauncher.waitUntil("the loans") { loan.combineRocketResponseLiveData.value is IdramSuccess }
        val chosen = loan.combineLoansStateList.value!!.filter { it.agreementId != "RL-3" }
        loan.initRocketLineGrouping(chosen, false)
        AppLauncher.waitUntil("the socket wait") { loan.initRocketLineCombine.value is IdramError }
        val wait = (loan.initRocketLineCombine.value as IdramError).errorModel
        assertEquals(IdramErrorEnum.SOCKET_CONNECTION, wait.action)
        // the bank's notice on the socket (NotifyPipeLineProcessCompleted, OpCode 0): BankingFragment asks for the terms
        val refNumber = wait.message.toString()
        loan.getGroupingTerms(refNumber)
        AppLauncher.waitUntil("the terms") { loan.termRocketLineCombine.value is IdramSuccess }
        assertEquals("230000", loan.currentLoan!!.amount)
        // the longest term is offered first; the slider picks 12 months
        assertEquals(LoanRoutes.monthlyPayment(230_000, "14", 36).toPlainString(), loan.currentLoanDetails!!.responsePayment.monthlyPayment)
        loan.getGroupingTermsDetails(refNumber, 12, 2, true, 1)
        AppLauncher.waitUntil("the 12 months' payment") { loan.updateTermRocketLineCombine.value != null }
        assertEquals(LoanRoutes.monthlyPayment(230_000, "14", 12).toPlainString(), loan.updateTermRocketLineCombine.value!!.responsePayment.monthlyPayment)

        loan.onSignButtonClick("", 12, loan.currentLoanDetails!!.message, loan.currentLoanDetails!!.effRate)
        AppLauncher.waitUntil("the signing dialog") { loan.signLoanMessageLiveData.value != null }
        loan.signLoan(Loans.PIN)
        AppLauncher.waitUntil("the combined loan") { loan.signLoanLiveData.value is IdramSuccess }
        assertEquals(listOf("RL-3=40000", "$refNumber=230000"), LoanRoutes.lineLoans(AppLauncher.server.getUser("37499500005")))
    }

    @Test
    fun aSingleOfferedTermShowsOnTheSlider() {
        // the bank offers one term only: the slider has one stop and no steps between its ends
        val terms = Gson().fromJson("""{"PaymentType":2,"Item":[{"Month":"12"}]}""", RocketLineTermsData::class.java)
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { SliderView({}, {}, 0, 1, 12, 12, terms) }
        Screens.waitForText("12")
    }
}

/** Loans owing less together than the bank combines are refused (COMBINE_INFO_ERROR) and stay as they were. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanCombineRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Loans.seed("37499500006", 0)
            LoanRoutes.addLineLoan(AppLauncher.server.getUser("37499500006"), "RL-7", 100_000, 30_000, "22", "01/03/2028")
            LoanRoutes.addLineLoan(AppLauncher.server.getUser("37499500006"), "RL-8", 100_000, 50_000, "22", "01/03/2028")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loansOwingTooLittleAreRefused() {
        AppLauncher.signIn("37499500006", "Secret-1")
        val loan = GlobalContext.get().get<LoanViewModel>()
        loan.selectedLoanEnum = BankingLoanEnum.COMBINE
        loan.getLoansByType()
        AppLauncher.waitUntil("the loans") { loan.combineRocketResponseLiveData.value is IdramSuccess }
        loan.initRocketLineGrouping(loan.combineLoansStateList.value!!, false)
        AppLauncher.waitUntil("the refusal") { loan.initRocketLineCombine.value is IdramError }
        val refusal = (loan.initRocketLineCombine.value as IdramError).errorModel
        assertEquals(IdramErrorEnum.COMBINE_INFO_ERROR, refusal.action)
        assertEquals("The loans combined must owe between 100000 and 3000000 AMD", refusal.message)
        assertEquals(listOf("RL-7=30000", "RL-8=50000"), LoanRoutes.lineLoans(AppLauncher.server.getUser("37499500006")))
    }
}

/**
 * The credit line's single loan can't be combined (311): the app offers to extend it instead (Banking/GetRocketLineExtensionInfo,
 * InitRocketLineExtension, on the socket notice GetExtensionTerms and GetExtensionTermDetails, CreateRocketLineExtension):
 * the loan keeps its debt and is repaid over the longer term chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanExtensionJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Loans.seed("37499500007", 0)
            LoanRoutes.addLineLoan(AppLauncher.server.getUser("37499500007"), "RL-9", 300_000, 120_000, "20", "01/02/2027")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSingleLoanIsExtendedToTheChosenTerm() {
        AppLauncher.signIn("37499500007", "Secret-1")
        val loan = GlobalContext.get().get<LoanViewModel>()
        loan.getLoansByType()
        AppLauncher.waitUntil("the loans") { loan.combineRocketResponseLiveData.value is IdramError }
        assertEquals(IdramErrorEnum.COMBINE_INFO_ERROR, (loan.combineRocketResponseLiveData.value as IdramError).errorModel.action)
        assertEquals("RL-9", loan.currentLoanForExtension!!.id)
        loan.getRocketLineExtensionInfo(true)
        AppLauncher.waitUntil("the extension's terms") { loan.rocketLineExtensionResult.value is IdramSuccess }
        assertEquals(BankingLoanEnum.EXTEND, loan.selectedLoanEnum)

        loan.getLoansByType()
        AppLauncher.waitUntil("the socket wait") { loan.initRocketLineCombine.value is IdramError }
        val refNumber = (loan.initRocketLineCombine.value as IdramError).errorModel.message.toString()
        loan.getGroupingTerms(refNumber)
        AppLauncher.waitUntil("the terms") { loan.termRocketLineCombine.value is IdramSuccess }
        assertEquals("120000", loan.currentLoan!!.amount)
        loan.getGroupingTermsDetails(refNumber, 24, 2, true, 2)
        AppLauncher.waitUntil("the 24 months' payment") { loan.updateTermRocketLineCombine.value != null }
        assertEquals(LoanRoutes.monthlyPayment(120_000, "20", 24).toPlainString(), loan.updateTermRocketLineCombine.value!!.responsePayment.monthlyPayment)

        loan.onSignButtonClick("", 24, loan.currentLoanDetails!!.message, loan.currentLoanDetails!!.effRate)
        AppLauncher.waitUntil("the signing dialog") { loan.signLoanMessageLiveData.value != null }
        loan.signLoan(Loans.PIN)
        AppLauncher.waitUntil("the extension") { loan.signLoanLiveData.value is IdramSuccess }
        val user = AppLauncher.server.getUser("37499500007")
        assertEquals(listOf("RL-9=120000"), LoanRoutes.lineLoans(user))
        assertEquals(java.time.LocalDate.now().plusMonths(24).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), LoanRoutes.lineLoanEnd(user, "RL-9"))
    }
}

/**
 * The loan restriction screens (LOAN_RESTRICTION_VIEW): the client closes online consumer loans to himself with the PIN
 * (Banking/DisableLoanProduct, request 109); the accessibility list shows it closed, and a later application is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanRestrictionRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Loans.seed("37499500008", 0)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aClosedProductShowsRestrictedAndRefusesApplications() {
        AppLauncher.signIn("37499500008", "Secret-1")
        val loan = GlobalContext.get().get<LoanViewModel>()
        loan.getLoanProductsAccessibility()
        AppLauncher.waitUntil("the products") { loan.getLoanProductsAccessibilityLiveData.value is IdramSuccess }
        // LoanRestrictionView, then LoanRestrictionAccessView: the consumer loans' only access
        loan.selectedLoanRestrictionModel = (loan.getLoanProductsAccessibilityLiveData.value as IdramSuccess).data[0]
        loan.loanRestrictionAccessesModel = loan.selectedLoanRestrictionModel!!.accesses!!.single()
        assertEquals(0, loan.selectedLoanRestrictionModel!!.state)
        loan.disableLoanProduct(loan.loanRestrictionAccessesModel!!.productKey!!, Loans.PIN)
        AppLauncher.waitUntil("the restriction") { loan.disableLoanProductLiveData.value is IdramSuccess }
        loan.getLoanProductsAccessibility()
        AppLauncher.waitUntil("the products") {
            (loan.getLoanProductsAccessibilityLiveData.value as? IdramSuccess)?.data?.get(0)?.state == 1
        }
        assertTrue((loan.getLoanProductsAccessibilityLiveData.value as IdramSuccess).data[0].accesses!!.single().restricted)

        loan.applyLoanType = ApplyLoanType.LOAN
        loan.loanParams = Loans.payerInfo()
        loan.onInputDialogResult(108, Loans.PIN)
        AppLauncher.waitUntil("the refusal") { loan.rocketLoanErrorLiveData.value != null }
        assertTrue(loan.rocketLoanErrorLiveData.value!!.message.toString().startsWith("You have disabled online borrowing"))
        assertNull(LoanRoutes.getSmsCode(AppLauncher.server.getUser("37499500008")))
    }
}

/**
 * The banking tab's credit line, repaid as BankingFragment opens it: onLoanRepaymentClick (CREDIT_LINE_SECTION) asks
 * Banking/GetCreditLinesInfo by the line's Id, onCreditLineInfoResult opens CreditLineRepaymentFragment with a
 * CreditLineRepaymentItem, and its submitPayment sends Payment/CreditLineRepayment with the PIN.
 */
private object Repay {
    const val ACCOUNT = "2050033000111222"
    const val SMALL_ACCOUNT = "2050033000333444"

    fun seed(phone: String) {
        Loans.seed(phone, 0)
        val user = AppLauncher.server.getUser(phone)
        BankingRoutes.addAccount(user, ACCOUNT, "AMD", 200_000)
        BankingRoutes.addAccount(user, SMALL_ACCOUNT, "AMD", 5_000)
        BankingRoutes.addLoan(user, BankingRoutes.CREDIT_LINE, "CL-88", "AMD", 500_000, 120_000)
    }

    /** The credit line section's line (Banking/GetClientLoansMobile, type 2) as the tab lists it. */
    fun creditLine(): BankingLoanResponseModel = runBlocking {
        (GlobalContext.get().get<BankingRepo>().getClientLoansMobile(BankLoanType.CREDIT_LINE.value) as ApiSuccess).data.result.single()
    }

    /**
     * The tab's credit line tapped (its page) and its "credit line repayment" pressed: BankingFragment.onLoanRepaymentClick
     * asks the line's debt, and onCreditLineInfoResult opens the repayment with this item.
     */
    fun openRepaymentFromTheTab(): CreditLineRepaymentItem {
        val (tab, banking) = Loans.showBankingTab()
        val lines = banking.bankingMainLiveData.value!!.first { it.sectionData.sectionType == BankingSectionType.CREDIT_LINES }
        val line = (lines.mainData as IdramSuccess).data
        tab.onBankingSectionItemClick(lines.sectionData, line.firstItem, 0, line)
        AppLauncher.click(tab, tab.getString(R.string.credit_line_repayment_key))
        AppLauncher.waitUntil("the credit line's debt") { banking.getCreditLineInfoLiveData().value is IdramSuccess }
        val service = ServiceDataModel(serviceId = 10008, nameKey = "Credit line repayment", imageName = "ic_idbank",
            isServiceEnabled = true, serviceType = ServiceType.OTHER).apply { serviceInfo = line.firstItem }
        return CreditLineRepaymentItem((banking.getCreditLineInfoLiveData().value as IdramSuccess).data, service)
    }

    /** BankingFragment.onLoanRepaymentClick in the credit line section, then onCreditLineInfoResult: the item the fragment opens with. */
    fun openRepayment(): CreditLineRepaymentItem {
        val line = creditLine()
        val service = ServiceDataModel(serviceId = 10008, nameKey = "Credit line repayment", imageName = "ic_idbank",
            isServiceEnabled = true, serviceType = ServiceType.OTHER).apply {
            label = line.destination
            serviceInfo = line
        }
        val banking = GlobalContext.get().get<BankingViewModel>()
        banking.getCreditLinesInfo(line.id)
        AppLauncher.waitUntil("the credit line's debt") { banking.getCreditLineInfoLiveData().value is IdramSuccess }
        return CreditLineRepaymentItem((banking.getCreditLineInfoLiveData().value as IdramSuccess).data, service)
    }

    /**
     * CreditLineRepaymentFragment's steps: a current account chosen as source (the item asks for accounts and cards, not
     * the wallet), the typed amount, then submitPayment's request with the PIN.
     */
    fun repay(item: CreditLineRepaymentItem, amount: String, account: String = ACCOUNT): IdramResult<*>? {
        val payment = GlobalContext.get().get<PaymentViewModel>()
        payment.paymentLiveData.value = null
        item.selectedPaymentSource = PaymentSource(accountNumber = account, currency = "AMD", accountType = PaymentSourceEnum.ID_BANK_ACCOUNT.id)
        item.paymentParam["Amount"] = amount
        payment.creditLineRepayment(item.getCreditLineRepaymentRequestModel().apply { pin = Loans.PIN })
        AppLauncher.waitUntil("the repayment") { payment.paymentLiveData.value.let { it is IdramSuccess || it is IdramError } }
        return payment.paymentLiveData.value
    }

    fun accountBalance(phone: String, account: String = ACCOUNT): String =
        BankingRoutes.accountBalance(AppLauncher.server.getUser(phone), account, "AMD")!!.stripTrailingZeros().toPlainString()
}

/** The library flow, from the tab's credit line: a credit line repaid from the client's account owes that much less. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanRepaymentJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Repay.seed("37499500010")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRepaidCreditLineOwesLessAndTheAccountPaysIt() {
        AppLauncher.signIn("37499500010", "Secret-1")
        val item = Repay.openRepaymentFromTheTab()
        assertEquals("120000.00", item.item!!.reducedBalanceAmount)
        assertEquals("AMD", item.loanCurrency)

        val paid = Repay.repay(item, "20000")
        assertTrue(paid.toString(), paid is IdramSuccess)
        assertEquals("100000.00", Repay.creditLine().balanceAmount)
        assertEquals("180000", Repay.accountBalance("37499500010"))
        val operation = AppLauncher.server.getUser("37499500010").history.single()
        assertEquals(item.item!!.accountNumber, operation.get("Account").asString)
        assertEquals("20000", operation.get("Amount").asString)
    }
}

/** What the bank refuses: more than the line owes, more than the account holds; nothing moves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LoanRepaymentRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Repay.seed("37499500011")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun moreThanOwedOrMoreThanTheAccountHoldsIsRefused() {
        AppLauncher.signIn("37499500011", "Secret-1")
        val item = Repay.openRepayment()
        val overpaid = Repay.repay(item, "130000") as IdramError
        assertEquals("No such loan, or the amount is more than is owed", overpaid.errorModel.message)
        val short = Repay.repay(item, "10000", Repay.SMALL_ACCOUNT) as IdramError
        assertEquals("Insufficient funds", short.errorModel.message)

        assertEquals("120000.00", Repay.creditLine().balanceAmount)
        assertEquals("200000", Repay.accountBalance("37499500011"))
        assertEquals("5000", Repay.accountBalance("37499500011", Repay.SMALL_ACCOUNT))
        assertTrue(AppLauncher.server.getUser("37499500011").history.isEmpty())
    }
}

/**
 * The job "get a credit line": the banking tab's "+" of its credit lines (IsCreditLineEnabled in the configuration)
 * opens the credit line's page (CREDIT_LINE_INFO_ACTION), which offers it on the client's card
 * (MyInfo/GetClientCreditLineCards) with the product's terms (/Conveyor/GetLoanProductsInfo); the application's pages
 * then ask the client's contacts and personal data (Conveyor/GetClientInfo, MyInfo/getDictions, Conveyor/UpdateClientInfo),
 * the SMS code (Conveyor/SendSMS, CreateLoanProcess), show the offer (GetLoanProcess) and, signed with the typed
 * sentence and the PIN, grant it (SetLoanDataTerm, InvokeFlowShortcut, LoanFinalization): the line shows on the tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class CreditLineJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // a PIN of six digits, as the PIN page takes
            AppLauncher.server.addUser("37499500012", "Secret-1", "123456", 0).email = "client@example.com"
            BankingRoutes.addCard(AppLauncher.server.getUser("37499500012"), "4083060099887766", "555", "AMD", 40_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCreditLineAppliedForFromTheTabShowsOnTheTab() {
        AppLauncher.signIn("37499500012", "Secret-1")
        AppLauncher.loadConfiguration()
        // the client's account as the home screen keeps it
        AppLauncher.loadUserData()

        val (tab, banking) = Loans.showBankingTab()
        tab.onAddToSectionClick(banking.getBankingSection(BankingSectionType.CREDIT_LINES)!!)
        AppLauncher.waitUntil("the credit line's page") { shadowOf(tab.requireActivity()).peekNextStartedActivity() != null }
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(CreditLineInfoActivity::class.java.name, tab.requireActivity().packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val page = Robolectric.buildActivity(CreditLineInfoActivity::class.java, intent).setup().get()
        AppLauncher.waitUntil("the credit line's terms") { page.findViewById<View>(R.id.lay_main).visibility == View.VISIBLE }
        AppLauncher.waitUntil("the card") { "7766" in page.findViewById<TextView>(R.id.txt_chosed_card_account_number).text.toString() }
        assertEquals(emptyList<String>(), AppLauncher.blankViews(page.window.decorView))
        // both terms agreed to, "next": the application's personal-info step, for the credit line on that card
        page.findViewById<CheckBox>(R.id.checkbox_term_first).isChecked = true
        page.findViewById<CheckBox>(R.id.checkbox_term_second).isChecked = true
        Loans.tap(page, "Next")
        val apply = LegacyScreens.open(page, ApplyLoanPersonalInfoActivity::class.java)
        assertEquals(ApplyLoanType.CREDIT_LINE, apply.intent.getSerializableExtra(ApplyLoanPersonalInfoActivity.EXTRA_LOAN_TYPE))
        assertTrue("7766" in apply.intent.getStringExtra(ApplyLoanPersonalInfoActivity.EXTRA_CREDIT_LINE_MASKED_NUMBER)!!)

        // the personal-info page: the client's contacts, and the marital status and education chosen from the bank's lists
        AppLauncher.waitUntil("the client's contacts") { apply.findViewById<TextView>(R.id.txt_user_email).text.toString() == "client@example.com" }
        assertEquals("37499500012", apply.findViewById<TextView>(R.id.txt_user_phone).text.toString())
        fun listed(name: String) = (ApplyLoanPersonalInfoActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(apply) as List<*>).size
        AppLauncher.waitUntil("the bank's lists") { listed("maritalStatus") > 0 && listed("educationList") > 0 }
        apply.findViewById<View>(R.id.txt_marital_status).performClick()
        ChooserSteps.chooseLine(apply, 1)
        apply.findViewById<View>(R.id.txt_education).performClick()
        ChooserSteps.chooseLine(apply, 2)
        assertEquals("Married", apply.findViewById<TextView>(R.id.txt_marital_status).text.toString())
        assertEquals("Higher", apply.findViewById<TextView>(R.id.txt_education).text.toString())
        apply.findViewById<EditText>(R.id.txt_family_number).setText("3")
        Loans.tap(apply, "Next")
        LegacyScreens.confirmWithPin(apply, "123456")

        // the code sent by SMS, typed and submitted: the bank's offer
        val verify = LegacyScreens.open(apply, VerifySmsCodeActivity::class.java)
        val user = AppLauncher.server.getUser("37499500012")
        // a wrong code first: refused with the bank's words, and the page stays for the right one
        verify.findViewById<EditText>(R.id.txt_verify_code).setText(LoanRoutes.getSmsCode(user)!!.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        Loans.tap(verify, "Submit")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "Wrong verification code" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_postitive).performClick()
        verify.findViewById<EditText>(R.id.txt_verify_code).setText(LoanRoutes.getSmsCode(user))
        Loans.tap(verify, "Submit")
        val offer = LegacyScreens.open(verify, ApplyLoanActivity::class.java)
        assertEquals("1500000 AMD", offer.findViewById<TextView>(R.id.txt_chosen_amount).text.toString())

        // both terms agreed to, the sentence typed as shown, "Confirm" and the PIN: the line is granted
        offer.findViewById<CheckBox>(R.id.checkbox_term_first).isChecked = true
        offer.findViewById<CheckBox>(R.id.checkbox_term_second).isChecked = true
        offer.findViewById<EditText>(R.id.txt_rewritable_edit_text).setText(offer.findViewById<TextView>(R.id.txt_rewritable_text_view).text.toString())
        Loans.tap(offer, "Confirm")
        LegacyScreens.confirmWithPin(offer, "123456")
        AppLauncher.waitUntil("the confirmation") { LegacyScreens.shownMessage() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_postitive).performClick()
        LegacyScreens.started(offer, MainActivity::class.java)

        val (_, shown) = Loans.showBankingTab()
        val lines = shown.bankingMainLiveData.value!!.first { it.sectionData.sectionType == BankingSectionType.CREDIT_LINES }
        val line = (lines.mainData as IdramSuccess).data.firstItem as BankingLoanResponseModel
        assertEquals("1500000.00", line.loanAmount)
        assertEquals("0.00", line.balanceAmount)
    }
}


/**
 * The credit line's page (CreditLineInfoActivity) with the card refill's answer as OrderCardViewModel posts it: the bank's
 * HTML page, its quotes escaped as the answer carries them, goes to the web page as HTML that reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class CreditLineRefillPageTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499500014", "Secret-1", "123456", 0)
            BankingRoutes.addCard(AppLauncher.server.getUser("37499500014"), "4083060099887767", "555", "AMD", 40_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRefillsHtmlPageOpensUnescaped() {
        AppLauncher.signIn("37499500014", "Secret-1")
        AppLauncher.loadConfiguration()
        AppLauncher.loadUserData()
        val page = Robolectric.buildActivity(CreditLineInfoActivity::class.java).setup().get()
        AppLauncher.waitUntil("the credit line's terms") { page.findViewById<View>(R.id.lay_main).visibility == View.VISIBLE }
        while (shadowOf(page).nextStartedActivity != null) {}
        val html = "<form action=\\\"https://acs.example/pay\\\" method=\\\"post\\\"></form>"
        page.getViewModel<OrderCardViewModel>().refillCardLiveData.value = IdramSuccess(PaymentResponseModel(
            opCode = 0, opDesc = "", transactionId = "", redirectionUrl = null, serviceId = "", html = html,
            needOtp = false, needCvv = false, keyLastRequestParams = null, paymentResponceResult = null, phone = null))
        val web = shadowOf(page).nextStartedActivity
        assertEquals("html", web.getStringExtra("type"))
        assertEquals("<form action=\"https://acs.example/pay\" method=\"post\"></form>", web.getStringExtra("url"))
    }
}


/**
 * The job "increase the Rocket Line's limit": the banking tab's Rocket Line (Banking/GetRocketLineInfo, IsRocketLineEnabled)
 * draws "increase the limit" on its page, whose page (ProvideRocketLineActivity), both terms agreed to and the PIN typed, asks for the
 * review (LoanPipeLine/RequestRocketLineLimitReview); its result comes over the hub (NotifyPipeLineProcessCompleted).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, shadows = [Hub::class], instrumentedPackages = ["com.microsoft.signalr"])
class RocketLineLimitJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // a PIN of six digits, as the PIN page takes
            AppLauncher.server.addUser("37499500013", "Secret-1", "123456", 0)
            BankingRoutes.addRocketLine(AppLauncher.server.getUser("37499500013"), 200_000, 300_000)
        }

        /** The Rocket Line as the banking tab shows it. */
        fun shownLine() = Loans.showBankingTab().let { (tab, banking) ->
            fun line() = banking.bankingMainLiveData.value!!.first { it.sectionData.sectionType == BankingSectionType.ROCKET_LINES }.rocketLineInfo
            AppLauncher.waitUntil("the Rocket Line") { line() is IdramSuccess }
            tab to (line() as IdramSuccess).data
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aReviewedLimitIsRaisedAndShownOnTheTab() {
        AppLauncher.signIn("37499500013", "Secret-1")
        AppLauncher.loadConfiguration()
        val (tab, line) = shownLine()
        assertEquals(200_000.0, line.rocketLineLimit!!.approvedLimit)
        assertEquals(true, line.rocketLineUiSettings!!.displayIncreaseButton)

        // the Rocket Line's section, as its header row opens it, and the button its page draws
        tab.onSectionClick(ViewModelProvider(tab)[BankingViewModel::class.java].getBankingSection(BankingSectionType.ROCKET_LINES)!!)
        AppLauncher.click(tab, tab.getString(R.string.increse_the_limit_key))
        AppLauncher.waitUntil("the limit's page") { shadowOf(tab.requireActivity()).peekNextStartedActivity() != null }
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(ProvideRocketLineActivity::class.java.name, tab.requireActivity().packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val page = Robolectric.buildActivity(ProvideRocketLineActivity::class.java, intent).setup().get()
        AppLauncher.waitUntil("the product's terms") { page.findViewById<TextView>(R.id.txt_loan_type).text.isNotEmpty() }
        page.findViewById<CheckBox>(R.id.checkbox_term_first).isChecked = true
        page.findViewById<CheckBox>(R.id.checkbox_term_second).isChecked = true
        page.findViewById<View>(R.id.btn_next).performClick()
        LegacyScreens.confirmWithPin(page, "123456")
        // the review's result, as the hub hands it to the page
        AppLauncher.waitUntil("the hub") { Hub.handlers.containsKey("NotifyPipeLineProcessCompleted") }
        Hub.handlers.getValue("NotifyPipeLineProcessCompleted")
            .invoke(JsonParser.parseString(BankingRoutes.limitReviewed(AppLauncher.server.getUser("37499500013"))))
        AppLauncher.waitUntil("the new limit") { LegacyScreens.shownMessage()?.contains("300000") == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_postitive).performClick()
        LegacyScreens.started(page, RocketLineActivity::class.java)

        val (_, raised) = shownLine()
        assertEquals(500_000.0, raised.rocketLineLimit!!.approvedLimit)
        assertEquals(false, raised.rocketLineUiSettings!!.displayIncreaseButton)
    }
}
