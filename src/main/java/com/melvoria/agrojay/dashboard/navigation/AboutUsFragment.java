/*
 * Shows a static about page inside the host activity. onCreateView inflates the layout and sets
 * the action bar title, and it casts the host to DashboardActivity, so the fragment throws
 * ClassCastException in any other activity. It then looks up the views through initialization and
 * wires three tap targets to outside intents: a web page, a YouTube channel and a mail composer.
 * Last, it fills the two DocumentViews with the hardcoded texts held in fields.
 */
package com.melvoria.agrojay.dashboard.navigation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bluejamesbond.text.DocumentView;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.DashboardActivity;

public class AboutUsFragment extends Fragment {
    public AboutUsFragment() {
        // Required empty public constructor
    }

    /**
     * Both views receive their text at the end of onCreateView, after the click listeners are
     * attached.
     */
    DocumentView documentViewAboutVission, documentViewMission;
    /**
     * Despite the textView prefix, these are LinearLayouts used as tap targets, and each gets
     * exactly one click listener in onCreateView.
     */
    LinearLayout textViewEmail, textViewWebsite, textViewYoutub;
    private CardView cardViewCompanyNo, cardViewCompanyEmail, cardViewCompanyWebsite, cardViewCompanyAddress;

    /**
     * Body text for the first DocumentView. The pieces are joined with + when the field is
     * initialised, so the spaces at the ends of the pieces are all that separates the sentences.
     */
    String AboutYescrop = "शेती व्यवसायावर आधारित असलेल्या एसक्रॉप मोबाईल ॲप हा संपूर्णत: शेती आणि शेतकरी यांच्यासाठी समर्पित आहे.या ॲपच्या माध्यमातून शेतकऱ्यांचे जीवनमान, आर्थिक संपन्नता,आर्थिक नियोजन ,शेतीचे आरोग्य, मातीची सुपीकता,रोग किड नियंत्रण,पाणी व्यवस्थापन,शेतीचे शास्त्र इत्यादी शेतीच्या बारीकसारीक माहितीचे केंद्र असेल. "  +
            " सदर ॲपचा उपयोग करून शेतकरी आपल्याच बांधावर/ शेतात माहितीचं जणू एक केंद्र सुरू करणार आहे, हा ॲप शेतीतील एक प्रयोगशाळा म्हणा किंवा शेतीतील माहितीचे भांडार म्हणा ॲपच्या माध्यमातून भारतातील प्रत्येक शेतकरी कोणत्याही पिकासाठी जी हवी असेल ती माहिती मिळवून त्या पिकांतून समाधानकारक फलनिष्पत्ती करू शकेल. " +
            "शेती शास्त्रात शिकण्याच्या करण्याच्या जितक्या बाबी असतील त्या सर्व बाबींचा यथायोग्य ताळेबंद अहवाल शास्त्रीय निष्कर्ष एसक्रॉप मोबाईल ॲप शेतकऱ्यांच्या दारात घरात आणून देईन.";

    /**
     * Text for documentViewMission. It contains no line breaks, so its items are separated only by
     * the double spaces inside the string.
     */
    String Mission =      "मिशन- भारतीय शेतीला परत एकदा सोन्याचे दिवस आणून देणे  " +
            "भारतीय शेतीतील फळे भाजीपाला यांना देशांतर्ग किंवा परकीय बाजारपेठेत उत्कृष्ट योग्य भाव मिळवून देणे  " +
            "केमिकल मुक्त रासानिक अंश नसलेले घटक वापरून भारतीय शेती रोगमुक्त करणे  शेतकऱ्यांनाही याबद्दल जनजागृती करायला लावण योग्य निविष्ठांचा वापर करून शेतीमध्ये अवास्तव खर्च कमी करणे  शेतीवर असल्यास आधारित असलेल्या उद्योगांना योग्य दिशा देणे  नीतिमूल्य मूलतत्त्वे यांच्या आधारावर शेतीचा शाश्वत  विकास करणे  भारत देशाचा पाया मजबूत करणे";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing container still lets the layout's root parameters resolve
        // against it.
        View view = inflater.inflate(R.layout.fragment_our_self, container, false);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("आमच्या बद्दल");
        // Must come before the setOnClickListener calls below, which would throw
        // NullPointerException on fields that are still unassigned.
        initialization(view);

        textViewWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other two handlers, this one starts the activity through
                // getActivity(), which is null once the fragment is detached.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.farmapp.example"));
                getActivity().startActivity(i);
            }
        });


        textViewYoutub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain ACTION_VIEW on an https URI, so the system resolves it to any app
                // registered for that link or to a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                startActivity(intent);
            }
        });

        textViewEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String sendTo = getResources().getString(R.string.DEVELOP_BY_EMAIL_IDD);
                String subject = getResources().getString(R.string.DEVELOP_BY_EMAIL_SUBJECT);
                // The address goes in twice. The mailto: data limits resolution to mail apps, and
                // EXTRA_EMAIL prefills the recipient list in the composer.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{sendTo});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.setData(Uri.parse("mailto:" + sendTo));
                startActivity(intent);
            }
        });




        // Both texts come from the instance fields, so every new view of this fragment shows the
        // same content.
        documentViewAboutVission.setText(AboutYescrop);
        documentViewMission.setText(Mission);
        return view;
    }

    /**
     * Looks up each view this fragment uses in fragment_our_self. An id missing from that layout
     * leaves its field null, and the error only shows up later as a NullPointerException.
     */
    private void initialization(View view) {
        cardViewCompanyNo = view.findViewById(R.id.cardVieCompanyNo);
        cardViewCompanyEmail = view.findViewById(R.id.cardVieCompanyEmail);
        cardViewCompanyWebsite = view.findViewById(R.id.cardVieCompanyWebsite);
        cardViewCompanyAddress = view.findViewById(R.id.cardVieCompanyAddress);

        documentViewAboutVission = view.findViewById(R.id.tv_Vission);
        documentViewMission = view.findViewById(R.id.tv_Mission);

        textViewEmail = view.findViewById(R.id.tvEmail);
        textViewWebsite = view.findViewById(R.id.tvWebsite);
        textViewYoutub = view.findViewById(R.id.tvYoutube);
    }


    /**
     * True only when CALL_PHONE is granted. It goes through getActivity(), so the fragment must be
     * attached when this is called.
     */
    private boolean doesUserHaveCallStoragePermission() {

        return getActivity().checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }
}
