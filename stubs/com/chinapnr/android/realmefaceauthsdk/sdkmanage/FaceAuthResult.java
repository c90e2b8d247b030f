// Plain stand-in for the face-verification SDK's result (see RealMeFaceAuthManager).
package com.chinapnr.android.realmefaceauthsdk.sdkmanage;

import android.graphics.Bitmap;

public class FaceAuthResult {
    private final boolean success;
    private final String message;
    private final Bitmap faceImage;
    private final String realmeSeqId;
    private final String verifyOrderId;
    private final String verifyScore;

    FaceAuthResult(boolean success, String message, Bitmap faceImage, String realmeSeqId, String verifyOrderId, String verifyScore) {
        this.success = success;
        this.message = message;
        this.faceImage = faceImage;
        this.realmeSeqId = realmeSeqId;
        this.verifyOrderId = verifyOrderId;
        this.verifyScore = verifyScore;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Bitmap getFaceImage() {
        return faceImage;
    }

    public String getRealmeSeqId() {
        return realmeSeqId;
    }

    public String getVerifyOrderId() {
        return verifyOrderId;
    }

    public String getVerifyScore() {
        return verifyScore;
    }
}
