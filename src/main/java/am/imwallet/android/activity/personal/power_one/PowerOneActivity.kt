/*
 * Shows a growing shared total as animated digit images and the user's own count as small digit
 * images, with share, invite, info-link and programs actions. setupView binds the views, opens a
 * progress dialog and asks for the user's count. onResume then starts a polling coroutine that
 * requests the total every 10 seconds. Each total response sets lastCount as the target and
 * derives a per-step delay; the first one also paints a starting value and starts a coroutine that
 * steps the display up on the main thread. The volatile fields are shared between those IO
 * coroutines and the main thread, and wantToDestroy stops both loops.
 */
package am.imwallet.android.activity.personal.power_one

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.CouponsApiManager
import am.imwallet.android.coroutines.launchOnIO
import am.imwallet.android.coroutines.launchOnUi
import am.imwallet.android.data.AuthToken
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Digit slots are numbered from the right: imgBig1 and imgSmall1 hold the units digit. Nine big
 * and six small slots therefore bound how many digits each display can show.
 */
class PowerOneActivity : ApiClient<CouponsApiManager>() {

    /**
     * Big digit slots, units first; each holds one digit image and is animated only when its digit
     * changes.
     */
    private lateinit var imgBig1: ImageView
    private lateinit var imgBig2: ImageView
    private lateinit var imgBig3: ImageView
    private lateinit var imgBig4: ImageView
    private lateinit var imgBig5: ImageView
    private lateinit var imgBig6: ImageView
    private lateinit var imgBig7: ImageView
    private lateinit var imgBig8: ImageView
    private lateinit var imgBig9: ImageView
    /**
     * Small digit slots for the user's own count, units first; their images are swapped without
     * animation.
     */
    private lateinit var imgSmall1: ImageView
    private lateinit var imgSmall2: ImageView
    private lateinit var imgSmall3: ImageView
    private lateinit var imgSmall4: ImageView
    private lateinit var imgSmall5: ImageView
    private lateinit var imgSmall6: ImageView

    @Volatile
    internal var timeDelay:Long = 0
    /**
     * Gap still to cover divided by 10, computed in initCounterLogic.
     */
    @Volatile
    internal var dif: Float = 0.0f
    /**
     * Value placed in the share and invite links; set only when the first total after a resume is
     * painted.
     */
    @Volatile
    internal var oneDramShareAmount: Int = 0
    /**
     * Target total the count-up coroutine counts toward. onResume resets it to 0 so that the next
     * first response is treated as a fresh start.
     */
    internal var lastCount: Int = 0
    /**
     * Never reset, so once it reaches initialRequestCounter, every later response or error also
     * passes the dialog-dismiss check.
     */
    internal var requestCounter: Int = 0
    internal val initialRequestCounter: Int = 2
    private val minimalContributionCountForCongrats = 5
    private var myContribution: Int = 0

    /**
     * True until the first total after each resume is handled. It selects the head-start formula
     * in handleResponse and the one-time launch of the count-up coroutine.
     */
    private var isFirst: Boolean = true
    /**
     * Last digit drawn in each big slot, keyed by view id, so that slots whose digit did not
     * change are not re-animated.
     */
    private val bigNumbersHistoryMap = HashMap<Int, Int>()

    /**
     * Stop flag for both IO loops. It is set in onPause and onDestroy and cleared by onResume
     * after a delay.
     */
    @Volatile
    internal var wantToDestroy: Boolean = false
    @Volatile
    internal var canDoRequest: Boolean = true

    /**
     * Wall-clock time of the last total request; a value of 0 makes the next loop pass request at
     * once.
     */
    @Volatile
    private var lastRequestTime: Long = 0
    @Volatile
    private var onBackground: Boolean = false

    private var isFirstTimeCountSet: Boolean by RequestFlagObservable(false, this)

