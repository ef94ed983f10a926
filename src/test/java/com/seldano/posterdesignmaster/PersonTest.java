/*
 * Tests the Me tab, the local web pages, the feedback form and the VIP purchase screen, with users
 * created through Bmob's signUp. The Me tab test walks through three states in turn: logged out, a
 * plain user and a VIP user. It calls the fragment's onResume after each sign-up so the tab shows
 * the new current user. The payment outcome is set through PaidAnswer, which the @After method
 * resets so that one test's paid answer cannot reach another.
 */
package com.seldano.posterdesignmaster;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldano.posterdesignmaster.activity.BuyActivity;
import com.seldano.posterdesignmaster.activity.DengLuActivity;
import com.seldano.posterdesignmaster.activity.SuggestionActivity;
import com.seldano.posterdesignmaster.activity.WebPageActivity;
import com.seldano.posterdesignmaster.bean.User;
import com.seldano.posterdesignmaster.fragment.PersonFragment;
import com.alipay.sdk.app.PaidAnswer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab, the pages, feedback and VIP.
 */
public class PersonTest extends AppTest {

    @After
    public void unpaid() {
        // Runs after every test, so later tests start with an unpaid answer.
        PaidAnswer.set(false);
    }

    private static void signUp(String name, boolean vip) throws InterruptedException {
        User user = new User();
        user.setUsername(name);
        user.setPassword("secret");
        user.setVip(vip);
        // The listener ignores the outcome. The settle call below has to complete the sign-up,
        // because later asserts need this user to be the current one.
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User result, BmobException e) {
            }
        });
        settle();
    }

    private static String opened(AppCompatActivity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
        Intent intent = next(activity);
        String from = intent.getStringExtra("from");
        // For example, ".activity.WebPageActivity from_pri"; the class name alone is returned when
        // there is no "from" extra.
        return intent.getComponent().getShortClassName() + (from == null ? "" : " " + from);
    }

    @Test
    public void meTabShowsLoginStateAndOpensItsLinks() throws Exception {
        PersonFragment fragment = new PersonFragment();
        AppCompatActivity activity = host(fragment);
        TextView login = activity.findViewById(R.id.login);
        // When logged out, the tab shows the login prompt and hides modify_phone. Logging out in
        // this state only toasts go_to_login.
        assertEquals(string(R.string.login_or_register), login.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.modify_phone).getVisibility());
        assertEquals(".activity.ZhuceActivity", opened(activity, R.id.login));
        click(activity.findViewById(R.id.login_out));
        assertEquals(string(R.string.go_to_login), toast());
        assertEquals(".activity.WebPageActivity from_pri", opened(activity, R.id.my_pri));
        assertEquals(".activity.WebPageActivity from_help", opened(activity, R.id.my_guide));
        assertEquals(".activity.WebPageActivity from_user", opened(activity, R.id.my_user));
        assertEquals(".activity.MyDesignActivity", opened(activity, R.id.my_bc));
        assertEquals(".activity.SuggestionActivity", opened(activity, R.id.my_advice));
        assertEquals(".activity.BuyActivity", opened(activity, R.id.vip));
        click(activity.findViewById(R.id.my_comment));
        // The comment entry must start an intent whose data uses the market scheme.
        assertEquals("market", next(activity).getData().getScheme());

        signUp("13900000000", false);
        fragment.onResume();
        // A plain user sees has_login, and the des string instead of the name. Logging out must
        // clear the current user and restore the login label.
        assertEquals(string(R.string.has_login), login.getText().toString());
        assertEquals(string(R.string.des), ((TextView) activity.findViewById(R.id.username)).getText().toString());
        assertEquals(".activity.ModifyPasswordActivity", opened(activity, R.id.modify_phone));
        click(activity.findViewById(R.id.login_out));
        assertEquals(string(R.string.unregister_success), toast());
        assertNull(User.getCurrentUser(User.class));
        assertEquals(string(R.string.login_or_register), login.getText().toString());

        signUp("13900000001", true);
        fragment.onResume();
        // A VIP user's name is shown as the username.
        assertEquals("13900000001", ((TextView) activity.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void pagesShowTheirLocalPage() throws Exception {
        String[][] pages = {{"from_user", "user.html"}, {"from_pri", "privacy.html"},
                {"from_help", "help.html"}, {"from_forget_password", "forget_password.html"}};
        for (String[] page : pages) {
            WebPageActivity activity = start(WebPageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class).putExtra("from", page[0]));
            WebView webView = activity.findViewById(R.id.web_view);
            assertEquals("file:///android_asset/" + page[1], Shadows.shadowOf(webView).getLastLoadedUrl());
            assertTrue(new File("src/main/assets/" + page[1]).isFile());
        }
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() throws Exception {
        SuggestionActivity activity = start(SuggestionActivity.class, null);
        // An empty submit toasts and keeps the form open. Sending text thanks the user and
        // finishes the activity.
        click(activity.findViewById(R.id.submit));
        assertEquals(string(R.string.please_input_content), toast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.content_et)).setText("希望多一些节日模板");
        click(activity.findViewById(R.id.submit));
        assertEquals(string(R.string.thanks), toast());
        assertTrue(activity.isFinishing());
        // The feedback must be stored, as UTF-8, in bmob/SuggestionInfo.json under the files dir.
        File table = new File(activity.getFilesDir(), "bmob/SuggestionInfo.json");
        assertTrue(new String(Files.readAllBytes(table.toPath()), "UTF-8").contains("希望多一些节日模板"));
    }

    @Test
    public void vipNeedsLoginAndIsGrantedOnlyWhenPaid() throws Exception {
        BuyActivity activity = start(BuyActivity.class, null);
        assertEquals("年度会员：30 元", ((TextView) activity.findViewById(R.id.offer)).getText().toString());
        // Buying without a login toasts go_to_login and opens DengLuActivity.
        click(activity.findViewById(R.id.buy));
        assertEquals(string(R.string.go_to_login), toast());
        assertEquals(DengLuActivity.class.getName(), next(activity).getComponent().getClassName());

        signUp("13900000000", false);
        click(activity.findViewById(R.id.buy));
        // The payment answer comes back asynchronously, so the test waits for the toast. An unpaid
        // answer must leave the user without VIP.
        waitFor(() -> string(R.string.pay_fail).equals(toast()));
        assertEquals(string(R.string.pay_fail), toast());
        assertFalse(User.getCurrentUser(User.class).isVip());

        // A paid answer must show pay_success and make the current user VIP.
        PaidAnswer.set(true);
        click(activity.findViewById(R.id.buy));
        waitFor(() -> string(R.string.pay_success).equals(toast()));
        assertEquals(string(R.string.pay_success), toast());
        assertTrue(User.getCurrentUser(User.class).isVip());
    }
}
