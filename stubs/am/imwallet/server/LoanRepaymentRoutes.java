// Part of the stand-in for the wallet's server (see WalletServer): repaying a loan at another bank or credit company
// from the older screens: the lenders (Misc/GetLoanBanks, Misc/GetLoanCompany, Misc/GetULCCompany) and their repayment services, answered
// through LegacyRoutes' InvokeService/Run/Check and Run/Payment.
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Lenders: banks (GetLoanBanks, as BanksActivity reads them: "Name", "BankId", "SERVICE_TYPE", "SERVICE_ID") and
 * credit companies (GetLoanCompany and GetULCCompany, as MyLoan and ServiceModel read them). Each takes repayments of its loans by agreement number (see
 * {@link #addLoan}): Check ("AgreementCode") answers the borrower, what is due and the next payment date; Payment
 * checks the PIN, the amount (at most what is owed) and the balance, takes amount plus the lender's fee and lowers the
 * loan.
 */
public final class LoanRepaymentRoutes {

    /** Lenders: service id, type (the app's SERVICE_TYPE / TYPE), name. */
    public static final int ARAGATS_BANK = 160;
    public static final int MASIS_BANK = 161;
    public static final int QUICK_CREDIT = 170;
    private static final Object[][] LENDERS = {
            {ARAGATS_BANK, "loanbank", "Aragats Bank"},
            {MASIS_BANK, "loanbank", "Masis Bank"},
            {QUICK_CREDIT, "ulc", "Quick Credit"},
    };
    private static final BigDecimal FEE = new BigDecimal("100");
    private static final BigDecimal MIN = new BigDecimal("1000");
    /** The loan repayment by the bank's details, without a lookup (the app's LOAN_REPAYMENT_SERVICE_ID). */
    static final int LOAN_REPAYMENT = 16;

    static final class Loan {
        final String borrower;
        BigDecimal owed;

        Loan(String borrower, BigDecimal owed) {
            this.borrower = borrower;
            this.owed = owed;
        }
    }

    /** Loans by lender (service id) and agreement number. */
    private static final Map<Integer, Map<String, Loan>> LOANS = new HashMap<>();

    private LoanRepaymentRoutes() {
    }

    static void register(WalletServer server) {
        for (Object[] lender : LENDERS) {
            LegacyRoutes.SERVICES.put((Integer) lender[0], new Repayment((Integer) lender[0], (String) lender[2]));
        }
        server.route("Misc/GetLoanBanks", server.signedIn(call -> lenders(true)));
        server.route("Misc/GetLoanCompany", server.signedIn(call -> lenders(false)));
        // the older loan-repayment screen's credit companies (OnlineLoanRepaymentCompaniesActivity)
        server.route("Misc/GetULCCompany", server.signedIn(call -> lenders(false)));
    }

    /** Gives the borrower a loan from the lender with this service id, under this agreement number, with this much owed. */
    public static void addLoan(WalletServer server, int lender, String agreement, String borrower, long owed) {
        synchronized (server) {
            LOANS.computeIfAbsent(lender, key -> new HashMap<>()).put(agreement, new Loan(borrower, BigDecimal.valueOf(owed)));
        }
    }

    /** What is still owed on the loan. */
    public static BigDecimal owedOn(WalletServer server, int lender, String agreement) {
        synchronized (server) {
            return LOANS.get(lender).get(agreement).owed;
        }
    }

    private static JsonObject lenders(boolean banks) {
        JsonArray result = new JsonArray();
        for (Object[] lender : LENDERS) {
            if (banks == lender[1].equals("loanbank")) {
                JsonObject model = new JsonObject();
                model.addProperty("Name", (String) lender[2]);
                model.addProperty("BankId", String.valueOf(lender[0]));
                model.addProperty("SERVICE_TYPE", (String) lender[1]);
                model.addProperty("SERVICE_ID", (Integer) lender[0]);
                model.addProperty("SERVICE_NAME", (String) lender[2]);
                model.addProperty("TYPE", (String) lender[1]);
                model.addProperty("TITLE_AM", (String) lender[2]);
                model.addProperty("TITLE_EN", (String) lender[2]);
                model.addProperty("TITLE_RU", (String) lender[2]);
                model.addProperty("LOGO", "");
                model.addProperty("LOGO_MOBILE", "");
                model.addProperty("HAS_COMM", true);
                model.addProperty("MIN_AMOUNT", MIN.toPlainString());
                result.add(model);
            }
        }
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** InvokeService/GetService for LOAN_REPAYMENT: the lenders' fee and limits (Result, as ServiceCommissionModel reads them). */
    static JsonObject commission() {
        JsonObject result = new JsonObject();
        result.addProperty("SERVICE_ID", LOAN_REPAYMENT);
        result.add("COMMISSION", LegacyRoutes.commission(new String[][]{{MIN.toPlainString(), "1000000", FEE.toPlainString()}}));
        result.addProperty("MIN_AMOUNT", MIN);
        result.addProperty("MAX_AMOUNT", 1000000);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    /** A text in the three languages, as the app's Translation list reads it. */
    private static JsonObject translated(String text) {
        JsonArray translation = new JsonArray();
        for (String language : new String[]{"en", "ru", "am"}) {
            JsonObject each = new JsonObject();
            each.addProperty("lang", language);
            each.addProperty("value", text);
            translation.add(each);
        }
        JsonObject result = new JsonObject();
        result.add("translation", translation);
        return result;
    }

    static final class Repayment implements LegacyRoutes.Service {
        final int id;
        final String name;

        Repayment(int id, String name) {
            this.id = id;
            this.name = name;
        }

        private Loan find(WalletServer.Call call) {
            String agreement = LegacyRoutes.param(call, "AgreementCode");
            return agreement == null ? null : LOANS.getOrDefault(id, new HashMap<>()).get(agreement.trim());
        }

        @Override
        public JsonObject check(WalletServer server, WalletServer.Call call) {
            Loan loan = find(call);
            if (loan == null) {
                return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "No loan with this agreement number at " + name);
            }
            JsonObject reply = WalletServer.reply(WalletServer.OK, "");
            reply.addProperty("ServiceId", id);
            reply.addProperty("AgreementCode", LegacyRoutes.param(call, "AgreementCode").trim());
            reply.addProperty("CustomerName", loan.borrower);
            reply.addProperty("DebtAmount", loan.owed.toPlainString());
            reply.addProperty("nextPayment", loan.owed.toPlainString());
            reply.addProperty("Currency", "AMD");
            reply.addProperty("RepayType", false);
            reply.add("SuccessMessage", translated("The loan repayment is done"));
            reply.add("InfoMessage", translated("The repayment reaches " + name + " within a day"));
            LegacyRoutes.addTiers(reply, call, new String[][]{{MIN.toPlainString(), loan.owed.max(MIN).toPlainString(), FEE.toPlainString()}}, MIN, loan.owed.max(MIN));
            return reply;
        }

        @Override
        public JsonObject pay(WalletServer server, WalletServer.Call call) {
            WalletUser payer = call.session.user;
            JsonObject refusal = LegacyRoutes.refusePayer(payer, call);
            if (refusal != null) {
                return refusal;
            }
            Loan loan = find(call);
            if (loan == null) {
                return WalletServer.reply(LegacyRoutes.ACCOUNT_NOT_FOUND, "No loan with this agreement number at " + name);
            }
            Object checked = LegacyRoutes.amount(call, MIN, loan.owed.max(MIN));
            if (checked instanceof JsonObject) {
                return (JsonObject) checked;
            }
            BigDecimal amount = (BigDecimal) checked;
            if (amount.compareTo(loan.owed) > 0) {
                return WalletServer.reply(LegacyRoutes.WRONG_AMOUNT, "The amount is more than the loan's " + loan.owed + " AMD");
            }
            if (payer.balance.compareTo(amount.add(FEE)) < 0) {
                return WalletServer.reply(LegacyRoutes.NOT_ENOUGH_MONEY, "Not enough money in the wallet");
            }
            loan.owed = loan.owed.subtract(amount);
            return LegacyRoutes.debit(payer, id, "Loan repayment to " + name, LegacyRoutes.param(call, "AgreementCode").trim(), amount, FEE);
        }
    }
}
