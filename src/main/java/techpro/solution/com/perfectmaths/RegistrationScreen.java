/*
 * Collects first name, last name, email and password, posts them to the registration URL on a
 * background thread, and on a "Success" reply stores the returned account details as the logged-in
 * user. Two intent extras steer the flow: "entryfromsplash" shows a Skip button and sends a
 * successful registration on to WelcomeScreen, while without it the screen just closes.
 * "notificationEntry" also forwards a "msg" extra to WelcomeScreen. Checks run in order on the UI
 * thread before any request: connection, then non-empty fields, then email format. The reply is
 * handled back on the UI thread.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.network.HttpFetch;
import techpro.solution.com.perfectmaths.utility.ConnectionDetector;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.DataStorage;
import techpro.solution.com.perfectmaths.utility.EmailValidator;
import techpro.solution.com.perfectmaths.utility.Urls;
import techpro.solution.com.perfectmaths.views.AlertDialogManager;

public class RegistrationScreen extends BaseActivity {

    /**
     * Both default to false and keep that value when the extra is absent, so a launch without
     * extras gives the plain close-on-success behaviour.
     */
    boolean isEntryFromSplash = false,notificationEntry=false;
    /**
     * Shown while a request is outstanding and hidden as soon as the reply arrives.
     */
    ProgressBar progressbar;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.registration_screen);

        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra("entryfromsplash"))
                isEntryFromSplash = intent.getBooleanExtra("entryfromsplash", false);
            if (intent.hasExtra("notificationEntry"))
                notificationEntry = intent.getBooleanExtra("notificationEntry", false);

        }

        final EditText etFirstName = (EditText) findViewById(R.id.etFirstName);
        final EditText etLastName = (EditText) findViewById(R.id.etLastName);
        final EditText etEmailId = (EditText) findViewById(R.id.etEmailId);
        final EditText etPwd = (EditText) findViewById(R.id.etPwd);

        TextView tvBtnRegister = (TextView) findViewById(R.id.tvBtnRegister_RS);

        TextView tvBtnSkip_RS = (TextView) findViewById(R.id.tvBtnSkip_RS);

        // Skip is offered only on the splash path; it goes to MainScreen without registering and
        // finishes this screen.
        if (!isEntryFromSplash) {
            tvBtnSkip_RS.setVisibility(View.GONE);
        } else {
            tvBtnSkip_RS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(RegistrationScreen.this, MainScreen.class));
                    finish();
                }
            });
        }
        progressbar = (ProgressBar) findViewById(R.id.progressbar_RS);
        tvBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Checking Internet Connection
                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                // Without a connection only the alert is shown; no field is read and no request
                // starts.
                if (!cd.isConnectingToInternet()) {
                    AlertDialogManager alert = new AlertDialogManager();
                    alert.showAlertDialog(RegistrationScreen.this, "Internet Connection Error",
                            "Please connect to working Internet connection", false);

                } else {
                    String firstname = etFirstName.getText().toString();
                    String lastname = etLastName.getText().toString();
                    String emailid = etEmailId.getText().toString();
                    String pwd = etPwd.getText().toString();

                    // Every field must be non-empty. For example, a blank last name gives the
                    // "Incorrect registration details" toast even when the email is valid. The
                    // email format is checked only after this test passes.
                    if (firstname != null && firstname.length() > 0 &&
                            pwd != null && pwd.length() > 0 &&
                            lastname != null && lastname.length() > 0 &&
                            emailid != null && emailid.length() > 0) {
                        EmailValidator objEmailValidation = new EmailValidator();
                        if (objEmailValidation.validate(emailid)) {
                            proceedRegistration(firstname, lastname, emailid, pwd);
                        } else {
                            Toast.makeText(getApplicationContext(), "Invalid email id!!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Incorrect registration details!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Builds the form body and starts the request, then returns at once; the outcome is handled in
     * the listener on the UI thread.
     */
    private void proceedRegistration(String firstname, String lastname, String emailid, String pwd) {


        try {
            // Made visible before the thread starts so it covers the whole round trip; the
            // listener hides it first, whatever the reply.
            progressbar.setVisibility(View.VISIBLE);
            // Tags this request; the listener below acts only on a reply carrying the same id 2.
            int callerId = 2;

            // Capacity 4 matches the four form fields; FirstName, LastName, EmailID and Password
            // are the parameter names sent to the server.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

            nameValuePairs
                    .add(new BasicNameValuePair("FirstName", firstname));
            nameValuePairs
                    .add(new BasicNameValuePair("LastName", lastname));
            nameValuePairs
                    .add(new BasicNameValuePair("EmailID", emailid));
            nameValuePairs
                    .add(new BasicNameValuePair("Password", pwd));

            new Thread(
                    new HttpFetch(callerId, Urls.registration,
                            nameValuePairs,
                            new OnResponseListener() {

                                @Override
                                public void onResponse(final int callerId,
                                                       final Object object) {
                                    // The listener may be called from the worker thread, so the
                                    // progress bar, toasts and navigation are all done through
                                    // runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressbar.setVisibility(View.GONE);
                                            // With a null reply only the progress bar is hidden,
                                            // and the user stays on the filled form.
                                            if (object != null & callerId == 2) {
                                                try {
                                                    JSONObject jsonobject = new JSONObject(object.toString());
                                                    // The response carries the password, so it is not logged
                                                    ConstMethods.showLog("------  registration response received");
                                                    // The "Message" field decides the outcome. The
                                                    // comparison ignores case, so "SUCCESS" also counts;
                                                    // any other text is shown to the user as it is.
                                                    String code = jsonobject.getString("Message");

                                                    if (code.equalsIgnoreCase("Success")) {
                                                        // All five fields are read before anything is saved,
                                                        // so a reply missing any of them throws
                                                        // JSONException and stores nothing.
                                                        String emailid = jsonobject.getString("EmailID");
                                                        String firstname = jsonobject.getString("FirstName");
                                                        String lastname = jsonobject.getString("LastName");
                                                        String pwd = jsonobject.getString("Password");
                                                        String userId = jsonobject.getString("UserID");

                                                        DataStorage objDataStorage = new DataStorage();
                                                        // Writing isLogin "y" under "LOGIN" is what makes
                                                        // SplashScreen open MainScreen directly on later
                                                        // launches; the other keys keep the returned account
                                                        // values.
                                                        objDataStorage.saveData("LOGIN", "isLogin", "y", new WeakReference<Activity>(RegistrationScreen.this));
                                                        objDataStorage.saveData("LOGIN", "emailid", emailid, new WeakReference<Activity>(RegistrationScreen.this));
                                                        objDataStorage.saveData("LOGIN", "firstname", firstname, new WeakReference<Activity>(RegistrationScreen.this));
                                                        objDataStorage.saveData("LOGIN", "lastname", lastname, new WeakReference<Activity>(RegistrationScreen.this));
                                                        objDataStorage.saveData("LOGIN", "pwd", pwd, new WeakReference<Activity>(RegistrationScreen.this));
                                                        objDataStorage.saveData("LOGIN", "userId", userId, new WeakReference<Activity>(RegistrationScreen.this));


                                                        System.out.println("OUTPUT isEntryFromSplash " + isEntryFromSplash);
                                                        // On the splash path the flow goes on to
                                                        // WelcomeScreen and finishes; otherwise finish
                                                        // returns to whichever screen opened this one.
                                                        if (isEntryFromSplash) {
                                                            Intent intent = new Intent(RegistrationScreen.this, WelcomeScreen.class);
                                                            if (notificationEntry == true) {
                                                                // "msg" is copied only when the screen was opened
                                                                // with notificationEntry true and the extra is
                                                                // present.
                                                                if (getIntent().hasExtra("msg")) {
                                                                    intent.putExtra("msg", getIntent().getStringExtra("msg"));
                                                                }

                                                            }
                                                            startActivity(intent);

                                                            finish();
                                                        } else {
                                                            finish();
                                                        }

                                                    } else {

                                                        // On any reply other than success, the server's
                                                        // message is shown and the form stays filled for
                                                        // another try.
                                                        ConstMethods.showMsg(getApplicationContext(), code);
                                                    }


                                                } catch (JSONException e) {
                                                    // A reply that is not valid JSON, or that lacks a
                                                    // field, ends here and the user stays on the form.
                                                    e.printStackTrace();
                                                    progressbar.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
                                }
                            })).start();
        } catch (Exception e) {
            // Catches failures raised while building the request or starting the thread.
            e.printStackTrace();
        }

    }
}
