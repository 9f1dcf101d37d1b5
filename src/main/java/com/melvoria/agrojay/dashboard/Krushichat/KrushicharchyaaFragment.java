/*
 * Builds a discussion-feed screen. It reads the user, language and crop-selection status from
 * SharedPreferenceManager, may ask for crops in a dialog the user must answer, and then loads
 * posts from the FarmDiscussion endpoint into a RecyclerView. Posts are fetched in windows of ten.
 * The shared fields CropId, Word, intValue and intLoadLimit decide which crop, search word and
 * window every request asks for, and the crop spinner, search box, swipe refresh, two static
 * Handlers and the endless-scroll listeners each change some of those fields before calling a
 * fetcher. WebserviceGetAllChat and WebserviceGetAllChatforSearch replace the list and its
 * adapter, while WebserviceGetAllChatLoadNext appends the next window to it.
 */
package com.melvoria.agrojay.dashboard.Krushichat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.CropNewListAdapter;
import com.melvoria.agrojay.adapter.CroplistAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaAdapter;
import com.melvoria.agrojay.adapter.OnpositionClickListener;
import com.melvoria.agrojay.bean.CropListBean;
import com.melvoria.agrojay.bean.Croplist;
import com.melvoria.agrojay.bean.Krushicharchyabeean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.dashboard.CroplistActivity;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.GPSTracker;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KrushicharchyaaFragment extends Fragment {

    private static final String TAG = KrushicharchyaaFragment.class.getSimpleName();
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    AppCompatSpinner spinner_selectCategory;
    private static Locale myLocale;
    /**
     * Crop filter sent as CROP_ID on every post request. It starts at "0", is set to "-3" when the
     * all-posts entry is chosen, and otherwise holds a crop id taken from croplists.
     */
    String CropId = "0";
    /**
     * Search word sent as WORD. It starts as "None" and is set to "none" when the search box is
     * emptied.
     */
    String Word = "None";
    AppCompatTextView editTextUserquestion;
    RecyclerView recyclerview;
    ProgressBar progressBarConsultantDetailInPlotInfo;
    ArrayList<String> Category;
    TransparentProgressDialog pd;
    AppCompatTextView textViewNewblogadd, textViewInformative;
    String LANGUAGE;
    String UserId;
    AppCompatEditText editTextSearch;
    AppCompatImageView imageViewRemovecharacter;
    TextView textViewName;
    String stringName, stringUserprofile;
    CircleImageView imageViewUserporfile;
    FloatingActionButton floatingActionButtonMypost;
    RelativeLayout rlHomeNoInternetAvailable;
    ProgressBar progressBarHome;
    Button buttonPost, btn_post;
    String LANG_ID = "";
    /**
     * Static, so the parsed crop list outlives this fragment instance. When a later instance finds
     * it non-empty, onCreateView builds the spinner from it without calling WebserviceGetCrop.
     */
    private static ArrayList<Croplist> croplists = new ArrayList<>();
    ArrayAdapter<String> arrayAdaptercategory;
    LinearLayout relativeLayoutNodata, relativeLayout;
    CoordinatorLayout llMain;
    SwipeRefreshLayout swiperefresh_layout;
    /**
     * Current post window sent as START and END. Every fresh load resets it to 1 and 10, and each
     * load-more moves it on by ten (1..10, then 11..20, then 21..30).
     */
    public int intValue = 1, intLoadLimit = 10;
    private boolean loading = true;
    LinearLayoutManager linearLayoutManager;
    KrushicharchyaAdapter krushicharchyaAdapter;
    public Handler mHandler = new Handler();
    /**
     * The Handlers this instance installed into the static fields of MyallpostActivity and
     * KrushicharchyaAllcomment. onDestroyView compares against them so it only removes its own.
     */
    private Handler ownRefreshHandler, ownCommentHandler;
    Croplist croplistbean;
    CroplistAdapter croplistAdapter;
    CropNewListAdapter adapter;
    /**
     * TYPE and CONSULTANT_ID stay at "1" and go into the query string of every post request.
     */
    String TYPE = "1";
    String CONSULTANT_ID = "1";
    ShimmerFrameLayout shimmerHome;
    LinearLayout llshimmer;
    NestedScrollView nestedScrollView;
    /**
     * Crop groups for the selection dialog, filled by webserviceCropsLIst and shown through
     * CropNewListAdapter in rvCrops.
     */
    ArrayList<CropListBean> arrayList = new ArrayList<>();
    SwipeRefreshLayout swiperefresh;

    RecyclerView rvCrops;
    String stringUserId = "", stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "", word = "NONE", stringCurrentLocation = "", Address = "";
    SharedPreferenceManager sharedPreferenceManager;
    Double latitude, longitude;
    GPSTracker gps;
    Geocoder geocoder;
    List<Address> addresses;
    String LAB_CHARGES = "", DISCOUNT = "", stringLattitude = "", stringLongitude = "";
    String ISFIRSTCROPSELECTION = "";
    Dialog dialog;

    public KrushicharchyaaFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences are read in one connectDB/closeDB session before any view is bound;
        // saveLocale opens its own session later.
        View view = inflater.inflate(R.layout.fragment_krushicharchya_new, container, false);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        stringName = sharedPreferenceManager.getString("FIRST_NAME");
        stringUserprofile = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        LANGUAGE = sharedPreferenceManager.getString("LANGUAGE");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        ISFIRSTCROPSELECTION = sharedPreferenceManager.getString("CROP_FD_STATUS");
        sharedPreferenceManager.closeDB();

        // The crop dialog appears only when DashboardActivity.iSCrop is set and CROP_FD_STATUS is
        // exactly "No" (case ignored); any other stored value, including empty, skips it. A
        // successful webSeervicceSubmit stores "Yes", so the dialog does not return after that.
        if (DashboardActivity.iSCrop && !ISFIRSTCROPSELECTION.equalsIgnoreCase("Yes")) {
            if (ISFIRSTCROPSELECTION.equalsIgnoreCase("No")) {
                getCropsDialog();
            }
        }

        llMain = view.findViewById(R.id.llMain);
        llshimmer = view.findViewById(R.id.llshimmer);
        shimmerHome = view.findViewById(R.id.shimmerHome);
        // Applies the stored language before initilization and the string lookups below, so the
        // spinner labels and toasts use it.
        changeLocale(LANGUAGE);
        // The dialog's checked crops live in a static list on CropNewListAdapter. A fresh list
        // here means the submit check in getCropsDialog starts from zero selections each time the
        // view is built.
        CropNewListAdapter.checked_items = new ArrayList<>();
        CroplistActivity.krushicharcyasubmitflag = 0;
        // Location is collected only when a connection is available and GPSTracker reports it can
        // get a location. If the fine-location permission is missing, a request is raised and the
        // latitude, longitude and location strings stay empty for webSeervicceSubmit.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            gps = new GPSTracker(getActivity());
            geocoder = new Geocoder(getActivity());
            boolean doesUserHavePermission = doesUserHaveLocationPermission();


            if (gps.canGetLocation()) {

                if (!doesUserHavePermission) {
                    verifyLocationPermissions(getActivity());


                } else {
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    stringLattitude = String.valueOf(latitude);
                    stringLongitude = String.valueOf(longitude);
                    // Reverse-geocodes to at most one address. On IOException, addresses keeps its
                    // earlier value, so the location string is left empty the first time.
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null && !addresses.isEmpty()) {
                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;
                    }

                }
            }
        }

        // The post list must exist before any fetcher runs, because WebserviceGetAllChat clears
        // and fills it.
        krushicharchyabeeanArrayList = new ArrayList<Krushicharchyabeean>();

        // Binds every view field. The spinner, swipe layout, recycler and progress bar are used
        // right after, so this call must come before them.
        initilization(view);

        Category = new ArrayList<>();

        // An empty static cache triggers a fetch of the first 20 crops, which builds the spinner
        // in its response. Otherwise the same labels are rebuilt here: hint at index 0, all posts
        // at 1, then each crop, so crop i sits at spinner index i + 2.
        if (croplists.size() == 0) {
            WebserviceGetCrop(1, 20, Word, CropId);
        } else {
            Category.clear();
            Category.add(0, getResources().getString(R.string.select_post));
            Category.add(1, getResources().getString(R.string.all_post));
            for (Croplist croplist : croplists) {
                Category.add(croplist.getStringCropname());
            }

            arrayAdaptercategory = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Category) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        tv.setTextColor(Color.GRAY);
                    } else {
                        tv.setTextColor(Color.BLACK);
                    }
                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
            };

            // The adapter set on the spinner at the next lines is this plain ArrayAdapter over
            // Category, with the platform dropdown row layout.
            arrayAdaptercategory = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Category);
            arrayAdaptercategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_selectCategory.setAdapter(arrayAdaptercategory);
        }

        // Requests up to 2000 crop groups for the selection dialog. When the dialog is shown,
        // getCropsDialog has already run above, so rvCrops exists before this response can arrive.
        webserviceCropsLIst(0, 2000);

        // An empty stored photo path loads the bundled drawable. Any other value is loaded as a
        // URL, with the same drawable as placeholder.
        if (stringUserprofile.equals("") || stringUserprofile.equals(null)) {
            Picasso.with(getActivity()).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(imageViewUserporfile);
        } else if (!stringUserprofile.equals("") || !stringUserprofile.equals(null)) {
            Picasso.with(getActivity()).load(stringUserprofile).placeholder(R.drawable.splash_battuk).into(imageViewUserporfile);
        }


        // The question box works as a button: any touch opens the question screen. Returning false
        // leaves the event unconsumed.
        editTextUserquestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getActivity(), KrushicharQuestionAnswerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return false;
            }
        });

        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyallpostActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Reads the private popup of the framework Spinner through reflection so the dropdown
        // height can be capped. If the field is absent or has another type, the listed errors are
        // caught and the default height stays.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner_selectCategory);

            // Set popupWindow height to 700px
            popupWindow.setHeight(700);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }


        // The refresh handler is also stored in a static field of MyallpostActivity, so that
        // screen can post what == 0 to make this feed reload from window 1..10 with the current
        // crop and word. Any other message is ignored.
        MyallpostActivity.handlerMyallpostRefreshlist = ownRefreshHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 0) {
                    intValue = 1;
                    intLoadLimit = 10;

                    WebserviceGetAllChat(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                }
                return false;
            }
        });

        // First load of the feed with CropId "0" and Word "None".
        intValue = 1;
        intLoadLimit = 10;
        WebserviceGetAllChat(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);

        // Pulling to refresh restarts at window 1..10 and keeps the current crop filter and search
        // word. WebserviceGetAllChat turns the refresh indicator off on every outcome.
        swiperefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                intValue = 1;
                intLoadLimit = 10;

                WebserviceGetAllChat(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
            }
        });

        // The comment screen can post what == 0 through this static handler to reload the feed. A
        // new endless-scroll listener is attached at the same time, so later pages start counting
        // again from the reset window.
        KrushicharchyaAllcomment.handlerkrushicharchyaAllcomment = ownCommentHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 0) {
                    intValue = 1;
                    intLoadLimit = 10;
                    WebserviceGetAllChat(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                    // Each load-more moves the window forward by ten: from 1..10, intValue becomes
                    // 11 and intLoadLimit 20, then 21 and 30. Pages are appended only while a
                    // connection is available.
                    recyclerview.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                                intValue = intLoadLimit + 1;
                                intLoadLimit = intLoadLimit + 10;
                                WebserviceGetAllChatLoadNext(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                            }
                        }
                    });
                }
                return false;
            }
        });

        textViewNewblogadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KrushicharQuestionAnswerActivity.class);
                getActivity().startActivity(intent);
            }
        });


        // After the two decrements, position equals the spinner index minus two. Index 0 (hint)
        // gives -2 and matches no branch, so choosing it loads nothing. Index 1 gives -1 (all
        // posts). Index 2 gives 0 (first crop). Index 4 gives 2, which reads croplists.get(2), the
        // third crop, in line with the Category layout.
        spinner_selectCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The first two spinner entries are the hint and "all posts", so crop entries start at index 2
                pos = pos - 1;

                int position = pos - 1;
                // Crop entries from the second crop on. A label equal to the fixed all-posts
                // string is treated like the all-posts entry and uses CropId "-3". Any other crop
                // id is sent as the filter, and a fresh scroll listener is attached.
                if (position >= 1) {
                    String value = croplists.get(position).getCropId();
                    if (spinner_selectCategory.getSelectedItem().toString().equalsIgnoreCase("ऑल पोस्ट")) {
                        intValue = 1;
                        intLoadLimit = 10;
                        CropId = "-3";

                        WebserviceGetAllChat(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                        recyclerview.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                            @Override
                            public void onLoadMore(int current_page) {
                                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                                    intValue = intLoadLimit + 1;
                                    intLoadLimit = intLoadLimit + 10;
                                    WebserviceGetAllChatLoadNext(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                                }
                            }
                        });
                    } else {
                        intValue = 1;
                        intLoadLimit = 10;
                        CropId = value;
                        WebserviceGetAllChat(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                        recyclerview.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                            @Override
                            public void onLoadMore(int current_page) {
                                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                                    intValue = intLoadLimit + 1;
                                    intLoadLimit = intLoadLimit + 10;
                                    WebserviceGetAllChatLoadNext(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                                }
                            }
                        });
                    }
                } else if (position == -1) {
                    intValue = 1;
                    intLoadLimit = 10;
                    CropId = "-3";

                    WebserviceGetAllChat(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                    recyclerview.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                                intValue = intLoadLimit + 1;
                                intLoadLimit = intLoadLimit + 10;
                                WebserviceGetAllChatLoadNext(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                            }
                        }
                    });
                } else if (position == 0) {
                    intValue = 1;
                    intLoadLimit = 10;
                    String value = croplists.get(position).getCropId();
                    CropId = value;
                    WebserviceGetAllChat(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Default endless-scroll listener for the first load. It reads CropId and Word when it
        // fires, so later spinner or search changes apply to the pages it appends.
        recyclerview.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    intValue = intLoadLimit + 1;
                    intLoadLimit = intLoadLimit + 10;
                    WebserviceGetAllChatLoadNext(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                }
            }
        });


        textViewInformative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertdialogForuserinformativeInfo();
            }
        });

        // Every text change runs a new search from window 1..10. Text with characters becomes the
        // WORD and shows the delete icon. An empty box hides the icon and sends "none" as WORD.
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Word = charSequence.toString();

                // Re-registered on each change. A tap removes only the last character, and that
                // edit fires onTextChanged again, which runs a new search with the shorter text.
                imageViewRemovecharacter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int bb = KrushicharchyaaFragment.this.editTextSearch.getText().length();
                        if (bb > 0) {
                            KrushicharchyaaFragment.this.editTextSearch.getText().delete(bb - 1, bb);
                        }
                        KrushicharchyaaFragment.this.Word = KrushicharchyaaFragment.this.editTextSearch.getText().toString();
                    }
                });
                if (!Word.equals("")) {

                    imageViewRemovecharacter.setVisibility(View.VISIBLE);

                    intValue = 1;
                    intLoadLimit = 10;

                    WebserviceGetAllChatforSearch(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                    // Runs before the search response arrives, since the request is asynchronous,
                    // so it only redraws the list as it currently stands.
                    if (krushicharchyabeeanArrayList.size() != 0) {
                        krushicharchyaAdapter.notifyDataSetChanged();
                    }
                } else {
                    imageViewRemovecharacter.setVisibility(View.GONE);

                    intValue = 1;
                    intLoadLimit = 10;

                    Word = "none";
                    WebserviceGetAllChatforSearch(UserId, TYPE, CONSULTANT_ID, CropId, intValue, intLoadLimit, Word);
                    if (krushicharchyabeeanArrayList.size() != 0) {
                        krushicharchyaAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        return view;
    }

    /**
     * Releases the static Handlers only if they still belong to this instance, so a newer instance
     * that has installed its own is left alone. Pending messages are dropped, and a plain Handler
     * takes the field so later posts do not reach this destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (MyallpostActivity.handlerMyallpostRefreshlist == ownRefreshHandler) {
            MyallpostActivity.handlerMyallpostRefreshlist.removeCallbacksAndMessages(null);
            MyallpostActivity.handlerMyallpostRefreshlist = new Handler();
        }
        if (KrushicharchyaAllcomment.handlerkrushicharchyaAllcomment == ownCommentHandler) {
            KrushicharchyaAllcomment.handlerkrushicharchyaAllcomment.removeCallbacksAndMessages(null);
            KrushicharchyaAllcomment.handlerkrushicharchyaAllcomment = new Handler();
        }
    }

    /**
     * An empty language code leaves the locale alone. Otherwise the code is stored, made the JVM
     * default and pushed into the activity's resource configuration, so resource strings fetched
     * afterwards use it.
     */
    public void changeLocale(String lang) {

        if (lang.equalsIgnoreCase("")) {
            return;
        }
        ;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

    }

    private void saveLocale(String lang) {
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("LANGUAGE", lang);
        sharedPreferenceManager.closeDB();
    }

    /**
     * Reports whether fine-location permission is granted to the caller or this app.
     */
    private boolean doesUserHaveLocationPermission() {

        return getActivity().checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * When the permission checked here is not granted, asks for the permissions listed in
     * IConstant.ACCESS_LOCATION1 under request code 2. The result is not handled in this fragment,
     * so coordinates are only read on a later view creation.
     */
    private static void verifyLocationPermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.BROADCAST_SMS");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_LOCATION1, 2);
        }
    }

    /**
     * Shows a cancelable dialog explaining the feature, using the title and text resources, with a
     * close icon that dismisses it.
     */
    private void AlertdialogForuserinformativeInfo() {

        Dialog alertdialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        alertdialog.setContentView(R.layout.krushi_charchya_informative_mesg);
        alertdialog.setCancelable(true);
        alertdialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);

        AppCompatTextView tv_alertdialogTitle = alertdialog.findViewById(R.id.tv_alertdialogTitle);
        AppCompatTextView tv_information = alertdialog.findViewById(R.id.tv_information);
        tv_alertdialogTitle.setText(getResources().getString(R.string.whatis_krushicharchya));
        tv_information.setText(getResources().getString(R.string.whatis_krushicharchya_info));
        AppCompatImageView btn = alertdialog.findViewById(R.id.img_close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialog.dismiss();
            }
        });

        alertdialog.show();
    }

    private void initilization(View view) {
        swiperefresh_layout = view.findViewById(R.id.swiperefresh_layout);
        editTextSearch = view.findViewById(R.id.editetextSearch);
        imageViewRemovecharacter = view.findViewById(R.id.img_removeCharacter);
        rlHomeNoInternetAvailable = view.findViewById(R.id.rlHomeNoInternetAvailable);
        progressBarConsultantDetailInPlotInfo = view.findViewById(R.id.progressBarConsultantDetailInPlotInfo);
        btn_post = view.findViewById(R.id.btn_post);
        textViewInformative = view.findViewById(R.id.tv_krushicharchya_info);
        textViewNewblogadd = view.findViewById(R.id.tv_Newplot);
        spinner_selectCategory = (AppCompatSpinner) view.findViewById(R.id.spinner_selectCategory);
        relativeLayoutNodata = (LinearLayout) view.findViewById(R.id.RLMyCropNoData);
        relativeLayout = (LinearLayout) view.findViewById(R.id.rll);
        recyclerview = view.findViewById(R.id.recyclerview_krushi_Charchya);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progressbar_img);
        editTextUserquestion = view.findViewById(R.id.edt_userQuestion);
        imageViewUserporfile = view.findViewById(R.id.User_profile);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
    }

    /**
     * Fetches the crop list with only USER_ID and CROP_ID in the query and START, END and WORD in
     * the body. With ResponseCode "0", it replaces the static croplists and rebuilds the spinner
     * labels so that crop i lands at index i + 2. Other codes change nothing, and network errors
     * show a toast.
     */
    private void WebserviceGetCrop(int startcount, int length, String word, String cropid) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://api.farmforum.example/api/FarmDiscussion?USER_ID=" + UserId + "&CROP_ID=" + cropid;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", startcount);
                jsonObject.put("END", length);
                jsonObject.put("WORD", word);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        if (ResponseCode.equals("0")) {
                            croplists.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                croplists.add(ParserData(jsonArray.getJSONObject(i)));
                            }

                            Category.clear();
                            Category.add(0, getResources().getString(R.string.select_post));
                            Category.add(1, getResources().getString(R.string.all_post));
                            for (Croplist croplist : croplists) {
                                Category.add(croplist.getStringCropname());
                            }

                            arrayAdaptercategory = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Category) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }

                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            };

                            arrayAdaptercategory = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Category);
                            arrayAdaptercategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_selectCategory.setAdapter(arrayAdaptercategory);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one Croplist from CROP_ID, CROP_IMAGE and CROP_NAME. A missing key stops filling at
     * that field, but the partly filled object is still returned and added.
     */
    private Croplist ParserData(JSONObject jsonObject) {
        croplistbean = new Croplist();
        try {
            croplistbean.CropId = jsonObject.getString("CROP_ID");
            croplistbean.stringCropImage = jsonObject.getString("CROP_IMAGE");
            croplistbean.stringCropname = jsonObject.getString("CROP_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return croplistbean;
    }


    /**
     * Appends the next window of posts to the shared list. The adapter is created only if none
     * exists yet; otherwise it is just notified, so the scroll position is kept. The small
     * progress bar is shown while the request runs and hidden on success, on parse failure and on
     * network error.
     */
    private void WebserviceGetAllChatLoadNext(String UserId, String Type, String ConsultantID, String CropId, final int startcount, int length, final String word) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            progressBarConsultantDetailInPlotInfo.setVisibility(View.VISIBLE);
            String url = "https://api.farmforum.example/api/FarmDiscussion?USER_ID=" + UserId + "&TYPE=" + Type + "&CONSULTANT_ID=" + ConsultantID + "&CROP_ID=" + CropId;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", startcount);
                jsonObject.put("END", length);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        if (ResponseCode.equals("0")) {
                            progressBarConsultantDetailInPlotInfo.setVisibility(View.GONE);
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                krushicharchyabeeanArrayList.add(ParseDate(jsonArray.getJSONObject(i)));
                            }

                            if (krushicharchyaAdapter == null) {
                                krushicharchyaAdapter = new KrushicharchyaAdapter(krushicharchyabeeanArrayList, getActivity());
                                recyclerview.setAdapter(krushicharchyaAdapter);
                                recyclerview.invalidate();
                            } else {
                                krushicharchyaAdapter.notifyDataSetChanged();
                            }
                        }

                    } catch (JSONException e) {
                        progressBarConsultantDetailInPlotInfo.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBarConsultantDetailInPlotInfo.setVisibility(View.GONE);
                    progressBarConsultantDetailInPlotInfo.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs a search. With ResponseCode "0", the list is cleared, refilled and given a new adapter,
     * and the no-data layout is shown when the window comes back empty. Other codes and network
     * errors leave the current list as it was.
     */
    private void WebserviceGetAllChatforSearch(String UserId, String Type, String ConsultantID, String CropId, int startcount, int length, String word) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            String url = "https://api.farmforum.example/api/FarmDiscussion?USER_ID=" + UserId + "&TYPE=" + Type + "&CONSULTANT_ID=" + ConsultantID + "&CROP_ID=" + CropId;
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", startcount);
                jsonObject.put("END", length);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        if (ResponseCode.equals("0")) {
                            relativeLayoutNodata.setVisibility(View.GONE);
                            krushicharchyabeeanArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                krushicharchyabeeanArrayList.add(ParseDate(jsonArray.getJSONObject(i)));
                            }

                            krushicharchyaAdapter = new KrushicharchyaAdapter(krushicharchyabeeanArrayList, getActivity());

                            recyclerview.setAdapter(krushicharchyaAdapter);

                            krushicharchyaAdapter.notifyDataSetChanged();

                            if (krushicharchyabeeanArrayList.size() == 0) {
                                relativeLayoutNodata.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Full reload. It hides the main layout behind the shimmer and empties the list at once. The
     * adapter is null on the very first call, so the notify is guarded. Every outcome (success,
     * non-zero code, bad JSON, network error, no connection) stops the shimmer and the refresh
     * indicator; only ResponseCode "0" fills the list.
     */
    private void WebserviceGetAllChat(String UserId, String Type, String ConsultantID, String CropId, int startcount, int length, final String word) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            llMain.setVisibility(View.GONE);
            llshimmer.setVisibility(View.VISIBLE);
            shimmerHome.startShimmer();


            krushicharchyabeeanArrayList.clear();

            try {
                krushicharchyaAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Identity and filters travel in the query string, and the window, word and language
            // id go in the POST body.
            String url = "https://api.farmforum.example/api/FarmDiscussion?USER_ID=" + UserId + "&TYPE=" + Type + "&CONSULTANT_ID=" + ConsultantID + "&CROP_ID=" + CropId;

            System.out.println("Krushi Chat :" + url);

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", startcount);
                jsonObject.put("END", length);
                jsonObject.put("WORD", word);
                jsonObject.put("LANG_ID", LANG_ID);
                Log.d("KrushiCharchya :", url);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");

                        Log.d("KrushiCharchya Chat :", "Value: " + response.toString());
                        if (ResponseCode.equals("0")) {
                            rlHomeNoInternetAvailable.setVisibility(View.GONE);
                            relativeLayoutNodata.setVisibility(View.GONE);
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            swiperefresh_layout.setRefreshing(false);
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                krushicharchyabeeanArrayList.add(ParseDate(jsonArray.getJSONObject(i)));
                            }

                            // A new adapter is built over the same shared list on each full load,
                            // which also returns the recycler to the top.
                            krushicharchyaAdapter = new KrushicharchyaAdapter(krushicharchyabeeanArrayList, getActivity());

                            recyclerview.setAdapter(krushicharchyaAdapter);

                            krushicharchyaAdapter.notifyDataSetChanged();

                            if (krushicharchyabeeanArrayList.size() == 0) {
                                relativeLayoutNodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            shimmerHome.stopShimmer();
                            llshimmer.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            swiperefresh_layout.setRefreshing(false);
                        }

                    } catch (JSONException e) {
                        shimmerHome.stopShimmer();
                        llshimmer.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                        swiperefresh_layout.setRefreshing(false);

                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    swiperefresh_layout.setRefreshing(false);
                    shimmerHome.stopShimmer();
                    llshimmer.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Without a connection, the no-internet layout is shown and the list stays empty,
            // because it was not cleared on this path.
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);

            swiperefresh_layout.setRefreshing(false);
            shimmerHome.stopShimmer();
            llshimmer.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    Krushicharchyabeean krushicharchyabeean;
    ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayList;

    /**
     * Maps one post object onto Krushicharchyabeean. getString throws on a missing key, so every
     * field after the first missing one keeps its default, yet the object is still returned and
     * added to the list.
     */
    private Krushicharchyabeean ParseDate(JSONObject jsonObject) {
        krushicharchyabeean = new Krushicharchyabeean();
        try {
            krushicharchyabeean.stringRow = jsonObject.getString("Row");
            krushicharchyabeean.stringFD_ID = jsonObject.getString("FD_ID");
            krushicharchyabeean.stringFD_DESCRIPTION = jsonObject.getString("FD_DESCRIPTION");
            krushicharchyabeean.stringFD_IMAGE = jsonObject.getString("FD_IMAGE");
            krushicharchyabeean.stringREG_DATE = jsonObject.getString("REG_DATE");
            krushicharchyabeean.stringSTATUS = jsonObject.getString("STATUS");
            krushicharchyabeean.stringUSER_ID = jsonObject.getString("USER_ID");
            krushicharchyabeean.stringCROP_ID = jsonObject.getString("CROP_ID");
            krushicharchyabeean.stringFULL_NAME = jsonObject.getString("FULL_NAME");
            krushicharchyabeean.stringMOBILE_NO = jsonObject.getString("MOBILE_NO");
            krushicharchyabeean.stringPROFILE_PHOTO = jsonObject.getString("PROFILE_PHOTO");
            krushicharchyabeean.stringCROP_NAME = jsonObject.getString("CROP_NAME");
            krushicharchyabeean.stringLIKE_CNT = jsonObject.getString("LIKE_CNT");
            krushicharchyabeean.stringCOMMENT_CNT = jsonObject.getString("COMMENT_CNT");
            krushicharchyabeean.stringLIKE_STATUS = jsonObject.getString("LIKE_STATUS");
            krushicharchyabeean.stringCOMMENT_STATUS = jsonObject.getString("COMMENT_STATUS");
            krushicharchyabeean.stringC_COMPANYNAME = jsonObject.getString("C_COMPANYNAME");
            krushicharchyabeean.stringADDRESS = jsonObject.getString("ADDRESS");
            krushicharchyabeean.VIEWR_CNT = jsonObject.getString("VIEWR_CNT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return krushicharchyabeean;
    }

    /**
     * Loads crop groups for the dialog with a GET request. START, END and USER_ID are sent in the
     * query string. With ResponseCode "0", arrayList is refilled and shown in rvCrops through
     * CropNewListAdapter with a click listener that does nothing. The response must also contain
     * ID and DATA, or the parse fails into the catch. pd is dismissed on every path.
     */
    private void webserviceCropsLIst(int start, int end) {
        arrayList.clear();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            arrayList.clear();

            String stringUrlStatus = "https://api.farmforum.example/api/CropGroup?&START=" + start + "&END=" + end + "&USER_ID=" + stringUserId;

            System.out.println("stringUrlStatus:" + stringUrlStatus);

            JSONObject jsonObjectStatus = new JSONObject();
            try {
                jsonObjectStatus.put("START", start);
                jsonObjectStatus.put("END", end);
                jsonObjectStatus.put("USER_ID", stringUserId);
            } catch (Exception e) {
                e.printStackTrace();
            }


            System.out.println("Workstatus JSON:" + jsonObjectStatus.toString());

            JsonObjectRequest jsonArrayRequestStatus = new JsonObjectRequest(Request.Method.GET, stringUrlStatus, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        arrayList.clear();
                        stringResponseCode = response.getString("ResponseCode");
                        stringResponseMsg = response.getString("ResponseMessage");
                        stringId = response.getString("ID");
                        stringData = response.getString("DATA");
                        System.out.println("response Workstatus:" + response.toString());


                        if (stringResponseCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                arrayList.add(parseObjectCrops(jsonArray.getJSONObject(i)));
                            }

                              adapter = new CropNewListAdapter(arrayList, getActivity(), new OnpositionClickListener() {
                                    @Override
                                    public void onPositionClick(int position) {

                                    }
                                });
                            rvCrops.setAdapter(adapter);

                            adapter.notifyDataSetChanged();

                            adapter.notifyDataSetChanged();
                            int next = arrayList.size();
                            pd.dismiss();
                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(),stringResponseMsg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }

                }


            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });


            AppController.getInstance().addToRequestQueue(jsonArrayRequestStatus);
        } else {
            Toast.makeText(getActivity(), "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * CROPGROUP_ID fills both CROP_ID and CROPGROUP_ID, CROPGROUP_NAME becomes CROP_NAME and IMAGE
     * becomes CROP_IMAGE, so the dialog adapter can read a crop group as a crop.
     */
    private CropListBean parseObjectCrops(JSONObject jsonObject) {
        CropListBean cropListBean = new CropListBean();

        try {
            cropListBean.Row = jsonObject.getString("Row");
            cropListBean.CROP_ID = jsonObject.getString("CROPGROUP_ID");
            cropListBean.CROP_NAME = jsonObject.getString("CROPGROUP_NAME");
            cropListBean.CROP_IMAGE = jsonObject.getString("IMAGE");
            cropListBean.CROPGROUP_ID = jsonObject.getString("CROPGROUP_ID");

        } catch (Exception e) {
            e.printStackTrace();

        }
        return cropListBean;
    }

    /**
     * Opens a full-width crop selection dialog that back-press cannot close; only the close icon
     * or a successful submit check closes it. rvCrops is bound here, and webserviceCropsLIst later
     * fills it.
     */
    private void getCropsDialog() {


        int screen_width = getResources().getDisplayMetrics().widthPixels;
        int screen_height = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(screen_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialof_farmerchat);

        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();

        ImageView ivClose = dialog.findViewById(R.id.ivCiose);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        rvCrops = dialog.findViewById(R.id.rvCrops);
        rvCrops.setLayoutManager(new LinearLayoutManager(getActivity()));


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit needs at least one checked crop in the adapter's static list. Otherwise
                // the request is sent and the dialog closes straight away, before the response. If
                // the request fails, CROP_FD_STATUS stays unchanged, so the dialog can come back
                // on the next view creation.
                if (CropNewListAdapter.checked_items.size() == 0) {
                    Toast.makeText(getActivity(), "Please select at least one crop", Toast.LENGTH_SHORT).show();
                } else {
                    webSeervicceSubmit();
                    dialog.dismiss();
                }
            }
        });


    }

    /**
     * Sends the user's chosen crops using the id and name values held in static fields of
     * CropNewListAdapter, plus an empty remark and the latitude, longitude and address strings
     * collected in onCreateView. These are empty strings when no location was obtained.
     */
    private void webSeervicceSubmit() {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("CROP_ID", CropNewListAdapter.CROPID);
                jsonObject.put("CROP_NAME", CropNewListAdapter.CROPNAMES);
                jsonObject.put("REMARK", "");
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("LOCATION", stringCurrentLocation);

            } catch (Exception e) {
                e.printStackTrace();
            }

            String stringUrl = "https://api.farmforum.example/api/UpdateCropFD";

            System.out.println("stringUrl:" + stringUrl);
            System.out.println("stringUrl:" + jsonObject.toString());

            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {


                    try {
                        String stringStatus = response.getString("ResponseCode");
                        String stringMessage = response.getString("ResponseMessage");

                        // ResponseCode "0" stores CROP_FD_STATUS as "Yes", which makes the check
                        // in onCreateView skip the dialog from then on. Any other code shows the
                        // server's message.
                        if (stringStatus.equalsIgnoreCase("0")) {

                            ISFIRSTCROPSELECTION ="Yes";
                            sharedPreferenceManager.connectDB();;
                            sharedPreferenceManager.setString("CROP_FD_STATUS",ISFIRSTCROPSELECTION);;
                            sharedPreferenceManager.closeDB();
                            pd.dismiss();
                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), stringMessage, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        pd.dismiss();
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    error.printStackTrace();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonRequest);
        } else {
            Toast.makeText(getActivity(), "कृपया आपले इंटरनेट कनेक्शन तपासा", Toast.LENGTH_SHORT).show();
        }
    }
}
