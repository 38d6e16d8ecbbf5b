/*
 * Shows a running total as nine big animated digit images and a personal count as six small ones.
 * setupView opens a progress dialog and asks for the personal count. onResume starts a polling
 * loop that asks for the total every 10 s once the counter has nearly caught up. handleResponse
 * turns each total into a target, initCounterLogic derives a step and tick delay, and the first
 * total starts a coroutine that climbs the display toward the target through setAllCount. The IO
 * loops and UI share volatile fields, and onPause stops both loops through wantToDestroy and
 * counterGeneration.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.CouponsApiManager
import am.imwallet.android.coroutines.launchOnIO
import am.imwallet.android.coroutines.launchOnUi
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Helper
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import org.json.JSONObject

private const val INITIAL_REQUEST_COUNTER = 2

class PowerOneActivity : ApiClient<CouponsApiManager>() {

    /**
     * True until the first total after setup or after each resume seeds the display and starts the
     * counter coroutine. handleResponse uses it to pick the starting value.
     */
    private var isFirst = true
    /**
     * Maps each big digit view id to the digit it last showed, so initNumberAsImageBig animates
     * only the digits that change.
     */
    private val bigNumbersHistoryMap = HashMap<Int, Int>()

    /**
     * The counter coroutine writes this on every tick. It becomes true once the shown amount is at
     * most two steps below lastCount. The polling loop waits for it before asking again, so a new
     * target arrives only when the counter has nearly caught up.
     */
    @Volatile
    private var canDoRequest = true
    /**
     * Set in onPause and onDestroy, and cleared 200 ms into onResume. Both IO loops read it to
     * know when to stop.
     */
    @Volatile
    private var wantToDestroy: Boolean = false
    /**
     * The polling loop sends no request while this is true.
     */
    @Volatile
    private var onBackground: Boolean = false
    /**
     * Each counter coroutine records this value at start and runs only while it stays unchanged.
     * onPause increments it, so a loop from before a pause ends even if wantToDestroy is cleared
     * again before the loop checks it.
     */
    @Volatile
    private var counterGeneration = 0
    /**
     * Time of the last total request in milliseconds; the polling loop asks again once 10000 ms
     * have passed. onResume resets it to 0, so the first poll after resuming goes out at once.
     */
    @Volatile
    private var lastRequestTime = 0L
    /**
     * Latest total from the server. It is the target the counter climbs toward and never shows
     * past. onResume resets it to 0.
     */
    private var lastCount = 0
    /**
     * Amount added per counter tick, set by initCounterLogic. The loop steps by 1 whenever this is
     * 1 or less.
     */
    @Volatile
    private var dif = 0f
    /**
     * Milliseconds between counter ticks, set by initCounterLogic. It is re-read on every tick, so
     * a new target also changes the pace of a loop already running.
     */
    @Volatile
    private var timeDelay = 0L
    /**
     * Running sum of the counter, embedded as n in the share and invite links when they are
     * tapped.
     */
    @Volatile
    private var oneDramShareAmount = 0
    /**
     * The observer runs on every assignment. Once the first total is shown and at least two
     * responses or errors have arrived, it closes the progress dialog opened in setupView.
     */
    private var isFirstTimeCountSet: Boolean by Delegates.observable(false) {property, oldValue, newValue ->
        if (newValue && requestCounter >= 2)
            dismissProgressDialog()
    }
    /**
     * Incremented on every response and error. The progress dialog closes only when this count
     * reaches 2.
     */
    internal var requestCounter = 0

    /**
     * Spreads the gap between showingCount and lastCount over about ten 900 ms ticks, or over
     * shorter ticks for larger gaps. The gap divided by 10 gives dif. When dif exceeds 1, the
     * delay becomes 900/dif and dif is scaled back, usually to about 1. Example: a gap of 200
     * gives dif 20 and a 45 ms delay. Then dif becomes 20/(1000/50) = 1, so 200 ticks of 45 ms
     * take about 9 s. A gap of 8 keeps dif 0.8 and the 900 ms delay, and the loop steps by 1.
     */
    private fun initCounterLogic(showingCount: Int) {
        dif = (lastCount - showingCount) / 10f
        timeDelay = 900L
        if (dif > 1) {
            timeDelay = (timeDelay / dif).roundToLong()
            // 900/dif rounds to 0 once dif passes 1800, that is, a gap above 18000. The delay is
            // then held at 1 ms and dif divided by 1000. For example, a gap of 100000 gives dif
            // 10000, which becomes a step of 10 per 1 ms tick.
            if (timeDelay < 1) {
                timeDelay = 1
                dif /= 1000
            } else {
                // Dividing by 1000/r, where r is 1000/dif rounded, equals dif times r over 1000
                // and lands near 1. For example, dif 8 gives r 125, so dif becomes 8 x 125 / 1000
                // = 1.
                dif /= (1000f / (1000 / dif).roundToLong())
            }
        }
    }

    /**
     * Runs on the IO dispatcher and raises the shown total from d toward lastCount, one step per
     * timeDelay, posting each value to setAllCount. The running sum is a BigDecimal. Each tick
     * re-reads dif, timeDelay and lastCount, so later totals retarget the loop without restarting
     * it.
     */
    private fun initIncreaseTotalCountLogic(d: Int) = launchOnIO {
        var amount = BigDecimal(d.toDouble())
        val gen = counterGeneration
        // A pause that lands before the coroutine starts means it runs no ticks at all.
        if (wantToDestroy) {
            return@launchOnIO
        }
        delay(timeDelay)
        while (gen == counterGeneration) {
            // Steps by dif when dif is above 1, otherwise by 1, so small gaps advance one unit per
            // tick.
            val f = if (dif > 1) dif else 1f
            amount = amount.add(BigDecimal(f.toDouble()))
            // Number of ticks left until lastCount. With two or fewer left, the polling loop may
            // fetch a new target. For example, lastCount 1000, amount 997 and f 1 give 3, so no
            // request is made yet.
            val fl = ((lastCount - amount.toFloat()) / if (f != 0f) f else 1f)
            canDoRequest =fl <= 2
            // The display never goes past lastCount. On an overshoot it shows lastCount and takes
            // the step back, so the sum idles one step below until a higher lastCount arrives.
            if (amount.toFloat() <= lastCount) {
                launchOnUi {
                    setAllCount(amount.toInt())
                }
            } else {
                launchOnUi {
                    setAllCount(lastCount)
                }
                amount = amount.subtract(BigDecimal(f.toDouble()))
            }
            // After an overshoot this stores a value one step below the lastCount shown on screen.
            oneDramShareAmount = amount.toInt()
            if (wantToDestroy) {
                break
            }
            delay(timeDelay)
        }
    }

    /**
     * Shows num on every view in images, animating only the views whose recorded digit differs.
     * The ticker slide-out lasts 200 ms and the image is swapped at 190 ms, just before the
     * slide-in starts, so the new digit enters from below. With black set, a 0 is tinted gray_1,
     * and an unchanged 0 is tinted again without any animation.
     */
    private fun initNumberAsImageBig(images: Array<ImageView>, num: Int, black: Boolean = false) {
        images.forEach { v ->
            val potential = bigNumbersHistoryMap[v.id]
            if (potential == null || potential != num) {
                setTickerAnimation(v)
                Handler().postDelayed({
                    when (num) {
                        0 -> {
                            v.setImageResource(R.drawable.zero_big)
                            if (black)
                                v.setColorFilter(ContextCompat.getColor(this@PowerOneActivity, R.color.gray_1))
                        }
                        1 -> v.setImageResource(R.drawable.one_big)
                        2 -> v.setImageResource(R.drawable.two_big)
                        3 -> v.setImageResource(R.drawable.three_big)
                        4 -> v.setImageResource(R.drawable.four_big)
                        5 -> v.setImageResource(R.drawable.five_big)
                        6 -> v.setImageResource(R.drawable.six_big)
                        7 -> v.setImageResource(R.drawable.seven_big)
                        8 -> v.setImageResource(R.drawable.eight_big)
                        9 -> v.setImageResource(R.drawable.nine_big)
                    }
                }, 190)
                // The digit is recorded at once, before the delayed swap runs. A second call
                // within 190 ms with the same digit therefore neither animates nor swaps again.
                bigNumbersHistoryMap[v.id] = num
            } else {
                if (black && num == 0) {
                    v.setColorFilter(ContextCompat.getColor(this@PowerOneActivity, R.color.gray_1))
                }
            }
        }
    }

    /**
     * Uses the same digit-to-image mapping for the small personal count, but with no animation and
     * no history, so every call sets each image again.
     */
    private fun initNumberAsImageSmall(images: Array<ImageView>, num: Int, black: Boolean = false) {
        images.forEach { imageView ->
            when (num) {
                0 -> {
                    imageView.setImageResource(R.drawable.zero_small)
                    if (black)
                        imageView.setColorFilter(ContextCompat.getColor(this@PowerOneActivity, R.color.gray_1))
                }
                1 -> imageView.setImageResource(R.drawable.one_small)
                2 -> imageView.setImageResource(R.drawable.two_small)
                3 -> imageView.setImageResource(R.drawable.three_small)
                4 -> imageView.setImageResource(R.drawable.four_small)
                5 -> imageView.setImageResource(R.drawable.five_small)
                6 -> imageView.setImageResource(R.drawable.six_small)
                7 -> imageView.setImageResource(R.drawable.seven_small)
                8 -> imageView.setImageResource(R.drawable.eight_small)
                9 -> imageView.setImageResource(R.drawable.nine_small)
            }
        }
    }

    /**
     * Picks the logo for the app language hy, en or ru; any other language leaves the image from
     * the layout.
     */
    private fun initOneDramLogo() {
        when (UserSettings(this).getLanguage()) {
            "hy" -> findViewById<ImageView>(R.id.img_power_one_dram).setImageResource(R.drawable.one_dram_logo_am)
            "en" -> findViewById<ImageView>(R.id.img_power_one_dram).setImageResource(R.drawable.one_dram_logo_en)
            "ru" -> findViewById<ImageView>(R.id.img_power_one_dram).setImageResource(R.drawable.one_dram_logo_ru)
        }
    }

    /**
     * Replaces the website_key placeholder with the website text and turns its last occurrence
     * into a bold, underlined link. The link opens the page for en or ru, or the l=am page for any
     * other language. After replacement the text must contain the website text, or the span range
     * starts at -1. The LinkMovementMethod set at the end is what delivers taps to the span.
     */
    private fun initSpannable() {
        val infoText = getString(R.string.one_dram_info_key).replace("website_key", getString(R.string.website_key))
        val indexOf = infoText.lastIndexOf(getString(R.string.website_key))
        val indexOf1: Int = indexOf + getString(R.string.website_key).length
        val spannableString = SpannableString(infoText)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(when (UserSettings(this@PowerOneActivity).getLanguage()) {
                        "en" -> "https://www.wallet.example/1dram?l=en"
                        "ru" -> "https://www.wallet.example/1dram?l=ru"
                        else -> "https://www.wallet.example/1dram?l=am"
                    })
                })
            }
        }, indexOf, indexOf1,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val textView = findViewById<TextView>(R.id.txt_one_dram_info)
        textView.text = spannableString
        findViewById<TextView>(R.id.txt_one_dram_info).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun createApiManager() = CouponsApiManager(this, this)

    /**
     * Stops both IO loops at their next check.
     */
    override fun onDestroy() {
        wantToDestroy = true
        super.onDestroy()
    }

    /**
     * Errors count toward the two results the progress dialog waits for, so a failed request still
     * lets the dialog close.
     */
    override fun onError(requestCode: Int, errorType: Int, exception: Exception?) {
        requestCounter++
        if (requestCounter >= 2)
            dismissProgressDialog()
        super.onError(requestCode, errorType, exception)
    }

    /**
     * Stops the polling loop, and the counter loop through the generation bump, so nothing is
     * fetched or animated while paused.
     */
    override fun onPause() {
        wantToDestroy = true
        counterGeneration++
        super.onPause()
    }

    /**
     * Also runs on first display, so this is where total polling begins. The first 200 ms delay
     * lets an older polling loop, which checks wantToDestroy every 100 ms, see the flag and exit
     * before it is cleared. The second delay resets the counter state as on a first visit and
     * starts a new polling loop. Its first request goes out at once because lastRequestTime is 0.
     */
    override fun onResume() {
        super.onResume()
        Handler().postDelayed({
            wantToDestroy = false
            Handler().postDelayed({
                canDoRequest = true
                lastRequestTime = 0L
                isFirst = true
                lastCount = 0
                initTotalCountRequestLogic()
            }, 200)
        }, 200)

    }

    /**
     * Builds the screen, seeds the digit history, opens the progress dialog and requests the
     * personal count. The total is requested by the polling loop that onResume starts.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_power_one)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<am.imwallet.android.view.TextView>(R.id.txt_toolbar_title).setText(R.string.power_one_key)
        // Shares a fixed first line followed by the page link for the current language, with
        // oneDramShareAmount read at tap time as n.
        findViewById<LinearLayout>(R.id.share_lay).setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "#1դրամիուժը\n" + when (UserSettings(this@PowerOneActivity).getLanguage()) {
                    "en" -> "https://wallet.example/1dram?n=$oneDramShareAmount&l=en"
                    "ru" -> "https://wallet.example/1dram?n=$oneDramShareAmount&l=ru"
                    else -> "https://wallet.example/1dram?n=$oneDramShareAmount&l=am"
                })
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
        // Works like share, but puts the invitation text and app link before the page link, and
        // titles the chooser with the share text's first line.
        findViewById<LinearLayout>(R.id.invite_lay).setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, getString(R.string._1dram_invitation_short_text_key) +
                        "\nhttp://onelink.to/wallet\n" + when (UserSettings(this@PowerOneActivity).getLanguage()) {
                    "en" -> "https://wallet.example/1dram?n=$oneDramShareAmount&l=en"
                    "ru" -> "https://wallet.example/1dram?n=$oneDramShareAmount&l=ru"
                    else -> "https://wallet.example/1dram?n=$oneDramShareAmount&l=am"
                })
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, "#1դրամիուժը")
            startActivity(shareIntent)
        }
        initSpannable()
        initOneDramLogo()
        // -1 matches no digit, so the first setAllCount animates all nine positions.
        bigNumbersHistoryMap[findViewById<ImageView>(R.id.img_big_1).id] = -1
        bigNumbersHistoryMap[findViewById<ImageView>(R.id.img_big_2).id] = -1
        bigNumbersHistoryMap[findViewById<ImageView>(R.id.img_big_3).id] = -1
        bigNumbersHistoryMap[findViewById<ImageView>(R.id.img_big_4).id] = -1
        bigNumbersHistoryMap[findViewById<ImageView>(R.id.img_big_5).id] = -1
        bigNumbersHistoryMap[findViewById<ImageView>(R.id.img_big_6).id] = -1
        bigNumbersHistoryMap[findViewById<ImageView>(R.id.img_big_7).id] = -1
        bigNumbersHistoryMap[findViewById<ImageView>(R.id.img_big_8).id] = -1
        bigNumbersHistoryMap[findViewById<ImageView>(R.id.img_big_9).id] = -1
        // Closed after two results, by the code 7 branch, by onError or by the first total being
        // shown.
        showProgressDialog()
        apiManager.getOneDramMyContribution(Helper.getAuthToken(this))
        return true
    }

    /**
     * Every response counts toward requestCounter before it is dispatched. Code 6 carries the
     * total and code 7 the personal count, both in Result.Count. A missing count reads as -1 and
     * is ignored.
     */
    override fun handleResponse(requestCode: Int, response: JSONObject) {
        requestCounter++
        when (requestCode) {
            6 -> {
                val count = response.optJSONObject("Result")?.optInt("Count", -1) ?: -1
                if (count >= 0) {
                    // On the first total after setup or resume, lastCount is 0, so the display
                    // starts at 80 percent of count; for example, 400 gives 320. Later, inputCount
                    // is simply the previous lastCount, so the counter climbs from the old total
                    // to the new one.
                    var inputCount = if (isFirst)
                        (count - 0.2f * (count - lastCount)).roundToInt()
                    else
                        count - (count - lastCount)
                    // A first gap above 100 is cut to 10 units. For example, count 1000 would
                    // start at 800, so it starts at 990 instead.
                    if (isFirst && (count - inputCount) > 100)
                        inputCount = count - 10
                    lastCount = count
                    // Runs for every total and retargets the running counter coroutine through dif
                    // and timeDelay. Only the first total shows a value directly and starts that
                    // coroutine.
                    initCounterLogic(inputCount)
                    if (isFirst) {
                        setAllCount(inputCount)
                        // Assigning this triggers the observer, which may close the progress
                        // dialog.
                        isFirstTimeCountSet = true
                        oneDramShareAmount = inputCount
                        initIncreaseTotalCountLogic(inputCount)
                        isFirst = false
                    }
                }
            }
            7 -> {
                val count = response.optJSONObject("Result")?.optInt("Count", -1) ?: -1
                if (count >= 0) {
                    setMyCount(count)
                }
                // The personal count can close the progress dialog when it is the second result to
                // arrive.
                if(requestCounter >= 2)
                    dismissProgressDialog()
            }
        }
    }

    /**
     * Polling loop on the IO dispatcher that wakes every 100 ms until wantToDestroy is set. Once
     * 10 s have passed since lastRequestTime, it issues getOneDramCount through launchOnUi.
     */
    private fun initTotalCountRequestLogic() = launchOnIO {
        while (true) {
            if (wantToDestroy)
                break
            if (System.currentTimeMillis() - lastRequestTime >= 10000) {
                // Holds the request until the counter is within two steps of lastCount; if the
                // screen is left meanwhile, the loop ends.
                while (!canDoRequest) {
                    System.out.println("KAR:: waiting for request")
                    if (wantToDestroy)
                        return@launchOnIO
                }
                if (!onBackground) {
                    // Stamped before the request, so the 10 s interval runs from sending, not from
                    // the response.
                    lastRequestTime = System.currentTimeMillis()
                    launchOnUi {
                        apiManager.getOneDramCount()
                    }
                }
            }
            delay(100)
        }
    }

    /**
     * Writes count right-aligned into nine big digit views: img_big_1 takes the ones digit,
     * img_big_2 the tens, and so on. Higher unused positions get 0 with black false, while real
     * digits pass black true, so only zeros inside the number are tinted. Example: 305 puts 5, a
     * gray 0 and 3 in positions 1 to 3, and untinted-call zeros in 4 to 9. A count of ten or more
     * digits matches no branch and changes nothing.
     */
    private fun setAllCount(count: Int) {
        val str = count.toString()
        when (str.length) {
            1 -> {
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_1)), count, true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_2), findViewById(R.id.img_big_3), findViewById(R.id.img_big_4), findViewById(R.id.img_big_5), findViewById(R.id.img_big_6), findViewById(R.id.img_big_7), findViewById(R.id.img_big_8), findViewById(R.id.img_big_9)), 0)
            }
            2 -> {
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_1)), str[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_2)), str[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_3), findViewById(R.id.img_big_4), findViewById(R.id.img_big_5), findViewById(R.id.img_big_6), findViewById(R.id.img_big_7), findViewById(R.id.img_big_8), findViewById(R.id.img_big_9)), 0)
            }
            3 -> {
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_1)), str[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_2)), str[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_3)), str[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_4), findViewById(R.id.img_big_5), findViewById(R.id.img_big_6), findViewById(R.id.img_big_7), findViewById(R.id.img_big_8), findViewById(R.id.img_big_9)), 0)
            }
            4 -> {
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_1)), str[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_2)), str[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_3)), str[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_4)), str[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_5), findViewById(R.id.img_big_6), findViewById(R.id.img_big_7), findViewById(R.id.img_big_8), findViewById(R.id.img_big_9)), 0)
            }
            5 -> {
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_1)), str[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_2)), str[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_3)), str[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_4)), str[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_5)), str[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_6), findViewById(R.id.img_big_7), findViewById(R.id.img_big_8), findViewById(R.id.img_big_9)), 0)
            }
            6 -> {
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_1)), str[5].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_2)), str[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_3)), str[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_4)), str[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_5)), str[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_6)), str[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_7), findViewById(R.id.img_big_8), findViewById(R.id.img_big_9)), 0)
            }
            7 -> {
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_1)), str[6].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_2)), str[5].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_3)), str[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_4)), str[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_5)), str[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_6)), str[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_7)), str[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_8), findViewById(R.id.img_big_9)), 0)
            }
            8 -> {
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_1)), str[7].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_2)), str[6].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_3)), str[5].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_4)), str[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_5)), str[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_6)), str[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_7)), str[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_8)), str[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_9)), 0)
            }
            9 -> {
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_1)), str[8].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_2)), str[7].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_3)), str[6].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_4)), str[5].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_5)), str[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_6)), str[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_7)), str[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_8)), str[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(findViewById(R.id.img_big_9)), str[0].toString().toInt(), true)
            }
        }
    }

    /**
     * Uses the same right-aligned layout for the personal count across six small views, with
     * img_small_1 holding the ones digit. A count above six digits leaves the views unchanged.
     */
    private fun setMyCount(count: Int) {
        val str = count.toString()
        when (str.length) {
            1 -> {
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_1)), count, true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_2), findViewById(R.id.img_small_3), findViewById(R.id.img_small_4), findViewById(R.id.img_small_5), findViewById(R.id.img_small_6)), 0)
            }
            2 -> {
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_1)), str[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_2)), str[0].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_3), findViewById(R.id.img_small_4), findViewById(R.id.img_small_5), findViewById(R.id.img_small_6)), 0)
            }
            3 -> {
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_1)), str[2].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_2)), str[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_3)), str[0].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_4), findViewById(R.id.img_small_5), findViewById(R.id.img_small_6)), 0)
            }
            4 -> {
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_1)), str[3].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_2)), str[2].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_3)), str[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_4)), str[0].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_5), findViewById(R.id.img_small_6)), 0)
            }
            5 -> {
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_1)), str[4].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_2)), str[3].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_3)), str[2].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_4)), str[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_5)), str[0].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_6)), 0)
            }
            6 -> {
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_1)), str[5].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_2)), str[4].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_3)), str[3].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_4)), str[2].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_5)), str[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(findViewById(R.id.img_small_6)), str[0].toString().toInt(), true)
            }
        }
    }


    /**
     * Slides the view up by its own height over 200 ms and holds it there. It then slides the view
     * from one height below back into place over another 200 ms. Combined with the 190 ms image
     * swap in initNumberAsImageBig, this rolls the old digit out the top and the new one in from
     * the bottom.
     */
    private fun setTickerAnimation(among: View) {
        val animation: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)
        animation.interpolator = LinearInterpolator()
        animation.duration = 200L
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                val anim: Animation = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
                anim.interpolator = LinearInterpolator()
                anim.duration = 200L
                anim.fillAfter = true
                among.startAnimation(anim)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        among.startAnimation(animation)
    }

}
