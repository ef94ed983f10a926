/*
 * Base screen that subclasses extend by supplying a layout, a title and flags for the title bar.
 * onCreate sets the layout, binds annotated views with ButterKnife, runs the subclass's initView
 * and then configures the shared title bar from the subclass hooks. It also offers a blocking
 * loading dialog kept in pDialog, page tracking with MobclickAgent on resume and pause, and a
 * storage permission request whose result shows a toast when denied.
 */
package com.seldano.posterdesignmaster.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.posterdesignmaster.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The back and right title bar buttons both register this activity as their click listener, so a
 * subclass handles them by overriding onClick and checking the view id.
 */
public abstract class PosterBaseActivity extends AppCompatActivity implements View.OnClickListener{
    private ProgressBar mProgress;
    public ImageButton back_btn;
    public TextView titleTv;
    public TextView right_btn;
    /**
     * Set to this at the start of onCreate, so it is null only before onCreate runs.
     */
    public Activity context;
    public String title="";
    /**
     * Holds the dialog made by the latest showDialogLoading call; hideDialogLoading dismisses only
     * this one.
     */
    public SweetAlertDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context=this;
        // The layout must be set before ButterKnife.bind and findViewById can find views, and
        // initView runs before initTitleBar, so titleTv and back_btn are still null while initView
        // runs.
        setContentView(getLayout());
        ButterKnife.bind(this);
        initView();
        initTitleBar();

    }

    public abstract void initView();

    public abstract int getLayout();

    public abstract String getBarTitle();

    public abstract boolean isback();

    public abstract boolean isProgress();

    public abstract int getDrawableId();

    public abstract boolean isRight();

    public void toast(String msg) {


    }

    public void topToast(String title, String content) {

    }

    public void showProgress() {
    }

    public void hideProgress() {
        if(mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The layout must contain views with the ids title, back and right_btn, or the calls on them
     * throw a NullPointerException; the right button is held in a local variable, not in the
     * right_btn field.
     */
    public void initTitleBar(){
        titleTv = findViewById(R.id.title);
        titleTv.setText(getBarTitle());
        back_btn = findViewById(R.id.back);
        back_btn.setOnClickListener(this);
        if (!isback()) {
            // INVISIBLE keeps the button's space in the bar, so the title does not shift when back
            // is turned off.
            back_btn.setVisibility(View.INVISIBLE);
        }
        ImageButton rightButton = findViewById(R.id.right_btn);
        rightButton.setOnClickListener(this);
        if (isRight()) {
            // getDrawableId is read only when isRight returns true, so subclasses without a right
            // button may return any value.
            rightButton.setImageResource(getDrawableId());
            rightButton.setVisibility(View.VISIBLE);
        }else{
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty by default, so title bar clicks do nothing unless a subclass overrides this.
     */
    @Override
    public void onClick(View v){

    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent page tracking needs onResume and onPause to be called in pairs for each
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Example: "Saving" is shown as "Saving..."; the dialog cannot be cancelled by the user, so
     * hideDialogLoading must be called to close it.
     */
    public  void showDialogLoading(String message) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.title_bar_color));
        pDialog.setTitleText(message + "...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public  void hideDialogLoading() {
        if (pDialog!=null) {
            pDialog.dismiss();
        }
    }


    /**
     * Asks only when write access is not yet granted, and then requests both write and read
     * together under request code 0x0001.
     */
    public void  requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x0001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the write permission because it comes first
        // in the request; an empty array, as when the request is cancelled, shows the failure
        // toast.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("MainActivity", "permisson success");
        } else {
            Toast.makeText(this, R.string.permission_failed, Toast.LENGTH_SHORT).show();
        }
    }

}
