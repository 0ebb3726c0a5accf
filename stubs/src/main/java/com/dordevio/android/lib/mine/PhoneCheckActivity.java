package com.dordevio.android.lib.mine;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the maker's phone verification screen: a plain screen.
 */
public class PhoneCheckActivity extends AppCompatActivity {
}
