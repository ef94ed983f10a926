/*
 * Sells the VIP offer: initView loads the first AliInfo record from the backend and shows its name
 * and price. The buy button checks login, builds an order string from that record, runs the
 * payment SDK on a worker thread and hands its answer back to the main thread. Only a
 * "resultStatus" of "9000" sets the user's VIP flag and saves it.
 */
package com.seldano.posterdesignmaster.activity;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.alipay.sdk.app.PayTask;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.base.PosterBackActivity;
import com.seldano.posterdesignmaster.bean.AliInfo;
import com.seldano.posterdesignmaster.bean.User;

import java.util.List;
import java.util.Map;

/**
 * The VIP offer. Paying needs a logged-in user; only a paid answer from the payment service
 * ("resultStatus" 9000) sets the user's VIP flag.
 */
public class BuyActivity extends PosterBackActivity {

    @BindView(R.id.offer)
    TextView offerView;

    /**
     * Null until the query answers; while null, buy stops after the login check.
     */
    private AliInfo aliInfo;

    @Override
    public void initView() {
        BmobQuery<AliInfo> query = new BmobQuery<>();
        // Only the first record is read.
        query.setLimit(1);
        query.findObjects(new FindListener<AliInfo>() {
            @Override
            public void done(List<AliInfo> list, BmobException e) {
                if (e == null && list != null && list.size() > 0) {
                    aliInfo = list.get(0);
                    offerView.setText(getString(R.string.vip_price, aliInfo.getName(), aliInfo.getMoney()));
                } else {
                    Toast.makeText(BuyActivity.this, "网络可能出了问题哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.buy)
    public void onClick() {
        // Captured as final so the same user object is the one updated after payment.
        final User user = User.getCurrentUser(User.class);
        if (user == null) {
            Toast.makeText(this, R.string.go_to_login, Toast.LENGTH_SHORT).show();
            // Not logged in: opens the login screen and stops, so buying after login takes another
            // click.
            startActivity(new Intent(this, DengLuActivity.class));
            return;
        }
        if (aliInfo == null) {
            return;
        }
        // Example: name "VIP" and money "9.9" give "subject=VIP&total_amount=9.9".
        final String orderInfo = "subject=" + aliInfo.getName() + "&total_amount=" + aliInfo.getMoney();
        // The payment service must not be called on the main thread; its answer is handled there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, which is why it runs on this
                // thread.
                final Map<String, String> result = new PayTask(BuyActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(user, result);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(User user, Map<String, String> result) {
        // Any other status, including a missing key, counts as failure.
        if (!"9000".equals(result.get("resultStatus"))) {
            Toast.makeText(this, R.string.pay_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        user.setVip(true);
        // The flag is set on the local object before saving; the toast shows success, or the
        // backend's message when the save fails.
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                Toast.makeText(BuyActivity.this, e == null ? getString(R.string.pay_success) : e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_buy;
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.vip);
    }
}
