package com.base.lianliansee;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        WebView wv = findViewById(R.id.protocol);
        // JavaScript is enabled before loading, so the policy page's scripts run on its first
        // load.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl("https://www.policy-host.example/policy.html");
    }
}
