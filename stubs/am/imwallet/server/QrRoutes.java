// Part of the stand-in for the wallet's server (see WalletServer): QR payments' calls (QrPayment/*, Payment/OneQrCheck, Terminal/*).
package am.imwallet.server;

final class QrRoutes {

    private QrRoutes() {
    }

    static void register(WalletServer server) {
    }
}
