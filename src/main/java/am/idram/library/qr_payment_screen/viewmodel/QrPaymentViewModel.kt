/*
 * Turns payment input from QR scans and deep links into a QrOpenAction and the models that action
 * needs. handleUriInfo checks the scheme and authority. For qr_payment it decodes the URI and
 * passes qrData to handlePaymentStartResult, which routes the text by prefix. The parse methods
 * then build models from the routed data: parseQrInfo handles semicolon-separated codes and hands
 * "$;" codes to parseExternalQr, parseCl16Qr handles CL16 codes, and parseUri handles
 * query-parameter payments. qrScanResponseLiveData holds scan text for observers, and no method in
 * this class writes to it.
 */
package am.idram.library.qr_payment_screen.viewmodel

import am.idram.library.base.BaseViewModel
import am.idram.library.qr_payment_screen.data.PayWithQrOpenAction
import am.idram.library.qr_payment_screen.data.QrExternalPaymentData
import am.idram.library.qr_payment_screen.data.QrExternalPaymentModel
import am.idram.library.qr_payment_screen.data.QrOpenAction
import am.idram.library.qr_payment_screen.data.QrPaymentInfoModel

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import java.net.URLDecoder

import org.json.JSONException
import org.json.JSONObject

class QrPaymentViewModel : BaseViewModel() {

	val qrScanResponseLiveData: MutableLiveData<String> = MutableLiveData()

	/**
	 *@return Pair(qrPaymentData = qrPaymentInfo, paymentData = externalPaymentInfo)
	 * */
	fun parseQrInfo(qrPaymentData: String): Pair<QrPaymentInfoModel?, QrExternalPaymentModel?> =
		if (qrPaymentData.startsWith("$;")) parseExternalQr(qrPaymentData)
		else {
			// In the plain format, fields 0 and 1 fill the first two constructor parameters, field
			// 2 is the amount with commas removed, and field 3 is the title. An optional field 4
			// equal to "1" sets hasTip, and an optional field 5 is the tip receiver. For example,
			// "a;b;1,000;Coffee;1" gives amount "1000", hasTip true and tipReceiverId "".
			val parsedData = qrPaymentData.split(";")
			// Fewer than four fields cannot supply the title, so the method returns two nulls.
			if (parsedData.size < 4) return Pair(null, null)

			val qrPaymentInfo = QrPaymentInfoModel(
				parsedData[0],
				parsedData[1],
				amountValue = parsedData[2].replace(",", ""),
				title = parsedData[3],
				hasTip = if (parsedData.size > 4) "1" == parsedData[4] else false,
				tipReceiverId = if (parsedData.size >= 6) parsedData[5] else ""
			)
			Pair(qrPaymentInfo, null)
		}

	fun parseCl16Qr(qrPaymentData: String): QrPaymentInfoModel {
		// Each field is read by position and skipped when the split is too short, which leaves the
		// model's default: index 1 is the receiver, 4 the amount, 5 the order id and 6 the tip
		// flag. Index 7, the tip receiver, is read only when the flag field exists.
		val parsedData = qrPaymentData.split(";")

		val qrPaymentInfo = QrPaymentInfoModel().apply {
			if (parsedData.size >= 2)
				receiverId = parsedData[1]
			if (parsedData.size >= 5)
				amountValue = parsedData[4]
			if (parsedData.size >= 6)
				orderId = parsedData[5]
			if (parsedData.size >= 7) {
				hasTip = "1" == parsedData[6]
				if (parsedData.size >= 8)
					tipReceiverId = parsedData[7]
			}
			// table is always the text after the last semicolon, so it repeats the final field.
			// For example, "x;r;a;b;500;o1" gives orderId "o1" and table "o1". With no semicolon,
			// lastIndexOf returns -1 and table is the whole string.
			table = qrPaymentData.substring(qrPaymentData.lastIndexOf(";") + 1)
		}

		return qrPaymentInfo
	}

