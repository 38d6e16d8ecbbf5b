/*
 * Bundles an avatar with its background so both pass between screens as one Parcelable.
 */
package am.idram.library.avatar_screen.data.response_model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAvatarModel(val avatarModel: AvatarModel,val backgroundModel: BackgroundModel) : Parcelable
