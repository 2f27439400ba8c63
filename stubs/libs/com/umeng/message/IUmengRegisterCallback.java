// Stand-in for the Umeng push SDK's com.umeng.message.IUmengRegisterCallback: the answer of
// PushAgent.register, on the main thread.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
