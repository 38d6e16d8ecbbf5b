/*
 * Turns CustomTextStyle values into Compose TextStyle objects and keeps a shared catalogue of such
 * values. A screen picks a style from CustomTextStyles and passes it to textStyleWithColor, or
 * calls the extension form on the style, inside a composable. Only at that point are colour
 * resource ids resolved into colours and the float size and spacing converted to sp. The
 * catalogue's private aliases hold resource ids, and every public style is built once, when the
 * object is first accessed, from an alias or from an id written inline. A shadow is never part of
 * a style; callers ask for it per call with withShadow = true.
 */
package am.idram.library.more_screen.compose.textStyle

import am.idram.library.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

/**
 * Needs a composition because colorResource is composable. The text colour, and the shadow colour
 * when requested, are read from the current resources every time this runs. Size and spacing pass
 * straight through as sp, so fontSize 17f becomes 17.sp and letterSpacing -0.41f becomes -0.41.sp,
 * both scaled by the user's font scale. linkColor is not read here, so the returned TextStyle
 * never carries a link colour.
 */
@Composable
fun textStyleWithColor(
    textStyle: CustomTextStyle,
    withShadow: Boolean = false,
): TextStyle {
    // Color.Transparent is a specified colour, unlike the TextStyle default of Color.Unspecified.
    // So when this style is merged over another one, the other style's background is replaced by a
    // transparent one.
    return TextStyle(
        color = colorResource(textStyle.textColor),
        fontSize = textStyle.fontSize.sp,
        fontWeight = textStyle.fontWeight,
        letterSpacing = textStyle.letterSpacing.sp,
        background = Color.Transparent,
        shadow = if (withShadow) {
            // Shadow offset and blur radius are in pixels, not dp. The shadow falls 1 px straight
            // down with a 4 px blur in the text_shadow_color resource, so it looks finer on denser
            // screens.
            Shadow(
                color = colorResource(R.color.text_shadow_color),
                offset = Offset(0f, 1f),
                blurRadius = 4f
            )
        } else {
            // With null the TextStyle draws no shadow, which is what every caller that leaves
            // withShadow at false gets.
            null
        }
    )
}

/**
 * This extension and the two-argument function above both compile to static methods taking a
 * CustomTextStyle and a Boolean, plus the same Compose parameters, so without the JvmName their
 * JVM signatures would clash. Kotlin callers still write style.textStyleWithColor(). The body
 * delegates to the function above, so both forms give equal results for the same style.
 */
@JvmName("textStyleWithColorOf")
@Composable
fun CustomTextStyle.textStyleWithColor(withShadow: Boolean = false): TextStyle =
    textStyleWithColor(this, withShadow)

/**
 * Each property is created once, on first access of the object, and the same instance is returned
 * on every read. CustomTextStyle declares linkColor as a var, so setting it on one of these shared
 * styles changes it for every screen that uses that style; copy(linkColor = ...) gives a separate
 * instance. As a data class, two styles compare equal whenever size, weight, spacing, colour and
 * linkColor all match, whatever their names.
 */
object CustomTextStyles {

    // The aliases must stay above every style. Object properties are initialised in declaration
    // order, and a style placed before an alias would read that alias while it still holds 0. They
    // hold colour resource ids, the Int values the @ColorRes textColor expects, not resolved
    // colours.
    private val neutral1 = R.color.neutral_1
    private val neutral2 = R.color.neutral_2
    private val neutral3 = R.color.neutral_3
    private val neutral4 = R.color.neutral_4
    private val neutral5 = R.color.neutral_5
    private val neutral6 = R.color.neutral_6
    private val neutral7 = R.color.neutral_7
    private val neutral9 = R.color.neutral_9
    private val neutral10 = R.color.neutral_10
    private val neutral21 = R.color.neutral_21
    private val static1 = R.color.static_1
    private val blackOp80 = R.color.black_op_80
    private val gray1 = R.color.gray_1
    private val white = R.color.white
    private val error = R.color.error
    private val success = R.color.success
    private val link = R.color.link


