/*
 * Groups four Int values for how a status and its button are shown.
 */
package am.idram.library.banking_new.data.response_model

data class StatusInfo(
    val statusColor: Int,
    val statusName: Int,
    val buttonText: Int,
    val buttonColor: Int
)
