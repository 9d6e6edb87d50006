/*
 * Runs a young-and-old pair calling game on a board of 90 numbered buttons. Each tick draws one
 * uncalled number from 1..45 and one from 46..90, shows it with the previous pair, highlights its
 * buttons and speaks both through text-to-speech. onCreate binds the views, draws the first pair,
 * wires the buttons and builds the speech engine; the start button runs tickRunnable directly, and
 * each tick then reposts itself on tickHandler after a delay chosen from the speed radios. The
 * tick, the click listeners and the lifecycle methods share occurredNumbers, totalNumbersOccurred,
 * isPaused and the previous-number fields. Pausing always means setting isPaused and removing the
 * pending tick, which the back key, the numbers list and onPause, onStop and onDestroy all do
 * while a game is running.
 */
package com.dalriro.tambolaboardnumbersgenerator;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Keeps all game state in fields so that the tick Runnable, the anonymous listeners and the
 * lifecycle overrides can all read and change it without passing anything around.
 */
public class YoungOldPair extends AppCompatActivity {
    /**
     * Button N shows number N on the board; onCreate binds each one by its matching id and
     * highlightNumber recolours it when N is called.
     */
    public Button numberButton1, numberButton2, numberButton3, numberButton4, numberButton5, numberButton6, numberButton7, numberButton8, numberButton9, numberButton10, numberButton11, numberButton12, numberButton13,
            numberButton14, numberButton15, numberButton16, numberButton17, numberButton18, numberButton19, numberButton20, numberButton21, numberButton22, numberButton23, numberButton24, numberButton25, numberButton26,
            numberButton27, numberButton28, numberButton29, numberButton30, numberButton31, numberButton32, numberButton33, numberButton34, numberButton35, numberButton36, numberButton37, numberButton38, numberButton39,
            numberButton40, numberButton41, numberButton42, numberButton43, numberButton44, numberButton45, numberButton46, numberButton47, numberButton48, numberButton49, numberButton50, numberButton51, numberButton52,
            numberButton53, numberButton54, numberButton55, numberButton56, numberButton57, numberButton58, numberButton59, numberButton60, numberButton61, numberButton62, numberButton63, numberButton64, numberButton65,
            numberButton66, numberButton67, numberButton68, numberButton69, numberButton70, numberButton71, numberButton72, numberButton73, numberButton74, numberButton75, numberButton76, numberButton77, numberButton78,
            numberButton79, numberButton80, numberButton81, numberButton82, numberButton83, numberButton84, numberButton85, numberButton86, numberButton87, numberButton88, numberButton89, numberButton90;

