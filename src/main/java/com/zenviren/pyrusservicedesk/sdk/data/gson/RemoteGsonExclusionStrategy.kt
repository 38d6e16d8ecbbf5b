/*
 * Makes Gson skip any field annotated with Local, while never excluding a whole class, wherever
 * this strategy is registered.
 */
package com.zenviren.pyrusservicedesk.sdk.data.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class RemoteGsonExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.getAnnotation(Local::class.java) != null
    }
}
