/*
 * Shows stored images in a grid and lets the user delete them. The list is read from
 * FullBeanSqlUtil.searchAll() on every resume, and again whenever a FreshBean event for
 * PastEnum.Rect arrives while the fragment is visible. An empty result swaps the grid for the
 * empty view. Each cell loads its image path with Glide, and tapping a cell opens a dialog. A
 * positive answer removes the entry from the adapter's list and from the database, keyed by image
 * path. The EventBus subscription lasts from the first onCreateView to onDestroy.
 */
package com.brabevel.flyshear.Fragment;

import android.content.Context;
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

public class Fragment_Rect extends Fragment {


    private Context mContext;
    private static final String TAG = "Fragment_Past";
    private GridView mIdGridview;
    /**
     * Shown in place of the grid when the query returns no rows.
     */
    private LinearLayout mIdEmpty;

    /**
     * The adapter inflates grid cells with mContext. This constructor supplies it, and onCreateView
     * sets it again for a fragment that the system re-creates with no arguments.
     */
    public Fragment_Rect(Context mContext) {
        this.mContext = mContext;
    }
    public Fragment_Rect() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_rect,null);
        mContext = getActivity();
        // onCreateView can run more than once on one instance, but unregistering happens only in
        // onDestroy, so this check keeps EventBus from rejecting a second registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridview = view.findViewById(R.id.id_gridview);

        return view;
    }

    /**
     * Delivered on the main thread because showListView changes view visibility and sets the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshBean bean) {
        // isVisible() drops events while the fragment is hidden or has no view; onResume reloads
        // the list when it comes back.
        if(bean.getPastEnum().equals(PastEnum.Rect) && isVisible()) {
            showListView();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so that rows added or removed elsewhere are shown.
        showListView();
    }

    /**
     * Builds a new adapter from a fresh query on every call rather than updating the old one.
     */
    private void showListView() {
        final List<FullBean> list = FullBeanSqlUtil.getInstance().searchAll();
        if (list.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdGridview.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdGridview.setVisibility(View.VISIBLE);
            mIdGridview.setAdapter(new MyAdapter(list));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Removes from the list it was given when an item is deleted, so getCount follows each
     * removal.
     */
    private class MyAdapter extends BaseAdapter {
        private List<FullBean> mList;
        public MyAdapter(List<FullBean> mList) {
            this.mList=mList;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view= View.inflate(mContext, R.layout.item_tool_rect,null);
            RoundedImageView mIdImg = view.findViewById(R.id.id_img);
            final FullBean fullBean = mList.get(position);
            // Glide is given the application context, so each load is not tied to this fragment's
            // lifecycle.
            Glide.with(MyApp.getContext()).load(fullBean.getImgPath()).into(mIdImg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog reports the user's choice through OnBasicListener, and only a
                    // true result deletes anything.
                    LayoutDialogUtil.buttomImgDialog(MyApp.getContext(), fullBean.getImgPath(), new OnBasicListener() {
                        @Override
                        public void result(boolean result, String Message) {
                            if (result) {
                                // The list entry goes first, then the database row with the same
                                // image path. The position was captured when this cell was bound,
                                // and notifyDataSetChanged rebinds the cells so that later clicks
                                // carry current positions.
                                mList.remove(position);
                                FullBeanSqlUtil.getInstance().delByID(fullBean.getImgPath());
                                // After the last visible item is removed, showListView queries the
                                // database again and shows the empty view if no rows remain.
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
}
