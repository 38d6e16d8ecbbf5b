/*
 * Builds device-signal holders from Android framework handles and returns them grouped as
 * CollectedInfo or IdentifierInfo. The public entry points collectInfo and collectIdentifierInfo
 * reach the private builders either directly or through dispatch, which picks a builder from an
 * integer key pair plus four FlowKeys values. System services, StatFs objects and the
 * ContentResolver come from passing a supplier function to a static method that is fetched from
 * MethodCache and invoked reflectively. Each builder rewrites shared counters whose parity decides
 * whether it returns or throws, so call order changes later outcomes. ResolverSupplier also
 * provides computeState, which returns a four-slot array of hash, seed, null and check.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zalmeza.android.fpjs_pro.UnknownError
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * A Kotlin object, so one instance and one set of counters exist per class loader. The counters
 * are plain fields with no locking, and every caller in the process reads and rewrites the same
 * values.
 */
object SignalHelper {

    // Counters mixed on every call; some parities lead into failure paths.
    private var flowState = 1
    /**
     * Only the init block reads this, and nothing in the object writes it, so the init block
     * always sees its default 0.
     */
    private var initSeed = 0
    /**
     * displayInfo, collectIdentifierInfo, buildCollectedInfo and dispatch case 1 write this
     * counter. buildInfo, cameraInfo and dispatch's else branch read it. Every store is a
     * non-negative sum reduced % 128, so the value stays in 0..127.
     */
    private var flowCheck = 0
    /**
     * The init block sets this once to (initSeed + 0x53) % 128, and nothing else in the object
     * reads it.
     */
    private var initState = 1

