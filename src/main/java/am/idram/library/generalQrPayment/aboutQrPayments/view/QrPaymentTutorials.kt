/*
 * Builds a tutorials screen that shows a fixed set of three video cards in a grid and opens the
 * tapped video's link outside the app. The composable reads a base URL from a bundled JSON file,
 * appends a per-video suffix to it, and pairs each resulting link with a thumbnail drawable and a
 * title string. A toolbar on top either pops the navigation back stack or calls the close
 * callback. Below the toolbar, a scrollable rounded panel hosts a two-column grid whose cell
 * builder looks up its entry in that list by index.
 */
package am.idram.library.generalQrPayment.aboutQrPayments.view

import am.idram.library.R
import am.idram.library.banking_new.compose.view.NonLazyGrid
import am.idram.library.generalQrPayment.aboutQrPayments.ComposeItems.VideoItem
import am.idram.library.infoHelper.data.VideoInfoModel
import am.idram.library.payment_screen.compose.view.ToolbarWithBackPressedAndClose
import am.idram.library.util.getStringValueFromJSon
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/**
 * Every parameter has a default so the preview can render it alone, and the default controller is
 * a new one remembered here rather than the host's.
 */
@Composable
@Preview
fun QrPaymentTutorials(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    onClose: () -> Unit = {},
) {
    val context = LocalContext.current

    // Base URL for the tutorial videos, read from the bundled JSON config
    val youtubeBaseUrl = context.getStringValueFromJSon("constant_url.json", "youtube_base_url")

    // Each video path is the config value with a fixed suffix appended. The list is rebuilt on
    // every recomposition, and the grid's item count comes from its size, so adding an entry here
    // adds a card.
    val videoList = mutableListOf(
        VideoInfoModel(
            R.drawable.ic_video1,
            stringResource(R.string.via_qr_on_receipt_key),
            youtubeBaseUrl + "ZEsrrfSnNdY"
        ),
        VideoInfoModel(
            R.drawable.ic_video3,
            stringResource(R.string.partner_video_info_key),
            youtubeBaseUrl + "7C0-c70Hckc"
        ),
        VideoInfoModel(
            R.drawable.ic_video2,
            stringResource(R.string.via_combo_payments_key),
            youtubeBaseUrl + "SIXgkwjfxk8"
        ),
    )


    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ToolbarWithBackPressedAndClose(
                title = stringResource(R.string.tutorials_key),
                onBackPressed = controller::popBackStack,
                onClose = onClose
            )

            // The scroll comes before the clip and background, so the rounded top corners and the
            // 140 dp bottom padding sit inside the scrolled content and move with it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(colorResource(R.color.main_background))
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NonLazyGrid(columns = 2, itemCount = videoList.size,
                    Modifier) {
                    // The grid passes the cell index as it, which is used here to pick this card's
                    // model.
                    val model = videoList[it]
                    VideoItem(item = model) {
                        // The click lambda captures this cell's model, so each card opens its own
                        // path as an ACTION_VIEW intent.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.videoPath)))
                    }
                }
            }
        }
    }
}
