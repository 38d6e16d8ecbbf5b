// Part of the stand-in for the wallet's server (see WalletServer): exchange rates, asked by the More tab
// (Payment/GetCurrencyRateMobile) and by the legacy layer and the home-screen widget (MyInfo/getCurrencyRateMobile).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

final class RatesRoutes {

    /** The bank buys and sells this share below and above the central bank's rate (cash and cards alike). */
    private static final BigDecimal SPREAD = new BigDecimal("0.01");
    /** Central bank rates in drams, by currency code. */
    private static final Map<String, BigDecimal> RATES = new LinkedHashMap<>();

    static {
        RATES.put("USD", new BigDecimal("387.50"));
        RATES.put("EUR", new BigDecimal("419.20"));
        RATES.put("RUR", new BigDecimal("4.80"));
    }

    private RatesRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Payment/GetCurrencyRateMobile", call -> currencyRates());
        server.route("MyInfo/getCurrencyRateMobile", call -> currencyRates());
    }

    /** The central bank's rate: the drams one unit of the currency is worth (null for the dram and currencies without a rate). */
    static BigDecimal rate(String code) {
        return RATES.get(code);
    }

    /** The drams the bank sells one unit of the currency for. */
    static BigDecimal sell(String code) {
        return RATES.get(code).multiply(BigDecimal.ONE.add(SPREAD)).setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonObject currencyRates() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal> rate : RATES.entrySet()) {
            BigDecimal cb = rate.getValue();
            String buy = cb.multiply(BigDecimal.ONE.subtract(SPREAD)).setScale(2, RoundingMode.HALF_UP).toPlainString();
            String sell = cb.multiply(BigDecimal.ONE.add(SPREAD)).setScale(2, RoundingMode.HALF_UP).toPlainString();
            JsonObject item = new JsonObject();
            item.addProperty("ExternalId", rate.getKey());
            item.addProperty("IsoTxt", rate.getKey());
            item.addProperty("Cb", cb.toPlainString());
            item.addProperty("Buy", buy);
            item.addProperty("Sell", sell);
            item.addProperty("CshBuy", buy);
            item.addProperty("CshSell", sell);
            item.addProperty("CardsBuy", buy);
            item.addProperty("CardsSell", sell);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("CurrencyRate", list);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }
}
