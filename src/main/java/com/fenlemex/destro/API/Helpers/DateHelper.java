/*
 * Returns the current time as dd/MM/yyyy HH:mm:ss in the pt-BR locale and the device's default
 * time zone.
 */
package com.fenlemex.destro.API.Helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {
    public static String getCurrentTimeString() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", new Locale("pt", "BR")).format(new Date());
    }
}
