/*
 * Robolectric tests for Starting_Activity that check its labels and banner, the permission flow in
 * front of Main_Activity, and the links opened by its buttons, app card and exit dialog. The
 * clicked helper runs pending main-looper work and then takes the next started intent, so each
 * assertion sees what the click launched.
 */
package com.zenvatix.talking.imrankhan.ptik;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {
    private final Starting_Activity activity = Robolectric.setupActivity(Starting_Activity.class);

    private Intent clicked(View view) {
        view.performClick();
        // Idling the main looper runs any posted work, such as dialog button handling, before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so repeated clicks each see their
        // own launch.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent clicked(int id) {
        return clicked(activity.findViewById(id));
    }

    private Uri link(int string) {
        return Uri.parse(activity.getString(string));
    }

    @Test
    public void opensWithButtonsBannerAndScrollingLabels() {
        assertEquals("Rate Us", ((TextView) activity.findViewById(R.id.btnRateUs)).getText().toString());
        TextView label = (TextView) activity.findViewById(R.id.tvSmokePhotoEditor);
        assertEquals("Smoke Photo Editor", label.getText().toString());
        // A marquee label only scrolls while selected, so both the selection and the visible
        // banner are checked together.
        assertTrue(label.isSelected() && activity.findViewById(R.id.adView).isShown());
    }

    @Test
    public void startAsksForPermissionsAndOpensMainActivityOnceGranted() {
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        // READ_EXTERNAL_STORAGE is still missing, so the click starts the permission request,
        // whose intent has no component, rather than Main_Activity.
        assertEquals(null, clicked(R.id.btnStart).getComponent());
        // All three permissions are requested, including the two already granted, in this order.
        String[] asked = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO};
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The result arrays line up with `asked`, so here only WRITE_EXTERNAL_STORAGE is denied.
        activity.onRequestPermissionsResult(DangerousPermissions.CALLBACK_RW_PERMISSION, asked, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(DangerousPermissions.CALLBACK_RW_PERMISSION, asked, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(Main_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // With all three granted, the start button opens Main_Activity directly without asking.
        assertEquals(Main_Activity.class.getName(), clicked(R.id.btnStart).getComponent().getClassName());
    }

    @Test
    public void moreAppsAndRateUsOpenTheirLinks() {
        assertEquals(link(R.string.allappsweblink), clicked(R.id.btnMore).getData());
        assertEquals(link(R.string.write_reviwe), clicked(R.id.btnRateUs).getData());
    }

    @Test
    public void cardOpensItsAppOrElseItsStorePage() {
        String app = "com.zenvatix.makemeold.oldage.facechanger";
        // The package is not installed, so the card falls back to the store URI.
        assertEquals(Uri.parse("market://details?id=" + app), clicked(R.id.cvMakeMeOld).getData());

        ComponentName launcher = new ComponentName(app, app + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a MAIN/LAUNCHER filter makes the package launchable, so the
        // card now starts that activity instead of the store page.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertEquals(launcher, clicked(R.id.cvMakeMeOld).getComponent());
    }

    @Test
    public void backDialogRatesWithNetworkToastsWithoutAndExits() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(link(R.string.write_reviwe), clicked(dialog.getButton(AlertDialog.BUTTON_POSITIVE)).getData());

        // A null active network is the no-network case, so the positive button shows a toast
        // instead of opening the review link.
        shadowOf((ConnectivityManager) activity.getSystemService(Starting_Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clicked(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Check Internet Connection!", ShadowToast.getTextOfLatestToast());

        // The negative button of the same dialog finishes the activity.
        clicked(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }
}
