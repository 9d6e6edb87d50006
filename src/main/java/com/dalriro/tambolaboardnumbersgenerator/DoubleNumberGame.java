/*
 * Runs a double-number tambola draw. Each tick of a Handler-posted Runnable picks two distinct,
 * not yet drawn numbers from 1 to 90, shows them, colours their board buttons and speaks them
 * aloud. onCreate binds the 90 board buttons and the controls, prepares the opening pair and wires
 * the start/pause, play-again and numbers-list buttons. The start/pause button runs the ticker,
 * which reposts itself with a delay chosen by the speed radio buttons. Pausing, leaving the screen
 * or pressing back removes the pending post. drawnNumbers and numbersOccurred carry the game state
 * across ticks, and the game ends once 90 numbers have been counted.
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
 * All game state lives in instance fields, so the play-again path launches a new instance rather
 * than resetting them one by one.
 */
public class DoubleNumberGame extends AppCompatActivity {

    /**
     * Holds the first number of the current pair. Between ticks it keeps the last value drawn,
     * which is already in drawnNumbers, so the next tick's loop is forced to draw a new one.
     */
    public int firstNumber;
    /**
     * Second number of the pair, handled the same way. onCreate gives it a value in 1..90 before
     * the first tick.
     */
    public int secondNumber;
    /**
     * Every number shown so far, in draw order, two per tick. After each tick its size equals
     * numbersOccurred. It is also the list handed to the numbers-list screen.
     */
    public ArrayList<Integer>drawnNumbers;
    /**
     * Source of all draws. It is created in onCreate, before any tick can run.
     */
    public Random random;
    /**
     * One button per board number, with field N for number N. highlightNumber colours them as
     * numbers are drawn.
     */
    public Button numberButton1;
    public Button numberButton2;
    public Button numberButton3;
    public Button numberButton4;
    public Button numberButton5;
    public Button numberButton6;
    public Button numberButton7;
    public Button numberButton8;
    public Button numberButton9;
    public Button numberButton10;
    public Button numberButton11;
    public Button numberButton12;
    public Button numberButton13;
    public Button numberButton14;
    public Button numberButton15;
    public Button numberButton16;
    public Button numberButton17;
    public Button numberButton18;
    public Button numberButton19;
    public Button numberButton20;
    public Button numberButton21;
    public Button numberButton22;
    public Button numberButton23;
    public Button numberButton24;
    public Button numberButton25;
    public Button numberButton26;
    public Button numberButton27;
    public Button numberButton28;
    public Button numberButton29;
    public Button numberButton30;
    public Button numberButton31;
    public Button numberButton32;
    public Button numberButton33;
    public Button numberButton34;
    public Button numberButton35;
    public Button numberButton36;
    public Button numberButton37;
    public Button numberButton38;
    public Button numberButton39;
    public Button numberButton40;
    public Button numberButton41;
    public Button numberButton42;
    public Button numberButton43;
    public Button numberButton44;
    public Button numberButton45;
    public Button numberButton46;
    public Button numberButton47;
    public Button numberButton48;
    public Button numberButton49;
    public Button numberButton50;
    public Button numberButton51;
    public Button numberButton52;
    public Button numberButton53;
    public Button numberButton54;
    public Button numberButton55;
    public Button numberButton56;
    public Button numberButton57;
    public Button numberButton58;
    public Button numberButton59;
    public Button numberButton60;
    public Button numberButton61;
    public Button numberButton62;
    public Button numberButton63;
    public Button numberButton64;
    public Button numberButton65;
    public Button numberButton66;
    public Button numberButton67;
    public Button numberButton68;
    public Button numberButton69;
    public Button numberButton70;
    public Button numberButton71;
    public Button numberButton72;
    public Button numberButton73;
    public Button numberButton74;
    public Button numberButton75;
    public Button numberButton76;
    public Button numberButton77;
    public Button numberButton78;
    public Button numberButton79;
    public Button numberButton80;
    public Button numberButton81;
    public Button numberButton82;
    public Button numberButton83;
    public Button numberButton84;
    public Button numberButton85;
    public Button numberButton86;
    public Button numberButton87;
    public Button numberButton88;
    public Button numberButton89;
    public Button numberButton90;
    /**
     * Speed choices, read on every tick to pick the delay before the next one. If none is checked,
     * no next tick is posted.
     */
    public RadioButton slowRadioButton;
    public RadioButton mediumRadioButton;
    public RadioButton fastRadioButton;
    /**
     * Toggles between running and paused. Every place that pauses also sets its label to Resume,
     * which keeps the label in step with the paused flag.
     */
    public Button startPauseResumeButton;
    /**
     * Made visible by the ticker when the game ends, at the same moment the start/pause button is
     * hidden.
     */
    public Button playAgainButton;
    public Button numbersListButton;
    /**
     * currentNumberText and secondNumberText show this tick's pair. The two previous-number views
     * show the pair from the tick before.
     */
    public TextView currentNumberText;
    public TextView secondNumberText;
    public TextView previousNumberText;
    public TextView secondPreviousNumberText;
    public TextView totalNumberText;
    /**
     * Count of numbers drawn, raised by 2 per tick. The ticker stops once it reaches 90, which
     * takes 45 ticks.
     */
    public int numbersOccurred=0;
    /**
     * Pair from the latest tick, kept so the next tick can show it as the previous pair before
     * overwriting it. The starting 0 is never displayed, because the first tick sets both values
     * before the previous-number views are used.
     */
    public int lastFirstNumber=0;
    public int lastSecondNumber=0;
    /**
     * True until the start button is first pressed, and true again after any pause. Ticks are
     * posted only while it is false.
     */
    public boolean paused=true;
    /**
     * Created along with the activity on the main thread, so posted ticks run there and can update
     * views directly.
     */
    public Handler handler= new Handler();
    /**
     * Text-to-speech engine created at the end of onCreate. The quit, play-again and destroy paths
     * each shut it down.
     */
    public TextToSpeech speech;
    @Override
    public void onBackPressed() {
        if(!paused){
            startPauseResumeButton.setText(R.string.resume);
            paused=true;
            handler.removeCallbacks(numberTicker);
        }
        // Carries the same warning title as the play-again dialog; neither path saves any state.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Your game data will not be saved");
        builder.setMessage("Do you want to continue game or quit?");
        // Continue only closes the dialog. The game stays paused until the start button is pressed
        // again.
        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //Nothing
            }
        });
        builder.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Releases the speech engine before leaving, then hands the press to the
                // dispatcher so normal back navigation goes ahead.
                speech.shutdown();
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        builder.show();
    }
    /**
     * One draw step. The start button runs it once directly, and after that it reposts itself
     * through handler until it is paused or the game finishes. Each pass draws two numbers,
     * updates the count and the views, speaks the pair and schedules the next pass.
     */
    public Runnable numberTicker= new Runnable() {
        @Override
        public void run() {
            // Checked before drawing, so the pass after the 45th pair only shows the end state.
            // numbersOccurred moves from 0 in steps of 2, so it lands exactly on 90.
            if(numbersOccurred>=90){
                Toast.makeText(getApplicationContext(),"Game Over",Toast.LENGTH_LONG).show();
                // Hiding the start/pause button means the finished game cannot be resumed; play
                // again is the only control left for moving on.
                startPauseResumeButton.setVisibility(View.GONE);
                playAgainButton.setVisibility(View.VISIBLE);
                // Returning here skips the reschedule at the bottom, so no further tick is posted.
                handler.removeCallbacks(numberTicker);
                return;
            }
            else{
                // Both increments come before the draw, so the total shown at the end of this pass
                // already includes this tick's pair.
                numbersOccurred++;//it is just increasing the count not showing number
                numbersOccurred++;
                // The first tick uses the pair prepared in onCreate as it is. Only later ticks
                // draw new numbers in loops.
                if(drawnNumbers.isEmpty()){
                    drawnNumbers.add(firstNumber);
                    // The previous-number views are left alone on this tick, because there is no
                    // earlier pair yet.
                    currentNumberText.setVisibility(View.VISIBLE);
                    currentNumberText.setText(String.valueOf(firstNumber));
                    lastFirstNumber=firstNumber;
                    highlightNumber(lastFirstNumber);
                    drawnNumbers.add(secondNumber);
                    secondNumberText.setVisibility(View.VISIBLE);
                    secondNumberText.setText(String.valueOf(secondNumber));
                    lastSecondNumber=secondNumber;
                    highlightNumber(lastSecondNumber);
                    speakNumbers(firstNumber, secondNumber);
                }
                else if(drawnNumbers.size()!=90) {
                   // This loop always runs at least once, because firstNumber was added to
                   // drawnNumbers on the previous tick. A draw of 0 is drawn again, like a taken
                   // number. It ends only on an undrawn value in 1..90. With two numbers left, a
                   // draw hits one of them roughly 2 times in 91, so late ticks may loop many times.
                   while (drawnNumbers.contains(firstNumber)||firstNumber==0){
                       firstNumber = random.nextInt(91);
                   }
                    drawnNumbers.add(firstNumber);
                    previousNumberText.setVisibility(View.VISIBLE);
                    // lastFirstNumber still holds the previous tick's first number here. It is
                    // replaced two lines later, so this view must be set before that update.
                    previousNumberText.setText(getString(R.string.previousNumbersMessage) + " " + lastFirstNumber);
                    currentNumberText.setText(String.valueOf(firstNumber));
                    lastFirstNumber=firstNumber;
                    highlightNumber(lastFirstNumber);
                    // firstNumber is already in drawnNumbers at this point, so this check also
                    // keeps the two numbers of one tick distinct. A draw of 0 is drawn again.
                    while (drawnNumbers.contains(secondNumber)||secondNumber==0) {
                        secondNumber = random.nextInt(91);
                    }
                    drawnNumbers.add(secondNumber);
                    secondPreviousNumberText.setVisibility(View.VISIBLE);
                    // Shows the previous second number before lastSecondNumber is replaced, in the
                    // same order as for the first number.
                    secondPreviousNumberText.setText(String.valueOf(lastSecondNumber));
                    secondNumberText.setText(String.valueOf(secondNumber));
                    lastSecondNumber=secondNumber;
                    highlightNumber(lastSecondNumber);
                    speakNumbers(firstNumber, secondNumber);
                }
            }
            // Example: after the third tick, numbersOccurred is 6 and drawnNumbers holds six
            // values.
            totalNumberText.setText(getString(R.string.total_numbers_occured) + " " + String.valueOf(numbersOccurred));

            // The delay is read from the radio buttons on every pass, so a speed change takes
            // effect at the next scheduling: 10 s for slow, 8.5 s for medium, 7 s for fast. With
            // none checked, nothing is posted and the draw halts while paused stays false.
            if(slowRadioButton.isChecked()==true)
                handler.postDelayed(this,10000);
            else if(mediumRadioButton.isChecked()==true)
                handler.postDelayed(this,8500);
            else if(fastRadioButton.isChecked()==true)
                handler.postDelayed(this,7000);
        }
    };
    /**
     * Marks a drawn number by colouring its board button. Values outside 1..90 match no case and
     * change nothing. No code in this activity resets the colour, so each number stays marked for
     * the rest of the game.
     */
    public final void highlightNumber(int number){
        switch (number){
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
     * Queues the pair for speech as first number, pause, "and", pause, second number. The
     * parameters shadow the fields of the same name, so the caller chooses what is spoken.
     */
    public final void speakNumbers(int firstNumber, int secondNumber){
        //speak the new numbers occured
        speech.setLanguage(Locale.UK);
        speech.setSpeechRate((float) 0.75);//it seems to be semi slow
        // QUEUE_FLUSH drops anything still queued from the previous tick, so an old pair is never
        // spoken after a new one is shown. The later parts use QUEUE_ADD so they play in order
        // after it.
        speech.speak(String.valueOf(firstNumber), TextToSpeech.QUEUE_FLUSH, null);
        // Silent gaps need API 21 or later; on older versions the pair is spoken with no pauses.
        // With the gaps, 1.6 s plus 0.6 s, about 2.2 s of silence is queued per pair. That silence
        // plus the speech must fit inside the 7 s fast delay, or the next flush cuts off what is
        // left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speech.playSilentUtterance(1600, TextToSpeech.QUEUE_ADD, null);
        }
        speech.speak("and", TextToSpeech.QUEUE_ADD,null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speech.playSilentUtterance(600, TextToSpeech.QUEUE_ADD, null);
        }
        speech.speak(String.valueOf(secondNumber), TextToSpeech.QUEUE_ADD,null);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_number_game);
        //finding views for buttons
        numberButton1=findViewById(R.id.button1);
        numberButton2=findViewById(R.id.button2);
        numberButton3=findViewById(R.id.button3);
        numberButton4=findViewById(R.id.button4);
        numberButton5=findViewById(R.id.button5);
        numberButton6=findViewById(R.id.button6);
        numberButton7=findViewById(R.id.button7);
        numberButton8=findViewById(R.id.button8);
        numberButton9=findViewById(R.id.button9);
        numberButton10=findViewById(R.id.button10);
        numberButton11=findViewById(R.id.button11);
        numberButton12=findViewById(R.id.button12);
        numberButton13=findViewById(R.id.button13);
        numberButton14=findViewById(R.id.button14);
        numberButton15=findViewById(R.id.button15);
        numberButton16=findViewById(R.id.button16);
        numberButton17=findViewById(R.id.button17);
        numberButton18=findViewById(R.id.button18);
        numberButton19=findViewById(R.id.button19);
        numberButton20=findViewById(R.id.button20);
        numberButton21=findViewById(R.id.button21);
        numberButton22=findViewById(R.id.button22);
        numberButton23=findViewById(R.id.button23);
        numberButton24=findViewById(R.id.button24);
        numberButton25=findViewById(R.id.button25);
        numberButton26=findViewById(R.id.button26);
        numberButton27=findViewById(R.id.button27);
        numberButton28=findViewById(R.id.button28);
        numberButton29=findViewById(R.id.button29);
        numberButton30=findViewById(R.id.button30);
        numberButton31=findViewById(R.id.button31);
        numberButton32=findViewById(R.id.button32);
        numberButton33=findViewById(R.id.button33);
        numberButton34=findViewById(R.id.button34);
        numberButton35=findViewById(R.id.button35);
        numberButton36=findViewById(R.id.button36);
        numberButton37=findViewById(R.id.button37);
        numberButton38=findViewById(R.id.button38);
        numberButton39=findViewById(R.id.button39);
        numberButton40=findViewById(R.id.button40);
        numberButton41=findViewById(R.id.button41);
        numberButton42=findViewById(R.id.button42);
        numberButton43=findViewById(R.id.button43);
        numberButton44=findViewById(R.id.button44);
        numberButton45=findViewById(R.id.button45);
        numberButton46=findViewById(R.id.button46);
        numberButton47=findViewById(R.id.button47);
        numberButton48=findViewById(R.id.button48);
        numberButton49=findViewById(R.id.button49);
        numberButton50=findViewById(R.id.button50);
        numberButton51=findViewById(R.id.button51);
        numberButton52=findViewById(R.id.button52);
        numberButton53=findViewById(R.id.button53);
        numberButton54=findViewById(R.id.button54);
        numberButton55=findViewById(R.id.button55);
        numberButton56=findViewById(R.id.button56);
        numberButton57=findViewById(R.id.button57);
        numberButton58=findViewById(R.id.button58);
        numberButton59=findViewById(R.id.button59);
        numberButton60=findViewById(R.id.button60);
        numberButton61=findViewById(R.id.button61);
        numberButton62=findViewById(R.id.button62);
        numberButton63=findViewById(R.id.button63);
        numberButton64=findViewById(R.id.button64);
        numberButton65=findViewById(R.id.button65);
        numberButton66=findViewById(R.id.button66);
        numberButton67=findViewById(R.id.button67);
        numberButton68=findViewById(R.id.button68);
        numberButton69=findViewById(R.id.button69);
        numberButton70=findViewById(R.id.button70);
        numberButton71=findViewById(R.id.button71);
        numberButton72=findViewById(R.id.button72);
        numberButton73=findViewById(R.id.button73);
        numberButton74=findViewById(R.id.button74);
        numberButton75=findViewById(R.id.button75);
        numberButton76=findViewById(R.id.button76);
        numberButton77=findViewById(R.id.button77);
        numberButton78=findViewById(R.id.button78);
        numberButton79=findViewById(R.id.button79);
        numberButton80=findViewById(R.id.button80);
        numberButton81=findViewById(R.id.button81);
        numberButton82=findViewById(R.id.button82);
        numberButton83=findViewById(R.id.button83);
        numberButton84=findViewById(R.id.button84);
        numberButton85=findViewById(R.id.button85);
        numberButton86=findViewById(R.id.button86);
        numberButton87=findViewById(R.id.button87);
        numberButton88=findViewById(R.id.button88);
        numberButton89=findViewById(R.id.button89);
        numberButton90=findViewById(R.id.button90);
        slowRadioButton=findViewById(R.id.slowButton);
        mediumRadioButton=findViewById(R.id.mediumButton);
        fastRadioButton=findViewById(R.id.fastButton);
        startPauseResumeButton=findViewById(R.id.startPauseResumeButton);
        playAgainButton=findViewById(R.id.playAgainButton);
        numbersListButton=findViewById(R.id.numbersListButton);
        currentNumberText=findViewById(R.id.currentNumberTextview);
        secondNumberText=findViewById(R.id.currentNumberTextview2);
        previousNumberText=findViewById(R.id.previousNumberTextview);
        secondPreviousNumberText=findViewById(R.id.previousNumberTextview2);
        totalNumberText=findViewById(R.id.totalNumberTextview);
        // Shows the starting count of 0 before any tick.
        totalNumberText.setText(getString(R.string.total_numbers_occured) +" "+ String.valueOf(numbersOccurred));

        // The generator must exist before the opening pair is drawn below and before any tick
        // runs.
        random=new Random();
        // secondNumber falls in 1..90. firstNumber, from nextInt(91), may be 0 and is drawn
        // again below.
        firstNumber=random.nextInt(91);
        secondNumber=random.nextInt(90)+1;
        // The loop rejects 0 as well as secondNumber. It ends with firstNumber in 1..90 and
        // different from secondNumber. The first tick relies on this, since it adds both
        // numbers without checking.
        while(firstNumber==secondNumber||firstNumber==0)
        firstNumber=random.nextInt(91);
        // Starts empty so that the first tick takes the branch that uses the prepared pair.
        drawnNumbers=new ArrayList<>();
        // Starts the ticker when it is paused and stops it when it is running.
        startPauseResumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paused branch below sets the same label, so on the first press this line
                // makes no visible difference.
                if(numbersOccurred==0)
                    startPauseResumeButton.setText(R.string.pause);
                if(paused){
                    startPauseResumeButton.setText(R.string.pause);
                    paused=false;
                    // Runs the first pass straight away on the click thread. That pass then posts
                    // the next one itself.
                    numberTicker.run();
                }
                else if(paused==false) {
                    startPauseResumeButton.setText(R.string.resume);
                    paused=true;
                    // Removes the pending post, so the tick already shown is the last one.
                    // Resuming later draws a pair at once instead of waiting out the rest of the
                    // delay.
                    handler.removeCallbacks(numberTicker);
                }
            }
        });

        playAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes unless the user picks the positive choice in this confirmation
                // dialog.
                AlertDialog.Builder builder=new AlertDialog.Builder(DoubleNumberGame.this);
                builder.setTitle("Your game data will not be saved");
                builder.setPositiveButton("Play Again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Restarts by finishing this instance and launching the same intent, so
                        // every field starts over from a fresh onCreate. The engine is shut down
                        // first because this instance will not speak again.
                        speech.shutdown();
                        Intent intent=getIntent();
                        finish();
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //Nothing
                    }
                });
                builder.show();
            }
        });
        numbersListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before leaving, so no numbers are drawn while the list is open.
                if(!paused){
                    startPauseResumeButton.setText(R.string.resume);
                    paused=true;
                    handler.removeCallbacks(numberTicker);
                }
                // NumberList opens on top of this activity, which stays paused underneath it.
                Intent intent=new Intent(DoubleNumberGame.this,NumberList.class);
                // Passes the drawn numbers in draw order. The key string is the only link to the
                // reader, so it must match on both sides.
                intent.putIntegerArrayListExtra("myListOfNumbersOccured",drawnNumbers);
                startActivity(intent);
            }
        });

        // The engine starts up asynchronously. onInit receives its status and takes no action on
        // it.
        speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                //can also check the initialisation of speech here
            }
        });
    }
    @Override
    public void onDestroy() {
        speech.shutdown();
        super.onDestroy();
        if(!paused){
            startPauseResumeButton.setText(R.string.resume);
            paused=true;
            handler.removeCallbacks(numberTicker);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!paused){
            startPauseResumeButton.setText(R.string.resume);
            paused=true;
            handler.removeCallbacks(numberTicker);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(!paused){
            startPauseResumeButton.setText(R.string.resume);
            paused=true;
            handler.removeCallbacks(numberTicker);
        }
    }
}
