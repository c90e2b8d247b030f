// Plain stand-in for the face-verification SDK's timeout setting (see RealMeFaceAuthManager).
package com.chinapnr.android.realmefaceauthsdk.sdkmanage.settings;

public enum Timeout {
    TIMEOUT_SHORT
}
