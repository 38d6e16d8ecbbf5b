/*
 * Draws the top bar of the banking tab from values supplied by the caller and keeps no state of
 * its own. profileImage being null decides which avatar is shown, mIsBankClient decides what the
 * second line under the name shows, and balanceVisible decides which eye icon is drawn. Every tap
 * goes back to the caller through the matching callback, attached with the onClick modifier.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.authorization.data.UserStatusByGroupType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.getIdramString
import am.idram.library.util.onClick
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Top bar of the banking tab: the avatar (the profile photo, else defaultImageRes), the user's
 * name with the status text or, for a bank client, the id, and the eye and settings icons. The
 * status text of a user who is not a bank client opens the bank verification (idBankClick).
 */
@Composable
fun BankingToolbar(
    balanceVisible: Boolean,
    profileImage: Bitmap?,
    userName: String,
    userStatus: UserStatusByGroupType?,
    userId: String?,
    defaultImageRes: Int,
    onUserInfoClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onEyeClick: () -> Unit,
    mIsBankClient: Boolean,
    idBankClick: () -> Unit,
    onAvatarClick: () -> Unit
) {
    // The context is needed to resolve the status text by its resource name.
    val context = LocalContext.current
    // The same two-color gradient is drawn behind both round icons.
    val gradient = listOf(colorResource(R.color.icon_gradient_start), colorResource(R.color.icon_gradient_end))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both avatar branches share this modifier, so the size, the circular clip and the tap
        // handler are the same whichever image is shown.
        val avatarModifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .onClick(onAvatarClick)
        if (profileImage != null) {
            Image(
                bitmap = profileImage.asImageBitmap(),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = avatarModifier
            )
        } else {
            Image(
                painter = painterResource(defaultImageRes),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = avatarModifier
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the name column all the width left over, pushing the icons to the end;
        // a long name is cut to one line with an ellipsis.
        Column(
            modifier = Modifier
                .weight(1f)
                .onClick(onUserInfoClick)
        ) {
            Text(
                text = userName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = CustomTextStyles.text17Neutral3Weight600.textStyleWithColor()
            )
            // A bank client sees the id here, and a null id shows as an empty line.
            if (mIsBankClient) {
                Text(
                    text = userId.orEmpty(),
                    maxLines = 1,
                    style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
                )
            } else {
                // Only a user who is not a bank client sees this line, drawn in the accent color
                // and with its own tap handler, separate from the column's onUserInfoClick.
                Text(
                    text = context.getIdramString(userStatus?.statusValueString),
                    modifier = Modifier.onClick(idBankClick),
                    maxLines = 1,
                    style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
                        .copy(color = colorResource(R.color.primary_accent_1))
                )
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The fill is drawn before the 6 dp padding, so the 30 dp circle holds an 18 dp icon (30 −
        // 2 × 6).
        Icon(
            painter = painterResource(if (balanceVisible) R.drawable.ic_nb_eye_show else R.drawable.ic_nb_eye_hidden),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .background(brush = Brush.linearGradient(gradient), shape = CircleShape)
                .padding(6.dp)
                .onClick(onEyeClick),
            tint = colorResource(R.color.static_1)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The settings icon uses the same size, gradient and padding as the eye icon, and a tap on
        // it calls onSettingsClick.
        Icon(
            painter = painterResource(R.drawable.ic_nb_settings),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .background(brush = Brush.linearGradient(gradient), shape = CircleShape)
                .padding(6.dp)
                .onClick(onSettingsClick),
            tint = colorResource(R.color.static_1)
        )
    }
}
