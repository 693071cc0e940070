/*
 * Lazily creates one OkHttpClient.Builder shared by every activity, next to a static session
 * string that subclasses read and overwrite.
 */
package com.fenlemex.destro;

import android.support.v7.app.AppCompatActivity;

import okhttp3.OkHttpClient;

public class BaseActivity extends AppCompatActivity {
    protected static String SESSION = "";

    protected static OkHttpClient.Builder HTTP_CLIENT;

    public static synchronized OkHttpClient.Builder getInstance() {
        if (HTTP_CLIENT == null) {
            HTTP_CLIENT = new OkHttpClient.Builder();
        }
        return HTTP_CLIENT;
    }
}
