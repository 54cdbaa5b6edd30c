/*
 * Entry screen where the user picks a gender image before scanning. It shows a StartApp splash,
 * then a layout with two images, a banner and an interstitial that is displayed as soon as it
 * loads. Tapping either image highlights it, resets the other, opens MainActivity and shows a
 * StartApp ad. The choice itself is not passed on. Back must be pressed twice within three seconds
 * to leave.
 */
package com.lorvefen.bloodpressurescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

public class SelectGender extends Activity {

    private static final String AD_UNIT_ID1 = "YOUR_ADMOB_AD_UNIT_ID";
    ImageView male;
    ImageView female;
    AdView adView;
    Button b1;
    private InterstitialAd interstitial;
    AdRequest adRequest1;
    private boolean img=true;
    private boolean img2=true;
    /**
     * True for three seconds after a first Back press; a second press in that window exits.
     */
    private boolean backPressedToExitOnce = false;
    private Toast toast = null;
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
        // The splash is requested before setContentView and receives the saved state.
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.SKY)
                        .setLogo(R.drawable.finger_appicon)
                        .setAppName("Blood Pressure Monitor")
        );
        setContentView(R.layout.select_gender);
        male=findViewById(R.id.imageView1);
        female=findViewById(R.id.imageView2);

        adView = findViewById(R.id.adView);
        AdRequest adRequests = new AdRequest.Builder().build();
        adView.loadAd(adRequests);

        interstitial = new InterstitialAd(this);

        // The male choice highlights its own image, restores the female one and opens the scanner.
        // The StartApp ad is shown after the launch and the next one is queued.
        male.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                male.setBackgroundResource(R.drawable.male_click);
                female.setBackgroundResource(R.drawable.female_ic);
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                // display interstitial ad
                startAppAd.showAd(); // show the ad
                startAppAd.loadAd(); // load the next ad

            }

        });
        // Mirror of the male handler with the images swapped.
        female.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                female.setBackgroundResource(R.drawable.female_click);
                male.setBackgroundResource(R.drawable.male_ic);
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                // display interstitial ad
                startAppAd.showAd(); // show the ad
                startAppAd.loadAd(); // load the next ad

            }

        });

        interstitial.setAdUnitId(getResources().getString(R.string.fullscreen));
        adRequest1 = new AdRequest.Builder().build();
        // The interstitial is shown the moment it finishes loading, through displayInterstitial.
        interstitial.setAdListener( new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        interstitial.loadAd(adRequest1);

    }


    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        startAppAd.onPause();
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
        startAppAd.onResume();
        super.onResume();
    }

    /**
     * Example: a press at 0 s sets the flag and shows the hint; a press at 2 s exits. If the
     * second press comes at 4 s, the flag was cleared at 3 s, so it only shows the hint again.
     */
    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        if (backPressedToExitOnce) {
            super.onBackPressed();
        } else {
            this.backPressedToExitOnce = true;
            this.toast.makeText(this.getApplicationContext(), "Press Back again to close the app", 3000).show();
            // The Handler runs on the main thread and clears the flag after 3000 ms, the same
            // delay passed to the toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedToExitOnce = false;
                }
            }, 3000);
        }
    }

    /**
     * Shows the interstitial only if it has finished loading, so calling it early does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
