/*
 * Shows the splash layout for three seconds, then opens MainScreen if the stored "isLogin" flag is
 * "y", or LoginScreen otherwise, and finishes.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.lang.ref.WeakReference;

import techpro.solution.com.perfectmaths.utility.DataStorage;

public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                DataStorage objDataStorage = new DataStorage();
                // The default "n" sends a first launch with nothing stored to login; the
                // comparison ignores case.
                String flag = objDataStorage.getData("LOGIN", "isLogin", "n", new WeakReference<Activity>(SplashScreen.this));
                if (flag.equalsIgnoreCase("y")) {
                    startActivity(new Intent(SplashScreen.this, MainScreen.class));


                } else {
                    startActivity(new Intent(SplashScreen.this, LoginScreen.class).putExtra("entryfromsplash", true));
                }


                // Finishing keeps back navigation from returning to the splash.
                finish();
            }
        }, 3000);
    }
}
