// Stand-in for com.trello.rxlifecycle2:rxlifecycle-components' RxAppCompatActivity: the served one
// extends the pre-AndroidX android.support.v7 AppCompatActivity. The app only uses it as a base
// class (none of its lifecycle binding members is called), so this is the AndroidX base alone.
package com.trello.rxlifecycle2.components.support;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Implements no LifecycleProvider, so lifecycle() and bindToLifecycle() are absent.
 */
public class RxAppCompatActivity extends AppCompatActivity {
}
