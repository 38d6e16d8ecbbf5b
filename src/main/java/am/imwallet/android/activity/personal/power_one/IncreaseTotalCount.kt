/*
 * Moves a shown total from lastAllCount toward the activity's lastCount one step per tick, with
 * timeDelay between ticks. Each value goes to setAllCount on the UI thread and into
 * oneDramShareAmount, and the loop ends only when wantToDestroy is set.
 */
package am.imwallet.android.activity.personal.power_one

import am.imwallet.android.coroutines.launchOnUi
import java.math.BigDecimal
import kotlinx.coroutines.delay

/**
 * Steps the shown total count, starting from lastAllCount, towards lastCount until the activity is destroyed
 */
internal suspend fun PowerOneActivity.increaseTotalCount(lastAllCount: Int) {
    var calculatedNumberCount = BigDecimal(lastAllCount.toDouble())
    if (wantToDestroy) {
        return
    }
    delay(timeDelay)
    while (true) {
        // The step is dif when above 1, otherwise 1, so dif 0.5 still gives steps of 1.
        val numbersCount = if (dif > 1) {
            dif
        } else {
            1.0f
        }
        calculatedNumberCount = calculatedNumberCount.add(BigDecimal(numbersCount.toDouble()))
        val remainingSteps = (this.lastCount - calculatedNumberCount.toFloat()) / (if (numbersCount == 0.0f) {
            1.0f
        } else {
            numbersCount
        })
        // canDoRequest becomes true once at most two steps remain: lastCount 100, total 96 and
        // step 2 gives 2.
        canDoRequest = remainingSteps <= 2.0f
        if (calculatedNumberCount.toFloat() <= this.lastCount) {
            launchOnUi {
                setAllCount(calculatedNumberCount.toInt())
            }
        } else {
            launchOnUi {
                setAllCount(this@increaseTotalCount.lastCount)
            }
            // On overshoot, lastCount is shown and the step is undone, so each later tick retries
            // until lastCount grows.
            calculatedNumberCount = calculatedNumberCount.subtract(
                BigDecimal(
                    numbersCount.toDouble()
                )
            )
        }
        this.oneDramShareAmount = calculatedNumberCount.toInt()
        if (wantToDestroy) {
            return
        }
        delay(timeDelay)
    }
}
