/*
 * Takes a poster width and height from two text fields and, when they pass its checks, opens
 * PosterDetaliActivity with that size. The checks run in order: both fields filled, width and
 * height each within 90% of the screen, then storage permission. When the activity is created, the
 * status bar is turned white with dark icons.
 */
package com.seldano.posterdesignmaster.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;

public class DiyCustomFragment extends PosterBaseFragment {
    private static final String TAG = "DiyFragment";

    @BindView(R.id.input_width)
    EditText widthET;
    @BindView(R.id.input_height)
    EditText heightET;


    @Override
    protected void onRealViewLoaded(View rootView) {
        super.onRealViewLoaded(rootView);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public int getResId() {
        return R.layout.fragment_diy_custom;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // The light-status-bar flag exists only from API 23, so older versions keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @OnClick({R.id.process})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.process:
                int screenHeight = PosterCommonUtils.getScreenHeight(getContext());
                int screenWidth = PosterCommonUtils.getScreenWidth(getContext());
                String widthStr = widthET.getText().toString();
                String heightStr = heightET.getText().toString();
                // An empty field stops here, before any parsing.
                if (TextUtils.isEmpty(widthStr) || TextUtils.isEmpty(heightStr)) {
                    Toast.makeText(getActivity(), R.string.please_input_width_height_no, Toast.LENGTH_SHORT).show();
                    return;
                }

                int width = Integer.parseInt(widthStr);
                int height = Integer.parseInt(heightStr);
                // Width is multiplied before the float division. With a 1080-pixel screen the
                // limit is 9720/10.0 = 972.0, so 972 passes and 973 is rejected.
                if(width > (screenWidth*9/(float)10)){
                    Toast.makeText(getActivity(), R.string.width_not_dayu_screen, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The same 90% rule applies to height: a 1920-pixel screen allows up to 1728.
                if(height > (screenHeight * 9/(float)10)){
                    Toast.makeText(getActivity(), R.string.height_not_dayu_screen, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Permission is checked only after the sizes pass; without it, permission is
                // requested and the click ends.
                if(!PosterCommonUtils.isHasStoragePer(getContext())){
                    PosterCommonUtils.requestPermission(getActivity());
                    Toast.makeText(getContext(), R.string.permission_failed, Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(getActivity(), PosterDetaliActivity.class);
                // The size goes as int extras, and "from" marks the custom-size entry point.
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                intent.putExtra("from", "from_diy_custome");
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
