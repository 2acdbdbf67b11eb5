package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent startFromLauncher() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensLoginWithSkip() {
        Intent next = startFromLauncher();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvBtnSkip_LS).getVisibility());
    }

    @Test
    public void storedLoginOpensMainScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE)
                .edit().putString("isLogin", "y").commit();
        assertEquals(MainScreen.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void mainMenuEntriesOpenTheirScreensAndAchievementsAsksForLogin() {
        Class<?>[] screens = {SummationScreen.class, SubtractionScreen.class, MultiplicationScreen.class,
                DivisionScreen.class, MashupScreen.class, TrackRecord.class, LoginScreen.class};
        for (int entry = 0; entry < screens.length; entry++) {
            MainScreen menu = Robolectric.buildActivity(MainScreen.class).setup().get();
            menu.findViewById(entry).performClick();
            assertEquals(screens[entry].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN", Context.MODE_PRIVATE)
                .edit().putString("isLogin", "y").commit();
        MainScreen menu = Robolectric.buildActivity(MainScreen.class).setup().get();
        menu.findViewById(screens.length - 1).performClick();
        assertEquals(AchievementsLevelsScreen.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
