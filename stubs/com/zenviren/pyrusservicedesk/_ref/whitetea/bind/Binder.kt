// Stand-in for the service-desk SDK's whitetea Binder (com.zenviren.pyrusservicedesk, an outside SDK whose interface
// the tree lacks), written from BuilderBinder, which implements it: starts and stops all bindings at once.
package com.zenviren.pyrusservicedesk._ref.whitetea.bind

interface Binder {

    fun start()

    fun stop()
}
