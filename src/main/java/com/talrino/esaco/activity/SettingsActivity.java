package com.talrino.esaco.activity;

/**
 * The setup form again, to change what setup stored.
 */
public class SettingsActivity extends FirstActivity {
}
