/*
 * Checks the register, login and change-password screens. Each helper starts the activity, types
 * into its fields by view id, sets the consent box where there is one and clicks the button. The
 * tests then read the latest toast, whether the activity is finishing and the current user. Data
 * is reset before each test, so within a test the steps build on each other: a name registered
 * earlier is taken later, and a logout clears the current user.
 */
package com.seldano.posterdesignmaster;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.seldano.posterdesignmaster.activity.DengLuActivity;
import com.seldano.posterdesignmaster.activity.ModifyPasswordActivity;
import com.seldano.posterdesignmaster.activity.WebPageActivity;
import com.seldano.posterdesignmaster.activity.ZhuceActivity;
import com.seldano.posterdesignmaster.bean.User;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Register, log in and change password.
 */
public class AccountTest extends AppTest {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The activity is returned so a test can check whether a failure kept the screen open.
     */
    private ZhuceActivity register(String name, String password, String confirm, boolean agree) throws Exception {
        ZhuceActivity activity = start(ZhuceActivity.class, null);
        type(activity, R.id.input_phone, name);
        type(activity, R.id.input_password, password);
        type(activity, R.id.confirm_password, confirm);
        ((CheckBox) activity.findViewById(R.id.check)).setChecked(agree);
        // click settles afterwards, so the registration's answer and its toast are in place before
        // the return.
        click(activity.findViewById(R.id.register));
        return activity;
    }

    private DengLuActivity login(String name, String password, boolean agree) throws Exception {
        DengLuActivity activity = start(DengLuActivity.class, null);
        type(activity, R.id.input_phone, name);
        type(activity, R.id.input_password, password);
        ((CheckBox) activity.findViewById(R.id.check)).setChecked(agree);
        click(activity.findViewById(R.id.login));
        return activity;
    }

    @Test
    public void registerSignsUpAndLogsIn() throws Exception {
        ZhuceActivity activity = register("13800000000", "secret", "secret", true);
        assertEquals(string(R.string.register_success), toast());
        // Finishing shows the screen closed itself after success.
        assertTrue(activity.isFinishing());
        // Registering also leaves the new user logged in.
        assertEquals("13800000000", User.getCurrentUser(User.class).getUsername());
    }

    @Test
    public void registerRefusesMissingConsentEmptyFieldsMismatchAndTakenName() throws Exception {
        // Without consent the attempt is refused and the screen stays open, even with valid
        // fields.
        assertFalse(register("13800000000", "secret", "secret", false).isFinishing());
        assertEquals(string(R.string.confirm_toast), toast());
        register("13800000000", "", "", true);
        assertEquals(string(R.string.empty_password), toast());
        register("13800000000", "secret", "other", true);
        assertEquals(string(R.string.input_password_wrong), toast());
        // None of the refused attempts created a logged-in user.
        assertNull(User.getCurrentUser(User.class));
        register("13800000000", "secret", "secret", true);
        User.logOut();
        // After one registration and a logout, the same name is refused with the register_fail
        // toast.
        assertFalse(register("13800000000", "again", "again", true).isFinishing());
        assertEquals(string(R.string.register_fail), toast());
    }

    @Test
    public void loginChecksConsentFieldsAndPassword() throws Exception {
        register("13800000000", "secret", "secret", true);
        // Logged out so that each login starts with no current user.
        User.logOut();
        login("13800000000", "secret", false);
        assertEquals(string(R.string.confirm_toast), toast());
        login("13800000000", "", true);
        assertEquals(string(R.string.empty_password), toast());
        assertFalse(login("13800000000", "wrong", true).isFinishing());
        assertEquals(string(R.string.login_fail), toast());
        // A wrong password leaves no user logged in.
        assertNull(User.getCurrentUser(User.class));
        assertTrue(login("13800000000", "secret", true).isFinishing());
        assertEquals(string(R.string.login_success), toast());
        assertEquals("13800000000", User.getCurrentUser(User.class).getUsername());
    }

    @Test
    public void loginLinksToRegisterForgottenPasswordAndAgreements() throws Exception {
        DengLuActivity activity = start(DengLuActivity.class, null);
        click(activity.findViewById(R.id.forget_password));
        // Only the "from" extra of the forgot-password intent is checked, not its target class.
        assertEquals("from_forget_password", next(activity).getStringExtra("from"));
        TextView pri = activity.findViewById(R.id.pri);
        // The clickable spans in the agreement text are each clicked in turn.
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) pri.getText())
                .getSpans(0, pri.getText().length(), android.text.style.ClickableSpan.class);
        for (android.text.style.ClickableSpan link : links) {
            link.onClick(pri);
            // next removes the intent it returns, so each click is matched with its own page.
            Intent page = next(activity);
            assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
            int start = ((android.text.Spanned) pri.getText()).getSpanStart(link);
            // The span starting at offset 10 must open the page with "from_user", and any other
            // with "from_pri".
            assertEquals(start == 10 ? "from_user" : "from_pri", page.getStringExtra("from"));
        }
        // Checked after the loop, so if no spans were found the test still fails here.
        assertEquals(2, links.length);
        click(activity.findViewById(R.id.register));
        Intent register = next(activity);
        assertEquals(ZhuceActivity.class.getName(), register.getComponent().getClassName());
    }

    private ModifyPasswordActivity modify(String old, String password, String confirm) throws Exception {
        ModifyPasswordActivity activity = start(ModifyPasswordActivity.class, null);
        type(activity, R.id.input_old_password, old);
        type(activity, R.id.input_password, password);
        type(activity, R.id.confirm_password, confirm);
        click(activity.findViewById(R.id.modify_password_confirm));
        return activity;
    }

    @Test
    public void changePasswordChecksFieldsAndOldPassword() throws Exception {
        // The registered user stays current for the password changes below.
        register("13800000000", "secret", "secret", true);
        modify("secret", "", "");
        assertEquals(string(R.string.empty_new_old_password), toast());
        // Mismatched new passwords keep the screen open.
        assertFalse(modify("secret", "new1", "new2").isFinishing());
        assertEquals(string(R.string.input_password_wrong), toast());
        // A wrong old password is refused with modify_password_failed.
        modify("wrong", "new1", "new1");
        assertEquals(string(R.string.modify_password_failed), toast());
        assertTrue(modify("secret", "new1", "new1").isFinishing());
        assertEquals(string(R.string.modify_password_success), toast());
        User.logOut();
        // After the change the old password fails and the new one logs in.
        assertFalse(login("13800000000", "secret", true).isFinishing());
        assertTrue(login("13800000000", "new1", true).isFinishing());
    }
}
