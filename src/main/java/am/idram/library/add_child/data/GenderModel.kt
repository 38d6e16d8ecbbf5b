/*
 * Id and name strings, both empty by default, with no Gson mapping.
 */
package am.idram.library.add_child.data

data class GenderModel(
        val id: String = "",
        val name: String = ""
)
