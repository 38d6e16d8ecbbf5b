package am.imwallet.android.activity.personal.power_one

import am.imwallet.android.coroutines.launchOnUi
import java.math.BigDecimal
import kotlinx.coroutines.delay

/**
 * Steps the shown total count, starting from lastAllCount, towards lastCount until the activity is destroyed
 */
internal suspend fun PowerOneActivity.increaseTotalCount(lastAllCount: Int) {
    var calcalatedNumberCount = BigDecimal(lastAllCount.toDouble())
    if (wantToDestroy) {
        return
    }
    delay(timeDelay)
    while (true) {
        // Steps by dif when it exceeds 1, otherwise by 1.
        val numbersCount = if (dif > 1) {
            dif
        } else {
            1.0f
        }
        calcalatedNumberCount = calcalatedNumberCount.add(BigDecimal(numbersCount.toDouble()))
        // Remaining steps to lastCount, e.g. lastCount 100, count 96, step 2 gives 2, so
        // canDoRequest becomes true.
        val fl = (this.lastCount - calcalatedNumberCount.toFloat()) / (if (numbersCount == 0.0f) {
            1.0f
        } else {
            numbersCount
        })
        canDoRequest = fl <= 2.0f
        if (calcalatedNumberCount.toFloat() <= this.lastCount) {
            launchOnUi {
                setAllCount(calcalatedNumberCount.toInt())
            }
        } else {
            launchOnUi {
                setAllCount(this@increaseTotalCount.lastCount)
            }
            // On overshoot the display holds lastCount and the step is undone, so a later, larger
            // lastCount resumes from there.
            calcalatedNumberCount = calcalatedNumberCount.subtract(
                BigDecimal(
                    numbersCount.toDouble()
                )
            )
        }
        this.oneDramShareAmount = calcalatedNumberCount.toInt()
        if (wantToDestroy) {
            return
        }
        delay(timeDelay)
    }
}
