/*
 * Each public method sends one POST to its own endpoint and turns the reply into an ApiResult, and
 * every one follows the same path. It checks connectivity first, then resolves a URL from a path
 * field of mainRequestModel through networkSystemManager. Next it posts the request, encrypted
 * with the shared authToken, through api inside safeApiCall. Finally it sorts the returned
 * response into success, error body or neither. A success body is read as text, logged under the
 * tag IdramCallInformation, and parsed by Gson into the method's return type. Error text, a
 * missing body, or a missing response each become an ApiError. The methods do not depend on each
 * other's order, and none of them stores a result or changes the repository's fields, all of which
 * are vals set in the constructor.
 */
package am.idram.library.authorization.repositories

import am.idram.library.authorization.data.request_model.ChangePasswordRequestModel
import am.idram.library.authorization.data.request_model.ChangePinRequestModel
import am.idram.library.authorization.data.request_model.DeviceVerificationRequestModel
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.data.request_model.PhoneVerificationRequestModel
import am.idram.library.authorization.data.request_model.PinCodeRequestModel
import am.idram.library.authorization.data.request_model.ResetPasswordRequestModel
import am.idram.library.authorization.data.request_model.ResetPinRequestModel
import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.authorization.data.response_model.LoginResponseModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.util.makeLog
import am.idram.library.util.NetworkSystemManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A repository class responsible for handling authorization-related API calls.
 *
 * @param api The IdramApi used for making API calls.
 * @param networkStatusChecker Checks network connectivity before each call.
 * @param mainRequestModel Holds the request paths.
 * @param networkSystemManager Builds the request URLs.
 * @param authToken The AuthToken used when encrypting request bodies.
 */
class AuthorizationRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken,
    ) : BaseRepo {

    /**
     * Handles the change of a user's password.
     *
     * @param request A ChangePasswordRequestModel describing the password change.
     * @return An ApiResult object containing an IdramResponseModel of type String.
     */
    suspend fun changeUserPassword(request: ChangePasswordRequestModel): ApiResult<IdramResponseModel<String>> {
        // Connectivity is checked before any URL is built or any body encrypted. An offline call
        // therefore returns NoNetwork at once, and neither safeApiCall nor api is touched.
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // safeApiCall runs the lambda and hands back a two-part result. Its first part is the HTTP
        // response when the call produced one; its second is the message used by the final
        // fallback when first is null.
        val responseModel = safeApiCall({
            // The path is read from userAccountRequestModel through a safe call. If that group is
            // null, getRequestUrl receives null, and the URL that results is up to
            // networkSystemManager.
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.passwordChange)
            // The request model is passed through encrypt together with the shared authToken, and
            // encrypt's output is what gets posted. This method uses encrypt's two-argument form.
            api.postRequest(requestUrl, encrypt(request, authToken))
        })

        // run makes the response the receiver, so body(), errorBody() and raw() below all refer to
        // it, and the value of whichever branch runs becomes the method's result. If first is
        // null, the trailing elvis returns ApiError built from the result's second part instead.
        return responseModel.first?.run {
            // Three outcomes are told apart in order. A success body is parsed, an error body's
            // text becomes the message, and a response with neither yields a generic error naming
            // the URL.
            if (this.body() != null) {

                // An anonymous TypeToken subclass keeps the generic argument String that type
                // erasure would otherwise drop. Gson therefore sees IdramResponseModel<String>
                // rather than the bare class.
                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                // The body text is read a single time into jsonString, and that one value feeds
                // both the log line and the parser.
                val jsonString = body()?.string()
                // The request URL is taken from the raw request behind the response, so each log
                // entry names the endpoint that produced it.
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                // Parsing has two failure routes. Malformed JSON makes Gson throw, which the catch
                // handles, while empty text makes Gson return null, which the elvis handles. For
                // example, text "" gives null and then ApiError("Something went wrong"), and text
                // {"a gives a syntax exception and the same ApiError.
                try {
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    // The exception is discarded, so a parse failure and an empty body reach the
                    // caller with identical messages and cannot be told apart.
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                // orEmpty turns the nullable result of the safe-call chain into a non-null String,
                // which is what ApiError is given.
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                // The server's error text is passed through unchanged and unparsed. For example,
                // an error body of {"message":"denied"} becomes ApiError whose message is exactly
                // that JSON text.
                ApiError(errorString)
            } else {
                // This branch is reached only when the response carries neither a body nor an
                // error body, and the request URL is the only detail the caller receives.
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Change the user's PIN code.
     *
     * @param request A ChangePinRequestModel describing the PIN change.
     * @return An ApiResult object containing an IdramResponseModel<String> object, or an error message.
     */
    suspend fun changeUserPin(request: ChangePinRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // The URL comes from the pinChange path of userAccountRequestModel. Apart from that field
        // and the request type, the call is built exactly as in changeUserPassword.
        val responseModel = safeApiCall({
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.pinChange)
            // ChangePinRequestModel is encrypted with the shared authToken in the two-argument
            // form.
            api.postRequest(requestUrl, encrypt(request, authToken))
        })
        // A null first part skips the whole run block, and the method returns ApiError carrying
        // the second part as its message.
        return responseModel.first?.run {
            if (this.body() != null) {

                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    // A successful parse wraps the model in ApiSuccess as it is. No field of
                    // IdramResponseModel is inspected here, so any status reported inside the
                    // payload is left for the caller to read.
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                // The caller receives the raw error body text rather than a model, so any
                // structure in it has to be parsed further up.
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Confirms the user's request to reset their password.
     * @param request The request model for the password reset confirmation.
     * @return An ApiResult object containing an IdramResponseModel with the response data.
     */
    suspend fun confirmResetPassword(request: ResetPasswordRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // The URL comes from the passResetConfirm path under userAccountRequestModel.
        val responseModel = safeApiCall({
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.passResetConfirm)
            // encrypt is given false as a third argument here, as in resetPassword and signUp. The
            // other ten methods all use the two-argument form, and the request still travels with
            // authToken.
            api.postRequest(requestUrl, encrypt(request, authToken, false))
        })
        return responseModel.first?.run {
            if (this.body() != null) {

                // The reply is read as IdramResponseModel<String>, the same type resetPassword
                // parses for the same ResetPasswordRequestModel input.
                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                // The fallback message is spread over several lines here, but its text is the same
                // as in the other methods and still includes the request URL.
                ApiError(
                    "Something went wrong (Path = ${this.raw().request().url()})"
                )
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Confirms the reset PIN request for a user account.
     *
     * @param request The request model containing the reset PIN details.
     * @return An API result containing the response model indicating the success or failure of the operation.
     */
    suspend fun confirmResetPin(request: ResetPinRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // The URL comes from the pinResetConfirm path. Unlike confirmResetPassword, this reset
        // confirmation encrypts its body with the two-argument form.
        val responseModel = safeApiCall({
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.pinResetConfirm)
            api.postRequest(requestUrl, encrypt(request, authToken))
        })
        // Result mapping matches the other String-typed methods. A parsed body gives ApiSuccess;
        // otherwise the ApiError carries the error body text, the URL message, or safeApiCall's
        // message, depending on which step failed.
        return responseModel.first?.run {
            if (this.body() != null) {

                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                // When the error body's text is empty, the caller receives ApiError with an empty
                // message, which differs from the generic text used in the other failure branches.
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Confirms the device by sending a [DeviceVerificationRequestModel] to the server and returning an [ApiResult]
     * encapsulating an [IdramResponseModel] that contains an [AuthToken].
     *
     * @param request The [DeviceVerificationRequestModel] to send to the server.
     *
     * @return An [ApiResult] encapsulating an [IdramResponseModel] that contains an [AuthToken],
     * or [NoNetwork] if there is no network connection.
     */
    suspend fun deviceConfirm(request: DeviceVerificationRequestModel): ApiResult<IdramResponseModel<AuthToken>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // The URL comes from the deviceConfirm path under authorizationRequestModel rather than
        // userAccountRequestModel.
        val responseModel = safeApiCall({
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.authorizationRequestModel?.deviceConfirm)
            // The request is encrypted with the authToken held since construction. The AuthToken
            // parsed from this reply is only returned and does not replace that val field.
            api.postRequest(requestUrl, encrypt(request, authToken))
        })
        return responseModel.first?.run {
            if (this.body() != null) {

                // AuthToken is the generic argument, so Gson builds the payload inside
                // IdramResponseModel as an AuthToken object. If that part of the JSON cannot be
                // mapped onto AuthToken, Gson throws and the catch returns the generic ApiError.
                val type = object : TypeToken<IdramResponseModel<AuthToken>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )
                try {
                    Gson().fromJson<IdramResponseModel<AuthToken>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Sends a login request to the server with the provided [LoginSignupRequestModel] data and returns
     * an [ApiResult] object containing the login response data if successful.
     *
     * @param request The [LoginSignupRequestModel] containing the login data.
     *
     * @return An [ApiResult] object containing the login response data if successful, or an error message if unsuccessful.
     */

    suspend fun login(request: LoginSignupRequestModel): ApiResult<LoginResponseModel> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // The URL comes from the login path under authorizationRequestModel.
        val responseModel = safeApiCall({
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.authorizationRequestModel?.login)

            // Login encrypts with the two-argument form, whereas signUp passes false as a third
            // argument although it takes the same LoginSignupRequestModel.
            api.postRequest(requestUrl, encrypt(request, authToken))
        })
        return responseModel.first?.run {
            if (this.body() != null) {

                // LoginResponseModel is parsed at the top level, not wrapped in
                // IdramResponseModel, so the JSON body itself must match LoginResponseModel's
                // fields.
                val type = object : TypeToken<LoginResponseModel>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    // ApiSuccess wraps the LoginResponseModel directly, matching the method's
                    // ApiResult<LoginResponseModel> return type.
                    Gson().fromJson<LoginResponseModel>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Confirms the pin code for a user account.
     *
     * @param request The request model containing the pin code to be confirmed.
     * @return An API result containing the response model indicating the success or failure of the pin code confirmation.
     */
    suspend fun pinCodeConfirm(request: PinCodeRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // The lambda is passed here in trailing-lambda syntax, as in preSignUp. It is the same
        // single argument that the parenthesised calls elsewhere pass.
        val responseModel = safeApiCall {
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.pinConfirm)
            // PinCodeRequestModel goes to encrypt with authToken in the two-argument form, after
            // the URL is taken from the pinConfirm path under userAccountRequestModel.
            api.postRequest(requestUrl, encrypt(request, authToken))
        }
        return responseModel.first?.run {
            if (this.body() != null) {

                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                // An error reply to a PIN check is not interpreted here; its text is logged and
                // then returned as the ApiError message.
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Sends a pre-sign up request to the server.
     *
     * @param request The [LoginSignupRequestModel] to send.
     * @return An [ApiResult] object containing an [IdramResponseModel] with the server's response, or an error message if the request fails.
     */
    suspend fun preSignUp(request: LoginSignupRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // The URL comes from the preSignUp path under authorizationRequestModel. The request type
        // is the same LoginSignupRequestModel that login and signUp take.
        val responseModel = safeApiCall {
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.authorizationRequestModel?.preSignUp)

            // The body is encrypted in the two-argument form, like login and unlike signUp.
            api.postRequest(requestUrl, encrypt(request, authToken))
        }
        return responseModel.first?.run {
            if (this.body() != null) {

                // Only an IdramResponseModel<String> comes back here, so unlike signUp this step
                // yields no AuthToken.
                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Resets the user's password.
     *
     * @param request The request model for the password reset.
     * @return An ApiResult object containing an IdramResponseModel of type String.
     */
    suspend fun resetPassword(request: ResetPasswordRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val responseModel = safeApiCall({
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.passReset)

            // The URL comes from the passReset path. ResetPasswordRequestModel is encrypted with
            // false as the third argument, matching confirmResetPassword, which takes the same
            // model type.
            api.postRequest(requestUrl, encrypt(request, authToken, false))
        })
        return responseModel.first?.run {
            if (this.body() != null) {
                // Success and failure mapping is the same as in confirmResetPassword, and only the
                // endpoint differs.
                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )
                try {
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Resets the PIN code of a user's account.
     * @return an [ApiResult] encapsulating an [IdramResponseModel] of type [String] that contains the response from the API.
     */
    suspend fun resetPin(): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // resetPin takes no parameters, so there is no caller data to send.
        val responseModel = safeApiCall({

            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.pinReset)

            // An empty string is handed to encrypt with authToken in place of a request model.
            // Whatever encrypt makes of it is what is posted to the pinReset path.
            api.postRequest(requestUrl, encrypt("", authToken))
        })
        return responseModel.first?.run {
            if (this.body() != null) {

                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Sends a request to the server to send a fingerprint OTP.
     *
     * @param request A DeviceVerificationRequestModel object describing the device.
     * @return An ApiResult object containing an IdramResponseModel object representing the response from the server.
     */
    suspend fun sendFingerPrintOpt(request: DeviceVerificationRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        // The URL comes from the sendFingerPrintOtp path under authorizationRequestModel.
        val responseModel = safeApiCall({
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.authorizationRequestModel?.sendFingerPrintOtp)

            // This sends the same DeviceVerificationRequestModel type that deviceConfirm sends,
            // but the reply is parsed as IdramResponseModel<String> and carries no AuthToken.
            api.postRequest(requestUrl, encrypt(request, authToken))
        })
        // The response handling is the same as in the other String-typed methods, so the caller
        // sees only ApiSuccess or ApiError after the network check.
        return responseModel.first?.run {
            if (this.body() != null) {

                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Sends a sign up request to the server.
     *
     * @param request The [LoginSignupRequestModel] to send.
     * @return An [ApiResult] object containing an [AuthToken] object on success, or an error message on failure.
     */

    suspend fun signUp(request: LoginSignupRequestModel): ApiResult<AuthToken> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val responseModel = safeApiCall({
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.authorizationRequestModel?.signUp)

            // signUp passes false as encrypt's third argument, while login and preSignUp, which
            // take the same request type, use the two-argument form.
            api.postRequest(requestUrl, encrypt(request, authToken, false))
        })
        return responseModel.first?.run {
            if (this.body() != null) {

                // AuthToken is parsed from the top-level JSON, not from inside IdramResponseModel
                // as in deviceConfirm, so the two endpoints must return differently shaped bodies.
                val type = object : TypeToken<AuthToken>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    // The parsed AuthToken is only returned inside ApiSuccess, and the
                    // repository's own authToken field keeps the value it was constructed with.
                    Gson().fromJson<AuthToken>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }

    /**
     * Confirms the user's sign up request and returns an [ApiResult] with an [IdramResponseModel] of type [String].
     *
     * @param request The [PhoneVerificationRequestModel] to send.
     * @return An [ApiResult] with an [IdramResponseModel] of type [String] if the request is successful, or an [ApiError] with an error message if the request fails.
     */

    suspend fun signUpConfirm(request: PhoneVerificationRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val responseModel = safeApiCall({

            // The URL comes from the signUpConfirm path under authorizationRequestModel, and
            // PhoneVerificationRequestModel is encrypted in the two-argument form.
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.authorizationRequestModel?.signUpConfirm)

            api.postRequest(requestUrl, encrypt(request, authToken))
        })
        return responseModel.first?.run {
            if (this.body() != null) {

                // The reply is parsed as IdramResponseModel<String>, so confirming sign-up returns
                // no AuthToken through this method.
                val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    Gson().fromJson<IdramResponseModel<String>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }


    /**
     * Logs out the current user from the server.
     *
     * @return an [ApiResult] representing the API response, containing an [IdramResponseModel] of [Int] data type.
     */
    suspend fun userLogOut(): ApiResult<IdramResponseModel<Int>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val responseModel = safeApiCall({

            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.logout)

            // Like resetPin, this method takes no request model, and an empty string goes to
            // encrypt with authToken before posting to the logout path.
            api.postRequest(requestUrl, encrypt("", authToken))
        })
        return responseModel.first?.run {
            if (this.body() != null) {

                // This is the only method that parses IdramResponseModel<Int>. A value in the
                // payload that Gson cannot read as an Int makes it throw, and the catch turns that
                // into the generic ApiError.
                val type = object : TypeToken<IdramResponseModel<Int>>() {}.type
                val jsonString = body()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Response  $jsonString "
                )

                try {
                    Gson().fromJson<IdramResponseModel<Int>>(jsonString, type)
                        ?.let { ApiSuccess(it) } ?: run {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (this.errorBody() != null) {
                val errorString = this.errorBody()?.string().orEmpty()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${this.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                // Whatever the outcome, this method changes no local state; authToken and the
                // other fields stay as constructed.
                ApiError("Something went wrong (Path = ${this.raw().request().url()})")
            }
        } ?: run { return ApiError(responseModel.second) }
    }
}
