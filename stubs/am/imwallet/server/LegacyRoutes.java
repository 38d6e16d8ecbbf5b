// Part of the stand-in for the wallet's server (see WalletServer): the legacy layer's calls (InvokeService/*, MyInfo/*, History/* ...).
package am.imwallet.server;

final class LegacyRoutes {

    private LegacyRoutes() {
    }

    static void register(WalletServer server) {
    }
}
