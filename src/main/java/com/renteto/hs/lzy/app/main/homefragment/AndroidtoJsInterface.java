/*
 * Lets script in a WebView read the session token and the current project id string from the
 * UserMgr singleton, logging each read under the tag Thresh.
 */
package com.renteto.hs.lzy.app.main.homefragment;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cg.baseproject.manager.UserMgr;

//JS调用java的方法
public class AndroidtoJsInterface {

    @JavascriptInterface
    public String getToken(){
        Log.i("Thresh","getToken");
        return UserMgr.getInstance().getToken();
    }


    @JavascriptInterface
    public String getBusProjectId(){
        Log.i("Thresh","getBusProjectId: "+ UserMgr.getInstance().getProjectIdStr());
        return UserMgr.getInstance().getProjectIdStr();
    }

}
