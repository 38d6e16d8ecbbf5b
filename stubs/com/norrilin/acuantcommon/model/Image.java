// Stand-in for the document-capture SDK's crop/detect result (com.norrilin.acuantcommon.model.Image, outside code the
// tree lacks), written from ImageProcessing, NorrilinImagePreparation and EvaluationTask. Plain data.
package com.norrilin.acuantcommon.model;

import android.graphics.Bitmap;
import android.graphics.Point;

public class Image {
    public Bitmap image;
    public NorrilinError error;
    public int dpi;
    public float aspectRatio;
    public boolean isCorrectAspectRatio;
    public boolean isPassport;
    public Point[] points;
}
