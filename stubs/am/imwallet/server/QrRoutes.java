// Part of the stand-in for the wallet's server (see WalletServer): QR payments' calls (QrPayment/*, Payment/OneQrCheck, Terminal/VerifyOnTerminal,
// and the cashback host's Cashback/AddPayerInfoQr and Idram/CheckOrderInfo).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A shop shows a merchant-presented QR in the EMV layout (two-digit tag, two-digit length, value; the merchant's id in
 * template 26, the currency in 53, the amount in 54 when the shop typed one, the country in 58, the name in 59, the bill
 * number in template 62, a CRC-16 in 63). QrPayment/PfoCheck and Payment/OneQrCheck read it, find the merchant and open
 * an order (its reference number and context, OpCode 272 as the app expects); Payment/Check and Payment/Payment of the
 * QR service then pay that order from the wallet into the merchant's account.
 */
public final class QrRoutes {

    /** The service the QR order is paid through (Payment/Check, Payment/Payment), as OneQrPaymentItem starts with. */
    static final int QR_PAYMENT = 142;
    /** The service of a shop's checkout link (idramApp://payment?..., ExternalQrPaymentItem): its invoice paid from the wallet. */
    static final int INVOICE_PAYMENT = 115;
    /** The check's answer that carries the order ("go on over the hub"). */
    private static final int ORDER_OPENED = 272;
    private static final BigDecimal MAX_AMOUNT = new BigDecimal("3000000");

    private static final class Merchant {
        final String id;
        final String name;
        final WalletUser account;

        Merchant(String id, String name, WalletUser account) {
            this.id = id;
            this.name = name;
            this.account = account;
        }
    }

    private static final class Order {
        final String refNumber;
        final Merchant merchant;
        /** Null for a static QR (the payer types the amount). */
        final BigDecimal amount;
        final String bill;
        boolean paid;

        Order(String refNumber, Merchant merchant, BigDecimal amount, String bill) {
            this.refNumber = refNumber;
            this.merchant = merchant;
            this.amount = amount;
            this.bill = bill;
        }
    }

    /** A terminal's sign-in session: shown as a QR, taken by the one wallet user who verifies on it before it expires. */
    private static final class TerminalSession {
        final String id = UUID.randomUUID().toString();
        final String terminalId;
        final long expiresAt;
        WalletUser user;

        TerminalSession(String terminalId, long expiresAt) {
            this.terminalId = terminalId;
            this.expiresAt = expiresAt;
        }
    }

    /** The shops' invoices already paid, as "merchant id/bill number". */
    private static final Set<String> PAID_INVOICES = new HashSet<>();
    private static final Map<String, TerminalSession> TERMINAL_SESSIONS = new HashMap<>();
    private static final Map<String, Merchant> MERCHANTS = new HashMap<>();
    private static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    private static long nextRefNumber = 700_000_001L;

    private QrRoutes() {
    }

    static void register(WalletServer server) {
        server.route("QrPayment/PfoRegion", server.signedIn(call -> regions()));
        server.route("QrPayment/PfoCheck", server.signedIn(call -> openOrder(call.string("qr"), call.string("region"))));
        server.route("Payment/OneQrCheck", server.signedIn(call -> openOrder(call.string("qr"), null)));
        server.route("Terminal/VerifyOnTerminal", server.signedIn(QrRoutes::verifyOnTerminal));
        // a cashback QR (CL16QRCodePaymentActivity): the payer's details open the order, whose amount is then asked for
        server.route("Cashback/AddPayerInfoQr", QrRoutes::addPayerInfo);
        server.route("Idram/CheckOrderInfo", QrRoutes::checkOrderInfo);
    }

    /** The text of a terminal's sign-in QR (the app reads "auth..." as a terminal's): a new session, valid for validSeconds. */
    public static synchronized String terminalQr(String terminalId, long validSeconds) {
        TerminalSession session = new TerminalSession(terminalId, System.currentTimeMillis() + validSeconds * 1000);
        TERMINAL_SESSIONS.put(session.id, session);
        return "auth;" + session.id;
    }

