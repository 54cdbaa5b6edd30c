/*
 * Shows a random systolic, diastolic and pulse result and lets the user go back, open a store page
 * or share the numbers. Values are drawn once in onCreate and kept as strings, so the shared text
 * matches what is on screen. The three touch listeners only swap pressed and normal icons, and
 * onClick carries out the action for the matching button. Banner, interstitial and StartApp ads
 * are set up on creation, and lifecycle and Back events are forwarded to the StartApp ad object.
 */
package com.lorvefen.bloodpressurescanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class ResultActivity extends ActionBarActivity implements View.OnClickListener {
    TextView sys, dia, pulse;
    /**
     * Raw random readings; they are only converted to int strings, never used as numbers
     * afterwards.
     */
    double sys_res, dia_res, pulse_res;
    /**
     * Kept as fields so the share action reuses exactly the numbers displayed rather than drawing
     * new ones.
     */
    String str_sys_res, str_dia_res, str_pulse_res;
    ImageView back, rate, share;
    String shareText;
    private InterstitialAd interstitial;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_result);
        startAppAd = new StartAppAd(this);
        StartAppAd.showSlider(this);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.fullscreen));
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
        sys=(TextView) findViewById(R.id.SYS_res);
        dia=(TextView) findViewById(R.id.DIA_res);
        pulse=(TextView) findViewById(R.id.PULSE_res);
        // Ranges after truncation: systolic 110-129, diastolic 65-79, pulse 65-74; e.g.
        // Math.random() = 0.5 gives systolic 120.
        sys_res=110+(Math.random()*20);
        dia_res=65+(Math.random()*15);
        pulse_res=65+(Math.random()*10);
        str_sys_res=Integer.toString((int)sys_res);
        str_dia_res=Integer.toString((int)dia_res);
        str_pulse_res=Integer.toString((int)pulse_res);
        sys.setText(str_sys_res);
        dia.setText(str_dia_res);
        pulse.setText(str_pulse_res);

        back=(ImageView) findViewById(R.id.back_res);
        back.setOnClickListener(this);
        back.setOnTouchListener(new BackTouchListener());
        rate=(ImageView) findViewById(R.id.rate_res);
        rate.setOnClickListener(this);
        rate.setOnTouchListener(new RateTouchListener());
        share=(ImageView) findViewById(R.id.share_res);
        share.setOnClickListener(this);
        share.setOnTouchListener(new ShareTouchListener());
    }
    /**
     * Pressed-state icon swap; returning false lets the touch still become a click handled by
     * onClick.
     */
    class ShareTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                share.setImageResource(R.drawable.share1);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                share.setImageResource(R.drawable.share);
            }

            return false;
        }

    }
    class RateTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                rate.setImageResource(R.drawable.rate1);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                rate.setImageResource(R.drawable.rate);
            }

            return false;
        }

    }
    class BackTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                back.setImageResource(R.drawable.back1);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                back.setImageResource(R.drawable.back);
            }

            return false;
        }

    }
    @Override
    public void onClick(View v) {
        // The button is identified by view id, and the one listener serves all three buttons.
        if(v.getId()==R.id.back_res)
        {
            // Closes this screen, returning to the activity that started it.
            finish();
        }
        else if(v.getId()==R.id.rate_res)
        {
            // A generic VIEW intent on a store web address; the system picks the app that handles
            // it.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        }
        else if(v.getId()==R.id.share_res)
        {
            // Message built from the stored strings plus a store link formed from this app's
            // package name.
            shareText="My Blood Pressure: "+str_sys_res+"/"+str_dia_res+" Pulse: "+str_pulse_res+"\n\n   https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The plain-text type lets any app that accepts shared text appear as a target.
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }
    @Override
    protected void onPause() {
        // Lifecycle and Back events are passed to the StartApp ad object before the framework
        // handles them.
        startAppAd.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
}