    /**
     * Binds views and listeners, seeds the digit history, opens the progress dialog and sends the
     * contribution request. The total request is not sent here; the polling loop started in
     * onResume sends it.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_power_one)

        imgBig1 = findViewById<ImageView>(R.id.img_big_1)
        imgBig2 = findViewById<ImageView>(R.id.img_big_2)
        imgBig3 = findViewById<ImageView>(R.id.img_big_3)
        imgBig4 = findViewById<ImageView>(R.id.img_big_4)
        imgBig5 = findViewById<ImageView>(R.id.img_big_5)
        imgBig6 = findViewById<ImageView>(R.id.img_big_6)
        imgBig7 = findViewById<ImageView>(R.id.img_big_7)
        imgBig8 = findViewById<ImageView>(R.id.img_big_8)
        imgBig9 = findViewById<ImageView>(R.id.img_big_9)
        imgSmall1 = findViewById<ImageView>(R.id.img_small_1)
        imgSmall2 = findViewById<ImageView>(R.id.img_small_2)
        imgSmall3 = findViewById<ImageView>(R.id.img_small_3)
        imgSmall4 = findViewById<ImageView>(R.id.img_small_4)
        imgSmall5 = findViewById<ImageView>(R.id.img_small_5)
        imgSmall6 = findViewById<ImageView>(R.id.img_small_6)

        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<AppCompatTextView>(R.id.txt_toolbar_title).setText(R.string.power_one_key)

        window.statusBarColor = resources.getColor(R.color.black_3)

        findViewById<LinearLayout>(R.id.share_lay).setOnClickListener {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND

            // Only "ru" and "en" get their own language parameter; any other value, null included,
            // falls through to the am variant.
            val lang = UserSettings(this).getLanguage()
            val message = if (lang == "ru") {
                "https://wallet.example/one-dram?n=" + oneDramShareAmount + "&l=ru"
            } else if (lang == "en") {
                "https://wallet.example/one-dram?n=" + oneDramShareAmount + "&l=en"
            } else {
                "https://wallet.example/one-dram?n=" + oneDramShareAmount + "&l=am"
            }
            // The shared text is a fixed hashtag line followed by the link.
            val messageDefinition = "#1դրամիուժը\n" + message
            sharingIntent.putExtra(Intent.EXTRA_TEXT, messageDefinition)
            sharingIntent.type = "text/plain"

            // A null chooser title leaves the system's default title.
            startActivity(Intent.createChooser(sharingIntent, null))
        }
        findViewById<LinearLayout>(R.id.invite_lay).setOnClickListener {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            val lang = UserSettings(this).getLanguage()
            val message = if (lang == "ru") {
                "https://wallet.example/one-dram?n=" + oneDramShareAmount + "&l=ru"
            } else if (lang == "en") {
                "https://wallet.example/one-dram?n=" + oneDramShareAmount + "&l=en"
            } else {
                "https://wallet.example/one-dram?n=" + oneDramShareAmount + "&l=am"
            }
            // The invite text is the localized short invitation, an app download link and the same
            // share link, each on its own line.
            val messageDefinition = getString(R.string._1dram_invitation_short_text_key) +
                    "\n" + "http://onelink.to/wallet-app" + "\n" + message
            sharingIntent.putExtra(Intent.EXTRA_TEXT, messageDefinition)
            sharingIntent.type = "text/plain"

            startActivity(Intent.createChooser(sharingIntent, "#1դրամիուժը"))
        }
        findViewById<CardView>(R.id.our_programs_layout).setOnClickListener {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Adding to the back stack lets the back button pop the fragment and play the pop
            // animations.
            transaction.addToBackStack(OurProgramsFragment::class.java.name)
            // This is set before replace so that the four animations (enter, exit, pop enter, pop
            // exit) apply to this replace.
            transaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            // The class is passed rather than an instance, so the fragment manager builds the
            // fragment itself with null arguments.
            transaction.replace(R.id.fragment_container, OurProgramsFragment::class.java, null, null)
            transaction.commit()
        }
        initSpannable()

        initOneDramLogo()
        // -1 matches no digit from 0 to 9, so the first setAllCount call animates and draws every
        // big slot.
        with(bigNumbersHistoryMap) {
            put(imgBig1.id, -1)
            put(imgBig2.id, -1)
            put(imgBig3.id, -1)
            put(imgBig4.id, -1)
            put(imgBig5.id, -1)
            put(imgBig6.id, -1)
            put(imgBig7.id, -1)
            put(imgBig8.id, -1)
            put(imgBig9.id, -1)
        }
        showProgressDialog()
        val authToken: AuthToken = Helper.getAuthToken(this)
        apiManager.getOneDramMyContribution(authToken)
        return true
    }

    /**
     * @param showingCount current counting number
     * Logic for increasing numbers
     */
    private fun initCounterLogic(
        showingCount: Int
    ) {
        // Example: lastCount 1000 and showingCount 800 give dif = 200 / 10 = 20.
        dif = (lastCount - showingCount) / 10f
        // 900 ms stays the per-step delay when the gap is 10 or less, because dif is then not
        // above 1.
        timeDelay = 900L


        // For gaps above 10 the delay is 900 / (gap / 10), that is 9000 / gap ms, so the whole gap
        // takes about 9 seconds, just under the 10-second polling interval. Example: a gap of 200
        // gives 900 / 20 = 45 ms per step, and 200 steps × 45 ms = 9000 ms.
        if (dif > 1) {
            val resultDelay = timeDelay / dif
            timeDelay = resultDelay.roundToLong()
            // Gaps above 18000 would round the delay to 0 ms, so it is clamped to 1 ms and such
            // gaps take longer than 9 seconds. Example: a gap of 20000 gives 0.45 ms, rounded to
            // 0, clamped to 1 ms, about 20 s in all.
            if (timeDelay < 1) {
                timeDelay = 1L
                dif /= (1000f)
            } else {
                val sd = 1000 / dif
                val sdd = sd.roundToLong()
                dif /= 1000f / sdd
            }
        }
    }

