// Part of the stand-in for the wallet's server (see WalletServer): the home screen's calls.
package am.imwallet.server;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(WalletServer server) {
    }
}
