/*
 * Shows the after-disease protection text and image stored in shared preferences under
 * DISEASE_AFTER and DISEASE_AIMAGE. onCreateView binds the views and reads both values between
 * connectDB and closeDB. It renders the text as HTML and loads the image with Picasso, falling
 * back to a fixed message or the splash_battuk drawable when a value is empty or absent.
 */
package com.melvoria.agrojay.dashboard.diesease;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.helper.TouchImageView;

public class AfterDiseaseFragment extends Fragment {

    private AppCompatTextView textViewProtectionDeatail;
    private TouchImageView imageViewProtectionImage;
    private SharedPreferenceManager sharedPreferenceManager;
    private String stringAImage,stringProtectionDetails;

    public AfterDiseaseFragment(){


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_after_disease,container,false);



        initialization(view);
        sharedPreferenceManager.connectDB();
        stringProtectionDetails = (sharedPreferenceManager.getString("DISEASE_AFTER"));
        stringAImage = (sharedPreferenceManager.getString("DISEASE_AIMAGE"));
        sharedPreferenceManager.closeDB();

        // The HTML is set first and then replaced by a fixed message when the stored text is
        // exactly empty, so an empty value never leaves the view blank.
        textViewProtectionDeatail.setText(Html.fromHtml(stringProtectionDetails));
        if(stringProtectionDetails.equals("")){
            textViewProtectionDeatail.setText("no data available");
        }
        // A null image URL and an empty one both end on the bundled splash_battuk drawable. A
        // non-empty value goes to Picasso, which shows the same drawable while the download runs.
        if(stringAImage != null)
        {
            if (stringAImage.equals("")) {
                imageViewProtectionImage.setImageResource(R.drawable.splash_battuk);
            } else {
                // Any exception thrown while building the Picasso request is printed and
                // swallowed, so the image view keeps whatever it showed when inflated.
                try {
                    Picasso.with(getActivity()).load(stringAImage)
                            .placeholder(R.drawable.splash_battuk)
                            .into(imageViewProtectionImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            imageViewProtectionImage.setImageResource(R.drawable.splash_battuk);
        }
        return view;
    }


    private void initialization(View view)
    {
        textViewProtectionDeatail =view.findViewById(R.id.tvProtectiondetails);
        imageViewProtectionImage = view.findViewById(R.id.ivDiseaseProtection);
        sharedPreferenceManager=new SharedPreferenceManager(getActivity());
    }
}
