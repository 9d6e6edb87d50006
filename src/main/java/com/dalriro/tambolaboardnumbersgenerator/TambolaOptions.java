/*
 * Shows the activity_tambola_options layout and does nothing more.
 */
package com.dalriro.tambolaboardnumbersgenerator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TambolaOptions extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambola_options);
    }
}
