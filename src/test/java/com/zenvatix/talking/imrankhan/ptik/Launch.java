/*
 * Robolectric runner that looks up the launcher activity declared in the manifest, runs it through
 * its lifecycle, and dumps the text of every TextView on its window.
 */
package com.zenvatix.talking.imrankhan.ptik;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the manifest's launcher activity and prints its screen's texts; not in the suite (see README.md). */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // This requires the manifest to declare a MAIN/LAUNCHER activity in this package, because
        // resolveActivity would otherwise give nothing to read the name from.
        String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        System.out.println("Started " + name);
        // setup() drives the activity through create, start and resume, so the decor view holds
        // the fully inflated layout before it is walked.
        print(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The instanceof test sits in the loop condition, so a leaf view runs zero iterations; the
        // walk is depth-first and prints buttons as well, since they are TextViews.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
