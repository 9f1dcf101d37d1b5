/*
 * Shows one discussion post passed in through the launching Intent, lists its comments fetched
 * from a remote service, and lets the user add a comment, edit the post or delete it. onCreate
 * reads the signed-in user's id, photo and name from SharedPreferenceManager and fills the header
 * views from Intent extras. It then builds a horizontal crop list from
 * FarmerchyaAllmypostAdapter's static croplistforMypostDetail and requests the comments. Posting a
 * comment sends a JSON body and, on response code "0", requests the comment list again so the new
 * entry appears. Editing hands the post's fields to FarmerposteditActivity through shared
 * preferences, while deleting posts a DELETE task and on success opens MyallpostActivity and
 * closes this screen.
 */
package com.melvoria.agrojay.dashboard.plot.ConsultantCharchya;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.FarmerchyaAllmypostAdapter;
import com.melvoria.agrojay.adapter.HeadercropAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaallcommentAdapter;
import com.melvoria.agrojay.bean.Allusercommentbean;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.dashboard.Krushichat.MyallpostActivity;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MypostdetailsActivity extends AppCompatActivity {


    CircleImageView circleImageViewUserprofile;
    RelativeLayout relativeLayoutName;
    ImageView imageViewPostcomment;
    TextView textViewCommentCount;
    LinearLayout linearLayout;
    /**
     * Exactly one of these two icons is visible, chosen in onCreate from the Like_status extra.
     */
    AppCompatImageView imageViewUnlike,imageViewLike;
    Allusercommentbean allusercommentbean;
    public RecyclerView recyclerview;
    private TransparentProgressDialog pd;
    LinearLayoutManager linearLayoutManager,linearLayoutManagerforComment;
    SharedPreferenceManager sharedPreferenceManager;
    private String stringProfile;
    String UserId;
    EditText editTextPostcomment;
    HeadercropAdapter headercropAdapter;
    AppCompatEditText edit_postcomment;
    KrushicharchyaallcommentAdapter krushicharchyaAdapter;
    /**
     * Cleared at the start of every comment fetch and refilled from the response, so it only ever
     * holds the latest result.
     */
    ArrayList<Allusercommentbean> krushicharchyaallcommentList;
    public TextView textViewFarmername, textViewDate, textViewUserquestion;
    public ArrayList<KrushicharchyaCropdeatailbean> CropNameList;
    KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;
    RecyclerView recyclerView;
    public ImageView imageViewCropImage;
    public AppCompatTextView textViewAllcommrnt;
    TextView textViewLikeCount;
    String LIKECOUNT,Postimage,QUESTION,POSITION,LIKESTATUS,CommentStatus,USERPFROFILE;
    String LikeStatus,Profile,FD_ID;
    /**
     * Parallel arrays split from comma-separated strings; index i of CropName belongs with index i
     * of CropID.
     */
    String[] CropName,CropID;
    public String Cropname = "", Crop_ID = "";
    /**
     * START and END are sent unchanged as query parameters with every comment fetch, so each fetch
     * asks for the same range.
     */
    String START="1";
    String END="500";
    AppCompatTextView textViewNAme;
    CircleImageView imageViewCircle, imageViewUserprofile;
   private String Usercomment,stringUserName;
   /**
    * Sent as CROP_ID with every comment fetch; it is not changed anywhere in this class.
    */
   String  stringUserquestion,CropId="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On Marshmallow and later the theme-aware getColor is used, on Lollipop the
        // single-argument form, and below Lollipop the status bar colour is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_postdetails);
        krushicharchyaallcommentList = new ArrayList<>();
        getSupportActionBar().setTitle(getResources().getString(R.string.post_details));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow resource is cast to BitmapDrawable, so it must be a bitmap resource; it is
        // scaled to 25 by 25 pixels and tinted black before becoming the up indicator.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 25, 25, true));
        DrawableCompat.setTint(newdrawable, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(newdrawable);
        // The span runs from 0 to the full title length, so the whole title is drawn in black.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);
        // Must run before the next line, because intilization creates sharedPreferenceManager and
        // binds every view that onCreate touches below.
        intilization();
        // Reads are bracketed by connectDB and closeDB; the three values are kept in fields for
        // later comparisons and the edit menu.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        stringProfile = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
        stringUserName = sharedPreferenceManager.getString("FARMERNAME");
        sharedPreferenceManager.closeDB();
        CropNameList = new ArrayList<>();
        CropNameList.clear();
        // LikeStatus, Postimage and Profile are compared with equals below, so the caller must
        // supply these extras.
        Intent intent = getIntent();
        LikeStatus =intent.getStringExtra("Like_status");
        CommentStatus =intent.getStringExtra("Comment_status");
        Profile = intent.getStringExtra("Profile_image");
        Postimage = intent.getStringExtra("PostImage");
        FD_ID= intent.getStringExtra("FD_ID");
        stringUserquestion= intent.getStringExtra("Question");

        // An empty or "None" photo path falls back to the bundled image and also makes
        // linearLayout visible.
        if (stringProfile.equals("")||stringProfile.equals(null)||stringProfile.equals("None")) {
            linearLayout.setVisibility(View.VISIBLE);
            Picasso.with(this).load( R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(circleImageViewUserprofile);
        }
        else {
            Picasso.with(this).load(stringProfile).placeholder(R.drawable.splash_battuk).into(circleImageViewUserprofile);
        }
        // Only the exact string "Yes" shows the liked icon; any other value shows the unliked one.
        if (LikeStatus.equals("Yes")) {
            imageViewLike.setVisibility(View.VISIBLE);
            imageViewUnlike.setVisibility(View.GONE);
        } else {
            imageViewLike.setVisibility(View.GONE);
            imageViewUnlike.setVisibility(View.VISIBLE);
        }
        // With no post image the view is hidden entirely after the placeholder load, so no empty
        // frame remains in the layout.
        if (Postimage.equals("")||Postimage.equals(null)||Postimage.equals("null")) {
            Picasso.with(this).load( R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(imageViewCropImage);
            imageViewCropImage.setVisibility(View.GONE);
        }
        else {
            Picasso.with(MypostdetailsActivity.this)
                    .load(Postimage)
                    .placeholder(R.drawable.splash_battuk).into(imageViewCropImage);
        }
        // The post author's photo goes into imageViewCircle, separate from the signed-in user's
        // photo shown in circleImageViewUserprofile.
        if (Profile.equals("")||Profile.equals(null)||Profile.equals("null")) {
            Picasso.with(MypostdetailsActivity.this)
                    .load( R.drawable.splash_battuk)
                    .placeholder(R.drawable.splash_battuk).into(imageViewCircle);
        }
        else {
            Picasso.with(MypostdetailsActivity.this)
                    .load(Profile)
                    .placeholder(R.drawable.splash_battuk).into(imageViewCircle);
        }
        // These texts and counts are displayed exactly as passed; the like and comment counts are
        // not recomputed here.
        textViewFarmername.setText(intent.getStringExtra("UserName"));
        textViewDate.setText(intent.getStringExtra("Date"));
        textViewUserquestion.setText(intent.getStringExtra("Question"));
        textViewLikeCount.setText(intent.getStringExtra("Like"));
        textViewCommentCount.setText(intent.getStringExtra("Comment"));

        // Each pass overwrites Cropname, Crop_ID and both arrays, so only the last entry of the
        // static list decides the crops shown. For example "Wheat,Rice" with "3,7" gives CropName
        // {"Wheat","Rice"} and CropID {"3","7"}.
        for (int i=0;i<FarmerchyaAllmypostAdapter.croplistforMypostDetail.size();i++){
            Cropname = FarmerchyaAllmypostAdapter.croplistforMypostDetail.get(i).getStringCropname();
            Crop_ID = FarmerchyaAllmypostAdapter.croplistforMypostDetail.get(i).getStringCropID();
            CropName = Cropname.split(",");
            CropID = Crop_ID.split(",");
        }

        CropNameList.clear();
        // Pairs names and ids by position into beans; with the example above this yields two
        // beans, Wheat/3 and Rice/7.
        for (int i = 0; i < CropName.length; i++) {
            krushicharchyaCropdeatailbean =new KrushicharchyaCropdeatailbean();
            String cn = CropName[i];
            String ci=CropID[i];
            krushicharchyaCropdeatailbean.setStringCropname(cn);
            krushicharchyaCropdeatailbean.setStringCropID(ci);
            CropNameList.add(krushicharchyaCropdeatailbean);
        }

        // linearLayoutManager is horizontal with reverseLayout set, so the first crop in the list
        // is laid out at the far end of the row.
        headercropAdapter = new HeadercropAdapter(CropNameList,this );
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(headercropAdapter);

        // Initial comment load; the same call runs again after each successful post.
        WebserviceGetallcomment(UserId,START,END,FD_ID,CropId);

        imageViewPostcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send icon is hidden while the request is in flight so a second tap cannot
                // post the same text twice; every path in WebservicePostComment shows it again.
                if (isValid()) {
                    imageViewPostcomment.setVisibility(View.GONE);
                    Usercomment = edit_postcomment.getText().toString();
                    WebservicePostComment(FD_ID,Usercomment,UserId);
                }
            }
        });
    }
    /**
     * Checks the comment text length: empty text and text of one to six characters each show their
     * own toast and return false. For example "Good" (4 characters) is rejected and "Thanks!" (7)
     * is accepted.
     */
    public boolean isValid() {
        if (edit_postcomment.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.write_comment_here), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (edit_postcomment.length() < 7) {
            Toast.makeText(this, getResources().getString(R.string.write_more_letter_in_commnent), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * edit_postcomment and editTextPostcomment are both bound to R.id.edit_postcomment, so they
     * refer to the same view; recyclerview holds the comments and recyclerView the header crops.
     */
    private void intilization() {
        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        circleImageViewUserprofile = (CircleImageView) findViewById(R.id.imageview);
        imageViewPostcomment = (ImageView) findViewById(R.id.img_Postimage);
        edit_postcomment = (AppCompatEditText) findViewById(R.id.edit_postcomment);
        recyclerview = (RecyclerView) findViewById(R.id.Recyclerview);
        textViewLikeCount = (TextView) findViewById(R.id.tv_likecount);
        textViewCommentCount = (TextView) findViewById(R.id.tv_commentcount);
        textViewDate = (TextView) findViewById(R.id.tv_date);
        textViewUserquestion = (TextView) findViewById(R.id.tv_question);
        textViewFarmername = (TextView) findViewById(R.id.tv_farmername);
        imageViewCropImage = (ImageView) findViewById(R.id.crop_img);
        editTextPostcomment = (EditText) findViewById(R.id.edit_postcomment);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_headerCrop);
        imageViewUnlike =(AppCompatImageView)findViewById(R.id.ivCommentRawUnlike);
        imageViewLike =(AppCompatImageView)findViewById(R.id.ivCommentRawLike);
        imageViewCircle = (CircleImageView)findViewById(R.id.img);
        // The third argument sets reverseLayout, which is why the crop row fills from the opposite
        // end.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        linearLayoutManagerforComment = new LinearLayoutManager(this);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // One progress dialog is shared by the comment fetch and the delete request.
        pd = new TransparentProgressDialog(this, R.drawable.progressbar_img);
        textViewAllcommrnt =(AppCompatTextView)findViewById(R.id.tv_allcomment);
    }
    /**
     * The parameters shadow the fields of the same names; the body always carries the string
     * "null" for FD_IMAGE, "1" for CROP_ID and "new" for TASK, while the post id also goes in the
     * query string.
     */
    private void WebservicePostComment(String FD_ID,String Usercomment,String UserId) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String url = "https://api.farmapp.example/api/Consultant_Discussion?FD_ID=" + FD_ID;
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("FDC_DESCRIPTION", Usercomment);
                jsonBody.put("USER_ID", UserId);
                jsonBody.put("FD_IMAGE", "null");
                jsonBody.put("CROP_ID", "1");
                jsonBody.put("TASK","new");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest =new JsonObjectRequest(Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Restoring the icon first means any response, success or not, re-enables
                    // posting.
                    imageViewPostcomment.setVisibility(View.VISIBLE);
                    try {
                        String Responcecode = response.getString("ResponseCode");
                        // The message value is discarded, but getString still throws when the key
                        // is absent, sending such a response to the catch block.
                        response.getString("ResponseMessage");
                        // Code "0" means success; MypostdetailsActivity.this picks the activity
                        // fields rather than the shadowing method parameters, which onCreate
                        // filled from the same fields.
                        if (Responcecode.equals("0")) {
                            imageViewPostcomment.setVisibility(View.VISIBLE);
                            WebserviceGetallcomment(MypostdetailsActivity.this.UserId,START,END,MypostdetailsActivity.this.FD_ID,CropId);
                            // The input is cleared only on success, so after a failure the typed
                            // text stays for another try.
                            edit_postcomment.setText("");
                            Toast.makeText(MypostdetailsActivity.this, getResources().getString(R.string.comment_post_successfully), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MypostdetailsActivity.this, "Error..", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error only restores the send icon; no message is shown.
                    imageViewPostcomment.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            imageViewPostcomment.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the list and shows the progress dialog before sending a GET with all five values as
     * query parameters; the response listener rebuilds the list and the comment view.
     */
    private void WebserviceGetallcomment(String UserId, String START, String END, String FD_ID,String CropId) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            krushicharchyaallcommentList.clear();
            pd.show();
            String url = "https://api.farmapp.example/api/Consultant_Discussion?START=" + START + "&END=" + END + "&USER_ID=" + UserId + "&FD_ID=" + FD_ID+"&CROP_ID="+CropId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // On code "0" each element of the DATA array becomes one bean via
                        // ParseDate; with three elements the label reads the comment string
                        // followed by "(3)".
                        if (ResponseCode.equals("0")) {
                            pd.dismiss();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                krushicharchyaallcommentList.add(ParseDate(object));
                            }
                            textViewAllcommrnt.setText(getResources().getString(R.string.comment)+"(" +krushicharchyaallcommentList.size()+")");
                            // A new adapter is created and attached on every successful fetch
                            // instead of updating the old one.
                            krushicharchyaAdapter = new KrushicharchyaallcommentAdapter(krushicharchyaallcommentList, MypostdetailsActivity.this);
                            recyclerview.setLayoutManager(linearLayoutManagerforComment);
                            recyclerview.setAdapter(krushicharchyaAdapter);
                        } else {
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        // The dialog is dismissed on every outcome: success, non-zero code, parse
                        // failure and Volley error.
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Without a connection no request is sent and only the internet toast appears.
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Creates a fresh bean on each call and also keeps it in the allusercommentbean field. The ten
     * keys are read in order; if one is missing, getString throws, the remaining fields stay
     * unset, and the partly filled bean is still returned and added to the list.
     */
    private Allusercommentbean ParseDate(JSONObject object) {
        allusercommentbean = new Allusercommentbean();

        try {
            allusercommentbean.stringFD_ID = object.getString("FD_ID");
            allusercommentbean.stringFD_IMAGE = object.getString("FD_IMAGE");
            allusercommentbean.stringFDC_DESCRIPTION = object.getString("FDC_DESCRIPTION");
            allusercommentbean.stringFDC_ID = object.getString("FDC_ID");
            allusercommentbean.stringFULL_NAME = object.getString("FULL_NAME");
            allusercommentbean.stringMOBILE_NO = object.getString("MOBILE_NO");
            allusercommentbean.stringPROFILE_PHOTO = object.getString("PROFILE_PHOTO");
            allusercommentbean.stringREG_DATE = object.getString("REG_DATE");
            allusercommentbean.stringSTATUS = object.getString("STATUS");
            allusercommentbean.stringUSER_ID = object.getString("USER_ID");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allusercommentbean;
    }

    /**
     * Icons are wrapped before tinting so the tint applies to the wrapped drawable: edit in the
     * accent colour, delete in black.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_blog_detail, menu);
        Drawable wrapDrawableadd = DrawableCompat.wrap(menu.findItem(R.id.menuBlogDetailEdit).getIcon());
        DrawableCompat.setTint(wrapDrawableadd, ContextCompat.getColor(this, R.color.colorAccent));
        menu.findItem(R.id.menuBlogDetailEdit).setIcon(wrapDrawableadd);

        Drawable wrapDrawableDelete = DrawableCompat.wrap(menu.findItem(R.id.menuBlogDetailDelete).getIcon());
        DrawableCompat.setTint(wrapDrawableDelete, ContextCompat.getColor(this, R.color.black));
        menu.findItem(R.id.menuBlogDetailDelete).setIcon(wrapDrawableDelete);
        return true;

    }

    /**
     * Home acts as back, delete asks for confirmation first, and edit starts the editor at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i != android.R.id.home) {
            switch (i) {
                case R.id.menuBlogDetailDelete:
                    showExitDialog();
                    return true;
                case R.id.menuBlogDetailEdit:
                    // The editor receives the post only through these preference keys, not through
                    // Intent extras; CropId and PostEditStatus are always written as "0".
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("PostUpdateUserName", stringUserName);
                    sharedPreferenceManager.setString("PostProfile", Profile);
                    sharedPreferenceManager.setString("PostPostimage", Postimage);
                    sharedPreferenceManager.setString("UserId", UserId);
                    sharedPreferenceManager.setString("PostFD_ID", FD_ID);
                    sharedPreferenceManager.setString("CropId", "0");
                    sharedPreferenceManager.setString("PostEditStatus", "0");
                    sharedPreferenceManager.setString("PostStringUserquestion", stringUserquestion);
                    sharedPreferenceManager.closeDB();
                    startActivity(new Intent(this, FarmerposteditActivity.class));
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        } else {
            onBackPressed();
            return true;
        }
    }
    /**
     * Confirming runs the delete request with the task "DELETE"; the negative button does nothing
     * beyond closing the dialog.
     */
    private void showExitDialog() {
        new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setMessage(R.string.txt_chat_delete_msg).setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WebserviceDeletePost(FD_ID,UserId,"DELETE");
            }
        }).setNegativeButton(R.string.txt_no2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Only delegates to the default back behaviour; the home menu item routes here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Posts USER_ID, FD_ID and the given task as a JSON body, with the progress dialog shown until
     * a response or error arrives.
     */
    private void WebserviceDeletePost(String FD_ID, String UserId,String DELETE) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", UserId);
                jsonObject.put("FD_ID", FD_ID);
                jsonObject.put("TASK", DELETE);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmapp.example/api/FarmDiscuLike", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        String responceCode = jsonObject.getString("ResponseCode");
                        jsonObject.getString("ResponseMessage");
                        // On code "0" the list of the user's posts opens and finish removes this
                        // screen, so back navigation cannot return to the deleted post.
                        if (responceCode.equals("0")) {
                            pd.dismiss();
                            Intent intent =new Intent(MypostdetailsActivity.this, MyallpostActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            pd.dismiss();
                            Toast.makeText(MypostdetailsActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                        Toast.makeText(MypostdetailsActivity.this, getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A Volley error only dismisses the dialog, and the screen stays on the post.
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            pd.dismiss();
            Toast.makeText(this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
}
