/*
 * Helpers for chip-read data: reformat a six-digit date string for display and turn raw image
 * bytes into an Android Bitmap. read picks a decoder from the leading bytes and converts grayscale
 * WSQ output through toAndroidBitmap. Any decoding error escapes unchecked through rethrow.
 */
package com.norrilin.acuantechipreader.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.gemalto.jp2.JP2Decoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jnbis.WsqDecoder;

public class NfcUtils {

    /**
     * Example: "850321" parses as 21 March 1985 and becomes "21-Mar-1985". Input that fails to
     * parse is returned unchanged. The two-digit year is resolved by SimpleDateFormat's default
     * century window.
     */
    public static String changeMrZDateFormat(String mrzDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd", Locale.US);
        Date date = null;
        try {
            date = dateFormat.parse(mrzDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return mrzDate;
        }
        dateFormat.applyPattern("dd-MMM-yyyy");
        return dateFormat.format(date);
    }

    public static Bitmap read(byte[] imageData) {
        WsqDecoder decoder = new WsqDecoder();
        Bitmap image;
        try (InputStream data = new ByteArrayInputStream(imageData)){
            // Fewer than eight bytes returns null before any signature check, which keeps the
            // index reads below in bounds.
            if (imageData.length < 8) {
                return null;
            }
            // Either of two leading signatures sends the whole array to the JPEG 2000 decoder, and
            // the stream opened above is not read on this path.
            if ((imageData[0] == (byte) 0xFF && imageData[1] == (byte) 0x4F && imageData[2] == (byte) 0xFF && imageData[3] == (byte) 0x51)
                    || (imageData[0] == (byte) 0x00 && imageData[1] == (byte) 0x00 && imageData[2] == (byte) 0x00 && imageData[3] == (byte) 0x0C && imageData[4] == (byte) 0x6A && imageData[5] == (byte) 0x50 && imageData[6] == (byte) 0x20 && imageData[7] == (byte) 0x20)) {
                JP2Decoder jp2Decoder = new JP2Decoder(imageData);
                image = jp2Decoder.decode();
            } else if (imageData[0] == (byte) 0xFF && imageData[1] == (byte) 0xA0) {
                image = toAndroidBitmap(decoder.decode(data));
            } else if (imageData[0] != (byte) 0xFF || imageData[1] != (byte) 0xD8 || imageData[2] != (byte) 0xFF) {
                Log.d("NORRILIN IMAGE TYPE ERROR", "Unknown image type, attempted decode as jpeg");
                Log.e("NORRILIN IMAGE TYPE ERROR", "Unknown image type, attempted decode as jpeg");
                image = BitmapFactory.decodeStream(data);
            } else {
                image = BitmapFactory.decodeStream(data);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        return image;
    }

    private static Bitmap toAndroidBitmap(org.jnbis.Bitmap bmp) {
        byte[] srcData = bmp.getPixels();
        int[] dstData = new int[srcData.length];
        for (int i = 0; i < srcData.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, which is copied into red,
            // green and blue with full alpha. For example, byte -1 becomes 0xFFFFFFFF, which is
            // white.
            int unsignedPixel = srcData[i] & 0xFF;
            dstData[i] = 0xFF000000 | (unsignedPixel << 16) | (unsignedPixel << 8) | unsignedPixel;
        }
        // Stride equals width, so rows are read as tightly packed, width pixels each.
        return Bitmap.createBitmap(dstData, 0, bmp.getWidth(), bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
