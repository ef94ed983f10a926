/*
 * Lets the user pick one of eight options, each mapped to a float in prop, and then opens
 * PosterDetaliActivity with the chosen value. The eight bound text views are collected in
 * selectLists in the same order as the prop array and the click switch, so one index ties a
 * highlighted option to its value. showSelectView records that index and repaints every option.
 * The process button reads the stored index only once storage permission is present.
 */
package com.seldano.posterdesignmaster.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;

import java.util.ArrayList;

public class PosterDiyFragment extends PosterBaseFragment {
    private static final String TAG = "DiyFragment";
    /**
     * Index into prop and selectLists for the current choice. It starts at 0 and is reset to 0
     * each time the view loads.
     */
    private int propIndex;
    @BindView(R.id.select_one)
    TextView selectOneView;
    @BindView(R.id.select_two)
    TextView selectTwoView;
    @BindView(R.id.select_three)
    TextView selectThreeView;
    @BindView(R.id.select_four)
    TextView selectFourView;
    @BindView(R.id.select_five)
    TextView selectFiveView;
    @BindView(R.id.select_six)
    TextView selectSixView;
    @BindView(R.id.select_seven)
    TextView selectSevenView;
    @BindView(R.id.select_eight)
    TextView selectEightView;
    /**
     * One value per option, in the same order as selectLists. For example, the fourth option gives
     * 4/5 = 0.8 and the third gives 9/18 = 0.5.
     */
    private float[] prop = new float[]{0f, 1f, 9f / 18f, 4f / 5f, 0.75f, 4f / 3f, 9f / 16f, 16f / 9f};
    private ArrayList<TextView> selectLists = new ArrayList<>();

    @Override
    protected void onRealViewLoaded(View view) {
        super.onRealViewLoaded(view);
        ButterKnife.bind(this, view);

        // The add order must match prop and the indices in onClick, because showSelectView and the
        // process branch both rely on position alone.
        selectLists.add(selectOneView);
        selectLists.add(selectTwoView);
        selectLists.add(selectThreeView);
        selectLists.add(selectFourView);
        selectLists.add(selectFiveView);
        selectLists.add(selectSixView);
        selectLists.add(selectSevenView);
        selectLists.add(selectEightView);
        Log.d(TAG, "onRealViewLoaded: ");
        // Highlights the first option, so the stored index and what the screen shows agree from
        // the start.
        showSelectView(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // Same white status bar with dark icons as the category screen; the light-bar flag needs
        // API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Loops over every option: the chosen one gets primary-coloured text on a translucent
     * background, and all others return to the normal colours, so only one option is marked at a
     * time.
     */
    void showSelectView(int index) {
        propIndex = index;
        for (int i = 0; i < selectLists.size(); i++) {
            if (i == index) {
                selectLists.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));
                selectLists.get(i).setBackgroundColor(getResources().getColor(R.color.transparent30));
            } else {
                selectLists.get(i).setTextColor(getResources().getColor(R.color.second_title));
                selectLists.get(i).setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    @OnClick({R.id.select_one, R.id.select_two, R.id.select_three, R.id.select_four, R.id.select_five, R.id.select_six, R.id.select_seven, R.id.select_eight, R.id.process})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_one:
                showSelectView(0);
                break;
            case R.id.select_two:
                showSelectView(1);
                break;
            case R.id.select_three:
                showSelectView(2);
                break;
            case R.id.select_four:
                showSelectView(3);
                break;
            case R.id.select_five:
                showSelectView(4);
                break;
            case R.id.select_six:
                showSelectView(5);
                break;
            case R.id.select_seven:
                showSelectView(6);
                break;
            case R.id.select_eight:
                showSelectView(7);
                break;
            case R.id.process:
                // Without storage permission, the tap ends here after asking for the permission
                // and showing a message, so the detail screen opens only on a later tap.
                if (!PosterCommonUtils.isHasStoragePer(getContext())){
                    PosterCommonUtils.requestPermission(getActivity());
                    Toast.makeText(getContext(),R.string.permission_failed,Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), PosterDetaliActivity.class);
                // Sends the float for the selected option (for example 16/9, about 1.78, when the
                // eighth is chosen) along with the string from_diy under the key from.
                intent.putExtra("prop", prop[propIndex]);
                intent.putExtra("from", "from_diy");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_diy_common;
    }

}
