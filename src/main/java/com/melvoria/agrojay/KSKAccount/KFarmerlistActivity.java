/*
 * Shows a user's customer list fetched from a web service, lets the user filter it by typing, and
 * exports it as a PDF "Customer Outstanding Report" that is either opened in a viewer or passed to
 * a share chooser. Both fetch methods post a paging and search body, parse the DATA array into
 * beans through parseObjectCountry, and rebuild the RecyclerView adapter over the one shared list
 * kProductlistbeanArrayList. The PDF path runs from the export icon through the storage permission
 * check to ShareDialog and then createPdf, which writes the title block (addTitle) and the
 * customer table (addContent) into a file under the public Downloads folder. The static
 * pdfShareFlag, set before createPdf, decides whether the finished file is viewed or shared. The
 * options menu clears a set of stored preference keys and opens the add-customer screen.
 */
package com.melvoria.agrojay.KSKAccount;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.KFarmerlistAdapter;
import com.melvoria.agrojay.bean.KFarmerbean;
import com.melvoria.agrojay.constant.IConstant;
import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.ConnectionDetector;
import com.melvoria.agrojay.helper.HeaderAndFooter;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TransparentProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KFarmerlistActivity extends AppCompatActivity {

    RecyclerView recyclerViewCustomerlist;
    /**
     * Single backing list for the adapter, the on-screen total and the PDF rows; both fetch
     * methods clear and refill it in place, so whichever response arrives last decides what every
     * consumer sees.
     */
    ArrayList<KFarmerbean> kProductlistbeanArrayList;
    KFarmerbean kFarmerbean;
    SharedPreferenceManager sharedPreferenceManager;
    Menu menu;
    RelativeLayout relativeLayoutNodataavailable,rlHomeNoInternetAvailable;
    AppCompatEditText editTextSearchcustomer;
    KFarmerlistAdapter kFarmerlistAdapter;
    LinearLayoutManager linearLayoutManager;
    AppCompatImageView imagegenratePdf;
    /*Permession*/
    final int PERMISSION_REQUEST_CODE = 111;
    Document document;
    /**
     * Set to 0 on every path that opens AddcustomerActivity from this screen.
     */
    public static int FarmerListFlag;
    private static Font HigherFont = new Font(Font.FontFamily.TIMES_ROMAN, 20, Font.BOLD);
    private static Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.BOLD);
    private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);
    private static Font subFont1 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL);
    String UserId="";
    PdfWriter pdfWriter;
    String stringPDFTitle = "";
    /**
     * 0 means view the PDF after writing it, 1 means share it; createPdf resets 1 back to 0 only
     * after a successful write, so a failed share attempt leaves it at 1 for the next export.
     */
    private static int pdfShareFlag = 0;
    /**
     * The PDF written by the latest createPdf call; viewPdf and the share branch build their
     * content URIs from it.
     */
    File myFile;
    String stringBusinessName = "";
    AppCompatTextView tv_grandtotal;
    Dialog dialog;
    BaseFont baseFont = null;
    TransparentProgressDialog pd;
    /**
     * Holds a single space until a full-list load returns at least one row, which is why addTitle
     * tests it with trim().isEmpty() rather than against "".
     */
    String TOTAL_PENDAMOUNT = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // API 23 and above use the theme-aware getColor overload; API 21 and 22 use the older
        // one-argument form; below 21 the status bar colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kfarmerlist);
        getSupportActionBar().setTitle(getResources().getString(R.string.farmer_list));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shrinks the back-arrow drawable to a 25x25 bitmap and tints it black so it shows against
        // the white action bar background set above.
        Bitmap b = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null))
                .getBitmap();
        BitmapDrawable bd = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 25, 25, true));
        DrawableCompat.setTint(bd, Color.BLACK);
        getSupportActionBar().setHomeAsUpIndicator(bd);
        // Re-sets the title as a spannable so the whole text is black; the span end is the title's
        // own length, covering every character.
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getSupportActionBar().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setElevation(3);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The preference store is opened, read for the user id and company name, and closed again;
        // UserId feeds both request URLs and stringBusinessName becomes the PDF heading.
        sharedPreferenceManager.connectDB();
        UserId=sharedPreferenceManager.getString("USER_ID");
        stringBusinessName=sharedPreferenceManager.getString("C_COMPANYNAME");
        sharedPreferenceManager.closeDB();

        kProductlistbeanArrayList=new ArrayList<>();
        linearLayoutManager= new LinearLayoutManager(this);
        recyclerViewCustomerlist=findViewById(R.id.recycleViewFarmerlist);
        tv_grandtotal=findViewById(R.id.tv_grandtotal);
        editTextSearchcustomer=findViewById(R.id.tv_searchcustomer);
        relativeLayoutNodataavailable=findViewById(R.id.rlSelectConsultantNoData);
        imagegenratePdf=findViewById(R.id.image_genratePdf);
        rlHomeNoInternetAvailable=findViewById(R.id.rlHomeNoInternetAvailable);
        pd=new TransparentProgressDialog(this, R.drawable.progressbar_img);

        /*SearchCustomer*/

        editTextSearchcustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Searches only from three characters upward, and an emptied box reloads the full
                // list; for example typing "ab" sends nothing, "abc" searches, and deleting back
                // to one or two characters leaves the last results on screen.
                String getvalue=String.valueOf(charSequence);
                if (getvalue.length()>2) {
                    WebserviceGetfarmlistforSearch(getvalue);
                }else if(getvalue.length()==0){
                    WebserviceGetfarmlist();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Initial load; it shows the progress dialog and sets TOTAL_PENDAMOUNT, which a search
        // does not.
        WebserviceGetfarmlist();

        imagegenratePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both read and write storage must already be granted before anything is exported;
                // otherwise only the permission request runs and the user must tap again.
                boolean isReadStoragePermissionGranted = doesUserHaveReadStoragePermission();
                boolean isWriteStoragePermissionGranted = doesUserHaveWriteStoragePermission();

                if (isReadStoragePermissionGranted && isWriteStoragePermissionGranted) {
                    // An empty list produces a toast instead of a report, which also keeps
                    // addTitle's fallback to the first row from running on an empty list.
                    if(kProductlistbeanArrayList.size()==0){
                        Toast.makeText(KFarmerlistActivity.this,"No data for Pdf",Toast.LENGTH_SHORT).show();
                    }else {
                        ShareDialog();
                    }
                } else {
                    verifyStoragePermissions(KFarmerlistActivity.this);
                }
            }
        });
    }

    /**
     * Opens a full-width, title-less dialog offering View and Share; both buttons dismiss it and
     * call createPdf with a file name of "Customer" followed by a yyyyMMdd_HHmmss timestamp, and
     * differ only in whether pdfShareFlag is set to 1 first.
     */
    private void ShareDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.pdf_title_alert);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        AppCompatButton buttonViewpdf = dialog.findViewById(R.id.btPdfTitleAlertView);
        AppCompatButton buttonSharepdf = dialog.findViewById(R.id.btPdfTitleAlertShare);
        buttonViewpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(KFarmerlistActivity.this, R.string.txt_please_wait, Toast.LENGTH_LONG).show();

                dialog.dismiss();

                try {
                    Date date = new Date();
                    // Locale.US keeps the timestamp digits ASCII so the file name does not depend
                    // on the device locale.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(date);
                    stringPDFTitle = "Customer" + timeStamp;
                    createPdf(stringPDFTitle);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(KFarmerlistActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } catch (DocumentException e) {
                    // A document error is only logged here, so the user sees no message in that
                    // case; a missing output file shows the generic error toast.
                    e.printStackTrace();
                }
            }
        });

        buttonSharepdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // Must be set before createPdf, which reads the flag after the document is closed
                // to choose sharing over viewing.
                pdfShareFlag = 1;

                try {
                    Date date = new Date();
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(date);
                    stringPDFTitle = "Customer" + timeStamp;
                    createPdf(stringPDFTitle);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(KFarmerlistActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes the report to Downloads/AGROJAY/<pdfTitle>.pdf, creating the folder if needed, in
     * this order: A4 page with margins, writer plus footer page event, title block, blank line,
     * customer table, close. On any exception while building, the stream is closed, the partial
     * file deleted and the exception rethrown to ShareDialog. After a successful close it either
     * opens the file with viewPdf or sends it through a share chooser.
     */
    private void createPdf(String pdfTitle) throws FileNotFoundException, DocumentException {
        File pdfFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AGROJAY");
        System.out.println("pdfFolder:" + pdfFolder);
        if (!pdfFolder.exists()) {
            // mkdir creates only the last folder level; its result is not checked, so a failure
            // surfaces as the FileNotFoundException from the FileOutputStream below.
            pdfFolder.mkdir();
        }
        System.out.println("pdf title" + pdfTitle);
        Date date = new Date();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(date);
        myFile = new File(pdfFolder, pdfTitle + ".pdf");
        OutputStream output = new FileOutputStream(myFile);
        try {
        document = new Document(PageSize.A4, 20, 20, 50, 25);
        // The writer must be attached and the page event set before document.open(), because iText
        // fires page events from the first page onward.
        pdfWriter = PdfWriter.getInstance(document, output);

        pdfWriter.setPageEvent(new HeaderAndFooter(getResources().getString(R.string.txt_pdf_signature_1_static)));

        try {
            // The font is read from a resource path on the class path; if loading fails the error
            // is only logged and baseFont keeps its previous value.
            baseFont = BaseFont.createFont("res/font/montserratregular.ttf", "UTF-8", BaseFont.EMBEDDED);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        Font serialNoStyle = new Font(baseFont, 12, Font.BOLD, BaseColor.WHITE);
        // Content can only be added after open(); addTitle and addContent both add directly to
        // this document.
        document.open();
        /*Titel Fuction*/
        addTitle(document);

        /*BreakLine*/
        document.add(Chunk.NEWLINE);

        /*Content Fuction*/
        addContent(document);

        addNewTable();

        document.close();
        } catch (Exception e) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            // Removing the half-written file keeps a broken PDF from being left in Downloads, and
            // rethrowing lets the caller's catch blocks report the failure.
            myFile.delete();
            throw e;
        }

        if (pdfShareFlag == 0) {

            viewPdf();

        } else if (pdfShareFlag == 1) {

            // Reset before sharing so the next export defaults to viewing.
            pdfShareFlag = 0;

            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app, because a content URI is needed to hand the file to another
            // app.
            Uri shareURI = FileProvider.getUriForFile(this, getApplicationContext()
                    .getPackageName() + ".provider", myFile);

            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.setType("application/pdf");

            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "");
            intentShareFile.putExtra(Intent.EXTRA_TEXT, "");

            intentShareFile.putExtra(Intent.EXTRA_STREAM, shareURI);

            // The chooser lets the user pick any app that accepts application/pdf; subject and
            // text are sent empty.
            startActivity(Intent.createChooser(intentShareFile, "Share via"));

        }

    }

    /**
     * Opens myFile in an external PDF viewer through a content URI with temporary read permission;
     * any failure, including no app able to handle the intent, is caught and shown as a long
     * toast.
     */
    private void viewPdf() {

        try {
            String packageName = getApplicationContext().getPackageName() + ".provider";

            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(FileProvider.getUriForFile(KFarmerlistActivity.this,
                    packageName, myFile), "application/pdf");

            // Without the read-grant flag the receiving viewer could not open the FileProvider
            // URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "error while opening pdf/pdf viewer not present in mobile", Toast.LENGTH_LONG).show();
        }
    }

    private void addNewTable() {
        // Builds and configures a four-column table with relative widths 2:4:2:3 at 90% of the
        // page width; the table is not added to any document.
        PdfPTable table = new PdfPTable(new float[]{2, 4, 2, 3});
        table.setWidthPercentage(90);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        DecimalFormat df = new DecimalFormat("0");
        table.setHorizontalAlignment(Element.ALIGN_CENTER);


    }


    /**
     * Builds the customer table with four equal columns (relative widths 2:2:2:2, so 25% each) at
     * full page width: customer number, name, mobile number and due amount, one row per bean in
     * list order.
     */
    private void addContent(Document document) throws DocumentException {

        PdfPTable table = new PdfPTable(new float[]{2, 2, 2, 2});
        table.setWidthPercentage(100);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        DecimalFormat df = new DecimalFormat("0");
        table.setHorizontalAlignment(Element.ALIGN_CENTER);

        insertHeaderCell(table, "Customer Number", Element.ALIGN_CENTER, 1,titleFont);
        insertHeaderCell(table, "Customer Name", Element.ALIGN_CENTER, 1,titleFont);
        insertHeaderCell(table, "Mobile No", Element.ALIGN_CENTER, 1, titleFont);
        insertHeaderCell(table, "Due", Element.ALIGN_CENTER, 1, titleFont);
        // Marks the first row as a header so iText repeats it at the top of each page the table
        // spans.
        table.setHeaderRows(1);

        for (int i = 0; i < kProductlistbeanArrayList.size(); i++) {

            insertCell(table, kProductlistbeanArrayList.get(i).getUSER_CUST_ID(), Element.ALIGN_CENTER, 1, subFont);
            insertCell(table, kProductlistbeanArrayList.get(i).getCUSTOMER_NAME(), Element.ALIGN_CENTER, 1, subFont);
            insertCell(table, kProductlistbeanArrayList.get(i).getMOB_NO(), Element.ALIGN_CENTER, 1, subFont);

            // Zero amounts written as "0.0" or "0" are printed exactly as received; any other
            // value must parse as a double, or Double.parseDouble throws and the export fails.
            if (kProductlistbeanArrayList.get(i).getAMOUNT().equalsIgnoreCase("0.0")||kProductlistbeanArrayList.get(i)
                    .getAMOUNT().equalsIgnoreCase("0")){

                insertCell(table, kProductlistbeanArrayList.get(i).getAMOUNT(), Element.ALIGN_CENTER, 1, subFont);

            } else {
                Double amnt=Double.parseDouble(kProductlistbeanArrayList.get(i).getAMOUNT());
                // US symbols force a '.' decimal separator whatever the device locale, so for
                // example "1250" becomes "1250.00".
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat decimalFormat = new DecimalFormat("0.00",symbols);

                String values = decimalFormat.format(amnt);
                String checkCredit=checkSignWithRelational(amnt);

                // Negative dues are printed as a positive number with the credit label appended;
                // for example "-75.5" formats to "-75.50" and is printed as "75.50" followed by a
                // space and the txt_credit string.
                if(checkCredit.equals("negative")){

                    insertCell(table, values.replace("-","").trim()+" "+getResources().getString(R.string.txt_credit),
                            Element.ALIGN_CENTER, 1, subFont);

                }else if(checkCredit.equals("positive")) {

                    insertCell(table, values, Element.ALIGN_CENTER, 1, subFont);

                }
            }

        }
        document.add(table);
    }

    /*PDF Cell*/
    private void insertCell(PdfPTable table, String text, int align, int colspan, Font font) {

        //create a new cell with the specified Text and Font
        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
        //set the cell alignment
        cell.setHorizontalAlignment(align);
        //set the cell column span in case you want to merge two or more cells
        cell.setColspan(colspan);
        // Body cells have left, right and bottom borders but no top border, so stacked rows share
        // a single rule between them instead of a doubled line.
        cell.setPadding(3);

        cell.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM);
        //in case there is no text and you want to create an empty row
        if (text.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(10f);
        }
        //add the cell to the table
        table.addCell(cell);
    }

    /**
     * Cell event that draws dashed lines (1pt on, 1pt off) along the top and bottom edges of the
     * cell on the table's line canvas; header cells pair it with solid left and right borders.
     */
    class DottedCell implements PdfPCellEvent {
        public void cellLayout(PdfPCell cell, Rectangle position,
                               PdfContentByte[] canvases) {
            // Drawing on LINECANVAS puts the dashes in the same layer as the table's normal
            // borders.
            PdfContentByte canvas = canvases[PdfPTable.LINECANVAS];
            canvas.setLineDash(1f, 1f);
            canvas.moveTo(position.getLeft(), position.getTop());
            canvas.lineTo(position.getRight(), position.getTop());
            canvas.moveTo(position.getLeft(), position.getBottom());
            canvas.lineTo(position.getRight(), position.getBottom());
            canvas.stroke();
        }
    }

    /**
     * Like insertCell but the cell text is not padded, there is no minimum height for empty text,
     * and the cell draws solid side borders with dashed top and bottom lines from DottedCell.
     */
    private void insertHeaderCell(PdfPTable table, String text, int align, int colspan, Font font) {

        //create a new cell with the specified Text and Font
        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
        //set the cell alignment
        cell.setHorizontalAlignment(align);
        //set the cell column span in case you want to merge two or more cells
        cell.setColspan(colspan);
        //dotted lines on top and bottom
        cell.setCellEvent(new DottedCell());
        cell.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
        //add the cell to the table
        table.addCell(cell);

    }

    /*Title Fuction*/
    private void addTitle(Document document) throws DocumentException {

        // A two-column, borderless header row: the wallet icon centred on the left and today's
        // date as dd/MM/yyyy aligned right.
        PdfPTable tableheader = new PdfPTable(2);
        tableheader.setWidthPercentage(90);

        PdfPCell cell = new PdfPCell();
        PdfPCell cell2 = new PdfPCell();
        PdfPCell cellcustmname = new PdfPCell();

        Paragraph p = new Paragraph();
        p.setAlignment(Paragraph.ALIGN_CENTER);
        try {

            // The drawable is re-encoded as a PNG byte array because iText's Image.getInstance
            // takes image bytes, not an Android Bitmap; any failure is only logged and leaves the
            // left cell empty.
            BitmapDrawable n = (BitmapDrawable) this.getResources().getDrawable(R.drawable.ic_account_balance_wallet_black_24dp);
            Bitmap bitmap = n.getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());
            image.setAlignment(Image.ALIGN_CENTER);
            // The -37/-37 offsets shift the image relative to the text baseline inside the
            // paragraph.
            p.add(new Chunk(image, -37, -37));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cell.addElement(p);
        cell.setBorder(Rectangle.NO_BORDER);
        tableheader.addCell(cell);

        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());

        Paragraph paragDate = new Paragraph(date, subFont1);
        paragDate.setAlignment(Element.ALIGN_RIGHT);
        cell2.addElement(paragDate);
        cell2.setBorder(Rectangle.NO_BORDER);
        tableheader.addCell(cell2);

        Paragraph prgBusiname = new Paragraph(stringBusinessName, titleFont);
        prgBusiname.setAlignment(Paragraph.ALIGN_CENTER);

        Paragraph prgsallreport = new Paragraph("Customer Outstanding Report", HigherFont);
        prgsallreport.setAlignment(Paragraph.ALIGN_CENTER);

        // Second two-column row with an empty left cell, so the outstanding-total text sits in the
        // right-hand half of the page.
        PdfPTable tablenewtextgrandtotal = new PdfPTable(2);
        tablenewtextgrandtotal.setWidthPercentage(100);

        tablenewtextgrandtotal.addCell(getCell("", PdfPCell.ALIGN_LEFT));

        // Only the full-list load sets TOTAL_PENDAMOUNT, taking it from the first row. A search
        // changes the on-screen total but not this field, so the PDF total is the one from the
        // last full load, or from the first listed row if no full load has returned rows.
        String totalPendAmount = TOTAL_PENDAMOUNT.trim().isEmpty()
                ? kProductlistbeanArrayList.get(0).getTOTAL_PENDAMOUNT() : TOTAL_PENDAMOUNT;
        // Same sign handling as the table rows, with the txt_rs_static label added; a total of
        // "-300" prints as "300.00", the rupee label, then the credit label.
        if (totalPendAmount.equalsIgnoreCase("0.0")||totalPendAmount.equalsIgnoreCase("0")){

            tablenewtextgrandtotal.addCell(getCell("Total Outstanding Amount : " + totalPendAmount+
                            " "+ getResources().getString(R.string.txt_rs_static),
                    PdfPCell.ALIGN_RIGHT));
        } else {
            Double amnt=Double.parseDouble(totalPendAmount);
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
            DecimalFormat decimalFormat = new DecimalFormat("0.00",symbols);
            String values = decimalFormat.format(amnt);

            String checkCredit=checkSignWithRelational(amnt);

            if(checkCredit.equals("negative")){

                tablenewtextgrandtotal.addCell(getCell("Total Outstanding Amount : " + values.replace("-","").trim()+
                                " "+ getResources().getString(R.string.txt_rs_static)+
                                " "+getResources().getString(R.string.txt_credit),
                        PdfPCell.ALIGN_RIGHT));


            }else if(checkCredit.equals("positive")){

                tablenewtextgrandtotal.addCell(getCell("Total Outstanding Amount : " + values+
                                " "+ getResources().getString(R.string.txt_rs_static),
                        PdfPCell.ALIGN_RIGHT));

            }

        }

        // Order of the title block: icon/date row, blank line, business name, report heading,
        // blank line, total row.
        document.add(tableheader);
        document.add(Chunk.NEWLINE);
        document.add(prgBusiname);
        document.add(prgsallreport);
        document.add(Chunk.NEWLINE);
        document.add(tablenewtextgrandtotal);
    }

    /**
     * Returns "negative" only for values strictly below zero; zero, -0.0 and NaN all return
     * "positive", because each of those compares false with < 0.
     */
    public static String checkSignWithRelational(double val) {
        if (val < 0)
            return "negative";
        else
            return "positive";
    }

    /**
     * Borderless, unpadded cell with the default font, used for the grand-total row.
     */
    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }

    /**
     * checkCallingOrSelfPermission also counts permissions held by the app itself, so this reports
     * whether WRITE_EXTERNAL_STORAGE is currently granted to the app.
     */
    private boolean doesUserHaveWriteStoragePermission() {
        return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean doesUserHaveReadStoragePermission() {
        return checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the permission set in IConstant.PERMISSION_EXTERNAL_STORAGE only when the
     * permission checked on the line below is not granted; the request uses code 2, which
     * onRequestPermissionsResult has no case for, so its result leads to no action here.
     */
    private static void verifyStoragePermissions(Activity activity) {
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.PERMISSION_EXTERNAL_STORAGE,
                    2
            );
        }
    }

    /**
     * Search fetch: posts START 1, END 1000 and the typed word; unlike the full load it shows no
     * progress dialog and leaves the no-data and no-internet views untouched.
     */
    private void WebserviceGetfarmlistforSearch(String searchText) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Clearing before the request empties the shared list at once, so a PDF export started
            // while the request is pending sees no rows.
            kProductlistbeanArrayList.clear();
            String strURL = "https://api.farmledger.example/api/Customer?USER_ID=" + UserId;
            JSONObject object = new JSONObject();

            try {
                object.put("START", "1");
                object.put("END", "1000");
                object.put("WORD", searchText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Json object is :" + object);

            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    strURL, object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);

                        // ResponseCode "0" is the success code; any other code leaves the list as
                        // cleared above and shows a toast.
                        if (responseCode.equals("0")) {

                            kProductlistbeanArrayList.clear();
                            JSONArray dataArray = response.getJSONArray("DATA");
                            for (int i = 0; i < dataArray.length(); i++) {
                                kProductlistbeanArrayList.add(parseObjectCountry(dataArray.getJSONObject(i)));
                            }

                            if(kProductlistbeanArrayList.size()>0){
                                // Shows the first row's TOTAL_PENDAMOUNT exactly as received,
                                // without the two-decimal formatting the full load applies, and
                                // does not update the TOTAL_PENDAMOUNT field.
                                tv_grandtotal.setText(getResources().getString(R.string.outstanding_message)+" Rs." +kProductlistbeanArrayList.get(0).getTOTAL_PENDAMOUNT());
                            }
                            // A new adapter is created on each response rather than notifying the
                            // old one; the layout manager is set again each time.
                            kFarmerlistAdapter=new KFarmerlistAdapter(kProductlistbeanArrayList,KFarmerlistActivity.this);
                            recyclerViewCustomerlist.setLayoutManager(linearLayoutManager);
                            recyclerViewCustomerlist.setAdapter(kFarmerlistAdapter);

                        } else {
                            Toast.makeText(KFarmerlistActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Error is :" + error.toString());

                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(KFarmerlistActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Full fetch: posts START 1, END 1500 and WORD "none", shows the progress dialog, and on
     * success stores the first row's total in TOTAL_PENDAMOUNT and shows the no-data view when
     * DATA is empty.
     */
    private void WebserviceGetfarmlist() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Hides the no-internet banner as soon as a connection is detected; the else branch at
            // the end shows it again.
            rlHomeNoInternetAvailable.setVisibility(View.GONE);

            kProductlistbeanArrayList.clear();
            String strURL = "https://api.farmledger.example/api/Customer?USER_ID=" + UserId;
            JSONObject object = new JSONObject();

            try {
                object.put("START", "1");
                object.put("END", "1500");
                object.put("WORD", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Json object is :" + object);
            pd.show();
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    strURL, object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        System.out.println("Response is :" + response);

                        if (responseCode.equals("0")) {
                            relativeLayoutNodataavailable.setVisibility(View.GONE);
                            kProductlistbeanArrayList.clear();
                            pd.dismiss();
                            JSONArray dataArray = response.getJSONArray("DATA");
                            for (int i = 0; i < dataArray.length(); i++) {
                                kProductlistbeanArrayList.add(parseObjectCountry(dataArray.getJSONObject(i)));
                            }

                            if(kProductlistbeanArrayList.size()>0){
                                // TOTAL_PENDAMOUNT keeps the raw string, for addTitle's own
                                // formatting, while the screen shows it rounded to two decimals;
                                // for example "1250" is displayed as "1250.00".
                                TOTAL_PENDAMOUNT=kProductlistbeanArrayList.get(0).getTOTAL_PENDAMOUNT();
                                Double tp=Double.valueOf(kProductlistbeanArrayList.get(0).getTOTAL_PENDAMOUNT());
                                // This DecimalFormat uses the device's default locale symbols,
                                // unlike the PDF path, which pins Locale.US.
                                String format = new DecimalFormat("0.00").format(tp);
                                tv_grandtotal.setText(getResources().getString(R.string.outstanding_message)+" Rs." +
                                        format);
                            }
                            kFarmerlistAdapter=new KFarmerlistAdapter(kProductlistbeanArrayList,KFarmerlistActivity.this);
                            recyclerViewCustomerlist.setLayoutManager(linearLayoutManager);
                            recyclerViewCustomerlist.setAdapter(kFarmerlistAdapter);
                            kFarmerlistAdapter.notifyDataSetChanged();
                            // The no-data view is hidden at the start of every successful response
                            // and shown again only when DATA held no rows.
                            if(kProductlistbeanArrayList.size()==0){
                                relativeLayoutNodataavailable.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(KFarmerlistActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Error is :" + error.toString());
                    // Network or server errors are only logged, plus the dialog is dismissed; the
                    // list stays cleared from before the request.
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            rlHomeNoInternetAvailable.setVisibility(View.VISIBLE);
            pd.dismiss();
            Toast.makeText(KFarmerlistActivity.this, getResources().getString(R.string.ERROR_CHECK_INTERNET), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps one DATA element onto a fresh bean; getString throws on the first missing key, and the
     * catch returns the bean with only the fields set before that key, for example a missing
     * "EMAIL" leaves MOB_NO through USER_CUST_ID unset.
     */
    private KFarmerbean parseObjectCountry(final JSONObject s) {

        // A new bean each call keeps rows independent even though the reference is stored in a
        // field.
        kFarmerbean = new KFarmerbean();
        try {
            kFarmerbean.setADDRESS(s.getString("ADDRESS"));
            kFarmerbean.setALT_MOBNO(s.getString("ALT_MOBNO"));
            kFarmerbean.setAMOUNT(s.getString("AMOUNT"));
            kFarmerbean.setBILL_CYCLEDATE(s.getString("BILL_CYCLEDATE"));
            kFarmerbean.setCUSTOMER_ID(s.getString("CUSTOMER_ID"));
            kFarmerbean.setCUSTOMER_NAME(s.getString("CUSTOMER_NAME"));
            kFarmerbean.setEMAIL(s.getString("EMAIL"));
            kFarmerbean.setMOB_NO(s.getString("MOB_NO"));
            kFarmerbean.setREG_DATE(s.getString("REG_DATE"));
            kFarmerbean.setRow(s.getString("Row"));
            kFarmerbean.setTOTAL_PENDAMOUNT(s.getString("TOTAL_PENDAMOUNT"));
            kFarmerbean.setUSER_CUST_ID(s.getString("USER_CUST_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return kFarmerbean;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.k_dashboard_menu, menu);
        // Replaces the title of the first item in the inflated menu with the add_customer string
        // in black.
        MenuItem bathroom = menu.getItem(0);
        SpannableString s = new SpannableString(getResources().getString(R.string.add_customer));
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), 0);
        bathroom.setTitle(s);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // On API 23 and above, clears the stored product and farmer entry keys (names, prices,
            // ids, contact fields, quantity, rate and totals) before opening AddcustomerActivity;
            // below 23 the screen opens without clearing them.
            case R.id.menu_add_product:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sharedPreferenceManager = new SharedPreferenceManager(this);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("PRODUCT_NAME_K", "");
                    sharedPreferenceManager.setString("PRODUCT_PRICE_K", "");
                    sharedPreferenceManager.setString("PRODUCT_ID_K", "");
                    sharedPreferenceManager.setString("FARMER_NAME_K", "");
                    sharedPreferenceManager.setString("FARMER_MOBILENUMBER_K", "");
                    sharedPreferenceManager.setString("FARMER_ALTMOBILENUMBER_K", "");
                    sharedPreferenceManager.setString("FARMER_EMAILID_K", "");
                    sharedPreferenceManager.setString("FARMER_ADDRESS_K", "");
                    sharedPreferenceManager.setString("FARMER_BILLINGDATE_K", "");
                    sharedPreferenceManager.setString("FARMER_ID_K", "");
                    sharedPreferenceManager.setString("PRODUCT_QTY_K", "");
                    sharedPreferenceManager.setString("CUSTOMER_NAME", "");
                    sharedPreferenceManager.setString("RATE", "");
                    sharedPreferenceManager.setString("TOTALDUE", "");
                    sharedPreferenceManager.setString("CUSTOMER_AMOUNT", "");
                    sharedPreferenceManager.closeDB();
                    FarmerListFlag = 0;
                    startActivity(new Intent(KFarmerlistActivity.this, AddcustomerActivity.class));

                } else {
                    FarmerListFlag = 0;
                    startActivity(new Intent(KFarmerlistActivity.this, AddcustomerActivity.class));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns true only when READ_CONTACTS is granted.
     */
    private boolean checkAccesREAD_CONTACT() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when WRITE_CONTACTS is granted.
     */
    private boolean checkAccesWRITE_CONTACT() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for both contact permissions under PERMISSION_REQUEST_CODE (111), the only code
     * onRequestPermissionsResult handles.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Both contact permissions must be granted, read from indices 0 and 1 in the order
                // requestPermission asks for them; otherwise the app's system settings page opens
                // so the user can grant them there, with a toast explaining the denial.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    FarmerListFlag = 0;
                    startActivity(new Intent(KFarmerlistActivity.this, AddcustomerActivity.class));
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                    intent.setData(uri);
                    this.startActivity(intent);
                    Toast.makeText(this, getResources().getString(R.string.PERMISSIN_DENY_ERROR_MSG), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
