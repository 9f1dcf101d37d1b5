/*
 * Checks the first start: the splash screen must hand over to language selection exactly once,
 * with a network and with none. The language screen must refuse to go on until a language is
 * chosen and must then save the choice.
 */
package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.melvoria.IntroActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstStartGoesFromSplashToLanguageAndOnToIntro() {
        SplashActivity splash = open(SplashActivity.class);
        LanguageSelectionActivity language = follow(splash, LanguageSelectionActivity.class);
        settle();
        // settle lets pending replies arrive first, so a second start from the splash would be
        // caught here.
        assertNull("the version's reply opens no second screen", shadowOf(splash).getNextStartedActivity());

        click(language, R.id.btnSubmit);
        // Submitting before any language is chosen shows the Please_select_your_language toast.
        assertEquals(language.getString(R.string.Please_select_your_language), lastToast());

        click(language, R.id.llHindi);
        click(language, R.id.btnSubmit);
        follow(language, IntroActivity.class);
        SharedPreferenceManager preferences = new SharedPreferenceManager(language);
        // Hindi is saved as LANGUAGE_ID 2 with the locale code hi.
        assertEquals("2", preferences.getString("LANGUAGE_ID"));
        assertEquals("hi", preferences.getString("LANGUAGE"));
    }

    @Test
    public void anOfflineFirstStartOpensTheLanguageScreenOnce() {
        // With no active network info the splash sees no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class);
        settle();
        follow(splash, LanguageSelectionActivity.class);
        // The language screen still opens, and the splash starts nothing after it.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
