/*
 * Three package-internal constants name shape kinds: circle, rectangle and rounded rectangle.
 */
package am.imwallet.android.show_case_view

internal enum class ShowcaseType {
    CIRCLE,
    RECTANGLE,
    ROUND_RECTANGLE
}