    /** The wallet user the terminal session of this QR was linked to (what the terminal then serves), or null. */
    public static synchronized WalletUser terminalUser(String qr) {
        TerminalSession session = TERMINAL_SESSIONS.get(qr.substring("auth;".length()));
        return session == null ? null : session.user;
    }

    /**
     * Links the signed-in user to the terminal session the scanned QR names, after the PIN; refuses an unknown session,
     * an expired one and one that a user has already taken.
     */
    private static synchronized JsonObject verifyOnTerminal(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        String token = call.string("TerminalToken");
        TerminalSession session = token == null || !token.startsWith("auth;") ? null
                : TERMINAL_SESSIONS.get(token.substring("auth;".length()));
        if (session == null) {
            return WalletServer.reply(WalletServer.ERROR, "The terminal session is not known");
        }
        if (session.user != null) {
            return WalletServer.reply(WalletServer.ERROR, "The terminal session has already been used");
        }
        if (System.currentTimeMillis() > session.expiresAt) {
            return WalletServer.reply(WalletServer.ERROR, "The terminal session has expired, scan the new QR code");
        }
        session.user = user;
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.addProperty("Result", session.terminalId);
        return reply;
    }

    /** Seeds a shop that takes QR payments into the given wallet account. */
    public static synchronized void addMerchant(String merchantId, String name, WalletUser account) {
        MERCHANTS.put(merchantId, new Merchant(merchantId, name, account));
    }

