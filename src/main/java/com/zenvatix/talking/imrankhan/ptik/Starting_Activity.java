/*
 * Runs the launch screen: it loads a banner and an interstitial ad, animates three buttons into
 * view, and sends every tap through a single onClick switch keyed on view id. Start opens
 * Main_Activity at once when storage and audio permissions are held; otherwise it requests them,
 * and onRequestPermissionsResult opens Main_Activity after a full grant. Other taps open a web
 * link for more apps or reviews, or pass a package name to SocailUtils.openApp. The interstitial
 * is created during onCreate and shown on Start or back press only once it has loaded, while the
 * banner follows the activity's pause, resume and destroy callbacks.
 */
package com.zenvatix.talking.imrankhan.ptik;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Starting_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * All of these are assigned in onCreate; onClick and onBackPressed use interstitial directly,
     * so they rely on initializeAds having run first.
     */
    Button btnStart, btn_moreapps, btn_rateus;
    AdView mAdView;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        // The ads SDK is initialized with the app id before initializeAds builds any request.
        MobileAds.initialize(this, getString(R.string.app_id));
        initializeAds();

        TextView tvGunSounds = (TextView) findViewById(R.id.tvGunSounds),
                tvStunGun = (TextView) findViewById(R.id.tvStunGun),
                tvFlashLightAlert = (TextView) findViewById(R.id.tvFlashLightAlert),
                tvAlarmClock = (TextView) findViewById(R.id.tvAlarmClock),
                tvAllCallRecorder = (TextView) findViewById(R.id.tvAllCallRecorder),
                tvSmokePhotoEditor = (TextView) findViewById(R.id.tvSmokePhotoEditor);

        btnStart = (Button) findViewById(R.id.btnStart);
        btn_moreapps = (Button) findViewById(R.id.btnMore);
        btn_rateus = (Button) findViewById(R.id.btnRateUs);

        btnStart.setOnClickListener(this);
        btn_moreapps.setOnClickListener(this);
        btn_rateus.setOnClickListener(this);

        // Each button starts fully transparent at zero size, then fades in and grows to full size
        // over 2500 ms.
        setAnimation(btnStart);
        setAnimation(btn_moreapps);
        setAnimation(btn_rateus);

        // The six cards share this activity as their listener; onClick tells them apart only by
        // view id.
        findViewById(R.id.cvSmokePhotoEditor).setOnClickListener(this);
        findViewById(R.id.cvMakeMeOld).setOnClickListener(this);
        findViewById(R.id.cvLovePhotoFrame).setOnClickListener(this);
        findViewById(R.id.cvPtiSuitEditor).setOnClickListener(this);
        findViewById(R.id.cvIronManSuitEditor).setOnClickListener(this);
        findViewById(R.id.cvBillboard).setOnClickListener(this);

        // The labels are only marked selected here, so any selection-dependent styling in the
        // layout takes effect; no reference to them is kept after onCreate.
        tvGunSounds.setSelected(true);
        tvStunGun.setSelected(true);
        tvFlashLightAlert.setSelected(true);
        tvAlarmClock.setSelected(true);
        tvAllCallRecorder.setSelected(true);
        tvSmokePhotoEditor.setSelected(true);

    }

    /**
     * Opens the link held in a string resource with ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app can handle the URI.
     */
    public void moreApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.allappsweblink)));
        startActivity(intent);
    }

    /**
     * Alpha and scale are reset to zero first, so the view grows from nothing even if it was
     * already showing.
     */
    public void setAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0F);
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().alpha(1f).scaleX(1).scaleY(1)
                .setDuration(2500).start();
    }

    public void rate() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.write_reviwe)));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any id not listed here falls through the switch without any action.
        switch (v.getId()) {

            case R.id.btnStart:
                // With permissions already held, the main screen opens at once; otherwise the
                // system dialog appears, and Main_Activity is opened later from
                // onRequestPermissionsResult.
                if (DangerousPermissions.isRWPermissionsGranted(this))
                    startActivity(new Intent(Starting_Activity.this,
                            Main_Activity.class));
                else {
                    DangerousPermissions.requestRWPermission(this);
                }
                // Shown on every Start tap once loaded, whether or not the permission request was
                // needed.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                break;


            case R.id.btnMore:

                moreApps();
                break;

            case R.id.btnRateUs:
                rate();
                break;
            case R.id.cvSmokePhotoEditor:
                SocailUtils.isNetworkAvailable(this);
                // Each card passes its own fixed package name to SocailUtils.openApp.
                SocailUtils.openApp(Starting_Activity.this, "com.zenvatix.smoke.photo_editor");
                break;
            case R.id.cvMakeMeOld:
                SocailUtils.isNetworkAvailable(this);
                SocailUtils.openApp(Starting_Activity.this, "com.zenvatix.makemeold.oldage.facechanger");
                break;
            case R.id.cvLovePhotoFrame:
                SocailUtils.isNetworkAvailable(this);
                SocailUtils.openApp(Starting_Activity.this, "com.zenvatix.love.photo.frame.romantic.photo_frame");
                break;
            case R.id.cvPtiSuitEditor:
                SocailUtils.isNetworkAvailable(this);
                SocailUtils.openApp(Starting_Activity.this, "com.zenvatix.pti.suiteditor_imrankhan");
                break;
            case R.id.cvIronManSuitEditor:
                SocailUtils.isNetworkAvailable(this);
                SocailUtils.openApp(Starting_Activity.this, "com.zenvatix.Iron_robot.suit_editor.superhero_photosuit");
                break;
            case R.id.cvBillboard:
                SocailUtils.isNetworkAvailable(this);
                SocailUtils.openApp(Starting_Activity.this, "com.zenvatix.Billboard.photo.frame.billboards.photo_frame");
                break;
        }

    }

    /**
     * The banner and the interstitial each get their own AdRequest; the interstitial loads in the
     * background, so callers check isLoaded before calling show.
     */
    private void initializeAds() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ads_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and the null check covers the case where it
        // was never assigned.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null) {
            // The banner resumes only after super.onResume has returned.
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // The banner is destroyed before super.onDestroy so that its resources are released
            // while the activity still exists.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press does not close the activity by itself; only the dialog's Exit button calls
        // finish.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Talking Imran khan");
        // Not cancelable, so the back key and outside taps do not dismiss the dialog; the user
        // must pick one of its three buttons.
        builder.setMessage("If you like our app please rate us. :-)")
                .setCancelable(false)
                .setPositiveButton("RateUs",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The review link opens only when an active network exists;
                                // otherwise a toast is shown, and the dialog still closes as any
                                // button press does.
                                if (isNetworkAvailable()) {
                                    Intent i = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.write_reviwe)));
                                    startActivity(i);
                                } else {
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Check Internet Connection!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                .setNeutralButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Closes only the dialog, leaving the user on this screen.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        // Ends this activity after the dialog is cancelled.
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts as available, whether or not it is connected;
        // getActiveNetworkInfo returns null when there is none.
        return activeNetworkInfo != null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case DangerousPermissions.CALLBACK_RW_PERMISSION:
                // Main_Activity starts only when all three requested permissions were granted.
                boolean granted = grantResults.length > 0;
                // An interrupted request delivers an empty array, so granted starts false in that
                // case; one denial also makes it false, for example {GRANTED, GRANTED, DENIED}
                // gives false.
                for (int result : grantResults) {
                    granted = granted && result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    startActivity(new Intent(Starting_Activity.this, Main_Activity.class));
                } else {
                    // The same message covers a denial of any of the three permissions, including
                    // audio recording.
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // no action is required
        }
    }

}
