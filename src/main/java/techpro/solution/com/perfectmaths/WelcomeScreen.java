/*
 * Greets a signed-in user and, two seconds later, hands on to MainScreen. The first name comes
 * from the "LOGIN" store through DataStorage; when nothing is stored there, the empty default
 * leaves the greeting as "Welcome ".
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.lang.ref.WeakReference;

import techpro.solution.com.perfectmaths.utility.DataStorage;
import techpro.solution.com.perfectmaths.views.MyTextView;

/**
 * Greets the user who just signed in from the splash path, then opens MainScreen with the "msg"
 * extra it was given.
 */
public class WelcomeScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);

        String firstName = new DataStorage().getData("LOGIN", "firstname", "", new WeakReference<Activity>(this));
        MyTextView tvWelcome = (MyTextView) findViewById(R.id.tvWelcome);
        tvWelcome.setText("Welcome " + firstName);

        // A Handler created in onCreate is bound to the main thread's looper, so the hand-off runs
        // on the UI thread once 2000 ms have passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WelcomeScreen.this, MainScreen.class);
                // The "msg" extra is copied only when the incoming intent has one, so MainScreen
                // can tell whether a message came along.
                if (getIntent().hasExtra("msg"))
                    intent.putExtra("msg", getIntent().getStringExtra("msg"));
                startActivity(intent);
                // Finishing removes the greeting, so pressing Back in MainScreen does not return
                // to it.
                finish();
            }
        }, 2000);
    }
}
