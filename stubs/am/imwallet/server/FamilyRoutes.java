// Part of the stand-in for the wallet's server (see WalletServer): the family's calls (a child's account added to
// a parent's family, the family members, and the places and schools the child's data names).
package am.imwallet.server;

final class FamilyRoutes {

    private FamilyRoutes() {
    }

    static void register(WalletServer server) {
    }
}
