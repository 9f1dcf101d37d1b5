/*
 * Shows the detail screen for one of the signed-in user's own discussion posts and lets them
 * comment on it, edit it or delete it. Post fields come from Intent extras, and the user's id,
 * photo and name come from SharedPreferenceManager. The crop tags come from the static
 * croplistforMypostDetail list of KrushicharchyaAllmypostAdapter and go into a horizontal list.
 * Comments are fetched from the FarmDiscussion service into a vertical list, and are fetched again
 * after each successful post. Every network call goes through AppController's request queue, and
 * its Volley callback updates the views on the main thread.
 */
package com.melvoria.agrojay.dashboard.Krushichat;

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
import android.widget.ProgressBar;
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
import com.melvoria.agrojay.adapter.HeadercropAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaAllmypostAdapter;
import com.melvoria.agrojay.adapter.KrushicharchyaallcommentAdapter;
import com.melvoria.agrojay.bean.Allusercommentbean;
import com.melvoria.agrojay.bean.KrushicharchyaCropdeatailbean;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MypostdetailActivity extends AppCompatActivity {
	SharedPreferenceManager sharedPreferenceManager;
	public RecyclerView recyclerview;
	LinearLayoutManager linearLayoutManagerforComment;


	/**
	 * FD_ID identifies the post shown here: it goes into every web request and is saved for the
	 * edit screen, while UserId is the signed-in user read from shared preferences in onCreate.
	 */
	String USERPFROFILE,QUESTION,LIKECOUNT,UserId,POSITION,FD_ID,Profile;

	/**
	 * Cropname and Crop_ID hold comma-separated strings; CropName and CropID are their split
	 * arrays, paired by index.
	 */
	public String Cropname = "",Crop_ID = "";
	String CropName[],CropID[];

	public ArrayList<KrushicharchyaCropdeatailbean> CropNameList;


	LinearLayoutManager linearLayoutManager;
	RecyclerView recyclerView;
	HeadercropAdapter headercropAdapter;
	ProgressBar pd;

	LinearLayout linearLayout;

	CircleImageView circleImageViewUserprofile;
	CircleImageView imageViewUserprofile;

	TextView textViewLikeCount,textViewCommentCount;
	AppCompatTextView textViewNAme;
	public TextView textViewUserquestion,textViewFarmername,textViewDate;
	public ImageView imageViewCropImage;

	AppCompatImageView imageViewLike,imageViewUnlike;


	KrushicharchyaCropdeatailbean krushicharchyaCropdeatailbean;

	ImageView imageViewPostcomment;
	EditText editTextPostcomment;
	String LIKESTATUS;

	KrushicharchyaallcommentAdapter krushicharchyaAdapter;

	ArrayList<Allusercommentbean> krushicharchyaallcommentList;

	Allusercommentbean allusercommentbean;

	CircleImageView imageViewCircle;

	private String Usercomment;

	AppCompatEditText edit_postcomment;
	/**
	 * START and END are sent as the range of comments to request, so a fetch asks for
	 * START=1&END=500; CropId is sent as CROP_ID.
	 */
	String START = "1",END = "500",CropId = "1";


	private String stringProfile,stringUserName;

	RelativeLayout relativeLayoutName;
	public AppCompatTextView textViewAllcommrnt;

	String Postimage;

	String LikeStatus,CommentStatus;

	String stringUserquestion;

	/**
	 * Order matters here: intilization must run before sharedPreferenceManager is used because it
	 * creates that object, and the views it binds must exist before the Intent values are shown.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {

		// The getColor overload that takes a Theme needs API 23, so Lollipop through API 22 use
		// the one-argument form, and older versions leave the status bar colour unchanged because
		// setStatusBarColor needs Lollipop.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary,getTheme()));
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mypostdetail);
		krushicharchyaallcommentList = new ArrayList<>();

		pd = findViewById(R.id.pd);
		getSupportActionBar().setTitle(getResources().getString(R.string.post_details));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Drawable dr = ResourcesCompat.getDrawable(getResources(),R.drawable.left_arrow,null);
		// The cast requires left_arrow to be a bitmap drawable; it is then scaled to 25 by 25
		// pixels and tinted black to serve as the up arrow.
		Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
		Drawable d = new BitmapDrawable(getResources(),Bitmap.createScaledBitmap(bitmap,25,25,true));
		DrawableCompat.setTint(d,Color.BLACK);
		getSupportActionBar().setHomeAsUpIndicator(d);

		// The title is wrapped in a black colour span so it stays readable on the white action bar
		// background set above.
		SpannableString s = new SpannableString(getSupportActionBar().getTitle());
		s.setSpan(new ForegroundColorSpan(Color.BLACK),0,getSupportActionBar().getTitle().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			getSupportActionBar().setTitle(s);
			getSupportActionBar().setElevation(3);


			intilization();


		// Reads happen between connectDB and closeDB; the edit menu action uses the same bracket
		// when it writes.
		sharedPreferenceManager.connectDB();

		UserId = sharedPreferenceManager.getString("USER_ID");
		stringProfile = sharedPreferenceManager.getString("USERPROFILE_PHOTO");
		stringUserName = sharedPreferenceManager.getString("FARMERNAME");

		sharedPreferenceManager.closeDB();


		CropNameList = new ArrayList<>();
		CropNameList.clear();

			// All post data shown on this screen comes from these extras; no request fetches the
			// post itself.
			Intent intent = getIntent();
			LikeStatus=intent.getStringExtra("Like_status");
			CommentStatus=intent.getStringExtra("Comment_status");
			Profile=intent.getStringExtra("Profile_image");
			Postimage=intent.getStringExtra("PostImage");
			FD_ID=intent.getStringExtra("FD_ID");
			stringUserquestion=intent.getStringExtra("Question");






	// This is the signed-in user's photo next to the comment box; when it is empty or "None",
	// linearLayout is made visible and the default image is loaded.
	if(!stringProfile.equals("") && !stringProfile.equals(null) && !stringProfile.equals("None"))
	{

		Picasso.with(MypostdetailActivity.this).load(stringProfile).placeholder(R.drawable.splash_battuk).into(circleImageViewUserprofile);

	}
	else
	{

		linearLayout.setVisibility(View.VISIBLE);
		Picasso.with(MypostdetailActivity.this).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(circleImageViewUserprofile);

	}

	// Only the exact value "Yes" shows the filled like icon; any other value, such as "No", shows
	// the unlike icon.
	if(LikeStatus.equals("Yes"))
	{
		imageViewLike.setVisibility(View.VISIBLE);
		imageViewUnlike.setVisibility(View.GONE);

	}
	else
	{
		imageViewLike.setVisibility(View.GONE);
		imageViewUnlike.setVisibility(View.VISIBLE);

	}

	// When the post has no image, the default is loaded but the view is then hidden, so no crop
	// picture is shown.
	if(!Postimage.equals("") && !Postimage.equals(null) && !Postimage.equals("null"))
	{

		Picasso.with(MypostdetailActivity.this).load(Postimage).placeholder(R.drawable.splash_battuk).into(imageViewCropImage);

	}
	else
	{
		Picasso.with(MypostdetailActivity.this).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(imageViewCropImage);

		imageViewCropImage.setVisibility(View.GONE);

	}
	// Profile is the post author's image from the extras, shown in imageViewCircle, which is a
	// different view from the signed-in user's photo above.
	if(!Profile.equals("") && !Profile.equals(null) && !Profile.equals("null"))
	{

		Picasso.with(MypostdetailActivity.this).load(Profile).placeholder(R.drawable.splash_battuk).into(imageViewCircle);

	}
	else
	{
		Picasso.with(MypostdetailActivity.this).load(R.drawable.splash_battuk).placeholder(R.drawable.splash_battuk).into(imageViewCircle);
	}

		textViewFarmername.setText(intent.getStringExtra("UserName"));
		textViewDate.setText(intent.getStringExtra("Date"));
		textViewUserquestion.setText(intent.getStringExtra("Question"));
		textViewLikeCount.setText(intent.getStringExtra("Like"));
		textViewCommentCount.setText(intent.getStringExtra("Comment"));

		// Only the last entry's comma-separated crop names and ids are kept
		for(int i=0;i<KrushicharchyaAllmypostAdapter.croplistforMypostDetail.size();i++)
		 {
			 Cropname = KrushicharchyaAllmypostAdapter.croplistforMypostDetail.get(i).getStringCropname();
			 Crop_ID = KrushicharchyaAllmypostAdapter.croplistforMypostDetail.get(i).getStringCropID();
			 CropName = Cropname.split(",");
			 CropID = Crop_ID.split(",");
		 }

		// Each split name is paired with the id at the same index, so "A,B" with "3,7" gives the
		// beans (A,3) and (B,7); CropID needs at least as many entries as CropName.
		CropNameList.clear();
		for(int i=0;i<CropName.length;i++)
		 {
			 krushicharchyaCropdeatailbean = new KrushicharchyaCropdeatailbean();
			 // These locals shadow the fields, which is why the field array and list are reached
			 // through this.
			 String CropNameList = CropName[i];
			 String CropID = this.CropID[i];
			 krushicharchyaCropdeatailbean.setStringCropname(CropNameList);
			 krushicharchyaCropdeatailbean.setStringCropID(CropID);

			 this.CropNameList.add(krushicharchyaCropdeatailbean);

		 }

			 // linearLayoutManager is horizontal with reverseLayout set to true, so the first crop
			 // is placed at the far end and the rest follow back toward the start.
			 headercropAdapter = new HeadercropAdapter(CropNameList,MypostdetailActivity.this);
			 recyclerView.setLayoutManager(linearLayoutManager);
			 recyclerView.setAdapter(headercropAdapter);

		// This is the first comment load; the same call runs again after every successful post.
		WebserviceGetallcomment(UserId,START,END,FD_ID,CropId);


		// The send button is hidden only once the input passes isValid, which blocks a second
		// submit while the request is in flight; each result path in WebservicePostComment,
		// including no connection, makes it visible again.
		imageViewPostcomment.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {

				if(isValid())
				{

					imageViewPostcomment.setVisibility(View.GONE);
					Usercomment = edit_postcomment.getText().toString();
					WebservicePostComment(FD_ID,Usercomment,UserId);
				}

			}
		});

	}

	/**
	 * Returns true when the comment box holds at least 7 characters, counting spaces: "" shows the
	 * enter-comment toast, "hello" (5) shows the write-more toast, and "good crop" (9) passes.
	 */
	public boolean isValid()
	{
		if(edit_postcomment.length()==0)
		{
			Toast.makeText(MypostdetailActivity.this,getResources().getString(R.string.PLEASE_ENTER_COMMENT),Toast.LENGTH_SHORT).show();
			return false;
		}
		else if(edit_postcomment.length()<7)
		{
			Toast.makeText(MypostdetailActivity.this,getResources().getString(R.string.write_more_letter_in_commnent),Toast.LENGTH_SHORT).show();
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Binds views and creates the layout managers and preference helper; edit_postcomment and
	 * editTextPostcomment are bound to the same view id, and recyclerview (comments) and
	 * recyclerView (crop header) are two different lists whose names differ only in case.
	 */
	private void intilization()
	{
		linearLayout = findViewById(R.id.linearlayout);
		circleImageViewUserprofile = findViewById(R.id.imageview);
		imageViewPostcomment= findViewById(R.id.img_Postimage);
		edit_postcomment = findViewById(R.id.edit_postcomment);
		recyclerview= (RecyclerView) findViewById(R.id.Recyclerview);
		textViewLikeCount = findViewById(R.id.tv_likecount);
		textViewCommentCount = findViewById(R.id.tv_commentcount);
		textViewDate = findViewById(R.id.tv_date);
		textViewUserquestion = findViewById(R.id.tv_question);
		textViewFarmername = findViewById(R.id.tv_farmername);
		imageViewCropImage = (ImageView) findViewById(R.id.crop_img);
		editTextPostcomment = (EditText) findViewById(R.id.edit_postcomment);
		recyclerView=(RecyclerView)findViewById(R.id.recyclerview_headerCrop);
		imageViewUnlike = findViewById(R.id.ivCommentRawUnlike);
		imageViewLike = findViewById(R.id.ivCommentRawLike);
		imageViewCircle = findViewById(R.id.img);
		linearLayoutManager=new LinearLayoutManager(this,RecyclerView.HORIZONTAL,true);
		// Default vertical layout for the comment list, reused each time WebserviceGetallcomment
		// sets a new adapter.
		linearLayoutManagerforComment=new LinearLayoutManager(this);
		sharedPreferenceManager = new SharedPreferenceManager(MypostdetailActivity.this);
		textViewAllcommrnt = findViewById(R.id.tv_allcomment);


	}
	/**
	 * Posts a new comment for post FD_ID; the body sends FD_IMAGE as the literal text "null",
	 * CROP_ID as "1" and TASK as "new".
	 */
	private void WebservicePostComment(String FD_ID, String Usercomment,String UserId) {
		if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
			String url = "https://api.example/api/FarmDiscussion?FD_ID=" +FD_ID;

			JSONObject jsonObject = new JSONObject();
			try {


				jsonObject.put("FDC_DESCRIPTION",Usercomment);
				jsonObject.put("USER_ID",UserId);
				jsonObject.put("FD_IMAGE","null");
				jsonObject.put("CROP_ID","1");
				jsonObject.put("TASK","new");

			}catch (JSONException e) {
				e.printStackTrace();
			}
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
					new Response.Listener<JSONObject>() {
						@Override public void onResponse(JSONObject response) {
							try {
								String Responsecode = response.getString("ResponseCode");
								String ResponseMessage = response.getString("ResponseMessage");
								// A ResponseCode of "0" counts as success; the message is read but
								// not shown, and any other code gives a generic "Error.." toast.
								if (Responsecode.equals("0")) {

									imageViewPostcomment.setVisibility(View.VISIBLE);
									// The parameters shadow the fields of the same names, so the
									// qualified names pick the fields; they hold the same values
									// that were passed in.
									WebserviceGetallcomment(MypostdetailActivity.this.UserId,START,END,MypostdetailActivity.this.FD_ID,CropId);
									// The input is cleared only on success, so a failed post
									// leaves the text in place to send again.
									edit_postcomment.setText("");
									Toast.makeText(MypostdetailActivity.this,getResources().getString(R.string.comment_post_successfully),Toast.LENGTH_SHORT).show();

								}

								else
								{
									imageViewPostcomment.setVisibility(View.VISIBLE);
									Toast.makeText(MypostdetailActivity.this,"Error..",Toast.LENGTH_SHORT).show();

								}

							} catch (JSONException e) {
								e.printStackTrace();
								imageViewPostcomment.setVisibility(View.VISIBLE);
							}
						}
					}, new Response.ErrorListener() {
				@Override public void onErrorResponse(VolleyError error) {
					imageViewPostcomment.setVisibility(View.VISIBLE);
				}
			});
			AppController.getInstance().addToRequestQueueMax(request);
		}
		else
		{
			imageViewPostcomment.setVisibility(View.VISIBLE);
			Toast.makeText(this,getResources().getString(R.string.ERROR_CHECK_INTERNET),Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Fetches up to END comments for the post and rebuilds the list; the old entries are cleared
	 * when the request is made, not when the reply arrives, and a new adapter is created on each
	 * success instead of refreshing the existing one.
	 */
	private void WebserviceGetallcomment(String UserId,String START,String END,String FD_ID,String CropId) {
		if (ConnectionDetector.getInstance(MypostdetailActivity.this).isConnectionAvailable())
		{
			krushicharchyaallcommentList.clear();
			pd.setVisibility(View.VISIBLE);
			// The progress bar is shown for the whole request and hidden on every outcome path:
			// success, other codes, a JSON error and a network error.
			pd.setMax(100);

			String url = "https://api.example/api/FarmDiscussion?START="+START+"&END="+END+"&USER_ID="+UserId+"&FD_ID="+FD_ID+"&CROP_ID="+CropId;


			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {


				@Override
				public void onResponse(JSONObject response) {
					try {
						String Responsecode = response.getString("ResponseCode");
						String ResponseMessage = response.getString("ResponseMessage");
						// A code other than "0" only hides the progress bar and leaves the comment
						// count label as it was.
						if (Responsecode.equals("0")) {

							pd.setVisibility(View.GONE);

							JSONArray jsonArray = response.getJSONArray("DATA");
							for(int i=0;i<jsonArray.length();i++) {

								JSONObject jsonObject = jsonArray.getJSONObject(i);
								// Each element of DATA becomes one bean, in the server's order.
								krushicharchyaallcommentList.add(ParseDate(jsonObject));
							}

							// The label shows the comment string followed by the count in
							// parentheses, for example "(3)" after three comments are parsed.
							textViewAllcommrnt.setText(getResources().getString(R.string.comment)+"("+krushicharchyaallcommentList.size()+")");

							krushicharchyaAdapter = new KrushicharchyaallcommentAdapter(krushicharchyaallcommentList,MypostdetailActivity.this);
							recyclerview.setLayoutManager(linearLayoutManagerforComment);
							recyclerview.setAdapter(krushicharchyaAdapter);
						}
						else
						{
							pd.setVisibility(View.GONE);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						pd.setVisibility(View.GONE);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					pd.setVisibility(View.GONE);
				}
			});
			AppController.getInstance().addToRequestQueueMax(request);




		}
		else{
			pd.setVisibility(View.GONE);

			Toast.makeText(MypostdetailActivity.this,getResources().getString(R.string.ERROR_CHECK_INTERNET),Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Copies ten string fields into a new bean; if a key is missing, getString throws, the fields
	 * from that key onward stay unset, and the partly filled bean is still returned and added to
	 * the list.
	 */
	private Allusercommentbean ParseDate(JSONObject jsonObject)
	{
		// The bean is also stored in a field, which each call overwrites.
		allusercommentbean = new Allusercommentbean();
		try {


			allusercommentbean.stringFD_ID=jsonObject.getString("FD_ID");
			allusercommentbean.stringFD_IMAGE=jsonObject.getString("FD_IMAGE");
			allusercommentbean.stringFDC_DESCRIPTION=jsonObject.getString("FDC_DESCRIPTION");
			allusercommentbean.stringFDC_ID=jsonObject.getString("FDC_ID");
			allusercommentbean.stringFULL_NAME=jsonObject.getString("FULL_NAME");
			allusercommentbean.stringMOBILE_NO=jsonObject.getString("MOBILE_NO");
			allusercommentbean.stringPROFILE_PHOTO=jsonObject.getString("PROFILE_PHOTO");
			allusercommentbean.stringREG_DATE=jsonObject.getString("REG_DATE");
			allusercommentbean.stringSTATUS=jsonObject.getString("STATUS");
			allusercommentbean.stringUSER_ID=jsonObject.getString("USER_ID");



		} catch (JSONException e) {
			e.printStackTrace();
		}
		return allusercommentbean;
	}


	/**
	 * Inflates the edit and delete actions; the icons are wrapped with DrawableCompat so the tint
	 * also applies on older API levels, with accent for edit and black for delete.
	 */
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_blog_detail, menu);

		Drawable drawableEdit = DrawableCompat.wrap(menu.findItem(R.id.menuBlogDetailEdit).getIcon());
		DrawableCompat.setTint(drawableEdit, ContextCompat.getColor(this, R.color.colorAccent));
		menu.findItem(R.id.menuBlogDetailEdit).setIcon(drawableEdit);

		Drawable drawableDelete = DrawableCompat.wrap(menu.findItem(R.id.menuBlogDetailDelete).getIcon());
		DrawableCompat.setTint(drawableDelete, ContextCompat.getColor(this, R.color.black));
		menu.findItem(R.id.menuBlogDetailDelete).setIcon(drawableDelete);

		return true;
	}

	@Override  public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			// The action bar up arrow behaves like the back button.
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.menuBlogDetailEdit:
				// The edit screen gets the post through shared preferences under Post-prefixed
				// keys rather than Intent extras, with PostEditStatus and CropId both written as
				// "0".
				sharedPreferenceManager.connectDB();

				sharedPreferenceManager.setString("PostUpdateUserName",stringUserName);
				sharedPreferenceManager.setString("PostProfile",Profile);
				sharedPreferenceManager.setString("PostPostimage",Postimage);
				sharedPreferenceManager.setString("UserId",UserId);
				sharedPreferenceManager.setString("PostFD_ID",FD_ID);
				sharedPreferenceManager.setString("PostEditStatus","0");
				sharedPreferenceManager.setString("CropId","0");
				sharedPreferenceManager.setString("PostStringUserquestion",stringUserquestion);

				sharedPreferenceManager.closeDB();
				Intent PostdetailIntent = new Intent(MypostdetailActivity.this,MyposteditActivity.class);
				// setFlags replaces any flags already on the Intent with these two.
				PostdetailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(PostdetailIntent);

				return true;
			case R.id.menuBlogDetailDelete:
				showExitDialog();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Despite its name, this asks the user to confirm deleting the post; only the positive button
	 * sends the delete request, and the negative button only closes the dialog.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MypostdetailActivity.this);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setMessage(R.string.txt_chat_delete_msg)
				.setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						WebserviceDeletePost(FD_ID,UserId,"DELETE");
					}
				}).setNegativeButton(R.string.txt_no2, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		builder.show();
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Deletes the post by sending FD_ID, USER_ID and the given TASK ("DELETE" from the dialog) to
	 * the FarmDiscuLike endpoint, then opens MyallpostActivity on success.
	 */
	private void WebserviceDeletePost(String FD_ID,String UserId,String Task) {
		if (ConnectionDetector.getInstance(MypostdetailActivity.this).isConnectionAvailable())
		{
			pd.setVisibility(View.VISIBLE);
			pd.setMax(100);

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("USER_ID",UserId);
				jsonObject.put("FD_ID",FD_ID);
				jsonObject.put("TASK",Task);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/FarmDiscuLike",
					jsonObject, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						String Responsecode = response.getString("ResponseCode");
						String ResponseMessage = response.getString("ResponseMessage");

						// On "0" the user is taken back to the post list; other codes and
						// unreadable replies show the something-went-wrong toast.
						if (Responsecode.equals("0")) {

							pd.setVisibility(View.GONE);
							Intent DeletepostIntent = new Intent(MypostdetailActivity.this,MyallpostActivity.class);
							DeletepostIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(DeletepostIntent);
						}
						else
						{
							pd.setVisibility(View.GONE);
							Toast.makeText(MypostdetailActivity.this,getResources().getString(R.string.SOMETHING_WENT_WRONG),Toast.LENGTH_SHORT).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						pd.setVisibility(View.GONE);
						Toast.makeText(MypostdetailActivity.this,getResources().getString(R.string.SOMETHING_WENT_WRONG),Toast.LENGTH_SHORT).show();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					pd.setVisibility(View.GONE);
				}
			});
			AppController.getInstance().addToRequestQueueMax(request);
		}
		else
		{
			pd.setVisibility(View.GONE);
			Toast.makeText(MypostdetailActivity.this,getResources().getString(R.string.ERROR_CHECK_INTERNET),Toast.LENGTH_SHORT).show();
		}
	}



}
