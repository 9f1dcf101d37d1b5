/*
 * Shows a shop product's detail layout. ButterKnife.bind runs after setContentView so the layout's
 * views exist, and onViewClicked closes the screen the same way the back button does.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.os.Bundle;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.melvoria.agrojay.R;

import butterknife.ButterKnife;

/**
 * A shop's product with its rating; the back arrow closes it.
 */
public class KSKProductDetailsActivity extends AppCompatActivity {
    RatingBar ratingbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kskproduct_details);
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        onBackPressed();
    }
}
