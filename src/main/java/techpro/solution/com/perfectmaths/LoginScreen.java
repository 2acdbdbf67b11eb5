/*
 * Signs a user in by posting the typed email and password to Urls.login through HttpFetch on a new
 * thread. On success it stores the returned profile under the "LOGIN" group in DataStorage and
 * then moves on. Two intent extras steer the flow. entryfromsplash shows the Skip button and sends
 * a successful login to WelcomeScreen. notificationEntry, set when a notification was tapped while
 * logged out, forwards any "msg" extra and opens NotificationActivity after sign-in. The response
 * is handled on the UI thread because it arrives from the worker thread.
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
import techpro.solution.com.perfectmaths.utility.Urls;
import techpro.solution.com.perfectmaths.views.AlertDialogManager;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class LoginScreen extends BaseActivity {

    ProgressBar progressbar;
    /**
     * Both flags stay false when the launching intent lacks the matching extra.
     */
    boolean isEntryFromSplash,notificationEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_screen);

        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra("entryfromsplash"))
                isEntryFromSplash = intent.getBooleanExtra("entryfromsplash",
                        false);
            if (intent.hasExtra("notificationEntry"))
                notificationEntry = intent.getBooleanExtra("notificationEntry",
                        false);

        }

        final EditText etUserName = (EditText) findViewById(R.id.etUserName);

        final EditText etPwd = (EditText) findViewById(R.id.etPwd);

        final TextView tvBtnLogin = (TextView) findViewById(R.id.tvBtnLogin);

        final MyTextView tvBtnRegister = (MyTextView) findViewById(R.id.tvBtnRegister);

        progressbar = (ProgressBar) findViewById(R.id.progressbar);

        TextView tvBtnSkip_LS = (TextView) findViewById(R.id.tvBtnSkip_LS);

        // Skip is offered only when entered from the splash flow; it goes to MainScreen without
        // signing in.
        if (!isEntryFromSplash) {

            tvBtnSkip_LS.setVisibility(View.GONE);
        } else {

            tvBtnSkip_LS.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(LoginScreen.this, MainScreen.class));

                    finish();
                }
            });
        }

        tvBtnRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginScreen.this,
                        RegistrationScreen.class);

                // The flags are passed on so registration can continue the same flow. This screen
                // finishes, so it is not left behind the registration screen.
                intent.putExtra("entryfromsplash", isEntryFromSplash);
                if(notificationEntry){
                    if(getIntent().hasExtra("msg"))
                    intent.putExtra("msg", getIntent().getStringExtra("msg"));
                }

                startActivity(intent);
                finish();
            }
        });

        tvBtnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                if (!cd.isConnectingToInternet()) {
                    AlertDialogManager alert = new AlertDialogManager();
                    alert.showAlertDialog(LoginScreen.this, "Internet Connection Error",
                            "Please connect to working Internet connection", false);

                } else {
                    String userName = etUserName.getText().toString();

                    String pwd = etPwd.getText().toString();

                    // An empty email or password stops before any network request; no format check
                    // is made.
                    if (userName == null || userName.length() <= 0
                            || pwd == null || pwd.length() <= 0) {

                        Toast.makeText(getApplicationContext(),
                                "Incorrect login details!!", Toast.LENGTH_SHORT)
                                .show();

                        return;
                    }

                    proceedLogin(userName, pwd);
                }
            }
        });

    }

    private void proceedLogin(final String userName, String pwd) {

        try {
            progressbar.setVisibility(View.VISIBLE);
            // HttpFetch echoes this ID back, and the handler ignores any response carrying a
            // different one.
            int callerId = 1;

            // The two pairs, keyed EmailID and Password, are the request parameters HttpFetch
            // sends to the login URL.
            final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    2);

            nameValuePairs.add(new BasicNameValuePair("EmailID", userName));

            nameValuePairs.add(new BasicNameValuePair("Password", pwd));

            ConstMethods.showLog("LOGIN" + Urls.login);

            Thread httpthread = new Thread(new HttpFetch(callerId,
                    Urls.login, nameValuePairs, new OnResponseListener() {

                @Override
                public void onResponse(final int callerId, final Object object) {

                    // The listener may run on the worker thread, so all view and navigation work
                    // is posted through runOnUiThread.
                    LoginScreen.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // the response carries the password, so only its arrival is logged
                            ConstMethods.showLog("LOGIN" + (object != null ? " response received" : " no response"));
                            progressbar.setVisibility(View.GONE);

                            // With no response the spinner is hidden and the user stays on this
                            // screen with no message.
                            if ((object == null | callerId != 1)) {

                                return;
                            }

                            try {

                                JSONObject jsonobject = new JSONObject(
                                        object.toString());
                                // A "Message" of "Success" in any case means signed in. Any other
                                // value is shown to the user as the error text.
                                String code = jsonobject.getString("Message");

                                if (code.equalsIgnoreCase("Success")) {
                                    // All five fields are read before any save, so a response
                                    // missing one of them throws before anything is stored.
                                    String emailid = jsonobject.getString("EmailID");

                                    String firstname = jsonobject.getString("FirstName");

                                    String lastname = jsonobject.getString("LastName");

                                    String pwd = jsonobject.getString("Password");

                                    String userId = jsonobject.getString("UserID");

                                    DataStorage objDataStorage = new DataStorage();

                                    // isLogin "y" is the flag that MainScreen and GCMIntentService
                                    // check to decide whether the user is signed in.
                                    objDataStorage.saveData("LOGIN", "isLogin", "y", new WeakReference<Activity>(LoginScreen.this));
                                    objDataStorage.saveData("LOGIN", "emailid", emailid, new WeakReference<Activity>(LoginScreen.this));
                                    objDataStorage.saveData("LOGIN", "firstname", firstname, new WeakReference<Activity>(LoginScreen.this));
                                    objDataStorage.saveData("LOGIN", "lastname", lastname, new WeakReference<Activity>(LoginScreen.this));
                                    objDataStorage.saveData("LOGIN", "pwd", pwd, new WeakReference<Activity>(LoginScreen.this));
                                    objDataStorage.saveData("LOGIN", "userId", userId, new WeakReference<Activity>(LoginScreen.this));

                                    System.out.println("OUTPUT isEntryFromSplash " + isEntryFromSplash);

                                    if (isEntryFromSplash) {
                                        // The static email is set from the typed text, not from
                                        // the EmailID returned by the server.
                                        MainScreen.email = userName;

                                        Intent intent = new Intent(
                                                LoginScreen.this,
                                                WelcomeScreen.class);
                                        // A "msg" extra is forwarded only for notification
                                        // entries, so the next screen can show it.
                                        if(notificationEntry){
                                            if(getIntent().hasExtra("msg"))
                                                intent.putExtra("msg", getIntent().getStringExtra("msg"));
                                        }

                                        startActivity(intent);

                                        finish();
                                    } else {
                                        // a tapped push message is shown once signed in
                                        if (notificationEntry)
                                            startActivity(new Intent(LoginScreen.this, NotificationActivity.class));
                                        // Finishing returns to the screen that opened login, for
                                        // example MainScreen after the achievements entry.
                                        finish();
                                    }

                                } else {

                                    ConstMethods.showMsg(
                                            getApplicationContext(), code);
                                }

                            } catch (JSONException e) {

                                // A malformed or incomplete response only logs the error, and the
                                // user stays on the login form.
                                e.printStackTrace();
                                progressbar.setVisibility(View.GONE);

                            }


                        }
                    });
                }
            }));

            httpthread.start();
        } catch (Exception e) {
            // If setup fails before the thread starts, the error is only logged and the spinner
            // stays visible.
            e.printStackTrace();
        }

    }

}
