/*
 * Lets the user pick one of three languages (Marathi, Hindi, English) and then sends them on to
 * the next screen. On creation it reads the stored mobile number, language name and language id
 * from SharedPreferenceManager and highlights the saved choice. Each row's click handler restyles
 * all three rows, writes a locale code, a numeric id and an uppercase display name to storage, and
 * applies the locale through changeLocale. The submit button reads the id again and opens
 * DashboardActivity if a mobile number is stored, otherwise IntroActivity. Every storage access in
 * this class sits between a connectDB and a closeDB call.
 */
package com.melvoria.agrojay.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melvoria.IntroActivity;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.Locale;

/**
 * All screen state lives in instance fields that onCreate fills; the anonymous click listeners
 * read and restyle those same views.
 */
public class LanguageActivity extends AppCompatActivity {
    Context context;
    /**
     * Read once in onCreate and never refreshed, so the submit branch depends on whether a number
     * was stored before this screen opened.
     */
    String stringUserMobile = "";
    LinearLayout llMarathi, llEnglish, llHindi;
    TextView tvMarathi, tvMarathiLangUage, tvEnglish, tvEnglshLang, tvHindi, tvHindiLang;
    RelativeLayout rlMarathi, rlEnglish, rlHindi;
    Button btnSubmit;
    /**
     * Static, so the last locale built by changeLocale is shared by every instance of this
     * activity.
     */
    private static Locale myLocale;
    /**
     * Holds the uppercase language name stored under key "11", which is what drives the initial
     * highlight.
     */
    String stringLANGUAGE = "";
    /**
     * Set by each row's click handler just before it is written to storage and passed to
     * changeLocale.
     */
    String LANGUAGE;
    /**
     * Loaded in onCreate; the submit handler declares its own local of the same name and reads
     * storage again instead of using this field.
     */
    String LanguageId = "";
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 23 and above the theme-aware getColor overload is used; on API 21 and 22 the
        // older overload is used; below API 21 the status bar colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The window is already available here, so colouring the status bar before super.onCreate
        // is safe.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_language);
        context = LanguageActivity.this;
        sharedPreferenceManager = new SharedPreferenceManager(context);

        llMarathi = (LinearLayout) findViewById(R.id.llMarathi);
        llHindi = (LinearLayout) findViewById(R.id.llHindi);
        llEnglish = (LinearLayout) findViewById(R.id.llEnglish);

        tvMarathi = (TextView) findViewById(R.id.tvMarathi);
        tvMarathiLangUage = (TextView) findViewById(R.id.tvMarathilang);

        tvHindi = (TextView) findViewById(R.id.tvHindi);
        tvHindiLang = (TextView) findViewById(R.id.tvHindilang);

        tvEnglish = (TextView) findViewById(R.id.tvEnglish);
        tvEnglshLang = (TextView) findViewById(R.id.tvEnglishlang);