	/**
	 * Builds [QrExternalPaymentData] from the query parameters of [data];
	 * parameters not listed below are appended to additionalParams.
	 * */
	fun parseUri(data: Uri): QrExternalPaymentData {
		// additionalParams is extended only when the URI already has a non-empty value for it. In
		// that case every query key not in the list below is appended as "&key=value", using the
		// decoded value.
		var additionalParams = data.getQueryParameter("additionalParams")
		if (!TextUtils.isEmpty(additionalParams)) {
			val strings = data.queryParameterNames
			for (key in strings) {
				if (key != "receiverName" &&
					key != "receiverId" &&
					key != "amount" &&
					key != "title" &&
					key != "tip" &&
					key != "has_tip" &&
					key != "callbackUrlScheme" &&
					key != "fromIDram" &&
					key != "additionalParams" &&
					key != "confirmUrl" &&
					key != "failUrl" &&
					key != "successUrl" &&
					key != "EDP_URL_CONFIRM" &&
					key != "EDP_URL_FAIL" &&
					key != "EDP_URL_SUCCESS"
				) {
					val param = data.getQueryParameter(key)
					additionalParams += "&$key=$param"
				}
			}
		}
		// The named parameter takes precedence over its EDP_URL_* alias, and the result is null
		// when neither is present. failUrl and successUrl below follow the same rule.
		val confirmUrl =
			if (data.getQueryParameter("confirmUrl") != null) data.getQueryParameter("confirmUrl")
			else if (data.getQueryParameter("EDP_URL_CONFIRM") != null) data.getQueryParameter("EDP_URL_CONFIRM")
			else null
		val failUrl =
			if (data.getQueryParameter("failUrl") != null) data.getQueryParameter("failUrl")
			else if (data.getQueryParameter("EDP_URL_FAIL") != null) data.getQueryParameter("EDP_URL_FAIL")
			else null
		val successUrl =
			if (data.getQueryParameter("successUrl") != null) data.getQueryParameter("successUrl")
			else if (data.getQueryParameter("EDP_URL_SUCCESS") != null) data.getQueryParameter("EDP_URL_SUCCESS")
			else null
		// has_tip uses String?.toBoolean, so only "true" in any letter case gives true, and a
		// missing value gives false. fromIDram must be exactly "1".
		return QrExternalPaymentData(
			receiverName = data.getQueryParameter("receiverName"),
			receiverId = data.getQueryParameter("receiverId"),
			amount = data.getQueryParameter("amount"),
			title = data.getQueryParameter("title"),
			tipValue = data.getQueryParameter("tip"),
			hasTip = data.getQueryParameter("has_tip").toBoolean(),
			callbackUrlScheme = data.getQueryParameter("callbackUrlScheme"),
			callbackUrl = data.getQueryParameter("callbackUrl"),
			fromWebPage = data.getQueryParameter("fromIDram") == "1",
			additionalParams = additionalParams,
			confirmUrl = confirmUrl,
			successUrl = successUrl,
			failUrl = failUrl
		)
	}

	/**
	 *@return Pair(qrPaymentData = qrPaymentInfo, paymentData = externalPaymentInfo)
	 * */
	private fun parseExternalQr(qrPaymentData: String): Pair<QrPaymentInfoModel?, QrExternalPaymentModel?> {
		// Drops the "$;" prefix. The rest must split into exactly eight fields, for example
		// "o1;r1;1500;T;Shop;p;scheme;url".
		val trimmedString = qrPaymentData.substring(2)
		val parsedData = trimmedString.split(";", limit = 100)
		if (parsedData.size != 8) return Pair(null, null)

		val orderID = parsedData[0]
		val receiverId = parsedData[1]
		// A non-numeric amount rejects the whole code with two nulls.
		val amountValue = parsedData[2].toDoubleOrNull() ?: return Pair(null, null)
		val title = parsedData[3]
		val receiverName = parsedData[4]
		val additionalParams = parsedData[5]
		val callbackUrlScheme = parsedData[6]
		val callbackUrl = parsedData[7]
		val qrPaymentInfo =
			QrPaymentInfoModel(orderID, receiverId, amountValue.toString())
		val externalPaymentModel = QrExternalPaymentModel(
			receiverName,
			amountValue,
			title,
			orderID,
			receiverId,
			callbackUrl,
			callbackUrlScheme,
			additionalParams,
			true
		)
		return Pair(qrPaymentInfo, externalPaymentModel)
	}

