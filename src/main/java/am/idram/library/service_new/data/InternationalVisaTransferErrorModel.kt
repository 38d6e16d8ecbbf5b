/*
 * Mutable pair of an operation code and its description, without Gson or Parcel support.
 */
package am.idram.library.service_new.data

data class InternationalVisaTransferErrorModel(
    var opCode: Int,
    var opDesc: String,
)
