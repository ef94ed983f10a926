/*
 * Shows a list of fonts, each row with a preview image and a button whose label depends on the
 * local font file and on the path saved under the "current_font_using" preference. A tap either
 * downloads the font through PosterDownloadUtil behind a progress dialog, or saves the font's
 * local path and finishes the host activity with RESULT_OK. Download callbacks become handler
 * messages: what 1 carries progress, 0 success, 2 failure. The handler then updates the dialog,
 * rewrites the row labels and closes the activity. The handler, downloadFont and the bind code
 * share the button map, the dialog and each FontInfo's statusType.
 */
package com.seldano.posterdesignmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.bean.FontInfo;
import com.seldano.posterdesignmaster.util.PosterDownloadUtil;
import com.seldano.posterdesignmaster.util.PosterFileUtil;
import com.seldano.posterdesignmaster.util.PreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TypeFaceAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private ArrayList<FontInfo> infos;
    /**
     * Filled by onBindViewHolder, keyed by adapter position, and a rebind replaces the entry for
     * that position. The success branch of the handler reads it by index from 0 up to its size.
     */
    private HashMap<Integer, TextView> downloadBts = new HashMap<Integer,TextView>();
    /**
     * A new dialog is created by each downloadFont call, and the handler dismisses or updates
     * whichever dialog was made last.
     */
    private SweetAlertDialog progressDialog;
    /**
     * A Handler built with no Looper argument uses the looper of the thread that creates the
     * adapter, so messages from the download listener are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    // arg1 is the progress value passed to onDownloading, shown with a KB suffix.
                    progressDialog.setContentText("正在下载: " + msg.arg1 + " KB");
                    break;
                case 0:
                    progressDialog.dismissWithAnimation();
                    FontInfo info = (FontInfo) msg.obj;
                    int position = msg.arg1;
                    info.statusType = 2;
                    // Rewrites every mapped button: the downloaded position becomes "正在使用" with
                    // status 2, and rows with status 0 stay "下载". Any other status becomes 1 "设置",
                    // which demotes the font that was in use. Example: statuses [2,0,1] with a
                    // download at position 1 end as [1,2,1].
                    for(int i = 0; i < downloadBts.size(); i++) {
                        FontInfo item = infos.get(i);
                        int type = item.statusType;
                        if (i == position) { //设置刚下载的字体为正在使用
                            downloadBts.get(i).setText("正在使用");
                            item.statusType = 2;
                        } else {
                            if(type == 0) {
                                downloadBts.get(i).setText("下载");
                                item.statusType = 0;
                            } else {
                                downloadBts.get(i).setText("设置");
                                item.statusType = 1;
                            }
                        }
                        Log.d("FontAdapter", "type:"+type+",position:"+i);
                    }
                    ((Activity)context).setResult(Activity.RESULT_OK);
                    ((Activity)context).finish();
                    // The toast uses the activity context after finish has been requested on it.
                    Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                    Log.d("FontAdapter", "onDownloadSuccess");
                    break;
                // Failure only closes the dialog and shows a toast, so the row keeps status 0 and
                // can be tapped again.
                case 2:
                    progressDialog.dismissWithAnimation();
                    Toast.makeText(context, "下载出现问题", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private PosterDownloadUtil downloadUtil;
    private PreferencesUtil sharedPreferencesUtil;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * context must be an Activity, because both the click path and the success handler cast it to
     * Activity to set the result and finish.
     */
    public TypeFaceAdapter(Context context, ArrayList<FontInfo> infos){
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        this.downloadUtil = PosterDownloadUtil.get();
        this.sharedPreferencesUtil = new PreferencesUtil(context);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.adapter_font_poster,parent,false);
        return new HuaZhanHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The status is computed again on every bind from the file system and the preference, so a
        // recycled row never keeps an old label.
        HuaZhanHolder huazhanHolder = (HuaZhanHolder) holder;
        final FontInfo info = infos.get(position);
        //1.获取当前正在使用的字体的本地路径
        String currentFontPath = (String) sharedPreferencesUtil.getSharedPreference("current_font_using", "");

        //2.判断是否是已经下载好的字体
        final int status; //当前状态
        // The file name is taken from the font URL without its extension, and getFontPath maps it
        // to the local path used for both lookup and download.
        String fontUrl = info.getFontUrl().getUrl();
        // fileName为不带扩展名的字体文件名
        String fileName = PosterFileUtil.getFileNameNoEx(PosterFileUtil.getNameFromUrl(fontUrl));
        String fontPath = PosterFileUtil.getFontPath(fileName);
        // An empty path means no local target, so the row offers a download.
        if(TextUtils.isEmpty(fontPath)) {
            status = 0;
        } else {
            // A path equal to the saved preference counts as in use without checking that the file
            // still exists.
            if(fontPath.equals(currentFontPath)) {
                status = 2; //当前正在使用的本地文件
            } else {
                File file = new File(fontPath);
                if(file.exists()){
                    status = 1; //设置：表示本地文件已下载
                } else {
                    status = 0; //下载
                }
            }
        }

        Glide.with(context).load(info.getImageUrl().getUrl()).into(huazhanHolder.iconView);
        // The status is stored on the FontInfo so the click listener reads the current value,
        // which the success handler may change later.
        info.statusType = status;
        Log.d("FontAdapter", "saveUrl:"+currentFontPath+",url:"+info.getFontUrl().getUrl());
        Log.d("FontAdapter", "position:"+position+",statusType:"+status);
        // Statuses 1 and 2 both show "设置" at bind time; "正在使用" appears only after a tap or a
        // completed download.
        switch (status) {
            case 0:
                huazhanHolder.download.setText("下载");
                break;
            case 1:
            case 2:
                huazhanHolder.download.setText("设置");
                break;
        }
        // The tag carries the bound position for the listener, and the map entry lets the handler
        // relabel this button after a download.
        huazhanHolder.download.setTag(position);
        downloadBts.put(position, huazhanHolder.download);
        huazhanHolder.download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The switch reads statusType from the FontInfo captured at bind time, while the
                // path below is rebuilt from the tagged position.
                switch (info.statusType) {
                    case 0:
                        downloadFont(position);
                        break;
                    case 1:
                    case 2:
                        huazhanHolder.download.setText("正在使用");
                        FontInfo info = infos.get(position);
                        String fontUrl = info.getFontUrl().getUrl();
                        //获取字体的名字
                        String fileName = PosterFileUtil.getFileNameNoEx(PosterFileUtil.getNameFromUrl(fontUrl));
                        String targetPath = PosterFileUtil.getFontPath(fileName);
                        // Saving the path is what makes this font match currentFontPath and get
                        // status 2 on the next bind.
                        sharedPreferencesUtil.put("current_font_using", targetPath);
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        ((Activity)context).setResult(Activity.RESULT_OK);
                        ((Activity)context).finish();
                        break;
                }
            }
        });

    }

    /**
     * Shows the progress dialog before starting the download, then computes the target path the
     * same way as onBindViewHolder. The listener does no UI work itself and only posts messages to
     * the handler.
     */
    private void downloadFont(final int position) {
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitle("请稍后");
        progressDialog.setContentText("正在下载中...");
        progressDialog.show();
        final FontInfo info = infos.get(position);
        String fontUrl = info.getFontUrl().getUrl();
        //获取字体的名字
        String fileName = PosterFileUtil.getFileNameNoEx(PosterFileUtil.getNameFromUrl(fontUrl));
        Log.d("FontAdapter", "fileName="+fileName);
        final String filePath = PosterFileUtil.getFontPath(fileName);
        downloadUtil.download(fontUrl, filePath, new PosterDownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                //1.下载完毕，将字体文件的路径保存在SharedPreferences中
                sharedPreferencesUtil.put("current_font_using", filePath);
                //2.在handler中完成设置按钮UI的更新
                Message message = handler.obtainMessage();
                // The success message carries the FontInfo in obj and its position in arg1, which
                // the handler uses to mark that row as in use.
                message.obj = info;
                message.arg1 = position;
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                // Each progress report is posted as its own message, so the dialog text follows
                // the latest value.
                Log.d("FontAdapter", "progress:"+progress);
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = progress;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed() {
                // Failure sends no position or info, because the handler only dismisses the dialog
                // and shows a toast.
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }

        });
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the package-private fields through the
     * matching binding class, so the fields must stay visible to it.
     */
    public static class HuaZhanHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.image_title)
        ImageView iconView;

        @BindView(R.id.download)
        TextView download;

        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
