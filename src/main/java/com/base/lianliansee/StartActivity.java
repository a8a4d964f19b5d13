package com.base.lianliansee;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.base.lianliansee.http.HttpManager;
import com.base.lianliansee.manager.KsManager;
import com.base.lianliansee.manager.UnionManager;
import com.base.lianliansee.utils.DialogUtils;
import com.base.lianliansee.utils.OnClickCallback;
import com.base.lianliansee.utils.UiUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public class StartActivity extends AppCompatActivity {

    //设置相关
    private LinearLayout llSettings;
    // 播放按钮
    private ImageView btnPlay;
    //logo
    private ImageView ivTitle;

    // 初始化音乐
    private MediaPlayer mpInitMusic;

    private SharedPreferences preferences;

    private AlertDialog alertDialog;

    private ImageView ivShowAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags, the no-title feature and the theme must all be set before super.onCreate
        // and setContentView; requestFeature after content is added throws.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // 初始化界面
        initView();
        preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        checkFirstStart();
    }

    /**
     * Until the dialog is confirmed, no SDK is initialized. Only confirming clears the flag, and
     * cancelling just finishes the activity, so the dialog appears again on the next launch.
     */
    public void checkFirstStart() {
        if (preferences.getBoolean("FIRST_START", true)) {
            alertDialog = DialogUtils.showProtocolDialog(this, new OnClickCallback() {
                @Override
                public void confirmClick() {
                    // Once the flag is false, every later launch skips the dialog and calls
                    // initSdk directly.
                    preferences.edit().putBoolean("FIRST_START", false).apply();
                    initSdk();
                }

                @Override
                public void cancelClick() {
                    finish();
                }

                @Override
                public void protocolClick() {
                    startActivity(new Intent(StartActivity.this, ProtocolActivity.class));
                }

                @Override
                public void privacyClick() {
                    startActivity(new Intent(StartActivity.this, PrivacyActivity.class));
                }
            });
        } else {
            initSdk();
        }
    }

    private void requestPermission() {
        PermissionUtils.permissionGroup(
                "STORAGE", "PHONE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {


                    }
                })
                .request();
    }

    /**
     * Runs only after consent, on every launch from then on. The application context is passed so
     * the SDKs are not tied to this activity's lifetime.
     */
    private void initSdk() {
        HttpManager.getInstance().init(BaseApplication.getInstance());
        UnionManager.getInstance().init(BaseApplication.getInstance());
        KsManager.getInstance().doSDKInit(getApplicationContext());
    }

    private void initView() {
        btnPlay = findViewById(R.id.btn_main_play);
        ivTitle = findViewById(R.id.iv_main_title);
        ivShowAge = findViewById(R.id.ivShowAge);
        llSettings = findViewById(R.id.llSettings);
        // 播放音乐
        mpInitMusic = MediaPlayer.create(StartActivity.this, R.raw.init_bg);
        // Paused in onPause and started again in onResume, so it is silent while another screen
        // or app is in front; stopInitMusic releases it in onDestroy.
        mpInitMusic.setLooping(true);
        mpInitMusic.start();
        //设置监听器
        btnPlay.setOnClickListener((v) -> {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
        });

        ivShowAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showAgeTip(StartActivity.this);
            }
        });

        llSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, SettingsActivity.class));
            }
        });

        Animation animation = AnimationUtils.loadAnimation(this,R.anim.scale_anim);
        btnPlay.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, since the navigation bar can reappear after the user returns
        // from another screen or dialog.
        UiUtils.hideNavigationBar(this);
        mpInitMusic.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mpInitMusic.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭背景音乐
        stopInitMusic();
    }

    /**
     * 关闭背景音乐
     */
    public void stopInitMusic() {
        // Call once per player. After release the player cannot be used, and stop on a released
        // player throws IllegalStateException.
        mpInitMusic.stop();
        mpInitMusic.release();
    }

}
