package com.stone.abccleaner.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class MimeUtils {
    /**
     * The MIME type of the file's extension, or the any-type wildcard when it has none or it is unknown.
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type == null ? "*/*" : type;
    }
}
