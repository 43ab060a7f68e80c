/*
 * Lazily created singleton whose getText returns a newly allocated String with no characters on
 * every call, creating the instance the first time.
 */
package com.fennetix.qijia.application;

public class ThreadIdProvider {

    private static ThreadIdProvider instance;

    private ThreadIdProvider() {
    }

    public static String getText() {
        String text;
        if (instance == null) {
            instance = new ThreadIdProvider();
            text = instance.createEmptyString();
        } else {
            text = instance.createEmptyString();
        }
        return text;
    }

    private String createEmptyString() {
        return new String();
    }

}
