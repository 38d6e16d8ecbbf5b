// Stand-in for com.gemalto.jp2.JP2Decoder (JPEG 2000 decoder), which no registry serves.
// Decodes through BitmapFactory, so it gives a Bitmap only where the platform reads the data
// and null where it can't.
package com.gemalto.jp2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class JP2Decoder {

    private final byte[] data;

    public JP2Decoder(byte[] data) {
        this.data = data;
    }

    public Bitmap decode() {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
