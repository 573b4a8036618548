/*
 * Lists stored OCR results, each an image with its recognised text, in a grid read from
 * OcrBeanSqlUtil. The grid reloads on every onResume and on each FreshBean tagged PastEnum.Ocr
 * while visible, with the EventBus registration held from onCreateView to onDestroy. Each row can
 * copy its text, open OCRResultActivity for its image, or delete the record by image path. Two
 * list buttons, open only to VIP users, join all texts one per line and either copy them to the
 * clipboard or save them to a file that is then shared.
 */
package com.brabevel.flyshear.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.Bean.FreshBean;
import com.brabevel.flyshear.Bean.SQL.OcrBean;
import com.brabevel.flyshear.Bean.SQL.OcrBeanSqlUtil;
import com.brabevel.flyshear.OCR.OCRResultActivity;
import com.brabevel.flyshear.R;
import com.brabevel.flyshear.Util.FileUtils;
import com.brabevel.flyshear.Util.TimeUtils;
import com.brabevel.flyshear.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Ocr extends Fragment implements View.OnClickListener {

    private static final String TAG = "Fragment_Past";

    private Context mContext;
    private Intent mIntent;


    /**
     * mContext is set by this constructor and again in onCreateView, so a fragment that the
     * system re-creates with no arguments has it too. It is used for row inflation, copying and
     * sharing.
     */
    public Fragment_Ocr(Context context) {
        this.mContext = context;
    }

    public Fragment_Ocr() {
    }


    private LinearLayout mIdEmpty;
    private GridView mIdGridview;

    private TextView mBtListTxt;
    private TextView mBtListCopy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ocr, null);
        // The host activity replaces the constructor's context, so rows, copying and sharing use
        // the current activity.
        mContext = getActivity();
        // Guards against the exception EventBus throws when onCreateView registers the same
        // instance a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridview = view.findViewById(R.id.id_gridview);


        mBtListTxt = view.findViewById(R.id.bt_list_txt);
        // Both list buttons route to this fragment's onClick, which tells them apart by view id.
        mBtListTxt.setOnClickListener(this);
        mBtListCopy = view.findViewById(R.id.bt_list_copy);
        mBtListCopy.setOnClickListener(this);


        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshBean freshBean) {
        // Only Ocr events reload, and only while visible; a hidden fragment refreshes in onResume
        // instead.
        if (freshBean.getPastEnum().equals(PastEnum.Ocr) && isVisible()) {
            showListView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Re-reads every record and sets a new adapter each time. An empty table shows the empty view
     * and hides the grid.
     */
    private void showListView() {
        List<OcrBean> mList = OcrBeanSqlUtil.getInstance().searchAll();
        if (mList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdGridview.setVisibility(View.GONE);
            return;
        }
        mIdEmpty.setVisibility(View.GONE);
        mIdGridview.setVisibility(View.VISIBLE);
        MyAdapter mAdapter = new MyAdapter(mList);
        mIdGridview.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_list_copy:
                // The VIP check comes first, so a non-member gets the prompt and nothing is read
                // from the database.
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(mContext, "此功能需要会员才可以支持哦！");
                    return;
                }
                List<OcrBean> listCopy = OcrBeanSqlUtil.getInstance().searchAll();
                StringBuilder _SBuilderCopy = new StringBuilder();
                // Each record's text is followed by a newline, so records a and b give a, newline,
                // b, newline. An empty table copies an empty string.
                for (OcrBean vo : listCopy) {
                    _SBuilderCopy.append(vo.getOcrValue());
                    _SBuilderCopy.append("\n");
                }
                setCopyText(mContext, _SBuilderCopy.toString());
                ToastUtil.success("已复制剪切板");

                break;
            case R.id.bt_list_txt:
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(mContext, "此功能需要会员才可以支持哦！");
                    return;
                }
                List<OcrBean> list = OcrBeanSqlUtil.getInstance().searchAll();
                StringBuilder _SBuilder = new StringBuilder();
                for (OcrBean vo : list) {
                    _SBuilder.append(vo.getOcrValue());
                    _SBuilder.append("\n");
                }
                String _SString = _SBuilder.toString();
                // The file name is the fixed prefix plus TimeUtils.createID(). Sharing only starts
                // when FileUtils.saveFile returns a non-empty path.
                String name = "文字识别列表" + TimeUtils.createID();
                String path = FileUtils.saveFile(name, _SString);
                if (!TextUtils.isEmpty(path)) {
                    shareFile(mContext, path);
                }

                break;
        }
    }


    private void shareFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.err("分享失败！");
            return;
        }
        Uri imageUri = Uri.fromFile(new File(path));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                    new File(path));
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The wildcard MIME type lets any app that accepts ACTION_SEND streams appear in the
        // chooser.
        shareIntent.setType("*/*");
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which
        // applies when the application object is passed in.
        if (context instanceof MyApp) {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));

    }

    /**
     * Any exception from the clipboard service is only printed, so callers' success toasts still
     * appear.
     */
    public void setCopyText(Context context, String string) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipdata = ClipData.newPlainText("Label", string);
            cm.setPrimaryClip(clipdata);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private class MyAdapter extends BaseAdapter {


        private List<OcrBean> mList;


        public MyAdapter(List<OcrBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call because convertView is ignored. The listeners
            // below capture this row's bean and position.
            View view = View.inflate(mContext, R.layout.item_tool_ocr, null);
            RoundedImageView mIdImg = view.findViewById(R.id.id_img);
            TextView tvName = view.findViewById(R.id.id_name);
            ImageView btCopy = view.findViewById(R.id.bt_copy);
            ImageView btEdit = view.findViewById(R.id.bt_edit);
            ImageView btDel = view.findViewById(R.id.bt_del);
            OcrBean ocrBean = mList.get(position);
            tvName.setText(ocrBean.getOcrValue());
            Glide.with(MyApp.getContext()).load(ocrBean.getImgPath()).into(mIdImg);

            btCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Per-row copy is not behind the VIP check that guards the list buttons.
                    setCopyText(mContext, ocrBean.getOcrValue());
                    ToastUtil.success("已复制剪切板");
                }
            });
            btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built on the application object but started through the
                    // fragment's startActivity, which goes through the host activity, so no
                    // new-task flag is needed. It passes the image path and showJiao set to true.
                    Intent _Intent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                    _Intent.putExtra("imgPath", ocrBean.getImgPath());
                    _Intent.putExtra("showJiao", true);
                    startActivity(_Intent);

                }
            });
            btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry by the captured position, then deletes the stored record
                    // by its image path. With rows still left, the grid is notified in place.
                    // Removing the last row calls showListView, which reads the empty table and
                    // shows the empty view.
                    mList.remove(position);
                    OcrBeanSqlUtil.getInstance().delByID(ocrBean.getImgPath());
                    if (mList.size() > 0) {
                        notifyDataSetChanged();
                    } else {
                        showListView();
                    }

                }
            });
            return view;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
