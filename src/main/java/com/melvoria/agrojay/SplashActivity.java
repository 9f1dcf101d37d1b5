/*
 * Runs the launch screen. It reads saved session values and, when online, starts a banner fetch;
 * when the local district or taluka table is empty, it also downloads that table. It then asks the
 * server for version and account data and routes to the next screen. Most routes use one decision
 * chain: no saved mobile number leads to the intro, an incomplete district or taluka to the
 * address form, an unseen intro to the intro, a plot status of "No" to plot registration, a user
 * status of "No" to a re-login dialog, and anything else to the dashboard. A server version that
 * differs from this build first shows an update dialog whose close and skip buttons resume the
 * same chain, while offline routing looks only at the stored user id and language.
 */
package com.melvoria.agrojay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melvoria.IntroActivity;
import com.melvoria.agrojay.adapter.CardPagerAdapter;
import com.melvoria.agrojay.adapter.ConsultantListNewRecyclerAdapter;
import com.melvoria.agrojay.adapter.MyPlotAdapter;
import com.melvoria.agrojay.bean.Banner;
import com.melvoria.agrojay.bean.BannerModel;
import com.melvoria.agrojay.bean.CropStage;
import com.melvoria.agrojay.bean.CropStages;
import com.melvoria.agrojay.bean.District;
import com.melvoria.agrojay.bean.Name;
import com.melvoria.agrojay.bean.SimDistrict;
import com.melvoria.agrojay.bean.SimTaluka;
import com.melvoria.agrojay.bean.Taluka;
import com.melvoria.agrojay.constant.AppVersion;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.dao.DataSourceCropstages;
import com.melvoria.agrojay.dao.DataSourceDistrict;
import com.melvoria.agrojay.dao.DataSourceTaluka;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.FillAddress;
import com.melvoria.agrojay.dashboard.HomeFragment;
import com.melvoria.agrojay.dashboard.plot.PlotregistrationPrimaryActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.DataSourceBanner;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.login.LoginActivity;
import com.melvoria.agrojay.retrofit.RetroClient;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields here are shared between onCreate and the asynchronous callbacks. USER_STATUS is filled
 * only by a successful version reply, so a route taken without that reply sees its empty default
 * and never opens the re-login dialog.
 */
public class SplashActivity extends AppCompatActivity {
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Created while the activity object is built, so it posts to that thread's looper. It runs the
     * two slow-network runnables defined near the end of the class.
     */
    public Handler mHandler = new Handler();
    /**
     * Plot registration status; "No" sends the user to plot registration. The version reply fills
     * it, and the retry path fills it from the stored PLOTREGISTRATION_STATUS key instead.
     */
    String PlotRegsterStatus;
    /**
     * Notice made visible by either mUpdateTimeTask or mUpdateTimeTaskk; nothing in this class
     * hides it again.
     */
    RelativeLayout rl_internet_slowMessage;
    AppCompatButton buttonretry;
    private Dialog dialog;
    public CardView cv_Nointernet;
    CardPagerAdapter bannerAdapter;
    AppCompatImageView imageViewMarathi, imageViewHindi, imageViewEnglish,spash_image;
    ArrayList<BannerModel> arrayListBannersModel = new ArrayList<BannerModel>();
    List<Banner.DATA> arrayListBanner = new ArrayList<>();
    ArrayList<AppVersion.DATA> arrayListVersion = new ArrayList<AppVersion.DATA>();
    /**
     * USER_STATUS starts empty and changes only when the version reply carries a value. stringCode
     * and stringMsg are overwritten by the district and taluka replies, whichever arrives last.
     */
    String stringCode, stringMsg, USER_STATUS = "";
    List<District.DATA> districts = new ArrayList<>();
    List<CropStages.DATA> CropStages = new ArrayList<>();
    List<Taluka.DATA> talukas = new ArrayList<>();
    AppCompatTextView tv_Version;
    private ArrayList<SimDistrict> arrayListDistrict = new ArrayList<>();
    private ArrayList<CropStage> arrayCropStage = new ArrayList<>();
    private ArrayList<SimTaluka> arrayListTaluka = new ArrayList<>();
    /**
     * Reloaded from preferences right before each address check. The text "null" counts as
     * missing, as does an empty district id.
     */
    String DistrictId = "", TalukaId = "";
    private List<CropStages.DATA> arrayListCropStages = new ArrayList<CropStages.DATA>();
    int Type = 1;
    /**
     * Alternates between "0" and "1" across retry taps; onCreate replaces an empty or "null"
     * stored value with "0" so the retry handler can compare it.
     */
    String TryAgainFlag = "0";
    String UserId = "0", LANGUAGE = "", Intro_screen;
    /**
     * Passed through Integer.parseInt for the version call, which is why onCreate replaces an
     * empty or "null" stored value with "1" before that call.
     */
    String LANGUAGE_ID="1";


    /**
     * Set to "First" and stored under the isFirst key once a banner reply with code "0" arrives.
     */
    String ISLOAD="";
    AppCompatButton buttonInternetOk;
    /**
     * Static, so it outlives this activity instance; onCreate appends to it without clearing it
     * first.
     */
    public static ArrayList<Name> names = new ArrayList<>();

    /**
     * Raw fields of the latest banner reply, kept as strings; DATA is stored here as text and
     * parsed separately as an array.
     */
    String stringResponseCode="", isFirst="", stringResponseMsg="",stringId="",stringData="";




