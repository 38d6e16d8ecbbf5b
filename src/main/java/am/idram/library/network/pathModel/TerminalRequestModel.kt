/*
 * Holds one nullable string that Gson reads from the VerifyOnTerminal JSON key.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

data class TerminalRequestModel(

    @SerializedName("VerifyOnTerminal")
    val verifyOnTerminal: String?
)
