/*
 * Shows the login screen unless stored preferences already mark the user as logged in, in which
 * case it stamps the login time and goes straight to MainActivity. Otherwise it wipes the
 * preferences, asks for location permission and stores coordinates, then wires the login button to
 * post credentials through Communicator and two other buttons to open browser pages. The login
 * outcome arrives later as a ServerEvent or ErrorEvent on the shared bus. The activity is
 * subscribed only between onResume and onPause. On success it saves the session and profile
 * fields, then hands off to MainActivity.
 */
package com.fenlemex.destro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenlemex.destro.API.BusProvider;
import com.fenlemex.destro.API.Communicator;
import com.fenlemex.destro.API.Helpers.CpfCnpjMaskHelper;
import com.fenlemex.destro.API.Helpers.DateHelper;
import com.fenlemex.destro.API.Helpers.GPSHelper;
import com.fenlemex.destro.API.Helpers.PreferenceHelper;
import com.fenlemex.destro.Events.ErrorEvent;
import com.fenlemex.destro.Events.ServerEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

public class LoginActivity extends BaseActivity {
    private EditText loginET, passwdET;
    private String login, passwd, information;
    private Button loginButton, firstAccessButton, recoveryPasswdButton;
    private Communicator communicator;
    private ProgressBar progressPB;
    private ImageView logo;
    private PreferenceHelper settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // settings must exist before the is_logged check, and every later step reads or writes
        // through it.
        settings = new PreferenceHelper(getApplicationContext());
        // Already logged in, so the screen is skipped. The return stops onCreate before any layout
        // or listener is set up for an activity that is finishing.
        if (settings.getBooleanValue("is_logged")) {
            settings.addPreference("last_login", DateHelper.getCurrentTimeString());
            Intent i = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(i);
            finish();
            return;
        }

        // Not logged in, so every stored preference is removed and only is_logged=false is kept.
        // Nothing from an earlier session survives into this login.
        settings.clearAllPreferences();
        settings.addPreference("is_logged", false);
        // Either reads the location now or asks for permission. In the second case the reading
        // happens later in onRequestPermissionsResult.
        getLocation();

        setContentView(R.layout.activity_login);

        communicator = new Communicator();
        // Gives Communicator the builder shared through BaseActivity, so its requests use the same
        // client setup as other activities.
        communicator.HTTP_CLIENT = getInstance();

