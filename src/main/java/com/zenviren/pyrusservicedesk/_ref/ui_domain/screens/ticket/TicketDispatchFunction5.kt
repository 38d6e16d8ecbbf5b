package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the given event to fragment using dispatch() call.
 */
internal class TicketDispatchFunction5(fragment: TicketFragment) :
    FunctionReferenceImpl(
        1,
        fragment,
        TicketFragment::class.java,
        "dispatch",
        "dispatch(Ljava/lang/Object;)V",
        0
    ),
    Function1<TicketView.Event, Any?> by { event ->
        (fragment::dispatch)(event)
    }
