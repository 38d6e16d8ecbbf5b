package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.payment_screen.data.BonusCardCalcualteAmount
import am.idram.library.payment_screen.data.GiftAndBonusCardDataClass
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.RocketLineBestOptionModel
import am.idram.library.payment_screen.data.RocketLineDate
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.StepRatingModel
import am.idram.library.util.formatMoney
import am.idram.library.util.formatMoneyOneDigitAfterDot
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getFormattedValue

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import kotlin.Pair
import kotlin.math.pow

class PaymentViewModel : BaseViewModel() {

    val paymentSourceLiveData = MutableLiveData<List<PaymentSource>>()

    val rocketLineTotalAmount = MutableLiveData<String>()

    val rocketLineMonthlyAmount = MutableLiveData<String>()

    /**
     * While false, calculateCommission reports a zero commission and returns the amount unchanged.
     */
    var commissionUpdated = false

    private var showOutComingAccountChooser = MutableLiveData<Boolean>()

    val selectedPaymentSourceLiveData = MutableLiveData<PaymentSource>()

    val selectedCommissionSourceLiveData = MutableLiveData<PaymentSource>()

    val selectedIncomeSourceLiveData = MutableLiveData<PaymentSource>()

    private var callBackType: ChooserCallBeckType = ChooserCallBeckType.PAYMENT_SOURCE

    /**
     * Runs only while the chooser is shown. It marks the entries that match the current selection
     * of callBackType. Attached cards match by bindingId, the wallet matches by type, and every
     * other source matches by accountNumber.
     */
    private fun setChooserData(paymentsSources: MutableList<PaymentSource>) {
        if (showOutComingAccountChooser.value == true) {
            var selected: PaymentSource? = when (callBackType) {
                ChooserCallBeckType.COMMISSION_SOURCE -> selectedCommissionSourceLiveData.value
                ChooserCallBeckType.PAYMENT_SOURCE -> selectedPaymentSourceLiveData.value
                ChooserCallBeckType.INCOME_PAYMENT_SOURCE -> selectedIncomeSourceLiveData.value
            }
            paymentsSources.forEach {
                it.selected = false
                if (it.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
                    if (it.bindingId == selected?.bindingId) {
                        it.selected = true
                    }
                } else if (it.accountType == PaymentSourceEnum.IDRAM_WALLET.id) {
                    if (selected?.accountType == PaymentSourceEnum.IDRAM_WALLET.id) {
                        it.selected = true
                    }
                } else if (it.accountNumber == selected?.accountNumber) {
                    it.selected = true
                }
            }
            paymentSourceLiveData.value = paymentsSources
            paymentSourceLiveData.postValue(paymentsSources)
        }
    }


    //Calculate rocket line amount
    fun calculateAnuientyRocketLine(rocketLineDate: RocketLineDate?, amount: Double) {
        if (rocketLineDate != null) {
            // Annuity formula with r = yearly rate / 100 / 12 and n = month: P*r / (1 - (1+r)^-n).
            // For example, 120000 at 12% over 12 months gives r = 0.01 and about 10661.8 per
            // month. With a 0% rate it is a plain split, amount / month.
            val monthlyPayment: Double =
                (if (rocketLineDate.interestRate == 0.0) {
                    amount / (rocketLineDate.month?.toInt() ?: 0)
                } else {
                    (amount * (rocketLineDate.interestRate / 100 / 12 / (1 - (1 + rocketLineDate.interestRate / 100 / 12).pow(
                        -(rocketLineDate.month?.toInt() ?: 0).toDouble()
                    ))))
                })

            // The total is built from the rounded monthly figure, so it equals month times the
            // shown monthly payment rather than month times the unrounded value. With a 0% rate
            // the total is the amount itself.
            val iterated = formatMoney(formatMoneyOneDigitAfterDot(monthlyPayment).toDouble())

            val overal: Double =
                if (rocketLineDate.interestRate != 0.0) (rocketLineDate.month?.toDouble() ?: 0.0) * iterated.toDouble() else amount
            rocketLineMonthlyAmount.postValue(getFormattedValue(formatMoney(formatMoneyOneDigitAfterDot(monthlyPayment).toDouble())))
            rocketLineTotalAmount.postValue(getFormattedValue(formatMoney(overal.toDouble())))
        }
    }

