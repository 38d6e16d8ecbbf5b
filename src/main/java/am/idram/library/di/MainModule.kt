/*
 * Wires the app's objects into three Koin modules. mainModule registers shared services, the
 * per-feature repositories and the view models. retrofitModule builds Gson, an OkHttp client that
 * stamps device and session headers onto every request, and the Retrofit instance. apiModule turns
 * that Retrofit into the IdramApi implementation. The Lazy handles taken from KoinJavaComponent
 * look up NetworkSystemManager in the global container only when their value is first read inside
 * a definition, so all three modules must be loaded before any network object is resolved.
 */
package am.idram.library.di

import am.idram.library.add_child.repositories.AddChildPersonalInfoRepo
import am.idram.library.add_child.viewmodel.AddChildPersonalInfoViewModel
import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.authorization.repositories.ApplicationRepo
import am.idram.library.authorization.repositories.AuthorizationRepo
import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.authorization.viewmodel.ApplicationViewModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.LoginSignUpViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.avatar_screen.repositories.AvatarRepo
import am.idram.library.avatar_screen.viewmodel.AvatarViewModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.banking_new.viewmodel.AttachCardTermsViewModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.chooser.viewmodel.ChooserViewModel
import am.idram.library.family_members_screen.repositories.FamilyMemberRepo
import am.idram.library.family_members_screen.viewmodel.FamilyViewModel
import am.idram.library.generalQrPayment.repository.GeneralQrRepo
import am.idram.library.generalQrPayment.viewmodel.GeneralQrViewModel
import am.idram.library.groups_new.repository.GroupsRepo
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.loan_topup.repository.LoanPartnerRepo
import am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel
import am.idram.library.loan_topup.viewmodel.TopUpViewModel
import am.idram.library.more_screen.repository.MoreRepo
import am.idram.library.more_screen.viewModel.ComposeMoreViewModel
import am.idram.library.more_screen.viewModel.MoreViewModel
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.one_dram.repositories.OneDramRepo
import am.idram.library.one_dram.viewmodel.OneDramViewModel
import am.idram.library.payment_screen.repositories.FromBankCardRepo
import am.idram.library.payment_screen.repositories.PayAndTransferRepo
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.payment_screen.repositories.SwiftTransferRepo
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel
import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import am.idram.library.payment_screen.viewmodel.OneQrViewModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentSourceViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.viewmodel.SwiftTransferViewModel
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.payment_screen.viewmodel.VerificationViewModel
import am.idram.library.qr_payment_screen.repositories.Cl16PaymentRepo
import am.idram.library.qr_payment_screen.repositories.OneQrPaymentRepo
import am.idram.library.qr_payment_screen.repositories.TerminalRepo
import am.idram.library.qr_payment_screen.viewmodel.Cl16QrPaymentViewModel
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel
import am.idram.library.qr_payment_screen.viewmodel.TerminalViewModel
import am.idram.library.settings.repositories.SettingsRepo
import am.idram.library.settings.viewmodel.SettingsViewModel
import am.idram.library.settings.viewmodel.UpdateSettingViewModel
import am.idram.library.stories.repositories.StoriesRepo
import am.idram.library.stories.viewmodel.StoriesViewModel
import am.idram.library.stories.viewmodel.StoryObservable
import am.idram.library.transactions.repositories.TransactionRepo
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.idram.library.util.GalleryUtil
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager

import android.content.Context

import com.zalmeza.android.fpjs_pro.ZalmeZaFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** One for the app's life: updateKoinModules reloads this module, and HomeFragment keeps listening to the same one. */
private val storyObservable = StoryObservable()

/** Kept across updateKoinModules too: HomeFragment posts the story StoriesActivity shows into the one it holds. */
private var storiesViewModel: StoriesViewModel? = null

/**
 * Definitions made with single are built once per Koin container and then reused. Those made with
 * factory run again on every get() or inject, so each view model and repository here is a new
 * object for each consumer. Each get() argument is resolved by the type of the constructor
 * parameter it fills.
 */
