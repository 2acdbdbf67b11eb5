/*
 * Receives push events passed in by the GCM client library's base intent service and reports each
 * one to the app through CommonUtilities.displayMessage. For incoming and deleted messages it also
 * posts a system notification. generateNotification parses the message text as JSON and copies
 * Title, Description, Website and Image into static fields of NotificationActivity, and the
 * notification takes its title and text from those fields. Tapping the notification opens
 * NotificationActivity, LoginScreen or MainScreen, depending on the login flag stored in
 * DataStorage.
 */
package techpro.solution.com.perfectmaths;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import org.json.JSONObject;

import techpro.solution.com.perfectmaths.gcm.CommonUtilities;
import techpro.solution.com.perfectmaths.utility.DataStorage;

public class GCMIntentService extends GCMBaseIntentService {

	// Tag used on log messages.
	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {
		// The base class is constructed with the sender ID from CommonUtilities, and it invokes
		// the callbacks below.
		super(CommonUtilities.SENDER_ID);
	}

	/**
	 * Method called on device registered
	 **/
	@Override
	protected void onRegistered(Context context, String registrationId) {
		try {
			Log.i(TAG, "Device registered: regId = " + registrationId);
			CommonUtilities.displayMessage(context,
					"Your device registred with GCM");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method called on device un registred
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		try {
			Log.i(TAG, "Device unregistered");
			CommonUtilities
					.displayMessage(context, getString(R.string.gcm_unregistered));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		try {
			Log.i(TAG, "Received message @@ ");

			if (intent.hasExtra("data")) {
				System.out.println("DATA "
						+ intent.getExtras().getString("data"));
			}

			if (intent.hasExtra("message")) {
				System.out.println("message "
						+ intent.getExtras().getString("message"));
			}

			// With no "message" extra this is null. generateNotification then skips parsing and
			// posts the static fields left from the previous message, which are null if none
			// arrived yet.
			String newMessage = intent.getExtras().getString("message");

			CommonUtilities.displayMessage(context, newMessage);
			// notifies user
			generateNotification(context, newMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		try {
			Log.i(TAG, "Received deleted messages notification");
			// Unless this resource text parses as JSON holding all four keys, generateNotification
			// returns without posting anything.
			String message = getString(R.string.gcm_deleted, total);
			CommonUtilities.displayMessage(context, message);

			// notifies user
			generateNotification(context, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		CommonUtilities.displayMessage(context,
				getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i(TAG, "Received recoverable error: " + errorId);
		CommonUtilities.displayMessage(context,
				getString(R.string.gcm_recoverable_error, errorId));
		// The base class's answer tells the library whether to retry the failed operation.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String msg) {

		try {
			// An empty or null message skips parsing, so the notification below reuses whatever
			// the static fields already hold.
			if (!TextUtils.isEmpty(msg)) {
				// Each getString throws if its key is missing, and fields are assigned in order.
				// With Title and Description present but Website absent, the title and description
				// are updated and then the method returns without posting.
				JSONObject jsonObject = new JSONObject(msg);

				NotificationActivity.NOTIFICATION_TITLE = jsonObject
						.getString("Title");

				NotificationActivity.NOTIFICATION_DESCRIPTION = jsonObject
						.getString("Description");

				NotificationActivity.NOTIFICATION_WEBSITE = jsonObject
						.getString("Website");

				NotificationActivity.NOTIFICATION_IMAGE = jsonObject
						.getString("Image");

			}
		} catch (Exception e) {
			e.printStackTrace();
			// no notification for a message that does not hold all four fields
			return;
		}

		// A fixed ID means each new notification replaces the one already shown.
		int notifyID = 1;
		Intent notificationIntent = null;

		try {

			DataStorage objDataStorage = new DataStorage();

			// The default is "n" when no flag has been stored, so a device that has never logged
			// in counts as logged out.
			String isLoggedIn = objDataStorage.getData("LOGIN", "isLogin", "n",
					context);

			notificationIntent = new Intent(context,
					NotificationActivity.class);

			// Any stored value other than "y" (any case) routes to LoginScreen. The
			// notificationEntry extra makes LoginScreen open NotificationActivity after a
			// successful sign-in.
			if (!isLoggedIn.equalsIgnoreCase("y")) {
				notificationIntent = new Intent(context, LoginScreen.class);
				notificationIntent.putExtra("notificationEntry", true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If reading storage fails, the tap opens the home screen instead.
			notificationIntent = new Intent(context, MainScreen.class);
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_logo)
				.setContentTitle(NotificationActivity.NOTIFICATION_TITLE)
				.setContentText(NotificationActivity.NOTIFICATION_DESCRIPTION)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setAutoCancel(true);

		// start the target in a fresh task
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses a matching earlier PendingIntent and
		// replaces its extras with this intent's.
		PendingIntent notifyPendingIntent = PendingIntent.getActivity(context,
				0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(notifyPendingIntent);

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// notifyID allows you to update the notification later on.
		mNotificationManager.notify(notifyID, builder.build());
	}

}
