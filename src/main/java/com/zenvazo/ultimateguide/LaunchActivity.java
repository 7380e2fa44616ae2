/*
 * Splash screen: it hides the action bar, sets the splash background and, after a 4000 ms
 * CountDownTimer, starts MainActivity and finishes itself.
 */
package com.zenvazo.ultimateguide;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

public class LaunchActivity extends AppCompatActivity {

    private RelativeLayout splash;
    private RelativeLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        getSupportActionBar().hide();

        splash = findViewById(R.id.splash);
        splash.setBackgroundResource(R.drawable.app_background);

        // The 1000 ms tick interval is unused, since onTick is empty; only the total duration
        // matters.
        new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long milliUntilFinished) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                // finish removes the splash from the back stack, so pressing back in MainActivity
                // does not return here.
                finish();
            }
        }.start();
    }


}
