/*
 * Exposes a start time and an end time as long values.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface TimeRange {
    public long getEndTime();

    public long getStartTime();
}
