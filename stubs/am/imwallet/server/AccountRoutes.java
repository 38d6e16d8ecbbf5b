// Part of the stand-in for the wallet's server (see WalletServer): the account and security calls (UserAccount/* beyond sign-in).
package am.imwallet.server;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(WalletServer server) {
    }
}
