/*
 * Registers the home, story-action, notification and Visa Direct repositories and view models with
 * Koin. Each entry is a factory, so every lookup builds a new object and resolves its constructor
 * arguments from the container at that moment. Repositories take network and auth dependencies;
 * view models take repositories and preferences.
 */
package am.imwallet.android.di

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.stories.viewmodel.StoryObservable
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.imwallet.android.activity.notification.notificationRepo.NotificationRepo
import am.imwallet.android.activity.notification.notificationViewModel.NotificationViewModel
import am.imwallet.android.home.repository.HomeRepo
import am.imwallet.android.home.repository.StoryActionRepo
import am.imwallet.android.home.viewModel.HomeViewModel
import am.imwallet.android.home.viewModel.StoryActionViewModel
import am.imwallet.android.visa_direct_transfer_screen.viewModel.VisaDirectViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declaration order inside the module does not matter, because each get<>() call runs only when
 * its object is being created.
 */
val idramModule: Module = module {

    // All three repositories use the same five-argument constructor pattern, so adding a
    // dependency to one means editing its block here too.
    factory {
        HomeRepo(
            get<IdramApi>(),
            get<NetworkStatusChecker>(),
            get<MainRequestModel>(),
            get<NetworkSystemManager>(),
            get<AuthToken>()
        )
    }

    factory {
        StoryActionRepo(
            get<IdramApi>(),
            get<NetworkStatusChecker>(),
            get<MainRequestModel>(),
            get<NetworkSystemManager>(),
            get<AuthToken>()
        )
    }

    factory {
        NotificationRepo(
            get<IdramApi>(),
            get<NetworkStatusChecker>(),
            get<MainRequestModel>(),
            get<NetworkSystemManager>(),
            get<AuthToken>()
        )
    }

    // Because HomeRepo is a factory, every HomeViewModel gets its own repository instance rather
    // than a shared one.
    factory {
        HomeViewModel(
            get<HomeRepo>(),
            get<BankingRepo>(),
            get<PreferencesManager>(),
        )
    }

    factory {
        StoryActionViewModel(
            get<StoryActionRepo>(),
            get<StoryObservable>(),
            get<PreferencesManager>()
        )
    }

    // This view model uses no repository and depends only on preferences and the network manager.
    factory {
        VisaDirectViewModel(
            get<PreferencesManager>(),
            get<NetworkSystemManager>()
        )
    }

    factory {
        NotificationViewModel(
            get<NotificationRepo>()
        )
    }
}