val mainModule = module {
    single { PreferencesManager(androidContext()) }

    single { NetworkStatusChecker(androidContext()) }

    single { storyObservable }

    // FirebaseAnalytics.getInstance already hands back one process-wide instance, and single only
    // caches that reference for injection.
    single { FirebaseAnalytics.getInstance(androidContext()) }

    // Nothing is resolved on this line. The Lazy queries the global Koin context on the first
    // .value read, which happens inside provideApiRequest when the MainRequestModel single is
    // first requested.
    val preferences = KoinJavaComponent.inject<PreferencesManager>(PreferencesManager::class.java)
    val networkSystemManager = KoinJavaComponent.inject<NetworkSystemManager>(NetworkSystemManager::class.java)

    // Built once per container from whatever NetworkSystemManager reports at that first request.
    // Later changes inside the manager do not reach this model until the module is reloaded.
    single { provideApiRequest(networkSystemManager, androidContext().applicationContext) }

    // The get() here resolves the Android Context registered through androidContext(). Being a
    // factory, it creates a separate TokenEncryptionManager for every injection.
    factory { provideTokenManager(get()) }

    // As a factory, this reads the stored token again on each injection, so a repository created
    // after login sees the new token. Consumers never receive null: with no saved token they get
    // an AuthToken holding two nulls.
    factory { provideUserTokenData(get()) }

    // This is the instance that the KoinJavaComponent lazies in this file and in retrofitModule
    // resolve to, so header values and the base URL all come from this one object.
    single { NetworkSystemManager(get(), get(), get()) }

    single { provideZalmeZaFactory(androidContext().applicationContext) }

    // This repository takes four dependencies, while most others take five; each is matched by
    // constructor type, so a new constructor parameter needs a matching definition in a loaded
    // module.
    factory { ApplicationRepo(get(), get(), get(), get()) }

    factory { AuthorizationRepo(get(), get(), get(), get(), get()) }

    factory { UserRepo(get(), get(), get(), get(), get()) }

    factory { StoriesRepo(get(), get(), get(), get()) }

    factory { SettingsRepo(get(), get(), get(), get(), get()) }

    factory { AvatarRepo(get(), get(), get(), get(), get()) }

    factory { OneDramRepo(get(), get(), get(), get(), get()) }

    factory { MoreRepo(get(), get(), get(), get(), get()) }

    factory { ApplicationViewModel(get(), get(), get(), get(), get()) }

    factory { LoginSignUpViewModel() }

    factory { AuthorizationViewModel(get(), get(), get(), get(), get()) }

    factory { UserViewModel(get(), get(), get()) }

    // The first resolution builds the view model from two injected dependencies and stores it in
    // the top-level variable. Any later resolution, including one in a freshly loaded container,
    // returns that stored object instead of building a new one.
    single { storiesViewModel ?: StoriesViewModel(get(), get()).also { storiesViewModel = it } }

    factory { SettingsViewModel(get()) }

    factory { AvatarViewModel(get()) }

    // Like the other five-argument repositories, it is a fresh object per injection, so any state
    // it holds is not shared between the view models that use it.
    factory { PaymentRepo(get(), get(), get(), get(), get()) }

    factory { PaymentViewModel(get(), get(), get()) }

    factory { PaymentSourceViewModel() }

    factory { QrPaymentViewModel() }

    factory { Cl16PaymentRepo(get(), get(), get(), get(), get()) }

    factory { Cl16QrPaymentViewModel(get()) }

    factory { OneQrPaymentRepo(get(), get(), get(), get(), get()) }

    factory { OneQrViewModel(get()) }

    factory { AddChildPersonalInfoRepo(get(), get(), get(), get(), get()) }

    factory { AddChildPersonalInfoViewModel(get(), get()) }

    factory { FamilyMemberRepo(get(), get(), get(), get(), get()) }

    factory { TransactionViewModel(get(), get(), get(), get()) }

    factory { CalendarViewModel() }

    factory { TransactionRepo(get(), get(), get(), get(), get()) }

    factory { FamilyViewModel(get(), get()) }

    factory { ChooserViewModel() }

    factory { UpdateSettingViewModel() }

    factory { OneDramViewModel(get(), get()) }

    factory { ComposeMoreViewModel(get()) }

    factory { MoreViewModel(get(), get(), get()) }

    factory { GroupsRepo(get(), get(), get(), get(), get()) }

    factory { BankingRepo(get(), get(), get(), get(), get()) }

    factory { LoanRepo(get(), get(), get(), get(), get()) }

    factory { PayAndTransferRepo(get(), get(), get(), get(), get()) }

    factory { LoanPartnerRepo(get(), get(), get(), get(), get()) }

    factory { GalleryUtil(get()) }

    factory { FromBankCardRepo(get(), get(), get(), get(), get()) }

    factory { SwiftTransferRepo(get(), get(), get(), get(), get()) }

    factory { TerminalRepo(get(), get(), get(), get(), get()) }

    // This factory injects six dependencies, the most of any view model here, so every one of
    // those types must be registered in a loaded module or resolution fails at creation time.
    factory { PayAndTransferViewModel(get(),get(),get(),get(),get(),get()) }

    factory { GroupsViewModel(get(), get()) }

    factory { TopUpViewModel(get(), get()) }

    factory { SearchPaymentViewModel() }

    factory { GroupsComposeViewModel() }

    factory { VerificationViewModel() }

    factory { AttachCardTermsViewModel() }

    factory { GroupServiceSharedLiveData() }

    factory { FromBankCardViewModel(get()) }

    factory { LoanPartnerViewModel(get(), get()) }

    factory { TaxesPaymentViewModel(get()) }

    factory { BankingViewModel(get(),get(),get(),get(),get()) }

    factory { LoanViewModel(get(),get(),get(),get()) }

    factory { SwiftTransferViewModel(get(),get()) }

    factory { TerminalViewModel(get()) }

    factory { GeneralQrRepo(get(), get(), get(), get(), get()) }

    factory { GeneralQrViewModel(get(),get(), get()) }

    factory { OrderCardViewModel(get(), get(), get(), get()) }
}

