/*
 * A layout-inflated avatar: an image drawn over a tinted background view, set up from XML
 * attributes in init. Attribute values give a bottom margin and inner padding, passed through
 * dpToPx, and the background alpha. A later setAvatarModel call loads the image with Glide and
 * tints the background from the model's hex color. setBackgroundAlpha replaces the attribute alpha
 * at any time.
 */
package am.idram.library.util

import am.idram.library.R
import am.idram.library.avatar_screen.data.response_model.UserAvatarModel
import am.idram.library.databinding.AvatarViewBinding
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class AvatarView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private var backgroundPadding = 0
    private var backgroundMarginTop = 0
    private var backgroundAlpha: Float = 0f
    private val binding: AvatarViewBinding
    private var userAvatarModel: UserAvatarModel? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.avatar_view, this)
        binding = AvatarViewBinding.bind(view)
        // Copies the root's selected state once, at construction; later selection changes are not
        // passed on.
        binding.avatarImgBackground.isSelected = binding.root.isSelected
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AvatarView,
            0, 0
        )
        try {
            array.apply {

                // Read with getInt, so the attributes are plain integers that are then passed
                // through dpToPx, not dimension resources.
                backgroundPadding = getInt(R.styleable.AvatarView_avatarPadding, 0)
                backgroundMarginTop = getInt(R.styleable.AvatarView_backgroundMarginTop, 0)
                // Defaults to 1, fully opaque, when the attribute is absent.
                backgroundAlpha = getFloat(R.styleable.AvatarView_backgroundAlpha, 1f)

                val avatarImg = binding.avatarImg
                val layoutParams: RelativeLayout.LayoutParams =
                    (avatarImg.layoutParams as RelativeLayout.LayoutParams)
                val left = 0
                val top = 0
                val right = 0
                val bottom = dpToPx(backgroundMarginTop)
                // Only the bottom margin is set, so backgroundMarginTop lifts the image above the
                // background's bottom edge.
                layoutParams.setMargins(left, top, right, bottom)
                avatarImg.layoutParams = layoutParams
                binding.avatarImgBackground.alpha = backgroundAlpha


                // Half the converted value goes on every side, so the image shrinks by the full
                // value in each dimension; the division is an integer division.
                val padding = dpToPx(backgroundPadding) / 2
                avatarImg.setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )


            }
        } finally {
            // Done in finally so the TypedArray is returned even if reading an attribute throws.
            array.recycle()
        }
    }

    private fun initAvatar(userAvatarModel: UserAvatarModel) {

        // Caches the transformed resource on disk, so reloading the same URL skips decoding again.
        Glide.with(binding.avatarImg.context)
            .load(userAvatarModel.avatarModel.avatarUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .override(-1, -1)
            .into(binding.avatarImg)

        // An empty or null hex leaves the background tint unchanged. A non-empty but malformed
        // value makes Color.parseColor throw IllegalArgumentException.
        if (userAvatarModel.backgroundModel.backgroundHex
                .isNullOrEmpty().not()
        )
            changeColorOfBgColor(
                binding.avatarImgBackground.background,
                Color.parseColor(userAvatarModel.backgroundModel.backgroundHex)
            )
    }

    fun setAvatarModel(avatarModel: UserAvatarModel) {
        this.userAvatarModel = avatarModel
        initAvatar(avatarModel)

    }

    /**
     * Overrides the backgroundAlpha attribute read in init.
     */
    fun setBackgroundAlpha(alpha: Float) {

        binding.avatarImgBackground.alpha = alpha
    }
}
