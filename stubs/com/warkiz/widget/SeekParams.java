// Stand-in for com.warkiz.widget IndicatorSeekBar, which no registry serves: what onSeeking reports.
package com.warkiz.widget;

public class SeekParams {

    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final float progressFloat;
    /** Index of the selection value the thumb sits on, or -1 without selection values. */
    public final int thumbPosition;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, float progressFloat, int thumbPosition, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.progressFloat = progressFloat;
        this.thumbPosition = thumbPosition;
        this.fromUser = fromUser;
    }
}
