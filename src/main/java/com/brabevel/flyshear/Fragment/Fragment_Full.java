/*
 * Shows the stored FullBean images in a grid and lets the user remove them. The grid is rebuilt
 * from FullBeanSqlUtil on every onResume, and on each FreshBean tagged PastEnum.Full that arrives
 * while the fragment is visible. The EventBus registration is made in onCreateView and dropped in
 * onDestroy. Tapping a cell opens the image dialog from LayoutDialogUtil, and a successful result
 * removes that image from the adapter's list and from the database by its path.
 */
package com.brabevel.flyshear.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.AD.OnBasicListener;
import com.brabevel.flyshear.Bean.FreshBean;
import com.brabevel.flyshear.Bean.SQL.FullBean;
import com.brabevel.flyshear.Bean.SQL.FullBeanSqlUtil;
import com.brabevel.flyshear.R;
import com.brabevel.flyshear.Util.LayoutDialogUtil;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Full extends Fragment {

    private static final String TAG = "Fragment_Past";

    private Context mContext;
    private Intent mIntent;


    /**
     * mContext is set by this constructor and again in onCreateView, so a fragment that the
     * system re-creates with no arguments has it too. The adapter inflates its rows with it.
     */
    public Fragment_Full(Context context) {
        this.mContext = context;
    }

    public Fragment_Full() {
    }


    private LinearLayout mIdEmpty;
    private GridView mIdGridview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full, null);
        // The host activity replaces any context passed to the constructor, so rows are inflated
        // with the current activity.
        mContext = getActivity();
        // onCreateView can run again on the same instance while it is still registered. EventBus
        // rejects a second registration with an exception, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridview = view.findViewById(R.id.id_gridview);


        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshBean freshBean) {
        // Events for other tabs are ignored, and a hidden fragment skips the reload; it catches up
        // in onResume.
        if (freshBean.getPastEnum().equals(PastEnum.Full) && isVisible()) {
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
     * Each call re-queries the whole table and installs a new adapter. With zero rows, the empty
     * view is shown and the grid is hidden instead.
     */
    private void showListView() {
        List<FullBean> mList = FullBeanSqlUtil.getInstance().searchAll();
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


    private class MyAdapter extends BaseAdapter {


        private List<FullBean> mList;


        public MyAdapter(List<FullBean> mList) {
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
            // convertView is not reused, so each call inflates a fresh row.
            View view = View.inflate(mContext, R.layout.item_tool_full, null);
            RoundedImageView mIdImg = view.findViewById(R.id.id_img);
            FullBean fullBean = mList.get(position);
            // Glide is tied to the application context, so the load is not cancelled with this
            // fragment's lifecycle.
            Glide.with(MyApp.getContext()).load(fullBean.getImgPath()).into(mIdImg);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutDialogUtil.buttomImgDialog(MyApp.getContext(), fullBean.getImgPath(), new OnBasicListener() {
                        @Override
                        public void result(boolean success, String reason) {
                            if (success) {
                                // position is the one captured when this row was built. With three
                                // images, removing one leaves two and the grid is only notified.
                                // Removing the last one calls showListView, which reads the now
                                // empty table and shows the empty view.
                                mList.remove(position);
                                FullBeanSqlUtil.getInstance().delByID(fullBean.getImgPath());
                                if (mList.size() > 0) {
                                    notifyDataSetChanged();
                                } else {
                                    showListView();
                                }
                            }
                        }
                    });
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
