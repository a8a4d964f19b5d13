/*
 * Shows the user agreement as a web page in a WebView, with JavaScript turned on.
 */
package com.base.lianliansee;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user agreement, shown the way PrivacyActivity shows the privacy policy.
 */
public class ProtocolActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the privacy screen's layout, so both pages find their WebView under the id
        // protocol.
        setContentView(R.layout.activity_privacy);
        WebView wv = findViewById(R.id.protocol);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl("https://www.policy-host.example/agreement.html");
    }
}
