// Stand-in for the service-desk SDK's whitetea ViewRenderer (com.zenviren.pyrusservicedesk, an outside SDK whose
// class the tree lacks), written from BuilderBinder: a view that draws each model it is given.
package com.zenviren.pyrusservicedesk._ref.whitetea.core

interface ViewRenderer<in Model> {

    fun render(model: Model)
}