	/**
	 * Method, that parses and handles payment data
	 * [paymentData] payment info
	 * [callbackUrlScheme](optionally) url, used for return to calling app
	 * [payWithQrOpenAction]
	 *
	 * @return data with QrOpenAction that should be invoked
	 */
	fun handlePaymentStartResult(
		paymentData: String?,
		callbackUrlScheme: String? = null,
		payWithQrOpenAction: PayWithQrOpenAction = PayWithQrOpenAction.ACTION_IDRAM
	): Pair<Pair<String, String?>, QrOpenAction> {
		// Null or empty input returns ERROR with empty data but keeps the caller's
		// callbackUrlScheme.
		if (paymentData == null || paymentData.isEmpty())
			return Pair(Pair("", callbackUrlScheme), QrOpenAction.ERROR)
		var `object`: JSONObject? = null
		try {
			// Input that is not JSON only prints the stack trace and leaves object null.
			`object` = JSONObject(paymentData)
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		val isLottery =
			if (`object` != null) "lottery" == `object`.optString("action") else false

		// Branches are checked in order. The junior check comes first, so with ACTION_JUNIOR
		// anything not starting with "#jr" is an ERROR, even an "auth" code.
		return when {
			payWithQrOpenAction == PayWithQrOpenAction.ACTION_JUNIOR && !paymentData.startsWith("#jr") ->
				Pair(Pair("", callbackUrlScheme), QrOpenAction.ERROR)
			paymentData.startsWith("auth") ->
				Pair(
					Pair(paymentData, callbackUrlScheme),
					QrOpenAction.TERMINAL_AUTH
				)
			paymentData.startsWith("#jr") ->
				Pair(
					Pair(paymentData, callbackUrlScheme),
					QrOpenAction.JUNIOR_APPROVE
				)
			paymentData.startsWith("$;") ->
				Pair(Pair(paymentData, callbackUrlScheme), QrOpenAction.QR)
			paymentData.startsWith("#;") -> {
				// All semicolons are removed and every '#' becomes "#;", so "#;12;34" becomes
				// "#1234" and then "#;1234".
				val dataToProceed = paymentData
					.replace(";", "")
					.replace("#", "#;")
				Pair(
					Pair(dataToProceed, callbackUrlScheme),
					QrOpenAction.TRANSFER_QR
				)
			}
			else -> Pair(
				Pair(paymentData, callbackUrlScheme),
				QrOpenAction.CL16_QR
			)
		}
	}

	/**
	 * Method, that reads the external [data] and determine [QrOpenAction] to perform
	 * @return [Pair] with received params as first and perform [QrOpenAction] as second
	 * */
	fun handleUriInfo(data: Uri): Pair<Pair<String, String?>, QrOpenAction> {
		// Because && binds tighter than ||, this rejects a null scheme and any scheme other than
		// exactly "idramApp" or "idramapp".
		if (data.scheme == null ||
			data.scheme != "idramApp" &&
			data.scheme != "idramapp"
		) {
			return Pair(Pair("", null), QrOpenAction.ERROR)
		}
		val intentTypeAuthority: String? = data.authority
		if (intentTypeAuthority != null && intentTypeAuthority == "payment") {
			// For the payment authority, the whole URI string is passed on for EXTERNAL_QR.
			return Pair(Pair(data.toString(), null), QrOpenAction.EXTERNAL_QR)
		} else if (intentTypeAuthority != null && intentTypeAuthority == "service_payment") {
			// Not handled here; falls through to the ERROR result
		} else if (intentTypeAuthority != null && intentTypeAuthority == "external_auth") {
			// A missing isFromCashback becomes the literal string "null" through toString.
			val fromCashback = data.getQueryParameter("isFromCashback")
			return Pair(
				Pair(
					fromCashback.toString(),
					null
				), QrOpenAction.CASHBACK
			)
		} else if (intentTypeAuthority != null && intentTypeAuthority == "qr_payment") {
			var director: Uri
			try {
				// The whole URI is URL-decoded and parsed again before qrData is read. A decoding
				// failure returns ERROR.
				director = Uri.parse(URLDecoder.decode(data.toString(), "UTF-8"))
			} catch (e: Exception) {
				e.printStackTrace()
				return Pair(Pair("", null), QrOpenAction.ERROR)
			}
			val qrData: String? = director.getQueryParameter("qrData")
			val callbackUrlScheme: String? =
				director.getQueryParameter("callbackUrlScheme")
			// An empty or missing qrData skips this return and falls through to the ERROR result
			// at the end.
			if (!TextUtils.isEmpty(qrData)) return handlePaymentStartResult(
				qrData,
				callbackUrlScheme
			)
		} else if (intentTypeAuthority != null && intentTypeAuthority == "service_check") {
			val serviceView = data.getQueryParameter("serviceView")
			// For service_check, the fixed key "serviceView" is paired with the query value, which
			// may be null.
			return Pair(
				Pair("serviceView", serviceView),
				QrOpenAction.OPEN_SERVICE
			)
		}
		return Pair(Pair("", null), QrOpenAction.ERROR)
	}

}
