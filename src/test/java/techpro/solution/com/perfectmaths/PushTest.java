/*
 * Exercises the app's push handling under Robolectric: device registration through MyService and
 * GCMIntentService, the backend call that records the token, and the notifications built from
 * received messages. Intents for the two GCM actions are built by hand and run through a fresh
 * GCMIntentService by deliver. Results are read back from shadow broadcasts, the notification
 * manager, the started and stopped service queues and the "LOGIN" preferences. Tests that reach
 * the server call TestSupport.startBackend first and read what it stored from BackendStub.
 */
package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static techpro.solution.com.perfectmaths.RoundTest.text;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendStub;
import techpro.solution.com.perfectmaths.gcm.CommonUtilities;
import techpro.solution.com.perfectmaths.gcm.MyService;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Actions of the registration reply and of an incoming message; the tests put them on intents
     * as if the platform had sent them.
     */
    private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A missing key reads as "n", so an untouched flag compares equal to the app's own "n" value.
     */
    private String login(String key) {
        return app.getSharedPreferences("LOGIN", Context.MODE_PRIVATE).getString(key, "n");
    }

    /**
     * commit writes at once, so the value is in place before the screen or service started on the
     * next line reads it.
     */
    private void store(String key, String value) {
        app.getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The host's part: hands a started intent to the app's GCMIntentService. */
    private static void deliver(Intent intent) {
        // create, handleIntent and destroy run the whole service on the calling thread, so
        // anything it broadcasts or posts is visible as soon as deliver returns.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent().destroy();
    }

    /**
     * Keeps every DISPLAY_MESSAGE_ACTION broadcast sent so far, in the order sent, and skips all
     * other broadcasts.
     */
    private List<String> displayed() {
        List<String> messages = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents())
            if (CommonUtilities.DISPLAY_MESSAGE_ACTION.equals(intent.getAction()))
                messages.add(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
        return messages;
    }

    /**
     * The message goes in the "message" extra, and the notification posted under id 1 is the one
     * returned.
     */
    private Notification receive(String message) {
        deliver(new Intent(RECEIVE).putExtra("message", message));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void registrationPostsTokenForStoredUser() throws Exception {
        // The test runs in two stages: first the service is seen to start, then its timer's work
        // is run by hand.
        TestSupport.startBackend();
        store("userId", "push-1");
        Robolectric.buildActivity(MainScreen.class).setup();
        // getNextStartedService removes the intent from the queue, so the later call returns the
        // registration request and not this start.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test builds and starts it
        // with the intent MainScreen sent.
        MyService service = Robolectric.buildService(MyService.class, start).create().startCommand(0, 1).get();
        // the timer's first tick, at once: no id yet, so the stand-in is asked to register
        TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
        // Handling the request in GCMIntentService leaves an id that GCMRegistrar then returns.
        deliver(registration);
        String regId = GCMRegistrar.getRegistrationId(app);
        assertTrue(displayed().contains("Your device registred with GCM"));
        // the next two ticks (15 s apart) as the timer runs them: read the id, then post it
        service.startGcmRegistration();
        ReflectionHelpers.callInstanceMethod(service, "doRegistration");
        Intent[] stopped = new Intent[1];
        // getNextStoppedService removes what it returns, so the array slot keeps the first
        // non-null result across polls instead of losing it on the next one.
        TestSupport.waitUntil(() -> stopped[0] != null || (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(MyService.class.getName(), stopped[0].getComponent().getClassName());
        // The token the backend holds for "push-1" must be the id obtained above, and the stored
        // flag then turns to "y".
        assertEquals(regId, BackendStub.deviceToken("push-1"));
        assertEquals("y", login("isGCMRegistered"));
    }

    @Test
    public void falseReplyKeepsTimerAndStoredFlagStartsNone() throws Exception {
        TestSupport.startBackend();
        // The reply is delivered with no MyService running, so the id is already stored when the
        // service starts.
        deliver(new Intent(REGISTRATION).putExtra("registration_id", "push-id-2"));
        MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        TestSupport.waitUntil(() -> service.REG_ID.equals("push-id-2"));
        // no user stored: the server answers false and the timer goes on
        ReflectionHelpers.callInstanceMethod(service, "doRegistration");
        // The second gives the background call time to finish; no stopped service afterwards means
        // the timer was kept.
        Thread.sleep(1000);
        assertNull(shadowOf(app).getNextStoppedService());
        assertEquals("n", login("isGCMRegistered"));
        // The timer is cancelled so that it cannot fire again while the second part of the test
        // runs.
        ReflectionHelpers.<java.util.Timer>getField(service, "timer").cancel();

        // With the flag already "y", a new service leaves REG_ID empty after half a second, so no
        // registration is begun.
        store("isGCMRegistered", "y");
        MyService again = Robolectric.buildService(MyService.class).create().startCommand(0, 2).get();
        Thread.sleep(500);
        assertEquals("", again.REG_ID);
    }

    @Test
    public void messageNotificationOpensItsScreenOrLogin() throws Exception {
        TestSupport.startBackend();
        // A 3 by 2 PNG is served from a loopback server bound to port 0, that is, any free port;
        // the message's Image field points to it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        images.start();
        String message = "{\"Title\":\"Quiz night\",\"Description\":\"Beat the clock\",\"Website\":\"http://example.com/quiz\","
                + "\"Image\":\"http://127.0.0.1:" + images.getAddress().getPort() + "/quiz.png\"}";
        // While logged in, a tap on the notification opens NotificationActivity directly.
        store("isLogin", "y");
        Notification notification = receive(message);
        // The broadcast carries the raw JSON unchanged.
        assertEquals(message, displayed().get(0));
        assertEquals(R.drawable.ic_logo, notification.getSmallIcon().getResId());
        assertEquals("Quiz night", shadowOf(notification).getContentTitle().toString());
        assertEquals("Beat the clock", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
        assertEquals("Quiz night", text(screen, R.id.tvNotificationTitle));
        assertEquals("Beat the clock", text(screen, R.id.tvNotificationDescription));
        assertEquals("http://example.com/quiz", text(screen, R.id.tvNotificationWebsite));
        ImageView image = (ImageView) screen.findViewById(R.id.ivNotificationImage);
        // The image loads in the background, so the test polls for it; a width of 3 shows that the
        // served PNG is the one displayed.
        TestSupport.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(3, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        screen.findViewById(R.id.tvNotificationWebsite).performClick();
        assertEquals(Uri.parse("http://example.com/quiz"), shadowOf(screen).getNextStartedActivity().getData());

        // Once logged out, the same message leads to LoginScreen, with notificationEntry marking
        // where it came from.
        store("isLogin", "n");
        tap = shadowOf(receive(message).contentIntent).getSavedIntent();
        assertEquals(LoginScreen.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("notificationEntry", false));
        images.stop(0);
        // logging in there goes on to the message
        String address = "reader" + System.nanoTime() + "@example.com";
        BackendCalls.post("Registration/", "FirstName=Ada&LastName=Byron&EmailID=" + address + "&Password=note");
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, tap).setup().get();
        ((TextView) login.findViewById(R.id.etUserName)).setText(address);
        ((TextView) login.findViewById(R.id.etPwd)).setText("note");
        login.findViewById(R.id.tvBtnLogin).performClick();
        // After the login succeeds, the login screen finishes and starts NotificationActivity.
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(NotificationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherCallbacksGiveTheirMessages() {
        // No backend is needed here; the three callbacks are checked by index, in the order they
        // were delivered: unregistered, error, and deleted messages with a count of 4.
        deliver(new Intent(REGISTRATION).putExtra("unregistered", app.getPackageName()));
        deliver(new Intent(REGISTRATION).putExtra("error", "SERVICE_NOT_AVAILABLE"));
        deliver(new Intent(RECEIVE).putExtra("message_type", "deleted_messages").putExtra("total_deleted", "4"));
        List<String> messages = displayed();
        assertEquals(app.getString(R.string.gcm_unregistered), messages.get(0));
        assertTrue(messages.get(1).contains("SERVICE_NOT_AVAILABLE"));
        assertTrue(messages.get(2).contains("4"));
    }
}
