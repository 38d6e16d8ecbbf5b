package am.idram.library.banking_new.compose.view.orderNewCard

/**
 * Documents the card order sign-up links open. The braced placeholders stay in the url; the page
 * opener fills them in.
 */
enum class WebType(val url: String) {
    CARD_RULES("{{base_with_api_url}}/Templates/card_service_rules_{{lang}}.pdf"),
    PASSIVE_PRODUCT_OPENING_CONSENT("{{base_with_api_url}}/Templates/Passive_products_opening_consent_{{lang}}.pdf"),
    POLICY("{{base_with_api_url}}/Templates/Personal_data_processing_consent_{{lang}}.pdf")
}
