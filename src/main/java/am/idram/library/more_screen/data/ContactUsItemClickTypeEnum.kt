/*
 * Pairs each contact action with a fixed camel-case string kept in type.
 */
package am.idram.library.more_screen.data

enum class ContactUsItemClickTypeEnum(val type: String) {
    MOBILE_CALL("mobileCall"),
    SEND_EMAIL_FEEDBACK("sendEmailFeedback"),
    SEND_EMAIL_TO_CUSTOMER_SERVICE("sendEmailToCustomerService"),
    OPEN_IN_BROWSER("openInBrowser"),
    WHATS_UP_CALL("whatsUpCall"),
    ONLINE_CHAT_IDRAM("onlineChatIdram"),
    /**
     * Its key spells IDBank in capitals, unlike ONLINE_CHAT_IDRAM's key, so compare it exactly as
     * written.
     */
    ONLINE_CHAT_IDBANK("onlineChatIDBank"),
    OPEN_TELEGRAM("openTelegram"),
    OPEN_MESSENGER("openMessenger"),
}
