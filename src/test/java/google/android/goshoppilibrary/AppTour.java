package google.android.goshoppilibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.Getsets.StoresListgetset;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The app's start command (README): runs the app from LaunchActivity under Robolectric against the
 * stub backend, through the splash and the welcome screen, signs in as a guest and reaches the
 * store's landing screen, printing each screen's texts and, where Robolectric's native graphics
 * run, writing a screenshot to target/screens/. Not part of the test suite (run by name).
 */
@RunWith(StubBackendRunner.class)
public class AppTour {

    @Test
    public void tour() throws Exception {
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show("splash", splash);
        StoreWelcomeActivity welcome = Flow.next(splash, StoreWelcomeActivity.class);
        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
        long end = System.currentTimeMillis() + 4000;
        Flow.waitFor(() -> System.currentTimeMillis() > end);
        show("welcome", welcome);
        // Fresco draws no image under Robolectric (README): the logo and banners it was given.
        System.out.println("logo: " + ((StoresListgetset) welcome.getIntent().getSerializableExtra("store")).getMobile_logo());
        System.out.println("banners: " + welcome.getSharedPreferences("GoShoppie", 0).getString("mobileBanners", ""));
        welcome.findViewById(R.id.orderOnlineButton).performClick();
        LoginOrSignupScreen signIn = Flow.next(welcome, LoginOrSignupScreen.class);
        show("sign-in", signIn);
        signIn.findViewById(R.id.skip_browseTxtId).performClick();
        StoreLandingScreen landing = Flow.next(signIn, StoreLandingScreen.class);
        Flow.waitFor(() -> Flow.texts(landing).contains(google.android.goshoppilibrary.util.ApplicationHolder.selectedStoreName));
        show("store landing", landing);
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("=== " + name + " (" + activity.getClass().getSimpleName() + ")");
        System.out.println(Flow.texts(activity));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name.replace(' ', '-') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot: " + file + ")");
    }
}