        loginET = findViewById(R.id.login);
        // Attaches the watcher returned by CpfCnpjMaskHelper.insert. The text later read into
        // login is therefore the text as that watcher leaves it.
        loginET.addTextChangedListener(CpfCnpjMaskHelper.insert(loginET));
        loginET.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Returning false never consumes a key, so every key still reaches the field's
                // default handling.
                return false;
            }
        });
        passwdET = findViewById(R.id.passwd);

        progressPB = findViewById(R.id.progressBar);

        logo = findViewById(R.id.logo);

        loginButton = findViewById(R.id.loginButton);


        loginButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // login is kept in a field, not a local, because onServerEvent later saves it to
                // preferences and passes it to MainActivity.
                login = loginET.getText().toString();
                passwd = passwdET.getText().toString();

                // The result comes back through the bus handlers. Both of them hide the progress
                // bar shown here.
                usePost(login, passwd);

                progressPB.setVisibility(View.VISIBLE);
            }
        });

        firstAccessButton = findViewById(R.id.firstAccessButton);


        firstAccessButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Uri uriUrl = Uri.parse("https://www.app-portal.example/primeiro-acesso");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });

        recoveryPasswdButton = findViewById(R.id.recoveryPasswdButton);

        recoveryPasswdButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Uri uriUrl = Uri.parse("https://www.app-portal.example/recuperar-senha");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });

        Bus bus = new Bus(ThreadEnforcer.MAIN);
        bus.register(this);
    }

    /**
     * GPSHelper calls this back with a fix. The coordinates go as strings into a separate
     * "location" preferences file, and commit writes them before returning. Any exception is
     * printed and dropped, which leaves the earlier values in place.
     */
    public GPSHelper.LocationResult locationResult = new GPSHelper.LocationResult(){
        @Override
        public void gotLocation(Location location){
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            try{
                SharedPreferences locationpref = getApplication().getSharedPreferences("location", MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = locationpref.edit();
                // Concatenating with "" turns the double into its decimal text, so -46.63 is
                // stored as "-46.63".
                prefsEditor.putString("lng", longitude+"");
                prefsEditor.putString("lat", latitude+"");
                prefsEditor.commit();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    private void usePost(String login, String passwd) {
        communicator.loginPost(login, passwd, getBaseContext());
    }

    private void displayLogs() {

        Log.d("LoginActivity", "**********************************************************************");
        Log.d("LoginActivity", "************************** DATALOG ANALYSIS (" + getClass().getSimpleName() + ") **************************");
        Log.d("Preferences: ", settings.getBooleanValue("is_logged") ? "true" : "false");
        Log.d("Preferences: user> ", settings.getStringValue("login"));
        Log.d("Preferences: pass> ", "<hidden>");
        Log.d("Preferences: name> ", settings.getStringValue("name"));
        Log.d("Preferences: last> ", settings.getStringValue("last_login"));
        Log.d("Preferences: cook> ", "<hidden>");
        Log.d("Preferences: sess> ", "<hidden>");
        Log.d("Preferences: ses2> ", "<hidden>");
        Log.d("LoginActivity", "**********************************************************************");
        Log.d("LoginActivity", "**********************************************************************");

    }

    @Subscribe
    public void onServerEvent(ServerEvent serverEvent) {
        if (serverEvent.getServerResponse().getResponseCode() == 1) {

            // SESSION is static in BaseActivity, so every activity reading it sees the new
            // session.
            SESSION = serverEvent.getServerResponse().getSession();

            // Clearing first leaves only this login's fields. It also drops the lat and lng that
            // getLocateAction copied into settings.
            settings.clearAllPreferences();
            settings.addPreference("is_logged", true);
            settings.addPreference("login", login);
            settings.addPreference("job", serverEvent.getServerResponse().getJob());
            settings.addPreference("regional", serverEvent.getServerResponse().getRegional());
            settings.addPreference("name", serverEvent.getServerResponse().getName());
            settings.addPreference("session", serverEvent.getServerResponse().getSession());
            Toast.makeText(getApplicationContext(), "Bem-vindo(a), " + serverEvent.getServerResponse().getName() + " !", Toast.LENGTH_SHORT).show();

            sendToWebViewActivity(serverEvent);
        } else {
            // The "" + prefix turns a null message into the text "null" instead of throwing.
            Toast.makeText(LoginActivity.this, "" + serverEvent.getServerResponse().getMessage(), Toast.LENGTH_SHORT).show();
            if(serverEvent.getServerResponse().getName() != null) {
                information = "Username: " + serverEvent.getServerResponse().getName() + " || Password: " + serverEvent.getServerResponse().getPassword();
            }
        }

        // Runs for both outcomes, so the spinner never stays visible after a response.
        progressPB.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes user, name and session as extras. finish takes the login screen off the back stack,
     * so Back does not return to it.
     */
    public void sendToWebViewActivity(ServerEvent serverEvent) {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("user", login);
        i.putExtra("name", serverEvent.getServerResponse().getName());
        i.putExtra("session", serverEvent.getServerResponse().getSession());
        startActivity(i);
        finish();
    }

    /**
     * Request code 101 is the one onRequestPermissionsResult matches.
     */
    public void getLocation(){

        if ( ContextCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED )
        {
            ActivityCompat.requestPermissions( this, new String[] {  android.Manifest.permission.ACCESS_FINE_LOCATION  }, 101 );
        }
        else { getLocateAction(); }

    }
    /**
     * When GPSHelper reports true, it copies the strings currently held in the "location" file
     * into settings. If the callback has not run yet, these are earlier values, or empty strings
     * when nothing was ever stored.
     */
    public void getLocateAction(){
        GPSHelper gps = new GPSHelper();
        gps.getLocation(getApplicationContext(), locationResult);
        boolean r = gps.getLocation(getApplicationContext(), locationResult);

        if(r){

            SharedPreferences locationpref = getApplication().getSharedPreferences("location", MODE_PRIVATE);
            String lat = locationpref.getString("lat","");
            String lng = locationpref.getString("lng","");
            settings.addPreference("lat",lat);
            settings.addPreference("lng",lng);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before index 0 is read.
            case 101: if ((grantResults.length > 0) && (grantResults[0]==PackageManager.PERMISSION_GRANTED)) { getLocateAction(); }
            else {
                Toast.makeText(this, "É necessário permitir o acesso ao GPS para continuar", Toast.LENGTH_SHORT).show();
                // The prompt is repeated only when the platform says a rationale should be shown.
                // Otherwise the location is never read in this run.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions( this, new String[] {  android.Manifest.permission.ACCESS_FINE_LOCATION  }, 101 );
                }
            }
            break;
            default: break;
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorEvent errorEvent) {
        Toast.makeText(this, "" + errorEvent.getErrorMsg(), Toast.LENGTH_SHORT).show();
        progressPB.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering with the shared BusProvider bus only while resumed means events posted while
        // paused do not reach this activity.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
}
