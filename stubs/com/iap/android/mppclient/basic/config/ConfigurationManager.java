// Stand-in for the payment-network client's configuration holder
// (com.iap.android.mppclient.basic.config.ConfigurationManager, outside code the tree lacks), written from
// AlipayPlusClient (initConfiguration) and BaseProcessor (getConfiguration). Before any configuration is set, the
// default Configuration (PROD, no client id) is given.
package com.iap.android.mppclient.basic.config;

import com.iap.android.mppclient.basic.model.Configuration;

public class ConfigurationManager {
    private static final ConfigurationManager instance = new ConfigurationManager();

    private volatile Configuration configuration = new Configuration();

    public static ConfigurationManager getInstance() {
        return instance;
    }

    public void initConfiguration(Configuration configuration) {
        if (configuration != null) {
            this.configuration = configuration;
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