    /**
     * (a xor b) + ((a and b) shl 1) is the bitwise form of a + b. With initSeed 0 it gives 0 +
     * 0x53 = 83, so initState becomes 83. Because 83 is odd, the throw is skipped and the object
     * initializes. An even result would throw from the initializer and leave SignalHelper
     * unusable.
     */
    init {
        val seed = initSeed
        val mixed = (seed xor 0x53) + ((seed and 0x53) shl 1)
        initState = mixed % 128
        if (mixed % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Creates the DisplayInfo first and then advances the counter. ((a or b) shl 1) - (a xor b)
     * equals a + b, so mixed is flowState + 0x5d. For example, flowState 1 gives 94, which sets
     * flowCheck to 94 and, being even, returns the object. Any odd sum throws ArithmeticException
     * instead.
     */
    private fun displayInfo(): DisplayInfo {
        val info = DisplayInfo()
        val state = flowState
        val mixed = ((state or 0x5d) shl 1) - (state xor 0x5d)
        flowCheck = mixed % 128
        if (mixed % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return info
    }

    /**
     * The cast to ContextInfo holds only when dispatch lands in its else branch, the only path
     * that builds one. This key pair sums to 0, which lies outside the numbered cases 1 to 5.
     */
    private fun contextInfo(context: Context): ContextInfo {
        val args = arrayOf<Any?>(context)
        // FlowKeys.Source.value() is called four times, once each for salt, mask, seed and offset.
        // It runs in that order, because salt and mask are read before the dispatch argument list
        // is evaluated.
        val salt = FlowKeys.Source.value()
        val mask = FlowKeys.Source.value()
        return dispatch(FlowKeys.Source.value(), salt, mask, FlowKeys.Source.value(), args, 1945231495, -1945231495) as ContextInfo
    }

    /**
     * Sets flowState to (flowCheck + 7) % 128, using the same sum identity as the init block. For
     * example, flowCheck 94 gives 101, which is odd, so the BuildInfo is returned. An even sum
     * throws NullPointerException after the object is already built.
     */
    private fun buildInfo(): BuildInfo {
        val info = BuildInfo()
        val check = flowCheck
        val mixed = ((check or 7) shl 1) - (check xor 7)
        flowState = mixed % 128
        if (mixed % 2 == 0) {
            throw NullPointerException()
        }
        return info
    }

    /**
     * Wraps the SensorManager obtained through SensorManagerSupplier. The reflected method is
     * looked up under id 291914265 and loaded only on a cache miss. It is called with the fixed
     * arguments 0L, false, false, the supplier, 7 and null. The same id, name and parameter types
     * repeat at every supplier call site in this object.
     */
    private fun sensorInfo(context: Context): SensorInfo {
        val supplier = SensorManagerSupplier(context)
        val result = try {
            val callArgs = arrayOf<Any?>(0L, false, false, supplier, 7, null)
            var method = MethodCache.lookup(291914265)
            if (method == null) {
                // View.MeasureSpec.getSize(0) is 0. Color.rgb(0, 0, 0) is 0xFF000000 (-16777216),
                // and Drawable.resolveOpacity(0, 0) returns its equal inputs, here 0. So first =
                // 51, key = (char) 41533 and third = 1620.
                val first = 51 - View.MeasureSpec.getSize(0)
                val key = (Color.rgb(0, 0, 0) + 16818749).toChar()
                val third = 1620 - Drawable.resolveOpacity(0, 0)
                method = MethodCache.load(first, key, third, 305128927, false, "setPivotYN16904",
                    arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
                        Function0::class.java, java.lang.Integer.TYPE, Any::class.java))
            }
            (method as Method).invoke(null, *callArgs)
        } catch (e: Throwable) {
            // Method.invoke wraps anything the target throws in InvocationTargetException.
            // Rethrowing the cause surfaces the supplier's own exception. An exception with no
            // cause, such as a failed cast of a null cache result, is rethrown unchanged.
            throw e.cause ?: e
        }
        // The call yields a raw Result value; a failure maps to null.
        val manager = Result.success<Any?>(result).getOrNull() as SensorManager?
        return SensorInfo(manager)
    }

    /**
     * Uses the same arithmetic as buildInfo, flowState = (flowCheck + 7) % 128, but throws
     * ArithmeticException on an even sum. Both methods derive flowState from flowCheck alone. If
     * nothing changes flowCheck between them, they store the same flowState and take the same
     * branch.
     */
    private fun cameraInfo(): CameraInfo {
        val enumerator = CameraEnumerator()
        val check = flowCheck
        val mixed = ((check or 7) shl 1) - (check xor 7)
        flowState = mixed % 128
        if (mixed % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return enumerator
    }

    /**
     * This key pair sums to 2, the dispatch case that wraps an ActivityManager in
     * GlEsVersionProvider. That is the type the result is cast to.
     */
    private fun glEsVersionProvider(context: Context): GlEsVersionProvider {
        val args = arrayOf<Any?>(context)
        val salt = FlowKeys.Source.value()
        val mask = FlowKeys.Source.value()
        return dispatch(FlowKeys.Source.value(), salt, mask, FlowKeys.Source.value(), args, 8271941, -8271939) as GlEsVersionProvider
    }

    /**
     * Makes three reflected supplier calls in a fixed order: the ActivityManager, a StatFs of the
     * data directory, and a StatFs from StatFsSupplier for the external files directory. Each
     * result is cast nullable and passed to StorageResult. An exception in any step stops the
     * method before the later suppliers run.
     */
    private fun storageInfo(context: Context): StorageInfo {
        val activitySupplier = { context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
        val activityResult = try {
            val callArgs = arrayOf<Any?>(0L, false, false, activitySupplier, 7, null)
            var method = MethodCache.lookup(291914265)
            if (method == null) {
                val complexToFloat = TypedValue.complexToFloat(0)
                // TypedValue.complexToFloat(0) is 0f, so the sign term is 0 and first is 51,
                // matching the other call sites.
                val first = 51 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1)
                val key = (41533 - Color.green(0)).toChar()
                val third = 1620 - TextUtils.indexOf("", "", 0, 0)
                method = MethodCache.load(first, key, third, 305128927, false, "setPivotYN16904",
                    arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
                        Function0::class.java, java.lang.Integer.TYPE, Any::class.java))
            }
            (method as Method).invoke(null, *callArgs)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Result.success(x).getOrNull() hands back x unchanged, so the nullable cast alone decides
        // the type. A reflected result of another type throws ClassCastException here.
        val activityManager = Result.success<Any?>(activityResult).getOrNull() as ActivityManager?

        val dataStatFsSupplier = { StatFs(Environment.getDataDirectory().path) }
        // The StatFs is constructed inside the supplier lambda. The constructor runs only if the
        // reflected method calls the supplier, and its exceptions arrive through the catch below.
        val dataResult = try {
            val callArgs = arrayOf<Any?>(0L, false, false, dataStatFsSupplier, 7, null)
            var method = MethodCache.lookup(291914265)
            if (method == null) {
                val first = 51 - TextUtils.getCapsMode("", 0, 0)
                // TextUtils.getTrimmedLength("") is 0, so the key char is 41533, as at the other
                // sites.
                val key = (TextUtils.getTrimmedLength("") + 41533).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                val third = 1620 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1)
                method = MethodCache.load(first, key, third, 305128927, false, "setPivotYN16904",
                    arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
                        Function0::class.java, java.lang.Integer.TYPE, Any::class.java))
            }
            (method as Method).invoke(null, *callArgs)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val dataStatFs = Result.success<Any?>(dataResult).getOrNull() as StatFs?

        val externalSupplier = StatFsSupplier(context)
        // StatFsSupplier ends in fs!!, so a missing or unreadable external files directory makes
        // the supplier throw NullPointerException rather than yield null.
        val externalResult = try {
            val callArgs = arrayOf<Any?>(0L, false, false, externalSupplier, 7, null)
            var method = MethodCache.lookup(291914265)
            if (method == null) {
                val first = 51 - Color.green(0)
                val key = (41533 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                val third = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1620
                method = MethodCache.load(first, key, third, 305128927, false, "setPivotYN16904",
                    arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
                        Function0::class.java, java.lang.Integer.TYPE, Any::class.java))
            }
            (method as Method).invoke(null, *callArgs)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val externalStatFs = Result.success<Any?>(externalResult).getOrNull() as StatFs?

        return StorageResult(activityManager, dataStatFs, externalStatFs)
    }

    /**
     * This key pair sums to 5, the dispatch case that wraps an InputManager in InputInfo.
     */
    private fun inputInfo(context: Context): InputInfo {
        val args = arrayOf<Any?>(context)
        val salt = FlowKeys.Source.value()
        val mask = FlowKeys.Source.value()
        return dispatch(FlowKeys.Source.value(), salt, mask, FlowKeys.Source.value(), args, 1773312493, -1773312488) as InputInfo
    }

    /**
     * This key pair sums to 3, the dispatch case that wraps the context's ContentResolver in
     * AndroidIdProvider.
     */
    private fun androidIdProvider(context: Context): AndroidIdProvider {
        val args = arrayOf<Any?>(context)
        val salt = FlowKeys.Source.value()
        val mask = FlowKeys.Source.value()
        return dispatch(FlowKeys.Source.value(), salt, mask, FlowKeys.Source.value(), args, -1135978619, 1135978622) as AndroidIdProvider
    }

    /**
     * Public entry point, also exposed as a static method to Java callers. The key pair sums to 4,
     * the dispatch case that calls buildCollectedInfo with the same args array.
     */
    @JvmStatic
    fun collectInfo(context: Context): CollectedInfo {
        val args = arrayOf<Any?>(context)
        val salt = FlowKeys.Source.value()
        val mask = FlowKeys.Source.value()
        return dispatch(FlowKeys.Source.value(), salt, mask, FlowKeys.Source.value(), args, 1364862989, -1364862985) as CollectedInfo
    }

    /**
     * Gets the ContentResolver through ResolverSupplier and the reflected method, whereas dispatch
     * case 3 uses a plain lambda. The nullable result is wrapped in DeviceInfo.
     */
    private fun deviceInfo(context: Context): DeviceInfo {
        val supplier = ResolverSupplier(context)
        val result = try {
            val callArgs = arrayOf<Any?>(0L, false, false, supplier, 7, null)
            var method = MethodCache.lookup(291914265)
            if (method == null) {
                val first = TextUtils.indexOf("", "") + 51
                // CdmaCellLocation.convertQuartSecToDecDegrees(0) divides 0 and returns 0.0, so
                // the sign term is 0 and the key char is 41533.
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val key = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 41533).toChar()
                val third = 1620 - View.MeasureSpec.getSize(0)
                method = MethodCache.load(first, key, third, 305128927, false, "setPivotYN16904",
                    arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
                        Function0::class.java, java.lang.Integer.TYPE, Any::class.java))
            }
            (method as Method).invoke(null, *callArgs)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val resolver = Result.success<Any?>(result).getOrNull() as ContentResolver?
        return DeviceInfo(resolver)
    }

    /**
     * Kotlin evaluates constructor arguments left to right, so the calls run in a fixed order:
     * androidIdProvider (dispatch case 3), then deviceInfo, then displayInfo. Each can throw or
     * shift the counters before the next runs. (a and b) + (a or b) equals a + b, so flowCheck
     * becomes (flowState + 0x77) % 128. For example, flowState 1 gives 120.
     */
    @JvmStatic
    fun collectIdentifierInfo(context: Context): IdentifierInfo {
        val info = IdentifierInfo(androidIdProvider(context), deviceInfo(context), displayInfo())
        val state = flowState
        flowCheck = ((state and 0x77) + (state or 0x77)) % 128
        return info
    }

    /**
     * The builders run in constructor-argument order, and each reads counters the previous ones
     * wrote. Reordering the arguments therefore changes which of them throw. buildInfo and
     * cameraInfo set flowState from flowCheck, while contextInfo's dispatch branch sets it from
     * flowCheck + 13.
     */
    private fun buildCollectedInfo(args: Array<Any?>): Any {
        // args[0] must be a Context, or this cast throws ClassCastException. stubSensorInfo and
        // cameraInfo do not use it.
        val context = args[0] as Context
        val info = CollectedInfo(
            buildInfo(),
            storageInfo(context),
            sensorInfo(context),
            inputInfo(context),
            contextInfo(context),
            cameraInfo(),
            glEsVersionProvider(context),
            stubSensorInfo()
        )
        // flowState + 33 decides the outcome. For example, flowState 101 gives 134, so flowCheck
        // becomes 6 and the even value returns the CollectedInfo. An odd sum throws
        // NullPointerException after every sub-builder has already run.
        val counter = flowState + 33
        flowCheck = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
        return info
    }

    // Picks the collector from a hash of the keys; each caller passes its own key pair.
    @JvmStatic
    fun dispatch(seed: Int, salt: Int, mask: Int, offset: Int, args: Array<Any?>, key: Int, keyCheck: Int): Any {
        // The seven ints are combined with mixed bitwise and arithmetic terms. All Int arithmetic
        // wraps on overflow, so only the exact 32-bit result of branch matters. Each caller's key
        // pair sums to the case number whose type it casts to: 1 StubSensorInfo, 2
        // GlEsVersionProvider, 3 AndroidIdProvider, 4 CollectedInfo, 5 InputInfo and 0
        // ContextInfo.
        val invCheck = keyCheck.inv()
        val invSalt = salt.inv()
        val crossMix = (invCheck or invSalt).inv() or (invCheck or key).inv() or (invSalt or key).inv()
        val saltMix = (salt or invCheck).inv()
        val keyMix = key or saltMix or (invSalt or keyCheck).inv()
        // linear * linear below overflows freely. The square term enters partial and branch only
        // through 32-bit wrapped multiplication.
        val linear = key + keyCheck + mask + 1997535707 * seed + 1930545336 * offset
        val square = linear * linear
        val partial = -2054695253 * key + 138751921 + keyCheck * -2054693473 + crossMix * -890 + saltMix * -890 +
            keyMix * 890 + -2054694363 * mask + 1502648999 * seed + 931574424 * offset + square * -2139684864
        val branch = -1352905585 * key + 1468203008 + -417352845 * keyCheck + crossMix * 1679707278 +
            1679707278 * saltMix + -1679707278 * keyMix + 1262354432 * mask + -1408630784 * seed +
            -2070937600 * offset + 392888320 * square + partial * partial * -174260224
        // Any branch value other than 1 to 5, including 0 and all negatives, falls to else, which
        // builds a ContextInfo. Because every caller casts the result, landing in the wrong case
        // shows up as a ClassCastException at the caller.
        return when (branch) {
            // Case 1 never reads args, which is why stubSensorInfo can pass an empty array.
            // flowCheck becomes flowState + 0x63, using the same sum identity as elsewhere.
            1 -> {
                val info = StubSensorInfo()
                val state = flowState
                flowCheck = (((state or 0x63) shl 1) - (state xor 0x63)) % 128
                info
            }
            // Case 2 obtains the ActivityManager through the reflected supplier call and wraps the
            // nullable result in GlEsVersionProvider.
            2 -> {
                val context = args[0] as Context
                val supplier = { context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
                val result = try {
                    val callArgs = arrayOf<Any?>(0L, false, false, supplier, 7, null)
                    var method = MethodCache.lookup(291914265)
                    if (method == null) {
                        val first = 51 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val charKey = ((if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 41533).toChar()
                        val third = 1620 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        method = MethodCache.load(first, charKey, third, 305128927, false, "setPivotYN16904",
                            arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
                                Function0::class.java, java.lang.Integer.TYPE, Any::class.java))
                    }
                    (method as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val activityManager = Result.success<Any?>(result).getOrNull() as ActivityManager?
                GlEsVersionProvider(activityManager)
            }
            // Case 3 reads context.contentResolver through a lambda and wraps the nullable result
            // in AndroidIdProvider.
            3 -> {
                val context = args[0] as Context
                val supplier = { context.contentResolver }
                val result = try {
                    val callArgs = arrayOf<Any?>(0L, false, false, supplier, 7, null)
                    var method = MethodCache.lookup(291914265)
                    if (method == null) {
                        val first = KeyEvent.normalizeMetaState(0) + 51
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val charKey = ((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 41533).toChar()
                        val third = 1620 - Color.red(0)
                        method = MethodCache.load(first, charKey, third, 305128927, false, "setPivotYN16904",
                            arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
                                Function0::class.java, java.lang.Integer.TYPE, Any::class.java))
                    }
                    (method as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val resolver = Result.success<Any?>(result).getOrNull() as ContentResolver?
                AndroidIdProvider(resolver)
            }
            // Case 4 passes the same args array on, so args[0] must be a Context here too.
            4 -> {
                buildCollectedInfo(args)
            }
            // Case 5 fetches the input service through the reflected call and wraps the nullable
            // InputManager in InputInfo.
            5 -> {
                val context = args[0] as Context
                val supplier = { context.getSystemService(Context.INPUT_SERVICE) as InputManager }
                val result = try {
                    val callArgs = arrayOf<Any?>(0L, false, false, supplier, 7, null)
                    var method = MethodCache.lookup(291914265)
                    if (method == null) {
                        // Color.rgb(0, 0, 0) is -16777216, so first = -16777165 + 16777216 = 51.
                        // View.getDefaultSize(0, 0) returns 0, and TextUtils.indexOf("", '0', 0)
                        // is -1, so third = 1619 + 1 = 1620.
                        val first = -16777165 - Color.rgb(0, 0, 0)
                        val charKey = (View.getDefaultSize(0, 0) + 41533).toChar()
                        val third = 1619 - TextUtils.indexOf("", '0', 0)
                        method = MethodCache.load(first, charKey, third, 305128927, false, "setPivotYN16904",
                            arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
                                Function0::class.java, java.lang.Integer.TYPE, Any::class.java))
                    }
                    (method as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val inputManager = Result.success<Any?>(result).getOrNull() as InputManager?
                InputInfo(inputManager)
            }
            else -> {
                // The else branch wraps the context directly, with no reflected call. It sets
                // flowState to (flowCheck + 13) % 128.
                val context = args[0] as Context
                val info = ContextInfo(context)
                flowState = (flowCheck + 13) % 128
                info
            }
        }
    }

    /**
     * Passes an empty args array, because the selected case (key sum 1) builds a StubSensorInfo
     * without reading args.
     */
    private fun stubSensorInfo(): StubSensorInfo {
        val args = arrayOfNulls<Any>(0)
        val salt = FlowKeys.Source.value()
        val mask = FlowKeys.Source.value()
        return dispatch(FlowKeys.Source.value(), salt, mask, FlowKeys.Source.value(), args, -189618736, 189618737) as StubSensorInfo
    }

    /**
     * A Function0 whose invocation returns the sensor service. The reflected method's fourth
     * parameter is typed Function0, which lets this instance be passed there. The companion
     * counters are shared by all instances.
     */
    private class SensorManagerSupplier(private val context: Context) : () -> SensorManager? {
        companion object {
            private var callState = 0
            private var callCheck = 1
        }

        /**
         * Parity is taken from callCheck + 0x55 before sensorManager() runs, and sensorManager()
         * then rewrites callCheck. For a first call from callCheck 1, mixed is 86, so callState
         * becomes 86 and the parity is even. sensorManager() then stores 86 + 0x1d = 115, which is
         * odd, so it returns the manager. Because the parity is 0, invoke returns it too.
         */
        override fun invoke(): SensorManager? {
            val check = callCheck
            val mixed = (check xor 0x55) + ((check and 0x55) shl 1)
            callState = mixed % 128
            val parity = mixed % 2
            val manager = sensorManager()
            if (parity != 0) {
                throw ArithmeticException("/ by zero")
            }
            return manager
        }

        /**
         * "sensor" is the value of Context.SENSOR_SERVICE. On an even callState + 0x1d, the
         * service is fetched and the method then throws ArithmeticException. The cast is nullable,
         * so an absent service returns null rather than failing the cast.
         */
        fun sensorManager(): SensorManager? {
            val state = callState
            val mixed = (state and 0x1d) + (state or 0x1d)
            callCheck = mixed % 128
            if (mixed % 2 == 0) {
                context.getSystemService("sensor") as SensorManager?
                throw ArithmeticException("/ by zero")
            }
            return context.getSystemService("sensor") as SensorManager?
        }
    }

    private class StatFsSupplier(private val context: Context) : () -> StatFs {
        companion object {
            private var callState = 0
            private var callCheck = 1
        }

        /**
         * Only an odd callState + 87 continues. For example, callState 68 gives 155, which sets
         * callCheck to 27 and proceeds to the directory lookup. getExternalFilesDir(null) may
         * return null, for instance when shared storage is unavailable.
         */
        fun statFs(): StatFs {
            val counter = callState + 87
            callCheck = counter % 128
            var fs: StatFs? = null
            if (counter % 2 == 0) {
                context.getExternalFilesDir(null)
                throw NullPointerException()
            }
            // A directory that exists but cannot be read is treated like a missing one: it is
            // reset to null and no StatFs is built.
            var externalFilesDir = context.getExternalFilesDir(null)
            if (externalFilesDir != null) {
                if (externalFilesDir.canRead()) {
                    val state = callState
                    callCheck = ((state xor 0x65) + ((state and 0x65) shl 1)) % 128
                } else {
                    val state = callState
                    callCheck = ((state xor 0xb) + ((state and 0xb) shl 1)) % 128
                    externalFilesDir = null
                }
                if (externalFilesDir != null) {
                    // File.getAbsolutePath never returns null, so this non-null assertion does not
                    // fire.
                    val absolutePath = externalFilesDir.absolutePath!!
                    fs = StatFs(absolutePath)
                    val state = callState
                    callCheck = (((state or 0x1b) shl 1) - (state xor 0x1b)) % 128
                }
            }
            // fs is non-null only after a readable directory produced a StatFs. Any other path
            // throws NullPointerException here, so the method never returns null despite its
            // non-null type.
            val checked = fs!!
            val state = callState
            val mixed = ((state or 5) shl 1) - (state xor 5)
            callCheck = mixed % 128
            if (mixed % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return checked
        }

        /**
         * Starting from callCheck 1, counter is 68. That sets callState to 68, is even, and so
         * calls statFs() once. statFs leaves callState at 68, so next is 87, which is odd, and the
         * StatFs is returned. On an odd counter, statFs() still runs, with its side effects,
         * before the throw.
         */
        override fun invoke(): StatFs {
            val counter = callCheck + 67
            callState = counter % 128
            if (counter % 2 != 0) {
                statFs()
                throw ArithmeticException("/ by zero")
            }
            val fs = statFs()
            val next = callState + 19
            callCheck = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return fs
        }
    }

    /**
     * A Function0 that returns the context's ContentResolver and is passed to the reflected
     * supplier method by deviceInfo. Its companion object also holds the string-building helpers
     * and computeState. All of these share the callState and callCheck counters, so computeState
     * calls shift invoke's parity and the reverse.
     */
    private class ResolverSupplier(private val context: Context) : () -> ContentResolver {
        companion object {
            /**
             * Set to an empty array by initShortData during companion initialization. decodeBytes
             * reads it as its delta table.
             */
            private var shortData: ByteArray? = null
            private var dataMarker = 0
            private var nameData: ByteArray? = null
            private var nameSeed = 0
            private var decodeState = 0
            private var decodeCheck = 0
            private var callState = 0
            private var callCheck = 0
            /**
             * Set to 996456116 during initialization. decodeChars passes it as the second int to
             * the reflected per-character transform.
             */
            private var charKey = 0

            /**
             * The statements run in source order: nameData is filled before decodeState and
             * decodeCheck are reset, and shortData before the call counters. Decoding helpers
             * called later in the companion rely on both arrays being non-null by then.
             */
            init {
                dataMarker = 0
                nameData = null
                initNameData()
                decodeState = 0
                decodeCheck = 1
                initShortData()
                callState = 0
                callCheck = 1
                charKey = 996456116
            }

            /**
             * Produces 1 - 2*length bytes: the first is 107 - 2*base, and each later byte adds the
             * next nameData entry, read from start + 5 on. ISO_8859_1 maps each byte to one char.
             * length must be 0 or negative: 1 gives a size of -1 and ByteArray throws
             * NegativeArraySizeException. With length 0, one byte is written and the method
             * returns before nameData is read.
             */
            private fun decodeName(length: Short, start: Int, base: Short): String {
                val data = nameData
                val doubled = length * 2
                var index = start + 4
                var value = 107 - base * 2
                val out = ByteArray(1 - doubled)
                val last = 0 - doubled
                var position = -1
                // With no table, the starting value is moved down by last, which is 0 or negative.
                if (data == null) {
                    value = last + value
                }
                while (true) {
                    position++
                    out[position] = value.toByte()
                    if (position == last) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    index++
                    value += data!![index]
                }
            }

            /**
             * Builds length chars from source. Each char is shifted by offset and passed with
             * charKey through a reflected transform. The result is then optionally rotated left by
             * shift and reversed, and delivered in out[0], since the method returns nothing.
             * decodeState and decodeCheck step on each call and each character.
             */
            private fun decodeChars(reverse: Boolean, shift: Int, offset: Int, source: String?, length: Int, out: Array<Any?>) {
                val chars: CharArray?
                if (source != null) {
                    decodeState = (decodeCheck + 33) % 128
                    chars = source.toCharArray()
                } else {
                    chars = null
                }
                // CipherState carries the loop index, the current char and the shift. The
                // reflected advance call receives it twice.
                val cursor = CipherState()
                var result = CharArray(length)
                cursor.index = 0
                // Nothing in the loop body changes cursor.index. The loop ends only once the
                // reflected advance call moves it to length.
                while (true) {
                    val index = cursor.index
                    if (index >= length) {
                        // Rotates left by shift. With length 5, shift 2 and "abcde", copy[0..2)
                        // lands at positions 3..5 and copy[2..5) at 0..3, giving "cdeab". A shift
                        // above length makes the arraycopy bounds fail.
                        if (shift > 0) {
                            cursor.shift = shift
                            val copy = CharArray(length)
                            System.arraycopy(result, 0, copy, 0, length)
                            val tail = cursor.shift
                            System.arraycopy(copy, 0, result, length - tail, tail)
                            val head = cursor.shift
                            System.arraycopy(copy, head, result, 0, length - head)
                        }
                        // Reversal runs after rotation, so "cdeab" becomes "baedc". The inner
                        // loop, like the outer one, depends on the advance call to move
                        // cursor.index.
                        if (reverse) {
                            val reversed = CharArray(length)
                            cursor.index = 0
                            while (true) {
                                val position = cursor.index
                                if (position >= length) {
                                    result = reversed
                                    break
                                }
                                reversed[position] = result[length - position - 1]
                                try {
                                    // This is the same cache id and method as the outer loop's
                                    // advance. The second lookup is a cache hit once either loop
                                    // has loaded it.
                                    var advance = MethodCache.lookup(-1182993469)
                                    if (advance == null) {
                                        val cpuTime = Process.getElapsedCpuTime()
                                        val first = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 49
                                        val key = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                                        val third = 6686 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                        val zero: Byte = 0
                                        val minusOne = (zero - 1).toByte()
                                        advance = MethodCache.load(first, key, third, -1170910203, false,
                                            decodeName(zero.toShort(), minusOne.toInt(), (minusOne + 1).toByte().toShort()),
                                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                                    }
                                    (advance as Method).invoke(null, cursor, cursor)
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                            }
                        }
                        // The caller reads the string back from out[0]. Every call site passes a
                        // fresh one-slot array.
                        out[0] = String(result)
                        return
                    }
                    // decodeCheck is set from decodeState on every character.
                    decodeCheck = (decodeState + 1) % 128
                    cursor.current = chars!![index]
                    // The offset is added to the char code before the transform. The transform
                    // receives this shifted code and charKey, and its Char result replaces the
                    // slot.
                    val shifted = (offset + cursor.current.code).toChar()
                    result[index] = shifted
                    val key = charKey
                    val transformed = try {
                        var transform = MethodCache.lookup(2117335465)
                        if (transform == null) {
                            val first = 68 - ImageFormat.getBitsPerPixel(0)
                            val transformKey = (18757 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                            val third = (ViewConfiguration.getWindowTouchSlop() shr 8) + 1787
                            transform = MethodCache.load(first, transformKey, third, 2105171567, false, "",
                                arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE))
                        }
                        (transform as Method).invoke(null, shifted.code, key) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    result[index] = transformed
                    try {
                        var advance = MethodCache.lookup(-1182993469)
                        if (advance == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val first = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 49
                            val friction = ViewConfiguration.getScrollFriction()
                            val advanceKey = (1 - (if (friction > 0f) 1 else if (friction == 0f) 0 else -1)).toChar()
                            val length0 = PointF.length(0.0f, 0.0f)
                            val third = (if (length0 > 0f) 1 else if (length0 == 0f) 0 else -1) + 6686
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            advance = MethodCache.load(first, advanceKey, third, -1170910203, false,
                                decodeName(zero.toShort(), minusOne.toInt(), (minusOne + 1).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (advance as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            /**
             * Produces 10 - length bytes. With a table, the first byte is 100 - base, and each
             * later byte is value - delta - 23, where delta is the next shortData entry starting
             * at start + 4. length above 10 gives a negative size. With length 9 the array has one
             * slot, so only the first byte is written and shortData is never read.
             */
            private fun decodeBytes(start: Int, length: Short, base: Int, out: Array<Any?>) {
                var index = start + 4
                var delta = 100 - base
                val data = shortData
                val bytes = ByteArray(10 - length)
                val last = 9 - length
                var position = 0
                var value: Int
                var done = false
                // Without a table, the first value is the start index plus 4, and the loop takes
                // over from there.
                if (data == null) {
                    value = index
                } else {
                    value = delta
                    bytes[position] = value.toByte()
                    if (position == last) {
                        done = true
                    } else {
                        position++
                        delta = data[index].toInt()
                    }
                }
                while (!done) {
                    index++
                    value = value + -delta - 23
                    bytes[position] = value.toByte()
                    if (position == last) {
                        break
                    }
                    position++
                    delta = data!![index].toInt()
                }
                out[0] = String(bytes, Charsets.ISO_8859_1)
            }

            /**
             * Leaves shortData empty and sets dataMarker to 126. computeState later uses 126 and
             * 0x10 = 16 as a decodeBytes start.
             */
            private fun initShortData() {
                shortData = byteArrayOf()
                dataMarker = 126
            }

            /**
             * Leaves nameData empty and sets nameSeed to 124.
             */
            private fun initNameData() {
                nameData = byteArrayOf()
                nameSeed = 124
            }

            // Returns {hash, seed, null, check}; the hash and check depend on the app and device state.
            @JvmStatic
            fun computeState(context: Context?, seed: Int, flags: Int, salt: Int): Array<Any?> {
                // With no context, no reflection runs and flags is ignored. The hash comes from
                // seed and salt alone, and the check slot equals seed. From callState 0, next is
                // 47, so callCheck becomes 47. check is then 47 + 0x53 = 130, which is even, so
                // callState becomes 2 and the array is returned.
                if (context == null) {
                    val next = (callState + 47) % 128
                    callCheck = next
                    val result = arrayOfNulls<Any>(4)
                    val hashOut = IntArray(1)
                    result[0] = hashOut
                    val seedOut = IntArray(1)
                    result[1] = seedOut
                    val checkOut = IntArray(1)
                    result[3] = checkOut
                    seedOut[0] = seed
                    checkOut[0] = seed
                    result[2] = null
                    val notSeed = seed.inv()
                    val seedMask = (0xfafb673f.toInt() or seed).inv()
                    val base = 630341039 + ((0xcf149ae8.toInt() or notSeed).inv() or 0x10e14110 or seedMask) * -502 +
                        ((0xdff5dbf8.toInt() or notSeed).inv() or seedMask) * 502
                    val baseTerm = base * 860
                    val saltTerm = salt * -858
                    val sum = ((baseTerm or saltTerm) shl 1) - (baseTerm xor saltTerm) - (-(-((base or seed) * -859))).inv() - 1
                    val seedOnly = (seed.inv() or base).inv()
                    val notBase = base.inv()
                    val notSalt = salt.inv()
                    val notBaseOrSalt = (notBase and notSalt) or (notBase xor notSalt)
                    val inner = ((seed and notBaseOrSalt) or (notBaseOrSalt xor seed)).inv()
                    val innerTerm = ((inner and seedOnly) or (seedOnly xor inner)) * 859
                    val saltSeedNor = ((notSalt xor notSeed) or (notSeed and notSalt)).inv()
                    val saltBaseNor = ((notSalt and base) or (notSalt xor base)).inv()
                    val mixed = (sum xor innerTerm) + ((innerTerm and sum) shl 1) -
                        (-(-(((saltSeedNor and saltBaseNor) or (saltSeedNor xor saltBaseNor)) * 859))).inv() - 1
                    // (a or b) and (a and b).inv() equals a xor b, so these three steps are a
                    // 13/17/5 xor-shift scramble of mixed.
                    val left13 = mixed shl 13
                    val step13 = (left13 or mixed) and (mixed and left13).inv()
                    val right17 = step13 ushr 17
                    val step17 = (step13.inv() and right17) or (right17.inv() and step13)
                    val left5 = step17 shl 5
                    hashOut[0] = (step17 or left5) and (step17 and left5).inv()
                    val check = ((next or 0x53) shl 1) - (next xor 0x53)
                    callState = check % 128
                    if (check % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return result
                }
                // The return value is discarded here. Later calls to the same function feed their
                // results into the hash keys.
                UnknownError.vD14832N6715()
                var notSeed = 0
                // Resolves a class and a public no-argument method by names built with
                // decodeChars, then invokes the method on the context as receiver. Its result,
                // target, is the object whose int field is tested below.
                val target: Any? = try {
                    val realtime = SystemClock.elapsedRealtimeNanos()
                    val realtimeSign = -(if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1)
                    val fling = -(ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val classLength = TextUtils.getTrimmedLength("") + 23
                    val classOut = arrayOfNulls<Any>(1)
                    // Sums of the form (a xor b) + ((a and b) shl 1) equal a + b. For example,
                    // with a positive elapsedRealtimeNanos the shift is -1 + 9 = 8, and with a
                    // zero fling term the offset is 0x107.
                    decodeChars(false, (realtimeSign xor 9) + ((realtimeSign and 9) shl 1),
                        (fling xor 0x107) + ((fling and 0x107) shl 1), "", classLength, classOut)
                    val holderClass = Class.forName(classOut[0] as String)
                    val realtimeAgain = SystemClock.elapsedRealtimeNanos()
                    val nanoSign = -(if (realtimeAgain < 0L) -1 else if (realtimeAgain == 0L) 0 else 1)
                    val scaled = nanoSign * -433
                    var methodAcc = (scaled and 0x1007.inv()) + (scaled or 0xffffeff8.toInt())
                    val notSign = nanoSign.inv()
                    notSeed = seed.inv()
                    val signSeedNor = ((notSign xor notSeed) or (notSign and notSeed)).inv()
                    val seedMask = ((0xffffffec.toInt() xor seed) or (0x13.inv() and seed)).inv()
                    val maskTerm = ((signSeedNor xor seedMask) or (seedMask and signSeedNor)) * 217
                    methodAcc = (methodAcc xor maskTerm) + ((maskTerm and methodAcc) shl 1)
                    val signInverse = nanoSign.inv()
                    val orTerm = -(-((((notSign xor 0xffffffec.toInt()) or (notSign and 0x13.inv())).inv() or
                        ((signInverse and seed) or (signInverse xor seed)).inv()) * 217))
                    methodAcc = ((methodAcc or orTerm) shl 1) - (orTerm xor methodAcc)
                    val seedTerm = -(-((((0xffffffec.toInt() xor notSeed) or (0x13.inv() and notSeed)).inv() or nanoSign) * 217))
                    val methodShift = (methodAcc and seedTerm) + (seedTerm or methodAcc)
                    val methodOffset = Color.blue(0) + 265
                    val delay = -(ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val delayTerm = delay * -813 + 7344
                    val delayMask = ((0x12.inv() and delay) or (0xffffffed.toInt() xor delay)).inv()
                    val delaySeedNor = ((delay xor seed) or (delay and seed)).inv()
                    val maskProduct = ((delayMask xor delaySeedNor) or (delayMask and delaySeedNor)) * -814
                    val seedNor = (0xffffffed.toInt() or notSeed).inv()
                    val notDelay = delay.inv()
                    val delayNor = ((notDelay xor 0x12) or (notDelay and 0x12)).inv()
                    val seedDelayOr = (seedNor xor delayNor) or (seedNor and delayNor)
                    val delaySeedMix = ((notDelay and seed) or (notDelay xor seed)).inv() or delayNor
                    val seedFlagNor = ((seed xor 0x12) or (seed and 0x12)).inv()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(false, methodShift, methodOffset, "",
                        (delayTerm xor maskProduct) + ((delayTerm and maskProduct) shl 1) +
                            ((seedDelayOr xor delaySeedNor) or (seedDelayOr and delaySeedNor)) * 407 -
                            (((delaySeedMix and seedFlagNor) or (delaySeedMix xor seedFlagNor)) * 407).inv() - 1,
                        methodOut)
                    // getMethod with no parameter types matches only a public no-argument method.
                    // A mismatch throws NoSuchMethodException, which the catch rethrows unchanged.
                    holderClass.getMethod(methodOut[0] as String).invoke(context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val negRed = -Color.red(0)
                val flagShift = (negRed xor 0x1e) + ((negRed and 0x1e) shl 1)
                val flagOffset = 260 - (-(ViewConfiguration.getKeyRepeatTimeout() shr 16)).inv()
                val cpuTime = Process.getElapsedCpuTime()
                val cpuSign = if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1
                val cpuScaled = cpuSign * -51
                var cpuAcc = (cpuScaled and 0x6d5) + (cpuScaled or 0x6d5)
                val seedInverse = seed.inv()
                val cpuTerm = -(-(((seedInverse xor cpuSign) or (seedInverse and cpuSign) or 0x21).inv() * 52))
                val cpuSeedMask = ((0x21.inv() and notSeed) or (0xffffffde.toInt() xor notSeed)).inv()
                val cpuMask = ((0xffffffde.toInt() xor cpuSign) or (0x21.inv() and cpuSign)).inv()
                val cpuMaskOr = (cpuSeedMask xor cpuMask) or (cpuSeedMask and cpuMask)
                val seedCpuNor = ((notSeed xor cpuSign) or (notSeed and cpuSign)).inv()
                cpuAcc = ((cpuAcc or cpuTerm) shl 1) - (cpuAcc xor cpuTerm) -
                    (((cpuMaskOr xor seedCpuNor) or (cpuMaskOr and seedCpuNor)) * -52).inv() - 1
                val notCpu = cpuSign.inv()
                val cpuSeedNor = (notCpu or notSeed).inv()
                val cpuFlagNor = ((notCpu and 0x21) or (notCpu xor 0x21)).inv()
                val cpuNorTerm = -(-(((cpuFlagNor and cpuSeedNor) or (cpuSeedNor xor cpuFlagNor)) * 52))
                val infoClassOut = arrayOfNulls<Any>(1)
                // The class name is built with reverse set, so its chars come out in reverse order
                // after rotation.
                decodeChars(true, flagShift, flagOffset, "", (cpuAcc xor cpuNorTerm) + ((cpuNorTerm and cpuAcc) shl 1), infoClassOut)
                val infoClass = Class.forName(infoClassOut[0] as String)
                val blue = Color.blue(0)
                val firstKey = UnknownError.vD14832N6715()
                val notBlue = blue.inv()
                val blueNor = ((notBlue xor 1) or (notBlue and 1)).inv()
                val blueKeyNor = (notBlue or firstKey).inv()
                val blueInverse = blue.inv()
                val blueOr = (blueInverse xor 1) or (blueInverse and 1)
                val blueOrKeyNor = ((blueOr xor firstKey) or (blueOr and firstKey)).inv()
                val notFirstKey = firstKey.inv()
                val keyBlueOr = (notFirstKey xor blue) or (blue and notFirstKey)
                val keyBlueNor = ((keyBlueOr xor 1) or (keyBlueOr and 1)).inv()
                val blueSum = blue * 755 - 753 +
                    ((blueNor xor blueKeyNor) or (blueKeyNor and blueNor) or (firstKey or 1).inv()) * -754 +
                    ((blueOrKeyNor xor keyBlueNor) or (keyBlueNor and blueOrKeyNor)) * -754
                val blueKeyTerm = -(-(((blueInverse xor notFirstKey) or (notFirstKey and blueInverse)) * 754))
                val fieldShift = (blueSum xor blueKeyTerm) + ((blueKeyTerm and blueSum) shl 1)
                val child = -ExpandableListView.getPackedPositionChild(0L)
                val secondKey = UnknownError.vD14832N6715()
                val childScaled = child * 273
                var carry = ((childScaled or 0xfffee66a.toInt()) shl 1) - (childScaled xor 0xfffee66a.toInt())
                val notChild = child.inv()
                val childMask = (notChild and 0x10a.inv()) or (notChild xor 0xfffffef5.toInt())
                val notSecondKey = secondKey.inv()
                val maskKeyNor = ((childMask xor notSecondKey) or (childMask and notSecondKey)).inv()
                val childKeyNor = ((child and 0x10a) or (child xor 0x10a) or secondKey).inv()
                val childNorProduct = -(-(((maskKeyNor and childKeyNor) or (maskKeyNor xor childKeyNor)) * -272))
                var childAcc = ((carry or childNorProduct) shl 1) - (childNorProduct xor carry)
                val childFlagNor = ((notChild xor 0x10a) or (notChild and 0x10a)).inv()
                val childOnlyKey = (child.inv() or secondKey).inv()
                val childFlagProduct = ((childFlagNor and childOnlyKey) or (childFlagNor xor childOnlyKey)) * -272
                childAcc = (childAcc and childFlagProduct) + (childFlagProduct or childAcc)
                val childSecondNor = ((child and secondKey) or (child xor secondKey)).inv()
                val secondTerm = -(-(((childSecondNor and 0x10a) or (childSecondNor xor 0x10a)) * 272))
                val fieldOffset = ((childAcc or secondTerm) shl 1) - (secondTerm xor childAcc)
                val redValue = Color.red(0)
                val redScaled = redValue * 1773
                var redAcc = (redScaled and 0x1148.inv()) + (redScaled or 0xffffeeb7.toInt())
                val notRed = redValue.inv()
                val redMask = ((notRed and 5.inv()) or (notRed xor 0xfffffffa.toInt())).inv()
                val seedFiveMask = ((0xfffffffa.toInt() xor seed) or (5.inv() and seed)).inv()
                val redMaskOr = (redMask and seedFiveMask) or (redMask xor seedFiveMask)
                val seedRedOr = (notSeed xor redValue) or (notSeed and redValue)
                val seedRedNor = ((seedRedOr and 5) or (seedRedOr xor 5)).inv()
                val redTerm = -(-(((redMaskOr and seedRedNor) or (redMaskOr xor seedRedNor)) * 886))
                redAcc = (redAcc xor redTerm) + ((redTerm and redAcc) shl 1)
                val seedFiveNor = (seedInverse or 5).inv()
                val redProduct = ((seedFiveNor and redValue) or (redValue xor seedFiveNor)) * -1772
                redAcc = ((redAcc or redProduct) shl 1) - (redProduct xor redAcc)
                val redSeedTerm = -(-((redValue or notSeed).inv() * 886))
                val fieldOut = arrayOfNulls<Any>(1)
                decodeChars(false, fieldShift, fieldOffset, "", (redAcc and redSeedTerm) + (redSeedTerm or redAcc), fieldOut)
                val result: Array<Any?>
                // getInt needs target to be an instance of infoClass and the field to be an int.
                // Only bit 2 of the value is tested.
                if ((infoClass.getField(fieldOut[0] as String).getInt(target) and 2) != 0) {
                    val check = callCheck
                    callState = ((check and 0x69) + (check or 0x69)) % 128
                    result = arrayOfNulls(4)
                    result[0] = IntArray(1)
                    val seedOut = IntArray(1)
                    result[1] = seedOut
                    val checkOut = IntArray(1)
                    result[3] = checkOut
                    seedOut[0] = seed
                    // Storing seed xor 1 marks this outcome, for example seed 6 giving 7. Because
                    // it differs from seed, the check below returns this result at once.
                    checkOut[0] = seed xor 1
                    result[2] = null
                    val base = 619397678 + (0xfbdbffff.toInt() or seedInverse) * -369 +
                        ((0xcca45686.toInt() or seedInverse).inv() or 0xd880fed6.toInt()) * -369 +
                        ((0x335ba979 or seed).inv() or 0xc8805686.toInt() or (0xdca4fed6.toInt() or seedInverse).inv()) * 369 + 16
                    val key = UnknownError.vD14832N6715()
                    val baseTerm = base * -665 - (-(-(salt * 334))).inv() - 1
                    val notBaseTerm = -(-(base.inv() * -333))
                    val notBase = base.inv()
                    val notKey = key.inv()
                    val baseKeyNor = (notBase or notKey).inv()
                    val saltKeyNor = (salt or key).inv()
                    val keyBaseNor = ((key and notBase) or (notBase xor key)).inv()
                    val keySaltNor = ((notKey xor salt) or (notKey and salt)).inv()
                    val mixed = (baseTerm and notBaseTerm) + (baseTerm or notBaseTerm) +
                        ((baseKeyNor and saltKeyNor) or (baseKeyNor xor saltKeyNor)) * 333 -
                        (-(-(((keyBaseNor and keySaltNor) or (keyBaseNor xor keySaltNor)) * 333))).inv() - 1
                    val left13 = mixed shl 13
                    val step13 = (left13 or mixed) and (mixed and left13).inv()
                    // Uses the same 13/17/5 xor-shift as the null-context path, written with plain
                    // xor here.
                    val step17 = step13 xor (step13 ushr 17)
                    val left5 = step17 shl 5
                    (result[0] as IntArray)[0] = (step17 or left5) and (step17 and left5).inv()
                } else {
                    val check = callCheck
                    callState = (((check or 0x55) shl 1) - (check xor 0x55)) % 128
                    result = arrayOfNulls(4)
                    val hashOut = IntArray(1)
                    result[0] = hashOut
                    val seedOut = IntArray(1)
                    result[1] = seedOut
                    val checkOut = IntArray(1)
                    result[3] = checkOut
                    seedOut[0] = seed
                    checkOut[0] = seed
                    result[2] = null
                    val base = -971729377 +
                        ((0x32450ab8 or seedInverse).inv() or 0xc19a4447.toInt() or (seedInverse or 0x3e21b308).inv()) * 464 +
                        (0xf3df4eff.toInt() or seed) * -464 + ((seed or 0x3e21b308).inv() or 0xc19a4447.toInt()) * 464
                    val linear = base * -391 + salt * -195
                    val saltOnly = (salt.inv() or base).inv()
                    val saltSeedOr = (salt xor seed) or (salt and seed)
                    val saltSeedNor = saltSeedOr.inv()
                    val norTerm = -(-(((saltOnly and saltSeedNor) or (saltOnly xor saltSeedNor)) * -196))
                    val baseAndSalt = (base.inv() or salt.inv()).inv()
                    val saltSeedNorAgain = saltSeedOr.inv()
                    val mixed = ((linear or norTerm) shl 1) - (linear xor norTerm) -
                        (((base xor salt) or (base and salt)) * 392).inv() - 1 +
                        ((baseAndSalt and saltSeedNorAgain) or (baseAndSalt xor saltSeedNorAgain)) * 196
                    val left13 = mixed shl 13
                    val step13 = (left13 or mixed) and (mixed and left13).inv()
                    val right17 = step13 ushr 17
                    val step17 = (step13 or right17) and (step13 and right17).inv()
                    hashOut[0] = step17 xor (step17 shl 5)
                }
                // Every result built above whose check slot differs from seed stops here. Only the
                // path with bit 2 clear continues to the set lookup.
                if ((result[3] as IntArray)[0] != seed) {
                    callState = (callCheck + 107) % 128
                    return result
                }
                @Suppress("UNCHECKED_CAST")
                val lookupSet = try {
                    var method = MethodCache.lookup(53694491)
                    if (method == null) {
                        val first = 52 - KeyEvent.keyCodeFromString("")
                        val key = (((Process.getThreadPriority(0) + 20) shr 6) + 40516).toChar()
                        val third = 5330 - TextUtils.indexOf("", '0')
                        val zero: Byte = 0
                        val same: Byte = zero
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeBytes(zero.toInt(), same.toShort(), (same + 1).toByte().toInt(), nameOut)
                        method = MethodCache.load(first, key, third, 8058845, false, nameOut[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Set<Any?>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The field is static (get(null)). Its value is looked up in the returned set.
                var firstField = MethodCache.lookup(61390848)
                if (firstField == null) {
                    val first = (ViewConfiguration.getTapTimeout() shr 16) + 52
                    val key = (40516 - Color.green(0)).toChar()
                    val third = 5330 - KeyEvent.getModifierMetaStateMask().toByte()
                    val zero: Byte = 0
                    val same: Byte = zero
                    carry = (same + 1).toByte().toInt()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeBytes(zero.toInt(), same.toShort(), carry, nameOut)
                    firstField = MethodCache.load(first, key, third, 14772166, false, nameOut[0] as String, null)
                }
                // Stays true when the first field's value is in the set. Otherwise the second
                // field's value decides.
                var matched = true
                if (!lookupSet!!.contains((firstField as Field).get(null))) {
                    val counter = callState + 55
                    callCheck = counter % 128
                    // On an even counter the second field is still read and tested, and then the
                    // method throws. Only an odd counter reaches the branch that stores the
                    // result.
                    if (counter % 2 == 0) {
                        var secondField = MethodCache.lookup(-205521176)
                        if (secondField == null) {
                            val first = ExpandableListView.getPackedPositionType(0L) + 52
                            val key = (Color.red(0) + 40516).toChar()
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val third = 5331 - (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1)
                            val start: Byte = 9
                            val negated = (-shortData!![10]).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeBytes(start.toInt(), (start - 4).toByte().toShort(), negated.toInt(), nameOut)
                            secondField = MethodCache.load(first, key, third, -252290770, false, nameOut[0] as String, null)
                        }
                        lookupSet.contains((secondField as Field).get(null))
                        throw ArithmeticException("/ by zero")
                    } else {
                        var secondField = MethodCache.lookup(-205521176)
                        if (secondField == null) {
                            val first = TextUtils.getTrimmedLength("") + 52
                            val key = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 40516).toChar()
                            val third = 5331 - Color.alpha(0)
                            val start: Byte = 9
                            val negated = (-shortData!![10]).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeBytes(start.toInt(), (start - 4).toByte().toShort(), negated.toInt(), nameOut)
                            secondField = MethodCache.load(first, key, third, -252290770, false, nameOut[0] as String, null)
                        }
                        matched = lookupSet.contains((secondField as Field).get(null))
                    }
                }
                // Build.VERSION.SDK_INT 30 is API level 30. A set match on that level returns a
                // result whose check equals seed, before the flags test and the probe below.
                if (matched && Build.VERSION.SDK_INT == 30) {
                    val special = arrayOfNulls<Any>(4)
                    val hashOut = IntArray(1)
                    special[0] = hashOut
                    val seedOut = IntArray(1)
                    special[1] = seedOut
                    val checkOut = IntArray(1)
                    special[3] = checkOut
                    seedOut[0] = seed
                    checkOut[0] = seed
                    special[2] = null
                    val base = -610729217 + (0x3bb037bb or seedInverse).inv() * -560 + (seed or 0x3ff3bffb).inv() * -560 +
                        ((0xd02c7094.toInt() or seedInverse).inv() or 0x2b90072b) * 560
                    val baseTerm = base * 242
                    val notBase = base.inv()
                    val notBaseNor = ((0xffffffff.toInt() xor notBase) or notBase).inv()
                    val notSeedNor = ((0xffffffff.toInt() xor notSeed) or notSeed).inv()
                    val norTerm = -(-(((notBaseNor and notSeedNor) or (notBaseNor xor notSeedNor)) * -241))
                    val sum = ((baseTerm or norTerm) shl 1) - (baseTerm xor norTerm)
                    val doubled = -(-(base * -482))
                    val baseAgain = notBase.inv()
                    val seedAll = (0xffffffff.toInt() xor seedInverse) or seedInverse
                    val allBaseNor = ((seedAll and base) or (seedAll xor base)).inv()
                    // salt enters as salt minus the bitwise complement of the combined base terms.
                    // The xor-shift that follows has the same 13/17/5 shape.
                    val mixed = salt - (((sum or doubled) shl 1) - (doubled xor sum) -
                        (-(-(((baseAgain and allBaseNor) or (baseAgain xor allBaseNor)) * 241))).inv() - 1).inv() - 1
                    val left13 = mixed shl 13
                    val step13 = (mixed.inv() and left13) or (left13.inv() and mixed)
                    val right17 = step13 ushr 17
                    val step17 = (step13 or right17) and (step13 and right17).inv()
                    val left5 = step17 shl 5
                    hashOut[0] = (step17.inv() and left5) or (left5.inv() and step17)
                    return special
                }
                // When flag bit 0x20 is set the probe is skipped. carry is set to seedInverse on
                // every path that reaches the fallback, so finalBase always sees carry equal to
                // seed.inv().
                if ((flags and 0x20) == 0) {
                    val detected: Boolean = try {
                        val sdk = Build.VERSION.SDK_INT
                        // Used for API levels above 33. A reflected static method taking a String
                        // and returning Long is called with a decodeChars-built query, and the
                        // Long is folded into the detected flag.
                        if (sdk > 33) {
                            val state = callState
                            callCheck = ((state and 0x6d) + (state or 0x6d)) % 128
                            val shift = 14 - TextUtils.indexOf("", '0', 0)
                            val priority = -((Process.getThreadPriority(0) + 20) shr 6)
                            val seedMask = ((0xfffffeff.toInt() xor seedInverse) or (0x100.inv() and seedInverse)).inv()
                            val notPriority = priority.inv()
                            val prioritySeedNor = ((notPriority xor seed) or (notPriority and seed)).inv()
                            val maskOr = (seedMask and prioritySeedNor) or (seedMask xor prioritySeedNor)
                            val seedPriorityNor = ((seedInverse xor priority) or (seedInverse and priority)).inv()
                            val offsetPart = priority * -958 - 245248 +
                                ((maskOr and seedPriorityNor) or (maskOr xor seedPriorityNor)) * 959 -
                                (((priority xor 0x100) or (priority and 0x100)).inv() * -959).inv() - 1
                            val priorityInverseNor = ((notPriority xor seedInverse) or (notPriority and seedInverse)).inv()
                            val seedFlagNor = ((0x100.inv() and seed) or (0xfffffeff.toInt() xor seed)).inv()
                            val norOr = (seedFlagNor and priorityInverseNor) or (priorityInverseNor xor seedFlagNor)
                            val prioritySeedOrNor = (priority or seed).inv()
                            val norTerm = -(-(((prioritySeedOrNor and norOr) or (norOr xor prioritySeedOrNor)) * 959))
                            val deadChar = -KeyEvent.getDeadChar(0, 0)
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeChars(false, shift, ((offsetPart or norTerm) shl 1) - (norTerm xor offsetPart), "",
                                ((deadChar or 0x1c) shl 1) - (deadChar xor 0x1c), nameOut)
                            val query = nameOut[0] as String
                            val value = try {
                                var method = MethodCache.lookup(-1680578461)
                                if (method == null) {
                                    val first = 52 - ((Process.getThreadPriority(0) + 20) shr 6)
                                    val key = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                                    val third = 6121 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                    val start: Byte = 13
                                    val length = (start.toInt() ushr 1).toByte()
                                    val methodNameOut = arrayOfNulls<Any>(1)
                                    decodeBytes(start.toInt(), length.toShort(), (length - 5).toByte().toInt(), methodNameOut)
                                    method = MethodCache.load(first, key, third, -1734488155, false,
                                        methodNameOut[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                val longValue = (method as Method).invoke(null, query) as Long
                                // carry is set to seedInverse on both the success and the failure
                                // path, so the code below and the fallback hash see the same value
                                // either way.
                                carry = seedInverse
                                longValue
                            } catch (e: Throwable) {
                                carry = seedInverse
                                throw e.cause ?: e
                            }
                            val base = -539287149L
                            val weight = 46L
                            val allOnes = -1L
                            val notValue = value xor allOnes
                            val seedLong = seed.toLong()
                            val notSeedLong = seedLong xor allOnes
                            val combined = weight * base + weight * value +
                                -90 * (base or ((notValue or notSeedLong) xor allOnes)) +
                                -45 * (((notValue or seedLong) xor allOnes) or ((value or base) xor allOnes)) +
                                45 * (notValue or ((seedLong or (base xor allOnes)) xor allOnes) or ((notSeedLong or base) xor allOnes)) +
                                1961043636
                            // The upper 32 bits of combined are masked by a value derived from
                            // seed and carry. The lower bits are masked by a value that also
                            // depends on uptimeMillis.
                            val high = (combined shr 32).toInt() and (-2023872798 +
                                ((0xcecb8c47.toInt() or seed).inv() or 0xdb8a1e0d.toInt()) * -948 +
                                (0xdfcb9e4f.toInt() or carry).inv() * -948 + 196949676)
                            val low = combined.toInt()
                            val uptime = SystemClock.uptimeMillis().toInt()
                            // (high and lowMask) or (high xor lowMask) equals high or lowMask.
                            // detected is true only when that OR is exactly 1.
                            val lowMask = low and (((0x98f746f0.toInt() or uptime).inv() or 0x24000809) * -283 + 1985907784 +
                                (uptime or 0xbcf74ef9.toInt()).inv() * 283)
                            ((high and lowMask) or (high xor lowMask)) == 1
                        } else {
                            // Used on API 33 and below. A reflected static method taking a String
                            // returns a value, which is compared with a second decodeChars-built
                            // string.
                            carry = seedInverse
                            val lastIndex = TextUtils.lastIndexOf("", '0', 0, 0)
                            val lastScaled = lastIndex * -380
                            var lastAcc = ((lastScaled or 0x47a) shl 1) - (lastScaled xor 0x47a)
                            val seedOrThree = (seed xor 3) or (seed and 3)
                            val notLast = lastIndex.inv()
                            val orProduct = ((seedOrThree and notLast) or (seedOrThree xor notLast)) * -381
                            lastAcc = (lastAcc xor orProduct) + ((orProduct and lastAcc) shl 1)
                            val lastInverse = lastIndex.inv()
                            val lastMask = ((lastInverse and 3.inv()) or (lastInverse xor 0xfffffffc.toInt())).inv()
                            val carryNor = ((carry xor 3) or (carry and 3)).inv()
                            val lastMaskOr = (lastMask and carryNor) or (lastMask xor carryNor)
                            val lastNor = (lastIndex or 3).inv()
                            val lastNorTerm = -(-(((lastNor and lastMaskOr) or (lastMaskOr xor lastNor)) * 381))
                            val shift = ((lastAcc or lastNorTerm) shl 1) - (lastNorTerm xor lastAcc) -
                                ((notLast or 3).inv() * 381).inv() - 1
                            val jump = -(ViewConfiguration.getJumpTapTimeout() shr 16)
                            val size = -View.MeasureSpec.getSize(0)
                            val sizeScaled = size * 236
                            val notSize = size.inv()
                            val sizeCarryNor = ((notSize xor carry) or (notSize and carry)).inv()
                            val lengthPart = ((sizeScaled or 0x17eb) shl 1) - (sizeScaled xor 0x17eb) -
                                (-(-(((sizeCarryNor and 0xd) or (sizeCarryNor xor 0xd)) * -235))).inv() - 1
                            val sizeSeedNor = ((notSize xor seed) or (notSize and seed)).inv()
                            val sizeSeedTerm = -(-(((sizeSeedNor and 0xd) or (sizeSeedNor xor 0xd)) * -470))
                            val sizeMask = ((size and 0xd.inv()) or (0xfffffff2.toInt() xor size)).inv()
                            val sizeOr = notSize or 0xd
                            val sizeOrSeedNor = ((sizeOr and seed) or (sizeOr xor seed)).inv()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeChars(true, shift, (jump and 0x105) + (jump or 0x105), "",
                                (lengthPart and sizeSeedTerm) + (lengthPart or sizeSeedTerm) -
                                    (((sizeMask and sizeOrSeedNor) or (sizeMask xor sizeOrSeedNor)) * 235).inv() - 1,
                                nameOut)
                            val query = nameOut[0] as String
                            val property = try {
                                var method = MethodCache.lookup(-1718610534)
                                if (method == null) {
                                    val first = 50 - TextUtils.getTrimmedLength("")
                                    val threadTime = SystemClock.currentThreadTimeMillis()
                                    val key = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 17035).toChar()
                                    val third = 6277 - View.getDefaultSize(0, 0)
                                    // dataMarker is 126, so start is 126 and 0x10 = 16. With
                                    // length 9, decodeBytes writes one byte and never indexes
                                    // shortData.
                                    val start = (dataMarker and 0x10).toByte()
                                    val methodNameOut = arrayOfNulls<Any>(1)
                                    decodeBytes(start.toInt(), 9, 0, methodNameOut)
                                    method = MethodCache.load(first, key, third, -1697009060, false,
                                        methodNameOut[0] as String, arrayOf<Class<*>>(String::class.java))
                                }
                                (method as Method).invoke(null, query)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val friction = ViewConfiguration.getScrollFriction()
                            val frictionSign = if (friction > 0f) 1 else if (friction == 0f) 0 else -1
                            val fling = ViewConfiguration.getMaximumFlingVelocity() shr 16
                            val key = UnknownError.vD14832N6715()
                            val flingTerm = fling * 673 - 283373
                            val flingKeyNor = (fling or key).inv()
                            val flingNorProduct = ((flingKeyNor and 0xd3) or (flingKeyNor xor 0xd3)) * 672
                            var flingAcc = (flingTerm and flingNorProduct) + (flingTerm or flingNorProduct)
                            val notFling = fling.inv()
                            val notKey = key.inv()
                            val notBoth = ((notFling and notKey) or (notFling xor notKey)).inv()
                            val keyFlagNor = ((key xor 0xd3) or (key and 0xd3)).inv()
                            val bothNorTerm = -(-(((notBoth and keyFlagNor) or (notBoth xor keyFlagNor)) * -672))
                            flingAcc = (flingAcc xor bothNorTerm) + ((bothNorTerm and flingAcc) shl 1)
                            val flingMaskTerm = -(-(((fling or 0xffffff2c.toInt()).inv() or (key.inv() or 0xffffff2c.toInt()).inv()) * 672))
                            // myTid() shr 22 is 0 for thread ids below 2^22, which makes length 1.
                            val length = 1 - (Process.myTid() shr 22)
                            val expectedOut = arrayOfNulls<Any>(1)
                            decodeChars(true, frictionSign, ((flingAcc or flingMaskTerm) shl 1) - (flingMaskTerm xor flingAcc), "",
                                length, expectedOut)
                            // A null property makes property!! throw NullPointerException. Since
                            // that is an Exception, the catch below turns it into false.
                            property!!.equals(expectedOut[0] as String)
                        }
                    } catch (e: Exception) {
                        // Any Exception during the probe, including the rethrown causes above,
                        // counts as not detected. Errors are not caught and leave computeState.
                        carry = seedInverse
                        false
                    }
                    // A detected probe stores seed xor 0xa as the check, for example seed 6 giving
                    // 12. Callers can tell this outcome from the bit-2 outcome, which uses seed
                    // xor 1.
                    if (detected) {
                        val flagged = arrayOfNulls<Any>(4)
                        flagged[0] = IntArray(1)
                        val seedOut = IntArray(1)
                        flagged[1] = seedOut
                        val checkOut = IntArray(1)
                        flagged[3] = checkOut
                        seedOut[0] = seed
                        checkOut[0] = seed xor 0xa
                        flagged[2] = null
                        val base = -1016768921 + ((seed or 0xf798dd19.toInt()).inv() or 0xebbc34c9.toInt()) * -465 +
                            (0xf798dd19.toInt() or (0xebbc34c9.toInt() or seed).inv()) * 930 +
                            (0xffbcfdd9.toInt() or seed) * 465 + 16
                        val key = UnknownError.vD14832N6715()
                        val baseTerm = base * 253 - (salt * 253).inv() - 1
                        val baseAndSalt = (base.inv() or salt.inv()).inv()
                        val notSalt = salt.inv()
                        val notKey = key.inv()
                        val keySaltNor = ((notKey and notSalt) or (notSalt xor notKey)).inv()
                        val andOr = (baseAndSalt and keySaltNor) or (baseAndSalt xor keySaltNor)
                        val saltBaseOr = (salt and base) or (base xor salt)
                        val orKeyNor = (saltBaseOr or key).inv()
                        val norProduct = ((andOr and orKeyNor) or (andOr xor orKeyNor)) * -252
                        var sumAcc = (baseTerm xor norProduct) + ((baseTerm and norProduct) shl 1)
                        val orTerm = -(-(saltBaseOr * -252))
                        sumAcc = ((sumAcc or orTerm) shl 1) - (orTerm xor sumAcc)
                        val keyOrNotSalt = key.inv() or notSalt
                        val norTerm = -(-((((key and saltBaseOr) or (saltBaseOr xor key)).inv() or
                            ((keyOrNotSalt and base) or (keyOrNotSalt xor base)).inv()) * 252))
                        val mixed = (sumAcc xor norTerm) + ((norTerm and sumAcc) shl 1)
                        val left13 = mixed shl 13
                        val step13 = (left13 and mixed.inv()) or (left13.inv() and mixed)
                        val right17 = step13 ushr 17
                        val step17 = (step13.inv() and right17) or (right17.inv() and step13)
                        (flagged[0] as IntArray)[0] = step17 xor (step17 shl 5)
                        // callState becomes (callCheck + 5) % 128 before the flagged array is
                        // returned.
                        callState = (callCheck + 5) % 128
                        return flagged
                    }
                } else {
                    carry = seedInverse
                }
                // Reached when the probe is skipped or returns false. The check slot equals seed,
                // so only the hash tells this result apart from the SDK 30 and null-context ones.
                val fallback = arrayOfNulls<Any>(4)
                fallback[0] = IntArray(1)
                val seedOut = IntArray(1)
                fallback[1] = seedOut
                val checkOut = IntArray(1)
                fallback[3] = checkOut
                seedOut[0] = seed
                checkOut[0] = seed
                fallback[2] = null
                // carry equals seed.inv() here on every path that arrives, so finalBase depends
                // only on seed.
                val finalBase = 1598741370 +
                    ((carry or 0xf429f686.toInt()).inv() or 0x8440830 or (0xebdf4f7f.toInt() or seed).inv()) * 717 +
                    ((seed or 0xf429f686.toInt()).inv() or ((0xebdf4f7f.toInt() or carry).inv() or 0x8440830)) * 717
                val finalKey = UnknownError.vD14832N6715()
                val baseProduct = finalBase * 503
                val saltProduct = -(-(salt * 503))
                val productSum = (baseProduct and saltProduct) + (baseProduct or saltProduct)
                val baseSaltOr = (finalBase xor salt) or (finalBase and salt)
                val orProduct = baseSaltOr * -502
                val notFinalBase = finalBase.inv()
                val saltOnlyBase = (salt.inv() or notFinalBase).inv()
                val notFinalKey = finalKey.inv()
                val baseOnlyKey = (finalBase.inv() or notFinalKey).inv()
                val finalAndOr = (saltOnlyBase and baseOnlyKey) or (saltOnlyBase xor baseOnlyKey)
                val finalOrKeyNor = ((baseSaltOr and finalKey) or (baseSaltOr xor finalKey)).inv()
                val allNor = ((notFinalBase xor notFinalKey) or (notFinalBase and notFinalKey) or salt).inv()
                val saltOrBase = salt or finalBase
                val keyOrNor = ((finalKey and saltOrBase) or (saltOrBase xor finalKey)).inv()
                val finalMixed = (productSum and orProduct) + (orProduct or productSum) +
                    ((finalOrKeyNor and finalAndOr) or (finalAndOr xor finalOrKeyNor)) * -502 -
                    (((keyOrNor and allNor) or (allNor xor keyOrNor)) * 502).inv() - 1
                // Applies the same 13/17/5 xor-shift, with (a.inv() and b) or (b.inv() and a) as
                // the final xor.
                val finalStep13 = (finalMixed shl 13) xor finalMixed
                val finalStep17 = finalStep13 xor (finalStep13 ushr 17)
                val finalLeft5 = finalStep17 shl 5
                (fallback[0] as IntArray)[0] = (finalStep17.inv() and finalLeft5) or (finalLeft5.inv() and finalStep17)
                // An even callState + 85 throws NullPointerException after the fallback is fully
                // built. Only an odd sum returns it.
                val counter = callState + 85
                callCheck = counter % 128
                if (counter % 2 == 0) {
                    throw NullPointerException()
                }
                return fallback
            }
        }

        /**
         * From the initial counters, callState 0 gives counter 71, which is odd, so
         * contentResolver() runs once. It leaves callCheck at 29, so mixed is 29 + 0x1d = 58. That
         * sets callState to 58 and, being even, returns the resolver.
         */
        override fun invoke(): ContentResolver {
            val counter = callState + 71
            callCheck = counter % 128
            if (counter % 2 == 0) {
                contentResolver()
                throw NullPointerException()
            }
            val resolver = contentResolver()
            val check = callCheck
            val mixed = ((check or 0x1d) shl 1) - (check xor 0x1d)
            callState = mixed % 128
            if (mixed % 2 != 0) {
                throw NullPointerException()
            }
            return resolver
        }

        /**
         * callCheck is written twice. The first store, (callState + 39) % 128, is overwritten by
         * (callState + 0x1d) % 128 before it is read. With callState 0 the second sum is 29, which
         * is odd, so the resolver is returned.
         */
        fun contentResolver(): ContentResolver {
            callCheck = (callState + 39) % 128
            val contentResolver = context.contentResolver!!
            val state = callState
            val mixed = (state and 0x1d) + (state or 0x1d)
            callCheck = mixed % 128
            if (mixed % 2 == 0) {
                throw NullPointerException()
            }
            return contentResolver
        }
    }
}
