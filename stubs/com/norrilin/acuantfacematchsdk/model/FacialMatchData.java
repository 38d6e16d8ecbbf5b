// Stand-in for the document-capture SDK's face-match input (com.norrilin.acuantfacematchsdk.model.FacialMatchData,
// outside code the tree lacks), written from IdDetectionMainActivity (sets and null-checks both images),
// FacialMatchService and FacialMatchWS (compress them). Plain data.
package com.norrilin.acuantfacematchsdk.model;

import android.graphics.Bitmap;

public class FacialMatchData {
    public Bitmap faceImageOne;
    public Bitmap faceImageTwo;
}
