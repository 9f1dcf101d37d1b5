/*
 * Shows three language rows and a Submit button. Tapping a row highlights it and greys the other
 * two, saves a language code, a numeric id and a label through SharedPreferenceManager, and
 * switches the app's locale at once through changeLocale. Submit reads the stored id back and
 * stays on this screen until one exists. Otherwise it opens IntroActivity or DashboardActivity,
 * depending on the mobile number read during onCreate, and finishes. Every read or write through
 * the manager is wrapped in a connectDB/closeDB pair.
 */
package com.melvoria.agrojay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melvoria.IntroActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.util.Locale;

public class LanguageSelectionActivity extends AppCompatActivity {

    LinearLayout llMarathi, llHindi, llEnglish;
    TextView tvMarathi, tvMarathiLangUage, tvHindi, tvHindiLang, tvEnglish, tvEnglshLang;
    RelativeLayout rlMarathi, rlHindi, rlEnglish;
    Button btnSubmit;
    String LANGUAGE;
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    String stringUserMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is tinted before super.onCreate. API 23 and up use the theme-aware
        // getColor overload, API 21–22 use the older single-argument one, and older devices keep
        // the default colour because setStatusBarColor only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary,getTheme()));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);

        // The row listeners use this stored activity context for every ContextCompat drawable and
        // colour lookup.
        context = LanguageSelectionActivity.this;
        sharedPreferenceManager = new SharedPreferenceManager(LanguageSelectionActivity.this);

        llMarathi = (LinearLayout)findViewById(R.id.llMarathi);
        llHindi = (LinearLayout)findViewById(R.id.llHindi);
        llEnglish = (LinearLayout)findViewById(R.id.llEnglish);

        tvMarathi = (TextView)findViewById(R.id.tvMarathi);
        tvMarathiLangUage = (TextView)findViewById(R.id.tvMarathilang);
        tvHindi = (TextView)findViewById(R.id.tvHindi);
        tvHindiLang = (TextView)findViewById(R.id.tvHindilang);
        tvEnglish = (TextView)findViewById(R.id.tvEnglish);
        tvEnglshLang = (TextView)findViewById(R.id.tvEnglishlang);

        rlMarathi = (RelativeLayout)findViewById(R.id.rlMarathi);
        rlHindi = (RelativeLayout)findViewById(R.id.rlHindi);
        rlEnglish = (RelativeLayout)findViewById(R.id.rlEnglish);

        btnSubmit = (Button)findViewById(R.id.btnSubmit);

        // The mobile number is read only once here, so a number saved while this screen stays open
        // does not change where Submit goes.
        sharedPreferenceManager.connectDB();
        stringUserMobile = sharedPreferenceManager.getString("MOBILE_NUMBER");
        sharedPreferenceManager.closeDB();


