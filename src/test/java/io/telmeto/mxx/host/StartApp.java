package io.telmeto.mxx.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.ui.group.welcome.WelcomeActivity;

/**
 * Starts the app as its users run it here: the stand-in backend, then the app from its manifest
 * (the Application, then the launcher activity), lets the welcome screen's 4 s pass, and prints
 * the screen then shown with its visible texts. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("backend: " + Backend.get().baseUrl());
        Host.startServices();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print(welcome);
        Host.waitUntil(welcome::isFinishing, 10000);
        System.out.println("global config from the backend: " + (AppApplication.mGlobalConfig != null));
        Activity next = Host.startNext();
        if (next != null) {
            print(next);
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        for (String text : Host.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
