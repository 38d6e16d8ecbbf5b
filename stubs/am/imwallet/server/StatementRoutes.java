// Part of the stand-in for the wallet's server (see WalletServer): the statement of a bank product (Banking/GetStatement),
// as a PDF document or sent to the user's e-mail.
package am.imwallet.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ProductType, ProductId (a product of the banking tab: BankingRoutes.product), DateFrom, DateTo, Action (1 the PDF,
 * 2 by e-mail): the product's number, currency and balance, and the operations of the user's history that name the
 * product (its number or account) in the period.
 */
public final class StatementRoutes {

    static final int DOCUMENT = 1;
    static final int E_MAIL = 2;

    /** The period's dates as the statement screen sends them. */
    private static final DateTimeFormatter[] DATES = {DateTimeFormatter.ofPattern("dd/MM/yyyy"), DateTimeFormatter.ofPattern("dd.MM.yyyy"),
            DateTimeFormatter.ISO_LOCAL_DATE};

    private StatementRoutes() {
    }

    static void register(WalletServer server) {
        server.route("Banking/GetStatement", server.signedIn(StatementRoutes::statement));
    }

    private static JsonObject statement(WalletServer.Call call) {
        WalletUser user = call.session.user;
        JsonObject product = BankingRoutes.product(user, call.string("ProductType"), call.string("ProductId"));
        if (product == null) {
            return WalletServer.reply(WalletServer.ERROR, "The product was not found");
        }
        LocalDate from = date(call.string("DateFrom"));
        LocalDate to = date(call.string("DateTo"));
        if (from == null || to == null || from.isAfter(to)) {
            return WalletServer.reply(WalletServer.ERROR, "Choose the period of the statement");
        }
        String action = call.string("Action");
        if (String.valueOf(E_MAIL).equals(action)) {
            return WalletServer.isBlank(user.email) ? WalletServer.reply(WalletServer.ERROR, "Add your e-mail first")
                    : WalletServer.reply(WalletServer.OK, "");
        }
        if (!String.valueOf(DOCUMENT).equals(action)) {
            return WalletServer.reply(WalletServer.ERROR, "No such statement action");
        }
        return WalletServer.pdf(document(lines(user, product, from, to)));
    }

    /** The statement's text lines: the product, the period, its balance, then each operation. */
    static List<String> lines(WalletUser user, JsonObject product, LocalDate from, LocalDate to) {
        String number = text(product, "Number", "AccountNumber", "Contract");
        String currency = text(product, "Currency", "CurrencyIsoCode");
        List<String> names = new ArrayList<>();
        for (String key : new String[]{"Number", "AccountNumber", "Account", "Contract", "RealNumber"}) {
            if (product.has(key)) {
                names.add(product.get(key).getAsString());
            }
        }
        List<String> lines = new ArrayList<>();
        lines.add("Statement of " + number);
        lines.add("Period: " + from.format(DATES[0]) + " - " + to.format(DATES[0]));
        lines.add("Balance: " + text(product, "Balance", "Amount", "BalanceAmount") + " " + currency);
        synchronized (user) {
            for (JsonObject operation : user.history) {
                LocalDate day = LocalDateTime.parse(operation.get("Date").getAsString()).toLocalDate();
                if (!day.isBefore(from) && !day.isAfter(to) && operation.has("Account") && names.contains(operation.get("Account").getAsString())) {
                    lines.add(day.format(DATES[0]) + "  " + operation.get("ServiceName").getAsString() + "  "
                            + (operation.get("Incoming").getAsBoolean() ? "+" : "-") + operation.get("Amount").getAsString());
                }
            }
        }
        return lines;
    }

    /** A one-page PDF showing the lines in Helvetica. */
    static byte[] document(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(offset -> pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static LocalDate date(String text) {
        if (text != null) {
            for (DateTimeFormatter format : DATES) {
                try {
                    return LocalDate.parse(text.trim(), format);
                } catch (DateTimeParseException e) {
                    // the next form
                }
            }
        }
        return null;
    }

    private static String text(JsonObject product, String... keys) {
        for (String key : keys) {
            if (product.has(key) && !product.get(key).isJsonNull()) {
                return product.get(key).getAsString();
            }
        }
        return "";
    }
}
