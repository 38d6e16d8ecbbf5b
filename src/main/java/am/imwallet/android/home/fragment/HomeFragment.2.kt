package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.stories.data.StoryChild
import am.idram.library.stories.data.StorySliderData
import am.idram.library.stories.data.Translation
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.getTranslationByLanguage
import am.idram.library.util.SynchronizationOpenSource
import am.imwallet.android.R
import am.imwallet.android.activity.CmtplSearchActivity
import am.imwallet.android.activity.TransferSearchActivity
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.bankcard.AttachCardActivity
import am.imwallet.android.activity.bankcard.RefillCardActivity
import am.imwallet.android.activity.banking.BankDepositActivity
import am.imwallet.android.activity.banking.CreditLineInfoActivity
import am.imwallet.android.activity.payment.CellPhoneDetailsSearch
import am.imwallet.android.activity.payment.LoanRepayment
import am.imwallet.android.activity.payment.SelectParkingPaymentOption
import am.imwallet.android.activity.payment.SelectPoliceFinePaymentOption
import am.imwallet.android.activity.payment.property_tax.PropertyTaxPeriodChooserActivity
import am.imwallet.android.activity.personal.ChatAndPayInfoActivity
import am.imwallet.android.activity.personal.GetPrizeActivity
import am.imwallet.android.activity.personal.PasswordManagementActivity
import am.imwallet.android.activity.personal.PinCodeManagementActivity
import am.imwallet.android.activity.personal.PrizeActivity
import am.imwallet.android.activity.personal.UpgradeManagementActivity
import am.imwallet.android.activity.personal.UserDetailsActivity
import am.imwallet.android.activity.personal.power_one.PowerOneActivity
import am.imwallet.android.activity.refill.IdramLocationActivity
import am.imwallet.android.activity.refill.loan.GetLoanActivity
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import am.imwallet.android.activity.transfer.Transfer
import am.imwallet.android.activity.transfer.TransferToIDPayAccountCheckActivity
import am.imwallet.android.activity.withdraw.SelectWithdrawBankActivity
import am.imwallet.android.data.ServiceCommissionModel
import am.imwallet.android.fastmoney.FastMoneyTransferCompaniesActivity
import am.imwallet.android.partners.activity.PartnerCategoryActivity
import am.imwallet.android.partners.activity.PartnersActivity
import am.imwallet.android.util.checkPackageExists
import am.imwallet.android.util.setPropertyAndLandModel
import am.imwallet.android.util.setPropertyModel

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher

