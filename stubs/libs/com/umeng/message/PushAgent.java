// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (the served 6.0.1 AAR needs the
// separate Umeng common SDK, the Alibaba ACCS push servers and native libraries). register() gives
// a device token made from the device id and this app's package: the device id is ANDROID_ID, or,
// on a device without one, an id made once and kept in the app's preferences. onAppStart() counts
// the app's starts.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "umeng_push";

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    // No state is kept in the object (the token is derived, the rest is in preferences), so each
    // call may give a new one.
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /** The token is the same for this app on this device every time; it comes on the main thread. */
    public void register(final IUmengRegisterCallback callback) {
        String seed = context.getPackageName() + ":" + deviceId();
        final String token = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    /** Counts one start ("app_start_count" in the "umeng_push" preferences). */
    public void onAppStart() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt("app_start_count", prefs.getInt("app_start_count", 0) + 1).apply();
    }

    private String deviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
