/*
 * Base activity with a shortcut that opens an activity of a given class in the current task, using
 * an intent with no extras.
 */
package com.dordevio.threedbody.base.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    protected void startActivity(Class<?> targetClass) {
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
    }
}
