/*
 * Runs SplashScreen's onCreate first, then initializes the default Firebase app, passing this
 * activity as the context.
 */
package com.rendarex.truepack;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import google.android.goshoppilibrary.splashclass.SplashScreen;

public class LaunchActivity extends SplashScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);
    }
}
