/*
 * Shows the user's own QR code, built from the MYQR_CODE preference, and lets the user scan
 * another code to claim points. A decoded scan goes through webserviceClaim, which posts it to a
 * points endpoint. On success, getDialog shows the result, and its button runs screenShot, then
 * Share, then getLocalBitmapUri, which snapshots the dialog, saves it as a PNG and opens a share
 * chooser with an invite text. The visibility of scanner_view is the scan-mode flag read by the
 * back arrow, onBackPressed and onResume. Field s holds the last scan, PATH the last saved file
 * and dialog the open dialog.
 */
package com.melvoria.agrojay.dashboard.MyQrCode;

import android.Manifest;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQrcodeActivity extends AppCompatActivity {
    /**
     * Tags the camera permission request made from the scan button.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;
    ImageView ivQr,ivBack,ivImg;
    TextView tvMyId;
    LinearLayout llScan,llMain;
    private CodeScanner mCodeScanner;
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    CodeScannerView scanner_view;
    /**
     * QRcode starts as "1" but is replaced in onCreate by the stored value. s receives the text of
     * each decoded scan before it is sent.
     */
    String QRcode="1",s="",UserId="",YourName="",Id,LangId="";
    /**
     * Holds the path of the last image written by getLocalBitmapUri; Share falls back to it when
     * no content URI was produced.
     */
    String PATH="";
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From M on, the theme-aware getColor overload is used; below Lollipop the status bar
        // colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        ivQr = findViewById(R.id.ivQr);
        tvMyId = findViewById(R.id.tvMyId);
        llScan = findViewById(R.id.llScan);
        ivBack = findViewById(R.id.ivBack);
        llMain = findViewById(R.id.llMain);
        ivImg = findViewById(R.id.ivImg);

        scanner_view = findViewById(R.id.scanner_view);

        context=this;
        sharedPreferenceManager=new SharedPreferenceManager(this);
        // All preference reads sit between connectDB and closeDB; Share repeats the same bracket.
        sharedPreferenceManager.connectDB();
        QRcode=sharedPreferenceManager.getString("MYQR_CODE");
        Id=sharedPreferenceManager.getString("MOBILE_NUMBER");
        UserId = sharedPreferenceManager.getString("USER_ID");
        YourName = sharedPreferenceManager.getString("FIRST_NAME");
        LangId = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        tvMyId.setText(QRcode);
        System.out.println("qr"+QRcode);


        mCodeScanner = new CodeScanner(this, scanner_view);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {

                // The scan handler changes view visibility and starts a request, so it is moved
                // onto the UI thread before it touches any view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ZXing's Result.toString returns the decoded text, so s holds the scanned
                        // string.
                        s=String.valueOf(result);
                        webserviceClaim();
                        llMain.setVisibility(View.VISIBLE);
                        scanner_view.setVisibility(View.GONE);
                    }
                });
            }
        });

        // Each tap shows the scanner, starts the preview and only then asks for the camera
        // permission, so the request is repeated on every tap.
        llScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanner_view.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                mCodeScanner.startPreview();
                requestPermission();
            }
        });
        scanner_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCodeScanner.startPreview();
                llMain.setVisibility(View.GONE);
            }
        });



        // A QR bitmap is drawn only for a non-empty stored code. Otherwise ivQr keeps its layout
        // image while tvMyId still shows the value.
        if (QRcode != null && !QRcode.equals("")) {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                // The matrix is sized 200 by 200 pixels; BarcodeEncoder then turns it into a
                // black-and-white bitmap.
                BitMatrix bitMatrix = multiFormatWriter.encode(QRcode, BarcodeFormat.QR_CODE, 200, 200);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                ivQr.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: in scan mode it returns to the main layout instead of
                // leaving the screen.
                if (scanner_view.getVisibility()==View.VISIBLE)
                {
                    scanner_view.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }
                else {
                    onBackPressed();
                }
            }
        });
    }
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always releases the camera, so the preview restarts here only if the user was
        // scanning when the screen was paused.
        if (scanner_view.getVisibility()==View.VISIBLE) {
            mCodeScanner.startPreview();
        }
    }

    @Override
    protected void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (scanner_view.getVisibility()==View.VISIBLE)
        {
            scanner_view.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }
        else {
            finish();}
    }

    /**
     * Without a connection, only a toast is shown and the scan is not sent.
     */
    private void webserviceClaim() {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject Object = new JSONObject();
            try {
                // UserId is sent as both USER_ID and SOURCE_ID, the scanned text as SOURCE, a
                // fixed POINT of "2", and LangId in the CONSULTANT_ID slot.
                Object.put("USER_ID", UserId);
                Object.put("SOURCE", s);
                Object.put("SOURCE_ID", UserId);
                Object.put("POINT", "2");
                Object.put("CONSULTANT_ID",LangId);
                Object.put("EXTRA","");
                Object.put("FD_IMAGE","");
                Object.put("REMARK","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("jsonSSSSSS"+Object.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://points-api.example/api/PointEarned", Object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ID = response.getString("ID");
                        System.out.println("jsonSSSSSS" + response.toString());
                        // ResponseCode "0" opens the result dialog with the returned ID; any other
                        // code shows ResponseMessage as a toast. A missing key throws
                        // JSONException, which is only printed, so nothing is shown.
                        if (ResponseCode.equals("0")) {
                            getDialog(ID,ResponseMessage);
                        }  else {
                            Toast.makeText(MyQrcodeActivity.this.context,ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every network or HTTP failure shows the same generic message, whatever the
                    // cause.
                    Toast.makeText(MyQrcodeActivity.this.context, context.getResources().getString(R.string.SOMETHING_WENT_WRONG), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Parameter s shadows the scan field and holds the ID from the response. The dialog is not
     * cancelable, so it closes only through ivClose or after Share.
     */
    private void getDialog(String s,String ResponseMessage) {

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window takes the full screen width and wraps its content vertically.
        dialog.getWindow().setLayout(width, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_qrcode);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rectangular_ehiteshape);
        dialog.show();
        AppCompatImageView ivClose;
        AppCompatTextView tvUserName,tvPersonName,tverror;
        Button btnSubmit;
        LinearLayout llMain;
        ivClose = dialog.findViewById(R.id.ivClose);
        tvUserName = dialog.findViewById(R.id.tvUserName);
        tvPersonName = dialog.findViewById(R.id.tvPersonName);
        btnSubmit = dialog.findViewById(R.id.btnSubmit);
        tverror = dialog.findViewById(R.id.tverror);
        // This local llMain shadows the activity's field; it is the dialog container that the
        // submit button captures.
        llMain =dialog.findViewById(R.id.llMain);


        tvUserName.setText(YourName);
        tvPersonName.setText(s);
        tverror.setText(ResponseMessage);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenShot(llMain);
            }
        });
    }
    public void screenShot(View view) {
        // The bitmap matches the view's current laid-out size; a width or height of zero makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // The snapshot is stored in ivImg because Share reads the bitmap back from it, so this
        // must happen before Share is called.
        ivImg.setImageBitmap(bitmap);
        Share();
    }
    public void Share() {
        // The cast holds because screenShot has just put a bitmap into ivImg.
        Bitmap bitmap1 = ((BitmapDrawable)ivImg.getDrawable()).getBitmap();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        Uri bitmapUri = getLocalBitmapUri(bitmap1, context);
        Uri theUri =bitmapUri;
        // If no content URI was produced, the stored path is parsed instead. PATH then holds
        // whatever an earlier successful save left there.
        if (theUri==null && PATH!=null)
        {
            theUri=Uri.parse(PATH);
        }

        // The name and id are read again from preferences rather than taken from the fields loaded
        // in onCreate.
        sharedPreferenceManager.connectDB();
        String YourName = sharedPreferenceManager.getString("FIRST_NAME");
        String UserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // The text is built from string resources plus the store listing address, with UserId
        // appended as the invitedby value, so the invite is tied to this user.
        intent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.hello) + "\n"+
                getResources().getString(R.string.my_name) +" " + YourName+" "+
                getResources().getString(R.string.dash_shareMessage)+ "\n"+getString(R.string.txt_met_msg) +"\n"+
                context.getResources().getString(R.string.playstorelink)+
                "https://play.google.com/store/apps/details?id=com.melvoria.agrojay&invitedby="+UserId+"\n" +
                context.getResources().getString(R.string.sender)+YourName);
        intent.putExtra(Intent.EXTRA_STREAM, theUri);
        startActivity(Intent.createChooser(intent, "Select"));
        // The dialog closes as soon as the chooser starts, whether or not the user completes the
        // share.
        dialog.dismiss();
    }
    public Uri getLocalBitmapUri(Bitmap bitmap, Context context) {
        Uri bmpUri = null;
        try {
            // The timestamped name means each share writes a new PNG in the app's own pictures
            // directory. Nothing here deletes older files.
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The authority must match a FileProvider declared as the package name plus
            // ".provider"; a mismatch throws IllegalArgumentException, which the IOException
            // handler does not catch.
            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            // PATH is set only after a successful write, so a failed save leaves the previous
            // value for Share's fallback.
            PATH = file.getPath();
            Log.e("Tag"  ,"getLocalBitmapUri: "+file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
