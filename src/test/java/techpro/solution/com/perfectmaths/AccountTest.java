/*
 * Robolectric tests for RegistrationScreen and LoginScreen, run against a backend that TestSupport
 * starts before each test. Each helper builds a screen with the "entryfromsplash" extra, fills its
 * fields and taps its button. The tests then check the "LOGIN" shared preferences, the toasts, the
 * no-connection alert, and which screen was started next. The outcome arrives after the click
 * returns, so tests poll with TestSupport.waitUntil instead of asserting at once.
 */
package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: registering and logging in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startBackend() throws Exception {
        TestSupport.startBackend();
    }

    /**
     * nanoTime makes each address unique, so a test never trips over an address that another test
     * registered against the same backend.
     */
    private static String newAddress() {
        return "user" + System.nanoTime() + "@example.com";
    }

    /**
     * The boolean extra picks the path after success: true leads on to WelcomeScreen, while false
     * just finishes and returns to the caller, as the tests below check.
     */
    private static Intent entry(Class<?> screen, boolean fromSplash) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("entryfromsplash", fromSplash);
    }

    /**
     * The fields must come in the order of ids: first name, last name, e-mail, password. Passing
     * fewer than four throws ArrayIndexOutOfBoundsException.
     */
    private static RegistrationScreen register(boolean fromSplash, String... fields) {
        RegistrationScreen screen = Robolectric.buildActivity(RegistrationScreen.class,
                entry(RegistrationScreen.class, fromSplash)).setup().get();
        int[] ids = {R.id.etFirstName, R.id.etLastName, R.id.etEmailId, R.id.etPwd};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(fields[i]);
        }
        screen.findViewById(R.id.tvBtnRegister_RS).performClick();
        return screen;
    }

    private static LoginScreen logIn(boolean fromSplash, String address, String password) {
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class,
                entry(LoginScreen.class, fromSplash)).setup().get();
        ((EditText) screen.findViewById(R.id.etUserName)).setText(address);
        ((EditText) screen.findViewById(R.id.etPwd)).setText(password);
        screen.findViewById(R.id.tvBtnLogin).performClick();
        return screen;
    }

    /**
     * Reads the raw preference and returns null when the key is absent; the refusal tests rely on
     * that null to show nothing was stored.
     */
    private static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    /**
     * Clears the whole "LOGIN" file. commit() writes synchronously, so the next login starts from
     * an empty store.
     */
    private static void logOut() {
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    /**
     * Robolectric removes the intent it returns here, so a second call sees the next start or
     * null. A null result means the screen started nothing.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void expectToast(String text) throws InterruptedException {
        // Polls because the toast is raised only after the backend has answered.
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registeringFromTheSplashWelcomesTheUserThenOpensTheMainMenu() throws Exception {
        String address = newAddress();
        RegistrationScreen screen = register(true, "Ada", "Lovelace", address, "engine");
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("y", stored("isLogin"));
        assertEquals(address, stored("emailid"));
        assertNotNull(stored("userId"));

        // The welcome intent is built into a real WelcomeScreen, so the greeting and its delayed
        // hand-off run too.
        Intent welcome = shadowOf(screen).getNextStartedActivity();
        assertEquals(WelcomeScreen.class.getName(), welcome.getComponent().getClassName());
        WelcomeScreen greeting = Robolectric.buildActivity(WelcomeScreen.class, welcome).setup().get();
        assertEquals("Welcome Ada", ((TextView) greeting.findViewById(R.id.tvWelcome)).getText().toString());
        // Idling the main looper for two seconds releases WelcomeScreen's 2000 ms delayed post,
        // which starts MainScreen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainScreen.class.getName(), nextScreen(greeting));
    }

    @Test
    public void loggingInFromTheSplashOpensTheWelcomeScreen() throws Exception {
        String address = newAddress();
        // The account is created straight through the backend, so only the login goes through the
        // UI.
        BackendCalls.post("Registration/", "FirstName=Alan&LastName=Turing&EmailID=" + address + "&Password=enigma");

        LoginScreen screen = logIn(true, address, "enigma");
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("y", stored("isLogin"));
        assertEquals("Alan", stored("firstname"));
        assertEquals(WelcomeScreen.class.getName(), nextScreen(screen));
    }

    @Test
    public void insideTheAppBothScreensReturnToTheCaller() throws Exception {
        String address = newAddress();
        RegistrationScreen registration = register(false, "Grace", "Hopper", address, "cobol");
        TestSupport.waitUntil(registration::isFinishing);
        assertNull(nextScreen(registration));
        // Kept so that the login below can be shown to restore the same account's id.
        String userId = stored("userId");

        // Emptying the store first shows that the values checked after login were written by the
        // login, not left over from registration.
        logOut();
        LoginScreen login = logIn(false, address, "cobol");
        TestSupport.waitUntil(login::isFinishing);
        assertNull(nextScreen(login));
        assertEquals("y", stored("isLogin"));
        assertEquals(userId, stored("userId"));
    }

    /**
     * Three refusals: an empty last name, an address without "@", and an address already on the
     * backend. Each is told apart by the text of its toast.
     */
    @Test
    public void registrationRefusesMissingFieldsBadAddressesAndKnownAddresses() throws Exception {
        String address = newAddress();
        register(false, "Ada", "", address, "engine");
        expectToast("Incorrect registration details!!");
        register(false, "Ada", "Lovelace", "ada.example.com", "engine");
        expectToast("Invalid email id!!");

        // Registering the address beforehand makes the UI registration below hit the "already
        // registered" branch.
        BackendCalls.post("Registration/", "FirstName=Ada&LastName=King&EmailID=" + address + "&Password=x");
        RegistrationScreen screen = register(false, "Ada", "Lovelace", address, "engine");
        expectToast("The e-mail address " + address + " is already registered");
        // A refused registration keeps the screen open and writes nothing to the store.
        assertFalse(screen.isFinishing());
        assertNull(stored("isLogin"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        String address = newAddress();
        BackendCalls.post("Registration/", "FirstName=Alan&LastName=Turing&EmailID=" + address + "&Password=enigma");

        // An empty password is refused on the screen with a toast; the wrong password "bombe" is
        // refused after the backend answers.
        logIn(false, address, "");
        expectToast("Incorrect login details!!");
        LoginScreen screen = logIn(false, address, "bombe");
        expectToast("Wrong e-mail address or password");
        assertFalse(screen.isFinishing());
        assertNull(stored("isLogin"));
    }

    @Test
    public void withoutAConnectionBothScreensShowTheAlert() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector returns false, so each screen shows its alert
        // instead of calling the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        register(false, "Ada", "Lovelace", newAddress(), "engine");
        assertNoConnectionAlert();
        logIn(false, newAddress(), "engine");
        assertNoConnectionAlert();
    }

    private static void assertNoConnectionAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Internet Connection Error", shadowOf(alert).getTitle().toString());
        assertEquals("Please connect to working Internet connection", shadowOf(alert).getMessage().toString());
        // Dismissing the registration screen's alert keeps it from still showing when the login
        // screen raises its own.
        alert.dismiss();
    }
}
