package com.galvofen.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the app's activities that do not use data binding.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
