/*
 * Shows the account page: the login state, a username or default text, and entries that open other
 * screens. updateUser reads the current User and sets the views to match. It runs when the view is
 * first bound and on every onResume, and does nothing before binding. All taps go through onClick,
 * which starts an activity for most entries, logs the user out for the logout entry, and opens the
 * app store page for the comment entry.
 */
package com.seldano.posterdesignmaster.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.BuyActivity;
import com.seldano.posterdesignmaster.activity.ModifyPasswordActivity;
import com.seldano.posterdesignmaster.activity.MyDesignActivity;
import com.seldano.posterdesignmaster.activity.SuggestionActivity;
import com.seldano.posterdesignmaster.activity.WebPageActivity;
import com.seldano.posterdesignmaster.activity.ZhuceActivity;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.seldano.posterdesignmaster.bean.User;

public class PersonFragment extends PosterBaseFragment {
    @Override
    protected void onRealViewLoaded(View rootView) {
        super.onRealViewLoaded(rootView);
        ButterKnife.bind(this, rootView);
        // Binding must come first, since updateUser returns early while userNameView is null.
        updateUser();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_person_poster;
    }

    @BindView(R.id.login)
    TextView loginView;
    @BindView(R.id.modify_phone)
    ImageButton modifyPhoneView;
    @BindView(R.id.username)
    TextView userNameView;

    /**
     * One handler serves all ten views, told apart by id.
     */
    @OnClick({R.id.login, R.id.my_pri, R.id.my_bc, R.id.my_comment,
            R.id.my_advice, R.id.my_guide, R.id.my_user, R.id.login_out, R.id.modify_phone,
            R.id.vip
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                startActivity(new Intent(getActivity(), ZhuceActivity.class));
                break;
            case R.id.login_out:
                //logout
                User user = User.getCurrentUser(User.class);
                // With no current user there is nothing to log out, so only a login prompt shows.
                if(user == null){
                    Toast.makeText(getActivity(), R.string.go_to_login, Toast.LENGTH_SHORT).show();
                }else {
                    User.logOut();
                    // Refresh right after logging out so the page shows the logged-out state at
                    // once.
                    updateUser();
                    Toast.makeText(getActivity(), R.string.unregister_success, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.modify_phone:
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                break;
            case R.id.my_pri:
                Intent intent = new Intent(getActivity(), WebPageActivity.class);
                // The web page entries differ only in this "from" value: from_pri, from_help or
                // from_user.
                intent.putExtra("from", "from_pri");
                startActivity(intent);
                break;
            case R.id.my_bc:
                startActivity(new Intent(getActivity(), MyDesignActivity.class));
                break;
            case R.id.my_comment:
                try{
                    // Opens the store listing for this app's own package; if no app handles the
                    // market link, startActivity throws and the toast shows instead.
                    Uri uri = Uri.parse("market://details?id="+getActivity().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                }catch (Exception e){
                    Toast.makeText(getActivity(), R.string.not_online, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_advice:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.my_guide:
                Intent guideIntent = new Intent(getActivity(), WebPageActivity.class);
                guideIntent.putExtra("from", "from_help");
                startActivity(guideIntent);
                break;
            case R.id.my_user:
                Intent userIntent = new Intent(getActivity(), WebPageActivity.class);
                userIntent.putExtra("from", "from_user");
                startActivity(userIntent);
                break;
            case R.id.vip:
                startActivity(new Intent(getActivity(), BuyActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user each time the page returns, so a login done on another screen shows
        // here.
        updateUser();
        Log.d("SettingFragment", "onResume");
    }

    void updateUser(){
        // onResume can run before the views are bound; then there is nothing to update.
        if(userNameView == null){
            return;
        }
        User user = User.getCurrentUser(User.class);
        // Logged in: the login label reads as logged in and stops responding to taps, and the
        // modify entry shows.
        if(user != null){
            boolean vip = user.isVip();
            modifyPhoneView.setVisibility(View.VISIBLE);
            loginView.setText(R.string.has_login);
            loginView.setClickable(false);
            loginView.setVisibility(View.VISIBLE);
            modifyPhoneView.setVisibility(View.VISIBLE);
            // Only a VIP user sees their username, and it is not clickable; other users see the
            // default text, which is clickable.
            if(vip){
                userNameView.setClickable(false);
                userNameView.setText(user.getUsername());
            }else {
                userNameView.setClickable(true);
                userNameView.setText(R.string.des);
            }

        } else {
            // Logged out: the login label becomes clickable again and invites logging in or
            // registering, and the modify entry hides.
            loginView.setClickable(true);
            loginView.setText(R.string.login_or_register);
            userNameView.setText(R.string.des);
            modifyPhoneView.setVisibility(View.GONE);
            userNameView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
