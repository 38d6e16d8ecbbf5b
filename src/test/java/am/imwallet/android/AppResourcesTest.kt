/*
 * Checks that Robolectric, running a plain Application, can resolve the packaged manifest and
 * resource table. The package's launch intent must point at the authorization activity, and two
 * resource ids from the service-desk library must map back to their entry names.
 */
package am.imwallet.android

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-made manifest and the aapt2 resource table, as Robolectric loads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun launcherIsTheAuthorizationScreen() {
        // getLaunchIntentForPackage reads the manifest's launcher entry and returns null when
        // there is none; the !! turns that into a crash instead of an assertion message.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        assertEquals(
            "am.idram.library.authorization.activity.AuthorizationActivity",
            intent!!.component!!.className
        )
    }

    @Test
    fun checkedInServiceDeskIdsNameTheirResources() {
        val res = context.resources
        assertEquals("add_ticket_fragment", res.getResourceEntryName(com.zenviren.pyrusservicedesk.R.layout.add_ticket_fragment))
        assertEquals("all_conversations", res.getResourceEntryName(com.zenviren.pyrusservicedesk.R.string.all_conversations))
    }
}
