/*
 * Turns a bitmap into a Base64 string by compressing it to JPEG at quality 100 and encoding the
 * bytes with NO_WRAP, so the result has no line breaks.
 */
package com.pelrevia.hbpay.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
