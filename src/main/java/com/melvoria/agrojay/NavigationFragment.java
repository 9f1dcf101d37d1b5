/*
 * Runs the profile and navigation screen of the dashboard. It fills profile, counter and
 * reward-level views from the SharedPreferenceManager store, refreshes those values from a version
 * endpoint, and sends each row tap to another activity. Network calls go through Retrofit (version
 * and OTP) and Volley (vendor enquiry, consultant request, PIN change). Their success handlers
 * write results back into the same store that the screen reads on creation and on resume.
 * Consultant access, PIN recovery and referral sharing run as chains of dialogs. Their steps pass
 * data through instance fields such as dialog, stringID, the share flags and mInvitationUrl, so
 * each step relies on the one before it having set them. Every store read or write is wrapped in
 * connectDB and closeDB.
 */
package com.melvoria.agrojay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.KSKAccount.KSKMainActivity;
import com.melvoria.agrojay.bean.ConsultantLogin;
import com.melvoria.agrojay.constant.AppVersion;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.consultantDashboard.ConsultantDashboardActivity;
import com.melvoria.agrojay.dashboard.BannerViewActivity;
import com.melvoria.agrojay.dashboard.CallModule.CallingModuleActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.dashboard.HowtoUseActivity;
import com.melvoria.agrojay.dashboard.Krushichat.MyallpostActivity;
import com.melvoria.agrojay.dashboard.MyAgroCard.MyAgroCardActivity;
import com.melvoria.agrojay.dashboard.MyQrCode.MyQrcodeActivity;
import com.melvoria.agrojay.dashboard.MyaccountActivity;
import com.melvoria.agrojay.dashboard.MyagribuzzenquiryActivity;
import com.melvoria.agrojay.dashboard.ProblemreportActivity;
import com.melvoria.agrojay.dashboard.education.video.MyVideoYoutubeActivity;
import com.melvoria.agrojay.dashboard.navigation.ContactUsActivity;
import com.melvoria.agrojay.dashboard.Rewards.RewardsHowToUseActivity;
import com.melvoria.agrojay.dashboard.navigation.ProfileActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;
import com.melvoria.agrojay.login.LanguageActivity;
import com.melvoria.agrojay.retrofit.RetroClient;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationFragment extends Fragment {
    Button btnBecomeConsultant;
    RelativeLayout rl_Myaccount, relativeLayoutContactUs, relativeLayoutFeedback, relativeLayoutAppinfo, rl_Profile_myPost;
    RelativeLayout relativeLayoutSupport, relativeLayoutShare, rlLogout, rl_Profile_myenquiry, rlLanguagechange, rmMyAgroCard, rlMyQrcode;
    CircleImageView circleImageViewProfile;
    ImageView imageViewProfileEdit;
    AppCompatTextView textViewFollower, textViewComment, textViewLike, textViewMypost, textViewMyenquirycount, textViewLanguage;
    AppCompatTextView tvMobile, textViewAddress, textViewUserName, tvYourLvelMsgt, tvCurrentLevelPoint, tvNextLevelPoint, tvNextLevelPoints, tvEarnPoint;
    RelativeLayout rlPrivacy, rlTerms, rlShare;
    ImageView SHAREIMAGE;
    NumberProgressBar numberProgressBar;
    /**
     * Request code sent with the storage permission request, so the hosting activity can tell this
     * answer apart from other permission results.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Set to 1 only by the first share icon. inviteFriend reads it to send the message straight to
     * one fixed app package instead of opening a chooser.
     */
    public int WhatsappshareFlag = 0;
    /**
     * Set to 1 by the message icon. inviteFriend never branches on it, so the message icon and the
     * generic share icon both end in the text chooser.
     */
    public int PlainMessagehareFlag = 0;
    AppCompatImageView shareimage;
    /**
     * Short referral link written by the createLink success callback and read by inviteFriend. It
     * starts as Uri.EMPTY and is replaced on each successful link creation.
     */
    private Uri mInvitationUrl = Uri.EMPTY;
    /**
     * Localized label of the spinner item last picked in the registration dialog. It is sent as
     * ENQUIRY_FOR exactly as shown, so the server receives display text in the current app
     * language.
     */
    String Cate = "";
    /**
     * File path of the last image written by getLocalBitmapUri. The share-row handler builds its
     * attachment Uri from this field, not from that method's return value.
     */
    String PATH = "";
    AppCompatImageView imageViewVideo, img_editprofile;
    /**
     * stringID holds the ID returned by the OTP endpoint, and the typed OTP is compared against
     * it. stringCode holds that response's code.
     */
    private String stringCode, stringID;
    /**
     * Profile values copied from the store in onCreateView. stringConsultantId is set to "0" when
     * absent. stringPinSh is read again before use because the version response can overwrite
     * C_PIN in the store.
     */
    String stringProfilePhoto = "", stringIsConsultant = "", stringPinSh = "",
            FOLLOWER_COUNT = "", LIKE_COUNT = "", COMMENT_COUNT = "", MY_POST = "", Language = ""
            , Village = "", IS_CONSULTANT = "", CONSULTANT_TYPE = "", stringUserName = "", stringTalukaId = "",
            stringDistrictId = "", stringUserId = "", stringCropGroupId = "", stringMobileNo = "", stringConsultantId = "",
            stringOldPassword = "";
    String VERSION_NUMBER, Mac, LANGUAGE_ID, UserId, AGROJAY_VIDEO, LANGUAGE, PROFILE_MSG, CURRENT_LEVEL, NEXT_LEVEL_POINT, CURRENT_AVL_POINT, PlotRegsterStatus, NEXT_LEVEL_MSG, USER_STATUS;
    Context context;
    /**
     * Parsed consultant records. This list is only appended to, and every reader takes index 0, so
     * within one fragment instance the first successful consultant response is the one used.
     */
    ArrayList<ConsultantLogin> arrayListConsultant = new ArrayList<>();
    /**
     * Version records. Also only appended to, and both getAppVersion overloads read index 0.
     */
    ArrayList<AppVersion.DATA> arrayListVersion = new ArrayList<>();
    /**
     * Forgot-PIN dialog, held in a field so the change-PIN success callback can close it.
     */
    public Dialog dialogg;
    /**
     * Shared by the registration, PIN and confirmation dialogs. Each assignment replaces the
     * previous reference, so a later dismiss call acts on whichever of them was created last.
     */
    private Dialog dialog;
    SharedPreferenceManager sharedPreferenceManager;
    String USERPROFILE_PHOTO = "";
    public String stringMsg;
    /**
     * Progress overlay created in initialization. It is shown before network work and closed by
     * the response, error or offline paths.
     */
    public TransparentProgressDialog pd;
    public ProgressBar progressBar, progressBarPutpin;
    ProgressBar progressBarForgetPassword;
    FancyButton btuserProfileUpdate;
    VideoView videoView;

    public NavigationFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the screen in a fixed order. initialization runs first because it creates
     * sharedPreferenceManager and pd. Next the language, user and address keys are read, the
     * version refresh starts, the remaining keys are copied into fields and views, and finally the
     * row listeners are attached. The version request is asynchronous, so values shown here from
     * the store can be overwritten moments later by its response.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        initialization(view);
        // context is the hosting activity. The share-row handler casts it to DashboardActivity, so
        // this fragment expects to be hosted by that activity.
        context = getActivity();
        sharedPreferenceManager.connectDB();
        // LANGUAGE_ID must be a decimal integer string. It is passed to Integer.parseInt below,
        // which throws NumberFormatException for null, empty or non-numeric text.
        LANGUAGE_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        UserId = sharedPreferenceManager.getString("USER_ID");
        Mac = sharedPreferenceManager.getString("MAC_ADDRESS");
        sharedPreferenceManager.closeDB();
        // The QR row is bound here rather than in initialization, and only opens MyQrcodeActivity.
        rlMyQrcode = (RelativeLayout) view.findViewById(R.id.rlMyQrcode);
        rlMyQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyQrcodeActivity.class);
                startActivity(intent);
            }
        });


        // Reward-level widgets. They start with their layout text and are filled only by a
        // successful version response.
        numberProgressBar = (NumberProgressBar) view.findViewById(R.id.number_progress_bar);
        tvYourLvelMsgt = (AppCompatTextView) view.findViewById(R.id.YourLvelMsg);
        tvCurrentLevelPoint = (AppCompatTextView) view.findViewById(R.id.tvCurrentLevelPoint);
        tvNextLevelPoint = (AppCompatTextView) view.findViewById(R.id.tvNextLevelPoint);
        tvNextLevelPoints = (AppCompatTextView) view.findViewById(R.id.tvNextLevelPoints);
        tvEarnPoint = (AppCompatTextView) view.findViewById(R.id.tvEarnPoint);

        rlTerms = (RelativeLayout) view.findViewById(R.id.rlTerms);
        rlPrivacy = (RelativeLayout) view.findViewById(R.id.rlPrivacy);
        rlShare = (RelativeLayout) view.findViewById(R.id.rlShare);
        SHAREIMAGE = (ImageView) view.findViewById(R.id.ivImageShare);

        // The terms and privacy rows both open BannerViewActivity and pass the page address in the
        // "Url" extra.
        rlTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BannerViewActivity.class);
                intent.putExtra("Url", "https://farmapp.example/Welcome/termsandcondition");
                startActivity(intent);
            }
        });
        // Share-row handler. It takes the bitmap shown in SHAREIMAGE (the cast needs a
        // BitmapDrawable) and writes it to a PNG file through getLocalBitmapUri. The file path
        // goes in EXTRA_STREAM. A greeting with the first name, plus the store link carrying the
        // user id as the invitedby parameter, goes in EXTRA_TEXT. For user id 57 the text ends in
        // "invitedby=57".
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = ((BitmapDrawable) SHAREIMAGE.getDrawable()).getBitmap();
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The return value is ignored; this call matters only because it sets PATH. If the
                // write fails, PATH keeps its earlier value, which is "" before any successful
                // write.
                getLocalBitmapUri(bitmap, ((DashboardActivity) context));
                // PATH is a plain file path with no scheme, so Uri.parse gives a Uri whose path is
                // that file path.
                Uri uri = PATH != null ? Uri.parse(PATH) : null;
                sharedPreferenceManager.connectDB();
                String firstName = sharedPreferenceManager.getString("FIRST_NAME");
                String stringRefral = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();
                Uri uri1 = PATH != null ? Uri.parse(PATH) : uri;
                // The text is built from the greeting, my_name, first name and share message
                // strings, each pair separated by a newline or space, followed by the store link
                // with the referral id appended.
                myIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.hello) + "\n"
                        + getResources().getString(R.string.my_name) + " " + firstName + " "
                        + getResources().getString(R.string.dash_shareMessage) + "\n" + getResources().getString(R.string.playstorelink) + "\n" + "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby=" + stringRefral);
                myIntent.putExtra(Intent.EXTRA_STREAM, uri1);
                // Started through context instead of the fragment, so the chooser is launched from
                // the hosting activity.
                context.startActivity(Intent.createChooser(myIntent, "Select"));
            }
        });
        rlPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BannerViewActivity.class);
                intent.putExtra("Url", "https://farmapp.example/privacy-policy");
                startActivity(intent);
            }
        });

        // The earn-points label opens the rewards help screen.
        tvEarnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RewardsHowToUseActivity.class);
                startActivity(intent);
            }
        });
        // DashboardActivity.isFirst selects the overload. When it is set, the hardware address
        // saved under MAC_ADDRESS is sent. Otherwise getMacAddr reads it from the wlan0 interface
        // when the request is built.
        if (DashboardActivity.isFirst) {
            getAppVersion(Integer.parseInt(LANGUAGE_ID), Mac);
        } else {
            getAppVersion(Integer.parseInt(LANGUAGE_ID));
        }
        setHasOptionsMenu(false);
        sharedPreferenceManager.connectDB();
        stringProfilePhoto = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        stringIsConsultant = sharedPreferenceManager.getString("IS_CONSULTANT");
        stringPinSh = sharedPreferenceManager.getString("C_PIN");
        stringTalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        stringUserName = sharedPreferenceManager.getString("FIRST_NAME");
        stringDistrictId = sharedPreferenceManager.getString("DISTRICT_ID");
        // The return value is discarded; AlertdialogShare reads SHARE_POINT again when the share
        // dialog opens.
        sharedPreferenceManager.getString("SHARE_POINT");
        FOLLOWER_COUNT = sharedPreferenceManager.getString("FOLLOWER_COUNT");
        COMMENT_COUNT = sharedPreferenceManager.getString("COMMENT_COUNT");
        LIKE_COUNT = sharedPreferenceManager.getString("LIKE_COUNT");
        MY_POST = sharedPreferenceManager.getString("MY_POST");
        Language = sharedPreferenceManager.getString("LANGUAGE");
        Village = sharedPreferenceManager.getString("ADDRESS");
        CONSULTANT_TYPE = sharedPreferenceManager.getString("CONSULTANT_TYPE");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringMobileNo = sharedPreferenceManager.getString("MOBILE_NUMBER");
        stringConsultantId = sharedPreferenceManager.getString("stringConsultantId");
        // VERSION_NUMBER was stored by a previous version response. On a first run it may be
        // missing, which the check below allows for.
        VERSION_NUMBER = sharedPreferenceManager.getString("VERSION_NUMBER");
        LANGUAGE_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        // These keys are read a second time here. The values equal those read at the top of the
        // method unless the store changed in between.
        UserId = sharedPreferenceManager.getString("USER_ID");
        AGROJAY_VIDEO = sharedPreferenceManager.getString("AGROJAY_VIDEO");
        LANGUAGE = sharedPreferenceManager.getString("LANGUAGE");
        PROFILE_MSG = sharedPreferenceManager.getString("PROFILE_MSG");
        CURRENT_LEVEL = sharedPreferenceManager.getString("CURRENT_LEVEL");
        NEXT_LEVEL_POINT = sharedPreferenceManager.getString("NEXT_LEVEL_POINT");
        CURRENT_AVL_POINT = sharedPreferenceManager.getString("CURRENT_AVL_POINT");
        NEXT_LEVEL_MSG = sharedPreferenceManager.getString("NEXT_LEVEL_MSG");
        sharedPreferenceManager.closeDB();

        // The mobile number is shown as stored; the consultant and change-PIN requests also send
        // this value.
        tvMobile.setText(stringMobileNo);

        // Treats null, empty and the literal text "null" as "no consultant id" and substitutes
        // "0". The consultant request then sends that value as CONSULTANT_ID.
        if (stringConsultantId == null || stringConsultantId.equals("")
                || stringConsultantId.equals("null") || stringConsultantId.equals(null)) {
            stringConsultantId = "0";
        }
        // Picks the label from the current language code. "mr" shows English, "en" shows the
        // Marathi name and "hi" shows the Hindi name. Any other code leaves the layout's default
        // text.
        if (Language.equals("mr")) {
            textViewLanguage.setText("English");
        } else if (Language.equals("en")) {
            textViewLanguage.setText("मराठी");
        } else if (Language.equals("hi")) {
            textViewLanguage.setText("हिंदी");
        }
        textViewAddress.setText(Village);
        textViewUserName.setText(stringUserName);
        textViewFollower.setText(FOLLOWER_COUNT);
        textViewComment.setText(COMMENT_COUNT);
        textViewLike.setText(LIKE_COUNT);
        textViewMypost.setText(MY_POST);
        // Only a non-empty, non-"null" value is parsed. Any parsed value other than 23 opens the
        // update dialog: "23" leaves the screen alone, while "22" or "24" shows the prompt.
        // Non-numeric text makes parseInt throw.
        if (VERSION_NUMBER != null && !VERSION_NUMBER.equals("null") && !VERSION_NUMBER.equals("")) {
            int currentapiVersion = Integer.parseInt(VERSION_NUMBER);
            if (currentapiVersion != 23) {
                upGrade();
            }
        }

        // An empty or literal "null" photo value falls back to the bundled drawable; any other
        // value is loaded as an image URL. The try blocks only catch exceptions thrown while the
        // Picasso load is being set up.
        if (stringProfilePhoto.equals("") || stringProfilePhoto.equals("null")
                || stringProfilePhoto.equals(null) || stringProfilePhoto == null) {
            try {
                //profile image Set
                Picasso.with(getActivity())
                        .load(R.drawable.splash_battuk)
                        .placeholder(R.drawable.splash_battuk)
                        .into(circleImageViewProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                //profile image Set
                Picasso.with(getActivity())
                        .load(stringProfilePhoto)
                        .placeholder(R.drawable.splash_battuk)
                        .into(circleImageViewProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Attached after the views are bound and the fields are filled, because several handlers
        // read stringIsConsultant, stringMobileNo and similar fields when clicked.
        clickListener();

        // The thumbnail URL is built from the stored video id. Tapping the image passes that same
        // id as VIDEO_URL.
        Picasso.with(getActivity())
                .load("http://img.youtube.com/vi/" + AGROJAY_VIDEO + "/0.jpg")
                .placeholder(R.drawable.splash_battuk)
                .into(imageViewVideo);

        imageViewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video, account, posts, feedback, help and enquiry rows check connectivity
                // first. When offline they show the no-internet toast instead of opening their
                // screen.
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

                    Intent intent = new Intent(getActivity(), MyVideoYoutubeActivity.class);
                    intent.putExtra("VIDEO_URL", AGROJAY_VIDEO);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ERROR_CHECK_INTERNET),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_Myaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    Intent intent = new Intent(getActivity(), MyaccountActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ERROR_CHECK_INTERNET),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        return view;
    }

    /**
     * Reads the photo, first name and address again on every resume, so edits made in the profile
     * screen show up when the user returns. Only null or empty skips the photo load, which leaves
     * the previous image in place; any other text, including "null", is loaded as a URL.
     */
    @Override
    public void onResume() {
        super.onResume();
        //profile change after next flow.
        sharedPreferenceManager.connectDB();
        stringProfilePhoto = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        stringUserName = sharedPreferenceManager.getString("FIRST_NAME");
        Village = sharedPreferenceManager.getString("ADDRESS");
        sharedPreferenceManager.closeDB();
        if (stringProfilePhoto != null && !stringProfilePhoto.equals("")) {

            Picasso.with(getActivity())
                    .load(stringProfilePhoto)
                    .placeholder(R.drawable.splash_battuk)
                    .into(circleImageViewProfile);
        }
        textViewUserName.setText(stringUserName);
        textViewAddress.setText(Village);
    }

    /**
     * Overload used on first entry. It sends the language id, the stored hardware address and the
     * user id. When offline it shows a toast and nothing is refreshed; a failed call is ignored by
     * the empty onFailure.
     */
    private void getAppVersion(int LanguageId, String Mac) {
        RetroAPI apiService =
                RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            Call<AppVersion> call = apiService.Version(LanguageId, Mac, UserId);

            System.out.println("Json object is :" + LanguageId);
            System.out.println("Json object is :" + Mac);
            System.out.println("Json object is :" + UserId);
            // Retrofit runs the call in the background and delivers both callbacks on the Android
            // main thread, which lets onResponse update views directly.
            call.enqueue(new Callback<AppVersion>() {
                @Override
                public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {

                    // A successful HTTP status is not enough: only ResponseCode "0" is acted on.
                    // Any other code leaves the stored values and views as they were.
                    if (response.isSuccessful()) {
                        AppVersion model = response.body();
                        String ResponseMessage = model.getResponseMessage();
                        String ResponseCode = model.getResponseCode();
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            // The records are appended, not replaced, so index 0 is the first
                            // record ever added to this list. A later response in the same
                            // fragment instance does not change what is read here.
                            arrayListVersion.addAll(model.getDatas());
                            String APP_VARSION = arrayListVersion.get(0).getAPP_VARSION();
                            String MYQR_CODE = arrayListVersion.get(0).getMYQR_CODE();
                            String CROP_FD_STATUS = arrayListVersion.get(0).getCROP_FD_STATUS();
                            // PlotRegsterStatus and USER_STATUS are the only fields updated here.
                            // The other names below are locals that shadow fields such as
                            // IS_CONSULTANT, CONSULTANT_TYPE, AGROJAY_VIDEO and MY_POST, so those
                            // fields keep their onCreateView values.
                            PlotRegsterStatus = arrayListVersion.get(0).getPLOT_STATUS();
                            String MORQUE_MSG = arrayListVersion.get(0).getMORQUE_MSG();
                            String MORQUE_MSG_DESC = arrayListVersion.get(0).getMORQUE_MSG_DESC();
                            String MORQUE_MSG_TC = arrayListVersion.get(0).getMORQUE_MSG_TC();
                            String LENQUIRY_STATUS = arrayListVersion.get(0).getLENQUIRY_STATUS();
                            String SHARECNT = arrayListVersion.get(0).getSHARECNT();
                            String PLOT_CNT = arrayListVersion.get(0).getPLOT_CNT();
                            String SHAREPOINT = arrayListVersion.get(0).getSHAREPOINT();

                            String IS_CONSULTANT = arrayListVersion.get(0).getIS_CONSULTANT();
                            String C_PIN = arrayListVersion.get(0).getC_PIN();
                            USER_STATUS = arrayListVersion.get(0).getUSER_STATUS();

                            String NOT_SCOUNT = arrayListVersion.get(0).getNOT_SCOUNT();
                            String FOLLOWER_CNT = arrayListVersion.get(0).getFOLLOWER_CNT();
                            String COMMENT_CNT = arrayListVersion.get(0).getCOMMENT_CNT();
                            String LIKE_CNT = arrayListVersion.get(0).getLIKE_CNT();
                            String MY_POST = arrayListVersion.get(0).getMY_POST();
                            String CONSULTANT_TYPE = arrayListVersion.get(0).getCONSULTANT_TYPE();
                            String AGROJAY_VIDEO = arrayListVersion.get(0).getAGROJAY_VIDEO();
                            String MY_ENQUIRY_CNT = arrayListVersion.get(0).getMY_ENQUIRY_CNT();
                            String IS_BUSSINESS_ENQUIRY = arrayListVersion.get(0).getIS_BUSSINESS_ENQUIRY();
                            String IS_KSK = arrayListVersion.get(0).getIS_KSK();
                            String NOT_SCOUNT1 = arrayListVersion.get(0).getNOT_SCOUNT();
                            String PROFILE_MSG = arrayListVersion.get(0).getPROFILE_MSG();
                            String CURRENT_LEVEL = arrayListVersion.get(0).getCURRENT_LEVEL();
                            String NEXT_LEVEL_POINT = arrayListVersion.get(0).getNEXT_LEVEL_POINT();
                            String CURRENT_AVL_POINT = arrayListVersion.get(0).getCURRENT_AVL_POINT();
                            String NEXT_LEVEL_MSG = arrayListVersion.get(0).getNEXT_LEVEL_MSG();
                            String COMPANY_INFO = arrayListVersion.get(0).getCOMPANY_INFO();
                            System.out.println("CURRENT_AVL_POINT" + CURRENT_AVL_POINT);

                            // Every field of the record is copied into the store for other screens
                            // to read. The VERSION_NUMBER written here is what the next
                            // onCreateView compares to decide on the update dialog.
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOTREGISTRATION_STATUS", PlotRegsterStatus);
                            sharedPreferenceManager.setString("MORQUEE", MORQUE_MSG);
                            sharedPreferenceManager.setString("MORQUEE_DESC", MORQUE_MSG_DESC);
                            sharedPreferenceManager.setString("MORQUEE_TERM", MORQUE_MSG_TC);
                            sharedPreferenceManager.setString("LAB_STATUS", LENQUIRY_STATUS);
                            sharedPreferenceManager.setString("SHARE_COUNT", SHARECNT);
                            sharedPreferenceManager.setString("PLOT_REG_COUNT", PLOT_CNT);
                            sharedPreferenceManager.setString("SHARE_POINT", SHAREPOINT);

                            sharedPreferenceManager.setString("IS_CONSULTANT", IS_CONSULTANT);
                            sharedPreferenceManager.setString("C_PIN", C_PIN);

                            sharedPreferenceManager.setString("VERSION_NUMBER", APP_VARSION);
                            sharedPreferenceManager.setString("NotificationCount", NOT_SCOUNT);
                            sharedPreferenceManager.setString("FOLLOWER_COUNT", FOLLOWER_CNT);
                            sharedPreferenceManager.setString("COMMENT_COUNT", COMMENT_CNT);
                            sharedPreferenceManager.setString("LIKE_COUNT", LIKE_CNT);
                            sharedPreferenceManager.setString("MY_POST", MY_POST);
                            sharedPreferenceManager.setString("CONSULTANT_TYPE", CONSULTANT_TYPE);

                            sharedPreferenceManager.setString("AGROJAY_VIDEO", AGROJAY_VIDEO);
                            sharedPreferenceManager.setString("MY_ENQUIRY_CNT", MY_ENQUIRY_CNT);

                            sharedPreferenceManager.setString("MYQR_CODE", MYQR_CODE);
                            sharedPreferenceManager.setString("CROP_FD_STATUS", CROP_FD_STATUS);
                            sharedPreferenceManager.setString("IsConsultantEnquiry", IS_BUSSINESS_ENQUIRY);

                            sharedPreferenceManager.setString("IS_KSK", IS_KSK);
                            sharedPreferenceManager.setString("NOT_SCOUNT", NOT_SCOUNT1);


                            sharedPreferenceManager.setString("PROFILE_MSG", PROFILE_MSG);
                            sharedPreferenceManager.setString("CURRENT_LEVEL", CURRENT_LEVEL);
                            sharedPreferenceManager.setString("NEXT_LEVEL_POINT", NEXT_LEVEL_POINT);
                            sharedPreferenceManager.setString("NEXT_LEVEL_MSG", NEXT_LEVEL_MSG);
                            sharedPreferenceManager.setString("CURRENT_AVL_POINT", CURRENT_AVL_POINT);
                            sharedPreferenceManager.setString("COMPANY_INFO", COMPANY_INFO);

                            sharedPreferenceManager.closeDB();

                            // Only the level and counter views are refreshed. The video thumbnail
                            // and language label keep what onCreateView drew.
                            tvYourLvelMsgt.setText(PROFILE_MSG);
                            tvCurrentLevelPoint.setText(CURRENT_LEVEL);
                            textViewComment.setText(COMMENT_CNT);
                            textViewLike.setText(LIKE_CNT);
                            textViewFollower.setText(FOLLOWER_CNT);
                            textViewMypost.setText(MY_POST);
                            textViewMyenquirycount.setText(MY_ENQUIRY_CNT);
                            // CURRENT_LEVEL and CURRENT_AVL_POINT must be integer strings.
                            // parseInt throws otherwise, and the remaining views are not updated.
                            // Example: level "3" and points "40" produce the next-level label "4"
                            // and move the progress bar forward by 40.
                            int level = Integer.parseInt(CURRENT_LEVEL);
                            System.out.println("VERSION_NUMBER" + VERSION_NUMBER);
                            int CURRENT_AVL_POINT_For_INT = Integer.parseInt(CURRENT_AVL_POINT);
                            String nextlevel = String.valueOf(level + 1);
                            // incrementProgressBy adds the points to the bar's current progress
                            // rather than setting it to that value.
                            numberProgressBar.incrementProgressBy(CURRENT_AVL_POINT_For_INT);
                            tvNextLevelPoint.setText(nextlevel);
                            tvNextLevelPoints.setText(NEXT_LEVEL_MSG);
                        }
                    }

                }

                @Override
                public void onFailure(Call<AppVersion> call, Throwable t) {

                }

            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(
                    R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the views used across the fragment and creates the preference manager and the progress
     * overlay. It must run before any other method in this class uses sharedPreferenceManager or
     * pd. The QR row and reward widgets are bound later, in onCreateView.
     */
    private void initialization(View view) {

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        imageViewVideo = (AppCompatImageView) view.findViewById(R.id.imageViewVideo);

        relativeLayoutAppinfo = (RelativeLayout) view.findViewById(R.id.rl_Profile_aboutus);
        btnBecomeConsultant = (Button) view.findViewById(R.id.btn_Sallagar);

        relativeLayoutContactUs = (RelativeLayout) view.findViewById(R.id.rl_Profile_contactus);
        relativeLayoutFeedback = (RelativeLayout) view.findViewById(R.id.rl_Profile_feedback);
        relativeLayoutShare = (RelativeLayout) view.findViewById(R.id.rl_Profile_share);
        relativeLayoutSupport = (RelativeLayout) view.findViewById(R.id.rl_Profile_support);

        rl_Profile_myenquiry = (RelativeLayout) view.findViewById(R.id.rl_Profile_myenquiry);

        rl_Myaccount = (RelativeLayout) view.findViewById(R.id.rl_Myaccount);
        rl_Profile_myPost = (RelativeLayout) view.findViewById(R.id.rl_Profile_myPost);

        circleImageViewProfile = (CircleImageView) view.findViewById(R.id.ivNavigationProfileImage);
        imageViewProfileEdit = (ImageView) view.findViewById(R.id.btn_Updateprofile);
        textViewAddress = (AppCompatTextView) view.findViewById(R.id.address);
        textViewLanguage = (AppCompatTextView) view.findViewById(R.id.tv_LanguageName);
        textViewUserName = (AppCompatTextView) view.findViewById(R.id.tv_userName);

        textViewFollower = (AppCompatTextView) view.findViewById(R.id.tv_Follower);
        textViewComment = (AppCompatTextView) view.findViewById(R.id.tv_Comment);
        textViewLike = (AppCompatTextView) view.findViewById(R.id.tv_Like);
        textViewMypost = (AppCompatTextView) view.findViewById(R.id.tv_Mypost);
        textViewMyenquirycount = (AppCompatTextView) view.findViewById(R.id.tv_Myenquiry);
        tvMobile = (AppCompatTextView) view.findViewById(R.id.tvMobile);
        rmMyAgroCard = (RelativeLayout) view.findViewById(R.id.rmMyAgroCard);

        rlLogout = (RelativeLayout) view.findViewById(R.id.rlLogout);
        rlLanguagechange = (RelativeLayout) view.findViewById(R.id.rlLanguagechange);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
    }

    /**
     * Registers the remaining row handlers. Rows for local or static screens start them directly.
     * Rows that need server data check connectivity first. The logout, consultant and share rows
     * open dialogs rather than screens.
     */
    private void clickListener() {
        imageViewProfileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // The agro card row opens its screen without a connectivity check.
        rmMyAgroCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyAgroCardActivity.class);
                startActivity(intent);
            }
        });
        rl_Profile_myPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    Intent intent = new Intent(getActivity(), MyallpostActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ERROR_CHECK_INTERNET),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Logout asks for confirmation first; nothing is cleared until the user agrees.
        rlLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutdailog();
            }
        });

        relativeLayoutContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intent);
            }
        });
        // The support row opens the calling screen directly.
        relativeLayoutSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CallingModuleActivity.class));
            }
        });
        relativeLayoutFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    Intent intent = new Intent(getActivity(), ProblemreportActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ERROR_CHECK_INTERNET),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        relativeLayoutAppinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    Intent intent = new Intent(getActivity(), HowtoUseActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ERROR_CHECK_INTERNET),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The language row opens LanguageActivity; the label drawn in onCreateView is not redrawn
        // when the user returns.
        rlLanguagechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LanguageActivity.class);
                startActivity(intent);
            }
        });
        // Existing consultants (IS_CONSULTANT equal to "Yes", ignoring case) skip the form. C_PIN
        // is read again because the version response may have replaced it. The consultant request
        // is then sent with only id, mobile, district, taluka, photo, PIN and user id filled in.
        // Everyone else gets the registration dialog.
        btnBecomeConsultant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringIsConsultant.equalsIgnoreCase("Yes")) {
                    sharedPreferenceManager.connectDB();
                    stringPinSh = sharedPreferenceManager.getString("C_PIN");

                    sharedPreferenceManager.closeDB();

                    // Arguments are positional. The three trailing "null" strings become
                    // C_COMPANYNAME, SHORT_DESC and CON_CATEGORY in the request body, and every
                    // empty argument is sent as an empty string.
                    webserviceRegisterAlreadyRegister(stringConsultantId, "", stringMobileNo, "",
                            "", "", stringDistrictId, stringTalukaId, "", "", "",
                            "", stringProfilePhoto, "", "", "", stringPinSh,
                            stringUserId, "null", "null", "null");

                } else {
                    //Open dialog to register consultant....

                    alertdailogRegistration();
                }
            }
        });

        // The invite row opens the share dialog; the separate share row in onCreateView shares the
        // banner image directly.
        relativeLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertdialogShare();
            }
        });
        rl_Profile_myenquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    Intent intent = new Intent(getActivity(), MyagribuzzenquiryActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ERROR_CHECK_INTERNET),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the vendor registration dialog. The spinner holds six localized labels, the first
     * being a prompt. Picking an item stores its label in Cate and shows the matching explanation.
     * Submit refuses the prompt label and otherwise calls WebserviceRegister.
     */
    private void alertdailogRegistration() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.register_consultant_ksk, null);
        builder.setView(v);
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        // Order matters. Index 0 is the prompt that the submit handler checks, and the other five
        // labels are matched by text in the selection listener.
        final String[] category = {getActivity().getResources().getString(R.string.select_type), getActivity().getResources().getString(R.string.select_agronomist), getActivity().getResources().getString(R.string.select_agribusnissest), getActivity().getResources().getString(R.string.krushi_seva_kendra), getActivity().getResources().getString(R.string.Buyer), getActivity().getResources().getString(R.string.FPO)};
        AppCompatSpinner spinner = (AppCompatSpinner) dialog.findViewById(R.id.spinner_selectType);
        final AppCompatEditText edt_Notes = (AppCompatEditText) dialog.findViewById(R.id.edt_note);
        AppCompatTextView tv_Remark = (AppCompatTextView) dialog.findViewById(R.id.tv_Remark);
        AppCompatButton btn_Submit = (AppCompatButton) dialog.findViewById(R.id.btn_Submit);
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, category);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Cate = adapterView.getSelectedItem().toString();
                // Items are matched by their localized text. Selecting the prompt item matches no
                // branch and leaves the explanation text as it was.
                if (Cate.equals(getActivity().getResources().getString(R.string.select_agronomist))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.agronomist_registration_informative));
                } else if (Cate.equals(getActivity().getResources().getString(R.string.select_agribusnissest))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.agribusnissest_registration_informative));
                } else if (Cate.equals(getActivity().getResources().getString(R.string.krushi_seva_kendra))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.krushi_seva_kendra_registration_informative));
                } else if (Cate.equals(getActivity().getResources().getString(R.string.Buyer))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.Buyer_registration_informative));
                } else if (Cate.equals(getActivity().getResources().getString(R.string.FPO))) {
                    tv_Remark.setText(getActivity().getResources().getString(R.string.FPO_registration_informative));
                }
            }

            // Nothing-selected events are ignored, so Cate keeps the last picked label.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check compares text, so the first array entry and this string must stay the
                // same resource.
                if (Cate.equals(getActivity().getResources().getString(R.string.select_type))){
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.select_your_type), Toast.LENGTH_SHORT).show();
                }else {
                    String Category = Cate;
                    String Remark = edt_Notes.getText().toString();
                    // An empty remark is sent as "none"; other text is sent unchanged.
                    if (Remark.equals("") || Remark.equals("null") || Remark.equals(null)) {
                        Remark = "none";
                    }
                    WebserviceRegister(Category, Remark);
                }
            }
        });
    }

    /**
     * Posts the vendor enquiry as JSON through Volley. On ResponseCode "0" it closes the dialog
     * held in the dialog field and the overlay, then starts DashboardActivity. Any other code only
     * closes the overlay and leaves the form open. A JSONException while reading the reply is
     * printed and nothing is closed.
     */
    private void WebserviceRegister(String Category, String Remark) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The overlay is shown before the body is built and stays up until a response or error
            // callback closes it.
            pd.show();
            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("ENQUIRY_FOR", Category);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("REMARK", Remark);
                jsonObject.put("MOBILE_NO", stringMobileNo);
                // EXTRA is always sent with the fixed text "nONE".
                jsonObject.put("EXTRA", "nONE");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "https://api.farmapp.example/api/EnquiryForVendorShip";

            System.out.println("Enquiry Url" + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (com.android.volley.Request.Method.POST, url, jsonObject,
                            new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {

                                        String ResponseMsg = response.getString("ResponseMessage");
                                        String ResponseCode = response.getString("ResponseCode");

                                        System.out.println("RESPONSE MESSAGE" + response);

                                        if (ResponseCode.equalsIgnoreCase("0")) {
                                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.enquiry_submited_success), Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                            pd.dismiss();
                                            Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                            startActivity(intent);
                                        } else {

                                            pd.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            pd.dismiss();
                        }
                    });

            // Queued on the app-wide Volley queue held by AppController. Volley delivers responses
            // on the main thread, so the listeners can touch views and start activities directly.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            pd.dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Update prompt that the back button cannot close. Update opens the app's store listing and
     * then ends the process. Skip and the close icon only dismiss it, so the check runs again on
     * the next onCreateView.
     */
    private void upGrade() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.apkupadate, null);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        // The window background is replaced with a drawable shape so the custom layout's corners
        // show.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();
        Button btnUpadte = (Button) dialog.findViewById(R.id.btnappUpadte);
        AppCompatButton btnSkip = (AppCompatButton) dialog.findViewById(R.id.tv_skip);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnUpadte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay&hl=en")));
                // System.exit runs right after startActivity returns: the store page is requested
                // first, then this app's process ends.
                System.exit(0);
            }
        });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * PIN prompt for consultant access. An empty entry and a wrong PIN each show a toast. A PIN
     * equal to stringPinSh (ignoring case) sends the consultant request and closes the prompt.
     * Forgot-PIN closes this prompt, opens the OTP dialog and requests an OTP for the stored
     * mobile number.
     */
    private void PinDialog() {

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is set to the full screen width with height wrapping the content; the content
        // view is attached right after.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.pin_custom_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        final FancyButton btSubmit = (FancyButton) dialog.findViewById(R.id.btPinCustomDialogOk);
        final AppCompatTextView tvforgetpassword = (AppCompatTextView) dialog.findViewById(R.id.tvforgetpassword);
        final AppCompatEditText editTextPin = (AppCompatEditText) dialog.findViewById(R.id.etPinCustomDialogPin);

        sharedPreferenceManager.connectDB();
        // Replaces stringProfilePhoto with the PROFILE_PHOTO key, the consultant photo written by
        // a consultant response. The request below carries that photo instead of the user photo.
        stringProfilePhoto = sharedPreferenceManager.getString("PROFILE_PHOTO");
        sharedPreferenceManager.closeDB();

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editTextPins = editTextPin.getText().toString();
                if (editTextPins.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.ENETR_CONSULTANT_PIN),
                            Toast.LENGTH_SHORT).show();
                } else if (editTextPins.equalsIgnoreCase(stringPinSh)) {
                    //edit consultant Profile same data
                    webserviceRegisterAlreadyRegister(stringConsultantId, "", stringMobileNo, "",
                            "", "", stringDistrictId, stringTalukaId, "", "", "",
                            "", stringProfilePhoto, "", "", "", stringPinSh,
                            stringUserId, "null", "null", "null");
                    // The prompt closes as soon as the request is queued, before any reply
                    // arrives.
                    dialog.dismiss();

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.ENETR_VALID_CONSULTANT_PIN),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvforgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A separate manager instance reads the mobile number so the latest stored value
                // is used.
                SharedPreferenceManager manager = new SharedPreferenceManager(getActivity());
                manager.connectDB();
                stringMobileNo = manager.getString("MOBILE_NUMBER");
                manager.closeDB();
                // The dialog is created before the OTP request is sent, so the code field is ready
                // when the SMS arrives. stringID keeps its old value until the OTP response
                // replaces it.
                AlertdialogforgorgotPassword(stringMobileNo);
                WebServiceotpMatch(stringMobileNo);
            }
        });
    }

    /**
     * Two-step forgot-PIN dialog. The OTP section accepts a code equal to stringID from the last
     * OTP response. On a match it hides that section and shows the new-PIN section. That section's
     * submit sends the mobile number, the stored C_PIN as current PIN, and the new PIN to
     * WebserviceChangePin.
     */
    private void AlertdialogforgorgotPassword(String MobileNo) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialogg = new Dialog(getActivity());
        dialogg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogg.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogg.setContentView(R.layout.forgot_pin);
        dialogg.setCancelable(true);
        dialogg.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialogg.show();
        SharedPreferenceManager manager = new SharedPreferenceManager(getActivity());
        manager.connectDB();
        // Reloads the mobile number and current PIN, so the change request uses the latest stored
        // values rather than fields cached in onCreateView.
        stringMobileNo = manager.getString("MOBILE_NUMBER");
        stringOldPassword = manager.getString("C_PIN");
        manager.closeDB();
        final AppCompatTextView tvCustomDialogMessage = (AppCompatTextView) dialogg.findViewById(R.id.tvOTPMobileNo);
        AppCompatButton btnotpsubmit = (AppCompatButton) dialogg.findViewById(R.id.btn_otpsubmit);
        AppCompatButton btnpinsubmit = (AppCompatButton) dialogg.findViewById(R.id.btn_pinsubmit);
        AppCompatButton btnResendOTP = (AppCompatButton) dialogg.findViewById(R.id.btn_resendOTP);
        final LinearLayout linearLayoutOtp = (LinearLayout) dialogg.findViewById(R.id.lr_otp);
        final LinearLayout linearLayoutpin = (LinearLayout) dialogg.findViewById(R.id.lr_Pin);
        final AppCompatEditText etOtp = (AppCompatEditText) dialogg.findViewById(R.id.etOtp);
        final AppCompatEditText tvEnternewpin = (AppCompatEditText) dialogg.findViewById(R.id.tvEnternewpin);

        btnotpsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otp = etOtp.getText().toString();

                // Until an OTP response has set stringID it is null, and equals with a null
                // argument returns false, so every entry is rejected until then.
                if (otp.equals(stringID)) {
                    linearLayoutOtp.setVisibility(View.GONE);
                    linearLayoutpin.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.your_otp_submit_successfully),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.you_type_wrong_password),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnpinsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two checks are separate if statements, so an empty field shows both the
                // empty message and the six-digit message. Any entry of six or more characters is
                // accepted: "12345" is rejected, "123456" is sent.
                if (tvEnternewpin.length() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_write_new_pin),
                            Toast.LENGTH_SHORT).show();
                }
                if (tvEnternewpin.length() < 6) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_write_your_six_digit_pin),
                            Toast.LENGTH_SHORT).show();
                } else {
                    String newPassword = tvEnternewpin.getText().toString();
                    WebserviceChangePin(stringMobileNo, stringOldPassword, newPassword);
                }
            }
        });

        btnResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend requests a fresh OTP for the number passed in. The new response replaces
                // stringID, so only the latest code matches.
                WebServiceotpMatch(MobileNo);
            }
        });
        // The message puts the stored mobile number between the two localized text parts,
        // separated by spaces.
        tvCustomDialogMessage.setText(getResources().getString(R.string.krupaya_aplya) + " " +
                stringMobileNo + " " + getResources().getString(R.string.get_otp_on_ur_mobileno));
    }

    /**
     * Posts the mobile number, current PIN and new PIN. On ResponseCode "0" the new PIN is stored
     * as C_PIN and dialogg closes. Other codes are ignored without a message. The request goes
     * through the queue's addToRequestQueueMax entry point instead of addToRequestQueue.
     */
    private void WebserviceChangePin(String Mobileno, String Oldpin, String Newpin) {

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MOBILE_NUMBER", Mobileno);
                jsonObject.put("CURRENT_PASSWORD", Oldpin);
                jsonObject.put("NEW_PASSWORD", Newpin);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "https://api.farmapp.example/api/ChangePassword";


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (com.android.volley.Request.Method.POST, url, jsonObject,
                            new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {

                                        String responseCode = response.getString("ResponseCode");
                                        String Responsemessage = response.getString("ResponseMessage");

                                        if (responseCode.equals("0")) {
                                            SharedPreferenceManager manager = new SharedPreferenceManager(
                                                    getActivity());
                                            manager.connectDB();
                                            // Storing the new PIN here keeps the consultant button
                                            // and PinDialog in step with the server without a
                                            // fresh version response.
                                            manager.setString("C_PIN", Newpin);
                                            manager.closeDB();
                                            Toast.makeText(getActivity(), getResources().getString(R.string.uyor_pin_reset_success), Toast.LENGTH_SHORT).show();
                                            dialogg.dismiss();


                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley error, not only a lost connection, shows the no-internet
                            // toast.
                            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
                        }
                    });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the OTP endpoint to send a code to the given number. A null body ends the callback
     * quietly. Otherwise the message, code and ID are stored in fields, and the ID becomes the
     * value the OTP dialog compares with. Code "0" shows the check-SMS toast; any other code shows
     * the server's own message.
     */
    private void WebServiceotpMatch(String MobileNumber) {
        RetroAPI apiService = RetroClient.getApiService();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            apiService.otpMatch(MobileNumber).enqueue(new Callback<ServiceResponse>() {
                @Override
                public void onResponse(Call<ServiceResponse> call, Response<ServiceResponse> response) {
                    ServiceResponse model = response.body();
                    if (model == null) {
                        return;
                    }
                    stringMsg = model.getResponseMessage();
                    stringCode = model.getResponseCode();
                    // Overwrites any earlier ID, so a resend makes the previous code stop
                    // matching.
                    stringID = model.getID();

                    if (stringCode.equalsIgnoreCase("0")) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.please_check_smsbox), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ServiceResponse> call, Throwable t) {

                }
            });


        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the consultant profile as JSON. Parameters map one-to-one onto request keys, and
     * CAT_ID is always sent empty. On ResponseCode "0" the first DATA element is parsed and copied
     * into the store with IS_CONSULTANT forced to "Yes", and the user moves to the dashboard
     * matching CONSULTANT_TYPE. Any other code shows the server message in the confirmation
     * dialog.
     */
    private void webserviceRegisterAlreadyRegister(String ConsultantId, String ConsultantName, String ConsultantMobileno,
                                                   String ConsultantMobileno1, String ConsultantEmail,
                                                   String ConsultantAddress, String ConsultantDistrict, String ConsultantTaluka
            , String ConsultantCropGroup, String Details, String Experiance,
                                                   String ConsultantEducation, String Photo, String YouTubeLink, String FbLink,
                                                   String Websitelink, String Pin, String UserId, String CompanyName, String ShortDescription, String CATEGORY) {

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The overlay is shown before the body is built. Both the success and failure branches
            // and the error listener close it.
            pd.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("CONSULTANT_ID", ConsultantId);
                jsonObject.put("C_NAME", ConsultantName);
                jsonObject.put("C_MOB", ConsultantMobileno);
                jsonObject.put("C_MOB1", ConsultantMobileno1);
                jsonObject.put("C_EMAIL", ConsultantEmail);
                jsonObject.put("C_ADDRESS", ConsultantAddress);
                jsonObject.put("DISTRICT_ID", ConsultantDistrict);
                jsonObject.put("TALUKA_ID", ConsultantTaluka);
                jsonObject.put("CROPGROUP_ID", ConsultantCropGroup);
                jsonObject.put("C_DETAILS", Details);
                jsonObject.put("C_EXPERIANCE", Experiance);
                jsonObject.put("EDUCATION", ConsultantEducation);
                jsonObject.put("PHOTO", Photo);
                jsonObject.put("YOUTUBE_LINK", YouTubeLink);
                jsonObject.put("FB_LINK", FbLink);
                jsonObject.put("WEBSITE_LINK", Websitelink);
                jsonObject.put("C_PIN", Pin);
                jsonObject.put("CAT_ID", "");
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("C_COMPANYNAME", CompanyName);
                jsonObject.put("SHORT_DESC", ShortDescription);
                jsonObject.put("CON_CATEGORY", CATEGORY);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "https://api.farmapp.example/api/Consultant";
            System.out.println("consultant Register Url:" + url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (com.android.volley.Request.Method.POST, url, jsonObject,
                            new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {


                                    try {

                                        // stringMsg keeps the server message for the confirmation
                                        // dialog in the non-zero branch.
                                        stringMsg = response.getString("ResponseMessage");
                                        String ResponseCode = response.getString("ResponseCode");

                                        if (ResponseCode.equalsIgnoreCase("0")) {
                                            // The overlay closes before DATA is parsed, so a parse
                                            // error after this point leaves no overlay up.
                                            pd.dismiss();

                                            JSONArray jsonArray = response.getJSONArray("DATA");
                                            // Only DATA[0] is used. An empty array makes
                                            // getJSONObject throw JSONException, which the catch
                                            // below prints.
                                            ConsultantLogin consultantLogin = parseObjectLogin(jsonArray.getJSONObject(0));
                                            arrayListConsultant.add(consultantLogin);

                                            // Values come from index 0 of an append-only list, so
                                            // within one fragment instance they belong to the
                                            // first parsed record.
                                            String ConsultantId = arrayListConsultant.get(0).getConsultantId();
                                            String ConsultantName = arrayListConsultant.get(0).getcName();
                                            String ConsultantMobileno = arrayListConsultant.get(0).getcMob();
                                            String ConsultantMobileno1 = arrayListConsultant.get(0).getcMob1();
                                            String Email = arrayListConsultant.get(0).getcEmail();
                                            String Address = arrayListConsultant.get(0).getcAddress();
                                            String District = arrayListConsultant.get(0).getDistrictId();
                                            String Taluka = arrayListConsultant.get(0).getTalukaId();
                                            String CropGroup = arrayListConsultant.get(0).getCropGroupId();
                                            String Status = arrayListConsultant.get(0).getStatus();
                                            String RegDate = arrayListConsultant.get(0).getRegDate();
                                            String Details = arrayListConsultant.get(0).getcDetails();
                                            String Experiance = arrayListConsultant.get(0).getcExperience();
                                            String Education = arrayListConsultant.get(0).getEducation();
                                            String Photo = arrayListConsultant.get(0).getPhoto();
                                            String YouTubeLink = arrayListConsultant.get(0).getYoutubeLink();
                                            String FbLink = arrayListConsultant.get(0).getFbLink();
                                            String WebsiteLink = arrayListConsultant.get(0).getWebsiteLink();
                                            String CompanyName = arrayListConsultant.get(0).getCompanyName();
                                            String ConsultantPin = arrayListConsultant.get(0).getConsultantPin();

                                            String Myuser = arrayListConsultant.get(0).getMyuser();
                                            String Myplot = arrayListConsultant.get(0).getMyplot();
                                            String Myblog = arrayListConsultant.get(0).getMyblog();
                                            String Myquestion = arrayListConsultant.get(0).getMyquestion();

                                            String Shortdesc = arrayListConsultant.get(0).getShortDescription();

                                            String Myallenquiry = arrayListConsultant.get(0).getMyallenquiry();

                                            String Myfollower = arrayListConsultant.get(0).getMyfollower();
                                            String FarmType = arrayListConsultant.get(0).getFarmType();
                                            String CTEAM_ID = arrayListConsultant.get(0).getCTEAM_ID();
                                            // Writes the consultant session for the consultant and
                                            // KSK screens. PROFILE_PHOTO written here is the key
                                            // PinDialog later reads.
                                            sharedPreferenceManager.connectDB();
                                            sharedPreferenceManager.setString(
                                                    "IS_CONSULTANT", "Yes");
                                            sharedPreferenceManager.setString("C_PIN",
                                                    ConsultantPin);
                                            sharedPreferenceManager.setString(
                                                    "CONSULTANT_ID", ConsultantId);
                                            sharedPreferenceManager.setString(
                                                    "C_NAME_FOR_CONSULTANT_PANEL", ConsultantName);
                                            sharedPreferenceManager.setString("C_MOB",
                                                    ConsultantMobileno);
                                            sharedPreferenceManager.setString("C_MOB1",
                                                    ConsultantMobileno1);
                                            sharedPreferenceManager.setString("C_EMAIL",
                                                    Email);
                                            sharedPreferenceManager.setString(
                                                    "C_ADDRESS", Address);
                                            sharedPreferenceManager.setString(
                                                    "DISTRICT_ID", District);
                                            sharedPreferenceManager.setString(
                                                    "TALUKA_ID", Taluka);
                                            sharedPreferenceManager.setString(
                                                    "C_CROPGROUP_ID", CropGroup);
                                            sharedPreferenceManager.setString("C_STATUS",
                                                    Status);
                                            sharedPreferenceManager.setString("C_REG_DATE",
                                                    RegDate);
                                            sharedPreferenceManager.setString(
                                                    "C_DETAILS", Details);
                                            sharedPreferenceManager.setString(
                                                    "C_EXPERIANCE", Experiance);
                                            sharedPreferenceManager.setString("EDUCATION",
                                                    Education);
                                            sharedPreferenceManager.setString(
                                                    "PROFILE_PHOTO", Photo);
                                            sharedPreferenceManager.setString(
                                                    "YOUTUBE_LINK", YouTubeLink);
                                            sharedPreferenceManager.setString("FB_LINK",
                                                    FbLink);
                                            sharedPreferenceManager.setString(
                                                    "WEBSITE_LINK", WebsiteLink);
                                            sharedPreferenceManager.setString(
                                                    "C_COMPANYNAME", CompanyName);
                                            sharedPreferenceManager.setString(
                                                    "MY_USER", Myuser);
                                            sharedPreferenceManager.setString(
                                                    "MY_PLOT", Myplot);
                                            sharedPreferenceManager.setString(
                                                    "MY_QUESTION", Myquestion);
                                            sharedPreferenceManager.setString(
                                                    "MY_BLOG", Myblog);
                                            sharedPreferenceManager.setString(
                                                    "SHORTDESC", Shortdesc);

                                            sharedPreferenceManager.setString(
                                                    "MYALL_ENQUIRY", Myallenquiry);

                                            sharedPreferenceManager.setString(
                                                    "C_FOLLOWER", Myfollower);

                                            sharedPreferenceManager.setString(
                                                    "FARMTYPE", FarmType);

                                            sharedPreferenceManager.setString(
                                                    "CTEAM_ID", CTEAM_ID);

                                            sharedPreferenceManager.closeDB();

                                            // Routing uses the CONSULTANT_TYPE field loaded from
                                            // the store in onCreateView, not the fresh response.
                                            // "CON" opens the consultant dashboard and "KSK" opens
                                            // the KSK screen on a cleared task. Any other value
                                            // keeps the user on this screen with the data already
                                            // saved.
                                            if (CONSULTANT_TYPE.equals("CON")) {
                                                Intent intent = new Intent(getActivity(), ConsultantDashboardActivity.class);
                                                startActivity(intent);
                                                // Finishing the host activity removes the dashboard,
                                                // so the back button does not return to it.
                                                getActivity().finish();
                                            } else if (CONSULTANT_TYPE.equals("KSK")) {
                                                Intent intent = new Intent(getActivity(), KSKMainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                getActivity().finish();
                                            }
                                        } else {
                                            // The server message is shown in its own dialog, which
                                            // replaces the reference held in dialog.
                                            AlertdilogForConsultantConsfirmation(stringMsg);
                                            pd.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pd.dismiss();
                        }
                    });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            pd.dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the given message in a full-width dialog with a close icon. Only the icon and the back
     * button close it.
     */
    private void AlertdilogForConsultantConsfirmation(String Message) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.consultant_confirmation_status);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();
        AppCompatImageView img_cancel = (AppCompatImageView) dialog.findViewById(R.id.img_cancel);
        AppCompatTextView tv_Message = (AppCompatTextView) dialog.findViewById(R.id.tv_Message);
        tv_Message.setText(Message);

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies fixed keys of one DATA element into a ConsultantLogin. getString throws for a missing
     * key, so the first absent key stops the copy, and the object is returned with the later
     * fields unset. Some names differ from their keys: MY_PLOTENQUIRY fills Myallenquiry and
     * CON_CATEGORY fills FarmType.
     */
    public ConsultantLogin parseObjectLogin(JSONObject jsonObject) {
        ConsultantLogin consultantLogin = new ConsultantLogin();
        try {
            consultantLogin.consultantId = jsonObject.getString("CONSULTANT_ID");
            consultantLogin.cName = jsonObject.getString("C_NAME");
            consultantLogin.cMob = jsonObject.getString("C_MOB");
            consultantLogin.cMob1 = jsonObject.getString("C_MOB1");
            consultantLogin.cEmail = jsonObject.getString("C_EMAIL");
            consultantLogin.cAddress = jsonObject.getString("C_ADDRESS");
            consultantLogin.districtId = jsonObject.getString("DISTRICT_ID");
            consultantLogin.talukaId = jsonObject.getString("TALUKA_ID");
            consultantLogin.cropGroupId = jsonObject.getString("CROPGROUP_ID");
            consultantLogin.status = jsonObject.getString("STATUS");
            consultantLogin.regDate = jsonObject.getString("REG_DATE");
            consultantLogin.cDetails = jsonObject.getString("C_DETAILS");
            consultantLogin.cExperience = jsonObject.getString("C_EXPERIANCE");
            consultantLogin.education = jsonObject.getString("EDUCATION");
            consultantLogin.photo = jsonObject.getString("PHOTO");
            consultantLogin.youtubeLink = jsonObject.getString("YOUTUBE_LINK");
            consultantLogin.fbLink = jsonObject.getString("FB_LINK");
            consultantLogin.websiteLink = jsonObject.getString("WEBSITE_LINK");
            consultantLogin.userId = jsonObject.getString("USER_ID");
            consultantLogin.consultantPin = jsonObject.getString("CONSULTANT_PIN");
            consultantLogin.companyName = jsonObject.getString("C_COMPANYNAME");
            consultantLogin.Myuser = jsonObject.getString("MY_USER");
            consultantLogin.Myblog = jsonObject.getString("MY_BLOG");
            consultantLogin.Myplot = jsonObject.getString("MY_PLOT");
            consultantLogin.Myquestion = jsonObject.getString("MY_QUESTION");
            consultantLogin.ShortDescription = jsonObject.getString("SHORT_DESC");
            consultantLogin.Myallenquiry = jsonObject.getString("MY_PLOTENQUIRY");
            consultantLogin.Myfollower = jsonObject.getString("MY_FOLLOWER");
            consultantLogin.FarmType = jsonObject.getString("CON_CATEGORY");
            consultantLogin.CTEAM_ID = jsonObject.getString("CTEAM_ID");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return consultantLogin;
    }

    /**
     * Share chooser dialog. It shows the stored share points, or "0" when the value is empty or
     * "null". Each of the three icons starts link creation, sets the flags that inviteFriend
     * reads, closes the dialog, and shows the overlay until the share intent starts.
     */
    private void AlertdialogShare() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.share_alertdialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);
        sharedPreferenceManager.connectDB();
        String SHARE_POINT = sharedPreferenceManager.getString("SHARE_POINT");
        sharedPreferenceManager.closeDB();

        AppCompatTextView tv_Mysharepoint = (AppCompatTextView) dialog.findViewById(R.id.tv_Mysharepoint);
        // shareimage is a field, so it points at the most recently opened share dialog's image.
        shareimage = (AppCompatImageView) dialog.findViewById(R.id.img_shareimage);
        AppCompatImageView img_whatsapp = (AppCompatImageView) dialog.findViewById(R.id.img_whatsapp);
        AppCompatImageView img_Message = (AppCompatImageView) dialog.findViewById(R.id.img_Message);
        AppCompatImageView img_share = (AppCompatImageView) dialog.findViewById(R.id.img_share);

        if (!SHARE_POINT.equals("") && !SHARE_POINT.equals(null) && !SHARE_POINT.equals("null")) {
            tv_Mysharepoint.setText(SHARE_POINT);
        } else {
            tv_Mysharepoint.setText("0");
        }


        img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createLink only starts an asynchronous task, so setting the flags after it is
                // still in time. The success callback that calls inviteFriend runs later on the
                // main thread and sees these values.
                createLink();
                WhatsappshareFlag = 1;
                PlainMessagehareFlag = 0;
                dialog.dismiss();
                pd.show();
            }
        });
        img_Message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createLink();
                WhatsappshareFlag = 0;
                PlainMessagehareFlag = 1;
                dialog.dismiss();
                pd.show();
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createLink();
                WhatsappshareFlag = 0;
                PlainMessagehareFlag = 0;
                dialog.dismiss();
                pd.show();
            }
        });
        dialog.show();
    }

    /**
     * Second half of the share flow, called from createLink's success listener. On API 23 (M) and
     * above it needs READ_EXTERNAL_STORAGE. Without it, the permission is requested and the
     * overlay closed. With it, the banner is added to MediaStore and a message with the short link
     * is sent. Below API 23 neither branch runs, so the overlay opened by the share dialog stays
     * up.
     */
    private void inviteFriend() {

        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (!checkAccesReadExternalStorage()) {
                requestPermission();
                pd.dismiss();
            } else {
                Bitmap bitmap;
                Drawable myDrawable = SHAREIMAGE.getDrawable();
                // The shown drawable must be a BitmapDrawable; any other drawable type makes this
                // cast throw ClassCastException.
                bitmap = ((BitmapDrawable) myDrawable).getBitmap();

                ContentResolver contentResolver = getActivity().getContentResolver();
                // insertImage returns null when the insert fails. bitmapUri then stays null and
                // the message is sent without an image.
                String bitmapPath = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "Title", null);
                Uri bitmapUri = null;
                if (bitmapPath != null) {
                    bitmapUri = Uri.parse(bitmapPath);
                }
                SharedPreferenceManager manager = new SharedPreferenceManager(getActivity());
                manager.connectDB();
                String string = manager.getString("FIRST_NAME");

                manager.closeDB();


                String.format("%s wants you to play MyExampleGame!", "TestUser");
                String invitationLink = mInvitationUrl.toString();

                // The text is built from the greeting, name and share strings followed by the
                // short link. With no link yet, it ends with whatever mInvitationUrl holds.
                String titles = getResources().getString(R.string.hello) + "\n" + getResources().getString(R.string.my_name) + string + " " + getResources().getString(R.string.dash_shareMessage) + "\n" + getResources().getString(R.string.playstorelink) + "\n" + invitationLink;
                manager.connectDB();
                // The short link is also kept in the store under invitationLink.
                manager.setString("invitationLink", invitationLink);
                manager.closeDB();
                // Flag 1 sends text and image straight to one fixed package and shows a toast if
                // that package is not installed. Every other case opens a chooser with text only.
                if (WhatsappshareFlag == 1) {
                    PlainMessagehareFlag = 0;
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, titles);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, titles);
                    startActivity(Intent.createChooser(intent, "Invite friends"));
                    pd.dismiss();
                }
            }
        }
    }

    /**
     * Requests read and write external storage together under PERMISSION_REQUEST_CODE. The user's
     * answer goes to the hosting activity's permission callback, not back into inviteFriend.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(getActivity(), new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Checks the read permission only; returns true when it is granted.
     */
    private boolean checkAccesReadExternalStorage() {
        int result = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Logout confirmation. Yes wipes the whole preference store, opens LanguageSelectionActivity
     * and finishes the host activity. The negative button only closes the dialog.
     */
    private void logoutdailog() {
        new AlertDialog.Builder(getActivity()).setIcon(R.drawable.splash_battuk).setTitle(R.string.app_name).setMessage(getString(R.string.txt_logout_msg)).setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sharedPreferenceManager.connectDB();
                // clear removes every key, including language, user id and consultant data, so the
                // next screen starts from an empty store.
                sharedPreferenceManager.clear();
                sharedPreferenceManager.closeDB();
                startActivity(new Intent(getActivity(), LanguageSelectionActivity.class));
                getActivity().finish();
            }
        }).setNegativeButton(getString(R.string.txt_not), null).show();

    }

    /**
     * Returns the hardware address of the interface named wlan0 as colon-separated uppercase hex
     * pairs. It returns "" when no such interface exists, when it reports no address, or when
     * enumeration throws. Example: bytes 0x0A, 0xFF, 0x03 become "0A:FF:03". A negative byte still
     * prints as two digits because %X formats a Byte as its unsigned value.
     */
    public static String getMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The name match ignores case; every other interface is skipped.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                // A wlan0 interface with no hardware address ends the search at once with "",
                // without looking at later interfaces.
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte adds two hex digits and a colon, giving "0A:FF:03:" before the
                    // trailing colon is removed.
                    res1.append(String.format("%02X:", b));
                }
                // drop the trailing separator
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
        }
        // Reached when no interface is named wlan0 or when an exception was swallowed above.
        return "";
    }

    /**
     * Overload used when DashboardActivity.isFirst is false. It matches the other overload except
     * that the address is read through getMacAddr when the request is built, instead of from the
     * stored MAC_ADDRESS value.
     */
    private void getAppVersion(int LanguageId) {
        RetroAPI apiService =
                RetroClient.getApiService();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            Call<AppVersion> call = apiService.Version(LanguageId, getMacAddr(), UserId);

            call.enqueue(new Callback<AppVersion>() {
                @Override
                public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {

                    // As in the other overload, only a successful HTTP status with ResponseCode
                    // "0" changes anything.
                    if (response.isSuccessful()) {
                        AppVersion model = response.body();
                        String ResponseMessage = model.getResponseMessage();
                        String ResponseCode = model.getResponseCode();
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            // Appended, not replaced: index 0 stays the first record added to this
                            // list in this fragment instance.
                            arrayListVersion.addAll(model.getDatas());
                            String APP_VARSION = arrayListVersion.get(0).getAPP_VARSION();
                            String MYQR_CODE = arrayListVersion.get(0).getMYQR_CODE();
                            String CROP_FD_STATUS = arrayListVersion.get(0).getCROP_FD_STATUS();
                            PlotRegsterStatus = arrayListVersion.get(0).getPLOT_STATUS();
                            String MORQUE_MSG = arrayListVersion.get(0).getMORQUE_MSG();
                            String MORQUE_MSG_DESC = arrayListVersion.get(0).getMORQUE_MSG_DESC();
                            String MORQUE_MSG_TC = arrayListVersion.get(0).getMORQUE_MSG_TC();
                            String LENQUIRY_STATUS = arrayListVersion.get(0).getLENQUIRY_STATUS();
                            String SHARECNT = arrayListVersion.get(0).getSHARECNT();
                            String PLOT_CNT = arrayListVersion.get(0).getPLOT_CNT();
                            String SHAREPOINT = arrayListVersion.get(0).getSHAREPOINT();
                            String IS_CONSULTANT = arrayListVersion.get(0).getIS_CONSULTANT();
                            String C_PIN = arrayListVersion.get(0).getC_PIN();
                            // Again only PlotRegsterStatus and USER_STATUS update fields; the
                            // other names are locals that shadow fields.
                            USER_STATUS = arrayListVersion.get(0).getUSER_STATUS();

                            String NOT_SCOUNT = arrayListVersion.get(0).getNOT_SCOUNT();
                            String FOLLOWER_CNT = arrayListVersion.get(0).getFOLLOWER_CNT();
                            String COMMENT_CNT = arrayListVersion.get(0).getCOMMENT_CNT();
                            String LIKE_CNT = arrayListVersion.get(0).getLIKE_CNT();
                            String MY_POST = arrayListVersion.get(0).getMY_POST();
                            String CONSULTANT_TYPE = arrayListVersion.get(0).getCONSULTANT_TYPE();
                            String AGROJAY_VIDEO = arrayListVersion.get(0).getAGROJAY_VIDEO();
                            String MY_ENQUIRY_CNT = arrayListVersion.get(0).getMY_ENQUIRY_CNT();
                            String IS_BUSSINESS_ENQUIRY = arrayListVersion.get(0).getIS_BUSSINESS_ENQUIRY();
                            String IS_KSK = arrayListVersion.get(0).getIS_KSK();
                            String NOT_SCOUNT1 = arrayListVersion.get(0).getNOT_SCOUNT();

                            String PROFILE_MSG = arrayListVersion.get(0).getPROFILE_MSG();
                            String CURRENT_LEVEL = arrayListVersion.get(0).getCURRENT_LEVEL();
                            String NEXT_LEVEL_POINT = arrayListVersion.get(0).getNEXT_LEVEL_POINT();
                            String CURRENT_AVL_POINT = arrayListVersion.get(0).getCURRENT_AVL_POINT();
                            String NEXT_LEVEL_MSG = arrayListVersion.get(0).getNEXT_LEVEL_MSG();
                            String COMPANY_INFO = arrayListVersion.get(0).getCOMPANY_INFO();
                            System.out.println("CURRENT_AVL_POINT" +CURRENT_AVL_POINT);

                            // Writes the same keys as the first overload, so both paths leave the
                            // store in the same shape.
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PLOTREGISTRATION_STATUS", PlotRegsterStatus);
                            sharedPreferenceManager.setString("MORQUEE", MORQUE_MSG);
                            sharedPreferenceManager.setString("MORQUEE_DESC", MORQUE_MSG_DESC);
                            sharedPreferenceManager.setString("MORQUEE_TERM", MORQUE_MSG_TC);
                            sharedPreferenceManager.setString("LAB_STATUS", LENQUIRY_STATUS);
                            sharedPreferenceManager.setString("SHARE_COUNT", SHARECNT);
                            sharedPreferenceManager.setString("PLOT_REG_COUNT", PLOT_CNT);
                            sharedPreferenceManager.setString("SHARE_POINT", SHAREPOINT);

                            sharedPreferenceManager.setString("IS_CONSULTANT", IS_CONSULTANT);
                            sharedPreferenceManager.setString("C_PIN", C_PIN);

                            sharedPreferenceManager.setString("VERSION_NUMBER", APP_VARSION);
                            sharedPreferenceManager.setString("NotificationCount", NOT_SCOUNT);
                            sharedPreferenceManager.setString("FOLLOWER_COUNT", FOLLOWER_CNT);
                            sharedPreferenceManager.setString("COMMENT_COUNT", COMMENT_CNT);
                            sharedPreferenceManager.setString("LIKE_COUNT", LIKE_CNT);
                            sharedPreferenceManager.setString("MY_POST", MY_POST);
                            sharedPreferenceManager.setString("CONSULTANT_TYPE", CONSULTANT_TYPE);

                            sharedPreferenceManager.setString("AGROJAY_VIDEO", AGROJAY_VIDEO);
                            sharedPreferenceManager.setString("MY_ENQUIRY_CNT", MY_ENQUIRY_CNT);

                            sharedPreferenceManager.setString("MYQR_CODE", MYQR_CODE);
                            sharedPreferenceManager.setString("CROP_FD_STATUS", CROP_FD_STATUS);
                            sharedPreferenceManager.setString("IsConsultantEnquiry", IS_BUSSINESS_ENQUIRY);

                            sharedPreferenceManager.setString("IS_KSK", IS_KSK);
                            sharedPreferenceManager.setString("NOT_SCOUNT", NOT_SCOUNT1);


                            sharedPreferenceManager.setString("PROFILE_MSG", PROFILE_MSG);
                            sharedPreferenceManager.setString("CURRENT_LEVEL", CURRENT_LEVEL);
                            sharedPreferenceManager.setString("NEXT_LEVEL_POINT", NEXT_LEVEL_POINT);
                            sharedPreferenceManager.setString("NEXT_LEVEL_MSG", NEXT_LEVEL_MSG);
                            sharedPreferenceManager.setString("CURRENT_AVL_POINT", CURRENT_AVL_POINT);
                            sharedPreferenceManager.setString("COMPANY_INFO", COMPANY_INFO);

                            sharedPreferenceManager.closeDB();

                            tvYourLvelMsgt.setText(PROFILE_MSG);
                            tvCurrentLevelPoint.setText(CURRENT_LEVEL);
                            textViewComment.setText(COMMENT_CNT);
                            textViewLike.setText(LIKE_CNT);
                            textViewFollower.setText(FOLLOWER_CNT);
                            textViewMypost.setText(MY_POST);
                            textViewMyenquirycount.setText(MY_ENQUIRY_CNT);
                            // Same integer rule as the first overload: level "3" gives the label
                            // "4", and points "40" move the bar forward by 40.
                            int level = Integer.parseInt(CURRENT_LEVEL);
                            System.out.println("VERSION_NUMBER" +VERSION_NUMBER);
                            int CURRENT_AVL_POINT_For_INT = Integer.parseInt(CURRENT_AVL_POINT);
                            String nextlevel = String.valueOf(level + 1);
                            numberProgressBar.incrementProgressBy(CURRENT_AVL_POINT_For_INT);
                            tvNextLevelPoint.setText(nextlevel);
                            tvNextLevelPoints.setText(NEXT_LEVEL_MSG);
                        }
                    }

                }

                @Override
                public void onFailure(Call<AppVersion> call, Throwable t) {
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(
                    R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the referral deep link (store address plus invitedby set to stringUserId) and asks
     * Firebase Dynamic Links for a short link under the app's link domain. The complete and
     * failure listeners only show an offline toast and log. The success listener stores the short
     * link in mInvitationUrl and calls inviteFriend, so nothing is shared when link creation
     * fails.
     */
    private void createLink() {

        // The return value is discarded; the link carries stringUserId, not the Firebase user.
        FirebaseAuth.getInstance().getCurrentUser();
        String invitedby = stringUserId;
        Uri deepLink = Uri.parse("https://play.google.com/store/apps/details?id=com.melvoria.agrojay").buildUpon().appendQueryParameter("invitedby", invitedby).build();

        // The complete and failure listeners are registered with the activity, so the Tasks API
        // removes them when it stops. The success listener is registered without an activity.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setDomainUriPrefix("https://links.farmapp.example").setLink(deepLink).setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.melvoria.agrojay").build()).buildShortDynamicLink().addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {

                // The complete listener runs on both success and failure; it only adds the offline
                // toast and a log line.
                if (!ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                }
                Log.e("Invite", " task complete, is successful = " + task.isSuccessful() + " cancelled = " + task.isCanceled());
            }
        }).addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (!ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();
                }
                e.printStackTrace();
            }
        }).addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
            @Override
            public void onSuccess(ShortDynamicLink shortDynamicLink) {
                // The link is stored before inviteFriend runs, because inviteFriend reads it from
                // the field rather than taking a parameter.
                mInvitationUrl = shortDynamicLink.getShortLink();
                inviteFriend();
            }
        });
    }

    /**
     * Writes the bitmap as a full-quality PNG named "share_image_" plus the current time in
     * milliseconds, in the app's external pictures directory. It records the path in PATH and
     * returns null on every path, so callers read PATH instead. On IOException the stack trace is
     * printed and PATH keeps its earlier value.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // PATH is set only after the write and close succeed, so it never points at a
            // half-written file from this call.
            PATH = file.getPath();
            Log.e("Tag", "getLocalBitmapUri: " + file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