    /**
     * The start button toggles between running and paused, the play-again button restarts the
     * activity, and the list button opens the called numbers in another screen.
     */
    public Button startPauseResumeButton, playAgainButton, numbersListButton;
    /**
     * Only the checked state of these radios is read, once per tick, to pick the delay before the
     * next tick.
     */
    public RadioButton slowSpeedRadio, mediumSpeedRadio, fastSpeedRadio;
    public TextView totalNumberText, youngNumberText, oldNumberText, previousOldNumberText, previousYoungNumberText;
    /**
     * totalNumbersOccurred rises by two per tick, so after 45 ticks it reaches 90 and the next
     * tick ends the game. The previous numbers start at 0 and hold the pair shown on the last tick
     * until the current pair replaces them.
     */
    public int totalNumbersOccurred = 0, youngNumber, oldNumber, previousYoungNumber = 0, previousOldNumber = 0;
    public Random random;
    /**
     * Holds every called number in call order, young then old for each tick; the draw loops test
     * it to reject repeats, and the list button hands it to NumberList.
     */
    public ArrayList<Integer> occurredNumbers;
    /**
     * True before the first start and whenever no tick is pending; each pause path checks it so
     * that it only changes the button text and removes callbacks while the game is running.
     */
    public boolean isPaused = true;
    /**
     * Built with the activity, so the ticks it posts run on the looper of the thread that creates
     * the activity, where touching views is allowed.
     */
    public Handler tickHandler = new Handler();
    /**
     * One tick of the game. The start button calls run() directly, and each tick that is not the
     * last posts this same Runnable again, so at most one tick is pending at a time while the game
     * runs.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the game once 90 numbers have been counted. No new tick is posted, and the
            // start button is swapped for play again so that the game cannot be resumed past the
            // end.
            if (totalNumbersOccurred >= 90) {
                Toast.makeText(getApplicationContext(), "Game Over", Toast.LENGTH_LONG).show();
                startPauseResumeButton.setVisibility(View.GONE);
                playAgainButton.setVisibility(View.VISIBLE);
                tickHandler.removeCallbacks(tickRunnable);
                return;
            }
            // Each tick calls out one young and one old number
            totalNumbersOccurred++;
            // Both increments happen before the branches below, so the total shown on this tick
            // already counts the pair about to be drawn; at the fourth tick it reads 8.
            totalNumbersOccurred++;
            // On the first tick the pair drawn in onCreate is used as it is; it cannot repeat
            // anything because the list is empty, and the two ranges do not overlap. The
            // previous-number views stay hidden because there is no earlier pair yet.
            if (occurredNumbers.isEmpty()) {
                occurredNumbers.add(youngNumber);
                youngNumberText.setVisibility(View.VISIBLE);
                youngNumberText.setText(getString(R.string.young) + " " + youngNumber);
                previousYoungNumber = youngNumber;
                highlightNumber(youngNumber);
                occurredNumbers.add(oldNumber);
                oldNumberText.setVisibility(View.VISIBLE);
                oldNumberText.setText(getString(R.string.old) + " " + oldNumber);
                previousOldNumber = oldNumber;
                highlightNumber(oldNumber);
                speakPair(youngNumber, oldNumber);
            } else if (occurredNumbers.size() != 90) {
                // Redraws until the young number is in 1..45 and not yet called. nextInt(46) gives
                // 0..45, and 0 is drawn again. The loop ends as long as an uncalled young number
                // is left, which holds while fewer than 45 pairs have been called.
                while (occurredNumbers.contains(youngNumber) || (youngNumber == 0) || (youngNumber > 45)) {
                    youngNumber = random.nextInt(46);
                }
                // Recorded before the old number is drawn, though the ranges do not overlap, so
                // the old draw loop never meets it.
                occurredNumbers.add(youngNumber);
                previousYoungNumberText.setVisibility(View.VISIBLE);
                // previousYoungNumber still holds the last tick's number here because it is
                // replaced only after the highlight below; moving that update above this line
                // would show the current number as the previous one.
                previousYoungNumberText.setText(getString(R.string.previousNumbersMessage) + " " + previousYoungNumber);
                youngNumberText.setText(getString(R.string.young) + " " + youngNumber);
                highlightNumber(youngNumber);
                previousYoungNumber = youngNumber;

                // Redraws until the old number is in 46..90 and not yet called. nextInt(46) + 45
                // gives 45..90, and 45 is drawn again.
                while (occurredNumbers.contains(oldNumber) || (oldNumber == 45) || (oldNumber < 46)) {
                    oldNumber = random.nextInt(46) + 45;
                }
                occurredNumbers.add(oldNumber);
                previousOldNumberText.setVisibility(View.VISIBLE);
                // Shows the previous old number as a bare value with no message prefix; as with
                // the young side, it is read before previousOldNumber takes the new value.
                previousOldNumberText.setText(String.valueOf(previousOldNumber));
                oldNumberText.setText(getString(R.string.old) + " " + oldNumber);
                highlightNumber(oldNumber);
                previousOldNumber = oldNumber;
                // speakPair begins with a flushing speak, so any part of the last pair still
                // queued is dropped and the new pair is spoken at once.
                speakPair(youngNumber, oldNumber);
            }
            // Shows the running count, for example 2 after the first tick and 90 on the 45th.
            totalNumberText.setText(getString(R.string.total_numbers_occured) + " " + String.valueOf(totalNumbersOccurred));
            // The delay is read from the radios on every tick, so a speed change takes effect from
            // the next reposting: slow waits 10 s, medium 8.5 s and fast 7 s. If no radio is
            // checked, no next tick is posted and isPaused stays false.
            if (slowSpeedRadio.isChecked()) {
                tickHandler.postDelayed(this, 10000);
            } else if (mediumSpeedRadio.isChecked()) {
                tickHandler.postDelayed(this, 8500);
            } else if (fastSpeedRadio.isChecked()) {
                tickHandler.postDelayed(this, 7000);
            }
        }
    };

    /**
     * Created at the end of onCreate with an empty init listener, so nothing here waits for the
     * engine to be ready before the first speakPair.
     */
    public TextToSpeech speech;

