/*
 * Lists five lab test types in a vertical RecyclerView. onCreate builds the fixed list with
 * buidData before handing it to LabTestingAdapter. The back icon returns to the previous screen.
 */
package com.melvoria.agrojay.dashboard.ResearchLabs;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.adapter.LabTestingAdapter;
import com.melvoria.agrojay.bean.LabTestingBean;

import java.util.ArrayList;

public class ResearchLabsActivity extends AppCompatActivity {

    ImageView ivBack;
    RecyclerView rvLabTest;
     /**
      * This list is filled only by buidData, and the adapter receives this same list instance.
      * Each call to buidData appends five more beans.
      */
     ArrayList<LabTestingBean> arrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate. Below Lollipop it is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_labs);
        ivBack = findViewById(R.id.ivBack);
        rvLabTest = findViewById(R.id.rvLabTest);
        rvLabTest.setLayoutManager(new LinearLayoutManager(this));
        // This must run before the adapter is created, so the list the adapter receives already
        // holds all five items.
        buidData();
        LabTestingAdapter adapter=new LabTestingAdapter(arrayList,ResearchLabsActivity.this);
        rvLabTest.setAdapter(adapter);

        //Onclick
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Ids run from 1 to 5 in display order, and each bean pairs an id with a localized title and
     * an icon drawable. A test added here appears in the list in the position it is added.
     */
    private void buidData() {
        LabTestingBean bean=new LabTestingBean("1",getString(R.string.txt_soil_testing),ContextCompat.getDrawable(this,R.drawable.icsoil));
        arrayList.add(bean);
        LabTestingBean bean1=new LabTestingBean("2",getString(R.string.txt_petiole_test),ContextCompat.getDrawable(this,R.drawable.icpetiole));
        arrayList.add(bean1);
        LabTestingBean bean2=new LabTestingBean("3",getString(R.string.txt_water_test),ContextCompat.getDrawable(this,R.drawable.icwater));
        arrayList.add(bean2);
        LabTestingBean bean3=new LabTestingBean("4",getString(R.string.txt_fertilzer_test),ContextCompat.getDrawable(this,R.drawable.icfertilizer));
        arrayList.add(bean3);
        LabTestingBean bean4=new LabTestingBean("5",getString(R.string.txt_sample_test),ContextCompat.getDrawable(this,R.drawable.icsampletest));
        arrayList.add(bean4);

    }
}
