// Part of the stand-in for the wallet's server (see WalletServer): the banking tab's calls (Banking/*).
package am.imwallet.server;

final class BankingRoutes {

    private BankingRoutes() {
    }

    static void register(WalletServer server) {
    }
}
