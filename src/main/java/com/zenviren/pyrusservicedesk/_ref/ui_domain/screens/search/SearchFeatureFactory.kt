/*
 * Assembles the search screen's store from the injected StoreFactory, starting with blank search
 * texts and no suggestions, and pairs FeatureReducer with a FeatureActor built on the repository,
 * router and account store. The two safe casts passed to the actor's adapt narrow it to
 * SearchContract.Effect.In inputs and SearchContract.Message outputs.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import com.zenviren.pyrusservicedesk._ref.utils.navigation.ZenvirenRouter
import com.zenviren.pyrusservicedesk._ref.whitetea.core.Store
import com.zenviren.pyrusservicedesk._ref.whitetea.core.StoreFactory
import com.zenviren.pyrusservicedesk._ref.whitetea.core.adapt
import com.zenviren.pyrusservicedesk._ref.whitetea.utils.adapt
import com.zenviren.pyrusservicedesk.sdk.repositories.AccountStore
import com.zenviren.pyrusservicedesk.sdk.repositories.SdRepository

class SearchFeatureFactory(
    private val storeFactory: StoreFactory,
    private val repository: SdRepository,
    private val router: ZenvirenRouter,
    private val accountStore: AccountStore,
) {

    fun create(): Store<SearchContract.State, SearchContract.Message, SearchContract.Effect.Out> {
        val store =
            storeFactory.create(
                name = "SearchFeature",
                initialState = SearchContract.State("", emptyList(), ""),
                reducer = FeatureReducer(),
                actor = FeatureActor(
                    repository = repository,
                    router = router,
                    accountStore = accountStore
                ).adapt(
                    { it as? SearchContract.Effect.In },
                    { it as? SearchContract.Message },
                )
            )
        // A final adapt, again through a safe cast, exposes the store's effects typed as
        // SearchContract.Effect.Out for the screen.
        return store
            .adapt { it as? SearchContract.Effect.Out }
    }
}
