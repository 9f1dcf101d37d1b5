/*
 * onCreate reads the stored disease name for the title, sets the up arrow, and builds one
 * ViewPager page per tab through EducationActivity's adapter. It then links the TabLayout to the
 * pager. The up arrow goes back.
 */
package com.melvoria.agrojay.dashboard.diesease;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.education.EducationActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

/**
 * Shows the disease chosen on the list screen in four tabs: its information, prevention, care
 * after the disease and the products against it. The tabs read the DISEASE_* keys that the list
 * stored in shared preferences; this screen reads only the name, for its title.
 */
public class DiseaseDetailActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_detail);

        sharedPreferenceManager = new SharedPreferenceManager(DiseaseDetailActivity.this);
        sharedPreferenceManager.connectDB();
        String stringDiseaseName = sharedPreferenceManager.getString("DISEASE_NAME");
        // Preferences are closed straight after the single read.
        sharedPreferenceManager.closeDB();

        getSupportActionBar().setTitle(stringDiseaseName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);

        viewPager = findViewById(R.id.viewpagerDiseaseDetail);
        tabLayout = findViewById(R.id.tabsDiseaseDetail);

        // Tabs appear in the order the fragments are added, each with the title passed alongside
        // it.
        EducationActivity.ViewPagerAdapter adapter = new EducationActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new InformationFragment(), getResources().getString(R.string.disease_information));
        adapter.addFrag(new PreventionFragment(), getResources().getString(R.string.disease_prevention));
        adapter.addFrag(new AfterDiseaseFragment(), getResources().getString(R.string.disease_after_care));
        adapter.addFrag(new ProductFragment(), getResources().getString(R.string.disease_products));
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the tabs are created from the adapter's four pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
