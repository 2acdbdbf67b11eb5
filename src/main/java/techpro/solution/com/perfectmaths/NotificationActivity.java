/*
 * Shows a single notification whose title, description, website and image address come from four
 * static strings that other code must set before this activity starts, because onCreate reads them
 * only once. The title and description go straight into text views, and tapping the website text
 * opens it in a viewing app. The image is downloaded on a separate thread and then applied as a
 * bitmap on the UI thread. A footer bar either returns to MainScreen or just closes this screen.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.network.Network;
import techpro.solution.com.perfectmaths.network.NetworkResponseListener;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;

public class NotificationActivity extends Activity {

    /**
     * Static, so one value is shared by every instance; onCreate reads these once, so later
     * changes appear only when the activity is created again.
     */
    public static String NOTIFICATION_TITLE;
    public static String NOTIFICATION_DESCRIPTION;
    public static String NOTIFICATION_WEBSITE;
    public static String NOTIFICATION_IMAGE;

    TextView tvNotificationTitle, tvNotificationDescription, tvNotificationWebsite;
    ImageView ivNotificationImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        tvNotificationTitle = (TextView) findViewById(R.id.tvNotificationTitle);
        tvNotificationDescription = (TextView) findViewById(R.id.tvNotificationDescription);
        tvNotificationWebsite = (TextView) findViewById(R.id.tvNotificationWebsite);

        ivNotificationImage = (ImageView) findViewById(R.id.ivNotificationImage);


        tvNotificationTitle.setText(NOTIFICATION_TITLE);
        tvNotificationDescription.setText(NOTIFICATION_DESCRIPTION);

        tvNotificationWebsite.setText(NOTIFICATION_WEBSITE);
        tvNotificationWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The address is parsed on each tap, so the current value of
                    // NOTIFICATION_WEBSITE is used, not necessarily the text shown at creation.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(NOTIFICATION_WEBSITE));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    // no link, or none that an app can open
                    e.printStackTrace();
                }

            }
        });

        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_NS);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {

                switch (callerId) {

                    // Back and Home fall through to the same block: start MainScreen, then finish
                    // so this screen does not stay on the back stack.
                    case R.id.llBack_MS:
                    case R.id.llHome_MS: {
                        startActivity(new Intent(NotificationActivity.this, MainScreen.class));
                        finish();

                    }
                    break;
                    // Exit only finishes this activity, so whatever is beneath it on the back
                    // stack comes back.
                    case R.id.llExit_MS: {
                        finish();
                    }
                    break;
                }
            }
        });
        // The download runs on its own thread with NOTIFICATION_IMAGE as the address, and a
        // successful result is treated as a Bitmap.
        new Thread(new Network(new NetworkResponseListener() {
            @Override
            public void networkSuccess(final Object object, int processId) {
                if (object != null) {
                    try {

                        // Views may only be changed on the UI thread, so the bitmap is applied
                        // inside runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = (Bitmap) object;
                                ivNotificationImage.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed download leaves the image view as the layout defined it.
            @Override
            public void networkFail(Object object, int processId) {

            }
        }, NOTIFICATION_IMAGE, 0, true)).start();
    }
}
