/*
 * Activity that only inflates the activity_recode layout on creation; it holds no state and
 * handles no input in its code.
 */
package com.mironex.goodearnmajor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mironex.goodearnmajor.R;

public class RecodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recode);
    }
}
