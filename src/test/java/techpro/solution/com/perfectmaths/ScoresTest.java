package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static techpro.solution.com.perfectmaths.RoundTest.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import backend.BackendStub;
import techpro.solution.com.perfectmaths.models.AvgAndBestScore;
import techpro.solution.com.perfectmaths.models.ScoreModel;
import techpro.solution.com.perfectmaths.utility.Utility;

/**
 * Jobs 4 and 13 and the score upload after a round: others' scores in the main menu and its cache,
 * the uploads of TimerScreen, and the achievement counters.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    @Before
    public void startBackend() throws Exception {
        TestSupport.startBackend();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void storeLogin(String userId) {
        app().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit()
                .putString("isLogin", "y").putString("userId", userId).commit();
    }

    private static File cache() {
        return new File(app().getFilesDir(), "best_avg_score.txt");
    }

    private static String cacheText() {
        try {
            return new String(Files.readAllBytes(cache().toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Opens the main menu and waits until it has loaded others' scores. */
    private static ScoreModel openMainMenu() throws InterruptedException {
        MainScreen.objModel = null;
        Robolectric.buildActivity(MainScreen.class).setup();
        TestSupport.waitUntil(() -> MainScreen.objModel != null);
        return MainScreen.objModel;
    }

    /** A multiplication pro round at level 11 (x19) or 12 (x25) that took the given seconds, ending in TimerScreen. */
    private static TimerScreen playRound(int level, int seconds) {
        Utility.SCREEN_TITLE = app().getString(R.string.mul);
        Utility.SCREEN_SUB_TITLE = app().getString(R.string.pro);
        Utility.SCREEN_BG = R.drawable.multiplication_bg;
        Utility.SCREEN_TXT_COLOR = R.color.mul_color;
        Utility.SCREEN_DB_NAME = Utility.DB_MULTIPLICATION;
        Utility.SCREEN_DB_RECORD_KEY_NAME = level == 11 ? Utility.MUL_PRO_X_19 : Utility.MUL_PRO_X_25;
        Utility.ON_BACK_PRESS_CLASS_HOLDER = MultiplicationProcess.class;
        Utility.CURRENT_LEVEL = level;
        Utility.endTime = System.currentTimeMillis();
        Utility.startTime = Utility.endTime - seconds * 1000L;
        return Robolectric.buildActivity(TimerScreen.class).setup().get();
    }

    /** Replies "true" from the backend that TimerScreen has logged. */
    private static long acceptedUploads() {
        return ShadowLog.getLogsForTag("techpro.solution.com.perfectmath").stream()
                .filter(log -> log.msg.equals("object true")).count();
    }

    @Test
    public void roundsUploadAtOnceWhenLoggedInAndTheMainMenuCachesOthersScores() throws Exception {
        String userId = "runner" + System.nanoTime();
        storeLogin(userId);
        openMainMenu();
        playRound(11, 12);
        TimerScreen last = playRound(11, 20);
        TestSupport.waitUntil(() -> acceptedUploads() == 2);

        ScoreModel model = openMainMenu();
        assertEquals(12, model.objBestScore.objAvgAndBestScore.mul_19);
        assertEquals(16, model.objAvgScore.objAvgAndBestScore.mul_19);
        TestSupport.waitUntil(() -> cacheText().contains("{\"Section\":\"Multiplication\",\"Level\":11,\"BaseScore\":12,\"AvgScore\":16}"));

        // Next sends the level result too: 20 s is within twice the mean run, a Star.
        last.findViewById(R.id.llNext_MS).performClick();
        TestSupport.waitUntil(() -> acceptedUploads() == 3);
        assertTrue(BackendCalls.post("GetUserwiseScoreCounter/", "Userid=" + userId + "&SectionID=1&Level=11")
                .startsWith("{\"Champion\":\"0\",\"Superstar\":\"0\",\"Star\":\"1\",\"Challenger\":\"0\""));
    }

    @Test
    public void loggedOutRoundAsksForLoginAndUploadsOnlyOnceSignedIn() throws Exception {
        String address = "player" + System.nanoTime() + "@example.com";
        BackendCalls.post("Registration/", "FirstName=Emmy&LastName=Noether&EmailID=" + address + "&Password=ring");
        openMainMenu();

        // Backing out of the login screen uploads nothing and goes to the main menu.
        TimerScreen skipped = playRound(12, 30);
        ShadowActivity.IntentForResult ask = shadowOf(skipped).getNextStartedActivityForResult();
        assertEquals(LoginScreen.class.getName(), ask.intent.getComponent().getClassName());
        shadowOf(skipped).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(MainScreen.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());

        TimerScreen played = playRound(12, 40);
        ask = shadowOf(played).getNextStartedActivityForResult();
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, ask.intent).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(address);
        ((EditText) login.findViewById(R.id.etPwd)).setText("ring");
        login.findViewById(R.id.tvBtnLogin).performClick();
        TestSupport.waitUntil(login::isFinishing);
        shadowOf(played).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        TestSupport.waitUntil(() -> acceptedUploads() == 1);

        AvgAndBestScore best = openMainMenu().objBestScore.objAvgAndBestScore;
        assertEquals(40, best.mul_25);
    }

    @Test
    public void offlineTheMainMenuReadsTheCache() throws Exception {
        String cached = "[{\"Section\":\"Division\",\"Level\":10,\"BaseScore\":7,\"AvgScore\":9}]";
        Files.write(cache().toPath(), cached.getBytes(StandardCharsets.UTF_8));
        BackendStub.stop();
        try {
            ScoreModel model = openMainMenu();
            assertEquals(7, model.objBestScore.objAvgAndBestScore.div_25);
            assertEquals(9, model.objAvgScore.objAvgAndBestScore.div_25);
        } finally {
            TestSupport.startBackend();
        }
    }

    @Test
    public void achievementsShowTheCountersTheServerComputedForTheUser() throws Exception {
        String userId = "achiever" + System.nanoTime();
        // Runs by others, one of 0 s and ten of 2 h: with up to five short runs by other tests too,
        // the fastest is 0 s and the mean 75 to 110 min.
        for (int i = 0; i <= 10; i++) {
            BackendCalls.post("UpdateLatestScore/", "UserID=other&SectionID=4&LevelNo=3&Score="
                    + (i == 0 ? "00:00:00" : "02:00:00"));
        }
        // 1 Champion (as fast as the fastest run), 2 Superstars (at most the mean), 3 Stars (at most twice
        // the mean), 4 Challengers
        for (String result : new String[] {"00:00:00", "00:30:00", "01:00:00", "02:01:40", "02:13:20",
                "02:30:00", "05:33:20", "08:20:00", "11:06:40", "13:53:20"}) {
            BackendCalls.post("UpdateScore/", "UserID=" + userId + "&SectionID=4&LevelNo=3&Score=" + result);
        }
        storeLogin(userId);

        AchievementsLevelsScreen levels = Robolectric.buildActivity(AchievementsLevelsScreen.class).setup().get();
        levels.findViewById(R.id.tvAchievementsLevel3).performClick();
        Intent next = shadowOf(levels).getNextStartedActivity();
        assertEquals(Achievements.class.getName(), next.getComponent().getClassName());
        Achievements screen = Robolectric.buildActivity(Achievements.class, next).setup().get();

        int[] counters = {R.id.tvChampCounter, R.id.tvSuperstarCounter, R.id.tvStarCounter, R.id.tvChallengerCounter};
        TestSupport.waitUntil(() -> text(screen, R.id.tvChallengerCounter).equals("4"));
        for (int i = 0; i < counters.length; i++) {
            assertEquals(String.valueOf(i + 1), text(screen, counters[i]));
        }
    }
}
