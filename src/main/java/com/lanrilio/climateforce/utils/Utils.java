/*
 * Shared UI and file helpers. showError and showSuccess both build the same custom dialog and
 * differ only in the icon. formatAmount renders money amounts. copyToCache turns a content Uri
 * into a real file in the app cache.
 */
package com.lanrilio.climateforce.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanrilio.climateforce.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class Utils {

    /**
     * Needs an Activity, not just a Context, so the dialog can attach to a window.
     */
    public static void showError(Activity activity, String title, String message) {
        showDialog(activity, R.drawable.ic_error, title, message);
    }

    public static void showSuccess(Activity activity, String title, String message) {
        showDialog(activity, R.drawable.ic_success, title, message);
    }

    /**
     * Two decimals with thousands separators, so 1500 reads "1,500.00".
     */
    public static String formatAmount(double amount) {
        // Grouping and decimal marks follow the device locale, so other locales may show different
        // separators.
        return String.format(Locale.getDefault(), "%,.2f", amount);
    }

    /**
     * Copies a picked picture into the cache, since Api.uploadFile sends a File.
     */
    public static File copyToCache(Context context, Uri uri, String name) throws IOException {
        // The same name overwrites the earlier cached copy, so repeat picks under one name keep
        // only the latest picture.
        File file = new File(context.getCacheDir(), name);
        // Try-with-resources closes both streams, even when a read or write throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Writes only the bytes actually read, so the last partial 8 KB chunk is copied
            // exactly.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    private static void showDialog(Activity activity, int icon, String title, String message) {
        // Inflated with no parent, because the dialog supplies its own window.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_box, null);
        ((ImageView) dialogView.findViewById(R.id.ivIcon)).setImageResource(icon);
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialogView.findViewById(R.id.tvMessage)).setText(message);

        // The dialog is created before wiring OK, so the click lambda can capture it and dismiss
        // it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        ((Button) dialogView.findViewById(R.id.btnOk)).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
