// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface); no push service is reached.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;
import java.util.UUID;

/**
 * 极光推送替身：不连接推送服务。注册 id 为本次安装生成并保存的固定字符串。
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        if (sDebug) {
            Log.d(TAG, "init (stand-in, no push service)");
        }
    }

    /** 每次安装固定的注册 id。 */
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            // Here the id is a random UUID kept in local preferences, whereas JPush assigns it
            // from its server after registration.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        if (sDebug) {
            Log.d(TAG, "setTags " + sequence + " " + tags + " (stand-in, not sent)");
        }
    }
}
