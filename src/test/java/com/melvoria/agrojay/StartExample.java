/*
 * Walks the start of the app once, as a person would, and prints each screen it reaches. It
 * resolves the launcher activity from the package manager and opens it with the launch intent.
 * From there it follows each newly started screen, choosing English and tapping past the intro.
 * For each screen it prints the class name and the texts of its visible views, found by walking
 * down from the decor view.
 */
package com.melvoria.agrojay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, as an example (README): opens the launcher activity that the manifest names, against
 * the stand-in server, and prints each screen that it reaches with its visible texts, choosing a
 * language and going on where a person would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends AppTest {

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Passing the launch intent opens the first screen with the same intent the launcher would
        // send.
        Activity screen = open(launcherClass(launch), launch);
        print(screen);
        screen = next(screen);
        print(screen);
        click(screen, R.id.llEnglish);
        click(screen, R.id.btnSubmit);
        screen = next(screen);
        print(screen);
        click(screen, R.id.btnIntroNext);
        screen = next(screen);
        print(screen);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent launch) {
        try {
            // An intent's component class name becomes the activity class. A class that cannot be
            // found turns into an IllegalStateException, so the example stops at once.
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity next(Activity from) {
        // Peeking polls without taking the intent, and getNextStartedActivity then removes it so
        // it is followed only once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(launcherClass(next), next);
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped with all its children, so hidden layouts print
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped so the printout lists only texts a person would see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
