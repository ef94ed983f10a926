/*
 * Changes the signed-in user's password: the confirm tap reads the old, new and repeated new
 * passwords, checks them locally, and only then calls BmobUser.updateCurrentUserPassword, whose
 * listener shows a result toast and closes the screen.
 */
package com.seldano.posterdesignmaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.seldano.posterdesignmaster.R;

public class ModifyPasswordActivity extends AppCompatActivity {

    @BindView(R.id.input_old_password)
    EditText oldPasswordView;
    @BindView(R.id.input_password)
    EditText newPasswordView;
    @BindView(R.id.confirm_password)
    EditText confirmNewPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding fills the three EditText fields that onClick reads.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.modify_password_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.modify_password_confirm:
                final String oldPassword = oldPasswordView.getText().toString();
                final String newPassword = newPasswordView.getText().toString();
                String confirmNewPassword = confirmNewPasswordView.getText().toString();
                // All three inputs must be non-empty; otherwise one toast covers every empty case
                // and no comparison is made.
                if (!(TextUtils.isEmpty(oldPassword)) && !(TextUtils.isEmpty(newPassword))
                        && !(TextUtils.isEmpty(confirmNewPassword))) {
                    // The comparison is exact and case-sensitive: new "abc" with confirm "abd"
                    // shows the mismatch toast, keeps the screen open and makes no server call.
                    if (!newPassword.equals(confirmNewPassword)) {
                        Toast.makeText(this, R.string.input_password_wrong,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The old password is sent to the server to be checked; nothing here
                        // verifies it locally.
                        BmobUser.updateCurrentUserPassword(oldPassword, newPassword, new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                                if (e == null) {
                                    Toast.makeText(ModifyPasswordActivity.this, R.string.modify_password_success,
                                            Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(ModifyPasswordActivity.this, R.string.modify_password_failed,
                                            Toast.LENGTH_SHORT).show();

                                }
                                // This runs after either outcome, so a server rejection also
                                // closes the screen and the user must reopen it to retry.
                                finish();
                            }
                        });
                    }
                } else {
                    Toast.makeText(this, R.string.empty_new_old_password,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }
}
