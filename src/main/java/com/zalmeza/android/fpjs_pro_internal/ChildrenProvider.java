/*
 * Supplies a non-null list of InputDeviceData children.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ChildrenProvider {
    @NotNull
    public List<InputDeviceData> getChildren();
}