        rlMarathi = (RelativeLayout) findViewById(R.id.rlMarathi);
        rlHindi = (RelativeLayout) findViewById(R.id.rlHindi);
        rlEnglish = (RelativeLayout) findViewById(R.id.rlEnglish);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        // Loads the saved state in one connect/close pair: mobile number, language name under key
        // "11", and language id.
        sharedPreferenceManager.connectDB();
        stringUserMobile = sharedPreferenceManager.getString("MOBILE_NUMBER");
        stringLANGUAGE = sharedPreferenceManager.getString("11");
        LanguageId = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        // A null name skips all restyling, and so does any value other than ENGLISH, MARATHI or
        // HINDI, so the layout's own styling is shown. Case is ignored, so a stored "english" also
        // matches.
        if (stringLANGUAGE != null) {
            // Each branch sets all three rows, not just the selected one: the chosen row gets its
            // accent drawables and colour, and the other two get the gray rectangle, gray circle
            // and gray text.
            if (stringLANGUAGE.equalsIgnoreCase("ENGLISH")) {
                llMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvMarathiLangUage.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

                llHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

                llEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icbluerect));
                rlEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icbluecircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langbluetextcolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context, R.color.langbluetextcolor));
            } else if (stringLANGUAGE.equalsIgnoreCase("MARATHI")) {
                llMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_yellow_rectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_yellowcircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.newaccentcolor));
                tvMarathiLangUage.setTextColor(ContextCompat.getColor(context, R.color.newaccentcolor));

                llHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

                llEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

            } else if (stringLANGUAGE.equalsIgnoreCase("HINDI")) {
                llMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvMarathiLangUage.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

                llHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgreenrect));
                rlHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgreencircle));
                tvHindi.setTextColor(ContextCompat.getColor(context, R.color.greencolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.greencolor));

                llEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
            }
        }

        // Highlights Marathi in yellow and grays the other rows, then saves the selection.
        // Restyling all three rows is what clears whatever row was highlighted before.
        llMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_yellow_rectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_yellowcircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.newaccentcolor));
                tvMarathiLangUage.setTextColor(ContextCompat.getColor(context, R.color.newaccentcolor));

                llHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

                llEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));


                // Stores the locale code together with id "3" and name "MARATHI", so a later
                // onCreate highlights Marathi through the "11" key. The code is then applied to
                // resources.
                LANGUAGE = "en";
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", LANGUAGE);
                sharedPreferenceManager.setString("LANGUAGE_ID", "3");
                sharedPreferenceManager.setString("11", "MARATHI");
                sharedPreferenceManager.closeDB();

                changeLocale(LANGUAGE);
            }
        });

        // Same pattern as the Marathi handler, using green drawables for the Hindi row.
        llHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvMarathiLangUage.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

                llHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgreenrect));
                rlHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgreencircle));
                tvHindi.setTextColor(ContextCompat.getColor(context, R.color.greencolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.greencolor));

                llEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));

                rlEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

                // Saved along with id "2" and name "HINDI", then applied through changeLocale.
                LANGUAGE = "hi";

                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", LANGUAGE);
                sharedPreferenceManager.setString("LANGUAGE_ID", "2");
                sharedPreferenceManager.setString("11", "HINDI");
                sharedPreferenceManager.closeDB();
                changeLocale(LANGUAGE);

            }
        });

        // Same pattern, using blue drawables for the English row.
        llEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvMarathiLangUage.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

                llHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));

                llEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icbluerect));
                rlEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icbluecircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langbluetextcolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context, R.color.langbluetextcolor));

                // Saved along with id "1" and name "ENGLISH", then applied through changeLocale.
                LANGUAGE = "mr";

                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", LANGUAGE);
                sharedPreferenceManager.setString("LANGUAGE_ID", "1");
                sharedPreferenceManager.setString("11", "ENGLISH");
                sharedPreferenceManager.closeDB();
                changeLocale(LANGUAGE);
            }
        });


        // Moves on only when a language id is stored. Tapping any row before this writes one, and
        // so does an earlier session.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sharedPreferenceManager.connectDB();
                // Read fresh because the row handlers write LANGUAGE_ID after onCreate has already
                // loaded the field.
                String LanguageId = sharedPreferenceManager.getString("LANGUAGE_ID");
                sharedPreferenceManager.closeDB();

                // Treats null, the empty string and the literal text "null" as no selection.
                if (LanguageId != null && !LanguageId.equals("") && !LanguageId.equals("null") && !LanguageId.equals(null)) {
                    // A stored non-empty mobile number sends the user to the dashboard; otherwise
                    // they go to the intro screen. The same id is written back in both branches.
                    if (stringUserMobile != null && !stringUserMobile.equals("")) {
                        Intent mainIntent = new Intent(context, DashboardActivity.class);
                        // CLEAR_TOP removes activities above the target if it is already in the
                        // task, and finish() then drops this screen so Back does not return to it.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("LANGUAGE_ID", LanguageId);
                        sharedPreferenceManager.closeDB();
                        startActivity(mainIntent);
                        finish();
                    } else {
                        Intent mainIntent = new Intent(context, IntroActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("LANGUAGE_ID", LanguageId);
                        sharedPreferenceManager.closeDB();
                        startActivity(mainIntent);
                        finish();
                    }
                } else {
                    // The message is read from resources at tap time, so it uses whatever locale
                    // changeLocale last applied.
                    Toast.makeText(context, getResources().getString(R.string.Please_select_your_language), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Switches the app's resources to the given language code. The activity is not recreated, so
     * views that are already inflated keep their current text, while strings loaded later use the
     * new locale.
     */
    public void changeLocale(String lang) {

        // An empty code is ignored. A null code is not accepted, because calling equalsIgnoreCase
        // on it throws a NullPointerException.
        if (lang.equalsIgnoreCase("")) {
            return;
        }

        myLocale = new Locale(lang);
        // Locale.setDefault changes the default locale for the whole process, so locale-sensitive
        // formatting elsewhere in the app follows this choice.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Updates the base context's resources with the new locale, using the current display
        // metrics.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    @Override
    public void onBackPressed() {
        // Keeps the default Back behaviour, which finishes this screen without checking whether a
        // language was chosen.
        super.onBackPressed();
    }
}
