// Part of the stand-in for the wallet's server (see WalletServer): the stories' and the round-up donation programme's calls (Sliders/*, OneDram/*).
package am.imwallet.server;

final class StoriesRoutes {

    private StoriesRoutes() {
    }

    static void register(WalletServer server) {
    }
}
