/*
 * Static helpers for two user actions: opening this app's store page and showing an about dialog.
 * Rate builds a market URI from the running package name. About shows a dialog titled with the app
 * name, and its positive button finishes the given activity.
 */
package com.zenvazo.ultimateguide.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.zenvazo.ultimateguide.R;
import com.zenvazo.ultimateguide.RunApplication;

public class Functions {

    // open this app's page in the store
    public static void Rate(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    // about dialog: leave closes the screen, stay keeps it
    public static void About(final Activity activity) {
        // The builder takes an Activity rather than a plain Context because the leave button must
        // call finish on it.
        new AlertDialog.Builder(activity)
                .setTitle(RunApplication.appName())
                .setMessage(R.string.about_text)
                .setPositiveButton(R.string.leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.stay, null)
                .show();
    }
}
