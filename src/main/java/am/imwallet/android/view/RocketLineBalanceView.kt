package am.imwallet.android.view

import am.imwallet.android.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import kotlin.math.roundToInt

private const val MAX_PROGRESS_PERCENT = 100

/**
 * This class is used to notify user about his or her balance amount and
 * it's also expressing it with progress view.
 */
@SuppressLint("SetTextI18n")
class RocketLineBalanceView : FrameLayout {

    private lateinit var iconImg: ImageView
    private lateinit var txtRocketBalance: TextView
    private lateinit var progressView: ProgressBar
    private lateinit var txtTitle: TextView
    private lateinit var topViewLay: LinearLayout

    constructor(context: Context) : super(context) {
        val view = inflate(context, R.layout.rocket_line_balance_view, this)
        progressView = view.findViewById(R.id.progress_view)
        txtRocketBalance = view.findViewById(R.id.txt_rocket_line_balance)
        txtTitle = view.findViewById(R.id.txt_title)
        topViewLay = view.findViewById(R.id.top_lay)
        iconImg = view.findViewById(R.id.icon_img)
    }
    /**
     * Both constructors inflate and bind the views; the setters below rely on it having run.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val view = inflate(context, R.layout.rocket_line_balance_view, this)
        progressView = view.findViewById(R.id.progress_view)
        txtRocketBalance = view.findViewById(R.id.txt_rocket_line_balance)
        txtTitle = view.findViewById(R.id.txt_title)
        topViewLay = view.findViewById(R.id.top_lay)
        iconImg = view.findViewById(R.id.icon_img)

        val attr = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.RocketLineBalanceView,
            0, 0
        )
        // recycle sits in finally so the TypedArray is released even if a read throws. Both flags
        // default to visible.
        try {
            with(attr) {
                iconImg.visibility =
                    if (getBoolean(R.styleable.RocketLineBalanceView_icon_visibility, true)) {
                        VISIBLE
                    } else {
                        GONE
                    }

                topViewLay.visibility =
                    if (getBoolean(R.styleable.RocketLineBalanceView_top_lay_visibility, true)) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }

        } finally {
            attr.recycle()
        }
    }

    fun setIconVisibility(visibility: Int) {
        this.iconImg.visibility = visibility
    }

    /**
     * This method is used to set progress view value depending on
     * the ratio of current balance to total balance.
     * @param [maxValue] is a total value for setting max progress value.
     * @param [currentValue] This is the balance remain of user, after payment action
     * complete.
     * @param [reason] when it is 2 or 3, progress is reset to 0 and tinted.
     * */
    fun setProgressValue(maxValue: Double, currentValue: Double, reason: Int? = null) {
        // With no positive maximum there is no primary progress; the secondary bar is full only
        // for a positive current value.
        if (maxValue <= 0) {
            progressView.solidColor
            progressView.progress = 0
            if (currentValue > 0)
                progressView.secondaryProgress = MAX_PROGRESS_PERCENT
            else progressView.secondaryProgress = 0
            // Any non-null reason tints here, not only 2 or 3.
            reason?.let {
                progressView.progressDrawable.setColorFilter(
                    context.getColor(R.color.neutral_9),
                    PorterDuff.Mode.SRC
                )
            }
        } else {
            // Percent of the maximum, e.g. 50 of 200 gives 25.
            var progress = currentValue / maxValue * 100
            // 99.6 floors to 99, so the bar reads full only at exactly 100. Anything from 0 to 1,
            // zero included, shows as 2 so a small balance stays visible. Values above 100 or
            // below 0 are only rounded.
            var realProgressResult = when (progress) {
                in 99.0..100.0 -> {
                    Math.floor(progress).toInt()
                }
                in 0.0..1.0 -> {
                    2
                }
                else -> {
                    progress.roundToInt()
                }
            }

            reason?.let {
                // Reasons 2 and 3 empty the bar and grey it; nothing here clears the tint on later
                // calls.
                if (reason == 2 || reason == 3) {
                    realProgressResult = 0
                    progressView.progressDrawable.setColorFilter(
                        context.getColor(R.color.neutral_9),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            progressView.progress = realProgressResult
            // The secondary bar is always full in this branch.
            progressView.secondaryProgress = MAX_PROGRESS_PERCENT
        }
    }

    /**
     * This method is used to set user account balance value with
     * [currency] value,for example 234.54 AMD.
     * */
    fun setRocketLineBalance(
        balance: String,
        currency: String = context.getString(R.string.amd_key)
    ) {
        txtRocketBalance.text = "$balance $currency"
        txtRocketBalance.visibility = VISIBLE
    }

    /**
     * This method is used to set title text.
     * Default text state is never set here, please use this method
     * for setting title text.
     * */

    fun setTitle(title: String) {
        txtTitle.text = title
        txtTitle.visibility = VISIBLE
    }

    fun setTopInfoGravity(gravity: Int) {
        topViewLay.gravity = gravity
    }

    fun setTopLayoutVisibility(visibility: Int) {
        topViewLay.visibility = visibility
    }
}
