/*
 * Drives each caller screen through Robolectric, reached by tapping a StartUp button and building
 * the activity from the intent that StartUp starts. Each parameter row gives the StartUp button,
 * how many numbers one call adds, the call delays in milliseconds for slow, medium and fast, and
 * the numbers checked for draw bias. Time moves only when the main looper is idled, so every
 * scheduled call fires at an exact, chosen instant. Spoken text is read from the shadow
 * TextToSpeech, and the called numbers from the intent that the numbers-list button starts.
 */
package com.dalriro.tambolaboardnumbersgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/** The three caller screens, each opened as StartUp opens it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CallerScreensTest {

    /**
     * Background colour a board button is expected to carry once its number is called; any other
     * background counts as unmarked.
     */
    private static final int MARKED = Color.parseColor("#FA878E");

    /**
     * Row order is name, StartUp button id, numbers per call, delays for slow, medium and fast,
     * then numbers for drawsFavourNoNumber; the name serves only as each run's label through {0}.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(
                new Object[] {"MainActivity", R.id.singleNumberGameButton, 1, new int[] {9000, 7500, 6000}, new int[] {1}},
                new Object[] {"DoubleNumberGame", R.id.doubleNumberGameButton, 2, new int[] {10000, 8500, 7000}, new int[] {1, 34}},
                new Object[] {"YoungOldPair", R.id.youngOldPairButton, 2, new int[] {10000, 8500, 7000}, new int[] {1, 79}});
    }

    private final int startUpButton;
    private final int perCall;
    private final int[] delays;
    /**
     * Numbers whose mean position in the call order drawsFavourNoNumber averages.
     */
    private final int[] drawnLikeAnyOther;

    public CallerScreensTest(String name, int startUpButton, int perCall, int[] delays, int[] drawnLikeAnyOther) {
        this.startUpButton = startUpButton;
        this.perCall = perCall;
        this.delays = delays;
        this.drawnLikeAnyOther = drawnLikeAnyOther;
    }

    /**
     * Launches a fresh StartUp each time, so the next started intent is the one this click made.
     */
    private ActivityController<? extends Activity> open() {
        StartUp startUp = StartUpTest.launch().get();
        startUp.findViewById(startUpButton).performClick();
        Intent intent = StartUpTest.nextStarted(startUp);
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the create, start and resume steps, so the screen is ready to tap.
            return Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Runs everything posted to the main looper within that much fake time, so a call scheduled at
     * delay d fires on the idle that reaches d and not before.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String lastWord(Activity screen, int id) {
        String text = text(screen, id);
        // Keeps the text after the last space, e.g. "<label> 12" gives "12"; with no space
        // lastIndexOf is -1 and the whole text comes back.
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    private static int total(Activity screen) {
        // Throws NumberFormatException if the total view's last word is not a number.
        return Integer.parseInt(lastWord(screen, R.id.totalNumberTextview));
    }

    private static void tap(Activity screen, int id) {
        // performClick returns true only when a click listener ran, so a button left without one
        // fails here.
        assertTrue(screen.findViewById(id).performClick());
    }

    /** Opens the numbers list, as the screen's button does, and returns the numbers it is handed. */
    private static List<Integer> numbersList(Activity screen) {
        tap(screen, R.id.numbersListButton);
        // Takes the oldest started intent not yet taken, which must be the numbers list.
        Intent list = StartUpTest.nextStarted(screen);
        assertEquals(NumberList.class.getName(), list.getComponent().getClassName());
        return list.getIntegerArrayListExtra("myListOfNumbersOccured");
    }

    private static List<String> spoken() {
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        List<String> all = shadowOf(speech).getSpokenTextList();
        return all.subList(all.size() - 3, all.size());
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles after the click so the dialog's handler, and anything it posts, runs before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Opens a new screen per speed. The start tap calls at once, so the total is perCall; it stays
     * so until delays[i] - 1 ms and doubles at exactly delays[i]. For DoubleNumberGame at medium,
     * that is 2 up to 8499 ms and 4 at 8500 ms.
     */
    @Test
    public void startCallsAtOnceSpeedSchedulesNextPauseStopsAndResumeCallsAtOnce() {
        int[] speeds = {R.id.slowButton, R.id.mediumButton, R.id.fastButton};
        // Only the last screen, left at the fast speed, is kept for the pause and resume checks.
        Activity screen = null;
        for (int i = 0; i < speeds.length; i++) {
            screen = open().get();
            ((RadioButton) screen.findViewById(speeds[i])).setChecked(true);
            tap(screen, R.id.startPauseResumeButton);
            assertEquals(screen.getString(R.string.pause), text(screen, R.id.startPauseResumeButton));
            assertEquals(perCall, total(screen));
            idle(delays[i] - 1);
            assertEquals(perCall, total(screen));
            idle(1);
            assertEquals(2 * perCall, total(screen));
        }
        tap(screen, R.id.startPauseResumeButton);
        assertEquals(screen.getString(R.string.resume), text(screen, R.id.startPauseResumeButton));
        // A minute of idling while paused must add no call.
        idle(60000);
        assertEquals(2 * perCall, total(screen));
        // Resuming calls at once, without waiting a delay, so the total is already 3 * perCall.
        tap(screen, R.id.startPauseResumeButton);
        assertEquals(3 * perCall, total(screen));
        assertEquals(screen.getString(R.string.pause), text(screen, R.id.startPauseResumeButton));
    }

    @Test
    public void eachCallShowsCurrentPreviousAndTotalMarksTheBoardAndIsSpoken() {
        Activity screen = open().get();
        // Before any call the current-number view is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.currentNumberTextview).getVisibility());
        tap(screen, R.id.startPauseResumeButton);
        // Copied so the first call's words stay fixed while later speech is added.
        List<String> first = new ArrayList<>(spoken());
        idle(delays[1]);
        List<String> second = spoken();

        // Single numbers show the latest number as current and the first one as previous; pairs
        // split each call across two views.
        if (perCall == 1) {
            assertEquals(Arrays.asList(first.get(0), "I repeat", first.get(0)), first);
            assertEquals(Arrays.asList(second.get(0), "I repeat", second.get(0)), second);
            assertEquals(second.get(0), lastWord(screen, R.id.currentNumberTextview));
            assertEquals(screen.getString(R.string.previousNumberMessage) + " " + first.get(0),
                    text(screen, R.id.previousNumberTextview));
        } else {
            assertEquals("and", first.get(1));
            assertEquals("and", second.get(1));
            assertEquals(second.get(0), lastWord(screen, R.id.currentNumberTextview));
            assertEquals(second.get(2), lastWord(screen, R.id.currentNumberTextview2));
            assertEquals(screen.getString(R.string.previousNumbersMessage) + " " + first.get(0),
                    text(screen, R.id.previousNumberTextview));
            assertEquals(first.get(2), lastWord(screen, R.id.previousNumberTextview2));
        }
        assertEquals(screen.getString(R.string.total_numbers_occured) + " " + 2 * perCall,
                text(screen, R.id.totalNumberTextview));
        // The list's size must match the total shown, 2 * perCall.
        List<Integer> called = numbersList(screen);
        assertEquals(2 * perCall, called.size());
        // Board buttons are looked up by the id name "button" + number; each must show its own
        // number and be marked exactly when that number was called.
        for (int number = 1; number <= 90; number++) {
            Button button = screen.findViewById(
                    screen.getResources().getIdentifier("button" + number, "id", screen.getPackageName()));
            assertEquals(String.valueOf(number), button.getText().toString());
            // A background that is not a ColorDrawable counts as unmarked.
            boolean marked = button.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) button.getBackground()).getColor() == MARKED;
            assertEquals("button " + number, called.contains(number), marked);
        }
    }

    /** Starts at the fast speed and waits until all 90 numbers are called. */
    private Activity playAllNinety() {
        Activity screen = open().get();
        ((RadioButton) screen.findViewById(R.id.fastButton)).setChecked(true);
        tap(screen, R.id.startPauseResumeButton);
        // The start tap makes call 1, so 90 / perCall - 1 more fast delays finish the board: 89
        // idles for single numbers and 44 for pairs, 45 calls of 2.
        for (int calls = 1; calls < 90 / perCall; calls++) {
            idle(delays[2]);
        }
        return screen;
    }

    @Test
    public void allNinetyAreCalledOnceInRangeThenGameOverOffersPlayAgain() {
        Activity screen = playAllNinety();
        assertEquals(90, total(screen));
        // Right after the 90th number the start button is still shown; the game ends only at the
        // next due call.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.startPauseResumeButton).getVisibility());
        // One more fast delay brings the "Game Over" toast in place of a call, hides start, shows
        // play again, and leaves the total at 90.
        idle(delays[2]);
        assertEquals("Game Over", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.startPauseResumeButton).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playAgainButton).getVisibility());
        assertEquals(90, total(screen));

        List<Integer> called = numbersList(screen);
        // Ninety distinct numbers among 90 called means no number repeats.
        assertEquals(90, new HashSet<>(called).size());
        for (int i = 0; i < called.size(); i++) {
            int number = called.get(i);
            if (screen instanceof YoungOldPair) {
                // YoungOldPair must draw each pair's first number from 1–45 and its second from
                // 46–90.
                assertTrue(called.toString(), i % 2 == 0 ? number >= 1 && number <= 45 : number >= 46 && number <= 90);
            } else {
                assertTrue(called.toString(), number >= 1 && number <= 90);
            }
        }
    }

    /**
     * Over games with seeded draws, the numbers that an out-of-range draw could be turned into come,
     * on average, halfway through the calls (0.5), as every number does; one drawn twice as often
     * as the others comes about a third of the way through.
     */
    @Test
    public void drawsFavourNoNumber() {
        // Sum of positions scaled to 0..1, over every game and checked number.
        double positions = 0;
        int games = 40;
        for (int game = 0; game < games; game++) {
            Random seeded = new Random(game);
            // Every Random built inside the try is a mock that forwards each call to the seeded
            // instance, so game g's draws repeat from seed g; closing the try restores real
            // Random.
            try (MockedConstruction<Random> draws = mockConstruction(Random.class, withSettings()
                    .defaultAnswer(call -> call.getMethod().invoke(seeded, call.getArguments())))) {
                List<Integer> called = numbersList(playAllNinety());
                for (int number : drawnLikeAnyOther) {
                    // indexOf / 89.0 maps the first call to 0 and the 90th to 1, e.g. index 44
                    // gives about 0.49; a number never called would give -1/89.
                    positions += called.indexOf(number) / 89.0;
                }
            }
        }
        // Divides by 40 games times the count of checked numbers, e.g. 80 positions for pairs.
        double mean = positions / (games * drawnLikeAnyOther.length);
        // The 0.44 bound sits between the fair 0.5 and the roughly one-third of a doubled number.
        assertTrue("mean position " + mean, mean > 0.44);
    }

    @Test
    public void playAgainAsksThenCancelKeepsTheBoardAndPlayAgainRestartsFresh() {
        Activity screen = open().get();
        tap(screen, R.id.startPauseResumeButton);
        tap(screen, R.id.playAgainButton);
        // Cancelling must leave the screen open with its one call intact.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());
        assertEquals(perCall, total(screen));

        tap(screen, R.id.playAgainButton);
        AlertDialog dialog = latestDialog();
        assertEquals("Play Again", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Play Again finishes this screen and starts the same screen again.
        assertTrue(screen.isFinishing());
        Intent again = StartUpTest.nextStarted(screen);
        assertEquals(screen.getIntent().getComponent(), again.getComponent());
        // A screen built from that intent starts with a total of 0 and an empty called list.
        Activity fresh = Robolectric.buildActivity(screen.getClass(), again).setup().get();
        assertEquals(0, total(fresh));
        assertTrue(numbersList(fresh).isEmpty());
    }

    @Test
    public void numbersListPausesAndHandsTheCalledNumbersInCallOrder() {
        Activity screen = open().get();
        tap(screen, R.id.startPauseResumeButton);
        List<String> spokenFirst = new ArrayList<>(spoken());
        idle(delays[1]);
        List<String> spokenSecond = spoken();
        List<Integer> called = numbersList(screen);
        // Opening the list pauses the game, so the button offers resume and a minute of idling
        // adds no call.
        assertEquals(screen.getString(R.string.resume), text(screen, R.id.startPauseResumeButton));
        idle(60000);
        assertEquals(2 * perCall, total(screen));
        // Pairs list both numbers of each call, the first and third spoken words, in call order.
        List<String> expected = perCall == 1
                ? Arrays.asList(spokenFirst.get(0), spokenSecond.get(0))
                : Arrays.asList(spokenFirst.get(0), spokenFirst.get(2), spokenSecond.get(0), spokenSecond.get(2));
        // Compared as text because the spoken words are strings and the called numbers are
        // integers.
        assertEquals(expected.toString(), called.toString());
    }

    @Test
    public void backPausesAndAsksContinueKeepsPausedQuitLeavesAndLeavingPauses() {
        ActivityController<? extends Activity> controller = open();
        Activity screen = controller.get();
        tap(screen, R.id.startPauseResumeButton);
        // Back pauses a running game before showing its dialog.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.resume), text(screen, R.id.startPauseResumeButton));
        AlertDialog dialog = latestDialog();
        assertEquals("Continue", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Continue keeps the game paused: a minute later there is still only the first call.
        idle(60000);
        assertFalse(screen.isFinishing());
        assertEquals(perCall, total(screen));

        // Resume calls at once, giving 2 * perCall.
        tap(screen, R.id.startPauseResumeButton);
        // Leaving the screen pauses it too, so idling adds nothing before it resumes.
        controller.pause();
        assertEquals(screen.getString(R.string.resume), text(screen, R.id.startPauseResumeButton));
        idle(60000);
        assertEquals(2 * perCall, total(screen));
        controller.resume();

        screen.onBackPressed();
        dialog = latestDialog();
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Quit finishes the screen.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
    }
}
