// Plain stand-in for the face-verification SDK's settings (see RealMeFaceAuthManager).
package com.chinapnr.android.realmefaceauthsdk.sdkmanage.settings;

public class FaceAuthSettings {
    private String userName;
    private String userIdNum;
    private String appToken;
    private String appKey;
    private Timeout timeout;
    private int envType;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIdNum(String userIdNum) {
        this.userIdNum = userIdNum;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setTimeout(Timeout timeout) {
        this.timeout = timeout;
    }

    public void setEnvType(int envType) {
        this.envType = envType;
    }
}
