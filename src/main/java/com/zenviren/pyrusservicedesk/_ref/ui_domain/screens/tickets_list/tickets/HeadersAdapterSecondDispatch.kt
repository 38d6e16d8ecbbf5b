/*
 * Wraps a TicketsFragment as a one-argument function. Each invoke passes the given message
 * straight to the fragment's dispatch.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HeadersAdapterSecondDispatch(
    thisArg: Any?
) : FunctionReferenceImpl(1, thisArg, TicketsFragment::class.java, "dispatch", "dispatch(Ljava/lang/Object;)V", 0), Function1<TicketsContract.Message, Any?> {
    override fun invoke(message: TicketsContract.Message) {
        (receiver as TicketsFragment).dispatch(message)
    }
}
