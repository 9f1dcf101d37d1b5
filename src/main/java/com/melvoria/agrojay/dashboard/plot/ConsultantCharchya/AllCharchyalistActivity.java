/*
 * Shows a consultant's discussion posts for one plot in a paged list that the user can filter by
 * crop and search by word, and opens screens for asking a question or viewing the user's own
 * posts. onCreate reads the user, plot and consultant ids from SharedPreferenceManager, builds the
 * crop spinner from a static cache or from the crop service, then loads the first ten posts. Every
 * post request goes to the same discussion endpoint, with the ids in the query string and START,
 * END and WORD in a JSON body. A full reload replaces the list, a search reload drops replies that
 * arrive after a newer search, and a scroll reload appends. The fields intValue, intLoadLimit,
 * CropId and Word carry the current window, crop filter and search word between the listeners and
 * the requests.
 */
package com.melvoria.agrojay.dashboard.plot.ConsultantCharchya;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.ConsultantfarmercharchyaAdapter;
import com.melvoria.agrojay.adapter.CroplistAdapter;
import com.melvoria.agrojay.bean.Croplist;
import com.melvoria.agrojay.bean.Krushicharchyabeean;
import com.melvoria.agrojay.dashboard.CroplistActivity;
import com.melvoria.agrojay.dashboard.Krushichat.KrushicharchyaaFragment;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.EndlessRecyclerOnScrollListener;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click, scroll, text-change and Volley response callbacks all run on the main thread, so they
 * take turns changing the shared window, filter and list fields without locking.
 */
public class AllCharchyalistActivity extends AppCompatActivity {
    AppCompatTextView editTextUserquestion, tv_infomative;
    RecyclerView recyclerview;
    public TransparentProgressDialog pd;
    private static final String TAG = KrushicharchyaaFragment.class.getSimpleName();

    ProgressBar progressBarConsultantDetailInPlotInfo, progressBarHome;
    SharedPreferenceManager sharedPreferenceManager;
    public Handler mHandler = new Handler();

    ArrayAdapter<String> arrayAdaptercategory;
    ArrayList<String> Category;

    NestedScrollView nestedScrollView;
    Krushicharchyabeean krushicharchyabeean;
    /**
     * Filled once in onCreate from SharedPreferenceManager and reused in every request's query
     * string.
     */
    String UserId, stringName, stringUserprofile;
    /**
     * CropId is sent as CROP_ID; "0" is the value set when the all-posts entry is chosen, and a
     * crop's own id is set when a crop entry is chosen.
     */
    String stringplotId, stringConsultantId, stringCropId, CropId = "0";
    LinearLayoutManager linearLayoutManager;
    AppCompatTextView textViewAddnewblog;
    TextView textViewName;

    Button buttonPost, btn_post;
    /**
     * Sent as WORD in every post request; it starts as "None", holds the typed text while
     * searching, and becomes "none" once the search box is emptied, and later pages and reloads
     * keep sending that value.
     */
    String Word = "None";
    Croplist croplistbean;
    /**
     * Static, so it outlives this activity; a later opening of the screen builds the spinner from
     * it without asking the crop service again. Only a crop reply with code "0" replaces its
     * contents.
     */
    private static ArrayList<Croplist> croplists = new ArrayList<>();
    CircleImageView imageViewUserporfile;
    CroplistAdapter croplistAdapter;
    int pastVisiblesItems;

    ConsultantfarmercharchyaAdapter krushicharchyaAdapter;
    /**
     * Kept so onDestroy can tell whether the static handler on UserpostdetailsActivity still
     * belongs to this instance.
     */
    private Handler ownHandler;
    /**
     * The one backing list that all three post loaders clear or fill and that every
     * ConsultantfarmercharchyaAdapter here is built on.
     */
    ArrayList<Krushicharchyabeean> krushicharchyabeeanArrayListt;

    int visibleItemCount, totalItemCount;
    LinearLayout relativeLayout, relativeLayoutNodata;
    FloatingActionButton fabmyallpost;
    SwipeRefreshLayout swiperefresh, swiperefresh_layout;
    /**
     * intValue and intLoadLimit are the START and END of the window sent to the server. A reload
     * resets them to 1 and 10; each scroll step sets START to the old END plus one and adds ten to
     * END, so 1..10 becomes 11..20, then 21..30.
     */
    public int intValue = 1;
    public int intLoadLimit = 10;

