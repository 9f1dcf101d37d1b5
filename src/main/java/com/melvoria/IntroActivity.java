package com.melvoria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.dashboard.DashboardActivity;
import com.melvoria.agrojay.helper.SharedPreferenceManager;
import com.melvoria.agrojay.login.LoginActivity;

/**
 * The intro shown once after the language is chosen. Its button marks the intro as seen
 * (INTRO_INFO, which SplashActivity checks) and goes on to the login, or to the dashboard when
 * a user is already stored.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        Button btnNext = findViewById(R.id.btnIntroNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(IntroActivity.this);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("INTRO_INFO", "Yes");
                String userId = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();
                startActivity(new Intent(IntroActivity.this, userId.isEmpty() ? LoginActivity.class : DashboardActivity.class));
                finish();
            }
        });
    }
}
