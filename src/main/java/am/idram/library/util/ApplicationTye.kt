/*
 * Maps each application flavour to a fixed identifying name.
 */
package am.idram.library.util

enum class ApplicationTye(val packageName: String) { JUNIOR("Junior"), IDRAM("Idram"), CORPORATE("IDBusiness") }
