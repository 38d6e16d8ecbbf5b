// Stand-in for the payment-network client's web container (com.iap.android.mppclient.container.IContainerPresenter,
// outside code the tree lacks), written from GetAuthCodePlugin, which receives one but calls nothing on it.
package com.iap.android.mppclient.container;

public interface IContainerPresenter {
}
