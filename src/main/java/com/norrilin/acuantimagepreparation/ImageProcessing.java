/*
 * Detects, crops and grades photos of identity documents by wrapping the ZMiniCard helper. Each
 * method that uses ZMiniCard creates its own instance and releases it in a finally block, so no
 * helper state is shared between calls. Detection and cropping return an Image carrying corner
 * points, estimated DPI, aspect ratio, a passport flag and an error code: -6 for a failed
 * detection or crop, -7 for out of memory, -8 for low resolution. Quality checks (glare, moire,
 * sharpness), resizing, thresholding, signing and verification return a sentinel such as -1, null
 * or false when the helper throws an Exception. The Timed variants wrap a base call and pair its
 * result with the elapsed wall-clock milliseconds.
 */
package com.norrilin.acuantimagepreparation;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Size;

import com.norrilin.acuantcommon.helper.CardDetectorHelper;
import com.norrilin.acuantcommon.model.NorrilinError;
import com.norrilin.acuantcommon.model.Image;
import com.norrilin.acuantcommon.type.ProcessingMode;
import com.norrilin.acuantimagepreparation.model.NorrilinImage;
import com.norrilin.acuantimagepreparation.model.CroppingData;
import com.norrilin.acuantimagepreparation.model.DetectData;

import kotlin.Pair;

class ImageProcessing {

    /**
     * Default resolution floor, used by detectDocument every time and by cropImage outside
     * DataCapture mode; it is not final, so changing it affects both.
     */
    private static int minimumDPI = 600;
    /**
     * Pixel length the cropped long side is scaled to for ID cards; every other card type uses the
     * larger value below.
     */
    private static final int SMALL_DOCUMENT_TARGET_LONGSIDE_HIGH = 2024;
    private static final int LARGE_DOCUMENT_TARGET_LONGSIDE_HIGH = 2952;

    static Image cropImage(CroppingData croppingData, ProcessingMode processingMode) {
        // This local shadows the static field, so DataCapture accepts crops down to 300 DPI while
        // other modes need 600.
        int minimumDPI = processingMode == ProcessingMode.DataCapture ? 300 : ImageProcessing.minimumDPI;
        Image image = new Image();
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();

            ZMiniCard.CardType cardType = ZMiniCard.CardType.id;
            // Only a return value of 1 counts as a detection; any other value leaves points unset
            // and records error -6.
            boolean result = zMiniCard.detectDocumentLight(croppingData.image) == 1;

            if (result) {
                image.points = zMiniCard.getDocumentRegion();
                cardType = zMiniCard.getCardType();
            }

            if (!result) {
                image.error = new NorrilinError(-6, "Could not crop image");
            } else {
                int targetWidth = getTargetWidth(cardType, zMiniCard.getTargetWidth(), zMiniCard.getTargetHeight());
                Bitmap cropped = zMiniCard.cropDocument(croppingData.image, image.points, targetWidth);

                int width = cropped.getWidth();
                int height = cropped.getHeight();
                if (cardType == ZMiniCard.CardType.passport) {
                    image.isPassport = true;
                }
                // DPI comes from the final cropped pixel size, so it follows the chosen target
                // width: an ID crop with a 2024 px long side gives 2024 / 3.37 = 600 DPI.
                int dpi = approximateDPI(width, height, cardType);
                image.dpi = dpi;
                image.image = cropped;
                image.aspectRatio = CardDetectorHelper.caculateAspectRatio(image.image.getWidth(), image.image.getHeight());
                image.isCorrectAspectRatio = isCorrectAspectRatio(image.aspectRatio);
                image.isPassport = cardType == ZMiniCard.CardType.passport;
                // A low-resolution crop still keeps its bitmap, points and ratios; callers must
                // check the error even when an image is present.
                if (dpi < minimumDPI) {
                    image.error = new NorrilinError(-8, "Low resolution image");
                }
            }
        } catch (OutOfMemoryError ex) {
            // Frees the bitmap only if it was already attached, so a failure late in the block
            // does not leave a full-size crop in memory.
            if (image.image != null) {
                image.image.recycle();
            }
            image.error = new NorrilinError(-7, "Ran out of memory");

        } catch (Exception e) {
            if (image.image != null) {
                image.image.recycle();
            }
            image.error = new NorrilinError(-6, "Could not crop image");
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return image;
    }

