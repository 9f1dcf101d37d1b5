/*
 * Contact screen with a chat message through the package com.whatsapp, email, a map location, a
 * website and a phone call, plus a back button. onCreate colours the status bar, inflates the
 * layout and lets ButterKnife bind the back icon to onViewClicked. It then assigns the card fields
 * in initialization before clickListener attaches handlers to them. Most targets are read from
 * string resources at tap time. The call card dials only after CALL_PHONE is granted and the user
 * confirms in a dialog.
 */
package com.melvoria.agrojay.dashboard.navigation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvoria.agrojay.R;

public class ContactUsActivity extends AppCompatActivity {
    AppCompatImageView img_whatsappchat;
    ActionBar actionBar;
    CardView cardViewMobileNo, cardViewEmail, cardViewAddress, cardViewWebsite;

    /**
     * Wraps the current action bar title in a SpannableString with one ForegroundColorSpan from
     * index 0 to its length, then sets it back. The colour argument is a packed ARGB int, not a
     * resource id.
     */
    private void setActionbarTextColor(ActionBar actionBar, int redcolor) {
        String title = actionBar.getTitle().toString(); // get the title
        Spannable spannable = new SpannableString(title);
        spannable.setSpan(new ForegroundColorSpan(redcolor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. From API 23 the theme-aware getColor overload is used, and
        // API 21 and 22 use the single-argument one. Below 21 setStatusBarColor does not exist, so
        // the bar keeps its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must follow setContentView, because the generated binding looks up R.id.ivBack in the
        // decor view and throws if it is absent.
        ButterKnife.bind(this);
        // Assigns the card and image fields; clickListener dereferences them next, so this order
        // is required.
        initialization();
        clickListener();
    }


    private void clickListener() {
        img_whatsappchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = getResources().getString(R.string.namskar);

                // The check runs on every tap, so installing or removing the app while this screen
                // is open takes effect at once.
                if (whatsappInstalledOrNot("com.whatsapp")) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                    String url = "whatsapp://send?text=" + message + "&phone=910000000000";
                    whatsappIntent.setData(Uri.parse(url));
                    startActivity(whatsappIntent);
                } else {
                    Toast.makeText(ContactUsActivity.this, getResources().getString(R.string.txt_whatsappNotinstal), Toast.LENGTH_LONG).show();
                }
            }

            // Declared inside the anonymous listener, so only this handler can call it.
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that case maps to false.
            private boolean whatsappInstalledOrNot(String url) {
                PackageManager pm = getPackageManager();
                boolean installed = false;
                try {
                    pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                return installed;
            }
        });

        cardViewEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto: URI. The empty EXTRA_SUBJECT leaves the subject
                // line blank in the composer.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.txt_contact_us_email_id)});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.setData(Uri.parse("mailto:" + getResources().getString(R.string.txt_contact_us_email_id))); // only email apps should handle this
                startActivity(email);
            }
        });

        cardViewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens whatever URI the CONTACT_US_ADDRESS_MAP_URL string holds, so which app
                // handles it depends on that URI's scheme.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.CONTACT_US_ADDRESS_MAP_URL)));
                startActivity(i);
            }
        });

        cardViewWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Url = getResources().getString(R.string.txt_contact_us_website);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(Url));
                startActivity(i);
            }
        });

        cardViewMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without CALL_PHONE, a tap only shows the permission request and returns. The
                // user has to tap again after granting it to reach the confirmation dialog.
                if (!doesUserHaveCallPermission()) {

                    verifyCallPermissions(ContactUsActivity.this);
                } else {

                    //build the alert dialog
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ContactUsActivity.this);
                    //set the message for the alert dialog
                    dialogBuilder.setMessage(getResources().getString(R.string.CALL_ALERT_MESSAGE));
                    // Dialing happens only from the positive button.
                    dialogBuilder.setPositiveButton("होय", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // ACTION_CALL places the call directly, with no dialer screen, and
                            // needs CALL_PHONE. If the permission is withdrawn between the check
                            // and this tap, the SecurityException is caught and only a stack trace
                            // is printed.
                            try {
                                String call = getResources().getString(R.string.txt_contact_us_mobile_no);
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + call));
                                startActivity(intent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }

                    });
                    // The empty handler still closes the dialog, because AlertDialog dismisses
                    // itself after any button click.
                    dialogBuilder.setNegativeButton("नाही", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            //closes the dialog
                        }

                    });
                    //create the alert dialog
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Checked on each tap, so a grant made later in system settings is picked up without
     * restarting the screen.
     */
    private boolean doesUserHaveCallPermission() {

        return checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests CALL_PHONE, the permission ACTION_CALL needs, with request code 2. This class does not
     * override onRequestPermissionsResult, so nothing happens here when the user answers.
     */
    private static void verifyCallPermissions(Activity activity) {
        // Check if we have the permission
        int permission = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    2
            );
        }
    }

    /**
     * If any of these ids is missing from activity_contact_us, its field stays null and
     * clickListener throws when it sets that listener.
     */
    private void initialization() {
        cardViewMobileNo = findViewById(R.id.cvContactUsMobileNo);
        cardViewEmail = findViewById(R.id.cvContactUsEmail);
        cardViewWebsite = findViewById(R.id.cvContactUsWebsite);
        img_whatsappchat = findViewById(R.id.img_whatsappchat);
        cardViewAddress = findViewById(R.id.cvContactUsAddress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the action bar home/up button through onBackPressed, so both ways out of the
        // screen share one path.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Both the up button and the ivBack image end up here, so any change to how the screen is
        // left belongs in this method.
        super.onBackPressed();
        finish();
    }

    /**
     * Bound to ivBack by ContactUsActivity_ViewBinding, which wraps this call in a debouncing
     * click listener.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }
}
