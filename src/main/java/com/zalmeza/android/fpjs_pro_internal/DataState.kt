/*
 * Closed set of mobile data connection states, one singleton object per case, so when-expressions
 * over it can be exhaustive.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class DataState {
    object DataStateUnknown : DataState()
    object DataStateDisconnected : DataState()
    object DataStateConnecting : DataState()
    object DataStateConnected : DataState()
    object DataStateSuspended : DataState()
    object DataStateDisconnecting : DataState()
    object DataStateHandoverInProgress : DataState()
}