    /**
     * Sent as TYPE in every discussion query; CONSULTANT_ID's default is replaced in onCreate by
     * the stored consultant id.
     */
    String TYPE = "1";
    String CONSULTANT_ID = "1";
    private boolean loading = true;
    /**
     * Raised once per search request; a search reply is used only if its own number still equals
     * this count.
     */
    private int searchRequestCount = 0;
    AppCompatSpinner spinner_selectCategory;
    AppCompatTextView textViewInformative;
    AppCompatEditText editTextSearch;
    AppCompatImageView imageViewRemovecharacter;







    /**
     * Sets up the screen, reads stored ids, wires every listener and starts the first page load;
     * initilization must run before any listener is attached because it assigns the views they
     * use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On M and later the theme-aware getColor overload is used; on Lollipop the older
        // overload; below Lollipop the status bar colour is left as it is.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // ATLEAST M
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,getTheme()));
        }else if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            // LOLLIPOP
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_charchyalist);

        // The manager is connected before the reads and closed after them, and the add-question
        // click reopens it the same way before writing.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        stringName = sharedPreferenceManager.getString("FIRST_NAME");
        stringUserprofile = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        stringplotId = sharedPreferenceManager.getString("stringPlotId");
        CONSULTANT_ID = sharedPreferenceManager.getString("stringConsultantId");


        sharedPreferenceManager.closeDB();

        CroplistActivity.krushicharcyasubmitflag = 0;
        // Created before initilization and before any request because the loaders clear and fill
        // it straight away.
        krushicharchyabeeanArrayListt = new ArrayList<>();
        initilization();

        // Created before the crop branch because both the cached path and WebserviceGetCrop's
        // reply fill it.
        Category = new ArrayList<>();

        // An empty static cache means no crop reply with code "0" has arrived in this process yet,
        // so the crops are fetched (window 1 to 20, current word and crop id) and the spinner is
        // built in the reply; otherwise it is built now from the cache.
        if (croplists.size() == 0){
            WebserviceGetCrop(1, 20, Word, CropId);

        } else {
            // Entry 0 is the prompt and entry 1 the all-posts label, so the crop at croplists
            // index k sits at spinner position k plus two.
            Category.clear();
            Category.add(0, getResources().getString(R.string.select_post));
            Category.add(1, getResources().getString(R.string.all_post));
            for (Croplist croplist : croplists) {
                Category.add(croplist.getStringCropname());
            }

            // Greys out and disables position 0 in the drop-down so the prompt shows but can't be
            // picked from the list.
            arrayAdaptercategory = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Category) {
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
            arrayAdaptercategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_selectCategory.setAdapter(arrayAdaptercategory);

        }



        // A stored photo URL that is not empty is loaded over the bundled drawable placeholder; an
        // empty one shows that drawable alone.
        if (!stringUserprofile.equals("") && !stringUserprofile.equals(null)) {
            Picasso.with(this).load(stringUserprofile).placeholder(R.drawable.splash_battuk).into(imageViewUserporfile);
        } else {
            Picasso.with(this).load(R.drawable.splash_battuk).placeholder(R
                    .drawable.splash_battuk).into(imageViewUserporfile);
        }


        // Touching the question field opens the add-question screen instead of letting the user
        // type here; returning false passes the event on to the view's own handling.
        editTextUserquestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(AllCharchyalistActivity.this, AddFarmerquestionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return false;
            }
        });
        // Opens the user's own posts screen and finishes this one, so back navigation does not
        // return here.
        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(AllCharchyalistActivity.this, MyallPostcActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });


        // The first page always starts at window 1 to 10 with the crop id "0" and the word "None"
        // unless the spinner has already changed them.
        intValue =1;
        intLoadLimit =10;
        WebserviceGetAllChat(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);


        // A pull to refresh resets the window and reloads the first page with the current crop and
        // word; WebserviceGetAllChat stops the refresh spinner on every outcome.
        swiperefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                intValue = 1;
                intLoadLimit = 10;

                WebserviceGetAllChat(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

            }
        });

        // Installs this instance's handler into the static field on UserpostdetailsActivity; a
        // message with what equal to 0 from that screen reloads the first page, and any other
        // value is ignored.
        UserpostdetailsActivity.handlerkrushicharchyadetails = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    intValue = 1;
                    intLoadLimit = 10;

                    WebserviceGetAllChat(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

                }
                return false;
            }
        });

        // Writes the current consultant id back under the same preference key it was read from
        // before opening the add-question screen.
        textViewAddnewblog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("stringConsultantId", CONSULTANT_ID);
                sharedPreferenceManager.closeDB();

                Intent intents = new Intent(AllCharchyalistActivity.this, AddFarmerquestionActivity.class);
                startActivity(intents);

            }
        });



        // Maps a spinner position to a crop filter, reloads the first page and, in most branches,
        // replaces the scroll listener with a new one.
        spinner_selectCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


            // The first two spinner entries are the prompt and "all posts"
            int withoutPrompt = i-1;
            // cropIndex is the position minus two, which is also the croplists index. Position 0
            // (prompt) gives -2 and matches no branch, so no request is sent; position 1 (all
            // posts) gives -1; position 2 gives 0, the first crop; position 5 gives 3, the fourth
            // crop.
            int cropIndex = withoutPrompt-1;
            if(cropIndex >=1)
            {
                String cropidspinner = croplists.get(cropIndex).getCropId();
                // A crop whose label equals the all-posts string is treated as the all-posts entry
                // and filters with "0" instead of its own id.
                if(spinner_selectCategory.getSelectedItem().toString().equals(getResources().getString(R.string.all_post)))
                {

                    intValue =1;
                    intLoadLimit =10;
                    CropId = "0";
                    WebserviceGetAllChat(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

                    // Replaces the listener set at the end of onCreate with a new one bound to the
                    // same layout manager; it pages with whatever CropId holds when it fires.
                    recyclerview.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {

                            if (ConnectionDetector.getInstance(AllCharchyalistActivity.this).isConnectionAvailable()) {
                                // The next window follows on from the current END, e.g. 1..10
                                // becomes 11..20; offline, nothing is sent and the window stays as
                                // it is.
                                intValue = intLoadLimit + 1;
                                intLoadLimit = intLoadLimit + 10;
                                WebserviceGetAllChatLoadNext(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

                            }

                        }
                    });

                }else
                {

                    // Picks the crop id found from cropIndex and loads its first ten posts.
                    intValue =1;
                    intLoadLimit =10;
                    CropId = cropidspinner;
                    WebserviceGetAllChat(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

                    recyclerview.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {

                            if (ConnectionDetector.getInstance(AllCharchyalistActivity.this).isConnectionAvailable()) {
                                intValue = intLoadLimit + 1;
                                intLoadLimit = intLoadLimit + 10;
                                WebserviceGetAllChatLoadNext(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

                            }

                        }
                    });

                }
            }else if(cropIndex == -1)
            {

                // The all-posts entry clears the crop filter to "0" and restarts from window 1 to
                // 10.
                intValue =1;
                intLoadLimit =10;
                CropId = "0";
                WebserviceGetAllChat(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

                recyclerview.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {

                        if (ConnectionDetector.getInstance(AllCharchyalistActivity.this).isConnectionAvailable()) {
                            intValue = intLoadLimit + 1;
                            intLoadLimit = intLoadLimit + 10;
                            WebserviceGetAllChatLoadNext(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

                        }

                    }
                });
            }else if(cropIndex == 0)
            {

                // The first crop reloads with its own id but keeps the scroll listener that is
                // already set, which reads the updated CropId when it fires.
                intValue =1;
                intLoadLimit =10;
                CropId = croplists.get(cropIndex).getCropId();
                WebserviceGetAllChat(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);


            }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Default paging for the unfiltered list; each time the list nears its end while online,
        // it asks for the next ten rows and appends them.
        recyclerview.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                if (ConnectionDetector.getInstance(AllCharchyalistActivity.this).isConnectionAvailable()) {
                    intValue = intLoadLimit + 1;
                    intLoadLimit = intLoadLimit + 10;
                    WebserviceGetAllChatLoadNext(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

                }

            }
        });

        // Opens the explanation dialog.
        tv_infomative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertdialogForuserinformativeInfo();
            }
        });

        // Each change to the search box restarts the list from window 1 to 10 through the search
        // loader, which discards replies to older searches.
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updated before the branches below so the request that follows sends the newly
                // typed text.
                Word = charSequence.toString();



                // Reattached on every text change; each tap removes the last character, which
                // fires onTextChanged again and reloads with the shorter word.
                imageViewRemovecharacter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int length = editTextSearch.getText().length();
                        if (length > 0) {
                            editTextSearch.getText().delete(length - 1, length);
                        }
                        Word = editTextSearch.getText().toString();
                    }
                });

                // Non-empty text shows the remove button, empties the shown list at once, then
                // asks for matches.
                if (!Word.equals("")) {
                    imageViewRemovecharacter.setVisibility(View.VISIBLE);

                    krushicharchyabeeanArrayListt.clear();
                    if (krushicharchyaAdapter != null) {
                        krushicharchyaAdapter.notifyDataSetChanged();
                    }


                    intValue = 1;
                    intLoadLimit = 10;

                    WebserviceGetAllChatforSearch(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);


                    if (krushicharchyabeeanArrayListt.size() != 0) {

                        krushicharchyaAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Emptying the box hides the remove button and reloads with "none" as the
                    // word, so later pages and reloads also send "none".
                    imageViewRemovecharacter.setVisibility(View.GONE);

                    intValue = 1;
                    intLoadLimit = 10;

                    krushicharchyabeeanArrayListt.clear();
                    if (krushicharchyaAdapter != null) {
                        krushicharchyaAdapter.notifyDataSetChanged();
                    }
                    Word = "none";
                    WebserviceGetAllChatforSearch(UserId,TYPE,CONSULTANT_ID,CropId,intValue,intLoadLimit,Word,stringplotId);

                    if (krushicharchyabeeanArrayListt.size() != 0) {

                        krushicharchyaAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });






    }

    /**
     * Clears this instance's handler from the static field so messages from
     * UserpostdetailsActivity no longer reach a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        // The identity check leaves the field alone if another instance has since registered its
        // own handler.
        if (UserpostdetailsActivity.handlerkrushicharchyadetails == ownHandler) {
            UserpostdetailsActivity.handlerkrushicharchyadetails.removeCallbacksAndMessages(null);
            // Pending messages are removed first; the field then gets a plain Handler with no
            // callback, so later sends to it do nothing here.
            UserpostdetailsActivity.handlerkrushicharchyadetails = new Handler();
        }
        super.onDestroy();
    }

    /**
     * Builds a cancelable dialog from a custom layout, sets only its title, and closes it on the
     * close icon, back press or outside tap.
     */
    private void AlertdialogForuserinformativeInfo() {
        final Dialog dialog = new Dialog(AllCharchyalistActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.krushi_charchya_informative_mesg);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_roundshape);

