/*
 * Static helpers that build day-month-year formatters with dash, slash or dot separators, create a
 * symbolic link, and create a notification channel. The methods share no state, so they can be
 * called in any order.
 */
package com.zendetor.support;

import android.app.NotificationChannel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.format.DateTimeFormatter;

public abstract class AppUtils2 {
    public static DateTimeFormatter dashDateFormat() {
        // Each call builds a new formatter, with day and month padded to two digits and a
        // year-of-era year.
        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        return pattern;
    }
    public static void createSymlink(Path link, Path target, FileAttribute[] attrs) throws IOException {
        Files.createSymbolicLink(link, target, attrs);
    }
    public static DateTimeFormatter slashDateFormat() {
        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        return pattern;
    }
    public static DateTimeFormatter dotDateFormat() {
        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        return pattern;
    }
    public static NotificationChannel createNotificationChannel(String id, String name) {
        // Importance 3 equals NotificationManager.IMPORTANCE_DEFAULT, and the channel is only
        // built here, not registered.
        NotificationChannel channel = new NotificationChannel(id, name, 3);
        return channel;
    }
}
