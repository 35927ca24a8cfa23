/*
 * Shared date formatters plus helpers that convert between Date and String with them and return
 * null rather than throw.
 */
package com.galvofen.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateParser {
    private static final String TAG = "DateParser";
    public static final SimpleDateFormat SDF_BIRTHDAY = new SimpleDateFormat("dd.MM.yyyy");
    public static final SimpleDateFormat SDF_REG_BIRTHDAY = new SimpleDateFormat("dd/MM/yyyy");

    public static final SimpleDateFormat SDF_NOTIFICATION = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    /**
     * Only this formatter fixes Locale.ENGLISH; the others use the device's default locale.
     */
    public static final SimpleDateFormat DF_FILE = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss_SS",
            Locale.ENGLISH);

    public static final SimpleDateFormat SDF_LAST_MESSAGE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final SimpleDateFormat SDF_VIEW_DAY = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns null when either argument is null.
     */
    public static final String dateToString(Date data, SimpleDateFormat formatter) {
        return data != null && formatter != null ? formatter.format(data) : null;
    }

    public static final Date stringToDate(String str, SimpleDateFormat formatter) {
        if (str == null || formatter == null) {
            return null;
        }
        // Any parse failure is printed and becomes null, so callers check for null instead of
        // catching. For example, "05.03.1990" with SDF_BIRTHDAY gives 5 March 1990, while
        // "05/03/1990" gives null.
        try {
            return formatter.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
