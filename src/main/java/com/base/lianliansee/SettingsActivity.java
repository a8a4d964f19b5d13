package com.base.lianliansee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.base.lianliansee.manager.AdManager;
import com.base.lianliansee.manager.ConstantConfig;
import com.base.lianliansee.utils.MmKvManager;

public class SettingsActivity extends AppCompatActivity {

    private RelativeLayout rlPrivate;
    private RelativeLayout rlUser;

    private RelativeLayout rlVersion;
    private TextView tvVersion;
    private TextView tvCsj;
    private TextView tvGdt;

    private long lastTime = System.currentTimeMillis();
    private int testCount = 0;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        rlPrivate = findViewById(R.id.rlPrivate);
        rlUser = findViewById(R.id.rlUser);
        rlVersion = findViewById(R.id.rlVersion);
        tvVersion = findViewById(R.id.tvVersion);
        tvCsj = findViewById(R.id.tvCsj);
        tvGdt = findViewById(R.id.tvGdt);

        // A null stored value counts as "ks", so this call also persists that default.
        updateAdType(MmKvManager.getInstance().getStringData("ad_type"));
        tvVersion.setText("v" + BuildConfig.VERSION_NAME);

        rlPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, PrivacyActivity.class));
            }
        });

        rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, ProtocolActivity.class));
            }
        });

        tvCsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvCsj stores "ks", matching the first branch of updateAdType.
                updateAdType("ks");
                Toast.makeText(SettingsActivity.this, "切换成功", Toast.LENGTH_LONG).show();
            }
        });

        tvGdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAdType("gdt");
                Toast.makeText(SettingsActivity.this, "切换成功", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only null or "ks" select tvCsj and platform 1; any other value, unknown strings included,
     * falls to "gdt" and platform 2.
     */
    private void updateAdType(String type) {
        // The two labels' selected states are always set opposite each other, so exactly one shows
        // as chosen.
        if (type == null || type.equals("ks")) {
            tvCsj.setSelected(true);
            tvGdt.setSelected(false);
            // The choice is written back every time, so the next open of this screen restores it
            // through the read in onCreate.
            MmKvManager.getInstance().setString("ad_type", "ks");
            AdManager.getInstance().setAdPlatform(ConstantConfig.adPlatformKs);
        } else {
            tvCsj.setSelected(false);
            tvGdt.setSelected(true);
            MmKvManager.getInstance().setString("ad_type", "gdt");
            AdManager.getInstance().setAdPlatform(ConstantConfig.adPlatformGdt);
        }
    }
}
