// Stand-in for the service-desk SDK's GetTicketsError (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from the ticket FeatureReducer: why loading tickets failed.
package com.zenviren.pyrusservicedesk._ref.utils

enum class GetTicketsError {
    ConnectionError,
    ServiceError,
    AuthorAccessDenied,
    NoDataFound,
}
