// Stand-in for the payment-network client's JS API marker (com.iap.android.mppclient.container.js.AlipayJSAPI, outside
// code the tree lacks), written from GetAuthCodePlugin, which names the JS call a method answers.
package com.iap.android.mppclient.container.js;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AlipayJSAPI {
    String api();
}
