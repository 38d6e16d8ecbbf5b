/*
 * Acts as the home-screen provider for the currency widget and redraws every placed instance,
 * either on system update broadcasts or on its own reload button. Each instance is redrawn by the
 * top-level updateAppWidget, which loads rates asynchronously and repaints when they arrive.
 */
package am.imwallet.android.widget

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Implementation of App Widget functionality.
 */
class CurrencyAppWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // ACTION_UPDATE_CLICK holds the platform's standard widget-update action string, so this
        // branch runs for reload clicks and for system-sent update broadcasts alike.
        if (ACTION_UPDATE_CLICK == intent.action) {
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            // Every id of this provider is looked up, so a click on one widget refreshes all of
            // them.
            val allWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(
                ComponentName(context.packageName, CurrencyAppWidget::class.java.name)
            )
            onUpdate(context, appWidgetManager, allWidgetIds)
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    private fun removeWidget(context: Context, appWidgetId: Int) {
        AppWidgetHost(context, 0).deleteAppWidgetId(appWidgetId)
    }

    companion object
}