    // FontWeight(600) equals FontWeight.SemiBold. The -0.41 sp tracking at 17 sp pulls characters
    // together by about 2.4% of the font size (0.41 / 17).
    val toolbarTextStyle = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        letterSpacing = (-0.41f),
        textColor = neutral2
    )

    // FontWeight.Medium is weight 500, so this weight equals the FontWeight(500) written in most
    // other styles; the two spellings are interchangeable.
    val text8Static1Weight500 = CustomTextStyle(
        fontSize = 8f,
        fontWeight = FontWeight.Medium,
        textColor = static1
    )

    /**
     * No fontWeight is passed, so the weight is whatever default CustomTextStyle declares. This
     * style matches text14Static1Weight400 only if that default is 400.
     */
    val text14Static1 = CustomTextStyle(
        fontSize = 14f,
        textColor = static1
    )

    // FontWeight.Bold is weight 700 and equals FontWeight(700), so this style is equal to any
    // style with the same size and colour that spells the weight numerically.
    val text14Static1Weight700 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight.Bold,
        textColor = static1
    )

    // With -0.41 sp tracking at 20 sp the squeeze is about 2% of the font size, a little less in
    // proportion than on the 17 sp toolbar style.
    val text20BoldBlackOp80 = CustomTextStyle(
        fontSize = 20f,
        fontWeight = FontWeight.Bold,
        letterSpacing = -0.41f,
        textColor = blackOp80
    )


    val text20Neutral3Weight700 = CustomTextStyle(
        fontSize = 20f,
        fontWeight = FontWeight.Bold,
        textColor = neutral3
    )

    /**
     * Holds exactly the same values as text20static1Weight700. The two are separate instances, so
     * an edit to one does not reach the other.
     */
    val text20Static1Weight700 = CustomTextStyle(
        fontSize = 20f,
        fontWeight = FontWeight.Bold,
        textColor = static1
    )


    // No weight is passed, so FontWeight.Normal (400) applies and this compares equal to
    // text13Neutral4Weight400.
    val text13Neutral4 = CustomTextStyle(
        fontSize = 13f,
        textColor = neutral4
    )


    val text13Neutral7 = CustomTextStyle(
        fontSize = 13f,
        textColor = neutral7
    )


    val text13Neutral4Weight500 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(500),
        textColor = neutral4
    )

    // With the default weight of 400 this holds the same values as text13Neutral5Weight400 and
    // Text13Neutral5Weight400: three separate but equal instances.
    val text13Neutral5 = CustomTextStyle(
        fontSize = 13f,
        textColor = neutral5
    )


    // Equal in value to text14Neutral5Weight400, because the omitted weight defaults to
    // FontWeight.Normal, which is 400.
    val text14Neutral5 = CustomTextStyle(
        fontSize = 14f,
        textColor = neutral5
    )

    val text13Neutral5Weight500 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(500),
        textColor = neutral5
    )

    val text14Neutral3 = CustomTextStyle(
        fontSize = 13f,
        textColor = neutral3
    )


    val text14Neutral3Weight400 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(400),
        textColor = neutral3
    )

    // The gray1 alias is read by this style, text16StaticGrey and text20Gray1Weight700, so
    // pointing the alias at another resource recolours all three.
    val text14Gray1 = CustomTextStyle(
        fontSize = 14f,
        textColor = gray1
    )

    // orange_1 has no alias and is referenced only here, written inline.
    val text14Orange = CustomTextStyle(
        fontSize = 14f,
        textColor = R.color.orange_1
    )

    val text14White = CustomTextStyle(
        fontSize = 14f,
        textColor = white
    )

    // gray_1_op_75 is a separate resource from the gray1 alias and is referenced only here.
    val text12GrayOp75 = CustomTextStyle(
        fontSize = 12f,
        textColor = R.color.gray_1_op_75
    )

    val text14Neutral3Weight500 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(500),
        textColor = neutral3
    )

    val text14Static1Weight500 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(500),
        textColor = static1
    )


    // FontWeight.SemiBold is 600, the same value other styles give as FontWeight(600).
    val text14Neutral2Weight600 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight.SemiBold,
        textColor = neutral2
    )

    /**
     * Only this and text12Neutral21 use letter spacing 0.12. A spacing change meant to stay
     * consistent has to touch both.
     */
    val text14Neutral2Weight700 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(700),
        letterSpacing = 0.12f,
        textColor = neutral2
    )


    val text14Neutral9Weight600 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight.SemiBold,
        textColor = neutral9
    )

    val text14Neutral5Weight700 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(700),
        textColor = neutral5
    )

    val text14Neutral5Weight600 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(600),
        textColor = neutral5
    )


    val text14Neutral5Weight400 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(400),
        textColor = neutral5
    )

    val text14Static1Weight600 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(600),
        textColor = static1
    )

    val text15Neutral3Weight500 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(500),
        textColor = neutral3
    )

    val text12PrimaryAccentWeight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = R.color.primary_accent_1
    )

    val text12Static1Weight700 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(700),
        textColor = static1
    )

    val text14ErrorWeight600 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(600),
        textColor = error
    )

    val text13Neutral4Weight400 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(400),
        textColor = neutral4
    )


    val text11Neutral4Weight500 = CustomTextStyle(
        fontSize = 11f,
        fontWeight = FontWeight(500),
        textColor = neutral4
    )


    val text12Neutral7Weight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = neutral7
    )

    // 590 is not one of the named FontWeight constants. Which face is drawn depends on the weights
    // the font family provides, so this can look the same as text13Neutral2Weight600 beside it,
    // which differs only in weight.
    val text13Neutral2Weight590 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(590),
        textColor = neutral2
    )

    val text13Neutral2Weight600 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(600),
        textColor = neutral2
    )

    val text16Neutral2Weight600 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(600),
        textColor = neutral2
    )

    val text13Neutral3 = CustomTextStyle(
        fontSize = 13f,
        textColor = neutral3
    )

    val text13Neutral3Weight500 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(500),
        textColor = neutral3
    )

    val text13Neutral6Weight500 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(500),
        textColor = neutral6
    )


    val text13ErrorWeight500 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(500),
        textColor = error
    )

    val text13Neutral5WhiteWeight700 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(700),
        textColor = white
    )

    // Text13Neutral9, Text13BlackOp80 and Text15Neutral2Weight700 start with a capital but carry
    // no JvmName. No lowercase twin exists for them, so their getters getText13Neutral9,
    // getText13BlackOp80 and getText15Neutral2Weight700 clash with nothing. Adding a lowercase
    // property of the same name would need the same rename the other capitalised styles use.
    val Text13Neutral9  = CustomTextStyle(
        fontSize = 13f,
        textColor = neutral9
    )


    val Text13BlackOp80  = CustomTextStyle(
        fontSize = 13f,
        textColor = blackOp80
    )


    // A property named Text13Neutral5Weight400 gets the JVM getter getText13Neutral5Weight400, the
    // same name as the getter of text13Neutral5Weight400 further down, and the object would not
    // compile with both. The JvmName gives this one a Capital suffix, while Kotlin callers still
    // use the property name. Every capitalised style here with a lowercase twin carries such a
    // rename, and each twin holds equal values.
    @get:JvmName("getText13Neutral5Weight400Capital")
    val Text13Neutral5Weight400  = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(400),
        textColor = neutral5
    )


    val text11Neutral6 = CustomTextStyle(
        fontSize = 12f,
        textColor = neutral6
    )


    val text12Neutral4Weight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = neutral4
    )

    /**
     * 590 is an in-between weight. The rendered face depends on what the font family offers, as
     * noted for text13Neutral2Weight590.
     */
    val text12Neutral4Weight590 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(590),
        textColor = neutral4
    )


    val text11Neutral3Weight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = neutral3
    )


    val text11Neutral5Weight400 = CustomTextStyle(
        fontSize = 11f,
        fontWeight = FontWeight(400),
        textColor = neutral5
    )

    val text11Neutral5Weight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = neutral5
    )

    val text11Neutral3 = CustomTextStyle(
        fontSize = 12f,
        textColor = neutral3
    )

    val text11Static1Weight400 = CustomTextStyle(
        fontSize = 11f,
        fontWeight = FontWeight(400),
        textColor = static1
    )

    val text11Neutral7 = CustomTextStyle(
        fontSize = 12f,
        textColor = neutral7
    )

    val text11Neutral7Weight400 = CustomTextStyle(
        fontSize = 11f,
        fontWeight = FontWeight(400),
        textColor = neutral7
    )


    val text12White = CustomTextStyle(
        fontSize = 12f,
        textColor = white
    )

    val text12Neutral10 = CustomTextStyle(
        fontSize = 12f,
        textColor = neutral10
    )

    // The getter is renamed for the same reason as Text13Neutral5Weight400. Equal in value to
    // text12Neutral5 and, since the omitted weight is 400, also to Text12Neutral5Weight400 and
    // text12Neutral5Weight400.
    @get:JvmName("getText12Neutral5Capital")
    val Text12Neutral5  = CustomTextStyle(
        fontSize = 12f,
        textColor = neutral5
    )

    @get:JvmName("getText12Neutral5Weight400Capital")
    val Text12Neutral5Weight400   = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(400),
        textColor = neutral5
    )


    // Its twin is text12Neutral5Weight500; the Capital getter keeps the two JVM names apart.
    @get:JvmName("getText12Neutral5Weight500Capital")
    val Text12Neutral5Weight500  = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = neutral5
    )


    val text12Static1Weight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = static1
    )


    val text12Neutral3Weight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = neutral3
    )


    /**
     * 590 is an in-between weight. The rendered face depends on what the font family offers, as
     * noted for text13Neutral2Weight590.
     */
    val text12Static1Weight590 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(590),
        textColor = static1
    )


    val text12Neutral3Weight700 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(700),
        textColor = neutral3
    )

    /**
     * Besides size and color, this also fixes weight 400 and letter spacing 0.12. Those are the
     * same spacing values text14Neutral2Weight700 uses.
     */
    val text12Neutral21 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(400),
        letterSpacing = 0.12f,
        textColor = neutral21
    )

    val text12Neutral4Weight400 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(400),
        textColor = neutral4
    )

    val text13Static1Weight400 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(400),
        textColor = static1
    )

    /**
     * Letter spacing -0.24 matches text17BlackOp80Weight400. toolbarTextStyle and
     * text20BoldBlackOp80 tighten more, at -0.41.
     */
    val text15BlackOp80 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(400),
        letterSpacing = -0.24f,
        textColor = blackOp80
    )

    val text15Static1Weight600 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(600),
        textColor = static1
    )


    val text16Neutral4Weight700 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(700),
        textColor = neutral4
    )

    /**
     * The 0.15 letter spacing appears on no other style. This style therefore spaces differently
     * from text16Neutral3 of the same size and color.
     */
    val text16Neutral3Weight400 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(400),
        letterSpacing = 0.15f,
        textColor = neutral3
    )

    // Only the tracking separates this from text17BlackOp80, which passes neither weight nor
    // spacing. -0.24 sp at 17 sp is about 1.4% of the font size, so the two render slightly
    // differently though both are weight 400.
    val text17BlackOp80Weight400 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(400),
        letterSpacing = -0.24f,
        textColor = blackOp80
    )

    @get:JvmName("getText15Neutral5Weight500Capital")
    val  Text15Neutral5Weight500= CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(500),
        textColor = neutral5
    )

    @get:JvmName("getText15Neutral2Weight500Capital")
    val  Text15Neutral2Weight500= CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(500),
        textColor = neutral2
    )


    @get:JvmName("getText15Neutral3Weight700Capital")
    val  Text15Neutral3Weight700= CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(700),
        textColor = neutral3
    )

    val text14BlackOp60SemiBold = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight.SemiBold,
        textColor =  R.color.black_op_60

    )


    // FontWeight.Medium here is weight 500, matching the numeric FontWeight(500) in
    // text14Neutral4Weight500 and its neighbours.
    val text14Neutral2Weight500 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight.Medium,
        textColor = neutral2
    )


    val text14Neutral6 = CustomTextStyle(
        fontSize = 14f,
        textColor = neutral6
    )

    // The omitted weight defaults to 400, so this compares equal to text14Neutral4Weight400.
    val text14Neutral4 = CustomTextStyle(
        fontSize = 14f,
        textColor = neutral4
    )


    val text14Neutral4Weight500 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(500),
        textColor = neutral4
    )


    val text14Neutral4Weight700 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight.Bold,
        textColor = neutral4
    )

    val text14Neutral4Weight600 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(600),
        textColor = neutral4
    )


    val text14Neutral3Weight700 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight.Bold,
        textColor = neutral3
    )

    val text14Neutral4Weight400 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(400),
        textColor = neutral4
    )


    val text14Neutral7 = CustomTextStyle(
        fontSize = 14f,
        textColor = neutral7
    )


    val  Text15Neutral2Weight700 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(700),
        textColor = neutral2
    )


    @get:JvmName("getText15Neutral6Weight700Capital")
    val  Text15Neutral6Weight700 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(700),
        textColor = neutral6
    )


    val text16WhiteWeight700 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(700),
        textColor = white
    )


    /**
     * This also carries letter spacing 0.25 and weight 600. It has the same size, weight and
     * spacing as text17Static1 but a different color.
     */
    val text17BlackOp80Bold = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        letterSpacing = 0.25f,
        textColor = blackOp80
    )

    val text17BlackOp80 = CustomTextStyle(
        fontSize = 17f,
        textColor = blackOp80
    )

    val text17Neutral4Weight400 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(400),
        textColor = neutral4
    )

    val text17Neutral7Weight400 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(400),
        textColor = neutral7
    )

    // Size, weight, spacing and colour all match text17Neutral21, so the two compare equal under
    // data-class equality while remaining separate objects; changing one leaves the other as it
    // is.
    val text17Neutral21Weight600 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        letterSpacing = 0.25f,
        textColor = neutral21
    )

    val text17Neutral3Weight500 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(500),
        textColor = neutral3
    )


    val text17Neutral3Weight600 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        textColor = neutral3
    )


    // Same size, weight and colour as text17Neutral10 but without its 0.25 sp letter spacing, so
    // the two are not equal and render with different tracking.
    val text17Neutral10Weigh6500 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        textColor = neutral10
    )

    val text17Neutral3Weight700 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(700),
        textColor = neutral3
    )

    // Holds the same values as text17Weight400 and, through its default weight of 400,
    // text17Neutral3.
    val text17Neutral3Weight400 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(400),
        textColor = neutral3
    )

    // neutral_8 has no alias, and text17Neutral8Weight500 references the same id inline. A colour
    // change therefore belongs in the resource or in both places.
    val text17Neutral8Weight400 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(400),
        textColor = R.color.neutral_8
    )

    // Differs from text17Static1 only in letter spacing: that style adds 0.25 sp, while this one
    // keeps the default 0.
    val text17Static1Weight600 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        textColor = static1
    )


    val text17Neutral3 = CustomTextStyle(
        fontSize = 17f,
        textColor = neutral3
    )

    /**
     * This color id is distinct from the error alias used by text17Error. The two styles can
     * therefore differ in color even though both read as error text.
     */
    val text17Error4 = CustomTextStyle(
        fontSize = 17f,
        textColor = R.color.error_4
    )

    // The error alias is shared by this style, text17ErrorWeight600, text14ErrorWeight600,
    // text13ErrorWeight500 and text14Error.
    val text17Error = CustomTextStyle(
        fontSize = 17f,
        textColor = error
    )

    val text17ErrorWeight600 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        textColor = error
    )

    // The link resource is used as textColor, so textStyleWithColor paints the whole text in it
    // while linkColor stays null. text12Link uses the same alias at 12 sp.
    val text17Link = CustomTextStyle(
        fontSize = 17f,
        textColor = link
    )

    /**
     * Letter spacing 0.2 is shared with text17Neutral5Weight700, which differs only in weight.
     * Changing the spacing in one leaves the other wider or tighter.
     */
    val text17Neutral5 = CustomTextStyle(
        fontSize = 17f,
        letterSpacing = 0.2f,
        textColor = neutral5
    )

    val text17Neutral5Weight700 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.2f,
        textColor = neutral5
    )

    val text14BlackOp80Weight400 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(400),
        textColor =blackOp80

    )

    /**
     * This also sets weight 600 and letter spacing 0.25. It matches text17Neutral10 and
     * text17Neutral21Weight600 in everything except color.
     */
    val text17Static1 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        letterSpacing = 0.25f,
        textColor = static1
    )


    val text17Neutral10 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        letterSpacing = 0.25f,
        textColor = neutral10
    )


    /**
     * At size 8 this is the smallest style here, tied with text8Static1Weight500. Here weight 700
     * is set numerically, while that style uses the named Medium.
     */
    val text8White = CustomTextStyle(
        fontSize = 8f,
        fontWeight = FontWeight(700),
        textColor = white
    )

    @get:JvmName("getText12Neutral6Capital")
    val Text12Neutral6   = CustomTextStyle(
        fontSize = 12f,
        textColor = neutral6
    )

    val text16Neutral2Weight700 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(700),
        textColor = neutral2
    )

    val text16Neutral3 = CustomTextStyle(
        fontSize = 16f,
        textColor = neutral3
    )

    val text16Neutral3Weight700 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(700),
        textColor = neutral3
    )

    val text16Static1Weight500 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(500),
        textColor = static1
    )

    val text16Static1Weight700 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(700),
        textColor = static1
    )

    val text18Static1Weight700 = CustomTextStyle(
        fontSize = 18f,
        fontWeight = FontWeight(700),
        textColor = static1
    )

    val text18Neutral2Weight700 = CustomTextStyle(
        fontSize = 18f,
        fontWeight = FontWeight(700),
        textColor = neutral2
    )

    val text18Neutral2Weight500 = CustomTextStyle(
        fontSize = 18f,
        fontWeight = FontWeight(500),
        textColor = neutral2
    )

    val text24Neutral4Weight700 = CustomTextStyle(
        fontSize = 24f,
        fontWeight = FontWeight.Bold,
        textColor = neutral4
    )

    val text12Link = CustomTextStyle(
        fontSize = 12f,
        textColor = link
    )

    val text24Neutral3Weight700 = CustomTextStyle(
        fontSize = 24f,
        fontWeight = FontWeight.Bold,
        textColor = neutral3
    )

    val text17Neutral2Weight500 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(500),
        textColor = neutral2
    )

    val text17Neutral2Weight600 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        textColor = neutral2
    )

    val text17Neutral2 = CustomTextStyle(
        fontSize = 17f,
        textColor = neutral2
    )

    val text17Neutral6Weight600 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        textColor = neutral6
    )


    // This is the only 17 sp static1 style at weight 700. Its lowercase s gives the getter
    // getText17static1Weight700, which clashes with no other name, so no JvmName is needed.
    val text17static1Weight700 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight.Bold,
        textColor = static1
    )

    // FontWeight.Bold is 700, so this still equals its twin text22Neutral3Weight700, which writes
    // FontWeight(700). The Capital getter avoids the JVM name clash.
    @get:JvmName("getText22Neutral3Weight700Capital")
    val Text22Neutral3Weight700   = CustomTextStyle(
        fontSize = 22f,
        fontWeight = FontWeight.Bold,
        textColor = neutral3
    )





    @get:JvmName("getText15Neutral4Weight500Capital")
    val Text15Neutral4Weight500   = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(500),
        textColor = neutral4
    )



    @get:JvmName("getText38Neutral2Weight500Capital")
    val Text38Neutral2Weight500   = CustomTextStyle(
        fontSize = 38f,
        fontWeight = FontWeight(500),
        textColor = neutral2
    )

    // No weight is passed, so the default 400 applies, and this equals its twin
    // text15Static1Weight400, which also omits it.
    @get:JvmName("getText15Static1Weight400Capital")
    val Text15Static1Weight400   = CustomTextStyle(
        fontSize = 15f,
        textColor = static1
    )


    @get:JvmName("getText15Static1Weight500Capital")
    val Text15Static1Weight500   = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(500),
        textColor = static1
    )


    val text22Static1Weight700 = CustomTextStyle(
        fontSize = 22f,
        fontWeight = FontWeight(700),
        textColor = static1
    )


    val text11Static1Weight500 = CustomTextStyle(
        fontSize = 11f,
        fontWeight = FontWeight(500),
        textColor = static1
    )

    val text13Static1Weight500 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(500),
        textColor = static1
    )


    // Equal to text12Static1, Text12Static1Weight400 and text12Static1Weight400, since the omitted
    // weight is 400: four separate instances with one set of values.
    @get:JvmName("getText12Static1Capital")
    val Text12Static1   = CustomTextStyle(
        fontSize = 12f,
        textColor = static1
    )


    @get:JvmName("getText12Static1Weight400Capital")
    val Text12Static1Weight400   = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(400),
        textColor = static1
    )

    @get:JvmName("getText18Static1Weight600Capital")
    val Text18Static1Weight600   = CustomTextStyle(
        fontSize = 18f,
        fontWeight = FontWeight(600),
        textColor = static1
    )

    @get:JvmName("getText15Neutral3Weight600Capital")
    val Text15Neutral3Weight600  = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(600),
        textColor = neutral3
    )

    val text14Neutral3Weight600 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(600),
        textColor = neutral3
    )

    // The success alias is read by this style only.
    val text14SuccessWeight600 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(600),
        textColor = success
    )

    val text13Static1Weight700 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(700),
        textColor = static1
    )

    val text14Static1Weight400 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(400),
        textColor = static1
    )

    // The neutral1 alias serves only this style and text18Neutral1Weight500, which differs only in
    // weight.
    val text18Neutral1Weight400 = CustomTextStyle(
        fontSize = 18f,
        fontWeight = FontWeight(400),
        textColor = neutral1
    )


    val text18Neutral1Weight500 = CustomTextStyle(
        fontSize = 18f,
        fontWeight = FontWeight(500),
        textColor = neutral1
    )

    /**
     * Same size, weight and color as text20Static1Weight700. Both must be changed together to keep
     * them identical.
     */
    val text20static1Weight700 = CustomTextStyle(
        fontSize = 20f,
        fontWeight = FontWeight.Bold,
        textColor = static1
    )


    val text22Neutral2Weight700 = CustomTextStyle(
        fontSize = 22f,
        fontWeight = FontWeight.Bold,
        textColor = neutral2
    )


    val text32Neutral3Weight700 = CustomTextStyle(
        fontSize = 32f,
        fontWeight = FontWeight.Bold,
        textColor = neutral3
    )

    /**
     * Weight 400 is given explicitly here, while text17Error passes none and takes
     * CustomTextStyle's default.
     */
    val text14Error = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(400),
        textColor = error
    )


    /**
     * Weight 510 sits between Medium (500) and SemiBold (600). The font family decides which face
     * it maps to, so it may draw the same as text16Static1Weight500.
     */
    val text16Static1Weight510 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(510),
        textColor = static1
    )

    val text20Gray1Weight700 = CustomTextStyle(
        fontSize = 20f,
        fontWeight = FontWeight.Bold,
        textColor = gray1
    )


    /**
     * R.color.white is the same id the private white alias holds, so this color matches
     * text14White and text12White. No weight is passed, so CustomTextStyle's default applies.
     */
    val text20White1 = CustomTextStyle(
        fontSize = 20f,
        textColor = R.color.white
    )

    val text12Neutral5 = CustomTextStyle(
        fontSize = 12f,
        textColor = neutral5
    )

    val text12Neutral5Weight400 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(400),
        textColor = neutral5
    )

    val text12Neutral5Weight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = neutral5
    )

    // The default weight of 400 makes this equal to text12Neutral6Weight400 and to Text12Neutral6.
    val text12Neutral6 = CustomTextStyle(
        fontSize = 12f,
        textColor = neutral6
    )

    val text12Neutral6Weight400 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(400),
        textColor = neutral6
    )

    val text12Neutral6Weight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = neutral6
    )

    val text12Static1 = CustomTextStyle(
        fontSize = 12f,
        textColor = static1
    )

    val text12Static1Weight400 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(400),
        textColor = static1
    )

    val text12Static1Weight600 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(600),
        textColor = static1
    )

    val text12Static2Weight500 = CustomTextStyle(
        fontSize = 12f,
        fontWeight = FontWeight(500),
        textColor = R.color.static_2
    )

    val text13Neutral5Weight400 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(400),
        textColor = neutral5
    )

    // Letter spacing 0.12 sp is also carried by text14Neutral2Weight700 and text12Neutral21, so a
    // change meant to keep that tracking consistent has to cover all three. It differs from
    // text13Neutral5Weight400 only in that spacing.
    val text13Neutral5Weight400Spacing_12 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(400),
        letterSpacing = 0.12f,
        textColor = neutral5
    )

    val text13Neutral6 = CustomTextStyle(
        fontSize = 13f,
        textColor = neutral6
    )

    val text13Static1Weight600 = CustomTextStyle(
        fontSize = 13f,
        fontWeight = FontWeight(600),
        textColor = static1
    )

    val text14Neutral10Weight500 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight.SemiBold,
        textColor = neutral10
    )

    val text14Neutral21Weight600 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight(600),
        textColor = neutral21
    )

    // neutral_11 appears only here, written inline; FontWeight.SemiBold is 600.
    val text14SemiBoldNeutral11 = CustomTextStyle(
        fontSize = 14f,
        fontWeight = FontWeight.SemiBold,
        textColor = R.color.neutral_11
    )

    val text15Neutral2Weight500 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(500),
        textColor = neutral2
    )

    val text15Neutral3Weight600 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(600),
        textColor = neutral3
    )

    val text15Neutral3Weight700 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(700),
        textColor = neutral3
    )

    val text15Neutral4Weight400 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(400),
        textColor = neutral4
    )

    val text15Neutral4Weight500 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(500),
        textColor = neutral4
    )

    val text15Neutral5Weight500 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(500),
        textColor = neutral5
    )

    val text15Neutral6Weight600 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(600),
        textColor = neutral6
    )

    val text15Neutral6Weight700 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(700),
        textColor = neutral6
    )

    val text15Static1Weight400 = CustomTextStyle(
        fontSize = 15f,
        textColor = static1
    )

    val text15Static1Weight500 = CustomTextStyle(
        fontSize = 15f,
        fontWeight = FontWeight(500),
        textColor = static1
    )

    val text16Neutral3Weight600 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(600),
        textColor = neutral3
    )

    val text16Static1Weight400 = CustomTextStyle(
        fontSize = 16f,
        fontWeight = FontWeight(400),
        textColor = static1
    )

    // R.color.black is a different resource from the blackOp80 alias used by the BlackOp80 styles,
    // and it appears only here.
    val text16StaticBlack = CustomTextStyle(
        fontSize = 16f,
        textColor = R.color.black
    )

    val text16StaticGrey = CustomTextStyle(
        fontSize = 16f,
        textColor = gray1
    )

    val text17Neutral21 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(600),
        letterSpacing = 0.25f,
        textColor = neutral21
    )

    val text17Neutral4 = CustomTextStyle(
        fontSize = 17f,
        textColor = neutral4
    )

    val text17Neutral5Weight400 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(400),
        textColor = neutral5
    )

    val text17Neutral7 = CustomTextStyle(
        fontSize = 17f,
        textColor = neutral7
    )

    val text17Neutral8Weight500 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(500),
        textColor = R.color.neutral_8
    )

    // The colour is the neutral3 alias, so this equals text17Neutral3Weight400 and text17Neutral3.
    val text17Weight400 = CustomTextStyle(
        fontSize = 17f,
        fontWeight = FontWeight(400),
        textColor = neutral3
    )

    val text18Neutral2Weight600 = CustomTextStyle(
        fontSize = 18f,
        fontWeight = FontWeight(600),
        textColor = neutral2
    )

    val text18Neutral3Weight500 = CustomTextStyle(
        fontSize = 18f,
        fontWeight = FontWeight(500),
        textColor = neutral3
    )

    val text18Static1Weight600 = CustomTextStyle(
        fontSize = 18f,
        fontWeight = FontWeight(600),
        textColor = static1
    )

    val text22Neutral3Weight700 = CustomTextStyle(
        fontSize = 22f,
        fontWeight = FontWeight(700),
        textColor = neutral3
    )

    // 7 sp of letter spacing at 28 sp is a quarter of the font size. That is far wider than any
    // other style here, where the next widest is 0.25 sp.
    val text28Neutral2Weight500Spacing7 = CustomTextStyle(
        fontSize = 28f,
        fontWeight = FontWeight(500),
        letterSpacing = 7f,
        textColor = R.color.static_2
    )

    val text32Static1Weight700 = CustomTextStyle(
        fontSize = 32f,
        fontWeight = FontWeight.Bold,
        textColor = static1
    )

    // Equal in value to its capitalised twin Text38Neutral2Weight500. At 38 sp it is the largest
    // size in the catalogue.
    val text38Neutral2Weight500 = CustomTextStyle(
        fontSize = 38f,
        fontWeight = FontWeight(500),
        textColor = neutral2
    )
}