/**
 * retrofit.create produces a runtime proxy that implements each IdramApi method as an HTTP call on
 * this Retrofit's base URL and client.
 */
private fun provideIdramApi(retrofit: Retrofit): IdramApi = retrofit.create(IdramApi::class.java)

val retrofitModule: Module = module {
    val preferences = KoinJavaComponent.inject<PreferencesManager>(PreferencesManager::class.java)
    val networkSystemManager = KoinJavaComponent.inject<NetworkSystemManager>(NetworkSystemManager::class.java)

    // IDENTITY keeps JSON keys exactly equal to the Kotlin field names, so a renamed field stops
    // matching its server key unless it is annotated.
    fun provideGson(): Gson {
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .create()
    }

    // The interceptor is installed but, at Level.NONE, it writes nothing. Raising the level is the
    // only change needed to see traffic in the log.
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    // Because callTimeout spans the entire call, any request is abandoned after one minute
    // overall, even though the connect phase alone is allowed up to four minutes.
    fun provideHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(provideLoggingInterceptor())
            .addInterceptor(object : Interceptor {
                // Every outgoing request is rebuilt with these headers. header() replaces any
                // same-named header already set by the API method, and each value is read from
                // NetworkSystemManager at send time, so a language or session change applies to
                // the very next request.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original: Request = chain.request()

                    // Request customization: add request headers
                    val requestBuilder: Request.Builder = original.newBuilder()
                        .header("Content-Type", "application/json")
                        .header("User-Agent", networkSystemManager.value.getUserAgent())
                        .header("Lang", networkSystemManager.value.getAppLanguage())
                        .header("_SessionId_", networkSystemManager.value.getSessionId())
                        .header("app_version", networkSystemManager.value.getAppVersion())
                        .header("device_id", networkSystemManager.value.getDeviceID())
                        .header("device_model", networkSystemManager.value.getDeviceModel())
                        .header("device_name", networkSystemManager.value.getDeviceName())
                        .header("device_system_name", "Android")
                        .header("device_system_version", networkSystemManager.value.getDeviceSystemVersion())

                    // x-fpvi is sent only when the feature flag is on and an identifier is
                    // actually available. Otherwise the request goes out without that header
                    // rather than with an empty value.
                    if (networkSystemManager.value.isEnableVisitorId()) {
                        val visitorId = networkSystemManager.value.getVisitorId()
                        if (visitorId != null) {
                            requestBuilder.header("x-fpvi", visitorId)
                        }
                    }

                    val request: Request = requestBuilder.build()
                    return chain.proceed(request)
                }
            })
            .connectTimeout(4, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .callTimeout(1, TimeUnit.MINUTES)
            .build()
    }

    // The base URL is read once, when the Retrofit single is created. Retrofit's builder rejects a
    // URL whose path does not end in a slash, so getAppBaseUrlWithApi must return one. The scalars
    // converter is listed first so that String and primitive bodies pass through as raw text, and
    // every other type falls through to Gson.
    fun provideRetrofit(gson: Gson, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(networkSystemManager.value.getAppBaseUrlWithApi())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }

    single { provideGson() }
    // androidContext() only works if Koin was started with an Android context, and the client is
    // built once for the whole container.
    single { provideHttpClient(androidContext()) }
    single { provideRetrofit(get(), get()) }
}


val apiModule = module {
    // Requires retrofitModule to be loaded in the same container, since get() here must find the
    // Retrofit single.
    single { provideIdramApi(retrofit = get()) }
}

/**
 * Reading .value here is what first pulls NetworkSystemManager out of the global Koin context, so
 * that definition must already be registered when MainRequestModel is requested.
 */
private fun provideApiRequest(networkSystemManager: Lazy<NetworkSystemManager>, context: Context): MainRequestModel {
    return networkSystemManager.value.requestPathUrl(context)
}

/**
 * Receives the application context rather than an activity context, so the object held by this
 * single does not keep a screen alive.
 */
private fun provideZalmeZaFactory(context: Context): ZalmeZaFactory{
    return ZalmeZaFactory(context)
}

private fun provideTokenManager(context: Context): TokenEncryptionManager {
    return TokenEncryptionManager(context)
}

private fun provideUserTokenData(tokenManager: TokenEncryptionManager): AuthToken {
    return tokenManager.getToken() ?: AuthToken(null, null)
}
