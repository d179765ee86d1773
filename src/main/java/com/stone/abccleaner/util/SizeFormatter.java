/*
 * Turns a byte count into a localized short size string by scaling through KB, MB and GB and
 * picking decimals by magnitude. buildSize returns the separate parts, and format returns only the
 * joined text.
 */
package com.stone.abccleaner.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.abccleaner.purple.R;
import com.stone.abccleaner.application.App;

public class SizeFormatter {

    public static String format(long size) {
        return buildSize(size).display;
    }

    @SuppressLint("DefaultLocale")
    public static FormattedSize buildSize(long size) {
        String formatted;
        float sizeNum = (float) size;
        int sizeFlag = R.string.byteShort;

        // Steps up a unit once the value passes 900, not 1024; e.g. 1000 bytes becomes 0.977 and
        // shows as 0.98 KB.
        if (sizeNum > 900) {
            sizeFlag = R.string.kilobyteShort;
            sizeNum /= 1024;
        }

        if (sizeNum > 900) {
            sizeFlag = R.string.megabyteShort;
            sizeNum /= 1024;
        }

        if (sizeNum > 900) {
            sizeFlag = R.string.gigabyteShort;
            sizeNum /= 1024;
        }

        // Below 10 gives two decimals, below 100 one, otherwise none; values past 900 GB stay in
        // GB.
        if (sizeNum < 1) {
            formatted = String.format("%.2f", sizeNum);
        } else if (sizeNum < 10) {
            formatted = String.format("%.2f", sizeNum);
        } else if (sizeNum < 100) {
            formatted = String.format("%.1f", sizeNum);
        } else {
            formatted = String.format("%.0f", sizeNum);
        }

        Context context = App.getInstance();
        FormattedSize fileSize = new FormattedSize();
        fileSize.number = formatted;
        fileSize.unit = context.getString(sizeFlag);
        fileSize.display = context.getResources().getString(R.string.fileSizeSuffix, formatted, context.getString(sizeFlag));
        return fileSize;
    }

    /**
     * Plain holder for the number, the unit and the combined display text.
     */
    public static class FormattedSize {
        public String number;
        public String unit;
        public String display;
    }
}
