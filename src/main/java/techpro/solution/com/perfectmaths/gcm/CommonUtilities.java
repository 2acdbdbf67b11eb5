package techpro.solution.com.perfectmaths.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Shared GCM constants and a helper that broadcasts messages to the UI.
 */
public final class CommonUtilities {

	// give your server registration url here
	public static final String SERVER_URL = "http://10.0.2.2/gcm_server_php/register.php"; 

	// Google project id
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; 

	/**
	 * Tag used on log messages.
	 */
	public static final String TAG = "PerfectMaths GCM";
	
	/**
	 * Receivers must register for this exact action to get displayMessage broadcasts. The text
	 * travels under EXTRA_MESSAGE.
	 */
	public static final String DISPLAY_MESSAGE_ACTION = "techpro.solution.com.perfectmath.DISPLAY_MESSAGE";
	
	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
