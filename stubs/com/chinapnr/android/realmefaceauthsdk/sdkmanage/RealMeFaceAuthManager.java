// Plain stand-in for the face-verification SDK (com.chinapnr.android.realmefaceauthsdk), a camera
// device and identity service that can't be had here and is not rebuilt: it reports a successful
// check with a blank face image and fresh ids, so the app's own upload runs.
package com.chinapnr.android.realmefaceauthsdk.sdkmanage;

import android.app.Activity;
import android.graphics.Bitmap;

import com.chinapnr.android.realmefaceauthsdk.sdkmanage.settings.FaceAuthSettings;

import java.util.UUID;

public class RealMeFaceAuthManager {
    public static void startPoliceFaceAuth(Activity activity, boolean showGuide, FaceAuthSettings settings, FaceAuthCallback callback) {
        Bitmap blank = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        callback.onResult(new FaceAuthResult(true, "认证成功", blank, UUID.randomUUID().toString(), UUID.randomUUID().toString(), "100"));
    }

    public interface FaceAuthCallback {
        void onResult(FaceAuthResult resultBean);
    }
}
