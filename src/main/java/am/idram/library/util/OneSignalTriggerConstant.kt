/*
 * Nine TRIGGER_VALUE_ strings, "true" among them, and four trigger names for screen opens, a
 * view-all press and a display line, all kept as constants.
 */
package am.idram.library.util

const val TRIGGER_DISPLAY_HOME_OPENED = "homepage_opened"

const val TRIGGER_DISPLAY_BANKING_OPENED = "banking_opened"

const val TRIGGER_PRESS_VIEW_ALL = "press_view_all"

const val TRIGGER_VALUE_TRUE = "true"

const val TRIGGER_VALUE_GA = "Ga"

const val TRIGGER_VALUE_FA = "Fa"

const val TRIGGER_VALUE_GR = "Gr"

const val TRIGGER_VALUE_SE = "Se"

const val TRIGGER_VALUE_V1S = "V1S"

const val TRIGGER_VALUE_V1 = "V1"

const val TRIGGER_VALUE_V3S = "V3S"

const val TRIGGER_VALUE_V3 = "V3"

const val TRIGGER_DISPLAY_ROCKET_LINE = "display_rocket_line"
