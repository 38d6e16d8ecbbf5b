/*
 * Turns search-screen effects into flows of incoming messages. A text search asks the repository
 * for tickets and emits one success message carrying both the results and the query. Closing exits
 * through the router and emits nothing. Opening a ticket looks up the user in the current account
 * and emits an open message only when that user is found.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.search

import com.zenviren.pyrusservicedesk._ref.utils.navigation.ZenvirenRouter
import com.zenviren.pyrusservicedesk._ref.whitetea.core.Actor
import com.zenviren.pyrusservicedesk.core.getUsers
import com.zenviren.pyrusservicedesk.sdk.repositories.AccountStore
import com.zenviren.pyrusservicedesk.sdk.repositories.SdRepository
import com.zenviren.pyrusservicedesk.sdk.repositories.UserInternal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class FeatureActor(
    private val repository: SdRepository,
    private val router: ZenvirenRouter,
    private val accountStore: AccountStore,
) : Actor<SearchContract.Effect.In, SearchContract.Message.In> {

    override fun handleEffect(effect: SearchContract.Effect.In): Flow<SearchContract.Message.In> = when (effect) {
        is SearchContract.Effect.In.SearchText -> flow {
            // At most 50 tickets are requested for each query.
            val tickets = repository.searchTickets(query = effect.text, limit = 50)
            emit(
                SearchContract.Message.In.SearchSuccess(
                    suggestions = tickets,
                    query = effect.text,
                )
            )
        }

        // The flow is cold, so the router exits only when the flow is collected, and it emits no
        // message.
        SearchContract.Effect.In.CloseScreen -> flow { router.exit() }

        is SearchContract.Effect.In.OpenTicket -> flow {
            val user = accountStore.account.getUsers().find { it.userId == effect.userId }
            // With no user matching the id, the flow completes empty and no ticket opens.
            if (user != null) {
                emit(
                    SearchContract.Message.In.OpenTicket(
                        ticketId = effect.ticketId,
                        commentId = effect.commentId,
                        user = UserInternal(user.userId, user.appId),
                    )
                )
            }
        }
    }
}
