// Stand-in for the payment-network client's JS plugin base (com.iap.android.mppclient.container.js.plugin.BaseJSPlugin,
// outside code the tree lacks), written from GetAuthCodePlugin.
package com.iap.android.mppclient.container.js.plugin;

public abstract class BaseJSPlugin {
    protected abstract Class<? extends BaseJSPlugin> getJSPluginClass();
}
