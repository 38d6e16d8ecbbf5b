// Stand-in for the document-capture SDK's older network callback
// (com.norrilin.acuantimagepreparation.service.NetworkListener, outside code the tree lacks), written from
// ConnectInitializationWS.
package com.norrilin.acuantimagepreparation.service;

public interface NetworkListener {
    void networkRequestCompleted(String responseText, int responseCode);
}