    /**
     * Gives the crop width that makes the long side equal the target constant. A landscape
     * detector target returns the constant as the width. Otherwise the constant becomes the height
     * and the width is scaled by width/height: an ID target of 1000 x 1500 gives 2024 * 0.667 =
     * 1349. Square targets take the scaled branch and get exactly the constant. Every type other
     * than id, including passport and none, uses the large constant.
     */
    private static int getTargetWidth(ZMiniCard.CardType cardType, int imageTargetWidth, int imageTargetHeight) {
        float targetLongSideHigh;
        float targetWidth;

        if (cardType != ZMiniCard.CardType.id) {
            if (imageTargetWidth > imageTargetHeight) {
                return LARGE_DOCUMENT_TARGET_LONGSIDE_HIGH;
            }
            targetWidth = LARGE_DOCUMENT_TARGET_LONGSIDE_HIGH * ((float) imageTargetWidth / (float) imageTargetHeight);
        } else {
            if (imageTargetWidth > imageTargetHeight) {
                return SMALL_DOCUMENT_TARGET_LONGSIDE_HIGH;
            }
            targetWidth = SMALL_DOCUMENT_TARGET_LONGSIDE_HIGH * ((float) imageTargetWidth / (float) imageTargetHeight);
        }

        // The cast truncates toward zero, so fractional widths are dropped rather than rounded.
        return (int) targetWidth;
    }

    /**
     * The elapsed time covers creating and releasing the helper as well as the crop itself.
     */
    static Pair<Image, Long> cropImageTimed(CroppingData croppingData, ProcessingMode processingMode) {
        long start = System.currentTimeMillis();
        Image image = ImageProcessing.cropImage(croppingData, processingMode);
        long finish = System.currentTimeMillis();
        long timeElapsed = finish - start;
        return new Pair(image, timeElapsed);
    }

    /**
     * Crops again using points found by an earlier detection, at a fixed width of 1320, and fills
     * the passed Image in place rather than building a new one. If the points are missing or not
     * exactly four, the Image comes back unchanged with no error set. In the catch blocks, any
     * bitmap the caller already stored in the Image is recycled.
     */
    static Image cropImageWithPoints(DetectData detectData, Image image) {
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();
            if (image.points != null && image.points.length == 4) {
                Bitmap cropped = zMiniCard.cropDocument(detectData.image, image.points, 1320);
                image.image = cropped;
            }

        } catch (OutOfMemoryError ex) {
            if (image.image != null) {
                image.image.recycle();
            }
            image.error = new NorrilinError(-7, "Ran out of memory");

        } catch (Exception e) {
            if (image.image != null) {
                image.image.recycle();
            }
            image.error = new NorrilinError(-6, "Could not crop image");
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return image;
    }

