// Part of the stand-in for the wallet's server (see WalletServer): the payment form's calls (Payment/*, Service/*).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A small catalogue of payees: a mobile operator (any subscriber number of its prefixes, topped up with no fee) and
 * an electricity network (known customer numbers with their debt; a flat fee up to 50,000 AMD, a percentage above).
 * Payment/Check looks the payee up and tells the commission rule and the amount range; Payment/Payment takes the
 * amount and the commission from the wallet's balance and records the operation in the user's history.
 */
final class PaymentRoutes {

    /** CommissionType as the app's CommissionModel reads it: 0 a percentage of the amount, 1 a flat fee. */
    private static final int PERCENT = 0;
    private static final int FLAT = 1;
    /** AccountType of the wallet among the payment sources (PaymentSourceEnum.IDRAM_WALLET). */
    private static final int WALLET = 1;

    static final int MOBILE_OPERATOR = 1001;
    static final int ELECTRICITY = 1002;

    /** One range of a service's commission rule: amounts within [from, to] pay value (percent or flat). */
    private static final class Commission {
        final BigDecimal from;
        final BigDecimal to;
        final int type;
        final BigDecimal value;

        Commission(String from, String to, int type, String value) {
            this.from = new BigDecimal(from);
            this.to = new BigDecimal(to);
            this.type = type;
            this.value = new BigDecimal(value);
        }

        BigDecimal of(BigDecimal amount) {
            return type == PERCENT
                    ? amount.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                    : value;
        }
    }

    private static final class Service {
        final int id;
        final String name;
        final BigDecimal min;
        final BigDecimal max;
        final List<Commission> commissions = new ArrayList<>();
        /** Known customers by number: their name and debt (the utility); null for a service that takes any number. */
        final Map<String, String[]> customers;
        /** For a service without a customer list: the prefixes a subscriber number (9 digits) starts with. */
        final String[] prefixes;

        Service(int id, String name, String min, String max, Map<String, String[]> customers, String... prefixes) {
            this.id = id;
            this.name = name;
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.customers = customers;
            this.prefixes = prefixes;
        }

        /** The payee's name, or null when the service knows no such customer. */
        String payee(String customerId) {
            if (customerId == null) {
                return null;
            }
            if (customers != null) {
                String[] customer = customers.get(customerId.trim());
                return customer == null ? null : customer[0];
            }
            String digits = customerId.replaceAll("\\D", "");
            for (String prefix : prefixes) {
                if (digits.length() == 9 && digits.startsWith(prefix)) {
                    return "Subscriber " + digits;
                }
            }
            return null;
        }

        BigDecimal commission(BigDecimal amount) {
            for (Commission commission : commissions) {
                if (amount.compareTo(commission.from) >= 0 && amount.compareTo(commission.to) <= 0) {
                    return commission.of(amount);
                }
            }
            return BigDecimal.ZERO;
        }
    }

    /** The catalogue of one server: its payees' debts change as they are paid. */
    private static Map<Integer, Service> catalogue() {
        Map<Integer, Service> services = new LinkedHashMap<>();
        Service mobile = new Service(MOBILE_OPERATOR, "Mobile operator", "100", "100000", null, "077", "093", "094", "098");
        mobile.commissions.add(new Commission("0", "100000", PERCENT, "0"));
        services.put(mobile.id, mobile);

        Map<String, String[]> customers = new LinkedHashMap<>();
        customers.put("112233", new String[]{"Anna Petrosyan", "12500"});
        customers.put("445566", new String[]{"Aram Hakobyan", "0"});
        Service electricity = new Service(ELECTRICITY, "Electricity network", "10", "1000000", customers);
        electricity.commissions.add(new Commission("0", "50000", FLAT, "100"));
        electricity.commissions.add(new Commission("50000.01", "1000000", PERCENT, "0.5"));
        services.put(electricity.id, electricity);
        return services;
    }

