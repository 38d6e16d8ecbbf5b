/*
 * Builds lottery-ticket, 1 Dram and slider requests. Each method fills a parameter map and passes
 * it, with a path and an ID_ constant, to a helper inherited from ApiManager. The methods keep no
 * state of their own beyond the context and listener given to the base class. Paths come in three
 * forms: relative paths, paths prefixed with Helper.getBaseUrl(), and one absolute URL that
 * sendTicket uses through executeOtherServerPost.
 */
package am.imwallet.android.api

import am.imwallet.android.data.AuthToken
import am.imwallet.android.util.Helper
import android.content.Context

class CouponsApiManager(context: Context?, apiListener: ApiManager.ApiListener) : ApiManager(context, apiListener) {
    fun getTicketCount(authToken: AuthToken) {
        val parameters = HashMap<String, Any?>()
        executePostWithMap(LOTTERY_TICKET_COUNT_REQUEST_PATH, ID_GET_TICKET_COUNT, parameters, authToken)
    }

    /**
     * printed is nested under a "Params" key, so the body is {Params: {printed: ...}}; a null
     * printed is still stored in the inner map as a null value.
     */
    fun getHistory(authToken: AuthToken, printed: Boolean?) {
        val postParameters = HashMap<String, Any?>()
        val innerParameters = HashMap<String, Any?>()
        innerParameters["printed"] = printed
        postParameters["Params"] = innerParameters
        executePostWithMap(LOTTERY_HISTORY_REQUEST_PATH, ID_GET_HISTORY, postParameters, authToken)
    }

    fun checkLotteryState(authToken: AuthToken) {
        val parameters = HashMap<String, Any?>()
        // Unlike getTicketCount, this call goes through executeGetOrPost with "get", while still
        // passing the auth token.
        executeGetOrPost(LOTTERY_TICKET_CHECK_REQUEST_PATH, ID_CHECK_TICKET_STATE, parameters, authToken, "get")
    }

    fun sendTicket(authToken: AuthToken, accountId: String, terminalId: String) {
        val postParameters = HashMap<String, Any?>()
        postParameters["AccountId"] = accountId
        postParameters["TerminalId"] = terminalId
        executeOtherServerPost(LOTTERY_SEND_TICKET_REQUEST_PATH, ID_SEND_TICKET, postParameters, authToken, true)
    }

    fun getOneDramCount() {
        // Passes null instead of an auth token, unlike getOneDramMyContribution, which needs one.
        executeGetOrPost(ONE_DRAM_COUNT_REQUEST_PATH, ID_ONE_DRAM_COUNT, HashMap<String, Any?>(), null, "get")
    }

    fun getOneDramMyContribution(authToken: AuthToken) {
        executePostWithMap(ONE_DRAM_MY_CONTRIBUTION_REQUEST_PATH, ID_ONE_DRAM_MY_CONTRIBUTION, HashMap<String, Any?>(), authToken)
    }

    /**
     * requestId comes from the caller rather than a fixed constant, so calls with different
     * programType values can carry different ids, such as 8 and 9 from the companion.
     */
    fun getOurPrograms(programType: String, requestId: Int) {
        val params = HashMap<String, Any?>()
        params["sliderTypeId"] = programType
        executeWithServerFlag(OUR_PROGRAMS_REQUEST_PATH, requestId, params, null, "get", true)
    }

    fun getOurProgramDetails(id: Int) {
        val params = HashMap<String, Any?>()
        params["sliderId"] = id
        executeWithServerFlag(PROGRAM_DETAIL_REQUEST_PATH, ID_GET_OUR_PROGRAMS_DETAILS, params, null, "get", true)

    }

    companion object {
        private const val LOTTERY_TICKET_COUNT_REQUEST_PATH = "/LotteryTicket/GetCount"
        private const val LOTTERY_HISTORY_REQUEST_PATH = "/LotteryTicket/GetHistory"
        private const val LOTTERY_TICKET_CHECK_REQUEST_PATH = "/LotteryTicket/CheckState"
        /**
         * Computed once when the companion is initialized, so a later change in what
         * Helper.getBaseUrl() returns is not picked up.
         */
        private val OUR_PROGRAMS_REQUEST_PATH = Helper.getBaseUrl() + "/Slider/GetSliders"
        private val PROGRAM_DETAIL_REQUEST_PATH = Helper.getBaseUrl() + "/Slider/GetSlider"
        /**
         * Public and absolute, while every other path here is private.
         */
        const val LOTTERY_SEND_TICKET_REQUEST_PATH = "https://lottery.wallet.example/Home/SendLotteryTickets"
        private const val ONE_DRAM_COUNT_REQUEST_PATH = "/Misc/Get1DramCount"
        private const val ONE_DRAM_MY_CONTRIBUTION_REQUEST_PATH = "/MyInfo/Get1DramCountById"

        /**
         * Across these three managers the id ranges do not overlap: 1 to 10 here, 900 to 902 for
         * partners and 2000 for video.
         */
        const val ID_GET_TICKET_COUNT = 1
        const val ID_GET_HISTORY = 2
        const val ID_CHECK_TICKET_STATE = 3
        const val ID_SEND_TICKET = 4
        const val ID_ONE_DRAM_COUNT = 6
        const val ID_ONE_DRAM_MY_CONTRIBUTION = 7
        const val ID_GET_OUR_PROGRAMS_CURRENT_INITIATIVES = 8
        const val ID_GET_OUR_PROGRAMS_RELEASED_PROGRAMS = 9
        const val ID_GET_OUR_PROGRAMS_DETAILS = 10
        /**
         * Strings rather than ints, because getOurPrograms takes a String and puts it into
         * sliderTypeId.
         */
        const val PROGRAM_TYPE_CURRENT_INITIATIVES = "3"
        const val PROGRAM_TYPE_RELEASED_PROGRAMS = "4"

    }

}