    /**
     * Checks detection and quality without producing a crop. The document size comes from the
     * distances between the corners, so DPI and aspect ratio describe the document as it sits in
     * the source frame. A detection that reports type none is treated as a failure.
     */
    static Image detectDocument(DetectData detectData) {
        Image image = new Image();
        ZMiniCard zMiniCard = null;
        try {
            ZMiniCard.CardType cardType = ZMiniCard.CardType.none;
            zMiniCard = new ZMiniCard();
            boolean result = zMiniCard.detectDocumentLight(detectData.image) == 1;
            if (result) {
                image.points = zMiniCard.getDocumentRegion();
                cardType = zMiniCard.getCardType();
                result = cardType != ZMiniCard.CardType.none;
            }

            if (!result) {
                image.error = new NorrilinError(-6, "Could not crop image");
            } else {
                // Corner distances stand in for the cropped size, so the same card fills the same
                // DPI formula as cropImage.
                Size size = getSize(image.points);
                int dpi = approximateDPI(size.getWidth(), size.getHeight(), cardType);
                image.dpi = dpi;
                image.aspectRatio = CardDetectorHelper.caculateAspectRatio(size.getWidth(), size.getHeight());
                image.isCorrectAspectRatio = isCorrectAspectRatio(image.aspectRatio);
                image.isPassport = cardType == ZMiniCard.CardType.passport;
                if (dpi < minimumDPI) {
                    image.error = new NorrilinError(-8, "Low resolution image");
                }
            }
        } catch (OutOfMemoryError ex) {
            if (image.image != null) {
                image.image.recycle();
            }
            image.error = new NorrilinError(-7, "Ran out of memory");

        } catch (Exception e) {
            if (image.image != null) {
                image.image.recycle();
            }
            image.error = new NorrilinError(-6, "Could not crop image");
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return image;
    }

    /**
     * Looks for a machine-readable zone only, so a hit is always flagged as a passport; no DPI or
     * aspect ratio is computed.
     */
    static Image detectMrz(DetectData detectData) {
        Image image = new Image();
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();
            boolean result = zMiniCard.detectMrz(detectData.image) == 1;
            if (result) {
                image.points = zMiniCard.getDocumentRegion();
                image.isPassport = true;
            } else {
                image.error = new NorrilinError(-6, "Could not crop image");
            }
        } catch (OutOfMemoryError ex) {
            if (image.image != null) {
                image.image.recycle();
            }
            image.error = new NorrilinError(-7, "Ran out of memory");

        } catch (Exception e) {
            if (image.image != null) {
                image.image.recycle();
            }
            image.error = new NorrilinError(-6, "Could not crop image");
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return image;
    }

    static String getCvmlVersion() {
        ZMiniCard zMiniCard = null;
        // Remains "-1" if constructing the helper or reading the version throws an Exception.
        String version = "-1";
        try {
            zMiniCard = new ZMiniCard();
            version = zMiniCard.getCvmlVersion();
        } catch (Exception e) {

        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return version;
    }

    /**
     * Scales the helper's score by 100 and truncates it, so 0.437 becomes 43. A null bitmap or an
     * Exception gives -1.
     */
    static int measureGlare(Bitmap image) {
        if (image == null) {
            return -1;
        }
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();
            return (int) (zMiniCard.glare(image) * 100);
        } catch (Exception ex) {
           ex.printStackTrace();
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return -1;
    }


    /**
     * Euclidean distance truncated to whole pixels; the subtraction runs on doubles, so squaring
     * large coordinates cannot overflow an int.
     */
    private static int getDistance(Point p1, Point p2) {
        return (int) Math.sqrt((Math.pow((double) p1.x - p2.x, 2) + Math.pow((double) p1.y - p2.y, 2)));
    }

    /**
     * Expects the four corners in order around the quad, and averages the two pairs of opposite
     * edges. The longer average is always returned as the width. Edges of 1000, 630, 1002 and 632
     * give Size(1001, 631). Anything other than four points yields 0 x 0, which produces a DPI of
     * 0 and therefore the low-resolution error.
     */
    private static Size getSize(Point[] points) {
        if (points != null && points.length == 4) {
            int p1P2Dist = getDistance(points[0], points[1]);
            int p2P3Dist = getDistance(points[1], points[2]);
            int p3P4Dist = getDistance(points[2], points[3]);
            int p4P1Dist = getDistance(points[3], points[0]);
            int height = (p1P2Dist + p3P4Dist) / 2;
            int width = (p2P3Dist + p4P1Dist) / 2;
            if (height > width)
                return new Size(height, width);
            else
                return new Size(width, height);
        }
        return new Size(0, 0);
    }

    private static int approximateDPI(int width, int height, ZMiniCard.CardType cardType) {
        // Long side in pixels divided by the document's long side in inches:
        // 3.37 for ID cards, 4.92 for passports.
        double longSide = Math.max(width, height);
        // This first assignment is the fallback: any card type other than id or passport is
        // divided by the ID-card length.
        int dpi = (int) (longSide / 3.37);
        if (cardType == ZMiniCard.CardType.id) {
            dpi = (int) (longSide / 3.37);
        } else if (cardType == ZMiniCard.CardType.passport) {
            // A passport crop at the large target gives 2952 / 4.92 = 600 DPI.
            dpi = (int) (longSide / 4.92);
        }
        return dpi;
    }

    private static boolean isCorrectAspectRatio(float aspectRatio) {
        // Both bounds are inclusive, so a ratio of exactly 1.25 or 1.75 passes.
        return aspectRatio >= 1.25 && aspectRatio <= 1.75;
    }

    static Pair<Integer, Long> measureGlareTimed(Bitmap bitmap) {
        long start = System.currentTimeMillis();
        int glare = measureGlare(bitmap);
        long finish = System.currentTimeMillis();
        long timeElapsed = finish - start;
        return new Pair(glare, timeElapsed);
    }

    /**
     * Returns the helper's pair unchanged, or (-1, -1) when the bitmap is null or the helper
     * throws an Exception.
     */
    static Pair<Integer, Integer> measureMoire(Bitmap image) {
        if (image == null) {
            return new Pair(-1, -1);
        }
        Pair<Integer, Integer> result = new Pair(-1, -1);
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();
            result = zMiniCard.moire(image);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return result;
    }

    static Pair<Pair<Integer, Integer>, Long> measureMoireTimed(Bitmap bitmap) {
        long start = System.currentTimeMillis();
        Pair<Integer, Integer> result = measureMoire(bitmap);
        long finish = System.currentTimeMillis();
        long timeElapsed = finish - start;
        return new Pair<>(result, timeElapsed);
    }

    /**
     * On an Exception the input bitmap is recycled and null is returned, so callers must not reuse
     * the input after a null result. OutOfMemoryError is not caught here and propagates to the
     * caller.
     */
    static Bitmap resizeBitmap(Bitmap bitmap, int longestSide) {
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();
            return zMiniCard.resize(bitmap, longestSide);

        } catch (Exception e) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return null;
    }

    /**
     * Uses the same scaling as measureGlare: the score times 100, truncated, with -1 for a null
     * bitmap or an Exception.
     */
    static int measureSharpness(Bitmap image) {
        if (image == null) {
            return -1;
        }
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();
            return (int) (zMiniCard.sharpness(image) * 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return -1;
    }

    static Pair<Integer, Long> measureSharpnessTimed(Bitmap bitmap) {
        long start = System.currentTimeMillis();
        int sharpness = measureSharpness(bitmap);
        long finish = System.currentTimeMillis();
        long timeElapsed = finish - start;
        return new Pair(sharpness, timeElapsed);
    }

    /**
     * Returns null when the helper throws an Exception, so callers cannot tell a signing failure
     * from a missing signature.
     */
    static byte[] signImage(NorrilinImage norrilinImage) {
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();
            return zMiniCard.sign(norrilinImage);
        } catch (Exception e) {
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return null;
    }

    /**
     * Catches OutOfMemoryError as well as Exception and returns null for both.
     */
    static Bitmap thresholdBitmap(Bitmap image) {
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();
            return zMiniCard.threshold(image);
        } catch (OutOfMemoryError | Exception ex) {
            ex.printStackTrace();
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return null;
    }

    /**
     * An Exception during verification yields false, the same result as a failed check.
     */
    static boolean verifyImage(NorrilinImage norrilinImage) {
        ZMiniCard zMiniCard = null;
        try {
            zMiniCard = new ZMiniCard();
            return zMiniCard.verify(norrilinImage);
        } catch (Exception e) {
        } finally {
            if (zMiniCard != null) {
                zMiniCard.release();
            }
        }
        return false;
    }
}