        // All three row listeners follow the same pattern: the tapped row gets its own coloured
        // rectangle, circle and text colour, and the other two get the grey set, so only one row
        // looks selected after any tap.
        llMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMarathi.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_yellow_rectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_yellowcircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context,R.color.newaccentcolor));
                tvMarathiLangUage.setTextColor(ContextCompat.getColor(context,R.color.newaccentcolor));

                llHindi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgrayrectangle));
                rlHindi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgraycircle));
                tvHindi.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));

                llEnglish.setBackground(ContextCompat.getDrawable(context,R.drawable.icgrayrectangle));
                rlEnglish.setBackground(ContextCompat.getDrawable(context,R.drawable.icgraycircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));

                LANGUAGE = "en";
                // The choice is saved as soon as a row is tapped, before Submit, so it is kept
                // even if the user leaves this screen without pressing Submit.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE",LANGUAGE);
                sharedPreferenceManager.setString("LANGUAGE_ID","3");
                sharedPreferenceManager.setString("11","MARATHI");
                sharedPreferenceManager.closeDB();
                // Applying the locale right after saving makes later resource lookups, such as the
                // Submit toast, use the new language; views already inflated on this screen keep
                // their current text.
                changeLocale(LANGUAGE);
            }
        });

        // Same highlight-and-save sequence as the first row, with this row shown in the green
        // drawables and colour.
        llHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMarathi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgrayrectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgraycircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));
                tvMarathiLangUage.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));

                llHindi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgreenrect));
                rlHindi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgreencircle));
                tvHindi.setTextColor(ContextCompat.getColor(context,R.color.greencolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context,R.color.greencolor));

                llEnglish.setBackground(ContextCompat.getDrawable(context,R.drawable.icgrayrectangle));
                rlEnglish.setBackground(ContextCompat.getDrawable(context,R.drawable.icgraycircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));

                LANGUAGE = "hi";
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE",LANGUAGE);
                sharedPreferenceManager.setString("LANGUAGE_ID","2");
                sharedPreferenceManager.setString("11","HINDI");
                sharedPreferenceManager.closeDB();
                changeLocale(LANGUAGE);
            }
        });


        // Same highlight-and-save sequence as the other rows, with this row shown in the blue
        // drawables and colour.
        llEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMarathi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgrayrectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgraycircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));
                tvMarathiLangUage.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));

                llHindi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgrayrectangle));
                rlHindi.setBackground(ContextCompat.getDrawable(context,R.drawable.icgraycircle));
                tvHindi.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor));

                llEnglish.setBackground(ContextCompat.getDrawable(context,R.drawable.icbluerect));
                rlEnglish.setBackground(ContextCompat.getDrawable(context,R.drawable.icbluecircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context,R.color.langbluetextcolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context,R.color.langbluetextcolor));

                LANGUAGE = "mr";
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE",LANGUAGE);
                sharedPreferenceManager.setString("LANGUAGE_ID","1");
                sharedPreferenceManager.setString("11","ENGLISH");
                sharedPreferenceManager.closeDB();
                changeLocale(LANGUAGE);
            }
        });


        // Submit trusts only the persisted LANGUAGE_ID, not the in-memory LANGUAGE field, so an id
        // saved in an earlier session also counts as a selection.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferenceManager.connectDB();
                String language_id = sharedPreferenceManager.getString("LANGUAGE_ID");
                sharedPreferenceManager.closeDB();

                // Null, empty and the literal text "null" all count as no selection, so a
                // stringified null in storage does not let the user through.
                if (language_id == null || language_id.equals("") || language_id.equals("null")){
                    Toast.makeText(LanguageSelectionActivity.this, getResources().getString(R.string.Please_select_your_language), Toast.LENGTH_SHORT).show();
                }else {
                    // Users with a stored mobile number go straight to the dashboard
                    if (stringUserMobile == null || stringUserMobile.equals("")){
                        // The id just read is written back unchanged before leaving, and finish
                        // removes this screen from the back stack so Back does not return to it.
                        Intent intent = new Intent(context, IntroActivity.class);
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("LANGUAGE_ID",language_id);
                        sharedPreferenceManager.closeDB();
                        startActivity(intent);
                        finish();
                    }else {
                        // Same write-back-and-finish sequence as the intro branch, only the
                        // destination differs.
                        Intent intent = new Intent(context, DashboardActivity.class);
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("LANGUAGE_ID",language_id);
                        sharedPreferenceManager.closeDB();
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

    }

    /**
     * Static, so the most recently applied locale is shared by every instance of this activity.
     */
    private static Locale myLocale;
    public void changeLocale(String lang) {

        // An empty code returns without touching the locale, but a null code throws a
        // NullPointerException at equalsIgnoreCase.
        if (lang.equalsIgnoreCase(""))
            return;
        // Builds a language-only locale with no country, for example "hi" alone.
        myLocale = new Locale(lang);

        // Also changes the JVM-wide default locale, which affects Locale-dependent formatting
        // anywhere in the process.
        Locale.setDefault(myLocale);
        // The new Configuration carries only the chosen locale; it is applied to the base
        // context's resources, so later string lookups resolve in that language.
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
