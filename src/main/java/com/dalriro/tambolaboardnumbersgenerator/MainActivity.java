/*
 * Runs a 1-to-90 number-calling game on one screen: a self-rescheduling Runnable draws a fresh
 * random number on each tick, shows it with the number before it and a running count, speaks it
 * twice through TextToSpeech and colours the matching board button. The start button flips the
 * shared paused flag and either runs the task at once or removes its pending posts from the
 * handler. The back key, the numbers-list button and the lifecycle callbacks do the same pausing.
 * Drawn numbers collect in a list in draw order, which the list screen receives as an extra, and
 * Play Again relaunches the activity so all state starts fresh.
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
 * Holds all game state in instance fields; a new game is a new instance of the activity rather
 * than a reset of these fields.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Count of draw ticks so far, 0..90; shown in the total label and compared against 90 to end
     * the game. It is bumped before each draw, so after the first draw both it and
     * drawnNumbers.size() are 1.
     */
    public int numbersDrawn=0;
    /**
     * Number shown in the previous-number label on the next draw; it takes the current number only
     * after that number is announced.
     */
    public int previousNumber = 0;
    /**
     * True before the first start and whenever drawing is halted; every place that halts drawing
     * sets it together with the Resume label and removeCallbacks, so the three stay in step.
     */
    public boolean paused = true;

    /**
     * Created with no looper argument while the activity is constructed, so it posts to the main
     * thread and the task may touch views directly.
     */
    public Handler handler=new Handler();

    public TextView currentNumberTextView;
    public TextView previousNumberTextView;
    public TextView totalNumberTextView;

    /**
     * Created at the end of onCreate; announceNumber speaks through it and the exit paths shut it
     * down.
     */
    public TextToSpeech textToSpeech;

    /**
     * numberButton1 to numberButton90 form the board and are picked by value in announceNumber;
     * the last three are controls.
     */
    public Button numberButton1,numberButton2,numberButton3,numberButton4,
            numberButton5,numberButton6,numberButton7,numberButton8,
            numberButton9,numberButton10,numberButton11,numberButton12,
            numberButton13,numberButton14,numberButton15,numberButton16,
            numberButton17,numberButton18,numberButton19,numberButton20,
            numberButton21,numberButton22,numberButton23,numberButton24,
            numberButton25,numberButton26,numberButton27,numberButton28,
            numberButton29,numberButton30,numberButton31,numberButton32,
            numberButton33,numberButton34,numberButton35,numberButton36,
            numberButton37,numberButton38,numberButton39,numberButton40,
            numberButton41,numberButton42,numberButton43,numberButton44,
            numberButton45,numberButton46,numberButton47,numberButton48,
            numberButton49,numberButton50,numberButton51,numberButton52,
            numberButton53,numberButton54,numberButton55,numberButton56,
            numberButton57,numberButton58,numberButton59,numberButton60,
            numberButton61,numberButton62,numberButton63,numberButton64,
            numberButton65,numberButton66,numberButton67,numberButton68,
            numberButton69,numberButton70,numberButton71,numberButton72,
            numberButton73,numberButton74,numberButton75,numberButton76,
            numberButton77,numberButton78,numberButton79,numberButton80,
            numberButton81,numberButton82,numberButton83,numberButton84,
            numberButton85,numberButton86,numberButton87,numberButton88,
            numberButton89,numberButton90,
            startPauseResumeButton,numbersListButton,playAgainButton;

    /**
     * Pick the delay between draws; the task reads them afresh on each tick, so a change takes
     * effect from the next scheduling.
     */
    public RadioButton slowRadioButton,mediumRadioButton,fastRadioButton;

    /**
     * One generator for the activity, used for the seed and for every redraw.
     */
    public Random random;
    /**
     * Holds the seed from onCreate until the first draw, then the latest drawn number; it also
     * starts each redraw loop.
     */
    public int currentNumber;
    /**
     * Drawn numbers in draw order without duplicates; it is handed to the list screen as is.
     */
    public ArrayList<Integer> drawnNumbers;
    
    /**
     * One tick: either ends the game or draws, displays and announces a number, then posts itself
     * again. It is run directly by the start button and afterwards by the handler.
     */
    public Runnable drawNumberTask=new Runnable() {
        @Override
        public void run() {
            // Reached on the tick after the 90th draw, one full interval later, because the 90th
            // tick still schedules another run.
            if(numbersDrawn>=90){
                Toast.makeText(getApplicationContext(), "Game Over", Toast.LENGTH_LONG).show();
                // Swaps the start control for Play Again, the way forward once the board is full.
                startPauseResumeButton.setVisibility(View.GONE);
                playAgainButton.setVisibility(View.VISIBLE);
                // Nothing is posted again on this path, so the chain of ticks ends here.
                handler.removeCallbacks(drawNumberTask);
            }
            else{
                // Counted before the draw so the total label below already includes this number.
                numbersDrawn += 1;

                // First draw: the number seeded in onCreate. With nothing drawn yet there is no
                // duplicate to avoid and no previous number to show, so the previous-number label
                // stays hidden.
                if(drawnNumbers.isEmpty()){
                    // The seed cannot collide with anything yet, so it is added without the
                    // uniqueness loop.
                    drawnNumbers.add(currentNumber);
                    currentNumberTextView.setVisibility(View.VISIBLE);
                    currentNumberTextView.setText(String.valueOf(currentNumber));
                    // Set before announcing here because there is no earlier number to keep for
                    // the label.
                    previousNumber = currentNumber;
                    announceNumber(previousNumber);
                }
                else if(!(drawnNumbers.size() == 90)) {
                    // Keeps drawing until an unused value turns up. At most 89 numbers are in the
                    // list here, so a free value always exists, but with 89 used only 1 value in
                    // 90 is accepted, about 90 tries on average.
                    while (drawnNumbers.contains(currentNumber)){
                        // nextInt(90) returns 0..89, so each of 1..90 is equally likely.
                        currentNumber=random.nextInt(90)+1;
                    }
                    drawnNumbers.add(currentNumber);
                    // Shown from the second draw on; previousNumber still holds the last draw,
                    // e.g. after 17 then 42 this reads the message followed by 17 while the
                    // current label shows 42.
                    previousNumberTextView.setVisibility(View.VISIBLE);
                    String previousNumberText=getString(R.string.previousNumberMessage)+" "+String.valueOf(previousNumber);
                    previousNumberTextView.setText(previousNumberText);
                    currentNumberTextView.setText(String.valueOf(currentNumber));
                    announceNumber(currentNumber);
                    // Updated after the announcement so the next tick's label gets this draw.
                    previousNumber = currentNumber;
                }
                // The label text is the string resource, a space, then the count.
                String totalNumberMessage=getString(R.string.total_numbers_occured)+" "+String.valueOf(numbersDrawn);
                totalNumberTextView.setText(totalNumberMessage);

                // Delays are counted from this tick, not from the end of the speech; with none of
                // the three checked, no next tick is posted.
                if(slowRadioButton.isChecked()){
                    handler.postDelayed(drawNumberTask, 9000);
                }
                else if(mediumRadioButton.isChecked()){
                    handler.postDelayed(drawNumberTask,7500);
                }
                else if(fastRadioButton.isChecked()){
                    handler.postDelayed(drawNumberTask, 6000);
                }
            }
        }
    };

    public final void announceNumber(int number){
        // Rate 0.75 is slower than the normal rate of 1.0; it is set before each announcement
        // along with the UK locale.
        textToSpeech.setSpeechRate((float) 0.75);
        textToSpeech.setLanguage(Locale.UK);
        textToSpeech.speak(String.valueOf(number), TextToSpeech.QUEUE_FLUSH, null);
        // playSilentUtterance needs API 21; older devices get the three phrases back to back with
        // no gaps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Gap in milliseconds: 900 before the repeat phrase and 400 after it.
            textToSpeech.playSilentUtterance(900, TextToSpeech.QUEUE_ADD, null);
        }
        textToSpeech.speak("I repeat", TextToSpeech.QUEUE_ADD, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.playSilentUtterance(400, TextToSpeech.QUEUE_ADD, null);
        }
        textToSpeech.speak(String.valueOf(number), TextToSpeech.QUEUE_ADD, null);

        // Stays null only on the default branch, which returns before it is used.
        Button currentlyDrawnButton=null;
        // Maps the value to its board field; e.g. 42 selects numberButton42.
        switch (number){
            case 1:
                currentlyDrawnButton=this.numberButton1;
                break;
            case 2:
                currentlyDrawnButton=this.numberButton2;
                break;
            case 3:
                currentlyDrawnButton=this.numberButton3;
                break;
            case 4:
                currentlyDrawnButton=this.numberButton4;
                break;
            case 5:
                currentlyDrawnButton=this.numberButton5;
                break;
            case 6:
                currentlyDrawnButton=this.numberButton6;
                break;
            case 7:
                currentlyDrawnButton=this.numberButton7;
                break;
            case 8:
                currentlyDrawnButton=this.numberButton8;
                break;
            case 9:
                currentlyDrawnButton=this.numberButton9;
                break;
            case 10:
                currentlyDrawnButton=this.numberButton10;
                break;
            case 11:
                currentlyDrawnButton=this.numberButton11;
                break;
            case 12:
                currentlyDrawnButton=this.numberButton12;
                break;
            case 13:
                currentlyDrawnButton=this.numberButton13;
                break;
            case 14:
                currentlyDrawnButton=this.numberButton14;
                break;
            case 15:
                currentlyDrawnButton=this.numberButton15;
                break;
            case 16:
                currentlyDrawnButton=this.numberButton16;
                break;
            case 17:
                currentlyDrawnButton=this.numberButton17;
                break;
            case 18:
                currentlyDrawnButton=this.numberButton18;
                break;
            case 19:
                currentlyDrawnButton=this.numberButton19;
                break;
            case 20:
                currentlyDrawnButton=this.numberButton20;
                break;
            case 21:
                currentlyDrawnButton=this.numberButton21;
                break;
            case 22:
                currentlyDrawnButton=this.numberButton22;
                break;
            case 23:
                currentlyDrawnButton=this.numberButton23;
                break;
            case 24:
                currentlyDrawnButton=this.numberButton24;
                break;
            case 25:
                currentlyDrawnButton=this.numberButton25;
                break;
            case 26:
                currentlyDrawnButton=this.numberButton26;
                break;
            case 27:
                currentlyDrawnButton=this.numberButton27;
                break;
            case 28:
                currentlyDrawnButton=this.numberButton28;
                break;
            case 29:
                currentlyDrawnButton=this.numberButton29;
                break;
            case 30:
                currentlyDrawnButton=this.numberButton30;
                break;
            case 31:
                currentlyDrawnButton=this.numberButton31;
                break;
            case 32:
                currentlyDrawnButton=this.numberButton32;
                break;
            case 33:
                currentlyDrawnButton=this.numberButton33;
                break;
            case 34:
                currentlyDrawnButton=this.numberButton34;
                break;
            case 35:
                currentlyDrawnButton=this.numberButton35;
                break;
            case 36:
                currentlyDrawnButton=this.numberButton36;
                break;
            case 37:
                currentlyDrawnButton=this.numberButton37;
                break;
            case 38:
                currentlyDrawnButton=this.numberButton38;
                break;
            case 39:
                currentlyDrawnButton=this.numberButton39;
                break;
            case 40:
                currentlyDrawnButton=this.numberButton40;
                break;
            case 41:
                currentlyDrawnButton=this.numberButton41;
                break;
            case 42:
                currentlyDrawnButton=this.numberButton42;
                break;
            case 43:
                currentlyDrawnButton=this.numberButton43;
                break;
            case 44:
                currentlyDrawnButton=this.numberButton44;
                break;
            case 45:
                currentlyDrawnButton=this.numberButton45;
                break;
            case 46:
                currentlyDrawnButton=this.numberButton46;
                break;
            case 47:
                currentlyDrawnButton=this.numberButton47;
                break;
            case 48:
                currentlyDrawnButton=this.numberButton48;
                break;
            case 49:
                currentlyDrawnButton=this.numberButton49;
                break;
            case 50:
                currentlyDrawnButton=this.numberButton50;
                break;
            case 51:
                currentlyDrawnButton=this.numberButton51;
                break;
            case 52:
                currentlyDrawnButton=this.numberButton52;
                break;
            case 53:
                currentlyDrawnButton=this.numberButton53;
                break;
            case 54:
                currentlyDrawnButton=this.numberButton54;
                break;
            case 55:
                currentlyDrawnButton=this.numberButton55;
                break;
            case 56:
                currentlyDrawnButton=this.numberButton56;
                break;
            case 57:
                currentlyDrawnButton=this.numberButton57;
                break;
            case 58:
                currentlyDrawnButton=this.numberButton58;
                break;
            case 59:
                currentlyDrawnButton=this.numberButton59;
                break;
            case 60:
                currentlyDrawnButton=this.numberButton60;
                break;
            case 61:
                currentlyDrawnButton=this.numberButton61;
                break;
            case 62:
                currentlyDrawnButton=this.numberButton62;
                break;
            case 63:
                currentlyDrawnButton=this.numberButton63;
                break;
            case 64:
                currentlyDrawnButton=this.numberButton64;
                break;
            case 65:
                currentlyDrawnButton=this.numberButton65;
                break;
            case 66:
                currentlyDrawnButton=this.numberButton66;
                break;
            case 67:
                currentlyDrawnButton=this.numberButton67;
                break;
            case 68:
                currentlyDrawnButton=this.numberButton68;
                break;
            case 69:
                currentlyDrawnButton=this.numberButton69;
                break;
            case 70:
                currentlyDrawnButton=this.numberButton70;
                break;
            case 71:
                currentlyDrawnButton=this.numberButton71;
                break;
            case 72:
                currentlyDrawnButton=this.numberButton72;
                break;
            case 73:
                currentlyDrawnButton=this.numberButton73;
                break;
            case 74:
                currentlyDrawnButton=this.numberButton74;
                break;
            case 75:
                currentlyDrawnButton=this.numberButton75;
                break;
            case 76:
                currentlyDrawnButton=this.numberButton76;
                break;
            case 77:
                currentlyDrawnButton=this.numberButton77;
                break;
            case 78:
                currentlyDrawnButton=this.numberButton78;
                break;
            case 79:
                currentlyDrawnButton=this.numberButton79;
                break;
            case 80:
                currentlyDrawnButton=this.numberButton80;
                break;
            case 81:
                currentlyDrawnButton=this.numberButton81;
                break;
            case 82:
                currentlyDrawnButton=this.numberButton82;
                break;
            case 83:
                currentlyDrawnButton=this.numberButton83;
                break;
            case 84:
                currentlyDrawnButton=this.numberButton84;
                break;
            case 85:
                currentlyDrawnButton=this.numberButton85;
                break;
            case 86:
                currentlyDrawnButton=this.numberButton86;
                break;
            case 87:
                currentlyDrawnButton=this.numberButton87;
                break;
            case 88:
                currentlyDrawnButton=this.numberButton88;
                break;
            case 89:
                currentlyDrawnButton=this.numberButton89;
                break;
            case 90:
                currentlyDrawnButton=this.numberButton90;
                break;
            // Any value outside 1..90 leaves the board untouched.
            default:
                return;
        }

        //Give button highlighting color here
        currentlyDrawnButton.setBackgroundColor(Color.parseColor("#FA878E"));
    }

    /**
     * Back key: halts drawing first so no number is drawn or spoken behind the dialog, then asks
     * whether to quit.
     */
    @Override
    public void onBackPressed() {
        // Same pause steps as the start button's pause branch.
        if(!paused){
            startPauseResumeButton.setText(R.string.resume);
            paused=true;
            handler.removeCallbacks(drawNumberTask);
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle("Your game data will not be saved");
        alertDialog.setMessage("Do you want to continue game or quit?");
        // Continue only closes the dialog; the game stays paused and is resumed from the start
        // button, now labelled Resume.
        alertDialog.setPositiveButton("Continue",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setNegativeButton("Quit",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Speech is released before leaving; the activity's default back handling then
                // proceeds.
                textToSpeech.shutdown();
                // The qualified super reaches AppCompatActivity's handler from inside the
                // anonymous listener, so this override and its dialog are not entered again.
                MainActivity.super.onBackPressed();
            }
        });
        alertDialog.show();
    }

    /**
     * Binds the board and controls, shows a zero total, seeds the first number and wires the three
     * buttons; drawing starts only on the first start tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each button id goes to the field with the same number, which announceNumber relies on to
        // colour the right cell.
        numberButton1 = (Button) findViewById(R.id.button1);
        numberButton2=(Button)findViewById(R.id.button2);
        numberButton3=(Button)findViewById(R.id.button3);
        numberButton4=(Button)findViewById(R.id.button4);
        numberButton5=(Button)findViewById(R.id.button5);
        numberButton6=(Button)findViewById(R.id.button6);
        numberButton7=(Button)findViewById(R.id.button7);
        numberButton8=(Button)findViewById(R.id.button8);
        numberButton9=(Button)findViewById(R.id.button9);
        numberButton10=(Button)findViewById(R.id.button10);
        numberButton11=(Button)findViewById(R.id.button11);
        numberButton12=(Button)findViewById(R.id.button12);
        numberButton13=(Button)findViewById(R.id.button13);
        numberButton14=(Button)findViewById(R.id.button14);
        numberButton15=(Button)findViewById(R.id.button15);
        numberButton16=(Button)findViewById(R.id.button16);
        numberButton17=(Button)findViewById(R.id.button17);
        numberButton18=(Button)findViewById(R.id.button18);
        numberButton19=(Button)findViewById(R.id.button19);
        numberButton20=(Button)findViewById(R.id.button20);
        numberButton21=(Button)findViewById(R.id.button21);
        numberButton22=(Button)findViewById(R.id.button22);
        numberButton23=(Button)findViewById(R.id.button23);
        numberButton24=(Button)findViewById(R.id.button24);
        numberButton25=(Button)findViewById(R.id.button25);
        numberButton26=(Button)findViewById(R.id.button26);
        numberButton27=(Button)findViewById(R.id.button27);
        numberButton28=(Button)findViewById(R.id.button28);
        numberButton29=(Button)findViewById(R.id.button29);
        numberButton30=(Button)findViewById(R.id.button30);
        numberButton31=(Button)findViewById(R.id.button31);
        numberButton32=(Button)findViewById(R.id.button32);
        numberButton33=(Button)findViewById(R.id.button33);
        numberButton34=(Button)findViewById(R.id.button34);
        numberButton35=(Button)findViewById(R.id.button35);
        numberButton36=(Button)findViewById(R.id.button36);
        numberButton37=(Button)findViewById(R.id.button37);
        numberButton38=(Button)findViewById(R.id.button38);
        numberButton39=(Button)findViewById(R.id.button39);
        numberButton40=(Button)findViewById(R.id.button40);
        numberButton41=(Button)findViewById(R.id.button41);
        numberButton42=(Button)findViewById(R.id.button42);
        numberButton43=(Button)findViewById(R.id.button43);
        numberButton44=(Button)findViewById(R.id.button44);
        numberButton45=(Button)findViewById(R.id.button45);
        numberButton46=(Button)findViewById(R.id.button46);
        numberButton47=(Button)findViewById(R.id.button47);
        numberButton48=(Button)findViewById(R.id.button48);
        numberButton49=(Button)findViewById(R.id.button49);
        numberButton50=(Button)findViewById(R.id.button50);
        numberButton51=(Button)findViewById(R.id.button51);
        numberButton52=(Button)findViewById(R.id.button52);
        numberButton53=(Button)findViewById(R.id.button53);
        numberButton54=(Button)findViewById(R.id.button54);
        numberButton55=(Button)findViewById(R.id.button55);
        numberButton56=(Button)findViewById(R.id.button56);
        numberButton57=(Button)findViewById(R.id.button57);
        numberButton58=(Button)findViewById(R.id.button58);
        numberButton59=(Button)findViewById(R.id.button59);
        numberButton60=(Button)findViewById(R.id.button60);
        numberButton61=(Button)findViewById(R.id.button61);
        numberButton62=(Button)findViewById(R.id.button62);
        numberButton63=(Button)findViewById(R.id.button63);
        numberButton64=(Button)findViewById(R.id.button64);
        numberButton65=(Button)findViewById(R.id.button65);
        numberButton66=(Button)findViewById(R.id.button66);
        numberButton67=(Button)findViewById(R.id.button67);
        numberButton68=(Button)findViewById(R.id.button68);
        numberButton69=(Button)findViewById(R.id.button69);
        numberButton70=(Button)findViewById(R.id.button70);
        numberButton71=(Button)findViewById(R.id.button71);
        numberButton72=(Button)findViewById(R.id.button72);
        numberButton73=(Button)findViewById(R.id.button73);
        numberButton74=(Button)findViewById(R.id.button74);
        numberButton75=(Button)findViewById(R.id.button75);
        numberButton76=(Button)findViewById(R.id.button76);
        numberButton77=(Button)findViewById(R.id.button77);
        numberButton78=(Button)findViewById(R.id.button78);
        numberButton79=(Button)findViewById(R.id.button79);
        numberButton80=(Button)findViewById(R.id.button80);
        numberButton81=(Button)findViewById(R.id.button81);
        numberButton82=(Button)findViewById(R.id.button82);
        numberButton83=(Button)findViewById(R.id.button83);
        numberButton84=(Button)findViewById(R.id.button84);
        numberButton85=(Button)findViewById(R.id.button85);
        numberButton86=(Button)findViewById(R.id.button86);
        numberButton87=(Button)findViewById(R.id.button87);
        numberButton88=(Button)findViewById(R.id.button88);
        numberButton89=(Button)findViewById(R.id.button89);
        numberButton90=(Button)findViewById(R.id.button90);
        slowRadioButton=(RadioButton)findViewById(R.id.slowButton);
        mediumRadioButton=(RadioButton)findViewById(R.id.mediumButton);
        fastRadioButton=(RadioButton)findViewById(R.id.fastButton);
        startPauseResumeButton=(Button)findViewById(R.id.startPauseResumeButton);
        playAgainButton=(Button)findViewById(R.id.playAgainButton);
        numbersListButton=(Button)findViewById(R.id.numbersListButton);
        currentNumberTextView=(TextView)findViewById(R.id.currentNumberTextview);
        previousNumberTextView=(TextView)findViewById(R.id.previousNumberTextview);
        totalNumberTextView=(TextView)findViewById(R.id.totalNumberTextview);

        // numbersDrawn is 0 here, so the label starts at the message followed by 0.
        String totalNumberMessage=getString(R.string.total_numbers_occured)+" "+String.valueOf(numbersDrawn);
        totalNumberTextView.setText(totalNumberMessage);

        random=new Random();
        // Seed for the first draw, within 1..90.
        currentNumber=random.nextInt(90)+1;
        // An empty list is what the task tests to recognise the first draw.
        drawnNumbers=new ArrayList<Integer>();

        // Toggles between drawing and paused on each tap.
        startPauseResumeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(numbersDrawn==0){
                    startPauseResumeButton.setText(R.string.pause);
                }
                if(paused){
                    startPauseResumeButton.setText(R.string.pause);
                    paused=false;
                    // Runs a tick immediately on this thread rather than posting it, so starting
                    // or resuming draws a number at once and the task then schedules the following
                    // one. Time left over from before the pause is not kept.
                    drawNumberTask.run();
                }
                else if(!paused){
                    startPauseResumeButton.setText(R.string.resume);
                    paused=true;
                    // Drops the pending tick, so no number is drawn while paused.
                    handler.removeCallbacks(drawNumberTask);
                }
            }
        });

        // Shown only after game over; asks before restarting the whole activity.
        playAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                alertDialog.setTitle("Your game data will not be saved");
                alertDialog.setPositiveButton("Play Again",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Speech is released because this instance is about to be finished; the
                        // new instance builds its own engine in onCreate.
                        textToSpeech.shutdown();
                        // Relaunching with this activity's own intent gives a fresh instance whose
                        // fields all start over, e.g. zero draws and an empty list.
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    }
                });
                alertDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });

        // Pauses drawing and opens the list screen with the draws so far.
        numbersListButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!paused){
                    startPauseResumeButton.setText(R.string.resume);
                    paused=true;
                    handler.removeCallbacks(drawNumberTask);
                }
                Intent numbersListIntent=new Intent(MainActivity.this, NumberList.class);
                // The list goes in draw order under this key, which the receiving screen uses to
                // look it up.
                numbersListIntent.putIntegerArrayListExtra("myListOfNumbersOccured", drawnNumbers);
                startActivity(numbersListIntent);
            }
        });

        // Built last in onCreate; it is first used only after a start tap.
        textToSpeech= new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
    }

    /**
     * Shuts speech down, then halts drawing if it was running.
     */
    @Override
    public void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
        // Removing the pending tick keeps the handler from running the task once the activity is
        // gone.
        if(!paused){
            startPauseResumeButton.setText(R.string.resume);
            paused=true;
            handler.removeCallbacks(drawNumberTask);
        }
    }
    /**
     * Halts drawing whenever the activity leaves the foreground, e.g. when the list screen opens
     * or the app is sent to the background; the player resumes with the Resume button.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(!paused){
            startPauseResumeButton.setText(R.string.resume);
            paused=true;
            handler.removeCallbacks(drawNumberTask);
        }
    }

    /**
     * Same pause as onPause; since onPause runs before onStop, paused is normally already true by
     * now.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(!paused){
            startPauseResumeButton.setText(R.string.resume);
            paused=true;
            handler.removeCallbacks(drawNumberTask);
        }
    }
}
