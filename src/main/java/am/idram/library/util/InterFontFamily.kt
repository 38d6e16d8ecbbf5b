package am.idram.library.util

import androidx.compose.ui.text.font.FontFamily

/**
 * The Inter typeface used by the compose buttons. The resources carry no Inter font file, so the
 * platform sans-serif family is used.
 */
val InterFontFamily: FontFamily = FontFamily.SansSerif