    /**
     * @param showingCount current counting number
     * Logic for increasing numbers
     */
    private fun initIncreaseTotalCountLogic(
        showingCount: Int
    ): Job = launchOnIO {
        // shownCount belongs to this job alone and is never written back to a field.
        var shownCount = showingCount
        // The count rises by one before each delay and paint. Each pass re-reads lastCount, so a
        // later total response that raises lastCount extends this same job rather than starting
        // another. The job ends once shownCount reaches lastCount, or when onPause or onDestroy
        // sets wantToDestroy.
        while (shownCount < lastCount && !wantToDestroy) {
            shownCount += 1
            // timeDelay is read again on every step, so a later total response that recomputes it
            // changes the pace of this running job.
            delay(timeDelay)
            // digit views and their handlers must be touched on the main thread
            withContext(Dispatchers.Main) {
                setAllCount(shownCount)
            }
        }
    }

    /**
     * black true marks a digit inside the number, and a 0 there is tinted gray_1. Padding zeros
     * beyond the number's length are passed with black false and get no tint.
     */
    private fun initNumberAsImageBig(images: Array<ImageView>, num: Int, black: Boolean) {
        for (i in images) {
            val numInHistory = bigNumbersHistoryMap[i.id]
            // Only a changed digit is animated and redrawn. An unchanged one is left alone, apart
            // from re-applying the tint to an in-number zero.
            if (numInHistory != num) {
                // The slide-out lasts 200 ms and the image is swapped at 190 ms, while the view is
                // almost fully slid up. The slide-in that starts when the slide-out ends then
                // brings up the new digit.
                setTickerAnimation(i)
                Handler().postDelayed({
                    // A value outside 0 to 9 matches no branch and leaves the image unchanged.
                    when (num) {
                        0 -> {
                            i.setImageResource(R.drawable.zero_big)
                            if (black) {
                                i.setColorFilter(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.gray_1
                                    )
                                )
                            }
                        }
                        1 -> i.setImageResource(R.drawable.one_big)
                        2 -> i.setImageResource(R.drawable.two_big)
                        3 -> i.setImageResource(R.drawable.three_big)
                        4 -> i.setImageResource(R.drawable.four_big)
                        5 -> i.setImageResource(R.drawable.five_big)
                        6 -> i.setImageResource(R.drawable.six_big)
                        7 -> i.setImageResource(R.drawable.seven_big)
                        8 -> i.setImageResource(R.drawable.eight_big)
                        9 -> i.setImageResource(R.drawable.nine_big)
                    }
                }, 190L)
                // History is updated at once, not after the 190 ms delay, so a second call with
                // the same digit in that window neither re-animates nor posts another swap.
                bigNumbersHistoryMap[i.id] = num
            } else {
                if (black && num == 0) {
                    i.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.gray_1
                        )
                    )
                }
            }

        }
    }

    /**
     * Unlike the big slots there is no history or animation: every call sets the image of each
     * view in the array, and black only controls the gray_1 tint on 0.
     */
    private fun initNumberAsImageSmall(images: Array<ImageView>, num: Int, black: Boolean) {
        for (i in images) {
            when (num) {
                0 -> {
                    i.setImageResource(R.drawable.zero_small)
                    if (black) {
                        i.setColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.gray_1
                            )
                        )
                    }
                }
                1 -> i.setImageResource(R.drawable.one_small)
                2 -> i.setImageResource(R.drawable.two_small)
                3 -> i.setImageResource(R.drawable.three_small)
                4 -> i.setImageResource(R.drawable.four_small)
                5 -> i.setImageResource(R.drawable.five_small)
                6 -> i.setImageResource(R.drawable.six_small)
                7 -> i.setImageResource(R.drawable.seven_small)
                8 -> i.setImageResource(R.drawable.eight_small)
                9 -> i.setImageResource(R.drawable.nine_small)

            }
        }
    }

    /**
     * Show start count numbers
     */
    internal fun setAllCount(count: Int) {
        // Example: 4217 has length 4, so imgBig1 to imgBig4 get 7, 1, 2 and 4, read from the end
        // of countText, and imgBig5 to imgBig9 show untinted 0.
        val countText = count.toString()
        val countLength = countText.length

        // Lengths above nine match no branch and leave the display unchanged. Callers pass
        // non-negative values; a leading minus sign would not convert to a digit.
        when (countLength) {
            1 -> {
                initNumberAsImageBig(arrayOf(imgBig1), count, true)
                initNumberAsImageBig(
                    arrayOf(imgBig2, imgBig3, imgBig4, imgBig5, imgBig6, imgBig7, imgBig8, imgBig9),
                    0,
                    false
                )
            }
            2 -> {
                initNumberAsImageBig(arrayOf(imgBig1), countText[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig2), countText[0].toString().toInt(), true)
                initNumberAsImageBig(
                    arrayOf(imgBig3, imgBig4, imgBig5, imgBig6, imgBig7, imgBig8, imgBig9),
                    0,
                    false
                )
            }
            3 -> {
                initNumberAsImageBig(arrayOf(imgBig1), countText[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig2), countText[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig3), countText[0].toString().toInt(), true)
                initNumberAsImageBig(
                    arrayOf(imgBig4, imgBig5, imgBig6, imgBig7, imgBig8, imgBig9),
                    0,
                    false
                )
            }
            4 -> {
                initNumberAsImageBig(arrayOf(imgBig1), countText[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig2), countText[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig3), countText[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig4), countText[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig5, imgBig6, imgBig7, imgBig8, imgBig9), 0, false)
            }
            5 -> {
                initNumberAsImageBig(arrayOf(imgBig1), countText[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig2), countText[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig3), countText[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig4), countText[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig5), countText[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig6, imgBig7, imgBig8, imgBig9), 0, false)
            }
            6 -> {
                initNumberAsImageBig(arrayOf(imgBig1), countText[5].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig2), countText[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig3), countText[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig4), countText[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig5), countText[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig6), countText[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig7, imgBig8, imgBig9), 0, false)
            }
            7 -> {
                initNumberAsImageBig(arrayOf(imgBig1), countText[6].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig2), countText[5].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig3), countText[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig4), countText[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig5), countText[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig6), countText[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig7), countText[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig8, imgBig9), 0, false)
            }
            8 -> {
                initNumberAsImageBig(arrayOf(imgBig1), countText[7].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig2), countText[6].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig3), countText[5].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig4), countText[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig5), countText[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig6), countText[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig7), countText[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig8), countText[0].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig9), 0, false)
            }
            9 -> {
                initNumberAsImageBig(arrayOf(imgBig1), countText[8].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig2), countText[7].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig3), countText[6].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig4), countText[5].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig5), countText[4].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig6), countText[3].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig7), countText[2].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig8), countText[1].toString().toInt(), true)
                initNumberAsImageBig(arrayOf(imgBig9), countText[0].toString().toInt(), true)
            }
        }
    }

    /**
     * Splits the count right to left over the six small slots, as setAllCount does for the big
     * ones; counts of seven or more digits leave the slots as they were. Example: 305 gives
     * imgSmall1 = 5, imgSmall2 = 0 (tinted), imgSmall3 = 3 and untinted 0 in imgSmall4 to
     * imgSmall6.
     */
    private fun setMyCount(count: Int) {
        val countText = count.toString()
        val countLength = countText.length

        when (countLength) {
            1 -> {
                initNumberAsImageSmall(arrayOf(imgSmall1), count, true)
                initNumberAsImageSmall(arrayOf(imgSmall2, imgSmall3, imgSmall4, imgSmall5, imgSmall6), 0, false)
            }
            2 -> {
                initNumberAsImageSmall(arrayOf(imgSmall1), countText[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall2), countText[0].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall3, imgSmall4, imgSmall5, imgSmall6), 0, false)
            }
            3 -> {
                initNumberAsImageSmall(arrayOf(imgSmall1), countText[2].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall2), countText[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall3), countText[0].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall4, imgSmall5, imgSmall6), 0, false)
            }
            4 -> {
                initNumberAsImageSmall(arrayOf(imgSmall1), countText[3].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall2), countText[2].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall3), countText[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall4), countText[0].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall5, imgSmall6), 0, false)
            }
            5 -> {
                initNumberAsImageSmall(arrayOf(imgSmall1), countText[4].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall2), countText[3].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall3), countText[2].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall4), countText[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall5), countText[0].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall6), 0, false)
            }
            6 -> {
                initNumberAsImageSmall(arrayOf(imgSmall1), countText[5].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall2), countText[4].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall3), countText[3].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall4), countText[2].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall5), countText[1].toString().toInt(), true)
                initNumberAsImageSmall(arrayOf(imgSmall6), countText[0].toString().toInt(), true)
            }
        }
    }

    override fun onPause() {
        // The flag is set before super so that both IO loops see it on their next check and stop
        // while the screen is not shown.
        wantToDestroy = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The first 200 ms wait gives the polling loop, which checks the flag every 100 ms, time
        // to see wantToDestroy and exit before the flag is cleared.
        Handler().postDelayed({
            wantToDestroy = false
            // State is reset only after a second 200 ms wait. lastCount 0 and isFirst true make
            // the next total response start a fresh count-up, and lastRequestTime 0 makes the new
            // loop request at once.
            Handler().postDelayed({
                canDoRequest = true
                lastRequestTime = 0
                isFirst = true
                lastCount = 0
                // A new polling coroutine is launched on every resume, including the first one
                // after setupView.
                initTotalCountRequestLogic()
            }, 200)
        }, 200)
    }

    override fun onDestroy() {
        // The returned Jobs are not stored, so this flag is the only stop signal the loops receive
        // here.
        wantToDestroy = true
        super.onDestroy()
    }

    private fun initTotalCountRequestLogic(): Job = launchOnIO {
        // Wakes every 100 ms and sends the total request once at least 10000 ms have passed since
        // lastRequestTime; with lastRequestTime at 0, the first pass sends at once.
        while (!wantToDestroy) {
            val millis = System.currentTimeMillis()
            if (millis - lastRequestTime >= 10000) {
                // If a stop is requested while waiting for canDoRequest, the coroutine returns
                // instead of sending.
                while (!canDoRequest) {
                    println("KAR:: waiting for request")
                    if(wantToDestroy) return@launchOnIO
                }
                // While onBackground is true the interval passes without a request, and the check
                // repeats every 100 ms.
                if (!onBackground) {
                    // The timestamp is taken before the request is issued, so the 10-second
                    // interval is measured from send time, not from the reply.
                    lastRequestTime = System.currentTimeMillis()
                    launchOnUi {
                        apiManager.getOneDramCount()
                    }
                }
            }
            delay(100)
        }
    }

    private fun initSpannable() {
        val rawString = getString(R.string.one_dram_info_key)
        // The "website_key" placeholder in the info text is replaced by the website text, and the
        // last occurrence of that text becomes the clickable range.
        val replacedString = rawString.replace(
            "website_key",
            getString(R.string.website_key)
        )
        // If the website text is absent, lastIndexOf gives -1 and the span would start at -1,
        // which setSpan does not accept. The info string must therefore contain the placeholder or
        // the website text.
        val start =
            replacedString.lastIndexOf(getString(R.string.website_key))
        val end = start + getString(R.string.website_key).length

        val ss = SpannableString(replacedString)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val language = UserSettings(this@PowerOneActivity).getLanguage()
                // ru and en open the page with their own language parameter; every other language
                // uses the am variant.
                startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        if (language == "ru") {
                            "https://www.wallet.example/one-dram?l=ru"
                        } else if (language == "en") {
                            "https://www.wallet.example/one-dram?l=en"
                        } else {
                            "https://www.wallet.example/one-dram?l=am"
                        }
                    )
                ))
            }

            // Draws the span in the link color, in bold and underlined.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
        ss.setSpan(
            clickableSpan, start, end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<AppCompatTextView>(R.id.txt_one_dram_info).apply {
            text = ss
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun createApiManager() = CouponsApiManager(this, this)

    override fun handleResponse(
        id: Int,
        response: JSONObject
    ) {
        // Every response and every error is counted here. The progress dialog opened in setupView
        // closes once initialRequestCounter (2) have been counted. That check runs in the id 7
        // branch, in onError and when the first total is set (isFirstTimeCountSet).
        requestCounter++
        when (id) {
            7 -> {
                // A missing Result object or Count key yields -1, which skips painting.
                val count = response.optJSONObject("Result")?.optInt(
                    "Count",
                    -1
                ) ?: -1
                myContribution = count
                if (count >= 0) {
                    setMyCount(count)
                }
                if (requestCounter >= initialRequestCounter) dismissProgressDialog()
            }
            6 -> {
                val count = response.optJSONObject("Result")?.optInt(
                    "Count",
                    -1
                ) ?: -1
                if (count >= 0) {
                    // For the first total after a resume lastCount is 0, so the start is count
                    // minus 20% of count, rounded: 50 gives 40. For later totals the expression
                    // reduces to the previous lastCount, the target the display was last given.
                    var initialCount =
                        if (isFirst) ((count - (count - lastCount) * 0.2f).roundToInt())
                        else (count - (count - lastCount))
                    // Caps the first animated jump at 10. Count 1000 would start at 800, a gap of
                    // 200, so the start becomes 990. Count 500 gives 400, a gap of 100 that is not
                    // above 100, so it stays.
                    if (isFirst && (count - initialCount > 100)) {
                        initialCount = count - 10
                    }
                    // lastCount is updated only after initialCount has been taken from the old
                    // value, and before initCounterLogic measures the gap from it and sets
                    // timeDelay for the running job.
                    lastCount = count
                    initCounterLogic(
                        initialCount
                    )
                    // Only the first total paints directly, sets the share amount and starts the
                    // count-up coroutine; later totals change only lastCount, dif and timeDelay.
                    if (isFirst) {
                        setAllCount(initialCount)
                        isFirstTimeCountSet = true
                        oneDramShareAmount = initialCount
                        initIncreaseTotalCountLogic(initialCount)
                        isFirst = false
                    }
                }
            }
        }
    }

    private fun showCongratsDialog(
        contribution: Int
    ) {
        if (!PreferenceUtil.readBoolean(this, "powerOfOneDramCongratsDialogIsShown", false))
            if (contribution > minimalContributionCountForCongrats) {
                PreferenceUtil.writeValue(this, "powerOfOneDramCongratsDialogIsShown", true)
                val replacedString = getString(R.string.one_dram_program_alert_info_message_key).replace(
                    "contribution_key",
                    contribution.toString(),
                    false
                )
                DialogUtils.showCongratsDialog(
                    this,
                    getString(R.string.one_dram_already_two_years_old_key),
                    replacedString,
                    R.drawable.one_dram_congrats_image,
                    contribution.toString()
                ) {}
            }
    }

    /**
     * Slides the view up by its own height in 200 ms and holds that end position (fillAfter) so it
     * does not snap back before the slide-in. A digit change thus takes about 400 ms in all.
     */
    private fun setTickerAnimation(view: View) {
        val animate: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            -1.0f
        )

        animate.interpolator = LinearInterpolator()
        animate.duration = 200
        animate.fillAfter = true
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // slide the new digit back in from below
                val slideIn: Animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f
                )
                slideIn.interpolator = LinearInterpolator()
                slideIn.duration = 200
                // The slide-in has no fillAfter, so the view then rests in its layout position.
                view.startAnimation(slideIn)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(animate)
    }

    private fun initOneDramLogo() {
        // Languages other than ru, hy and en keep the logo set by the layout.
        when (UserSettings(this).getLanguage()) {
            "ru" -> findViewById<ImageView>(R.id.img_power_one_dram).setImageResource(R.drawable.one_dram_logo_ru)
            "hy" -> findViewById<ImageView>(R.id.img_power_one_dram).setImageResource(R.drawable.one_dram_logo_am)
            "en" -> findViewById<ImageView>(R.id.img_power_one_dram).setImageResource(R.drawable.one_dram_logo_en)
        }
    }

    override fun onError(
        id: Int,
        errorType: Int,
        exception: Exception?
    ) {
        // Errors count toward the dialog threshold too, so a failed request still lets the
        // progress dialog close; super.onError runs after that check.
        requestCounter++
        if (requestCounter >= initialRequestCounter) dismissProgressDialog()
        super.onError(id, errorType, exception)
    }


}
