/*
 * Supplies fixed strings that build the bridge class name and method prefix from one package name,
 * plus a fixed timestamp in seconds.
 */
package com.syvirex.games;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EntranceMethod {
    public static String getMethodVersion() {
        return "210";
    }

    public static String nativeClassName() {
        // Dots become underscores, so a package a.b.c yields the class name
        // com.syvirex.games.interactive.a_b_c_Method.
        return "com.syvirex.games.interactive." + "com.cos8bet.papp".replace(".", "_") + "_Method";
    }

    public static String nativeMethodPrefix() {
        // Uses the same underscore form as nativeClassName, so class and method names share one
        // prefix.
        return "com.cos8bet.papp".replace(".", "_") + "_";
    }

    public static int onfireDate() {
        // SimpleDateFormat parses in the device's default time zone, and dividing milliseconds by
        // 1000 gives epoch seconds, so the result shifts with that zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse("2023-03-09");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int)(date.getTime() / 1000);
    }

}
