/*
 * Sends the login and password as a form POST to the login URL from string resources, and turns
 * the outcome into a bus event. OkHttp runs the call and its callback on a worker thread. A
 * connection failure, an empty body or a non-JSON body each become an ErrorEvent, and a parsed
 * answer becomes a ServerEvent. Every event goes through post, which moves it to the main looper
 * first. HTTP_CLIENT must be assigned before loginPost runs.
 */
package com.fenlemex.destro.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenlemex.destro.Events.ErrorEvent;
import com.fenlemex.destro.Events.ServerEvent;
import com.fenlemex.destro.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Communicator {
    public OkHttpClient.Builder HTTP_CLIENT;

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void loginPost(String login, String passwd, Context context) {
        Request request = new Request.Builder()
                .url(context.getString(R.string.server_login_url))
                .post(new FormBody.Builder().add("login", login).add("passwd", passwd).build())
                .build();
        // A new client is built from the shared builder for each login, and enqueue returns at
        // once.
        HTTP_CLIENT.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(new ErrorEvent("Não foi possível conectar ao servidor: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The HTTP status is not checked, so any JSON body is parsed. Gson gives null
                    // for an empty body, which becomes the empty-response error.
                    ServerResponse answer = new Gson().fromJson(response.body().string(), ServerResponse.class);
                    post(answer == null ? new ErrorEvent("Resposta vazia do servidor") : new ServerEvent(answer));
                } catch (JsonParseException e) {
                    post(new ErrorEvent("Resposta inválida do servidor (HTTP " + response.code() + ")"));
                } finally {
                    // Closes the response on every path, including after a parse error.
                    response.close();
                }
            }
        });
    }

    /** Otto's bus takes events on the main thread only. */
    private void post(final Object event) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(event);
            }
        });
    }
}
