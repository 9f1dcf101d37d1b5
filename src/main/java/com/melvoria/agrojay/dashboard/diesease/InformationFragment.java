package com.melvoria.agrojay.dashboard.diesease;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

/**
 * This Class represents Information Fragment
 */
public class InformationFragment extends Fragment {

    // Intialize the Components
    private AppCompatTextView textViewInformation;
    /**
     * Holds the disease description as HTML text, read from shared preferences under
     * "DISEASE_DESC".
     */
    private String stringInformation;
    // Intialize the SharedPreferenceManager Class
    private SharedPreferenceManager sharedPreferenceManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_information, container, false);

        /*Reference to the components*/
        textViewInformation = (AppCompatTextView) rootView.findViewById(R.id.tvDiseaseInformation);

        // Intialize SharedPreferenceManager
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        // Get the stringInformation from DataBase by using getString method
        stringInformation = sharedPreferenceManager.getString("DISEASE_DESC");
        // The connection is closed as soon as the value is read. Nothing else in this fragment
        // reads from it.
        sharedPreferenceManager.closeDB();

        //Set the configuration to TextView
        textViewInformation.setText(Html.fromHtml(stringInformation));

        //Condition to check stringInformation is empty or not
        if (stringInformation.equals("")) {
            //set the text message to TextView
            textViewInformation.setText("no data available");
        }
        return rootView;
    }
}
