/*
 * Lists saved clipboard texts from PasteBeanSqlUtil in a grid with per-row copy, edit and delete,
 * plus two VIP-only list buttons that copy all texts or save them to a shared file.
 * PasteBeanSqlUtil posts a FreshBean tagged PastEnum.Past after each add or delete, and this
 * fragment subscribes to that tag, so its own edits and deletes reload the grid while it is
 * visible. It also reloads on every onResume. The EventBus registration lasts from onCreateView to
 * onDestroy.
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
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.Bean.FreshBean;
import com.brabevel.flyshear.Bean.SQL.PasteBean;
import com.brabevel.flyshear.Bean.SQL.PasteBeanSqlUtil;
import com.brabevel.flyshear.R;
import com.brabevel.flyshear.Util.EditDialogUtil;
import com.brabevel.flyshear.Util.FileUtils;
import com.brabevel.flyshear.Util.TimeUtils;
import com.brabevel.flyshear.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Past extends Fragment implements View.OnClickListener {

    private static final String TAG = "Fragment_Past";

    private Context mContext;
    private Intent mIntent;


    /**
     * mContext is set by this constructor and again in onCreateView, so a fragment that the
     * system re-creates with no arguments has it too. It is used for rows, dialogs, copying and
     * sharing.
     */
    public Fragment_Past(Context context) {
        this.mContext = context;
    }

    public Fragment_Past() {
    }


    private LinearLayout mIdEmpty;
    private GridView mIdGridview;

    private TextView mBtListTxt;
    private TextView mBtListCopy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past, null);
        // The current host activity overrides the constructor's context for rows, dialogs, copying
        // and sharing.
        mContext = getActivity();
        // onCreateView may run again on an instance that is still registered. EventBus throws on a
        // repeat registration, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridview = view.findViewById(R.id.id_gridview);


        mBtListTxt = view.findViewById(R.id.bt_list_txt);
        // Both list buttons go to this fragment's onClick, which switches on the view id.
        mBtListTxt.setOnClickListener(this);
        mBtListCopy = view.findViewById(R.id.bt_list_copy);
        mBtListCopy.setOnClickListener(this);


        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshBean freshBean) {
        // ThreadMode.MAIN delivers synchronously when an event is posted from the main thread. The
        // events posted by add and delByID from this fragment's click handlers therefore reload
        // the grid before those handlers return.
        if (freshBean.getPastEnum().equals(PastEnum.Past) && isVisible()) {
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
     * Re-reads all pastes, highest id first, and installs a new adapter. With zero rows, only the
     * empty view is visible.
     */
    private void showListView() {
        List<PasteBean> mList = PasteBeanSqlUtil.getInstance().searchAll();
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
                // Non-members get the VIP prompt and nothing else; the database is not read.
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(mContext, "此功能需要会员才可以支持哦！");
                    return;
                }
                List<PasteBean> listCopy = PasteBeanSqlUtil.getInstance().searchAll();
                StringBuilder _SBuilderCopy = new StringBuilder();
                // Texts are joined with a newline after each, so pastes x and y give x, newline,
                // y, newline.
                for (PasteBean vo : listCopy) {
                    _SBuilderCopy.append(vo.getPast());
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
                List<PasteBean> list = PasteBeanSqlUtil.getInstance().searchAll();
                StringBuilder _SBuilder = new StringBuilder();
                for (PasteBean vo : list) {
                    _SBuilder.append(vo.getPast());
                    _SBuilder.append("\n");
                }
                String _SString = _SBuilder.toString();
                // The name is the fixed prefix plus TimeUtils.createID(). The share sheet only
                // opens when saving returns a non-empty path.
                String name = "剪切板列表" + TimeUtils.createID();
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
        shareIntent.setType("*/*");
        // An application context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added in that case only.
        if (context instanceof MyApp) {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));

    }

    /**
     * Clipboard errors are printed and swallowed, so the caller's success toast shows either way.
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


        private List<PasteBean> mList;


        public MyAdapter(List<PasteBean> mList) {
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
            // convertView is ignored, so every call inflates a new row whose listeners capture
            // this bean and position.
            View view = View.inflate(mContext, R.layout.item_tool_paste, null);
            TextView tvName = view.findViewById(R.id.id_name);
            ImageView btCopy = view.findViewById(R.id.bt_copy);
            ImageView btEdit = view.findViewById(R.id.bt_edit);
            ImageView btDel = view.findViewById(R.id.bt_del);
            PasteBean pasteBean = mList.get(position);
            tvName.setText(pasteBean.getPast());

            btCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row copy is open to everyone; only the list buttons check VIP.
                    setCopyText(mContext, pasteBean.getPast());
                    ToastUtil.success("已复制剪切板");
                }
            });
            btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT, "编辑", "", "请输入内容",
                            pasteBean.getPast(), new EditDialogUtil.EditMethod() {
                                @Override
                                public void edit(final String value) {
                                    // The bean is changed in place and saved with add. Its
                                    // insertOrReplace overwrites the row with the same key instead
                                    // of inserting a copy, and add's event then rebuilds the grid
                                    // from the database.
                                    pasteBean.setPast(value);
                                    tvName.setText(pasteBean.getPast());
                                    PasteBeanSqlUtil.getInstance().add(pasteBean);
                                }
                            }, false);
                }
            });
            btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list entry goes first, by the captured position. Then delByID deletes
                    // the first stored row whose text equals this paste, and its event has already
                    // rebuilt the grid from the database by the time the size check runs. With one
                    // row left, removing it leaves size 0, and showListView shows the empty view.
                    mList.remove(position);
                    PasteBeanSqlUtil.getInstance().delByID(pasteBean.getPast());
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
