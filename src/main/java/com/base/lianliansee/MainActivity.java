package com.base.lianliansee;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the game screen that StartActivity's play button opens. The game itself is not in
 * this source, so this screen opens and does nothing more.
 */
public class MainActivity extends AppCompatActivity {
}