    /**
     * Sets the status bar colour before super.onCreate, loads stored values in one preference
     * session, and resets static flags other screens read. It then starts the network requests and
     * wires the retry button. The final route comes from getAppVersion or from the language block
     * at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Resources.getColor overload that takes a theme exists from API 23; API 21 and 22 use
        // the older one-argument form, and below 21 the status bar colour is left unchanged
        // because setStatusBarColor does not exist there.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,this.getTheme()));
        }else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        rl_internet_slowMessage = (RelativeLayout) findViewById(R.id.rl_internet_slowMessage);
        buttonretry = findViewById(R.id.bt_retry);
        tv_Version = findViewById(R.id.tv_Version);
        // Every stored value this method needs is read inside one connectDB/closeDB pair; the
        // stored ISLOAD key is also removed here.
        sharedPreferenceManager.connectDB();
        Intro_screen = sharedPreferenceManager.getString("INTRO_INFO");
        UserId = sharedPreferenceManager.getString("USER_ID");
        LANGUAGE = sharedPreferenceManager.getString("LANGUAGE");
        TryAgainFlag = sharedPreferenceManager.getString("TryAgainFlag");
        LANGUAGE_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.remove("ISLOAD");
        sharedPreferenceManager.closeDB();

        // The banner request is only queued here. Its reply is delivered later and rewrites the
        // local banner table and the isFirst key.
        webserviceOffers();
        HomeFragment.ISQUESTIONLOAD = true;

        // The banner reply cannot be delivered before onCreate returns, so removing isFirst now
        // means it holds "First" after this launch only if this launch's banner reply succeeds.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.remove("isFirst");
            sharedPreferenceManager.closeDB();
        }

        // Normalises the retry flag so the handler below sees either "0" or a value set by an
        // earlier tap; empty or "null" both become "0".
        if(TryAgainFlag.equals("") || TryAgainFlag.equals("null") || TryAgainFlag.equals(null)){
            TryAgainFlag="0";
        }

        // Any missing language id becomes "1", so the parseInt in the getAppVersion call gets a
        // number even on a first launch.
        if (LANGUAGE_ID == null || LANGUAGE_ID.equals("") || LANGUAGE_ID.equals("null") || LANGUAGE_ID.equals(null)) {
            LANGUAGE_ID="1";
        }

        String versionName = null;
        try {
            // Shows "Version" plus the installed versionName; if the package lookup fails, the
            // label keeps its layout text and the stack trace is printed.
            versionName = SplashActivity.this.getPackageManager().getPackageInfo(SplashActivity.this.getPackageName(), 0).versionName;
            tv_Version.setText("Version " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Clears per-launch state: the version list this activity fills, the consultant update
        // flag in MyPlotAdapter, the static blog list in HomeFragment, and, a few lines below, the
        // selected consultant id.
        arrayListVersion = new ArrayList<>();
        MyPlotAdapter.updateConsultantFlag=0;
        HomeFragment.listitemsBlogs.clear();

        // Stores the wlan0 hardware address, or an empty string when getMacAddr cannot read one.
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("MAC_ADDRESS",getMacAddr());
        sharedPreferenceManager.closeDB();

        // Appends six fixed Name entries to the static list. Because the list is not cleared here,
        // each new SplashActivity in the same process adds another six.
        Name name = new Name("Kiran Rao Patil");
        names.add(name);

        Name name1 = new Name("Anil Joshi");
        names.add(name1);

        Name name2 = new Name("Suresh Kale");
        names.add(name2);

        Name name3 = new Name("Vijay Pawar");
        names.add(name3);

        Name name4 = new Name("Ramesh Bhosale");
        names.add(name4);

        Name name5 = new Name("Ajay Kulkarni");
        names.add(name5);

        ConsultantListNewRecyclerAdapter.stringConsultantId ="";

        // The first tap (flag "0") stores "1" and restarts this activity for a fresh attempt. A
        // tap on the restarted screen reads "1", stores "0" and routes from stored data without
        // waiting for the server.
        buttonretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TryAgainFlag.equals("0")) {
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("TryAgainFlag", "1");
                    sharedPreferenceManager.closeDB();
                    // Starting a new SplashActivity and finishing this one reruns onCreate from
                    // the top, including a new version request.
                    startActivity(new Intent(SplashActivity.this, SplashActivity.class));
                    finish();
                } else {
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("TryAgainFlag", "0");
                    sharedPreferenceManager.closeDB();
                    sharedPreferenceManager.connectDB();
                    // Routing from this tap needs a saved mobile number; without one, the tap only
                    // resets the flag and the screen stays.
                    if (!sharedPreferenceManager.getString("MOBILE_NUMBER").isEmpty()) {
                        sharedPreferenceManager.connectDB();
                        DistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
                        TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
                        PlotRegsterStatus = sharedPreferenceManager.getString("PLOTREGISTRATION_STATUS");
                        sharedPreferenceManager.closeDB();

                        // && binds tighter than ||, so the address counts as missing when the
                        // district is empty, when the taluka is "null", or when the district is
                        // "null" and the taluka is empty. Example: district "12" with taluka
                        // "null" goes to FillAddress, while district "null" with taluka "7" does
                        // not.
                        if (DistrictId.equals("") || (DistrictId.equals("null") && TalukaId.equals(""))
                                || TalukaId.equals("null")) {

                            startActivity(new Intent(SplashActivity.this, FillAddress.class));
                            finish();
                        } else {


                            // When the intro flag is empty, this branch takes no route, so the
                            // screen stays until another tap or the version reply.
                            if (!Intro_screen.equals("")) {

                                // PlotRegsterStatus was just read from preferences, so this check
                                // uses the value a previous version reply stored.
                                if (PlotRegsterStatus.equals("No")) {
                                    // The static FillAddress.FilladdressFlag is set to 1 before
                                    // plot registration and to 0 before the dashboard, on every
                                    // route in this class that reaches those screens.
                                    FillAddress.FilladdressFlag=1;
                                    startActivity(new Intent(SplashActivity.this, PlotregistrationPrimaryActivity.class));
                                    finish();

                                } else {
                                    // USER_STATUS is still empty unless this launch's version
                                    // reply has already arrived, so usually the dashboard branch
                                    // is taken.
                                    if (USER_STATUS.equals("No")){
                                        AlertdialogAllreadyLogin();
                                    }else{
                                        FillAddress.FilladdressFlag=0;
                                        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                    // Closes the session opened before the mobile-number check; the inner
                    // connectDB/closeDB pair runs inside it.
                    sharedPreferenceManager.closeDB();
                }
            }
        });

        // Counts rows in the local district and taluka tables. Only an empty table triggers a
        // download, so tables that already have rows are not refreshed at launch.
        DataSourceDistrict sourceDistrict = DataSourceDistrict.getInstance(this);
        sourceDistrict.open();
        int countDistrict = sourceDistrict.getCount();
        sourceDistrict.close();

        DataSourceTaluka sourceTaluka = DataSourceTaluka.getInstance(this);
        sourceTaluka.open();
        int countTaluka = sourceTaluka.getCount();
        sourceTaluka.close();

        // getDistrict and getTaluka each check the connection again and do nothing offline, so an
        // empty table stays empty until a later online launch.
        if (countDistrict <= 0) {
            getDistrict();
        }

        if (countTaluka <= 0) {
            getTaluka();
        }

        // Online, this queues the version request and schedules the slow-network notice; offline,
        // it routes at once from the stored user id and language and shows a toast.
        getAppVersion(Integer.parseInt(LANGUAGE_ID));

        // With no stored user, the route is language selection. When a language is already saved,
        // the move is delayed 350 ms instead of made at once, and is not made if the version's
        // reply has routed first. Offline, getAppVersion has already routed from local state.
        if (UserId.isEmpty() && ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            if (LANGUAGE == null || LANGUAGE.equals("") || LANGUAGE.equals("null") || LANGUAGE.equals(null)) {
                startActivity(new Intent(SplashActivity.this, LanguageSelectionActivity.class));
                finish();
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        startActivity(new Intent(SplashActivity.this, LanguageSelectionActivity.class));
                        finish();
                    }
                }, 350);
            }
        }


    }



    /**
     * Non-cancelable language dialog. Tapping a row shows only that row's check image and stores a
     * LANGUAGE code with its LANGUAGE_ID right away, so the Ok button reads the choice back from
     * preferences rather than from a field.
     */
    private void AlertdialogForlanguageSelection() {
        final Dialog dialog = new Dialog(SplashActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.language_selection_alertdilaog);
        dialog.setCancelable(false);
        dialog.show();

        // The three check images are kept in fields so each row's listener can hide the other two.
        final RelativeLayout rl_Merathi = (RelativeLayout) dialog.findViewById(R.id.rl_Merathi);
        final RelativeLayout rl_Hindi = (RelativeLayout) dialog.findViewById(R.id.rl_Hindi);
        final RelativeLayout rl_English = (RelativeLayout) dialog.findViewById(R.id.rl_English);
        imageViewMarathi = (AppCompatImageView) dialog.findViewById(R.id.img_marathiLanguageSelect);
        imageViewHindi = (AppCompatImageView) dialog.findViewById(R.id.img_hindiLanguageSelect);
        imageViewEnglish = (AppCompatImageView) dialog.findViewById(R.id.img_englishLanguageSelect);
        final AppCompatButton btn_Ok = (AppCompatButton) dialog.findViewById(R.id.btn_Ok);

        rl_Merathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewMarathi.setVisibility(View.VISIBLE);
                imageViewEnglish.setVisibility(View.GONE);
                imageViewHindi.setVisibility(View.GONE);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", "en");
                sharedPreferenceManager.setString("LANGUAGE_ID", "3");
                sharedPreferenceManager.closeDB();
            }
        });

        rl_Hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewMarathi.setVisibility(View.GONE);
                imageViewEnglish.setVisibility(View.GONE);
                imageViewHindi.setVisibility(View.VISIBLE);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", "hi");
                sharedPreferenceManager.setString("LANGUAGE_ID", "2");
                sharedPreferenceManager.closeDB();
            }
        });

        rl_English.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewMarathi.setVisibility(View.GONE);
                imageViewEnglish.setVisibility(View.VISIBLE);
                imageViewHindi.setVisibility(View.GONE);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", "mr");
                sharedPreferenceManager.setString("LANGUAGE_ID", "1");
                sharedPreferenceManager.closeDB();
            }
        });

        // Ok re-reads LANGUAGE_ID from storage, so a language stored before this dialog opened
        // also passes the check without a tap.
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferenceManager.connectDB();
                String LANGUAGE_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
                sharedPreferenceManager.closeDB();
                // With no stored language, only a toast is shown and the dialog stays open,
                // because it cannot be cancelled.
                if (LANGUAGE_ID.equals("") || LANGUAGE_ID.equals("null") || LANGUAGE_ID == null || LANGUAGE_ID.equals(null)) {
                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.Please_select_your_language), Toast.LENGTH_SHORT).show();
                } else {
                    sharedPreferenceManager.connectDB();
                    DistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
                    TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
                    // Without a saved mobile number, the tap takes no route and the dialog stays
                    // open.
                    if (!sharedPreferenceManager.getString("MOBILE_NUMBER").isEmpty()) {


                        // Same address rule as the retry handler: an empty district, a "null"
                        // taluka, or a "null" district with an empty taluka sends the user to
                        // FillAddress.
                        if (DistrictId.equals("") || (DistrictId.equals("null") && TalukaId.equals(""))
                                || TalukaId.equals("null")) {
                            startActivity(new Intent(SplashActivity.this, FillAddress.class));
                            finish();
                        } else {
                            if (Intro_screen.equals("")) {
                                startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                finish();
                            } else {
                                if (PlotRegsterStatus.equals("No")) {
                                    FillAddress.FilladdressFlag=1;
                                    startActivity(new Intent(SplashActivity.this, PlotregistrationPrimaryActivity.class));
                                    finish();

                                } else {
                                    if (USER_STATUS.equals("No")){
                                        AlertdialogAllreadyLogin();
                                    }else{
                                        FillAddress.FilladdressFlag=0;
                                        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                    sharedPreferenceManager.closeDB();
                }
            }
        });
    }

    /**
     * Walks every network interface but formats only the one named wlan0, ignoring case. Any
     * exception, a missing wlan0 or a null hardware address gives an empty string, so callers
     * never receive null.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // For a Byte argument, Formatter adds 256 to negative values, so each byte
                    // prints as exactly two upper-case hex digits; for example, -1 prints as FF.
                    res1.append(String.format("%02X:", b));
                }
                // Drops the trailing colon, so six bytes give 6 × 3 − 1 = 17 characters.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }


    /**
     * Online, sends the language id, the wlan0 address and the stored user id, stores the first
     * DATA record's fields in preferences, then shows the update dialog or routes. Offline, it
     * routes at once from local state.
     */
    private void getAppVersion(int id) {
        RetroAPI service = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(SplashActivity.this).isConnectionAvailable()) {
            // Shows the slow-network notice after 8 seconds; nothing in this class removes the
            // callback, so it fires whether or not the reply has come.
            mHandler.postDelayed(mUpdateTimeTask, 8000);
            Call<AppVersion> call = service.Version(id,getMacAddr(),UserId);

            call.enqueue(new Callback<AppVersion>() {
                @Override
                public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
                    // An unsuccessful HTTP status or a response code other than "0" takes no
                    // route, so only the 8-second slow-network notice changes the screen.
                    if (response.isSuccessful()) {
                        AppVersion data = response.body();

                        String stringMsg = data.getResponseMessage();
                        String stringCode = data.getResponseCode();


                        if (stringCode.equalsIgnoreCase("0")) {

                            // Only the first DATA element is read; its fields feed both
                            // preferences and the routing fields.
                            arrayListVersion.addAll(data.getDatas());

                            String Version = arrayListVersion.get(0).getAPP_VARSION();
                            String myqr_code = arrayListVersion.get(0).getMYQR_CODE();
                            String crop_fd_status = arrayListVersion.get(0).getCROP_FD_STATUS();
                            PlotRegsterStatus = arrayListVersion.get(0).getPLOT_STATUS();
                            String MORQUE_MSG = arrayListVersion.get(0).getMORQUE_MSG();
                            String MORQUE_MSG_DESC = arrayListVersion.get(0).getMORQUE_MSG_DESC();
                            String MORQUE_MSG_TC = arrayListVersion.get(0).getMORQUE_MSG_TC();
                            String ENQUIRY_STATUS = arrayListVersion.get(0).getLENQUIRY_STATUS();

                            String SHARECNT = arrayListVersion.get(0).getSHARECNT();
                            String PLOT_CNT = arrayListVersion.get(0).getPLOT_CNT();
                            String SHAREPOINT = arrayListVersion.get(0).getSHAREPOINT();
                            String IS_CONSULTANT = arrayListVersion.get(0).getIS_CONSULTANT();
                            String C_PIN = arrayListVersion.get(0).getC_PIN();

                            // USER_STATUS and PlotRegsterStatus set here are the values every
                            // later routing branch compares with "No".
                            USER_STATUS = arrayListVersion.get(0).getUSER_STATUS();

                            String Notification_Count = arrayListVersion.get(0).getNOT_SCOUNT();

                            String Follower_Count = arrayListVersion.get(0).getFOLLOWER_CNT();
                            String Comment_Count = arrayListVersion.get(0).getCOMMENT_CNT();
                            String Like_Count = arrayListVersion.get(0).getLIKE_CNT();
                            String My_post_Count = arrayListVersion.get(0).getMY_POST();

                            String Consultant_type = arrayListVersion.get(0).getCONSULTANT_TYPE();
                            String Agrojay_Video = arrayListVersion.get(0).getAGROJAY_VIDEO();
                            String My_Enquiry = arrayListVersion.get(0).getMY_ENQUIRY_CNT();

                            String IsConsultantEnquiry = arrayListVersion.get(0).getIS_BUSSINESS_ENQUIRY();
                            String IsKSK = arrayListVersion.get(0).getIS_KSK();
                            String Notification_Count_new = arrayListVersion.get(0).getNOT_SCOUNT();

                            String PROFILE_MSG = arrayListVersion.get(0).getPROFILE_MSG();
                            String CurrentLevel = arrayListVersion.get(0).getCURRENT_LEVEL();
                            String NextLevelPoint = arrayListVersion.get(0).getNEXT_LEVEL_POINT();
                            String CurrentAvlPoint = arrayListVersion.get(0).getCURRENT_AVL_POINT();
                            String NextLevelMsg = arrayListVersion.get(0).getNEXT_LEVEL_MSG();

                            String CompanyInfo = arrayListVersion.get(0).getCOMPANY_INFO();

                            String PRMOCODE_CNT = arrayListVersion.get(0).getPROMOCODE_CNT();


                            System.out.println("CURRENT_AVL_POINT" + CurrentAvlPoint);
                            // All values are written in one connectDB/closeDB pair before any
                            // routing, so the next screen reads this launch's counters and flags.
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOTREGISTRATION_STATUS", PlotRegsterStatus);
                            sharedPreferenceManager.setString("MORQUEE", MORQUE_MSG);
                            sharedPreferenceManager.setString("MORQUEE_DESC", MORQUE_MSG_DESC);
                            sharedPreferenceManager.setString("MORQUEE_TERM", MORQUE_MSG_TC);
                            sharedPreferenceManager.setString("LAB_STATUS", ENQUIRY_STATUS);


                            sharedPreferenceManager.setString("SHARE_COUNT", SHARECNT);
                            sharedPreferenceManager.setString("PLOT_REG_COUNT", PLOT_CNT);
                            sharedPreferenceManager.setString("SHARE_POINT", SHAREPOINT);
                            sharedPreferenceManager.setString("IS_CONSULTANT", IS_CONSULTANT);
                            sharedPreferenceManager.setString("C_PIN", C_PIN);

                            sharedPreferenceManager.setString("VERSION_NUMBER", Version);
                            sharedPreferenceManager.setString("NotificationCount", Notification_Count);

                            sharedPreferenceManager.setString("FOLLOWER_COUNT", Follower_Count);
                            sharedPreferenceManager.setString("COMMENT_COUNT", Comment_Count);
                            sharedPreferenceManager.setString("LIKE_COUNT", Like_Count);
                            sharedPreferenceManager.setString("MY_POST", My_post_Count);
                            sharedPreferenceManager.setString("CONSULTANT_TYPE", Consultant_type);
                            sharedPreferenceManager.setString("AGROJAY_VIDEO", Agrojay_Video);
                            sharedPreferenceManager.setString("MY_ENQUIRY_CNT", My_Enquiry);
                            sharedPreferenceManager.setString("MYQR_CODE", myqr_code);
                            sharedPreferenceManager.setString("CROP_FD_STATUS", crop_fd_status);

                            sharedPreferenceManager.setString("IsConsultantEnquiry", IsConsultantEnquiry);
                            sharedPreferenceManager.setString("IS_KSK", IsKSK);
                            sharedPreferenceManager.setString("NOT_SCOUNT", Notification_Count_new);

                            sharedPreferenceManager.setString("PROFILE_MSG", PROFILE_MSG);
                            sharedPreferenceManager.setString("CURRENT_LEVEL", CurrentLevel);
                            sharedPreferenceManager.setString("NEXT_LEVEL_POINT", NextLevelPoint);

                            sharedPreferenceManager.setString("NEXT_LEVEL_MSG", NextLevelMsg);

                            sharedPreferenceManager.setString("CURRENT_AVL_POINT", CurrentAvlPoint);
                            sharedPreferenceManager.setString("COMPANY_INFO", CompanyInfo);

                            sharedPreferenceManager.setString("PROMOCODE_CNT", PRMOCODE_CNT);
                            sharedPreferenceManager.closeDB();
                            // onCreate may have moved on to the language screen already; a finished
                            // screen opens no second one
                            if (isFinishing()) return;
                            // The server's version differs from this build: offer the update
                            if (Integer.parseInt(Version) != 23) {
                                upGrade();

                            } else {


                                // With no stored language the user goes straight to language
                                // selection; otherwise the decision chain below is posted to run 5
                                // ms later.
                                if (LANGUAGE == null || LANGUAGE.equals("") || LANGUAGE.equals("null") || LANGUAGE.equals(null)) {
                                    Intent intent = new Intent(SplashActivity.this, LanguageSelectionActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {

                                    // Each posted route in this class creates its own Handler,
                                    // unlike mHandler, which carries only the slow-network notice.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // onCreate's 350 ms timer or another route may have
                                            // finished the screen in those 5 ms; a finished screen
                                            // starts nothing more.
                                            if (isFinishing()) return;
                                            sharedPreferenceManager.connectDB();
                                            DistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
                                            TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
                                            // The chain starts with the mobile number: without
                                            // one, the user goes to the intro before any address
                                            // check.
                                            if (sharedPreferenceManager.getString("MOBILE_NUMBER").isEmpty()) {
                                                startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                                finish();
                                            } else {
                                                if (DistrictId.equals("") || (DistrictId.equals("null") && TalukaId.equals(""))
                                                        || TalukaId.equals("null")) {

                                                    startActivity(new Intent(SplashActivity.this, FillAddress.class));
                                                    finish();
                                                } else {


                                                    // An empty INTRO_INFO value, read once in onCreate,
                                                    // sends the user to the intro even when the address
                                                    // is complete.
                                                    if (Intro_screen.equals("")) {
                                                        startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                                        finish();
                                                    } else {

                                                        // Plot status "No" takes priority over the user
                                                        // status, so a user needing plot registration never
                                                        // sees the re-login dialog here.
                                                        if (PlotRegsterStatus.equals("No")) {
                                                            FillAddress.FilladdressFlag = 1;
                                                            startActivity(new Intent(SplashActivity.this, PlotregistrationPrimaryActivity.class));
                                                            finish();

                                                        } else {
                                                            if (USER_STATUS.equals("No")) {
                                                                AlertdialogAllreadyLogin();
                                                            } else {
                                                                FillAddress.FilladdressFlag = 0;
                                                                startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                                                                finish();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Closes the session opened at the start of this
                                            // runnable; the routing calls above do not close it
                                            // themselves.
                                            sharedPreferenceManager.closeDB();
                                        }
                                    }, 5);
                                }

                            }
                        }
                    }
                }



                // A transport failure takes no route, so the screen stays with the slow-network
                // notice that appears after 8 seconds.
                @Override
                public void onFailure(Call<AppVersion> call, Throwable t) {
                }

            });
        } else {


            // Offline routing looks only at the user id and language. With no user and no language
            // the user goes to language selection, with no user but a language to the intro after
            // 200 ms, and with a stored user straight to the dashboard without the address or plot
            // checks.
            if (UserId.isEmpty()) {
                if (LANGUAGE == null || LANGUAGE.equals("") || LANGUAGE.equals("null") || LANGUAGE.equals(null)) {
                    startActivity(new Intent(SplashActivity.this, LanguageSelectionActivity.class));
                    finish();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                            finish();
                        }
                    }, 200);
                }

            } else {
                startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                finish();
            }

            // The connection toast is shown on every offline launch, whichever route was taken.
            Toast.makeText(SplashActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Dialog asking the user to sign in again. It can be cancelled, and then no route is taken and
     * the splash stays. Its OK button opens login, finishes this screen and calls clear on the
     * preference store.
     */
    private void AlertdialogAllreadyLogin() {
        final Dialog dialog = new Dialog(SplashActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.allready_login);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        dialog.show();

        AppCompatButton btSplashInternetAlertOK = (AppCompatButton) dialog.findViewById(R.id.btSplashInternetAlertOK);

        // A zero delay still runs the runnable after the current message, so the slow-network
        // notice becomes visible behind the dialog.
        mHandler.postDelayed(mUpdateTimeTaskk, 0);

        btSplashInternetAlertOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next activity starts before the stored values are cleared and the dialog is
                // dismissed.
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.clear();
                dialog.dismiss();
            }
        });
    }



    /**
     * Full-width, non-cancelable no-connection dialog; its OK button restarts this activity for
     * another attempt.
     */
    private void internetDialog() {
        int dialogWidth = getResources().getDisplayMetrics().widthPixels;
        int dialogHeight = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The width is the screen's pixel width, and the height wraps the content; the transparent
        // background set below lets the layout's own corners show.
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT); //set dialog layout to desired width
        dialog.setContentView(R.layout.splash_custom_internet_alert);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //sets the dialog corners transparent
        dialog.show();

        buttonInternetOk = (AppCompatButton) dialog.findViewById(R.id.btSplashInternetAlertOK);
        cv_Nointernet = (CardView) dialog.findViewById(R.id.cv_Nointernet);

        buttonInternetOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SplashActivity.this, SplashActivity.class));
                finish();
            }
        });

        // Returning true consumes every key. Back also dismisses the dialog and finishes the
        // activity, so back is the only key that leaves it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                }
                return true;
            }
        });
    }
    /**
     * Shows the slow-network notice; this one is posted with no delay by the re-login dialog.
     */
    public Runnable mUpdateTimeTaskk = new Runnable() {
        public void run() {

            rl_internet_slowMessage.setVisibility(View.VISIBLE);
        }

    };
    /**
     * Same effect as mUpdateTimeTaskk; this one is posted by getAppVersion with an 8-second delay.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            rl_internet_slowMessage.setVisibility(View.VISIBLE);
        }

    };


    /**
     * Non-cancelable update dialog. The update button opens the store listing and ends the
     * process. The close icon and the skip button resume the normal route: language first, then
     * the decision chain after 5 ms.
     */
    private void upGrade() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.apkupadate, null);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        alertDialog.show();

        Button button = (Button) alertDialog.findViewById(R.id.btnappUpadte);
        AppCompatButton tv_skip1 = (AppCompatButton) alertDialog.findViewById(R.id.tv_skip);

        // Opens the store listing for this package through an ACTION_VIEW intent.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&hl=en";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                // System.exit ends this process right after the intent is sent, so the splash is
                // not left waiting behind the store page.
                System.exit(0);

            }
        });

        ImageView ivClose11 = alertDialog.findViewById(R.id.ivClose);

        // PlotRegsterStatus and USER_STATUS used in this route hold the values from the version
        // reply that opened the dialog.
        ivClose11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LANGUAGE == null || LANGUAGE.equals("") || LANGUAGE.equals("null") || LANGUAGE.equals(null)) {
                    Intent intent = new Intent(SplashActivity.this, LanguageSelectionActivity.class);
                    startActivity(intent);
                    finish();
                } else {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sharedPreferenceManager.connectDB();
                            DistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
                            TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
                            if (sharedPreferenceManager.getString("MOBILE_NUMBER").isEmpty()) {
                                startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                finish();
                            } else {
                                if (DistrictId.equals("") || (DistrictId.equals("null") && TalukaId.equals(""))
                                        || TalukaId.equals("null")) {

                                    startActivity(new Intent(SplashActivity.this, FillAddress.class));
                                    finish();
                                } else {


                                    if (Intro_screen.equals("")) {
                                        startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                        finish();
                                    } else {


                                        if (PlotRegsterStatus.equals("No")) {
                                            FillAddress.FilladdressFlag=1;
                                            startActivity(new Intent(SplashActivity.this, PlotregistrationPrimaryActivity.class));
                                            finish();

                                        } else {
                                            if (USER_STATUS.equals("No")) {
                                                AlertdialogAllreadyLogin();
                                            } else {
                                                FillAddress.FilladdressFlag=0;
                                                startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }
                            sharedPreferenceManager.closeDB();
                        }
                    }, 5);
                }


                // Dismisses the dialog right after the route is scheduled; the posted runnable
                // still runs 5 ms later.
                alertDialog.dismiss();
            }
        });


        // Routes exactly as the close icon does, but without the dismiss call.
        tv_skip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (LANGUAGE == null || LANGUAGE.equals("") || LANGUAGE.equals("null") || LANGUAGE.equals(null)) {

                    Intent intent = new Intent(SplashActivity.this, LanguageSelectionActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sharedPreferenceManager.connectDB();
                            DistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
                            TalukaId = sharedPreferenceManager.getString("TALUKA_ID");
                            if (sharedPreferenceManager.getString("MOBILE_NUMBER").isEmpty()) {
                                startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                finish();
                            } else {
                                if (DistrictId.equals("") || (DistrictId.equals("null") && TalukaId.equals(""))
                                        || TalukaId.equals("null")) {

                                    startActivity(new Intent(SplashActivity.this, FillAddress.class));
                                    finish();
                                } else {


                                    if (Intro_screen.equals("")) {
                                        startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                        finish();
                                    } else {


                                        if (PlotRegsterStatus.equals("No")) {
                                            FillAddress.FilladdressFlag=1;
                                            startActivity(new Intent(SplashActivity.this, PlotregistrationPrimaryActivity.class));
                                            finish();

                                        } else {
                                            if (USER_STATUS.equals("No")) {
                                                AlertdialogAllreadyLogin();
                                            } else {
                                                FillAddress.FilladdressFlag=0;
                                                startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }
                            sharedPreferenceManager.closeDB();
                        }
                    }, 5);
                }
            }
        });
    }


    /**
     * Replaces the local taluka table with the server list: it deletes first, then inserts one row
     * per entry while also collecting the rows in arrayListTaluka. Offline nothing happens, a code
     * other than "0" leaves the table untouched, and an HTTP error or transport failure shows a
     * toast.
     */
    private void getTaluka() {
        RetroAPI service = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(SplashActivity.this).isConnectionAvailable()) {
            Call<Taluka> call = service.getTaluka();
            call.enqueue(new Callback<Taluka>() {
                @Override
                public void onResponse(Call<Taluka> call, Response<Taluka> response) {
                    if (response.isSuccessful()) {
                        Taluka dataModel = response.body();
                        stringMsg = dataModel.getResponseMessage();
                        stringCode = dataModel.getResponseCode();
                        if (stringCode.equalsIgnoreCase("0")) {

                            DataSourceTaluka sourceTaluka = DataSourceTaluka.getInstance(SplashActivity.this);
                            sourceTaluka.open();
                            // The table is emptied before any insert, so a successful reply always
                            // replaces the old rows rather than adding to them.
                            boolean delete = sourceTaluka.delete();

                            talukas = dataModel.getDatas();

                            for (int i = 0; i < talukas.size(); i++) {

                                String Row = talukas.get(i).getRow();
                                String DISTRICT_ID = talukas.get(i).getDISTRICT_ID();
                                String TALUKA_ID = talukas.get(i).getTALUKA_ID();
                                String TALUKA_NAME = talukas.get(i).getTALUKA_NAME();

                                // SimTaluka receives the taluka id before the district id, the
                                // reverse of the order the getters are called above.
                                SimTaluka modelUpcoming = new SimTaluka(Row, TALUKA_ID, DISTRICT_ID, TALUKA_NAME);
                                arrayListTaluka.add(modelUpcoming);
                                boolean Insert = sourceTaluka.insert(modelUpcoming);
                            }

                            sourceTaluka.close();

                        }
                    } else {
                        // A non-2xx HTTP status shows "Error" followed by the status code, for
                        // example Error404.
                        Toast.makeText(SplashActivity.this, "Error" + response.code(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<Taluka> call, Throwable t) {
                    Toast.makeText(SplashActivity.this, "error", Toast.LENGTH_SHORT).show();
                }

            });
        }
    }

    /**
     * Same delete-then-insert refresh as getTaluka, for the district table and arrayListDistrict.
     */
    private void getDistrict() {
        RetroAPI service = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(SplashActivity.this).isConnectionAvailable()) {
            Call<District> call = service.getDistrict();
            call.enqueue(new Callback<District>() {
                @Override
                public void onResponse(Call<District> call, Response<District> response) {
                    if (response.isSuccessful()) {
                        District dataModel = response.body();
                        stringMsg = dataModel.getResponseMessage();
                        stringCode = dataModel.getResponseCode();
                        if (stringCode.equalsIgnoreCase("0")) {

                            DataSourceDistrict sourceDistrict = DataSourceDistrict.getInstance(SplashActivity.this);
                            sourceDistrict.open();
                            boolean delete = sourceDistrict.delete();

                            districts = dataModel.getDatas();

                            for (int i = 0; i < districts.size(); i++) {

                                String DISTRICT_ID = districts.get(i).getDISTRICT_ID();
                                String DISTRICT_NAME = districts.get(i).getDISTRICT_NAME();
                                String COUNTRY_ID = districts.get(i).getCOUNTRY_ID();
                                String STATE_ID = districts.get(i).getSTATE_ID();

                                // Arguments go in the order district id, name, country id, state
                                // id.
                                SimDistrict modelUpcoming = new SimDistrict(DISTRICT_ID, DISTRICT_NAME, COUNTRY_ID, STATE_ID);
                                arrayListDistrict.add(modelUpcoming);
                                boolean Insert = sourceDistrict.insert(modelUpcoming);
                            }

                            sourceDistrict.close();

                        }
                    } else {
                        Toast.makeText(SplashActivity.this, "Error" + response.code(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<District> call, Throwable t) {
                    Toast.makeText(SplashActivity.this, "error", Toast.LENGTH_SHORT).show();
                }

            });
        }
    }


    /**
     * Refreshes the local crop-stage table from getStages(0, 0) in the same delete-then-insert
     * way; failures and codes other than "0" leave the table as it was, without a message.
     */
    private void webserviceGetCropStages() {

        RetroAPI service = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(SplashActivity.this).isConnectionAvailable()) {

            // arrayListCropStages is only cleared; the reply fills the CropStages field and
            // arrayCropStage instead.
            arrayListCropStages.clear();


            Call<CropStages> call = service.getStages(0, 0);
            call.enqueue(new Callback<CropStages>() {
                @Override
                public void onResponse(Call<CropStages> call, Response<CropStages> response) {
                    if (response.isSuccessful()) {
                        CropStages dataModel = response.body();
                        String stringCode = dataModel.getResponseCode();
                        String stringMsg = dataModel.getResponseMessage();

                        if (stringCode.equalsIgnoreCase("0")) {
                            DataSourceCropstages sourceCropStages = DataSourceCropstages.getInstance(SplashActivity.this);
                            sourceCropStages.open();
                            boolean delete = sourceCropStages.delete();

                            CropStages = dataModel.getStagesData();

                            for (int i = 0; i < CropStages.size(); i++) {

                                String CS_ID = CropStages.get(i).getCsId();
                                String CS_NAME = CropStages.get(i).getCsName();
                                String CROP_ID = CropStages.get(i).getCROP_ID();


                                CropStage modelUpcoming = new CropStage(CS_ID, CS_NAME, CROP_ID);
                                arrayCropStage.add(modelUpcoming);

                                boolean Insert = sourceCropStages.insert(modelUpcoming);
                            }

                            sourceCropStages.close();
                        }

                    }
                }

                @Override
                public void onFailure(Call<CropStages> call, Throwable t) {

                }
            });
        }
    }


    /**
     * Online, POSTs a JSON body through the app-wide Volley queue and, on code "0", replaces the
     * local banner table and stores isFirst. Offline, it shows only a fixed toast and the old
     * banner rows stay.
     */
    private void webserviceOffers() {

        if (ConnectionDetector.getInstance(SplashActivity.this).isConnectionAvailable()) {

            arrayListBannersModel.clear();


            String stringUrlStatus = "https://banner-service.example/api/Banner";

            System.out.println("stringUrlStatus:"+stringUrlStatus);

            JSONObject jsonObject = new JSONObject();

            try {
                // Request body: START 0, END 100 and WORD None, all sent as strings.
                jsonObject.put("START","0");
                jsonObject.put("END","100");
                jsonObject.put("WORD","None");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("stringUrlStatus:"+jsonObject.toString());


            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayListBannersModel.clear();
                                // getString throws when a key is missing, so a reply without ID or
                                // DATA lands in the catch, and neither the table nor isFirst
                                // changes.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringId = response.getString("ID");
                                stringData = response.getString("DATA");

                                System.out.println("stringUrlStatus"+response.toString());

                                if (stringResponseCode.equalsIgnoreCase("0")) {

                                    JSONArray responseDATA = response.getJSONArray("DATA");

                                    // isFirst becomes "First" only on code "0"; onCreate removed
                                    // it beforehand, so any other reply leaves it absent.
                                    ISLOAD="First";

                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("isFirst",ISLOAD);
                                    sharedPreferenceManager.closeDB();


                                    DataSourceBanner dataSourceBanner = DataSourceBanner.getInstance(SplashActivity.this);
                                    dataSourceBanner.open();
                                    // Deletes the old banner rows before inserting, so the table
                                    // mirrors this reply's DATA array.
                                    boolean delete = dataSourceBanner.delete();

                                    boolean Insert = false;
                                    for (int i = 0; i < responseDATA.length(); i++) {
                                        // Each element is parsed twice, so the list and the table
                                        // get separate BannerModel objects with equal fields.
                                        arrayListBannersModel.add(parseObjecOffers(responseDATA.getJSONObject(i)));

                                        Insert = dataSourceBanner.insert(parseObjecOffers(responseDATA.getJSONObject(i)));
                                    }
                                    dataSourceBanner.close();
                                    // Insert holds only the last row's result, and stays false
                                    // when DATA is empty.
                                    System.out.println("Boolean Banner :" + Insert);
                                } else {
                                    // Codes other than "0" show the server's ResponseMessage as a
                                    // toast.
                                    Toast.makeText(SplashActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors are only printed; no toast, route or table change
                    // follows.
                    error.printStackTrace();
                }
            });
            // The app-wide queue sends the request, and its listeners run after onCreate has
            // returned.
            AppController.getInstance().addToRequestQueue(req);
        } else {

            Toast.makeText(SplashActivity.this, "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies six string fields in order. A missing key throws and skips the remaining fields, so a
     * partly filled item is still returned and the result is never null.
     */
    private BannerModel parseObjecOffers(JSONObject jsonObject) {
        BannerModel item = new BannerModel();
        try {
            item.Row = jsonObject.getString("Row");
            item.BANNER_ID = jsonObject.getString("BANNER_ID");
            item.BANNER_NAME = jsonObject.getString("BANNER_NAME");
            item.BANNER_LINK = jsonObject.getString("BANNER_LINK");
            item.HOTEL_ID = jsonObject.getString("HOTEL_ID");
            item.BANNER_IMAGE = jsonObject.getString("BANNER_IMAGE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;


    }


}
