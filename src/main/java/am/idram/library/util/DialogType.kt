package am.idram.library.util

enum class DialogType {
    INFO_DIALOG,
    SUCCESS_DIALOG,
    ERROR_DIALOG,
    WARNING_DIALOG
}