    /**
     * Stops the running game before asking, so no tick fires while the dialog is open. Continue
     * only closes the dialog, which leaves the game paused until the start button is pressed
     * again.
     */
    @Override
    public void onBackPressed() {
        if (!isPaused) {
            startPauseResumeButton.setText(R.string.resume);
            isPaused = true;
            tickHandler.removeCallbacks(tickRunnable);
        }
        // Built on every back press; the game is already paused at this point whatever the user
        // then chooses.
        AlertDialog.Builder aleartDialogBuilder = new AlertDialog.Builder(this);
        aleartDialogBuilder.setTitle("Your game data will not be saved");
        aleartDialogBuilder.setMessage("Do you want to continue game or quit?");
        aleartDialogBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        aleartDialogBuilder.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Releases the speech engine before the default back handling leaves the screen;
                // onDestroy calls shutdown again later.
                speech.shutdown();
                // The qualified super call is needed because this code sits in an anonymous
                // listener class, where a plain super would refer to that class instead of the
                // activity.
                YoungOldPair.super.onBackPressed();
            }
        });
        aleartDialogBuilder.show();
    }

    /**
     * Turns number N into button N through a case for each value from 1 to 90 and gives it a fixed
     * highlight background. A number outside 1..90 matches no case and changes nothing, and
     * highlighting the same number twice just sets the same colour again.
     */
    public final void highlightNumber(int number) {
        switch (number) {
            case 1:
                numberButton1.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 2:
                numberButton2.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 3:
                numberButton3.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 4:
                numberButton4.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 5:
                numberButton5.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 6:
                numberButton6.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 7:
                numberButton7.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 8:
                numberButton8.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 9:
                numberButton9.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 10:
                numberButton10.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 11:
                numberButton11.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 12:
                numberButton12.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 13:
                numberButton13.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 14:
                numberButton14.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 15:
                numberButton15.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 16:
                numberButton16.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 17:
                numberButton17.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 18:
                numberButton18.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 19:
                numberButton19.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 20:
                numberButton20.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 21:
                numberButton21.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 22:
                numberButton22.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 23:
                numberButton23.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 24:
                numberButton24.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 25:
                numberButton25.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 26:
                numberButton26.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 27:
                numberButton27.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 28:
                numberButton28.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 29:
                numberButton29.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 30:
                numberButton30.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 31:
                numberButton31.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 32:
                numberButton32.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 33:
                numberButton33.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 34:
                numberButton34.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 35:
                numberButton35.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 36:
                numberButton36.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 37:
                numberButton37.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 38:
                numberButton38.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 39:
                numberButton39.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 40:
                numberButton40.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 41:
                numberButton41.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 42:
                numberButton42.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 43:
                numberButton43.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 44:
                numberButton44.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 45:
                numberButton45.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 46:
                numberButton46.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 47:
                numberButton47.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 48:
                numberButton48.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 49:
                numberButton49.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 50:
                numberButton50.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 51:
                numberButton51.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 52:
                numberButton52.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 53:
                numberButton53.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 54:
                numberButton54.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 55:
                numberButton55.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 56:
                numberButton56.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 57:
                numberButton57.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 58:
                numberButton58.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 59:
                numberButton59.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 60:
                numberButton60.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 61:
                numberButton61.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 62:
                numberButton62.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 63:
                numberButton63.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 64:
                numberButton64.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 65:
                numberButton65.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 66:
                numberButton66.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 67:
                numberButton67.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 68:
                numberButton68.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 69:
                numberButton69.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 70:
                numberButton70.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 71:
                numberButton71.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 72:
                numberButton72.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 73:
                numberButton73.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 74:
                numberButton74.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 75:
                numberButton75.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 76:
                numberButton76.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 77:
                numberButton77.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 78:
                numberButton78.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 79:
                numberButton79.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 80:
                numberButton80.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 81:
                numberButton81.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 82:
                numberButton82.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 83:
                numberButton83.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 84:
                numberButton84.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 85:
                numberButton85.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 86:
                numberButton86.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 87:
                numberButton87.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 88:
                numberButton88.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 89:
                numberButton89.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
            case 90:
                numberButton90.setBackgroundColor(Color.parseColor("#FA878E"));
                break;
        }
    }

    /**
     * Speaks a pair as the young number, a 1600 ms silence, the word and, a 600 ms silence, then
     * the old number. Only the first speak flushes the queue; the rest are added behind it, so the
     * five parts play in this order. The locale and speech rate are set again on every call.
     */
    public final void speakPair(int young, int old) {
        speech.setLanguage(Locale.UK);
        speech.setSpeechRate(0.75f);
        speech.speak(String.valueOf(young), TextToSpeech.QUEUE_FLUSH, null);
        // Silent utterances exist only from API level 21, so on older devices the three spoken
        // parts follow each other with no pauses in between.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speech.playSilentUtterance(1600, TextToSpeech.QUEUE_ADD, null);
        }
        speech.speak("and", TextToSpeech.QUEUE_ADD, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speech.playSilentUtterance(600, TextToSpeech.QUEUE_ADD, null);
        }
        speech.speak(String.valueOf(old), TextToSpeech.QUEUE_ADD, null);
    }

    /**
     * Builds the game in a set order: the layout must be set before any findViewById, the first
     * pair must be drawn before the first tick can use it, and the listeners depend on the fields
     * bound above them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_young_old_pair);
        // Each board button is bound to the id with the same number, which highlightNumber relies
        // on when it maps a called number to its button.
        numberButton1 = findViewById(R.id.button1);
        numberButton2 = findViewById(R.id.button2);
        numberButton3 = findViewById(R.id.button3);
        numberButton4 = findViewById(R.id.button4);
        numberButton5 = findViewById(R.id.button5);
        numberButton6 = findViewById(R.id.button6);
        numberButton7 = findViewById(R.id.button7);
        numberButton8 = findViewById(R.id.button8);
        numberButton9 = findViewById(R.id.button9);
        numberButton10 = findViewById(R.id.button10);
        numberButton11 = findViewById(R.id.button11);
        numberButton12 = findViewById(R.id.button12);
        numberButton13 = findViewById(R.id.button13);
        numberButton14 = findViewById(R.id.button14);
        numberButton15 = findViewById(R.id.button15);
        numberButton16 = findViewById(R.id.button16);
        numberButton17 = findViewById(R.id.button17);
        numberButton18 = findViewById(R.id.button18);
        numberButton19 = findViewById(R.id.button19);
        numberButton20 = findViewById(R.id.button20);
        numberButton21 = findViewById(R.id.button21);
        numberButton22 = findViewById(R.id.button22);
        numberButton23 = findViewById(R.id.button23);
        numberButton24 = findViewById(R.id.button24);
        numberButton25 = findViewById(R.id.button25);
        numberButton26 = findViewById(R.id.button26);
        numberButton27 = findViewById(R.id.button27);
        numberButton28 = findViewById(R.id.button28);
        numberButton29 = findViewById(R.id.button29);
        numberButton30 = findViewById(R.id.button30);
        numberButton31 = findViewById(R.id.button31);
        numberButton32 = findViewById(R.id.button32);
        numberButton33 = findViewById(R.id.button33);
        numberButton34 = findViewById(R.id.button34);
        numberButton35 = findViewById(R.id.button35);
        numberButton36 = findViewById(R.id.button36);
        numberButton37 = findViewById(R.id.button37);
        numberButton38 = findViewById(R.id.button38);
        numberButton39 = findViewById(R.id.button39);
        numberButton40 = findViewById(R.id.button40);
        numberButton41 = findViewById(R.id.button41);
        numberButton42 = findViewById(R.id.button42);
        numberButton43 = findViewById(R.id.button43);
        numberButton44 = findViewById(R.id.button44);
        numberButton45 = findViewById(R.id.button45);
        numberButton46 = findViewById(R.id.button46);
        numberButton47 = findViewById(R.id.button47);
        numberButton48 = findViewById(R.id.button48);
        numberButton49 = findViewById(R.id.button49);
        numberButton50 = findViewById(R.id.button50);
        numberButton51 = findViewById(R.id.button51);
        numberButton52 = findViewById(R.id.button52);
        numberButton53 = findViewById(R.id.button53);
        numberButton54 = findViewById(R.id.button54);
        numberButton55 = findViewById(R.id.button55);
        numberButton56 = findViewById(R.id.button56);
        numberButton57 = findViewById(R.id.button57);
        numberButton58 = findViewById(R.id.button58);
        numberButton59 = findViewById(R.id.button59);
        numberButton60 = findViewById(R.id.button60);
        numberButton61 = findViewById(R.id.button61);
        numberButton62 = findViewById(R.id.button62);
        numberButton63 = findViewById(R.id.button63);
        numberButton64 = findViewById(R.id.button64);
        numberButton65 = findViewById(R.id.button65);
        numberButton66 = findViewById(R.id.button66);
        numberButton67 = findViewById(R.id.button67);
        numberButton68 = findViewById(R.id.button68);
        numberButton69 = findViewById(R.id.button69);
        numberButton70 = findViewById(R.id.button70);
        numberButton71 = findViewById(R.id.button71);
        numberButton72 = findViewById(R.id.button72);
        numberButton73 = findViewById(R.id.button73);
        numberButton74 = findViewById(R.id.button74);
        numberButton75 = findViewById(R.id.button75);
        numberButton76 = findViewById(R.id.button76);
        numberButton77 = findViewById(R.id.button77);
        numberButton78 = findViewById(R.id.button78);
        numberButton79 = findViewById(R.id.button79);
        numberButton80 = findViewById(R.id.button80);
        numberButton81 = findViewById(R.id.button81);
        numberButton82 = findViewById(R.id.button82);
        numberButton83 = findViewById(R.id.button83);
        numberButton84 = findViewById(R.id.button84);
        numberButton85 = findViewById(R.id.button85);
        numberButton86 = findViewById(R.id.button86);
        numberButton87 = findViewById(R.id.button87);
        numberButton88 = findViewById(R.id.button88);
        numberButton89 = findViewById(R.id.button89);
        numberButton90 = findViewById(R.id.button90);
        slowSpeedRadio = findViewById(R.id.slowButton);
        mediumSpeedRadio = findViewById(R.id.mediumButton);
        fastSpeedRadio = findViewById(R.id.fastButton);
        startPauseResumeButton = findViewById(R.id.startPauseResumeButton);
        playAgainButton = findViewById(R.id.playAgainButton);
        numbersListButton = findViewById(R.id.numbersListButton);
        youngNumberText = findViewById(R.id.currentNumberTextview);
        oldNumberText = findViewById(R.id.currentNumberTextview2);
        previousYoungNumberText = findViewById(R.id.previousNumberTextview);
        previousOldNumberText = findViewById(R.id.previousNumberTextview2);
        totalNumberText = findViewById(R.id.totalNumberTextview);
        // Shows the starting count of 0 before any tick has run.
        totalNumberText.setText(getString(R.string.total_numbers_occured) + " " + totalNumbersOccurred);
        random = new Random();
        // Draws the first young number in 1..45.
        youngNumber = random.nextInt(45) + 1;
        // Draws the first old number in 46..90. Both first numbers are drawn here because the
        // first tick uses them without checking.
        oldNumber = random.nextInt(45) + 46;
        // Starts empty, which is how the first tick knows to use the pair drawn above without
        // checking it.
        occurredNumbers = new ArrayList<>();

        // Toggles between running and paused based on isPaused; the counters and the called list
        // are left untouched, so a resume carries on from the same point.
        startPauseResumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalNumbersOccurred == 0) {
                    startPauseResumeButton.setText(R.string.pause);
                }
                if (isPaused) {
                    startPauseResumeButton.setText(R.string.pause);
                    isPaused = false;
                    // Calling run() directly calls a pair at once instead of waiting a full delay;
                    // the tick then posts its own follow-up. Each resume also calls a pair at
                    // once.
                    tickRunnable.run();
                } else if (!isPaused) {
                    startPauseResumeButton.setText(R.string.resume);
                    isPaused = true;
                    // Removing the pending tick is what actually pauses the game; isPaused only
                    // records that no tick is pending.
                    tickHandler.removeCallbacks(tickRunnable);
                }
            }
        });
        // The game-over branch of the tick makes this button visible. Play Again shuts down the
        // speech engine, finishes this activity and starts it again with the same intent, so the
        // new instance begins with fresh fields and a newly drawn first pair.
        playAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder aleartDialogBuilder = new AlertDialog.Builder(YoungOldPair.this);
                aleartDialogBuilder.setTitle("Your game data will not be saved");
                aleartDialogBuilder.setPositiveButton("Play Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        speech.shutdown();
                        Intent i = getIntent();
                        finish();
                        startActivity(i);
                    }
                });
                // Cancel only closes the dialog; the finished game stays on screen.
                aleartDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                aleartDialogBuilder.show();
            }
        });
        // Pauses a running game and then opens NumberList with the called numbers in call order.
        // The list is put under the key myListOfNumbersOccured, which the receiving screen has to
        // read by that same spelling.
        numbersListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPaused) {
                    startPauseResumeButton.setText(R.string.resume);
                    isPaused = true;
                    tickHandler.removeCallbacks(tickRunnable);
                }
                Intent myListOfNumbersIntent = new Intent(YoungOldPair.this, NumberList.class);
                myListOfNumbersIntent.putIntegerArrayListExtra("myListOfNumbersOccured", occurredNumbers);
                startActivity(myListOfNumbersIntent);
            }
        });

        // Built last, after every view and listener is set up; the empty onInit means that a
        // failed or slow engine start is not reported anywhere.
        speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

            }
        });
    }

    /**
     * Shuts down the speech engine and then removes any pending tick, so no tick runs once the
     * activity is gone, since such a tick would touch views and call into the released engine.
     */
    @Override
    public void onDestroy() {
        speech.shutdown();
        super.onDestroy();
        if (!isPaused) {
            startPauseResumeButton.setText(R.string.resume);
            isPaused = true;
            tickHandler.removeCallbacks(tickRunnable);
        }
    }

    /**
     * Pauses the game whenever the activity leaves the foreground, for example when NumberList
     * opens; on return the game stays paused until the start button is pressed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isPaused) {
            startPauseResumeButton.setText(R.string.resume);
            isPaused = true;
            tickHandler.removeCallbacks(tickRunnable);
        }
    }

    /**
     * Repeats the pause from onPause; in the usual lifecycle order the game is already paused by
     * now, and the isPaused check keeps this from doing anything a second time.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!isPaused) {
            startPauseResumeButton.setText(R.string.resume);
            isPaused = true;
            tickHandler.removeCallbacks(tickRunnable);
        }
    }
}
