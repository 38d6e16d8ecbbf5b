package am.imwallet.android.home.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.stories.viewmodel.onPropertyChange
import am.idram.library.util.BiometricAuthenticator
import android.os.Bundle
import androidx.databinding.Observable

/**
 * Home screen fragment that connects view-model streams to top-level handlers. Each handler
 * receives this fragment as its first argument.
 */
class HomeFragment : BaseFragment(), BookmarkHelperInterface, BiometricAuthenticator.BiometricCallback {

    /**
     * Databinding Observable callbacks are not lifecycle-aware, unlike the LiveData observers
     * below. This field keeps the registered story-action callback so it can be unregistered
     * later.
     */
    private var callback: Observable.OnPropertyChangedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every observer uses the fragment itself, not its view, as the LifecycleOwner.
        // Registering in onCreate therefore happens once per fragment instance. Values arrive only
        // while the fragment is at least started, and all observers are removed when it is
        // destroyed.
        userViewModel.registerUserDeviceId.observe(this) {
            handleRegisterUserDeviceId(this, it)
        }
        storiesViewModel.responseLiveData.observe(this) {
            handleStoriesResponse(this, it)
        }
        homeViewModel.jailBrokenResponseLiveData.observe(this) {
            handleJailBrokenResponse(this, it)
        }
        // The security check starts only after the observer for its result is registered.
        homeViewModel.checkForSecurity()
        homeViewModel.unreadNotificationCountLiveData.observe(this) {
            handleUnreadNotificationCount(this, it)
        }
        userViewModel.userLiveData.observe(this) {
            handleUserLiveData(this, it)
        }
        userViewModel.userBalance.observe(this) {
            handleUserBalance(this, it)
        }
        homeViewModel.rocketLineInfoLiveData.observe(this) {
            handleRocketLineInfo(this, it)
        }
        // Inside this lambda, callback is the lambda's own parameter, not the field it shadows.
        // The field is set to whatever onPropertyChange returns.
        callback = storyObservable.storyActionModel.onPropertyChange { model, callback, i ->
            handleStoryAction(this, model, callback, i)
        }
        payAndTransferViewModel.showVerificationView.observe(this) {
            handleShowVerificationView(this, it)
        }
        payAndTransferViewModel.serviceLiveData.observe(this) {
            handleServiceLiveData(this, it)
        }
        payAndTransferViewModel.groupServiceLiveData.observe(this) {
            handleGroupServiceLiveData(this, it)
        }
        payAndTransferViewModel.visaRocketLiveData.observe(this) {
            handleVisaRocketLiveData(this, it)
        }
        payAndTransferViewModel.requiredPaymentSourcesLiveData.observe(this) {
            handleRequiredPaymentSources(this, it)
        }
        storyActionViewModel.transferBankCardServiceLiveData.observe(this) {
            handleTransferBankCardService(this, it)
        }
        storyActionViewModel.branchCashOutServiceLiveData.observe(this) {
            handleBranchCashOutService(this, it)
        }
        storyActionViewModel.eventLiveData.observe(this) {
            handleEvent(this, it)
        }
        storyActionViewModel.ticketDebtLiveData.observe(this) {
            handleTicketDebt(this, it)
        }
        storyActionViewModel.drawContentLiveData.observe(this) {
            handleDrawContent(this, it)
        }
        groupsViewModel.getCarsLiveData.observe(this) {
            handleGetCars(this, it)
        }
        groupsViewModel.bookmarksLiveData.observe(this) {
            handleBookmarks(this, it)
        }
        homeViewModel.partnerCategoryLiveData.observe(this) {
            handlePartnerCategory(this, it)
        }
        userViewModel.profileImgLiveData.observe(this) {
            handleProfileImg(this, it)
        }
        payAndTransferViewModel.betWeenAccountPaymentSourcesLiveData.observe(this) {
            handleBetweenAccountPaymentSources(this, it)
        }
        homeViewModel.rocketCardLiveData.observe(this) {
            handleRocketCard(this, it)
        }
        checkGCMStatus()
        homeViewModel.idPlusCardLiveData.observe(this) {
            handleIdPlusCard(this, it)
        }
        payAndTransferViewModel.checkPaymentLiveData.observe(this) {
            handleCheckPayment(this, it)
        }
        payAndTransferViewModel.withdrawBankLiveData.observe(this) {
            handleWithdrawBank(this, it)
        }
        homeViewModel.getCardsLiveData.observe(this) {
            handleGetCards(this, it)
        }
        loanViewModel.requestAuthLiveData.observe(this) {
            handleRequestAuth(this, it)
        }
        loanViewModel.openWebPageLiveData.observe(this) {
            handleOpenWebPage(this, it)
        }
        // This stream is separate from loanViewModel.openWebPageLiveData above and has its own
        // handler.
        orderCardViewModel.openWebPageLiveData.observe(this) {
            handleOrderCardOpenWebPage(this, it)
        }
        loanViewModel.rocketLoanErrorLiveData.observe(this) {
            handleRocketLoanError(this, it)
        }
        loanViewModel.signLoanResponseLiveData.observe(this) {
            handleSignLoanResponse(this, it)
        }
        orderCardViewModel.clientInfoLiveData.observe(this) {
            handleClientInfo(this, it)
        }
        paymentViewModel.responseLiveData.observe(this) {
            handlePaymentResponse(this, it)
        }
        paymentViewModel.loaderState.observe(this) {
            handleLoaderState(this, it)
        }
        orderCardViewModel.setCardLiveData.observe(this) {
            handleSetCard(this, it)
        }
        orderCardViewModel.refillCardLiveData.observe(this) {
            handleRefillCard(this, it)
        }
        orderCardViewModel.orderCardsInfoErrorModel.observe(this) {
            handleOrderCardsInfoError(this, it)
        }
    }

}
