/*
 * Runs a simulated blood-pressure scan: pressing Start arms the screen, and holding the finger
 * image drives a chain of three countdown timers that show random numbers, then opens
 * ResultActivity. The DIA readout's alpha doubles as the armed flag. Start sets it to 1,
 * FingerTouchListener only starts a scan while it is 1, and ResultCountdownTimer.onFinish sets it
 * back to 0. WarmupTimer.onFinish starts MeasurementTimer, whose onFinish shows the progress
 * dialog and starts ResultCountdownTimer. Lifting the finger cancels the first two phases but not
 * the last. All timers share the fields value, str_value and alpha as scratch space, and
 * interstitial ads are shown when loaded and reloaded after each show or close.
 */
package com.lorvefen.bloodpressurescanner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * Length in milliseconds of both the warm-up and the measurement phase. With the 1000 ms tick
     * interval, onTick sees remaining times that fall into whole-second buckets 5 down to 1, which
     * is what their branches test.
     */
    public static final long PHASE_DURATION = 6000;
    /**
     * Scratch value reused before every setAlpha call; the code only ever assigns 0 (hidden) or 1
     * (shown).
     */
    float alpha;
    TextView sys;
    TextView dia;
    TextView pulse;
    ImageView heart;
    ImageView finger;
    ImageView start;
    ImageView info;
    ImageView instr;
    /**
     * Shared by both scan timers; each handled tick overwrites it with a fresh random number
     * before writing the text into dia.
     */
    double value;
    String str_value;
    ProgressDialog pd;
    Vibrator vibro;
    Animation opacity_ch;
    CountDownTimer warmupTimer;
    CountDownTimer measurementTimer;
    CountDownTimer resultTimer;
    InterstitialAd mInterstitialAd;
    String Trr;
    private InterstitialAd interstitial;
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.content_main);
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
        final Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        sys=(TextView) findViewById(R.id.SYS);
        dia=(TextView) findViewById(R.id.DIA);
        pulse=(TextView) findViewById(R.id.PULSE);

        heart=(ImageView) findViewById(R.id.HEART);
        // All readouts and the heart start hidden; dia becomes visible only when Start is pressed,
        // which arms the finger sensor.
        alpha=0;
        heart.setAlpha(alpha);
        sys.setAlpha(alpha);
        dia.setAlpha(alpha);
        pulse.setAlpha(alpha);
        pd = new ProgressDialog(this);
        pd.setMessage("Calculating...");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the "Calculating..." spinner stays up for the whole result countdown;
        // FingerTouchListener also checks isShowing so a finger lift then does not reset the
        // display.
        pd.setCancelable(false);

        AdView av = (AdView) findViewById(R.id.adView);
        AdRequest ar = new AdRequest.Builder().build();
        av.loadAd(ar);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new InterstitialCloseListener());
        vibro=(Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Timers are built once and reused for every scan; each later phase is started from the
        // previous timer's onFinish.
        warmupTimer=new WarmupTimer(PHASE_DURATION, 1000);
        measurementTimer=new MeasurementTimer(PHASE_DURATION, 1000);
        // Two seconds with nothing done per tick; only onFinish matters, so it acts as a delay
        // before the result screen.
        resultTimer=new ResultCountdownTimer(2000, 1000);

        finger=(ImageView) this.findViewById(R.id.FINGER);
        finger.setOnTouchListener(new FingerTouchListener());
        start=(ImageView) this.findViewById(R.id.start);
        start.setOnClickListener(this);
        start.setOnTouchListener(new StartTouchListener());
        info=(ImageView) this.findViewById(R.id.info);
        info.setAnimation(zoomin);
        info.setOnTouchListener(new InfoTouchListener());
        instr=(ImageView) this.findViewById(R.id.instruct);
        instr.setOnClickListener(this);
        instr.setOnTouchListener(new InstructionTouchListener());
        // Pulse animation replayed on the heart at each measurement tick.
        opacity_ch=AnimationUtils.loadAnimation(this, R.anim.opasity);
    }
    /**
     * Swaps the icon between pressed and normal images on down and up. Returning false leaves the
     * event to the view's default handling.
     */
    class InfoTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                info.setImageResource(R.drawable.info1);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                info.setImageResource(R.drawable.info);
            }
            return false;
        }

    }
    class InstructionTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                instr.setImageResource(R.drawable.instruction1);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                instr.setImageResource(R.drawable.instruction);
            }

            return false;
        }
    }
    /**
     * Returning false matters here because start also has a click listener: the touch still
     * becomes a click and reaches onClick.
     */
    class StartTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                start.setImageResource(R.drawable.start1);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                start.setImageResource(R.drawable.start);
            }

            return false;
        }
    }
    /**
     * Holding the finger image starts the scan and lifting it aborts the scan, unless the result
     * phase has already begun.
     */
    class FingerTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // A touch only starts the warm-up while dia is visible, meaning Start has been
                // pressed and no result has been shown since.
                if(dia.getAlpha()==1.0f) {
                    finger.setImageResource(R.drawable.wh2);
                    warmupTimer.start();
                }
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                finger.setImageResource(R.drawable.wh1);
                // Both scan phases are stopped on lift. resultTimer is left running, so once
                // measurement has finished, lifting the finger no longer cancels the trip to the
                // result screen.
                warmupTimer.cancel();
                measurementTimer.cancel();
                // The reset is skipped while the dialog is up, so "wait" stays shown during the
                // result countdown, and it is skipped when unarmed, so nothing changes before
                // Start.
                if(pd.isShowing()||dia.getAlpha()!=1.0f) {}
                else {

                    alpha=0;
                    heart.setAlpha(alpha);
                    dia.setText("0");
                }
            }

            return false;
        }


    }
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.start:
                // Arms a new scan: dia shown with "0", heart hidden.
                alpha=1;
                dia.setAlpha(alpha);
                alpha=0;
                heart.setAlpha(alpha);
                dia.setText("0");
                // Shows a preloaded interstitial only if one is ready, then immediately queues the
                // next one.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                }
                break;
            case R.id.instruct:
                // The instruction button opens RecommendedApps.
                startActivity(new Intent(this, RecommendedApps.class));
                break;
        }
    }

    /**
     * Second scan phase: each second shows a falling random reading, makes the heart visible and
     * pulsing, and vibrates briefly.
     */
    class MeasurementTimer extends CountDownTimer
    {
        public MeasurementTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // A longer vibration marks the end. The heart is hidden, the dialog is shown and the
            // result delay starts.
            vibro.vibrate(550);
            dia.setText("wait");
            alpha=0;
            heart.setAlpha(alpha);
            pd.show();
            resultTimer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns remaining milliseconds into seconds, e.g. 4987 / 1000 = 4
            // selects the second branch. Readings fall through 155-164, 135-144, 115-124, 85-94
            // and 65-74, since Math.random() is in [0,1) and the int cast truncates.
            if(millisUntilFinished/1000==5)
            {
                value=155.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
                alpha=1;
                heart.setAlpha(alpha);
                heart.startAnimation(opacity_ch);
                vibro.vibrate(150);
            }
            else if(millisUntilFinished/1000==4)
            {
                // Stops the previous tick's pulse so startAnimation replays it from the beginning.
                heart.clearAnimation();
                value=135.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
                alpha=1;
                heart.setAlpha(alpha);
                heart.startAnimation(opacity_ch);
                vibro.vibrate(150);
            }
            else if(millisUntilFinished/1000==3)
            {
                heart.clearAnimation();
                value=115.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
                alpha=1;
                heart.setAlpha(alpha);
                heart.startAnimation(opacity_ch);
                vibro.vibrate(150);
            }
            else if(millisUntilFinished/1000==2)
            {
                heart.clearAnimation();
                value=85.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
                alpha=1;
                heart.setAlpha(alpha);
                heart.startAnimation(opacity_ch);
                vibro.vibrate(150);
            }
            else if(millisUntilFinished/1000==1)
            {
                heart.clearAnimation();
                value=65.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
                alpha=1;
                heart.setAlpha(alpha);
                heart.startAnimation(opacity_ch);
                vibro.vibrate(150);
            }
        }

    }
    /**
     * First scan phase: shows rising random readings without heart or vibration. When it ends, it
     * starts MeasurementTimer, so a full hold lasts about 12 seconds before the result delay.
     */
    class WarmupTimer extends CountDownTimer
    {

        public WarmupTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            measurementTimer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: Math.random() = 0.73 gives 35 + 7.3 = 42.3, shown as "42". Later buckets
            // give 75-84, 115-124, 155-164 and 175-184.
            if(millisUntilFinished/1000==5)
            {
                value=35.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
            }
            else if(millisUntilFinished/1000==4)
            {
                value=75.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
            }
            else if(millisUntilFinished/1000==3)
            {
                value=115.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
            }
            else if(millisUntilFinished/1000==2)
            {
                value=155.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
            }
            else if(millisUntilFinished/1000==1)
            {
                value=175.0+(Math.random()*10);
                str_value=Integer.toString((int)value);
                dia.setText(str_value);
            }
        }

    }
    /**
     * Final delay that moves from the dialog to the result screen.
     */
    class ResultCountdownTimer extends CountDownTimer
    {

        public ResultCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The dialog is dismissed before leaving. No reading is passed on, because
            // ResultActivity generates its own numbers.
            pd.cancel();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                requestNewInterstitial();
            }
            startActivity(new Intent(MainActivity.this, ResultActivity.class));
            // Disarms the screen by hiding dia, so finger touches are ignored until Start is
            // pressed again.
            alpha=0;
            dia.setAlpha(alpha);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }
    /**
     * Loads a fresh ad into mInterstitialAd. It is called at startup, after each show and when an
     * ad closes, so the isLoaded checks can find a ready ad next time.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    class InterstitialCloseListener extends AdListener {
        @Override
        public void onAdClosed() {
            requestNewInterstitial();
        }
    }
    /**
     * The StartApp ad object is given each lifecycle callback before the framework handles it.
     */
    @Override
    protected void onPause() {
        startAppAd.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops all three timers so no tick or finish callback touches views or the dialog of a
        // destroyed activity.
        warmupTimer.cancel();
        measurementTimer.cancel();
        resultTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
}
