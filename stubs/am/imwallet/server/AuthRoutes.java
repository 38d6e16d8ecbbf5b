// Part of the stand-in for the wallet's server (see WalletServer): the sign-in extras: device confirmation, PIN recovery.
package am.imwallet.server;

final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(WalletServer server) {
    }
}
