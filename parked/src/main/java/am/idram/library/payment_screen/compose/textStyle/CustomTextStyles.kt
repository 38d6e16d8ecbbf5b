/*
 * Collects fixed text styles as read-only properties of one singleton object, each produced by a
 * single CustomTextStyle call with a size, an optional FontWeight, an optional spacing and a color
 * resource id from the module's generated R class. Callers read a property by name and get a value
 * that is already built, and nothing here computes anything at use time. The arguments decide the
 * result, not the property name, so read the call before reusing or renaming an entry. Arguments a
 * call leaves out fall back to the parameter defaults declared by CustomTextStyle.
 */
package am.idram.library.payment_screen.compose.textStyle

import am.idram.library.R
import androidx.compose.ui.text.font.FontWeight

/**
 * As a Kotlin object, this holds one instance that is created on first access. The JVM class
 * initializer runs every property initializer below once, in declaration order, so the first read
 * of any style builds all of them.
 */
object CustomTextStyles {
    /**
     * The color goes in as the fourth positional argument after three named ones. Kotlin allows
     * this only because size, weight and spacing are named in their own parameter positions. If
     * the named arguments are reordered, or one is renamed to an out-of-position parameter, the
     * trailing unnamed color stops compiling.
     */
    val ToolbarTextStyle = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        spacing = -0.41f,
        R.color.neutral_2
    )

    /**
     * This is the largest size in the object. FontWeight(500) equals FontWeight.Medium by value,
     * and with no spacing argument the CustomTextStyle default spacing applies.
     */
    val Text38Neutral2Weight500 = CustomTextStyle(
        size = 38f,
        weight = FontWeight(500),
        color = R.color.neutral_2
    )
    /**
     * FontWeight.Bold is FontWeight(700), and FontWeight compares by its weight number. Entries
     * written with Bold and entries written with 700 therefore carry the same weight.
     */
    val Text32Neutral3Weight700 = CustomTextStyle(
        size = 32f,
        weight = FontWeight.Bold,
        color = R.color.neutral_3
    )

    /**
     * This has the same size and weight as the entry above and differs only in the color resource.
     * Changing one entry does not touch the other.
     */
    val Text32Static1Weight700 = CustomTextStyle(
        size = 32f,
        weight = FontWeight.Bold,
        color = R.color.static_1
    )

    /**
     * At 7f, this is by far the largest spacing passed in the object, whose other spacing values
     * run from -0.41f to 0.25f. As in the toolbar style, the color follows the named arguments
     * positionally.
     */
    val Text28Neutral2Weight500Spacing7 = CustomTextStyle(
        size = 28f,
        weight = FontWeight(500),
        spacing = 7f,
        R.color.static_2
    )
    val Text24Neutral3Weight700 = CustomTextStyle(
        size = 24f,
        weight = FontWeight.Bold,
        color = R.color.neutral_3
    )

    val Text24Neutral4Weight700 = CustomTextStyle(
        size = 24f,
        weight = FontWeight.Bold,
        color = R.color.neutral_4
    )

    val Text22Neutral2Weight700 = CustomTextStyle(
        size = 22f,
        weight = FontWeight.Bold,
        color = R.color.neutral_2
    )

    val Text22Static1Weight700 = CustomTextStyle(
        size = 22f,
        weight = FontWeight(700),
        color = R.color.static_1
    )

    /**
     * This passes negative spacing, -0.41f, the same value as ToolbarTextStyle, and
     * CustomTextStyle receives it unchanged. The color is again the unnamed fourth argument.
     */
    val Text20BoldBlackOp80 = CustomTextStyle(
        size = 20f,
        weight = FontWeight.Bold,
        spacing = -0.41f,
        R.color.black_op_80
    )

    val Text20Neutral3Weight700 = CustomTextStyle(
        size = 20f,
        weight = FontWeight.Bold,
        color = R.color.neutral_3
    )

    val Text20static1Weight700 = CustomTextStyle(
        size = 20f,
        weight = FontWeight.Bold,
        color = R.color.static_1
    )

    val Text18Static1Weight700 = CustomTextStyle(
        size = 18f,
        weight = FontWeight(700),
        color = R.color.static_1
    )


    /**
     * This is the first of three 18f neutral_2 entries that differ only in FontWeight, at 500, 600
     * and 700. That makes weight the only thing to change when moving text between them.
     */
    val Text18Neutral2Weight500 = CustomTextStyle(
        size = 18f,
        weight = FontWeight(500),
        color = R.color.neutral_2
    )

    val Text18Neutral2Weight600 = CustomTextStyle(
        size = 18f,
        weight = FontWeight(600),
        color = R.color.neutral_2
    )

    val Text18Neutral2Weight700 = CustomTextStyle(
        size = 18f,
        weight = FontWeight(700),
        color = R.color.neutral_2
    )
    val Text18Neutral3Weight500 = CustomTextStyle(
        size = 18f,
        weight = FontWeight(500),
        color = R.color.neutral_3
    )
    /**
     * No weight is passed, so the weight comes from the CustomTextStyle default. It matches the
     * explicit FontWeight(400) entries only if that default happens to be 400.
     */
    val Text17Error4 = CustomTextStyle(
        size = 17f,
        color = R.color.error_4
    )
    /**
     * This points at the error color resource, which is a different resource id from error_4 used
     * just above. Editing one color resource leaves the other style unaffected.
     */
    val Text17ErrorWeight600 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        color = R.color.error
    )

    /**
     * Size 17f, FontWeight(600) and spacing 0.25f recur in several entries that differ only in
     * color. Each is a separate call, so updating the spacing in one does not update the rest.
     */
    val Text17Neutral21 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        spacing = 0.25f,
        R.color.neutral_21
    )


    val Text17Link = CustomTextStyle(
        size = 17f,
        color = R.color.link
    )

    /**
     * This pairs FontWeight(400) with negative spacing -0.24f. The spacing sits between -0.41f and
     * zero, and the color is passed positionally after it.
     */
    val Text17BlackOp80Weight400 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(400),
        spacing = -0.24f,
        R.color.black_op_80
    )

    /**
     * This has the same size, weight and spacing as Text17Neutral21 but uses the black_op_80 color
     * resource.
     */
    val Text17BlackOp80Bold = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        spacing = 0.25f,
        R.color.black_op_80
    )

    /**
     * This leaves out both weight and spacing, so both come from CustomTextStyle defaults and only
     * size and color are fixed here.
     */
    val Text17BlackOp80 = CustomTextStyle(
        size = 17f,
        color = R.color.black_op_80
    )

    val Text17Neutral21Weight600 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        color = R.color.neutral_21
    )
    val Text17Neutral2Weight500 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(500),
        color = R.color.neutral_2
    )

    val Text17Neutral2Weight600 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        color = R.color.neutral_2
    )


    /**
     * This sets only size and color, so weight and spacing fall back to the CustomTextStyle
     * defaults. It can differ from Text17Neutral2Weight500 and Text17Neutral2Weight600 in weight.
     */
    val Text17Neutral2 = CustomTextStyle(
        size = 17f,
        color = R.color.neutral_2
    )

    val Text17Neutral6Weight600 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        color = R.color.neutral_6
    )

    val Text17Neutral3Weight500 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(500),
        color = R.color.neutral_3
    )

    val Text17Neutral8Weight500 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(500),
        color = R.color.neutral_8
    )

    val Text17Neutral3Weight400 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(400),
        color = R.color.neutral_3
    )


    /**
     * There is no color argument, so the color parameter's default applies. The trailing comma
     * after the weight is legal in Kotlin and does not add an argument.
     */
    val Text17Weight400 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(400),
    )

    val Text17Neutral7 = CustomTextStyle(
        size = 17f,
        color = R.color.neutral_7
    )

    /**
     * This again uses 17f, 600 and 0.25f, with the color passed positionally. It differs from
     * Text17Neutral3Weight700 below in both weight and spacing.
     */
    val Text17Neutral3Weight600 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        spacing = 0.25f,
        R.color.neutral_3
    )
    val Text17Neutral10Weight500 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(500),
        color = R.color.neutral_10
    )

    val Text17Neutral3Weight700 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(700),
        color = R.color.neutral_3
    )

    /**
     * Size and color are fixed here. Weight and spacing come from the defaults, unlike the
     * explicit-weight neutral_3 entries nearby.
     */
    val Text17Neutral3 = CustomTextStyle(
        size = 17f,
        color = R.color.neutral_3
    )
    val Text17Neutral8Weight400 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(400),
        color = R.color.neutral_8
    )

    val Text17Neutral5 = CustomTextStyle(
        size = 17f,
        color = R.color.neutral_5
    )

    val Text17Neutral5Weight400 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(400),
        color = R.color.neutral_5
    )

    /**
     * FontWeight.Bold is combined with spacing 0.2f. That spacing value appears only here, between
     * the 0.15f and 0.25f used elsewhere.
     */
    val Text17Neutral5Weight700 = CustomTextStyle(
        size = 17f,
        weight = FontWeight.Bold,
        spacing = 0.2f,
        R.color.neutral_5
    )

    /**
     * This uses the recurring 17f/600/0.25f combination with the static_1 color resource.
     */
    val Text17Static1 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        spacing = 0.25f,
        R.color.static_1
    )

    /**
     * This is the same combination again with neutral_10. Its spacing sets it apart from
     * Text17Neutral10Weight500, which passes no spacing.
     */
    val Text17Neutral10 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        spacing = 0.25f,
        R.color.neutral_10
    )

    val Text17Static1Weight400 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(400),
        color = R.color.static_1
    )

    val Text17Static1Weight500 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(500),
        color = R.color.static_1
    )
    val Text17static1Weight700 = CustomTextStyle(
        size = 17f,
        weight = FontWeight.Bold,
        color = R.color.static_1
    )

    val Text17Static1Weight600 = CustomTextStyle(
        size = 17f,
        weight = FontWeight(600),
        color = R.color.static_1
    )
    /**
     * This refers to the white color resource, which is a resource id separate from the static_1
     * and neutral ones.
     */
    val Text16WhiteWeight700 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(700),
        color = R.color.white
    )

    val Text16Neutral2Weight600 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(600),
        color = R.color.neutral_2
    )

    val Text16Neutral2Weight700 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(700),
        color = R.color.neutral_2
    )
    val Text16Neutral3Weight700 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(700),
        color = R.color.neutral_3
    )

    val Text16Neutral3Weight600 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(600),
        color = R.color.neutral_3
    )

    val Text16Neutral4Weight700 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(700),
        color = R.color.neutral_4
    )
    val Text16Static1Weight700 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(700),
        color = R.color.static_1
    )
    /**
     * This is one of three 16f static_1 entries weighted 400, 500 and 700, each an independent
     * call.
     */
    val Text16Static1Weight400 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(400),
        color = R.color.static_1
    )
    val Text16Static1Weight500 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(500),
        color = R.color.static_1
    )

    val Text15Neutral5Weight500 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(500),
        color = R.color.neutral_5
    )

    /**
     * This carries spacing 0.15f with FontWeight(400), and its color is the positional fourth
     * argument.
     */
    val Text16Neutral3Weight400 = CustomTextStyle(
        size = 16f,
        weight = FontWeight(400),
        spacing = 0.15f,
        R.color.neutral_3
    )


    val Text15Neutral2Weight700 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(700),
        color = R.color.neutral_2
    )

    val Text15Neutral2Weight500 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(500),
        color = R.color.neutral_2
    )

    val Text15Neutral3Weight700 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(700),
        color = R.color.neutral_3
    )
    val Text15Neutral3Weight600 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(600),
        color = R.color.neutral_3
    )

    val Text15Neutral4Weight500 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(500),
        color = R.color.neutral_4
    )


    /**
     * No weight argument is given, so the CustomTextStyle default weight applies rather than an
     * explicit FontWeight value.
     */
    val Text15Static1Weight400 = CustomTextStyle(
        size = 15f,
        color = R.color.static_1
    )

    /**
     * These arguments are the same as those of Text15Static1Weigh600 further down. Both are
     * separate calls, so an edit to one does not carry over to the other.
     */
    val Text15Static1Weight600 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(600),
        color = R.color.static_1
    )


    /**
     * The gray_1 color resource is used here and, in its op_75 form, by Text12GrayOp75. The two
     * are distinct resource ids.
     */
    val Text14Gray1 = CustomTextStyle(
        size = 14f,
        color = R.color.gray_1
    )


    /**
     * This refers to the orange_1 color resource. With only size and color given, weight and
     * spacing are the CustomTextStyle defaults.
     */
    val Text14Orange = CustomTextStyle(
        size = 14f,
        color = R.color.orange_1
    )

    val Text14White = CustomTextStyle(
        size = 14f,
        color = R.color.white
    )

    val Text14Neutral7 = CustomTextStyle(
        size = 14f,
        color = R.color.neutral_7
    )

    val Text14Neutral6 = CustomTextStyle(
        size = 14f,
        color = R.color.neutral_6
    )

    val Text14Neutral5 = CustomTextStyle(
        size = 14f,
        color = R.color.neutral_5
    )
    /**
     * This is the first of several 14f neutral_5 entries weighted 700, 600 and 400. Text14Neutral5
     * above passes no weight at all.
     */
    val Text14Neutral5Weight700 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(700),
        color = R.color.neutral_5
    )

    val Text14Neutral5Weight600 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(600),
        color = R.color.neutral_5
    )
    val Text14Neutral5Weight400 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(400),
        color = R.color.neutral_5
    )

    val Text14Neutral3 = CustomTextStyle(
        size = 13f,
        weight = FontWeight.SemiBold,
        color = R.color.neutral_3
    )

    /**
     * This uses the black_op_80 color resource at 14f with an explicit 400 weight and no spacing.
     */
    val Text14BlackOp80Weight400 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(400),
        color = R.color.black_op_80
    )

    val Text14Neutral21Weight600 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(600),
        color = R.color.neutral_21
    )

    val Text14Static1Weight500 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(500),
        color = R.color.static_1
    )

    val Text14Static1Weight600 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(600),
        color = R.color.static_1
    )

    val Text14Static2Weight400 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(400),
        color = R.color.static_2
    )

    val Text14Static1 = CustomTextStyle(
        size = 14f,
        color = R.color.static_1
    )

    /**
     * FontWeight.Bold here equals FontWeight(700), so it has the same weight as entries that write
     * 700.
     */
    val Text14Neutral4Weight700 = CustomTextStyle(
        size = 14f,
        weight = FontWeight.Bold,
        color = R.color.neutral_4
    )

    val Text14Neutral4Weight600 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(600),
        color = R.color.neutral_4
    )

    val Text14Neutral4Weight500 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(500),
        color = R.color.neutral_4
    )
    val Text14Neutral4Weight400 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(400),
        color = R.color.neutral_4
    )
    val Text15Neutral4Weight400 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(400),
        color = R.color.neutral_4
    )
    /**
     * This sets only size and color. Its weight is the CustomTextStyle default, unlike the four
     * weighted 14f neutral_4 entries just above it.
     */
    val Text14Neutral4 = CustomTextStyle(
        size = 14f,
        color = R.color.neutral_4
    )

    val Text14Neutral3Weight500 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(500),
        color = R.color.neutral_3
    )

    val Text14ErrorWeight600 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(600),
        color = R.color.error
    )

    /**
     * FontWeight.SemiBold equals FontWeight(600). This is the only entry that uses the black_op_60
     * color resource.
     */
    val Text14BlackOp60SemiBold = CustomTextStyle(
        size = 14f,
        weight = FontWeight.SemiBold,
        color = R.color.black_op_60
    )

    /**
     * This adds spacing 0.12f to a bold 14f style, with the color passed positionally as the
     * fourth argument.
     */
    val Text14Neutral2Weight700 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(700),
        spacing = 0.12f,
        R.color.neutral_2
    )

    val Text14Neutral3Weight400 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(400),
        color = R.color.neutral_3
    )

    /**
     * FontWeight.SemiBold equals FontWeight(600), so this matches the weight of entries written
     * with 600.
     */
    val Text14Neutral2Weight600 = CustomTextStyle(
        size = 14f,
        weight = FontWeight.SemiBold,
        color = R.color.neutral_2
    )
    /**
     * FontWeight.Medium equals FontWeight(500).
     */
    val Text14Neutral2Weight500 = CustomTextStyle(
        size = 14f,
        weight = FontWeight.Medium,
        color = R.color.neutral_2
    )
    val Text14Neutral9Weight600 = CustomTextStyle(
        size = 14f,
        weight = FontWeight.SemiBold,
        color = R.color.neutral_9
    )


    val Text14Static1Weight400 = CustomTextStyle(
        size = 14f,
        weight = FontWeight(400),
        color = R.color.static_1
    )

    val Text13Static1Weight400 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(400),
        color = R.color.static_1
    )

    val Text13Static1Weight600 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(600),
        color = R.color.static_1
    )
    val Text13Neutral7 = CustomTextStyle(
        size = 13f,
        color = R.color.neutral_7
    )

    val Text13ErrorWeight500 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(500),
        color = R.color.error
    )

    val Text13Neutral5Weight500 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(500),
        color = R.color.neutral_5
    )

    val Text13Neutral5Weight400 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(400),
        color = R.color.neutral_5
    )

    /**
     * This passes spacing 0.12f, and the color is the fourth positional argument. Without the
     * spacing it would be the same as Text13Neutral5Weight400.
     */
    val Text13Neutral5Weight400Spacing_12 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(400),
        spacing = 0.12f,
        R.color.neutral_5
    )

    val Text13Neutral5 = CustomTextStyle(
        size = 13f,
        color = R.color.neutral_5
    )
    val Text13Neutral6Weight500 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(500),
        color = R.color.neutral_6
    )
    val Text13Static1Weight700 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(700),
        color = R.color.static_1
    )
    val Text13Neutral3Weight500 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(500),
        color = R.color.neutral_3
    )

    val Text13Neutral4Weight500 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(500),
        color = R.color.neutral_4
    )
    val Text13Neutral4Weight400 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(400),
        color = R.color.neutral_4
    )
    val Text13Neutral4 = CustomTextStyle(
        size = 13f,
        color = R.color.neutral_4
    )

    val Text13Neutral2Weight600 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(600),
        color = R.color.neutral_2
    )
    /**
     * FontWeight accepts any value from 1 to 1000, and its constructor rejects anything outside
     * that range. A weight of 590 is valid, but how it renders depends on the weights the chosen
     * font provides.
     */
    val Text13Neutral2Weight590 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(590),
        color = R.color.neutral_2
    )

    val Text13Static1Weight500 = CustomTextStyle(
        size = 13f,
        weight = FontWeight(500),
        color = R.color.static_1
    )
    val Text13Neutral6 = CustomTextStyle(
        size = 13f,
        color = R.color.neutral_6
    )

    /**
     * The 12f entries start here. Those without a weight argument get the CustomTextStyle default
     * weight.
     */
    val Text12White = CustomTextStyle(
        size = 12f,
        color = R.color.white
    )

    val Text12Static1 = CustomTextStyle(
        size = 12f,
        color = R.color.static_1
    )

    val Text12Static2Weight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.static_2
    )

    val Text12Link = CustomTextStyle(
        size = 12f,
        color = R.color.link
    )

    /**
     * This refers to the gray_1_op_75 color resource, a resource id separate from gray_1 used by
     * Text14Gray1.
     */
    val Text12GrayOp75 = CustomTextStyle(
        size = 12f,
        color = R.color.gray_1_op_75
    )

    val Text12Neutral10 = CustomTextStyle(
        size = 12f,
        color = R.color.neutral_10
    )
    val Text12Neutral6 = CustomTextStyle(
        size = 12f,
        color = R.color.neutral_6
    )
    val Text12Neutral6Weight400 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(400),
        color = R.color.neutral_6
    )

    val Text12Neutral5 = CustomTextStyle(
        size = 12f,
        color = R.color.neutral_5
    )

    /**
     * This combines 12f, weight 400 and spacing 0.12f, with the color passed positionally after
     * the named spacing.
     */
    val Text12Neutral21 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(400),
        spacing = 0.12f,
        R.color.neutral_21
    )


    val Text12Neutral6Weight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.neutral_6
    )
    val Text12Neutral7Weight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.neutral_7
    )

    val Text12Neutral5Weight400 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(400),
        color = R.color.neutral_5
    )

    val Text12Neutral5Weight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.neutral_5
    )
    /**
     * This is the only entry that uses the primary_accent_1 color resource.
     */
    val Text12PrimaryAccentWeight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.primary_accent_1
    )

    val Text12Neutral4Weight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.neutral_4
    )
    val Text12Neutral4Weight400 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(400),
        color = R.color.neutral_4
    )

    val Text12Neutral3Weight700 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(700),
        color = R.color.neutral_3
    )

    val Text12Neutral3Weight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.neutral_3
    )


    val Text12Static1Weight700 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(700),
        color = R.color.static_1
    )
    /**
     * This uses FontWeight(590) at 12f. Like the 13f entry with 590, it relies on the font to
     * resolve a non-standard weight.
     */
    val Text12Static1Weight590 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(590),
        color = R.color.static_1
    )
    val Text12Static1Weight600 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(600),
        color = R.color.static_1
    )

    val Text12Static1Weight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.static_1
    )

    val Text12Static1Weight400 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(400),
        color = R.color.static_1
    )

    val Text11Neutral7 = CustomTextStyle(
        size = 12f,
        color = R.color.neutral_7
    )

    val Text11Neutral5Weight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.neutral_5
    )

    val Text11Neutral3 = CustomTextStyle(
        size = 12f,
        color = R.color.neutral_3
    )

    /**
     * This passes 11f with FontWeight(500) and the static_1 color resource.
     */
    val Text11Static1Weight500 = CustomTextStyle(
        size = 11f,
        weight = FontWeight(500),
        color = R.color.static_1
    )
    val Text11Neutral3Weight500 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(500),
        color = R.color.neutral_3
    )
    val Text11Neutral4Weight500 = CustomTextStyle(
        size = 11f,
        weight = FontWeight(500),
        color = R.color.neutral_4
    )

    val Text11Static1Weight400 = CustomTextStyle(
        size = 11f,
        weight = FontWeight(400),
        color = R.color.static_1
    )

    /**
     * FontWeight(510) is another non-standard weight inside the accepted range of 1 to 1000.
     */
    val Text10Neutral5Weight510 = CustomTextStyle(
        size = 10f,
        weight = FontWeight(510),
        color = R.color.neutral_5
    )

    val Text12Neutral4Weight590 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(590),
        color = R.color.neutral_4
    )

    /**
     * FontWeight.Bold is equal to the FontWeight(700) used by other 14f neutral_3 and neutral_4
     * entries.
     */
    val Text14Neutral3Weight700 = CustomTextStyle(
        size = 14f,
        weight = FontWeight.Bold,
        color = R.color.neutral_3
    )

    val Text11Neutral21Weight600 = CustomTextStyle(
        size = 11f,
        weight = FontWeight(600),
        color = R.color.neutral_21
    )

    val Text11Neutral5Weight600 = CustomTextStyle(
        size = 12f,
        weight = FontWeight(600),
        color = R.color.neutral_5
    )

    /**
     * This is the second-smallest size in the object and leaves weight and spacing to the
     * defaults.
     */
    val Text9Neutral5 = CustomTextStyle(
        size = 9f,
        color = R.color.neutral_5
    )
    /**
     * At 8f, this is the smallest size in the object, and its weight and spacing come from
     * CustomTextStyle defaults.
     */
    val Text8Static1 = CustomTextStyle(
        size = 8f,
        color = R.color.static_1
    )

    val Text15Neutral3Weight500 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(500),
        color = R.color.neutral_3
    )

    val Text14Neutral10Weight500 = CustomTextStyle(
        size = 14f,
        weight = FontWeight.SemiBold,
        color = R.color.neutral_10
    )

    /**
     * This call has the same size, weight and color as Text15Static1Weight600. Both stay
     * independent, so keep them in step by hand if both are in use.
     */
    val Text15Static1Weigh600 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(600),
        color = R.color.static_1
    )

    val Text15Neutral6Weight600 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(600),
        color = R.color.neutral_6
    )

    /**
     * This has the same size and weight as Text22Static1Weight700 and differs only in the
     * neutral_3 color resource.
     */
    val Text22Neutral3Weight700 = CustomTextStyle(
        size = 22f,
        weight = FontWeight(700),
        color = R.color.neutral_3
    )

    /**
     * This is the final 15f entry, weighted 600 with the neutral_2 color resource.
     */
    val Text15Neutral2Weight600 = CustomTextStyle(
        size = 15f,
        weight = FontWeight(600),
        color = R.color.neutral_2
    )

}
