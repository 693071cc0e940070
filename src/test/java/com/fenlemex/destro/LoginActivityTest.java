/*
 * Robolectric tests that start LoginActivity through the app's launch intent and check what it
 * leaves behind: views, saved preferences, started intents, toasts and permission requests. Login
 * tests start a LoginServer on LoginServer.PORT, fill the two fields and click. They then wait for
 * a toast by polling the main looper, since the answer arrives asynchronously. tearDown pauses the
 * launched activity and stops any server after every test, so each test builds its own. Location
 * and permission results are faked through Robolectric shadows.
 */
package com.fenlemex.destro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenlemex.destro.API.Helpers.PreferenceHelper;

import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.LoginServer;

/** The app's jobs (../shared/JOBS.md), launched from LoginActivity as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The Robolectric application, whose package manager, shadows and shared preferences the tests
     * seed and read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LoginActivity> controller;
    /**
     * Stays null unless startServer ran, which is how tearDown knows whether to stop a server.
     */
    private LoginServer server;

    private LoginActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserting the launcher intent's class also checks that LoginActivity is the app's entry
        // point.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start, resume and visible, so whatever LoginActivity does at
        // startup has run before launch returns.
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return controller.get();
    }

    private LoginActivity loginWith(String login, String passwd) {
        LoginActivity activity = launch();
        ((EditText) activity.findViewById(R.id.login)).setText(login);
        ((EditText) activity.findViewById(R.id.passwd)).setText(passwd);
        activity.findViewById(R.id.loginButton).performClick();
        // The progress bar must show as soon as the button is clicked, before any answer arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        return activity;
    }

    private static String awaitToast() throws InterruptedException {
        // Up to 500 turns of 10 ms, about five seconds, idling the main looper each turn so posted
        // callbacks run. Gives null if no toast appeared in time.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private void startServer() throws Exception {
        // The users file path is resolved against the tests' working directory.
        server = new LoginServer(LoginServer.PORT, Path.of("stubs/users.csv"));
        server.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void opensTheLoginScreenWithClearedPreferences() {
        // Seeds a stale name so the last check can show that opening the login screen cleared it;
        // a missing key reads as an empty string.
        new PreferenceHelper(app).addPreference("name", "antigo");
        LoginActivity activity = launch();

        assertTrue(activity.findViewById(R.id.login) instanceof EditText);
        assertTrue(activity.findViewById(R.id.passwd) instanceof EditText);
        assertTrue(activity.findViewById(R.id.logo) instanceof ImageView);
        assertEquals("Entrar", ((Button) activity.findViewById(R.id.loginButton)).getText().toString());
        assertEquals("Primeiro acesso", ((Button) activity.findViewById(R.id.firstAccessButton)).getText().toString());
        assertEquals("Recuperar senha", ((Button) activity.findViewById(R.id.recoveryPasswdButton)).getText().toString());
        // The idle state is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        PreferenceHelper settings = new PreferenceHelper(app);
        assertFalse(settings.getBooleanValue("is_logged"));
        assertEquals("", settings.getStringValue("name"));
    }

    @Test
    public void linksOpenFirstAccessAndPasswordRecoveryInTheBrowser() {
        LoginActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.firstAccessButton).performClick();
        // getNextStartedActivity returns started intents one by one in order, so each click is
        // checked on its own.
        Intent firstAccess = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, firstAccess.getAction());
        // Only the end of the path is checked, not the host.
        assertTrue(firstAccess.getData().toString().endsWith("/primeiro-acesso"));

        activity.findViewById(R.id.recoveryPasswdButton).performClick();
        Intent recovery = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, recovery.getAction());
        assertTrue(recovery.getData().toString().endsWith("/recuperar-senha"));
    }

    @Test
    public void loginFieldKeepsCpfOrCnpjMask() {
        EditText login = launch().findViewById(R.id.login);

        // The letter is dropped, and four digits stop just past the first dot.
        login.setText("1234a");
        assertEquals("123.4", login.getText().toString());
        login.setText("12345678901");
        assertEquals("123.456.789-01", login.getText().toString());
        // Twelve digits exceed the CPF's eleven, so the CNPJ mask is used, stopping after the
        // slash group.
        login.setText("123456780001");
        assertEquals("12.345.678/0001", login.getText().toString());
        // Fifteen digits are cut to 14, so the final 9 is lost.
        login.setText("123456780001909");
        assertEquals("12.345.678/0001-90", login.getText().toString());
    }

    @Test
    public void goodLoginSavesTheSessionAndOpensThePortal() throws Exception {
        startServer();
        // The masked login is sent as typed; the server compares digits only.
        LoginActivity activity = loginWith("123.456.789-01", "segredo123");

        assertEquals("Bem-vindo(a), Maria Souza !", awaitToast());
        PreferenceHelper settings = new PreferenceHelper(app);
        String session = settings.getStringValue("session");
        assertFalse(session.isEmpty());
        // One session value must reach both the preferences and BaseActivity.SESSION.
        assertEquals(session, BaseActivity.SESSION);
        assertTrue(settings.getBooleanValue("is_logged"));
        assertEquals("123.456.789-01", settings.getStringValue("login"));
        // The password is not kept: passwd reads back empty.
        assertEquals("", settings.getStringValue("passwd"));
        assertEquals("Representante", settings.getStringValue("job"));
        assertEquals("Sul", settings.getStringValue("regional"));
        assertEquals("Maria Souza", settings.getStringValue("name"));
        assertTrue(activity.isFinishing());

        Intent portal = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), portal.getComponent().getClassName());
        assertEquals("123.456.789-01", portal.getStringExtra("user"));
        assertNull(portal.getStringExtra("passwd"));
        assertEquals("Maria Souza", portal.getStringExtra("name"));
        assertEquals(session, portal.getStringExtra("session"));

        // MainActivity is built from the exact intent LoginActivity started, so this checks the
        // whole hand-off down to the WebView.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, portal).setup().get();
        WebView webView = main.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("https://www.app-portal.example/", url);
        // The cookie is read back for the loaded URL, so it must have been set for that exact
        // address.
        assertEquals("session=" + session, CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void emptyPasswordShowsTheServerMessageAndStays() throws Exception {
        startServer();
        // The expected toast is the server's text for an empty field, so the request has to reach
        // the server.
        LoginActivity activity = loginWith("123.456.789-01", "");

        assertEquals("Informe o CPF/CNPJ e a senha.", awaitToast());
        assertFalse(activity.isFinishing());
        assertFalse(new PreferenceHelper(app).getBooleanValue("is_logged"));
        // After a refused login, the progress bar is hidden again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void unreachableServerShowsTheError() throws Exception {
        // No server runs in this test, so the connection fails and the connection error is shown.
        LoginActivity activity = loginWith("123.456.789-01", "segredo123");

        assertTrue(awaitToast().startsWith("Não foi possível conectar ao servidor"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedLoginSkipsTheLoginScreen() {
        // Only is_logged is seeded. Since the first test shows that launch clears preferences,
        // this passes only if is_logged is read before clearing.
        new PreferenceHelper(app).addPreference("is_logged", true);
        LoginActivity activity = launch();

        // last_login only has to be non-empty; its format is not checked.
        assertFalse(new PreferenceHelper(app).getStringValue("last_login").isEmpty());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void grantedLocationIsSaved() {
        // Fine location is granted and GPS is enabled with a cached fix, so a last-known lookup
        // can answer during launch without waiting for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5);
        fix.setLongitude(-46.6);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        launch();

        // Read from a separate file named location, not PreferenceHelper's file; the doubles are
        // stored as their decimal strings.
        SharedPreferences location = app.getSharedPreferences("location", 0);
        assertEquals("-23.5", location.getString("lat", ""));
        assertEquals("-46.6", location.getString("lng", ""));
    }

    @Test
    public void refusedLocationShowsTheToastAndAsksAgainUnlessToldNotTo() {
        LoginActivity activity = launch();
        // With no permission granted, launch itself asks for fine location under code 101.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        // With the rationale flag true, a refusal must show the toast and ask again with the same
        // code.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        refuse(activity, asked);
        assertEquals("É necessário permitir o acesso ao GPS para continuar", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // assertNotSame proves a new request was made, not the first one read twice.
        assertNotSame(asked, again);
        assertEquals(101, again.requestCode);

        // "Don't ask again": the system refuses at once, so asking again would loop.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        refuse(activity, again);
        // Two toasts in all: the second refusal still shows the toast.
        assertEquals(2, ShadowToast.shownToastCount());
        // assertSame shows that no further request was made.
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * Fakes the framework's permission reply through dispatchActivityResult, using the
     * requestPermissions who string and its two extras. The activity's onRequestPermissionsResult
     * therefore gets code 101 with the asked permission denied.
     */
    private static void refuse(LoginActivity activity, ShadowActivity.PermissionsRequest asked) {
        Intent refusal = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 101, Activity.RESULT_OK, refusal);
    }
}