        AppCompatTextView tv_alertdialogTitle = (AppCompatTextView) dialog.findViewById(R.id.tv_alertdialogTitle);
        AppCompatTextView tv_information = (AppCompatTextView) dialog.findViewById(R.id.tv_information);
        tv_alertdialogTitle.setText(getResources().getString(R.string.what_is_group_charchya));

        AppCompatImageView img_close = (AppCompatImageView) dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Binds every view this screen uses and creates the progress dialog and layout manager; the
     * scroll listeners all share this one layout manager.
     */
    private void initilization() {
        swiperefresh_layout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh_layout);
        tv_infomative = (AppCompatTextView) findViewById(R.id.tv_infomative);
        textViewAddnewblog = (AppCompatTextView) findViewById(R.id.tv_Newplot);
        editTextSearch = (AppCompatEditText) findViewById(R.id.editetextSearch);
        imageViewRemovecharacter = (AppCompatImageView) findViewById(R.id.img_removeCharacter);
        progressBarConsultantDetailInPlotInfo = (ProgressBar) findViewById(R.id.progressBarConsultantDetailInPlotInfo);

        btn_post = (Button) findViewById(R.id.btn_post);
        textViewInformative = (AppCompatTextView) findViewById(R.id.tv_krushicharchya_info);
        spinner_selectCategory = (AppCompatSpinner) findViewById(R.id.spinner_selectCategory);
        relativeLayoutNodata = (LinearLayout) findViewById(R.id.RLMyCropNoData);
        relativeLayout = (LinearLayout) findViewById(R.id.rll);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview_krushi_Charchya);
        pd = new TransparentProgressDialog(AllCharchyalistActivity.this, R.drawable.progressbar_img);

        editTextUserquestion = (AppCompatTextView) findViewById(R.id.edt_userQuestion);
        imageViewUserporfile = (CircleImageView) findViewById(R.id.User_profile);


        linearLayoutManager = new LinearLayoutManager(AllCharchyalistActivity.this);
        recyclerview.setLayoutManager(linearLayoutManager);



    }

    /**
     * POSTs to the crop discussion endpoint with USER_ID and CROP_ID in the query and START, END
     * and WORD in the body, then rebuilds the crop cache and the spinner from the reply. Offline
     * it only shows a toast.
     */
    private void WebserviceGetCrop(int start,int end,String word,String cropId) {

        if (ConnectionDetector.getInstance(AllCharchyalistActivity.this).isConnectionAvailable()) {


            String url = "https://farmapi.example/api/FarmDiscussion";
            String url_tail = "?USER_ID=" + UserId + "&CROP_ID=" + cropId;

            url = url + url_tail;

            JSONObject jsonObject_request = new JSONObject();

            try{

                jsonObject_request.put("START", start);
                jsonObject_request.put("END", end);
                jsonObject_request.put("WORD", word);

            }catch (JSONException e){
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject_request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String result = response.getString("ResponseCode");
                        String result_message = response.getString("ResponseMessage");

                        // Only code "0" touches the cache and spinner; any other code leaves both
                        // as they were, and a reply missing a key is printed and otherwise
                        // ignored.
                        if (result.equals("0")) {
                            croplists.clear();

                            JSONArray jsonMyPlotListing = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonMyPlotListing.length(); i++) {
                                JSONObject jsonObjectMyPlotListing = jsonMyPlotListing.getJSONObject(i);
                                croplists.add(ParserData(jsonObjectMyPlotListing));
                            }

                            // Rebuilds the entries in the same order as the cached path so spinner
                            // positions line up with croplists indexes, then sets a new adapter.
                            Category.clear();
                            Category.add(0, getResources().getString(R.string.select_post));
                            Category.add(1, getResources().getString(R.string.all_post));
                            for (Croplist croplist : croplists) {
                                Category.add(croplist.getStringCropname());
                            }

                            arrayAdaptercategory = new ArrayAdapter<String>(AllCharchyalistActivity.this, android.R.layout.simple_spinner_item, Category) {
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

                    // Any network error shows a generic toast and leaves the cache empty, so the
                    // next opening of the screen asks for the crops again.
                    Toast.makeText(AllCharchyalistActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(AllCharchyalistActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds a Croplist from CROP_ID, CROP_IMAGE and CROP_NAME; a missing key stops the copying,
     * prints the error and still returns the partly filled bean.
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
     * Appends the next window of posts for the given filters to the shared list, showing the
     * footer progress bar while the request is out.
     */
    private void WebserviceGetAllChatLoadNext(String userId, String TYPE, String CONSULTANT_ID, String cropID, int value, int limit,String Word,String stringplotId) {
        if (ConnectionDetector.getInstance(AllCharchyalistActivity.this).isConnectionAvailable()) {

            progressBarConsultantDetailInPlotInfo.setVisibility(View.VISIBLE);

            String url = "https://farmapi.example/api/Consultant_Discussion";
            String url_tail = "?USER_ID=" + userId + "&TYPE=" + TYPE + "&CONSULTANT_ID=" + CONSULTANT_ID + "&CROP_ID=" + cropID+ "&PLOT_ID=" + stringplotId;
            url = url + url_tail;

            JSONObject jsonObject_request = new JSONObject();
            try {

                jsonObject_request.put("START", value);
                jsonObject_request.put("END", limit);
                jsonObject_request.put("WORD", Word);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject_request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String result = response.getString("ResponseCode");
                        String result_message = response.getString("ResponseMessage");

                        // The footer progress bar is hidden on any ResponseCode, on a JSON parse
                        // error and on a network error.
                        progressBarConsultantDetailInPlotInfo.setVisibility(View.GONE);
                        // On code "0" each row is appended; on any other code the list and adapter
                        // are left unchanged.
                        if (result.equals("0")) {

                            JSONArray jsonMyPlotListing = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonMyPlotListing.length(); i++) {
                                JSONObject jsonObjectMyPlotListing = jsonMyPlotListing.getJSONObject(i);
                                krushicharchyabeeanArrayListt.add(ParseDate(jsonObjectMyPlotListing));
                            }

                            // The adapter is still null only if no full or search load has built
                            // one yet, so the first append creates it; after that,
                            // notifyDataSetChanged is enough because the list was changed in
                            // place.
                            if (krushicharchyaAdapter == null){

                                krushicharchyaAdapter = new ConsultantfarmercharchyaAdapter(krushicharchyabeeanArrayListt, AllCharchyalistActivity.this);
                                recyclerview.setAdapter(krushicharchyaAdapter);
                                recyclerview.invalidate();

                            }else {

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

            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs a search, clearing the shared list at once and, if this is still the newest search when
     * the reply comes, filling it and setting a new adapter. Offline it shows a toast and leaves
     * the list alone.
     */
    private void WebserviceGetAllChatforSearch(String userId, String TYPE, String CONSULTANT_ID, String cropID, int value, int limit,String Word,String stringplotId) {
        if (ConnectionDetector.getInstance(AllCharchyalistActivity.this).isConnectionAvailable()) {

            krushicharchyabeeanArrayListt.clear();
            // Numbers this request; typing "a" then "ab" sends requests 1 and 2, and if reply 1
            // arrives after request 2 was sent, it fails the check below and is dropped.
            final int requestNumber = ++searchRequestCount;
            String url = "https://farmapi.example/api/Consultant_Discussion";
            String url_tail = "?USER_ID=" + userId + "&TYPE=" + TYPE + "&CONSULTANT_ID=" + CONSULTANT_ID + "&CROP_ID=" + cropID+ "&PLOT_ID=" + stringplotId;
            url = url + url_tail;

            JSONObject jsonObject_request = new JSONObject();
            try {

                jsonObject_request.put("START", value);
                jsonObject_request.put("END", limit);
                jsonObject_request.put("WORD", Word);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject_request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String result = response.getString("ResponseCode");
                        String result_message = response.getString("ResponseMessage");

                        // A newer search or a code other than "0" leaves the list as it is; the
                        // no-data view is shown only after the newest reply has been parsed and
                        // found empty.
                        if (result.equals("0") && requestNumber == searchRequestCount) {
                            relativeLayoutNodata.setVisibility(View.GONE);


                            krushicharchyabeeanArrayListt.clear();
                            JSONArray jsonMyPlotListing = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonMyPlotListing.length(); i++) {
                                JSONObject jsonObjectMyPlotListing = jsonMyPlotListing.getJSONObject(i);
                                krushicharchyabeeanArrayListt.add(ParseDate(jsonObjectMyPlotListing));
                            }


                            // A new adapter is set on every accepted reply, so the view redraws
                            // from the refilled list.
                            krushicharchyaAdapter = new ConsultantfarmercharchyaAdapter(krushicharchyabeeanArrayListt, AllCharchyalistActivity.this);
                            recyclerview.setAdapter(krushicharchyaAdapter);
                            krushicharchyaAdapter.notifyDataSetChanged();
                            if (krushicharchyabeeanArrayListt.size() == 0) {
                                relativeLayoutNodata.setVisibility(View.VISIBLE);

                            }


                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network errors on a search are ignored; the list stays cleared and no message is
                // shown.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {

            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Loads the first window of posts, replacing the whole list; it shows the blocking progress
     * dialog and stops pull-to-refresh on every outcome.
     */
    private void WebserviceGetAllChat(String userId, String TYPE, String CONSULTANT_ID, String cropID, int value, int limit,String Word,String stringplotId) {
        if (ConnectionDetector.getInstance(AllCharchyalistActivity.this).isConnectionAvailable()) {
                // The list is emptied before the request so the screen shows no stale rows; the
                // notify call sits in a try because the adapter is still null before the first
                // successful load.
                pd.show();
               krushicharchyabeeanArrayListt.clear();
            try {
                krushicharchyaAdapter.notifyDataSetChanged();
            }catch (Exception e)
            {
                e.printStackTrace();
            }


            String url = "https://farmapi.example/api/Consultant_Discussion";
            String url_tail = "?USER_ID=" + userId + "&TYPE=" + TYPE + "&CONSULTANT_ID=" + CONSULTANT_ID + "&CROP_ID=" + cropID+ "&PLOT_ID=" + stringplotId;
            url = url + url_tail;

            JSONObject jsonObject_request = new JSONObject();
            try {

                jsonObject_request.put("START", value);
                jsonObject_request.put("END", limit);
                jsonObject_request.put("WORD", Word);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject_request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        String result = response.getString("ResponseCode");
                        String result_message = response.getString("ResponseMessage");
                        System.out.println("Response isssss:"+response);
                        // Clears again because a scroll append may have added rows while this
                        // request was out; the list then holds only this reply's rows.
                        krushicharchyabeeanArrayListt.clear();
                         if (result.equals("0")) {
                             relativeLayoutNodata.setVisibility(View.GONE);

                             pd.dismiss();
                             swiperefresh_layout.setRefreshing(false);

                             JSONArray jsonMyPlotListing = response.getJSONArray("DATA");

                             for (int i = 0; i < jsonMyPlotListing.length(); i++) {
                                 JSONObject jsonObjectMyPlotListing = jsonMyPlotListing.getJSONObject(i);

                                 krushicharchyabeeanArrayListt.add(ParseDate(jsonObjectMyPlotListing));
                             }


                                // Always sets a fresh adapter, which also gives
                                // WebserviceGetAllChatLoadNext an adapter to notify on later
                                // pages.
                                krushicharchyaAdapter = new ConsultantfarmercharchyaAdapter(krushicharchyabeeanArrayListt, AllCharchyalistActivity.this);
                                recyclerview.setAdapter(krushicharchyaAdapter);
                                krushicharchyaAdapter.notifyDataSetChanged();
                                // An empty first page shows the no-data layout; a later non-empty
                                // page hides it again.
                                if (krushicharchyabeeanArrayListt.size() == 0) {
                                    relativeLayoutNodata.setVisibility(View.VISIBLE);

                                }



                        }else {

                             // A code other than "0" only stops the progress indicators; the list
                             // stays empty and the no-data view keeps its last state.
                             pd.dismiss();
                             swiperefresh_layout.setRefreshing(false);
                         }

                    } catch (JSONException e) {

                        // A reply missing a key stops the parsing here, after dismissing the
                        // indicators; rows added before the bad one stay in the list without an
                        // adapter refresh.
                        pd.dismiss();
                                swiperefresh_layout.setRefreshing(false);

                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    swiperefresh_layout.setRefreshing(false);
                    pd.dismiss();


                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {

            // Offline the indicators are stopped at once and a toast is shown, with the list
            // already unchanged because the clear above sits inside the online branch.
            swiperefresh_layout.setRefreshing(false);
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a Krushicharchyabeean from one row's keys, in order; a missing key stops the copying,
     * prints the error and returns the bean with the fields set so far.
     */
    private Krushicharchyabeean ParseDate(JSONObject jsonresponse) {
        // A new bean is made on every call, so rows added to the list are distinct objects even
        // though the field is reused.
        krushicharchyabeean = new Krushicharchyabeean();
        try {


            krushicharchyabeean.stringRow = jsonresponse.getString("Row");
            krushicharchyabeean.stringFD_ID = jsonresponse.getString("FD_ID");
            krushicharchyabeean.stringFD_DESCRIPTION = jsonresponse.getString("FD_DESCRIPTION");
            krushicharchyabeean.stringFD_IMAGE = jsonresponse.getString("FD_IMAGE");
            krushicharchyabeean.stringREG_DATE = jsonresponse.getString("REG_DATE");
            krushicharchyabeean.stringSTATUS = jsonresponse.getString("STATUS");
            krushicharchyabeean.stringUSER_ID = jsonresponse.getString("USER_ID");
            krushicharchyabeean.stringCROP_ID = jsonresponse.getString("CROP_ID");
            krushicharchyabeean.stringFULL_NAME = jsonresponse.getString("FULL_NAME");
            krushicharchyabeean.stringMOBILE_NO = jsonresponse.getString("MOBILE_NO");
            krushicharchyabeean.stringPROFILE_PHOTO = jsonresponse.getString("PROFILE_PHOTO");
            krushicharchyabeean.stringCROP_NAME = jsonresponse.getString("CROP_NAME");
            krushicharchyabeean.stringLIKE_CNT = jsonresponse.getString("LIKE_CNT");
            krushicharchyabeean.stringCOMMENT_CNT = jsonresponse.getString("COMMENT_CNT");
            krushicharchyabeean.stringLIKE_STATUS = jsonresponse.getString("LIKE_STATUS");
            krushicharchyabeean.stringCOMMENT_STATUS = jsonresponse.getString("COMMENT_STATUS");
            krushicharchyabeean.VIEWR_CNT = jsonresponse.getString("VIEWR_CNT");



        } catch (JSONException e) {
            e.printStackTrace();

        }
        return krushicharchyabeean;
    }




}
