/*
 * Supplies a non-null list of KeyValuePair descriptors.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DescriptorProvider {
    @NotNull
    public List<KeyValuePair> getDescriptors();
}
