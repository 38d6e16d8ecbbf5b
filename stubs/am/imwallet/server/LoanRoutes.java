// Part of the stand-in for the wallet's server (see WalletServer): loans' and credit lines' calls.
package am.imwallet.server;

final class LoanRoutes {

    private LoanRoutes() {
    }

    static void register(WalletServer server) {
    }
}
