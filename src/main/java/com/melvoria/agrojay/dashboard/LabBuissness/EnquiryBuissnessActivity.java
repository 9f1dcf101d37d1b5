/*
 * Shows the activity_enquiry_buissness layout when created; it holds no state of its own and makes
 * no requests.
 */
package com.melvoria.agrojay.dashboard.LabBuissness;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melvoria.agrojay.R;

public class EnquiryBuissnessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_buissness);
    }
}
