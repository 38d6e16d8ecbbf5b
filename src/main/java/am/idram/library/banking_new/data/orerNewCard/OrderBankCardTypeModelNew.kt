/*
 * Mutable holder for one card type offered for ordering: its name, image, id, virtual flag,
 * currency options and colors, with card models looked up by string key in mapByCurrency.
 */
package am.idram.library.banking_new.data.orerNewCard

import am.idram.library.service_new.data.OrderBankCardColorModel
import am.idram.library.service_new.data.OrderBankCardModelNew

data class OrderBankCardTypeModelNew(
    var bankCardTypeName: String? = null,
    var imageUrl: String? = null,
    var cardId: String? = null,
    var isVirtual:Boolean = false,
    var currencyList : ArrayList<OrderCardCurrencyModel>? = null,
    var mapByCurrency : HashMap<String, OrderBankCardModelNew>? = null,
    var orderBankCardColorModelList : List<OrderBankCardColorModel>? = null
)
