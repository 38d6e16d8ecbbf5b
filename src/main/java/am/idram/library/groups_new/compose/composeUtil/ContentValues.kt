package am.idram.library.groups_new.compose.composeUtil

/**
 * Names that the group lists compare memo fields with.
 */
object ContentValues {
    // A memo with this name is a revolving loan and is drawn in the primary colour.
    const val KEY_REVOLVING_UPPER = "REVOLVING"
}
