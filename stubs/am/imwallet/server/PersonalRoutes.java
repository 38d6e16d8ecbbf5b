// Part of the stand-in for the wallet's server (see WalletServer): the legacy profile screens' calls (e-mail, mobile number, profile data, device registration) and the receipt.
package am.imwallet.server;

final class PersonalRoutes {

    private PersonalRoutes() {
    }

    static void register(WalletServer server) {
    }
}
