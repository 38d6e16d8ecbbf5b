// Part of the stand-in for the wallet's server (see WalletServer): the legacy layer's bank-product calls (MyInfo/*, Alias/*, ...).
package am.imwallet.server;

final class LegacyBankRoutes {

    private LegacyBankRoutes() {
    }

    static void register(WalletServer server) {
    }
}
