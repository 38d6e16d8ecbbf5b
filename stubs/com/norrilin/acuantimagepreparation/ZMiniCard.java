// Stand-in for the document-capture SDK's native image engine (com.norrilin.acuantimagepreparation.ZMiniCard, outside
// code the tree lacks; the real one wraps a native library), written from ImageProcessing. Plain bitmap work is done
// here for real (cropping a region given by four points, resizing, thresholding). The engine's document and MRZ
// detection is not here: it finds nothing (0), so ImageProcessing reports "Could not crop image"; the measures,
// signing and version it can't give throw, which ImageProcessing turns into its -1 / null / false results.
package com.norrilin.acuantimagepreparation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.norrilin.acuantimagepreparation.model.NorrilinImage;

import kotlin.Pair;

class ZMiniCard {

    enum CardType {
        none,
        id,
        passport
    }

    private Point[] documentRegion = null;
    private CardType cardType = CardType.none;

    /** 1 when a document is found; the engine that finds one is not in the tree, so nothing is found. */
    int detectDocumentLight(Bitmap image) {
        documentRegion = null;
        cardType = CardType.none;
        return 0;
    }

    /** 1 when an MRZ is found; as with documents, nothing is found. */
    int detectMrz(Bitmap image) {
        documentRegion = null;
        return 0;
    }

    Point[] getDocumentRegion() {
        return documentRegion;
    }

    CardType getCardType() {
        return cardType;
    }

    int getTargetWidth() {
        return documentRegion == null ? 0 : Math.abs(documentRegion[1].x - documentRegion[0].x);
    }

    int getTargetHeight() {
        return documentRegion == null ? 0 : Math.abs(documentRegion[3].y - documentRegion[0].y);
    }

    /**
     * Maps the quadrilateral (top-left, top-right, bottom-right, bottom-left) onto an upright rectangle targetWidth wide,
     * keeping the region's average side ratio.
     */
    Bitmap cropDocument(Bitmap image, Point[] points, int targetWidth) {
        float top = distance(points[0], points[1]);
        float bottom = distance(points[3], points[2]);
        float left = distance(points[0], points[3]);
        float right = distance(points[1], points[2]);
        float regionWidth = (top + bottom) / 2f;
        float regionHeight = (left + right) / 2f;
        int width = targetWidth;
        int height = Math.max(1, Math.round(targetWidth * regionHeight / regionWidth));
        float[] src = {points[0].x, points[0].y, points[1].x, points[1].y, points[2].x, points[2].y, points[3].x, points[3].y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(image, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return cropped;
    }

    /** Scales so the longest side is longestSide pixels. */
    Bitmap resize(Bitmap bitmap, int longestSide) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = (float) longestSide / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Black and white by the mean luminance of the image. */
    Bitmap threshold(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        long sum = 0;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            pixels[i] = luminance;
            sum += luminance;
        }
        long mean = pixels.length == 0 ? 0 : sum / pixels.length;
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] > mean ? Color.WHITE : Color.BLACK;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    float glare(Bitmap image) {
        throw new UnsupportedOperationException("Glare measure is not available");
    }

    float sharpness(Bitmap image) {
        throw new UnsupportedOperationException("Sharpness measure is not available");
    }

    Pair<Integer, Integer> moire(Bitmap image) {
        throw new UnsupportedOperationException("Moire measure is not available");
    }

    byte[] sign(NorrilinImage norrilinImage) {
        throw new UnsupportedOperationException("Image signing is not available");
    }

    boolean verify(NorrilinImage norrilinImage) {
        throw new UnsupportedOperationException("Image verification is not available");
    }

    String getCvmlVersion() {
        throw new UnsupportedOperationException("Engine version is not available");
    }

    void release() {
        documentRegion = null;
    }

    private static float distance(Point a, Point b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
