// Part of the stand-in for the wallet's server (see WalletServer): the banking tab's "loan repayment" of a loan at the
// bank (service 192 on Payment/Check and Payment/Payment, the loan named by its contract).
package am.imwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Check (Params AgreementCode: the contract of one of the user's loans, BankingRoutes.addLoan) answers the loan, what is
 * owed and the amount range (up to what is owed, no commission); Payment (the same, Amount, Pin) takes the amount from
 * the wallet, pays it off the loan and records the operation. A refused payment moves nothing.
 */
final class BankLoanRepaymentRoutes {

    /** The service BankingFragment.onLoanRepaymentClick checks and the payment form pays. */
    static final int LOAN_REPAYMENT = 192;

    private BankLoanRepaymentRoutes() {
    }

    static JsonObject check(WalletServer.Call call) {
        String contract = PaymentRoutes.param(call, "AgreementCode");
        JsonObject loan = BankingRoutes.loanByContract(call.session.user, contract);
        if (loan == null) {
            return WalletServer.reply(WalletServer.ERROR, "The loan was not found");
        }
        JsonObject result = new JsonObject();
        result.addProperty("ServiceId", LOAN_REPAYMENT);
        result.addProperty("CustomerId", contract.trim());
        result.addProperty("CustomerName", loan.get("Name").getAsString());
        result.addProperty("DebtAmount", loan.get("BalanceAmount").getAsString());
        result.add("Commission", new JsonArray());
        JsonObject range = new JsonObject();
        range.addProperty("MIN_AMOUNT", "1");
        range.addProperty("MAX_AMOUNT", loan.get("BalanceAmount").getAsString());
        result.add("AmountRange", range);
        JsonObject reply = WalletServer.reply(WalletServer.OK, "");
        reply.add("Result", result);
        return reply;
    }

    static JsonObject pay(WalletServer.Call call) {
        WalletUser user = call.session.user;
        if (user.pin != null && !user.pin.equals(call.string("Pin"))) {
            return WalletServer.reply(WalletServer.ERROR, "Wrong PIN code");
        }
        String contract = PaymentRoutes.param(call, "AgreementCode");
        JsonObject loan = BankingRoutes.loanByContract(user, contract);
        if (loan == null) {
            return WalletServer.reply(WalletServer.ERROR, "The loan was not found");
        }
        BigDecimal amount = PaymentRoutes.amount(PaymentRoutes.param(call, "Amount"));
        if (amount == null || amount.signum() <= 0 || amount.compareTo(new BigDecimal(loan.get("BalanceAmount").getAsString())) > 0) {
            return WalletServer.reply(WalletServer.ERROR, "The amount must be more than 0 and at most what is owed");
        }
        if (user.balance.compareTo(amount) < 0) {
            return WalletServer.reply(WalletServer.ERROR, "Insufficient funds");
        }
        BankingRoutes.repayLoan(user, contract.trim(), amount);
        user.balance = user.balance.subtract(amount);
        return PaymentRoutes.paid(user, LOAN_REPAYMENT, "Loan repayment", contract.trim(), amount, BigDecimal.ZERO, false);
    }
}
