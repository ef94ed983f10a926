/*
 * Connects a PersonFragment to its inflated view. The constructor looks up eleven views by id,
 * stores three of them in the fragment's fields, and gives ten of them a click listener that
 * forwards to the fragment's onClick; unbind reverses all of it. The binding keeps its own
 * reference to every clicked view for two reasons: unbind nulls the fragment's fields first, and
 * eight of the clicked views have no field at all. Create one binding per view, and call unbind
 * only once.
 */
package com.seldano.posterdesignmaster.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which reads it to detect a second call.
   */
  private PersonFragment target;

  private View loginClickedView;

  private View modifyPhoneClickedView;

  private View vipView;

  private View myUserView;

  private View loginOutView;

  private View myBcView;

  private View myAdviceView;

  private View myCommentView;

  private View myGuideView;

  private View myPriView;

  /**
   * Each lookup throws if the id is missing from source, and the quoted text names the field or
   * method in that error. castView also throws if the view is not of the requested class, so the
   * layout and the field types must agree.
   */
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login, "field 'loginView' and method 'onClick'");
    target.loginView = Utils.castView(view, R.id.login, "field 'loginView'", TextView.class);
    loginClickedView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onClick once. Every listener passes the tapped view to the
    // same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The user name view is only stored in a field and gets no click listener.
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'userNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_phone, "field 'modifyPhoneView' and method 'onClick'");
    target.modifyPhoneView = Utils.castView(view, R.id.modify_phone, "field 'modifyPhoneView'", ImageButton.class);
    modifyPhoneClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip, "method 'onClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user, "method 'onClick'");
    myUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bc, "method 'onClick'");
    myBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_advice, "method 'onClick'");
    myAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment, "method 'onClick'");
    myCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_guide, "method 'onClick'");
    myGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pri, "method 'onClick'");
    myPriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and then clearing this.target makes a repeated unbind throw
    // instead of running twice.
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginView = null;
    target.userNameView = null;
    target.modifyPhoneView = null;

    // Each listener holds the fragment, so removing them drops those references along with the
    // view references held here.
    loginClickedView.setOnClickListener(null);
    loginClickedView = null;
    modifyPhoneClickedView.setOnClickListener(null);
    modifyPhoneClickedView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    myUserView.setOnClickListener(null);
    myUserView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    myBcView.setOnClickListener(null);
    myBcView = null;
    myAdviceView.setOnClickListener(null);
    myAdviceView = null;
    myCommentView.setOnClickListener(null);
    myCommentView = null;
    myGuideView.setOnClickListener(null);
    myGuideView = null;
    myPriView.setOnClickListener(null);
    myPriView = null;
  }
}
