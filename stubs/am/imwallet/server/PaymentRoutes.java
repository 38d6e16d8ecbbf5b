// Part of the stand-in for the wallet's server (see WalletServer): the payment form's calls (Payment/*, Service/*).
package am.imwallet.server;

final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register(WalletServer server) {
    }
}
