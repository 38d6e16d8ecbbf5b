// Part of the stand-in for the wallet's server (see WalletServer): the history tab's calls (History/GetTransaction),
// answered from the operations that the payment calls record in WalletUser.history.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

final class HistoryRoutes {

    /** The app sends the period as days and reads each operation's time with minutes. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ROOT);
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.ROOT);
    /** Type filter and TYPE of an operation: "0" money in, "1" money out ("" is all). */
    private static final String IN = "0";
    private static final String OUT = "1";
    /** SRC_STATUS of a completed operation (status filter "" is all). */
    private static final String COMPLETED = "0";

    private HistoryRoutes() {
    }

    static void register(WalletServer server) {
        server.route("History/GetTransaction", server.signedIn(HistoryRoutes::getTransaction));
    }

    /** The user's operations within DateFrom..DateTo (whole days), of the Type and Status asked, matching RefNum's text. */
    private static JsonObject getTransaction(WalletServer.Call call) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(call.string("DateFrom"), DAY);
            to = LocalDate.parse(call.string("DateTo"), DAY);
        } catch (DateTimeParseException | NullPointerException e) {
            return WalletServer.reply(WalletServer.ERROR, "The period is not valid");
        }
        String type = orEmpty(call.string("Type"));
        String status = orEmpty(call.string("Status"));
        String search = orEmpty(call.string("RefNum")).toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (JsonObject operation : call.session.user.history) {
            LocalDateTime date = LocalDateTime.parse(operation.get("Date").getAsString());
            boolean incoming = operation.has("Incoming") && operation.get("Incoming").getAsBoolean();
            String name = operation.has("ServiceName") ? operation.get("ServiceName").getAsString() : "";
            String account = operation.has("Account") ? operation.get("Account").getAsString() : "";
            String id = operation.get("TransactionId").getAsString();
            if (date.toLocalDate().isBefore(from) || date.toLocalDate().isAfter(to)
                    || !type.isEmpty() && !type.equals(incoming ? IN : OUT)
                    || !status.isEmpty() && !status.equals(COMPLETED)
                    || !search.isEmpty() && !(name + " " + account + " " + id).toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            String amount = operation.get("Amount").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("TRANSACTION_ID", id);
            item.addProperty("REF_NUM", id);
            item.addProperty("TR_DATE", date.format(MINUTE));
            item.addProperty("TR_VALUEDATE", date.format(MINUTE));
            item.addProperty("OPERATION_NAME", name);
            item.addProperty("COR_ACCOUNT_ID", account);
            item.addProperty("COR_ACCOUNT_NAME", name);
            // the app shows DEBIT for money in and CREDIT for money out
            item.addProperty(incoming ? "DEBIT" : "CREDIT", amount);
            item.addProperty(incoming ? "CREDIT" : "DEBIT", "0");
            item.addProperty("COMM", operation.has("Commission") ? operation.get("Commission").getAsString() : "0");
            item.addProperty("CURRENCY", "AMD");
            item.addProperty("TYPE", incoming ? IN : OUT);
            item.addProperty("SRC_STATUS", COMPLETED);
            // the wallet's own operations (not a bank card's)
            item.addProperty("IS_IDR", true);
            result.add(item);
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
