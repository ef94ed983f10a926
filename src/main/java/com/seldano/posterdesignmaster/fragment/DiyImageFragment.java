/*
 * Lets the user pick one image, compress and crop it, preview the result, and then open
 * PosterDetaliActivity with that image. A tap on the add view opens the Matisse picker under
 * PickImageRequestCode, and its result goes to compressBitmap. The Luban callback then starts a
 * UCrop screen from the host activity under AddImageCropRequest, writing to the shot path. A crop
 * result stores the cropped file's path and shows the image, and the process tap refuses to
 * continue until that path names an existing file. The status bar is turned white with dark icons
 * when the activity is created.
 */
package com.seldano.posterdesignmaster.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.PosterDetaliActivity;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.seldano.posterdesignmaster.util.PosterFileUtil;
import com.seldano.posterdesignmaster.util.PosterGlideEngine;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DiyImageFragment extends PosterBaseFragment {
    private static final String TAG = "DiyFragment";

    @BindView(R.id.image)
    ImageView imageView;

    /**
     * Path of the cropped image, set only by a crop result and empty until then.
     */
    private String path;

    @Override
    protected void onRealViewLoaded(View rootView) {
        super.onRealViewLoaded(rootView);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public int getResId() {
        return R.layout.fragment_diy_image;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // The light-status-bar flag exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.process, R.id.add_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_image:
                // Single-selection picker limited to images, returning to this fragment under
                // PickImageRequestCode.
                Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .showSingleMediaType(true)
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new PosterGlideEngine())
                        .forResult(PickImageRequestCode);
                break;
            case R.id.process:
                // Checked on every tap: if nothing has been cropped yet, or the cropped file has
                // since been removed, the tap stops here with a prompt.
                if(TextUtils.isEmpty(path) || !new File(path).exists()){
                    Toast.makeText(getActivity(), R.string.please_select_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), PosterDetaliActivity.class);
                intent.putExtra("image_url", path);
                intent.putExtra("from", "from_diy_image");
                startActivity(intent);
                break;
        }
    }

    /**
     * The two request codes tell onActivityResult which step finished: 2003 is the picker and 2004
     * the crop.
     */
    private final int AddImageCropRequest = 2004;
    private final int PickImageRequestCode = 2003;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + ",resultCode = " + resultCode);
        // Cancelled or failed results match neither branch and are ignored.
        if (PickImageRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            List<String> resultPaths = Matisse.obtainPathResult(data);
            // With maxSelectable(1) the list holds at most one path; a null or empty list only
            // shows a prompt.
            if (resultPaths != null && resultPaths.size() >= 1) {
                compressBitmap(resultPaths, AddImageCropRequest);
            } else {
                Toast.makeText(getActivity(), R.string.no_image_select, Toast.LENGTH_SHORT).show();
            }

        } else if (AddImageCropRequest == requestCode && resultCode == Activity.RESULT_OK) {
            final Uri resultUri = UCrop.getOutput(data);
            Log.d(TAG, "ADD_IMAGE_CROP_REQUEST");
            try {
                // The process tap checks this stored path later.
                this.path = PosterFileUtil.getFilePathByUri(resultUri);
                // Decodes the cropped image for the preview.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                imageView.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses the picked images into the cache directory and opens the crop screen for each one
     * that finishes, passing requestType as the crop's request code.
     */
    void compressBitmap(List<String> resultPaths, final int requestType){
        Luban.with(getActivity())
                .load(resultPaths)
                .ignoreBy(600)
                .setTargetDir(PosterFileUtil.getCacheDir())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or a .gif file, so Luban does not
                        // compress those.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // TODO 压缩开始前调用，可以在方法内启动 loading UI
            }

            @Override
            public void onSuccess(File file) {
                // The crop writes its output to the shot path.
                String shotPath = PosterFileUtil.getShotPath();
                UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(shotPath)))
                        .start(getActivity(), requestType);
            }

            @Override
            public void onError(Throwable e) {
                // TODO 当压缩过程出现问题时调用
            }
        }).launch();

    }
}
