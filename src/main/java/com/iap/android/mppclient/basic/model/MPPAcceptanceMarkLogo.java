package com.iap.android.mppclient.basic.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds one logo. logoUrl must be set, and logoName may stay null.
 */
public class MPPAcceptanceMarkLogo {
    /**
     * Url of the logo
     */
    @NonNull
    public String logoUrl;
    /**
     * Optional logo name, null by default.
     */
    @Nullable
    public String logoName;
}