    //Calculate best offer
    fun calculateBestRocketLine(
        context: Context,
        enteredAmount: Double,
        rocketLineDates: List<RocketLineTermsData>?,
        minAmount: Double?,

        ): RocketLineBestOptionModel {
        val model = RocketLineBestOptionModel()
        if (enteredAmount < (minAmount ?: 0.0)) {
            // Below the minimum, only the minimum text is returned and the second element of info
            // is null.
            model.info =
                Pair(
                    context.getString(
                        R.string.rocket_line_best_option_1_minimum_key,
                        minAmount?.toInt().toString(),
                        context.getString(R.string.amd_key)
                    ), null

                )

            return model
        }
        var needItem: RocketLineDate? = null
        var needDates: RocketLineTermsData? = null
        // Stops at the first amount range that holds a 0% date. If no range has one, needDates is
        // left as the last range containing the amount and needItem stays null. Within one range
        // the last 0% date in the list wins.
        for (x in 0 until (rocketLineDates?.size ?: 0)) {
            if (rocketLineDates != null) {
                //Find the terms whose amount range contains the entered amount.
                val termsData = rocketLineDates.get(x)

                if (termsData != null && enteredAmount <= termsData.maxAmount && enteredAmount >= termsData.minAmount) {
                    termsData.datesList?.forEach {
                        if (it.interestRate == 0.0) {
                            needItem = it
                        }
                    }
                    needDates = termsData
                }

            }
            if (needItem != null) {
                break
            }
        }

        //Check first 0% option condition
        if (needItem != null && needDates != null) {
            val doubleResult = run {
                // Payment type 1 is shown as one lump sum in AMD. Every other type is shown as the
                // amount divided evenly over the months.
                if (needDates.paymentType != 1) {
                    "${
                        getFormattedMoney(
                            formatMoneyOneDigitAfterDot(
                                enteredAmount / (needItem?.month?.toInt() ?: 0)
                            ).toDoubleOrNull()
                        )
                    }/${context.getString(R.string.monthly_key)}"
                } else {
                    "${
                        getFormattedMoney(
                            formatMoneyOneDigitAfterDot(enteredAmount).toDoubleOrNull()
                        )
                    } AMD"
                }
            }

