// Part of the stand-in for the wallet's server (see WalletServer): payment groups' and favourites' calls (Groups/*).
package am.imwallet.server;

final class GroupsRoutes {

    private GroupsRoutes() {
    }

    static void register(WalletServer server) {
    }
}
