/*
 * Acts as the Application object. It keeps a static reference to itself for getContext, and on
 * start it reads a string resource, initializes Fresco and installs MultiDex. It also holds the
 * Intercom key and app id that IntercomChatting checks, and offers a root check.
 */
package google.android.goshoppilibrary.intercom;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;

import google.android.goshoppilibrary.R;

public class IntercomConstants extends MultiDexApplication {

    static boolean isLoyaltyEnabled = false;

    // TODO add these to your values/strings file or anywhere else.
    static final String YOUR_API_KEY = "YOUR_API_KEY";
    static final String YOUR_APP_ID = "YOUR_APP_ID";
    static final String USER_ID = "7591"; // use your own unique user id
    static final String EMAIL_ID = "user@mail.example";
    public static final boolean ENCRYPTED = true;


    /**
     * Set in the constructor, so getContext returns null until the application object has been
     * created.
     */
    private static Context instance;

    public IntercomConstants() {
        super();
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Any exception from the resource lookup is printed and does not stop startup.
        try {
            String bugfender = getContext().getString(R.string.bugfender_key);

            bugfender.length();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Fresco.initialize(this);

        MultiDex.install(this);
    }

    /**
     * Returns true when starting an su process succeeds and false when exec throws; a started
     * process is destroyed either way.
     */
    public boolean isPhoneRooted() {

        java.lang.Process process = null;

        boolean flag = false;

        try {
            process = Runtime.getRuntime().exec("su");
            flag = true;

        } catch (Exception e) {
            Log.v("TAG", "flag Exception : " + e.toString());
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    Log.v("TAG", "process Exception : " + e.toString());
                }
            }
        }
        return flag;
    }


    public static IntercomConstants getContext() {
        return (IntercomConstants) instance;
    }
}