    private PaymentRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Payment/GetPaymentSource", server.signedIn(PaymentRoutes::getPaymentSource));
        Map<Integer, Service> services = catalogue();
        server.route("Payment/Check", server.signedIn(call -> check(services, call)));
        server.route("Payment/Payment", server.signedIn(call -> payment(services, call)));
    }

    /** The wallet, with its balance, when the request allows the wallet and AMD (no currency list allows any). */
    private static JsonObject getPaymentSource(WalletServer.Call call) {
        WalletUser user = call.session.user;
        JsonArray result = new JsonArray();
        boolean walletEnabled = !call.body.has("walletEnabled") || call.body.get("walletEnabled").getAsBoolean();
        JsonElement currencies = call.body.get("Currency");
        boolean amd = currencies == null || !currencies.isJsonArray() || currencies.getAsJsonArray().isEmpty();
        if (!amd) {
            for (JsonElement currency : currencies.getAsJsonArray()) {
                amd |= "AMD".equals(currency.getAsString());
            }
        }
        if (walletEnabled && amd) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("AccountNumber", String.valueOf(user.accountId));
            wallet.addProperty("AccountCategoryName", "Wallet");
            wallet.addProperty("AccountType", WALLET);
            wallet.addProperty("Currency", "AMD");
            wallet.addProperty("Balance", user.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            wallet.addProperty("IsBalanceAllowed", true);
            result.add(wallet);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /**
     * Looks the payee up: its name and debt, the service's commission rule and amount range. The app reads them under
     * "Result" (PayAndTransferViewModel) and at the top level (PaymentViewModel's ServiceCommisionResponce), so both carry them.
     */
    private static JsonObject check(Map<Integer, Service> services, WalletServer.Call call) {
        Service service = services.get(serviceId(call));
        if (service == null) {
            return WalletServer.reply(WalletServer.ERROR, "The service is not known");
        }
        String customerId = param(call, "CustomerId");
        String payee = service.payee(customerId);
        if (payee == null) {
            return WalletServer.reply(WalletServer.ERROR, "No customer " + (customerId == null ? "" : customerId) + " at " + service.name);
        }
        JsonObject result = new JsonObject();
        result.addProperty("ServiceId", service.id);
        result.addProperty("CustomerId", customerId.trim());
        result.addProperty("CustomerName", payee);
        result.addProperty("DebtAmount", service.customers == null ? "0" : service.customers.get(customerId.trim())[1]);
        JsonArray commissions = new JsonArray();
        for (Commission commission : service.commissions) {
            JsonObject rule = new JsonObject();
            rule.addProperty("CommissionValue", commission.value);
            rule.addProperty("CommissionType", commission.type);
            rule.addProperty("RangeFrom", commission.from);
            rule.addProperty("RangeTo", commission.to);
            rule.addProperty("CommissionCurrency", "AMD");
            commissions.add(rule);
        }
        result.add("Commission", commissions);
        JsonObject range = new JsonObject();
        range.addProperty("MIN_AMOUNT", service.min);
        range.addProperty("MAX_AMOUNT", service.max);
        result.add("AmountRange", range);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        result.entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
        reply.add("Result", result);
        return reply;
    }

    /**
     * Pays the payee from the wallet: checks the PIN (when the user has one), the payee, the amount against the
     * service's range, then debits amount + commission, lowers the payee's debt and records the operation.
     */
    private static JsonObject payment(Map<Integer, Service> services, WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        Service service = services.get(serviceId(call));
        if (service == null) {
            return WalletServer.reply(WalletServer.ERROR, "The service is not known");
        }
        String customerId = param(call, "CustomerId");
        String payee = service.payee(customerId);
        if (payee == null) {
            return WalletServer.reply(WalletServer.ERROR, "No customer " + (customerId == null ? "" : customerId) + " at " + service.name);
        }
        BigDecimal amount = amount(param(call, "Amount"));
        if (amount == null || amount.signum() <= 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount is not valid");
        }
        if (amount.compareTo(service.min) < 0 || amount.compareTo(service.max) > 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount must be between " + service.min.toPlainString()
                    + " and " + service.max.toPlainString() + " AMD");
        }
        BigDecimal commission = service.commission(amount);
        BigDecimal total = amount.add(commission);
        if (user.balance.compareTo(total) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds: the payment with its commission is "
                    + total.toPlainString() + " AMD");
        }
        user.balance = user.balance.subtract(total);
        if (service.customers != null) {
            String[] customer = service.customers.get(customerId.trim());
            customer[1] = new BigDecimal(customer[1]).subtract(amount).max(BigDecimal.ZERO).toPlainString();
        }
        String transactionId = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        JsonObject operation = new JsonObject();
        operation.addProperty("TransactionId", transactionId);
        operation.addProperty("Date", LocalDateTime.now().withNano(0).toString());
        operation.addProperty("ServiceId", service.id);
        operation.addProperty("ServiceName", service.name);
        operation.addProperty("Account", customerId.trim());
        operation.addProperty("Amount", amount.toPlainString());
        operation.addProperty("Commission", commission.toPlainString());
        operation.addProperty("Incoming", false);
        user.history.add(operation);

        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("TransactionId", transactionId);
        reply.addProperty("ServiceId", String.valueOf(service.id));
        JsonObject result = new JsonObject();
        result.addProperty("RefNumber", transactionId);
        reply.add("Result", result);
        WalletServer.addBalance(reply, user);
        return reply;
    }

    private static int serviceId(WalletServer.Call call) {
        try {
            String id = call.string("ServiceId");
            return id == null ? -1 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A value of the request's "Params" (the form's fields), as text. */
    private static String param(WalletServer.Call call, String key) {
        JsonElement params = call.body.get("Params");
        if (params == null || !params.isJsonObject()) {
            return null;
        }
        JsonElement value = params.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The amount as typed ("5000", "5,000.50") or sent as a number; null when it is not one, or has more than 2 decimals. */
    private static BigDecimal amount(String text) {
        if (text == null) {
            return null;
        }
        try {
            BigDecimal amount = new BigDecimal(text.replace(",", "").trim());
            return amount.stripTrailingZeros().scale() > 2 ? null : amount;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
