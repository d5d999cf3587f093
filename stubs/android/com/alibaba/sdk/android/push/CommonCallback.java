// Stand-in for the push SDK's CommonCallback (com.alibaba.sdk.android.push): not the SDK itself.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