            model.info = Pair(doubleResult, " 0 %")
            model.month = needItem?.month
            model.paymentType = needDates.paymentType
            return model

        }

        //Check last option of payment.
        if (needDates != null) {
            needDates.datesList?.sortedBy { it.interestRate }
            // last() throws on an empty list, so a datesList that is present must hold at least
            // one date.
            val lastItem = needDates.datesList?.last()
            if (lastItem != null) {
                val doubleResult = run {
                    if (needDates.paymentType != 1) {
                        "${
                            getFormattedMoney(
                                formatMoneyOneDigitAfterDot(
                                    enteredAmount * (lastItem.interestRate / 100 / 12 / (1 - (1 + lastItem.interestRate / 100 / 12).pow(
                                        -(lastItem.month?.toInt() ?: 0).toDouble()
                                    )))
                                ).toDoubleOrNull()
                            )
                        }/${context.getString(R.string.monthly_key)}"

                    } else {
                        "${
                            getFormattedMoney(
                                formatMoneyOneDigitAfterDot(
                                    (1 + lastItem.interestRate / 100 / 365 * lastItem.daysCount) * enteredAmount
                                ).toDoubleOrNull()
                            )
                        } AMD"
                    }
                }
                val infoData = "${(lastItem.month)} ${context.getString(R.string.shorth_month_key)}"
                model.info = Pair(doubleResult, infoData)
                model.month = lastItem.month
                model.paymentType = needDates.paymentType

                return model
            }
        }

        //No best option found, show the minimum amount info

        model.info =
            Pair(
                context.getString(
                    R.string.rocket_line_best_option_1_minimum_key,
                    minAmount?.toInt().toString(),
                    context.getString(R.string.amd_key)
                ), null
            )

        return model

    }

    //Calculate gift card basket amount
    fun calculateBonusSum(
        list: MutableList<GiftAndBonusCardDataClass>?,
        fuelCardList: MutableList<GiftAndBonusCardDataClass>?,
        enteredAmount: Double,
        tipAmount: Double,
        unitPrice: Double,
        fuelValue: Double,
        chosedCurrency: String?
    ): BonusCardCalcualteAmount {
        var totalBonusAmount = 0.0
        var bonusAmountIncludingNotSelected = 0.0

        if (list != null) {
            for (card in list) {
                if (card.isActive == true) {
                    // Commas are stripped before parsing so grouped balances such as "1,500" read
                    // as 1500. An unparsable balance counts as 0.
                    totalBonusAmount += card.balance.replace(",", "").toDoubleOrNull() ?: 0.0
                }
                bonusAmountIncludingNotSelected += card.balance.replace(",", "").toDoubleOrNull() ?: 0.0
            }
        }

        var fuelBalance = 0.0
        if (fuelCardList != null) {
            for (card in fuelCardList) {
                if (card.isActive == true) {
                    fuelBalance += card.balance.replace(",", "").toDoubleOrNull() ?: 0.0
                }
            }
        }

        // When no card is active, the shown figure falls back to the sum of all cards. The amount
        // actually spent still uses only active cards.
        val shownBonusAmount = if (totalBonusAmount == 0.0) bonusAmountIncludingNotSelected else totalBonusAmount

        // The fuel path runs only when fuel is requested and the active fuel cards hold a positive
        // balance.
        if (!fuelCardList.isNullOrEmpty() && fuelValue > 0.0 && fuelBalance > 0.0) {
            // Fuel alone covers the request, so no bonus is spent and nothing is left to pay.
            if (fuelValue <= fuelBalance) {
                return BonusCardCalcualteAmount(
                    getFormattedValue(formatMoney(shownBonusAmount)),
                    getFormattedValue(fuelValue),
                    getFormattedValue(0.0),
                    getFormattedValue(0.0),
                    "",
                    "",
                    "${getFormattedValue(fuelValue)}${fuelCardList[0].currency}"
                )
            }
            // The fuel balance is priced with unitPrice, and active bonus covers what remains up
            // to its total. For example, entered 10000, tip 500, unitPrice 500, fuelBalance 10 and
            // bonus 3000 give fuelPrice 5000, bonusPart 3000 and restAmount 2500.
            val fuelPrice = unitPrice * fuelBalance
            var bonusPart = enteredAmount - fuelPrice
            if (!(bonusPart < totalBonusAmount)) {
                bonusPart = totalBonusAmount
            }
            var restAmount = enteredAmount + tipAmount - bonusPart - fuelPrice
            // The rest to pay is clamped so it never goes below zero.
            if (restAmount <= 0.0) {
                restAmount = 0.0
            }
            val amountWithoutBonus = enteredAmount - bonusPart
            return BonusCardCalcualteAmount(
                getFormattedValue(formatMoney(shownBonusAmount)),
                getFormattedValue(formatMoney(fuelBalance)),
                getFormattedValue(formatMoney(bonusPart)),
                getFormattedValue(formatMoney(restAmount)),
                getFormattedValue(if (amountWithoutBonus <= 0.0) formatMoney(0.0) else formatMoney(amountWithoutBonus)),
                getFormattedValue(formatMoney(tipAmount)),
                "${getFormattedValue(fuelBalance)}${fuelCardList[0].currency} + ${formatMoney(bonusPart + restAmount)} $chosedCurrency"
            )
        }

        // Bonus covers at most the entered amount and never the tip. For example, entered 8000,
        // tip 200 and bonus 5000 leave 3200 to pay.
        val bonusPart = if (enteredAmount < totalBonusAmount) enteredAmount else totalBonusAmount
        val restAmount = enteredAmount + tipAmount - bonusPart
        val amountWithoutBonus = enteredAmount - bonusPart
        return BonusCardCalcualteAmount(
            getFormattedValue(formatMoney(shownBonusAmount)),
            if (!fuelCardList.isNullOrEmpty()) "0" else "",
            getFormattedValue(formatMoney(bonusPart)),
            getFormattedValue(formatMoney(restAmount)),
            getFormattedValue(if (amountWithoutBonus <= 0.0) formatMoney(0.0) else formatMoney(amountWithoutBonus)),
            getFormattedValue(formatMoney(tipAmount)),
            "${formatMoney(bonusPart + restAmount)} $chosedCurrency"
        )
    }


    //Calculate commission for payment.
    fun calculateCommission(
        commissionModelList: MutableList<CommissionModel>?,
        stepRatingModel: StepRatingModel?,
        amount: Double,
        currency: String,
        isCalculateTotal: Boolean,
        isShowPercentCalculated: Boolean,
        rate: Double?,
        showAmount: Double
    ): Pair<Double, String> {

        // A null or empty commission list means no commission.
        if (!commissionModelList.isNullOrEmpty()) {
            if (amount == 0.0) {
                return Pair(amount, "0 $currency")
            }
            if (!commissionUpdated) {
                return Pair(amount, "0 $currency")
            }
            var commissionResultModel: CommissionModel?
            if (stepRatingModel != null) {
                var overalThirdRate = 0.0
                var resultCurrency: String
                commissionResultModel = null
                for (commissionModel in commissionModelList) {
                    if (amount >= commissionModel.rangeFrom &&
                        amount <= commissionModel.rangeTo

                    ) {
                        if (commissionModel.commissionType == 0L) {
                            overalThirdRate += (amount - commissionModel.rangeFrom) *
                                    commissionModel.commissionValue / 100
                        } else if (commissionModel.commissionType == 1L) {
                            overalThirdRate += (amount - commissionModel.rangeFrom) +
                                    commissionModel.commissionValue
                        }
                        commissionResultModel = commissionModel
                        // Ranges after the one holding the amount are ignored. If no range holds
                        // the amount, commissionResultModel stays null and the currency falls back
                        // to the one passed in.
                        break
                    } else if (amount > commissionModel.rangeTo
                    ) {
                        if (commissionModel.commissionType == 0L) {
                            overalThirdRate += (commissionModel.rangeTo - commissionModel.rangeFrom) *
                                    commissionModel.commissionValue / 100
                        } else if (commissionModel.commissionType == 1L) {
                            overalThirdRate += (commissionModel.rangeTo - commissionModel.rangeFrom) +
                                    commissionModel.commissionValue
                        }

                    }
                }


                if (!TextUtils.isEmpty(commissionResultModel?.commissionCurrency)) {
                    resultCurrency = commissionResultModel?.commissionCurrency.toString()
                } else {
                    resultCurrency = currency
                }
                // When the total is not requested, showAmount is returned unchanged and only the
                // fee text reflects the commission.
                val resultAmount =
                    if (amount == 0.0 || !isCalculateTotal) showAmount else amount + overalThirdRate

                return Pair(
                    resultAmount,
                    "${if (overalThirdRate == 0.0) "0 $resultCurrency" else "${getFormattedMoney(overalThirdRate)} $resultCurrency"}"
                )
            } else {
                // Flat mode uses only the first range that contains the amount.
                val commissionModel =
                    commissionModelList.firstOrNull { amount >= it.rangeFrom && amount <= it.rangeTo }
                val resultCurrency =
                    if (!TextUtils.isEmpty(commissionModel?.commissionCurrency)) commissionModel?.commissionCurrency else currency
                commissionModel?.let {
                    val commissionTypeState = commissionModel.commissionType

                    // Type 1 is a fixed fee added to the amount.
                    if (commissionTypeState.toInt() == 1) {
                        val doubleResult = if (amount == 0.0 || !isCalculateTotal) {
                            showAmount
                        } else {
                            amount + commissionModel.commissionValue
                        }
                        return Pair(
                            doubleResult,
                            "${getFormattedMoney(commissionModel.commissionValue)} $resultCurrency"
                        )
                    } else if (commissionTypeState.toInt() == 0) {

                        // Type 0 is a percentage of the amount. For example, 5000 at 1.5% gives
                        // 75, for a total of 5075.
                        var resultShowAmount = showAmount
                        if (amount != 0.0 && isCalculateTotal) {
                            resultShowAmount =
                                amount + (commissionModel.commissionValue * amount) / 100
                        }
                        // The fee is shown as money, converted by rate when one is given.
                        // Otherwise it is shown as the bare percentage.
                        return if (isShowPercentCalculated) {
                            if (rate != null) {
                                Pair(
                                    resultShowAmount,
                                    "${getFormattedMoney((((commissionModel.commissionValue * amount) / 100) * rate))} $currency"
                                )
                            } else {
                                Pair(
                                    resultShowAmount,
                                    "${getFormattedMoney(((commissionModel.commissionValue * amount) / 100))} $currency"
                                )
                            }
                        } else {
                            Pair(
                                resultShowAmount,
                                "${commissionModel.commissionValue}  %"
                            )
                        }
                    }
                } ?: run {
                    // An amount outside every range carries no fee.
                    if (isCalculateTotal) {
                        return Pair(
                            amount,
                            "0 $resultCurrency"
                        )
                    } else {
                        return Pair(
                            showAmount,
                            "0 $resultCurrency"
                        )
                    }
                }
                // Reached only when the matching range has a commission type other than 0 or 1.
                return if (isCalculateTotal) {
                    Pair(amount, "0 AMD")
                } else {
                    Pair(
                        showAmount,
                        "0 AMD"
                    )
                }

            }

        } else {
            return Pair(amount, "0 $currency")
        }
    }
}
