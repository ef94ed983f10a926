/*
 * Connects PosterDetaliActivity to its layout: fourteen fields get their views by id, and
 * twenty-five views each get a debouncing click listener calling the activity's single
 * onClick(View), which tells them apart by the clicked view's id. Four views are both a field and
 * a click target, found once and then cast. Each click target is also kept privately so unbind can
 * remove its listener after nulling the activity's fields, and unbind may run only once.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.xw.repo.BubbleSeekBar;

import com.seldano.posterdesignmaster.R;

import obnevio.StickerViewPoster;

/**
 * Binds the editor's canvas, toolbars and move pad, and sends every toolbar click to
 * PosterDetaliActivity.onClick.
 */
public class PosterDetaliActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to catch a second call.
   */
  private PosterDetaliActivity target;

  /**
   * Click targets, kept only so unbind can detach their listeners; the activity never sees these
   * references.
   */
  private View backView;
  private View saveView;
  private View moveTopView;
  private View moveLeftView;
  private View moveRightView;
  private View moveDownView;
  private View textEditView;
  private View textCopyView;
  private View textDeleteView;
  private View textColorView;
  private View imageTopView;
  private View imageMoveView;
  private View imageCopyView;
  private View imageDeleteView;
  private View imageChangeView;
  private View addTextView;
  private View addImageView;
  private View textFontView;
  private View textTopView;
  private View textMoveView;
  private View addBgView;
  private View textBgColorView;
  private View addIconView;
  private View addYuanshuView;
  private View allAddOperatorView;

  public PosterDetaliActivity_ViewBinding(PosterDetaliActivity target) {
    // Without a source view, the search covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PosterDetaliActivity_ViewBinding(final PosterDetaliActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is of
    // another type, the message naming the field.
    target.sourceImageView = Utils.findRequiredViewAsType(source, R.id.source_image, "field 'sourceImageView'", ImageView.class);
    // The layout's view with this id must be an obnevio StickerViewPoster.
    target.stickerViewPoster = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerViewPoster'", StickerViewPoster.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'progress'", SpinKitView.class);
    target.textOperationView = Utils.findRequiredViewAsType(source, R.id.text_operation, "field 'textOperationView'", LinearLayout.class);
    target.imageOperationView = Utils.findRequiredViewAsType(source, R.id.image_operation, "field 'imageOperationView'", LinearLayout.class);
    target.lineOneView = Utils.findRequiredViewAsType(source, R.id.center_line_one, "field 'lineOneView'", TextView.class);
    target.lineTwoView = Utils.findRequiredViewAsType(source, R.id.center_line_two, "field 'lineTwoView'", TextView.class);
    // The seek bar must be a BubbleSeekBar.
    target.roundSeekBar = Utils.findRequiredViewAsType(source, R.id.round_seek_bar, "field 'roundSeekBar'", BubbleSeekBar.class);
    // Found once with a message naming both the field and the click method, so a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.text_edit, "field 'textEditTv' and method 'onClick'");
    // castView checks the type of the view already found instead of searching again.
    target.textEditTv = Utils.castView(view, R.id.text_edit, "field 'textEditTv'", TextView.class);
    // The same view object as target.textEditTv; unbind nulls that field first and later removes
    // the listener through this reference.
    textEditView = view;
    // Every listener forwards the clicked view p0 to one onClick, so adding a button means
    // handling its id there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a field; this container gets no click listener.
    target.textMoveAllRL = Utils.findRequiredViewAsType(source, R.id.text_move_all, "field 'textMoveAllRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_icon, "field 'addIconLL' and method 'onClick'");
    target.addIconLL = Utils.castView(view, R.id.add_icon, "field 'addIconLL'", LinearLayout.class);
    addIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add button must be an ImageButton.
    view = Utils.findRequiredView(source, R.id.all_add_operator, "field 'allAddOperatorView' and method 'onClick'");
    target.allAddOperatorView = Utils.castView(view, R.id.all_add_operator, "field 'allAddOperatorView'", ImageButton.class);
    allAddOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a field, with no listener.
    target.allOperationView = Utils.findRequiredViewAsType(source, R.id.all_operation, "field 'allOperationView'", LinearLayout.class);
    // The id is add_bg while the activity field is exchangeBgLL and the private reference
    // addBgView; all three name one view.
    view = Utils.findRequiredView(source, R.id.add_bg, "field 'exchangeBgLL' and method 'onClick'");
    target.exchangeBgLL = Utils.castView(view, R.id.add_bg, "field 'exchangeBgLL'", LinearLayout.class);
    addBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on are bound only for clicks and have no activity field; a missing id fails
    // with a message naming the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four move buttons share onClick; the activity tells the direction from the view id.
    view = Utils.findRequiredView(source, R.id.move_top, "method 'onClick'");
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_left, "method 'onClick'");
    moveLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_right, "method 'onClick'");
    moveRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_down, "method 'onClick'");
    moveDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text toolbar buttons: copy, delete and colour.
    view = Utils.findRequiredView(source, R.id.text_copy, "method 'onClick'");
    textCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delete, "method 'onClick'");
    textDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_color, "method 'onClick'");
    textColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Image toolbar buttons: top, move, copy, delete and change.
    view = Utils.findRequiredView(source, R.id.image_top, "method 'onClick'");
    imageTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_move, "method 'onClick'");
    imageMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_copy, "method 'onClick'");
    imageCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onClick'");
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_change, "method 'onClick'");
    imageChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Add text and add image.
    view = Utils.findRequiredView(source, R.id.add_text, "method 'onClick'");
    addTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_image, "method 'onClick'");
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text font, top and move buttons.
    view = Utils.findRequiredView(source, R.id.text_font, "method 'onClick'");
    textFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_top, "method 'onClick'");
    textTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_move, "method 'onClick'");
    textMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text background colour button.
    view = Utils.findRequiredView(source, R.id.text_bg_color, "method 'onClick'");
    textBgColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click target; its listener is removed in unbind like the rest.
    view = Utils.findRequiredView(source, R.id.add_yuanshu, "method 'onClick'");
    addYuanshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosterDetaliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call throws instead of running over null references.
    this.target = null;

    // Nulls every activity field, including the four that are click targets; their listeners stay
    // until the removals below.
    target.sourceImageView = null;
    target.stickerViewPoster = null;
    target.progress = null;
    target.textOperationView = null;
    target.imageOperationView = null;
    target.lineOneView = null;
    target.lineTwoView = null;
    target.roundSeekBar = null;
    target.textEditTv = null;
    target.textMoveAllRL = null;
    target.addIconLL = null;
    target.allAddOperatorView = null;
    target.allOperationView = null;
    target.exchangeBgLL = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
    moveLeftView.setOnClickListener(null);
    moveLeftView = null;
    moveRightView.setOnClickListener(null);
    moveRightView = null;
    moveDownView.setOnClickListener(null);
    moveDownView = null;
    textEditView.setOnClickListener(null);
    textEditView = null;
    textCopyView.setOnClickListener(null);
    textCopyView = null;
    textDeleteView.setOnClickListener(null);
    textDeleteView = null;
    textColorView.setOnClickListener(null);
    textColorView = null;
    imageTopView.setOnClickListener(null);
    imageTopView = null;
    imageMoveView.setOnClickListener(null);
    imageMoveView = null;
    imageCopyView.setOnClickListener(null);
    imageCopyView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
    imageChangeView.setOnClickListener(null);
    imageChangeView = null;
    addTextView.setOnClickListener(null);
    addTextView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    textFontView.setOnClickListener(null);
    textFontView = null;
    textTopView.setOnClickListener(null);
    textTopView = null;
    textMoveView.setOnClickListener(null);
    textMoveView = null;
    addBgView.setOnClickListener(null);
    addBgView = null;
    textBgColorView.setOnClickListener(null);
    textBgColorView = null;
    addIconView.setOnClickListener(null);
    addIconView = null;
    addYuanshuView.setOnClickListener(null);
    addYuanshuView = null;
    // The add button is the last view whose listener is removed.
    allAddOperatorView.setOnClickListener(null);
    allAddOperatorView = null;
  }
}
