// Stand-in for the service-desk SDK's Local annotation (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from RemoteGsonExclusionStrategy: marks a field that Gson leaves out of what is sent.
package com.zenviren.pyrusservicedesk.sdk.data.gson

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Local
