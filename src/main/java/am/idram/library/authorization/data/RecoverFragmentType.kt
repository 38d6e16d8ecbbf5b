/*
 * Plain enum of four constants: PASSWORD and PIN, each with a _HOME form.
 */
package am.idram.library.authorization.data

enum class RecoverFragmentType {
    PASSWORD,
    PIN,
    PASSWORD_HOME,
    PIN_HOME
}
