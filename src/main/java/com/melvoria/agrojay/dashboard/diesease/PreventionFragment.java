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

/**
 * This Class represents Prevention Fragment
 */
public class PreventionFragment extends Fragment {

    // Intialize the Components
    private AppCompatTextView textViewPreventionDeatail;
    private TouchImageView imageViewPrevantion;
    /**
     * Both values are read from shared preferences: the prevention text as HTML and the image as a
     * URL string.
     */
    private String stringPrevntionDeatails, stringImagePrevantion;
    // Intialize the SharedPreferenceManager Class
    private SharedPreferenceManager sharedPreferenceManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prevantion, container, false);
        /*Reference to the components*/
        textViewPreventionDeatail = (AppCompatTextView) rootView.findViewById(R.id.tvPrevantionDetails);
        imageViewPrevantion = (TouchImageView) rootView.findViewById(R.id.ivDiseasePrevention);

        // Intialize SharedPreferenceManager
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        // Get the prevention details and image from DataBase by using getString method
        stringPrevntionDeatails = sharedPreferenceManager.getString("DISEASE_PREVENTION");
        stringImagePrevantion = sharedPreferenceManager.getString("DISEASE_PIMAGE");
        sharedPreferenceManager.closeDB();

        //Set the configuration to TextView
        textViewPreventionDeatail.setText(Html.fromHtml(stringPrevntionDeatails));

        // Set after the HTML, so an empty prevention text ends up showing the placeholder message.
        if (stringPrevntionDeatails.equals("")) {
            //set the text message to TextView
            textViewPreventionDeatail.setText("no data available");
        }

        // A null image and an empty image both fall back to the bundled default drawable, so the
        // view is never left empty.
        if (stringImagePrevantion != null) {
            //Condition to check stringImage is empty or not
            if (stringImagePrevantion.equals("")) {
                //Set the default image to ImageView
                imageViewPrevantion.setImageResource(R.drawable.splash_battuk);
            } else {
                // The default drawable is also shown as Picasso's placeholder while the remote
                // image loads. Exceptions from the load are only logged.
                try {
                    //Set the New or Defualt image to ImageView using Picasso image loading library
                    Picasso.with(getActivity()).load(stringImagePrevantion).placeholder(R.drawable.splash_battuk).into(imageViewPrevantion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //Set the default image to ImageView
            imageViewPrevantion.setImageResource(R.drawable.splash_battuk);
        }
        return rootView;
    }
}
