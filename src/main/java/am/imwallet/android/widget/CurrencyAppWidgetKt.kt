/*
 * Loads exchange rates from PaymentApiManager and renders them into the currency widget's
 * RemoteViews. updateAppWidget first pushes a loading state, then requests currencies. On a usable
 * "Result" it hands the parsed list to initCurrencies; otherwise it restores the reload button.
 * initCurrencies fills buy and sell texts, wires the reload and open-app clicks, stamps the update
 * time, localises the labels and pushes the views once. The same RemoteViews object is carried
 * from the first step into the callback, so visibility set earlier stays until it is overwritten.
 */
@file:JvmName("CurrencyAppWidgetKt")

package am.imwallet.android.widget

import am.idram.library.authorization.activity.AuthorizationActivity
import am.imwallet.android.R
import am.imwallet.android.api.ApiManager
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.Currency
import am.imwallet.android.data.CurrencyRate
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Helper

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * The loading state is pushed at once because rates arrive later through the listener, and each of
 * its callbacks pushes the views again.
 */
fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    val views = RemoteViews(context.packageName, R.layout.currency_app_widget)

    views.setViewVisibility(R.id.img_reload, View.GONE)
    views.setViewVisibility(R.id.progress_lay, View.VISIBLE)
    appWidgetManager.updateAppWidget(appWidgetId, views)
    val paymentApiManager = PaymentApiManager(context, object : ApiManager.ApiListener {
        override fun onResponse(id: Int, response: JSONObject?) {
            val gson = Gson()
            // A null response or a null "Result" shows the reload button again so the user can
            // retry.
            response?.let { jsonObject ->
                if (!jsonObject.isNull("Result")) {
                    // Only the "Result" object is parsed into CurrencyRate; the rest of the
                    // response is ignored.
                    val result = gson.fromJson(
                        jsonObject.getJSONObject("Result").toString(),
                        CurrencyRate::class.java
                    )
                    result?.let { currencies ->
                        initCurrencies(context, views, appWidgetManager, appWidgetId, currencies.currencyRate)
                        // This return leaves onResponse itself, so after a successful render the
                        // reload-state lines below are skipped.
                        return
                    }
                }
            }
            views.setViewVisibility(R.id.img_reload, View.VISIBLE)
            views.setViewVisibility(R.id.progress_lay, View.GONE)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        // A failed request ends in the same reload-visible state as an empty response, and the
        // rate texts are left as they were.
        override fun onError(id: Int, errorType: Int, exception: Exception?) {
            views.setViewVisibility(R.id.img_reload, View.VISIBLE)
            views.setViewVisibility(R.id.progress_lay, View.GONE)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    })
    // The request is sent only after the listener is in place, and the callbacks ignore the
    // request id.
    paymentApiManager.getCurrencies()
}

/**
 * A null list leaves the rate texts untouched, but the clicks, time, labels and push still happen.
 */
fun initCurrencies(
    context: Context,
    views: RemoteViews,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    currencyList: List<Currency>?
) {
    currencyList?.let {
        // externalId is matched ignoring case, and the first match wins when ids repeat. A missing
        // currency shows "0" passed through Helper.getFormattedValue.
        val buyDolar = currencyList.firstOrNull { it.externalId.equals("usd", true) }?.buy ?: "0"
        views.setTextViewText(R.id.txt_buy_usd, Helper.getFormattedValue(buyDolar))

        val sellDolar = currencyList.firstOrNull { it.externalId.equals("usd", true) }?.sell ?: "0"
        views.setTextViewText(R.id.txt_sell_usd, Helper.getFormattedValue(sellDolar))

        val buyEur = currencyList.firstOrNull { it.externalId.equals("eur", true) }?.buy ?: "0"
        views.setTextViewText(R.id.txt_buy_eur, Helper.getFormattedValue(buyEur))

        val sellEur = currencyList.firstOrNull { it.externalId.equals("eur", true) }?.sell ?: "0"
        views.setTextViewText(R.id.txt_sell_eur, Helper.getFormattedValue(sellEur))

        // The GBP rates go into the views whose ids end in gbr.
        val buyGbr = currencyList.firstOrNull { it.externalId.equals("gbp", true) }?.buy ?: "0"
        views.setTextViewText(R.id.txt_buy_gbr, Helper.getFormattedValue(buyGbr))

        val sellGbr = currencyList.firstOrNull { it.externalId.equals("gbp", true) }?.sell ?: "0"
        views.setTextViewText(R.id.txt_sell_gbr, Helper.getFormattedValue(sellGbr))

        val buyRur = currencyList.firstOrNull { it.externalId.equals("rur", true) }?.buy ?: "0"
        views.setTextViewText(R.id.txt_buy_rur, Helper.getFormattedValue(buyRur))

        val sellRur = currencyList.firstOrNull { it.externalId.equals("rur", true) }?.sell ?: "0"
        views.setTextViewText(R.id.txt_sell_rur, Helper.getFormattedValue(sellRur))

        val buyGel = currencyList.firstOrNull { it.externalId.equals("gel", true) }?.buy ?: "0"
        views.setTextViewText(R.id.txt_buy_gel, Helper.getFormattedValue(buyGel))

        val sellGel = currencyList.firstOrNull { it.externalId.equals("gel", true) }?.sell ?: "0"
        views.setTextViewText(R.id.txt_sell_gel, Helper.getFormattedValue(sellGel))

        val buyXau = currencyList.firstOrNull { it.externalId.equals("xau", true) }?.buy ?: "0"
        views.setTextViewText(R.id.txt_buy_xau, Helper.getFormattedValue(buyXau))

        val sellXau = currencyList.firstOrNull { it.externalId.equals("xau", true) }?.sell ?: "0"
        views.setTextViewText(R.id.txt_sell_xau, Helper.getFormattedValue(sellXau))
    }

    // The reload button sends a broadcast back to CurrencyAppWidget, which refreshes all
    // instances.
    views.setOnClickPendingIntent(
        R.id.img_reload,
        getPendingSelfIntent(context, ACTION_UPDATE_CLICK)
    )
    val intent = Intent(context, AuthorizationActivity::class.java)
    // From Android S on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
    // there; earlier versions pass no flags.
    views.setOnClickPendingIntent(
        R.id.main_lay,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getActivity(
                context, 0,
                intent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )
        else
            PendingIntent.getActivity(
                context, 0,
                intent, 0
            )
    )

    // This replaces the progress indicator shown by updateAppWidget.
    views.setViewVisibility(R.id.img_reload, View.VISIBLE)
    views.setViewVisibility(R.id.progress_lay, View.GONE)

    // The time uses the month name, day and 24-hour clock in the locale from UserSettings, not the
    // device locale.
    views.setTextViewText(
        R.id.txt_last_update_time,
        SimpleDateFormat("MMMM dd, HH:mm", UserSettings(context.applicationContext).locale)
            .format(Date(System.currentTimeMillis()))
    )

    // A copy of the configuration is changed, so the context's own resources stay untouched. The
    // new context resolves strings in the user's chosen language.
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(Locale(UserSettings(context).language))
    val newContext = context.createConfigurationContext(configuration)
    views.setTextViewText(R.id.txt_widget_title, newContext.getString(R.string.idbank_exchange_rates_key))
    views.setTextViewText(R.id.txt_buy, newContext.getString(R.string.buy_rate_key))
    views.setTextViewText(R.id.txt_sell, newContext.getString(R.string.sell_rate_key))
    // A single push applies every change made above.
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/**
 * Builds an explicit broadcast to CurrencyAppWidget carrying the given action. With request code 0
 * and FLAG_UPDATE_CURRENT, repeated calls share one PendingIntent. The !! holds because
 * getBroadcast returns null only with FLAG_NO_CREATE, which is not used.
 */
fun getPendingSelfIntent(context: Context, action: String): PendingIntent {
    val intent = Intent(context, CurrencyAppWidget::class.java)
    intent.action = action
    return if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
        PendingIntent.getBroadcast(
            context, 0, intent,
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        )!!
    } else {
        PendingIntent.getBroadcast(
            context,
            0,
            intent,
            0
        )!!
    }
}

/**
 * Because this equals the system update action, onReceive cannot tell a reload click from a system
 * update.
 */
const val ACTION_UPDATE_CLICK = "android.appwidget.action.APPWIDGET_UPDATE"
