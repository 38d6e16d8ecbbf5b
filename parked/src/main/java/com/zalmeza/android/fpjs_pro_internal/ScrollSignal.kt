/*
 * Turns a Boolean SignalResult into a Signal named by SlotRegistry.Version.version(): success
 * keeps the value with mode Top, while an error drops the value and maps its Flag to a mode.
 */
package com.zalmeza.android.fpjs_pro_internal

import flags.Flag

internal class ScrollSignal private constructor(value: Boolean?, mode: Signal.Mode) : Signal(
    SlotRegistry.Version.version(),
    value,
    mode,
) {

    companion object {

        fun fromSource(component: SignalResult<Boolean, out Flag>): ScrollSignal {
            return when (component) {
                is SuccessResult -> {
                    val value = component.value
                    ScrollSignal(value, Mode.Top)
                }

                is ErrorResult -> {
                    val flag = component.value
                    val mode: Mode
                    // FlagOn becomes Denied and FlagOff becomes Off.
                    when (flag) {
                        Flag.FlagOn -> {
                            mode = Mode.Denied
                        }
                        Flag.FlagOff -> {
                            mode = Mode.Off
                        }
                    }
                    // Signal stores this null value as JSONObject.NULL.
                    ScrollSignal(null, mode)
                }
            }
        }
    }
}
