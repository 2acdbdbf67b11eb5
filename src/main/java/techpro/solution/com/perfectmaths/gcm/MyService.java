/*
 * Registers the device with GCM and reports the registration id to the server. A Timer fires every
 * 15 s. While REG_ID is empty, each tick asks GCMRegistrar for an id. Once an id exists, each tick
 * posts it with the stored userId. A "true" reply cancels the timer, stores "isGCMRegistered" =
 * "y" under "LOGIN", and stops the service. The stored flag is checked at start and before each
 * post, so a registered device sends nothing more.
 */
package techpro.solution.com.perfectmaths.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.network.HttpFetch;
import techpro.solution.com.perfectmaths.utility.ConnectionDetector;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.DataStorage;
import techpro.solution.com.perfectmaths.utility.Urls;

public class MyService extends Service {

	ConnectionDetector cd;
	/**
	 * Tick counter, used only in the log line.
	 */
	int i = 0;
	/**
	 * Shared by the ticks, the HTTP callback and onDestroy. A cancelled Timer cannot schedule
	 * again.
	 */
	final Timer timer = new Timer();

	/**
	 * An empty string means no id yet. That decides which branch each tick takes.
	 */
	public String REG_ID = "";

	@Override
	public IBinder onBind(Intent intent) {
		// The service is started, never bound.
		return null;
	}

	// Starts the repeating registration unless already registered
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!getGCMstatus().equalsIgnoreCase("y"))
			scheduleRegistration();
		// Asks the system to restart the service if it is killed.
		return START_STICKY;
	}

	// Using a Timer to repeat a task
	private void scheduleRegistration() {

		// No delay, then every 15000 ms, on the Timer's own thread. The catch swallows every
		// exception, so a failing tick does not end the Timer thread.
		timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {

				try {

					i = i + 1;
					ConstMethods.showLog(REG_ID + "- " + i);

					// Early ticks fetch the id, and later ticks send it to the server.
					if (!REG_ID.equals("")) {
						doRegistration();
					} else {
						startGcmRegistration();
					}

				} catch (Exception e) {
				}
			}

		}, 0, 15000L);
	}

	/* Invoked when the service stops */
	@Override
	public void onDestroy() {
		// Stops any further ticks if the service is destroyed before success.
		timer.cancel();
		super.onDestroy();
	}

	public void startGcmRegistration() {
		try {

			// Connectivity is checked on every attempt. An offline tick only logs, and the next
			// tick retries.
			cd = new ConnectionDetector(getApplicationContext());

			if (!cd.isConnectingToInternet()) {
				ConstMethods.showLog("Internet Connection Error");
			} else {

				// Make sure the device has the proper dependencies.
				GCMRegistrar.checkDevice(this);

				// Make sure the manifest was properly set.
				GCMRegistrar.checkManifest(this);

				// GCMRegistrar gives an empty string when the device has no id. register() is
				// asynchronous, so REG_ID stays empty until a later tick reads the id back.
				REG_ID = GCMRegistrar.getRegistrationId(this);
				ConstMethods.showLog("REGID ; " + REG_ID);
				if (REG_ID.equals("") || REG_ID == null) {
					GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends "Userid" and "Devicetoken" to Urls.updateDeviceToken on a new thread. userId falls
	 * back to "" when none is stored.
	 */
	public void registerGCMId() {
		int callerId;
		try {
			DataStorage objDataStorage = new DataStorage();
			String userId = objDataStorage.getData("LOGIN", "userId", "",
					getApplicationContext());

			callerId = 1;
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("Userid", userId));
			nameValuePairs.add(new BasicNameValuePair("Devicetoken", REG_ID));

			Log.e("MSG", "******************************** "
					+ nameValuePairs.toString() + " " + userId);
			// A new post goes out on each tick until a success reply arrives, so several requests
			// can be in flight.
			new Thread(new HttpFetch(callerId, Urls.updateDeviceToken,
					nameValuePairs, new OnResponseListener() {

						@Override
						public void onResponse(int callerId, Object object) {

							Log.e("MSG", "********************************");

							Log.e("MSG", "RESPONSE FROM SERVER "
									+ object.toString());

							// Only the exact reply "true" counts. Any other reply leaves the timer
							// running so a later tick retries.
							if (object != null
									&& object.toString().equals("true")) {
								try {
									if (timer != null) {
										timer.cancel();
									}
								} catch (Exception e2) {
									e2.printStackTrace();
								}

								// Marks GCMRegistrar as registered, then stores "y" so
								// getGCMstatus blocks further posts and restarts. Stopping the
								// service last triggers onDestroy.
								GCMRegistrar.setRegisteredOnServer(
										getApplicationContext(), true);

								DataStorage objDataStorage = new DataStorage();
								objDataStorage.saveData("LOGIN",
										"isGCMRegistered", "y",
										getApplicationContext());

								// Destroying the service
								try {
									stopService(new Intent(getBaseContext(),
											MyService.class));
								} catch (Exception e2) {
									e2.printStackTrace();
								}
							}
						}
					})).start();

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Posts only when an id exists and the stored flag is not yet "y".
	 */
	void doRegistration() {

		if (!REG_ID.equals("")) {
			Log.e("MSG", "IS REGISTERED ");

			if (!getGCMstatus().equalsIgnoreCase("y")) {

				registerGCMId();
			}

		}
	}

	/**
	 * Defaults to "n", so a missing flag counts as not registered.
	 */
	String getGCMstatus() {
		DataStorage objDataStorage = new DataStorage();
		return objDataStorage.getData("LOGIN", "isGCMRegistered", "n",
				getApplicationContext());
	}
}