class HomeFragment : BaseFragment(), BookmarkHelperInterface,
    BiometricAuthenticator.BiometricCallback {

    private var userAccount: UserAccount? = null

    private lateinit var webViewLauncher: ActivityResultLauncher<Intent>

    /**
     * Runs the action attached to a tapped story button. Actions with a trailing "_btn_" prefix
     * carry a value after the prefix, such as an id or URL. All other actions must match one of
     * the exact names in the when below. An empty action does nothing. An unknown exact name also
     * does nothing, and the story is left open.
     */
    private fun handleStoriesAction(
        storyAction: String,
        storyChild: StoryChild?,
        storyItem: StorySliderData?
    ) {
        if (!TextUtils.isEmpty(storyAction)) {
            // Prefix checks are case-insensitive and find the prefix anywhere in the action. The
            // split uses the same flags, so at least two parts exist and index 1 is always
            // present. Text before the prefix is dropped. If the prefix occurs twice, only the
            // text between the two occurrences is kept. For example, "PROMO_btn_42" gives an event
            // id of "42".
            if (storyAction.contains("promo_btn_", ignoreCase = true)) {
                val eventID = storyAction.split("promo_btn_", ignoreCase = true)[1]
                val translation: Translation? = storyChild?.translations?.let {
                    getTranslationByLanguage(userViewModel.appLanguage, it)
                }
                // The title is "" when the child has no translations, or when none matches the app
                // language.
                val title = storyChild?.translations?.let { translation?.title } ?: ""

                // The story is finished before the next screen starts. Most branches below follow
                // this order.
                storyObservable.finishStory.set(true)
                startActivity(
                    Intent(requireActivity(), GetPrizeActivity::class.java)
                        .putExtra(
                            GetPrizeActivity.EXTRA_IMAGE_URL,
                            storyChild?.mediaName
                        )
                        .putExtra(
                            GetPrizeActivity.EXTRA_TITLE,
                            title
                        )
                        .putExtra(
                            GetPrizeActivity.EXTRA_EVENT_ID,
                            eventID
                        )
                )
            } else if (storyAction.contains("web_url_btn_", ignoreCase = true)) {
                storyObservable.finishStory.set(true)
                val externalPageUrl = storyAction.split("web_url_btn_", ignoreCase = true)[1]
                // Every "{{lang}}" in the URL is replaced with the app language's localeName. This
                // branch opens the URL with ACTION_VIEW outside the app. Unlike "url_btn_", it
                // does not use WebViewActivity.
                val finalUrl = if (externalPageUrl.contains("{{lang}}")) {
                    externalPageUrl.replace("{{lang}}", userViewModel.appLanguage.localeName)
                } else {
                    externalPageUrl
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(finalUrl)
                startActivity(intent)
            } else if (storyAction.contains(
                    "outside_app_with_user_info_btn_",
                    ignoreCase = true
                )
            ) {
                storyObservable.finishStory.set(true)
                // User data is requested before the URL is built from it. The Uri from
                // getUserInfoFillUrl is set directly as the intent data.
                userViewModel.getUserData()
                val externalPageUrl =
                    storyAction.split("outside_app_with_user_info_btn_", ignoreCase = true)[1]
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = userViewModel.getUserInfoFillUrl(externalPageUrl)
                startActivity(intent)
            } else if (storyAction.contains(
                    "inside_app_with_user_info_btn_",
                    ignoreCase = true
                )
            ) {
                storyObservable.finishStory.set(true)
                userViewModel.getUserData()
                val externalPageUrl =
                    storyAction.split("inside_app_with_user_info_btn_", ignoreCase = true)[1]
                // This is launched through webViewLauncher rather than startActivity, so the
                // WebView's result comes back to this fragment. The launcher must be registered
                // before any story action runs, or the lateinit access throws.
                webViewLauncher.launch(
                    Intent(requireContext(), WebViewActivity::class.java)
                        .putExtra(
                            "url",
                            userViewModel.getUserInfoFillUrl(externalPageUrl).toString()
                        )
                        .putExtra("showNavigation", true)
                        .putExtra(
                            "title", getTranslationByLanguage(
                                userViewModel.appLanguage,
                                storyChild?.translations ?: emptyList()
                            )?.title
                        )
                        .putExtra(
                            "pageType", "webPage"
                        )
                )
            } else if (storyAction.contains("url_btn_", ignoreCase = true)) {
                val externalPageUrl = storyAction.split("url_btn_", ignoreCase = true)[1]
                val title = storyChild?.translations?.let {
                    getTranslationByLanguage(
                        userViewModel.appLanguage,
                        it
                    )?.title ?: ""
                }
                val finalUrl = if (externalPageUrl.contains("{{lang}}")) {
                    externalPageUrl.replace("{{lang}}", userViewModel.appLanguage.localeName)
                } else {
                    externalPageUrl
                }
                storyObservable.finishStory.set(true)
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    finalUrl
                )
                intent.putExtra(
                    "showNavigation",
                    true
                )
                intent.putExtra(
                    "title", getTranslationByLanguage(
                        userViewModel.appLanguage,
                        storyChild?.translations ?: emptyList()
                    )?.title
                )
                // This put uses the same "title" key as the one above, so it replaces that value.
                // The screen receives the title computed before. It is "" when no translation
                // matches, and null when the child has no translations.
                intent.putExtra(
                    "title",
                    title
                )
                startActivity(intent)
            } else if (storyAction.contains("partners_btn_", ignoreCase = true)) {
                // A value that is not a number, such as "partners_btn_abc", opens category 0. The
                // exact name "partners_btn" has no trailing underscore, so it skips this branch
                // and reaches the when below.
                val partnerID = storyAction.split("partners_btn_", ignoreCase = true)[1].toIntOrNull() ?: 0
                storyObservable.finishStory.set(true)
                startActivity(
                    Intent(requireContext(), PartnersActivity::class.java).putExtra(
                        PartnersActivity.EXTRA_CATEGORY_ID,
                        partnerID
                    )
                )
            } else {
                // Exact, case-sensitive match on the whole action string.
                when (storyAction) {
                    "lottery_coupons_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PrizeActivity::class.java
                            )
                        )
                    }

                    "transfer_to_branch_for_cashout_btn" -> {
                        // This only asks the view model for the service with this id. The story is
                        // not finished here.
                        storyActionViewModel.getServiceById(26)
                    }

                    "transfer_to_other_idram_id_btn" -> {
                        storyObservable.finishStory.set(true)

                        // A fresh ServiceCommissionModel is given only the service id and is
                        // passed to the search screen.
                        val service = ServiceCommissionModel()
                        service.serviceId = 63

                        startActivity(
                            Intent(requireContext(), TransferSearchActivity::class.java)
                                .putExtra("service", service)
                        )
                    }

                    "credit_line_btn" -> {
                        // A missing app config counts as disabled, so the unavailable message is
                        // shown. The story is not finished in any path of this branch.
                        if (storyActionViewModel.appConfig?.isCreditLineEnabled == true) {
                            // A null userAccount counts as false.
                            if (userAccount?.isUserExpiredDocument == true) {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        CreditLineInfoActivity::class.java
                                    )
                                )
                            } else {
                                showNotification(getString(R.string.expired_document_info_key))
                            }
                        } else {
                            showNotification(getString(R.string.credit_line_unavailable_message_key))
                        }
                    }

                    "password_change_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PasswordManagementActivity::class.java
                            )
                        )
                    }

                    "password_recover_btn" -> {
                        storyObservable.finishStory.set(true)
                        // This is the same screen as "password_change_btn", opened at tab index 1.
                        startActivity(
                            Intent(
                                requireContext(), PasswordManagementActivity::class.java
                            )
                                .putExtra("tab_pos_extra", 1)
                        )
                    }

                    "pin_code_change_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), PinCodeManagementActivity::class.java
                            )
                        )
                    }

                    "pin_code_recover_btn" -> {
                        storyObservable.finishStory.set(true)
                        // This is the same screen as "pin_code_change_btn", opened at tab index 1.
                        startActivity(
                            Intent(
                                requireContext(), PinCodeManagementActivity::class.java
                            )
                                .putExtra("tab_pos_extra", 1)
                        )
                    }

                    "tickets_btn" -> {
                        // Nothing happens when the child has no event id. The story stays open in
                        // both cases.
                        val eventID = storyChild?.eventID
                        eventID?.let { storyActionViewModel.getEvent(it) }
                    }

                    "top_up_with_loan_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), GetLoanActivity::class.java))
                    }

                    "emoney_limits_restrictions_btn" -> {
                        storyObservable.finishStory.set(true)
                        // The URL path is built from the language's backendName, not the
                        // localeName used for the "{{lang}}" substitution above.
                        startActivity(
                            Intent(
                                requireContext(),
                                WebViewActivity::class.java
                            ).putExtra(
                                "url",
                                "https://web.wallet.example/${userViewModel.appLanguage.backendName}/documents/transactionLimits.htm"
                            )
                        )
                    }

                    "chat_pay_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), ChatAndPayInfoActivity::class.java
                            )
                        )
                    }

                    "share_idpay_btn" -> {
                        storyObservable.finishStory.set(true)
                        val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                            putExtra(
                                Intent.EXTRA_TEXT,
                                getString(R.string.share_idpay_info_key) + "\n" + "https://pay.wallet.example/apps"
                            )
                            type = "text/plain"
                        }
                        // A null chooser title leaves the chooser with no custom heading. The
                        // shared text is the localized message followed by a newline and the link.
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                    }

                    "partners_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PartnerCategoryActivity::class.java
                            )
                        )
                    }

                    "partners_hasrocketline_btn" -> {
                        storyObservable.finishStory.set(true)
                        // Category id -1 opens the partners list filtered by the given name, not
                        // by a numeric category.
                        startActivity(
                            Intent(requireContext(), PartnersActivity::class.java).putExtra(
                                PartnersActivity.EXTRA_CATEGORY_ID, -1
                            ).putExtra(
                                PartnersActivity.EXTRA_CATEGORY_NAME,
                                getString(R.string.rocket_line_zero_key)
                            )
                        )
                    }

                    "partners_hascashback_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(requireContext(), PartnersActivity::class.java).putExtra(
                                PartnersActivity.EXTRA_CATEGORY_ID, -1
                            ).putExtra(
                                PartnersActivity.EXTRA_CATEGORY_NAME,
                                getString(R.string.cashback_key)
                            )
                        )
                    }

                    "top_up_from_bank_card_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), RefillCardActivity::class.java))
                    }

                    "become_client_btn" -> {
                        // Only finishes the story. No screen is opened.
                        storyObservable.finishStory.set(true)
                    }

                    "apply_loan_btn" -> {
                        storyObservable.finishStory.set(true)
                        // A null config takes the unavailable path.
                        val config: ApplicationConfigResponseModel? =
                            loanViewModel.appConfig
                        if (config?.isRocketLoanEnabled == true) {
                            // The apply type is set before the products request, using the same
                            // LOAN value.
                            loanViewModel.setApplyLoanType(ApplyLoanType.LOAN)
                            loanViewModel.getLoanProductsInfo(ApplyLoanType.LOAN.value)
                        } else {
                            showNotification(getString(R.string.rocket_loan_unavailable_message_key))
                        }
                    }

                    "transfer_to_bank_account_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                SelectWithdrawBankActivity::class.java
                            )
                        )
                    }

                    "transfer_to_bank_card_btn" -> {
                        // This only requests the service with this id, like
                        // "transfer_to_branch_for_cashout_btn". The story is not finished here.
                        storyActionViewModel.getServiceById(149)
                    }

                    "loan_repayment_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                LoanRepayment::class.java
                            )
                        )
                    }

                    "transfer_to_idpay_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                TransferToIDPayAccountCheckActivity::class.java
                            )
                        )
                    }

                    "open_deposit_btn" -> {
                        storyObservable.finishStory.set(true)
                        // A null userAccount is treated as not a bank client. Such users are
                        // switched to tab 1 instead of the deposit screen.
                        if (userAccount?.isBankClient == true) {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    BankDepositActivity::class.java
                                )
                            )
                        } else {
                            storyObservable.finishStory.set(true)
                            openFragmentListener.switchTab(1)
                        }
                    }

                    "pay_mobile_connection_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                CellPhoneDetailsSearch::class.java
                            )
                        )
                    }

                    "utility_groups_btn" -> {
                        // Only finishes the story. No screen is opened.
                        storyObservable.finishStory.set(true)
                    }

                    "property_tax_btn" -> {
                        storyObservable.finishStory.set(true)
                        // Property tax and car tax share one chooser screen. They differ only in
                        // the model placed under "propertyPeriodChooserModelKey".
                        startActivity(
                            Intent(
                                requireContext(),
                                PropertyTaxPeriodChooserActivity::class.java
                            ).putExtra("propertyPeriodChooserModelKey", setPropertyAndLandModel())
                        )
                    }

                    "car_tax_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PropertyTaxPeriodChooserActivity::class.java
                            ).putExtra("propertyPeriodChooserModelKey", setPropertyModel())
                        )
                    }

                    "fund_btn" -> {

                        // The text info comes from the story child's translation, while the title
                        // comes from the story item's translation. Each one is null when its
                        // translations are null, and "" when no translation matches.
                        val title = storyChild?.translations?.let {
                            val translation = getTranslationByLanguage(
                                userViewModel.appLanguage,
                                it
                            )
                            translation?.title ?: ""
                        }

                        val displayTitle = storyItem?.translations?.let {
                            val displayTranslation = getTranslationByLanguage(
                                userViewModel.appLanguage,
                                it
                            )
                            displayTranslation?.title ?: ""
                        }

                        storyObservable.finishStory.set(true)
                        val intent = Intent(requireContext(), Transfer::class.java)
                        // The target account id is fixed, and the flag tells the transfer screen
                        // it was opened from stories.
                        intent.putExtra("account_id_extra", "110000511")
                        intent.putExtra("from_stories_extra", true)
                        intent.putExtra("text_info_extra", title)
                        intent.putExtra("title_extra", displayTitle)
                        startActivity(intent)
                    }

                    "covid_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), Transfer::class.java
                            )
                                .putExtra("account_id_extra", "110000239")
                                .putExtra("from_stories_extra", true)
                        )
                    }

                    //story draw content
                    "draw_btn" -> {
                        // This only requests the draw content. The story is not finished here.
                        storyActionViewModel.getDrawContent()
                    }

                    "attach_card_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), AttachCardActivity::class.java
                            )
                        )
                    }

                    "order_all_cards_btn" -> {
                        storyObservable.finishStory.set(true)
                        // Both values are posted through LiveData postValue, so observers see them
                        // later on the main thread. The start destination is posted first, so it
                        // is in place before the dialog-open flag arrives.
                        orderCardViewModel.updatedStartDestination.postValue(
                            BankingNavigationEnum.CHOOSE_TYPE.getGraph()
                        )
                        orderCardViewModel.openOrderCardDialog.postValue(true)
                    }

                    "order_card_btn" -> {
                        storyObservable.finishStory.set(true)
                        orderCardViewModel.updatedStartDestination.postValue(
                            BankingNavigationEnum.CHOOSE_TYPE.getGraph()
                        )
                        orderCardViewModel.openOrderCardDialog.postValue(true)
                    }

                    "fast_transfer_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), FastMoneyTransferCompaniesActivity::class.java))
                    }

                    "cmtpl_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), CmtplSearchActivity::class.java))
                    }

                    "parking_dashboard_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), SelectParkingPaymentOption::class.java))
                    }

                    "road_police_dashboard_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), SelectPoliceFinePaymentOption::class.java))
                    }

                    "upgrade_premium_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), UpgradeManagementActivity::class.java))
                    }

                    "upgrade_premium_plus_btn" -> {
                        // Users who are already premium get "only_premium_plus_extra". Everyone
                        // else, including a null account, gets "select_premium_plus_extra".
                        val premiumPlusTag = if (userAccount?.userStatusEnum == UserStatusEnum.STATUS_PREMIUM) "only_premium_plus_extra" else "select_premium_plus_extra"
                        storyObservable.finishStory.set(true)
                        // The chosen key is sent with the value true.
                        startActivity(Intent(requireContext(), UpgradeManagementActivity::class.java).putExtra(premiumPlusTag, true))
                    }

                    "sync_btn" -> {
                        storyObservable.finishStory.set(true)
                        // The chooser is told it was opened from the sync flow.
                        startActivity(
                            Intent(
                                requireContext(),
                                SynchronizationChooserActivity::class.java
                            )
                                .putExtra(
                                    SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE,
                                    SynchronizationOpenSource.SYNC_FLOW
                                )
                        )
                    }

                    "power_one_dram_btn", "power_one_amd_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PowerOneActivity::class.java
                            )
                        )
                    }

                    "personal_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), UserDetailsActivity::class.java
                            )
                        )
                    }

                    "web_page_btn" -> {
                        storyObservable.finishStory.set(true)
                        val url = Uri.parse("https://web.wallet.example/new/am")
                        startActivity(Intent(Intent.ACTION_VIEW, url))
                    }

                    "facebook_page_btn" -> {
                        val url = Uri.parse("https://www.facebook.com/samplewallet")
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        // The intent is pinned to the app only when that package is installed.
                        // Otherwise any handler of the URL, such as a browser, can open it.
                        if (requireContext().checkPackageExists("com.facebook.katana")) {
                            intent.setPackage("com.facebook.katana")
                        }
                        storyObservable.finishStory.set(true)
                        startActivity(intent)
                    }

                    "instagram_page_btn" -> {
                        val url =
                            Uri.parse("https://www.instagram.com/samplewallet/?utm_source=ig_profile_share&igshid=4c6p3v94ryv5")
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        // Same approach as the Facebook branch: the Instagram app is used only
                        // when installed.
                        if (requireContext().checkPackageExists("com.instagram.android")) {
                            intent.setPackage("com.instagram.android")
                        }
                        storyObservable.finishStory.set(true)
                        startActivity(intent)
                    }

                    "branches_map_btn" -> {
                        storyObservable.finishStory.set(true)
                        // The helper opens the branches map from the given context.
                        IdramLocationActivity.showIdramBranches(requireContext())
                    }
                }
            }
        }
    }
}