    /** The text of the QR the shop's terminal shows: a dynamic one with the amount (drams), a static one when amount is null. */
    public static String merchantQr(String merchantId, String name, String amount, String bill) {
        StringBuilder qr = new StringBuilder()
                .append(tlv("00", "01"))
                .append(tlv("01", amount == null ? "11" : "12"))
                .append(tlv("26", tlv("00", "AM.QR") + tlv("01", merchantId)))
                .append(tlv("52", "5411"))
                .append(tlv("53", "051"));
        if (amount != null) {
            qr.append(tlv("54", amount));
        }
        qr.append(tlv("58", "AM")).append(tlv("59", name)).append(tlv("60", "Yerevan"));
        if (bill != null) {
            qr.append(tlv("62", tlv("01", bill)));
        }
        qr.append("6304");
        return qr + crc(qr.toString());
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    /** CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF) in four hex digits, as the EMV QR's tag 63 carries it. */
    private static String crc(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return String.format("%04X", crc & 0xFFFF);
    }

    /** The QR's top-level fields by tag; null when the text is not a well-formed EMV QR with a right CRC. */
    private static Map<String, String> fields(String text) {
        if (text == null || text.length() < 12 || !text.startsWith("000201")) {
            return null;
        }
        int crcAt = text.length() - 8;
        if (!text.startsWith("6304", crcAt) || !crc(text.substring(0, crcAt + 4)).equalsIgnoreCase(text.substring(crcAt + 4))) {
            return null;
        }
        return parse(text.substring(0, crcAt));
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        int at = 0;
        try {
            while (at < text.length()) {
                String tag = text.substring(at, at + 2);
                int length = Integer.parseInt(text.substring(at + 2, at + 4));
                fields.put(tag, text.substring(at + 4, at + 4 + length));
                at += 4 + length;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return fields;
    }

    /** The regions QR payments work in: Armenia (chosen), where the national QR network takes the scans. */
    private static JsonObject regions() {
        JsonArray list = new JsonArray();
        JsonObject armenia = new JsonObject();
        armenia.addProperty("code", "AM");
        JsonArray names = new JsonArray();
        for (String[] name : new String[][]{{"en", "Armenia"}, {"hy", "Հայաստան"}, {"ru", "Армения"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("lang", name[0]);
            item.addProperty("value", name[1]);
            names.add(item);
        }
        armenia.add("translation", names);
        armenia.addProperty("isSelected", true);
        JsonArray organizations = new JsonArray();
        JsonObject national = new JsonObject();
        national.addProperty("id", 1);
        national.addProperty("name", "National QR network");
        national.addProperty("logoLight", "");
        national.addProperty("logoDark", "");
        national.addProperty("description", "Shops that show the national QR");
        national.addProperty("hasUpm", false);
        organizations.add(national);
        armenia.add("organizations", organizations);
        list.add(armenia);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", list);
        return reply;
    }

    /**
     * Reads the scanned QR: refuses a damaged one, one of another country or currency than the region's, one that names
     * no known merchant or a wrong amount; otherwise opens an order and answers 272 with its reference and the merchant.
     */
    private static synchronized JsonObject openOrder(String qr, String region) {
        Map<String, String> fields = fields(qr);
        if (fields == null) {
            return WalletServer.reply(WalletServer.ERROR, "The QR code cannot be read");
        }
        if (!"AM".equals(fields.get("58")) || (region != null && !region.equalsIgnoreCase(fields.get("58")))
                || !"051".equals(fields.get("53"))) {
            return WalletServer.reply(WalletServer.ERROR, "The QR code is not of this region");
        }
        Map<String, String> account = fields.get("26") == null ? null : parse(fields.get("26"));
        Merchant merchant = account == null ? null : MERCHANTS.get(account.get("01"));
        if (merchant == null) {
            return WalletServer.reply(WalletServer.ERROR, "The merchant of this QR code is not known");
        }
        BigDecimal amount = null;
        if (fields.containsKey("54")) {
            amount = PaymentRoutes.amount(fields.get("54"));
            if (amount == null || amount.signum() <= 0 || amount.compareTo(MAX_AMOUNT) > 0) {
                return WalletServer.reply(WalletServer.ERROR, "The amount of this QR code is not valid");
            }
        }
        Map<String, String> extra = fields.get("62") == null ? null : parse(fields.get("62"));
        Order order = new Order(String.valueOf(nextRefNumber++), merchant, amount, extra == null ? null : extra.get("01"));
        ORDERS.put(order.refNumber, order);
        JsonObject result = new JsonObject();
        result.addProperty("RefNumber", order.refNumber);
        result.addProperty("Context", UUID.randomUUID().toString());
        result.addProperty("MerchantName", merchant.name);
        result.addProperty("Logo", "");
        result.addProperty("IsNewFlow", false);
        JsonObject reply = WalletServer.reply(ORDER_OPENED, "");
        reply.add("Result", result);
        return reply;
    }

    /**
     * A cashback QR scanned (its shop in serviceMemberId): opens an order of the QR's amount, or of none when the QR
     * has none (the shop's till has not priced it); answers as the cashback host does (succeeded, message, value).
     */
    private static synchronized JsonObject addPayerInfo(WalletServer.Call call) {
        Merchant merchant = MERCHANTS.get(call.string("serviceMemberId"));
        if (merchant == null) {
            return cashbackReply(null, "The merchant of this QR code is not known");
        }
        Order order = new Order(String.valueOf(nextRefNumber++), merchant, PaymentRoutes.amount(call.string("amount")), call.string("QrOrderId"));
        ORDERS.put(order.refNumber, order);
        JsonObject value = new JsonObject();
        value.addProperty("merchantName", merchant.name);
        value.addProperty("merchantId", merchant.id);
        value.addProperty("transactionId", order.refNumber);
        return cashbackReply(value, "");
    }

    /** The shop's newest unpaid order with its amount; not successful while there is none or it has no amount yet. */
    private static synchronized JsonObject checkOrderInfo(WalletServer.Call call) {
        Order order = null;
        for (Order each : ORDERS.values()) {
            if (each.merchant.id.equals(call.string("serviceMemberId")) && !each.paid) {
                order = each;
            }
        }
        if (order == null || order.amount == null) {
            return cashbackReply(null, order == null ? "The QR order is not found" : "The order has no amount yet");
        }
        JsonObject value = new JsonObject();
        value.addProperty("amount", order.amount);
        value.addProperty("transactionId", order.refNumber);
        value.addProperty("merchantId", order.merchant.id);
        return cashbackReply(value, "");
    }

    private static JsonObject cashbackReply(JsonObject value, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("succeeded", value != null);
        reply.addProperty("message", message);
        reply.add("value", value);
        return reply;
    }

    /**
     * The message the server's hub sends the app (NotifyAmountReady) once the shop's till has the order's amount: the
     * service to pay through and the order (merchant, reference, amount). This stand-in serves no hub (SignalR over a
     * WebSocket), so a test reads the message here.
     */
    public static synchronized String amountReady(String refNumber) {
        Order order = ORDERS.get(refNumber);
        JsonObject result = new JsonObject();
        result.addProperty("TransactionId", Long.parseLong(order.refNumber));
        if (order.amount != null) {
            result.addProperty("Amount", order.amount.toPlainString());
        }
        result.addProperty("MerchantId", order.merchant.id);
        result.addProperty("MerchantName", order.merchant.name);
        result.addProperty("description", order.bill == null ? order.merchant.name : "Bill " + order.bill);
        JsonObject message = new JsonObject();
        message.addProperty("ServiceId", String.valueOf(QR_PAYMENT));
        message.add("Result", result);
        return message.toString();
    }

    /** The order the payment names by its reference (TransactionId) and merchant (MemberCode), or null. */
    private static Order order(WalletServer.Call call) {
        Order order = ORDERS.get(String.valueOf(PaymentRoutes.param(call, "TransactionId")));
        String memberCode = PaymentRoutes.param(call, "MemberCode");
        return order == null || (memberCode != null && !memberCode.equals(order.merchant.id)) ? null : order;
    }

    /** Payment/Check of the QR service: the merchant as payee, the order's amount (the range is that amount), no commission. */
    static synchronized JsonObject check(WalletServer.Call call) {
        Order order = order(call);
        if (order == null) {
            return WalletServer.reply(WalletServer.ERROR, "The QR order is not found");
        }
        if (order.paid) {
            return WalletServer.reply(WalletServer.ERROR, "The QR order has already been paid");
        }
        JsonObject result = new JsonObject();
        result.addProperty("ServiceId", QR_PAYMENT);
        result.addProperty("CustomerId", order.merchant.id);
        result.addProperty("CustomerName", order.merchant.name);
        result.addProperty("DebtAmount", order.amount == null ? "0" : order.amount.toPlainString());
        result.add("Commission", new JsonArray());
        JsonObject range = new JsonObject();
        range.addProperty("MIN_AMOUNT", order.amount == null ? BigDecimal.ONE : order.amount);
        range.addProperty("MAX_AMOUNT", order.amount == null ? MAX_AMOUNT : order.amount);
        result.add("AmountRange", range);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        result.entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
        reply.add("Result", result);
        return reply;
    }

    /**
     * Pays the order once: the PIN, the amount (the QR's own for a dynamic QR), the balance; the payer's wallet is
     * debited, the merchant's credited, both histories record it.
     */
    static synchronized JsonObject pay(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        Order order = order(call);
        if (order == null) {
            return WalletServer.reply(WalletServer.ERROR, "The QR order is not found");
        }
        if (order.paid) {
            return WalletServer.reply(WalletServer.ERROR, "The QR order has already been paid");
        }
        BigDecimal amount = PaymentRoutes.amount(PaymentRoutes.param(call, "Amount"));
        if (amount == null || amount.signum() <= 0 || amount.compareTo(MAX_AMOUNT) > 0
                || (order.amount != null && amount.compareTo(order.amount) != 0)) {
            return WalletServer.reply(WalletServer.ERROR, "The amount does not match the QR order");
        }
        if (user.balance.compareTo(amount) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds: the payment is " + amount.toPlainString() + " AMD");
        }
        user.balance = user.balance.subtract(amount);
        order.paid = true;
        if (order.merchant.account != null) {
            order.merchant.account.balance = order.merchant.account.balance.add(amount);
            PaymentRoutes.paid(order.merchant.account, QR_PAYMENT, "QR payment from " + user.accountId,
                    String.valueOf(user.accountId), amount, BigDecimal.ZERO, true);
        }
        return PaymentRoutes.paid(user, QR_PAYMENT, "QR payment to " + order.merchant.name
                + (order.bill == null ? "" : ", bill " + order.bill), order.merchant.id, amount, BigDecimal.ZERO, false);
    }

    /** Payment/Check of a checkout link: the shop its receiverId (AccountId) names, as payee; the link carries the amount. */
    static synchronized JsonObject invoiceCheck(WalletServer.Call call) {
        Merchant merchant = MERCHANTS.get(String.valueOf(PaymentRoutes.param(call, "AccountId")));
        if (merchant == null) {
            return WalletServer.reply(WalletServer.ERROR, "The receiver of this invoice is not known");
        }
        JsonObject result = new JsonObject();
        result.addProperty("ServiceId", INVOICE_PAYMENT);
        result.addProperty("CustomerId", merchant.id);
        result.addProperty("CustomerName", merchant.name);
        result.addProperty("AccountId", merchant.id);
        result.addProperty("DebtAmount", "0");
        result.add("Commission", new JsonArray());
        JsonObject range = new JsonObject();
        range.addProperty("MIN_AMOUNT", BigDecimal.ONE);
        range.addProperty("MAX_AMOUNT", MAX_AMOUNT);
        result.add("AmountRange", range);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        result.entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue()));
        reply.add("Result", result);
        return reply;
    }

    /**
     * Pays a shop's invoice (EDP_REC_ACCOUNT, EDP_BILL_NO, EDP_AMOUNT) once: the PIN, the shop, the amount, the balance;
     * the payer is debited, the shop credited, both histories record it.
     */
    static synchronized JsonObject invoicePay(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        Merchant merchant = MERCHANTS.get(String.valueOf(PaymentRoutes.param(call, "EDP_REC_ACCOUNT")));
        String bill = PaymentRoutes.param(call, "EDP_BILL_NO");
        if (merchant == null || WalletServer.isBlank(bill)) {
            return WalletServer.reply(WalletServer.ERROR, "The invoice is not known");
        }
        if (PAID_INVOICES.contains(merchant.id + "/" + bill)) {
            return WalletServer.reply(WalletServer.ERROR, "The invoice has already been paid");
        }
        BigDecimal amount = PaymentRoutes.amount(PaymentRoutes.param(call, "EDP_AMOUNT"));
        if (amount == null || amount.signum() <= 0 || amount.compareTo(MAX_AMOUNT) > 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount of the invoice is not valid");
        }
        if (user.balance.compareTo(amount) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds: the payment is " + amount.toPlainString() + " AMD");
        }
        user.balance = user.balance.subtract(amount);
        PAID_INVOICES.add(merchant.id + "/" + bill);
        if (merchant.account != null) {
            merchant.account.balance = merchant.account.balance.add(amount);
            PaymentRoutes.paid(merchant.account, INVOICE_PAYMENT, "Invoice " + bill + " paid by " + user.accountId,
                    String.valueOf(user.accountId), amount, BigDecimal.ZERO, true);
        }
        return PaymentRoutes.paid(user, INVOICE_PAYMENT, merchant.name + ", invoice " + bill, merchant.id, amount,
                BigDecimal.ZERO, false);
    }
}
