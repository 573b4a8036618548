/*
 * Acts as the app-wide object. onCreate stores the singleton and the application context in static
 * fields and subscribes to EventBus, and init reads that context, so it must run after onCreate.
 * showFloatView builds a floating ball, tagged "locationMove", that opens a menu. Each menu choice
 * goes through cutFullMethod, which hides the float and then opens the clipboard screen, captures
 * the whole screen or a rectangle, or runs OCR on a rectangle capture. Captures are saved as files
 * and table rows, and the float is rebuilt and shown when a capture finishes.
 */
package com.brabevel.flyshear.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.brabevel.flyshear.AS.ActionNormalSDK;
import com.brabevel.flyshear.AS.GetPastBean;
import com.brabevel.flyshear.Activity.GetCopyActivity;
import com.brabevel.flyshear.Activity.MainActivity;
import com.brabevel.flyshear.Bean.SQL.FullBean;
import com.brabevel.flyshear.Bean.SQL.FullBeanSqlUtil;
import com.brabevel.flyshear.Bean.SQL.OcrBean;
import com.brabevel.flyshear.Bean.SQL.OcrBeanSqlUtil;
import com.brabevel.flyshear.Bean.SQL.PasteBean;
import com.brabevel.flyshear.Bean.SQL.PasteBeanSqlUtil;
import com.brabevel.flyshear.Fragment.PastEnum;
import com.brabevel.flyshear.OCR.OCRResultActivity;
import com.brabevel.flyshear.OCR.OCRSDK;
import com.brabevel.flyshear.R;
import com.brabevel.flyshear.Util.DataUtil;
import com.brabevel.flyshear.Util.ImgUtil;
import com.brabevel.flyshear.Util.LayoutDialogUtil;
import com.brabevel.flyshear.Util.LogUtil;
import com.brabevel.flyshear.Util.TimeUtils;
import com.brabevel.flyshear.wxapi.PhoneUtil;
import com.brabevel.flyshear.wxapi.YYPaySDK;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yypermissionlibrary.SDK.YYTip;
import com.brabevel.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.brabevel.yyscreencutlibrary.ShowMainActivity;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {

    /**
     * Activities registered through addActivity; exit finishes each of them.
     */
    private List<Activity> activityList = new LinkedList<>();
    /**
     * Set in onCreate and returned by getContext; it is null before that, so static callers must
     * run after the application is created.
     */
    private static Context mContext;

    /**
     * Set in onCreate; static helpers such as showFloat reach the float view through it.
     */
    private static MyApp instance;

    /**
     * Screen size in pixels, filled by setWidthAndHeight during init; both stay 0 until init runs.
     */
    public static int mWidth;
    public static int mHeight;

    private static final String TAG = "MyApp";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Registering here lets the two onMessageEvent handlers receive ShowMainActivity and
        // GetPastBean events for the life of the process.
        EventBus.getDefault().register(this);
    }

    /**
     * Guards the one-time YYSDK and YYPerUtils setup so repeated init calls skip it; the rest of
     * init runs again on every call.
     */
    private boolean mHasSet;

    public void init() {

        if (!mHasSet) {
            mHasSet = true;
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(MyApp.getContext());
        }
        //处理安卓7.0以上文件异常问题
        reslovePorvideFile();
        //获取屏幕信息
        setWidthAndHeight();
        //初始化ORC
        OCRSDK.getInstance().init();
        // Each table helper is bound to the application context here; the add and searchAll calls
        // later in this class depend on that.
        PasteBeanSqlUtil.getInstance().initDbHelp(getContext());
        OcrBeanSqlUtil.getInstance().initDbHelp(getContext());
        FullBeanSqlUtil.getInstance().initDbHelp(getContext());
        //初始化支付SDK
        YYPaySDK.getInstance().init(getContext());
        //初始化http请求
        YYHttpSDK.getInstance().init(mContext, ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));

    }

    /**
     * Kept apart from init; any exception from ADSDK setup is printed and swallowed so the caller
     * carries on.
     */
    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }


    public static Context getContext() {
        return mContext;
    }

    /**
     * Reads the default display's size into the static fields once per init call; later rotation
     * does not update them.
     */
    private void setWidthAndHeight() {
        //1.手机UI设置，分辨率的适配
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }


    public static MyApp getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes every registered activity and then ends the process with status 0; an exception
     * while finishing skips System.exit.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the float from scratch: any float with the same tag is destroyed first, and the
     * finally block builds the new one even if destroy throws.
     */
    public void showFloatView() {
        try {
            YYFloatViewSDK.getInstance().destroy("locationMove");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //获取记录的位置信息
            int getlocationX = DataUtil.getlocation(getContext(), "X");
            int getlocationY = DataUtil.getlocation(getContext(), "Y");

            //获取透明度
            int alpha = DataUtil.getAlpha(getContext());

            LogUtil.d(TAG, "透明度：" + alpha);

            View view = View.inflate(getContext(), R.layout.view_float_main, null);
            // Locale.US keeps the decimal separator a dot so parseFloat accepts the text; for
            // example, a stored alpha of 75 gives 0.75, which becomes the view's opacity.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//格式化小数
            view.setAlpha(Float.parseFloat(df.format(((float) alpha / 100))));
            LinearLayout btMainLayout = view.findViewById(R.id.bt_main_layout);
            LinearLayout btPast = view.findViewById(R.id.bt_past);
            LinearLayout btFull = view.findViewById(R.id.bt_full);
            LinearLayout btRect = view.findViewById(R.id.bt_rect);
            LinearLayout btOcr = view.findViewById(R.id.bt_ocr);
            ImageView btFloat = view.findViewById(R.id.bt_float);
            ImageView btCancel = view.findViewById(R.id.vbt_close);
            // The stored size (ten times the settings bar's progress) is the ball's side in dp.
            int size = (int) (DataUtil.getSize(getContext()) * getResources().getDisplayMetrics().density);
            // Both sides get the same value, so the ball stays square.
            btFloat.getLayoutParams().width = size;
            btFloat.getLayoutParams().height = size;
            // Close collapses the menu back to the single ball; the float's own click listener
            // below does the reverse.
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btFloat.setVisibility(View.VISIBLE);
                    btMainLayout.setVisibility(View.GONE);
                    btCancel.setVisibility(View.GONE);
                }
            });
            btRect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cutFullMethod(PastEnum.Rect);
                }
            });
            btFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cutFullMethod(PastEnum.Full);
                }
            });
            btOcr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cutFullMethod(PastEnum.Ocr);
                }
            });
            btPast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cutFullMethod(PastEnum.Past);
                }
            });

            // Defaults to Move; stored values 0, 1 and 2 map to Move, Stop and Slid, and any other
            // value keeps Move.
            YYFloatView.FloatType type = YYFloatView.FloatType.Move;
            int ballType = DataUtil.getBallType(getContext());
            switch (ballType) {
                case 0:
                    type = YYFloatView.FloatType.Move;
                    break;
                case 1:
                    type = YYFloatView.FloatType.Stop;
                    break;
                case 2:
                    type = YYFloatView.FloatType.Slid;
                    break;
                default:
                    break;
            }

            // When DataUtil.getFisrtData returns true, the type is forced to Stop, overriding the
            // stored choice.
            if (DataUtil.getFisrtData(getContext())) {
                type = YYFloatView.FloatType.Stop;
            }

            // The tag must match the one that destroy, show and hide use, or those calls would not
            // reach this float.
            YYFloatViewSDK.getInstance().getBulider(getContext())
                    .setTag("locationMove")
                    .setStartX(getlocationX)
                    .setStartY(getlocationY)
                    .setFloatType(type)
                    .setView(view)
                    .setShowDuration(-1)
                    .setOnMoveListener(new YYFloatView.OnMoveListener() {
                        @Override
                        public void onMove(int locationX, int locationY) {
                            DataUtil.setlocation(MyApp.getContext(), locationX, "X");
                            DataUtil.setlocation(MyApp.getContext(), locationY, "Y");
                        }
                    })
                    .setOnViewClickListener(new YYFloatView.OnViewClickListener() {
                        @Override
                        public void onClick(String tag, View view) {
                            // Clicking the ball hides it and shows the menu with its close button.
                            btFloat.setVisibility(View.GONE);
                            btMainLayout.setVisibility(View.VISIBLE);
                            btCancel.setVisibility(View.VISIBLE);
                        }
                    })
                    .build()
            ;
        }
    }


    /**
     * Hides the float first so it does not appear in the capture. Full and Rect show it again from
     * their capture callbacks and Ocr from ocrText, while Past only opens the clipboard screen and
     * leaves it hidden.
     */
    public void cutFullMethod(PastEnum type) {
        showFloat(false);
        switch (type) {
            case Past:
                getPastText(true);
                break;
            case Full:
                YYScreenCutSDK.getInstance().cutFull(getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuccess, Bitmap bitmap) {
                        // The float comes back whether or not the capture succeeded; only a
                        // successful capture saves the bitmap.
                        if (isSuccess) {
                            saveBtimap(true, bitmap);
                        }
                        showFloat(true);
                    }
                });
                break;
            case Rect:
                YYScreenCutSDK.getInstance().cutRect(getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuccess, Bitmap bitmap) {
                        if (isSuccess) {
                            saveBtimap(false, bitmap);
                        }
                        showFloat(true);
                    }
                });

                break;
            case Ocr:
                ocrText(new OnOcrListener() {
                    @Override
                    public void result(boolean isSuccess, String imgPath, String content) {
                        if (isSuccess) {
                            // The new row's order value is the current row count, so the first OCR
                            // record gets 0 and each later one the next number; the same text is
                            // also stored as a paste record.
                            OcrBeanSqlUtil.getInstance().add(new OcrBean(null, imgPath, content, OcrBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime(), false));
                            PasteBeanSqlUtil.getInstance().add(new PasteBean(null, content, PasteBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime(), false));
                            YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK,
                            // and CLEAR_TOP brings an existing result screen back to the top
                            // instead of stacking another one.
                            Intent intent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                            intent.putExtra("imgPath", imgPath);
                            intent.putExtra("showJiao", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MyApp.getContext().startActivity(intent);
                        } else {
                            ToastUtil.err("识别失败！");
                        }
                    }
                });
                break;
        }
    }

    /**
     * showMenu is true when the float's paste button calls this and false when the GetPastBean
     * handler does; NEW_TASK is needed because the application context starts it.
     */
    private void getPastText(boolean showMenu) {
        Intent intent = new Intent(MyApp.getContext(), GetCopyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showMenu", showMenu);
        MyApp.getContext().startActivity(intent);
    }

    /**
     * Showing calls showFloatView, which destroys and rebuilds the float before show; hiding only
     * hides the existing one.
     */
    private static void showFloat(boolean isShow) {
        if (isShow) {
            MyApp.getInstance().showFloatView();
            YYFloatViewSDK.getInstance().show("locationMove");
        } else {
            YYFloatViewSDK.getInstance().hide("locationMove");
        }
    }

    /**
     * isAutoCut is true for full-screen captures and false for rectangle ones and is stored as the
     * record's last flag. Any exception is printed and swallowed, so the steps after the failing
     * one are skipped for that capture.
     */
    private void saveBtimap(boolean isAutoCut, Bitmap bitmap) {

        try {
            String imgPath = ImgUtil.saveBitmpToAPPFile(bitmap, TimeUtils.createID());

            if (isAutoCut) {
                FullBeanSqlUtil.getInstance().add(new FullBean(null, imgPath, FullBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime(), false, true));
            } else {
                FullBeanSqlUtil.getInstance().add(new FullBean(null, imgPath, FullBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime(), false, false));
            }

            // Only when the auto-notice setting is on is the saved image passed to
            // ImgUtil.noticSystem.
            if (DataUtil.getAutoNoticImg(getContext())) {
                ImgUtil.noticSystem(imgPath);
            }

            LayoutDialogUtil.buttomImgDialog(getContext(), imgPath, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows the float again as soon as the capture returns, before OCR starts. The listener gets
     * false with an empty path and text if the capture fails or saving throws; on success it is
     * called only from the OCR callback.
     */
    private void ocrText(OnOcrListener listener) {
        YYScreenCutSDK.getInstance().cutRect(getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSuccess, Bitmap bitmap) {
                showFloat(true);
                if (isSuccess) {
                    try {
                        // Named by TimeUtils.createID in the app's private files directory; if the
                        // file is missing, its parent directories are created and an empty file is
                        // made.
                        File toFileName = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                        if (!toFileName.exists()) {
                            new File(toFileName.getParent()).mkdirs();
                            toFileName.createNewFile();
                        }
                        String imgPath = ImgUtil.saveBitmpToFile(bitmap, toFileName);
                        OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                            @Override
                            public void result(String content) {
                                if (listener != null) {
                                    listener.result(true, imgPath, content);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.result(false, "", "");
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.result(false, "", "");
                    }
                }
            }
        });
    }

    /**
     * If the user confirms the tip, this opens the accessibility settings through ActionNormalSDK;
     * otherwise nothing happens.
     */
    public void openAsDialog(Context context) {
        YYTip.getInstance().showMsgTip(context, "安卓10系统之后，无法后台获取剪切板内容，需开启无障碍权限后才可以正常获取！", "我已了解", true, new YYPerUtils.OnClickResult() {
            @Override
            public void result(boolean isCommond) {
                if (isCommond) {
                    ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
                }
            }
        });
    }

    /**
     * Runs on the main thread; NEW_TASK is needed because the start comes from the application
     * context, and failures are only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowMainActivity event) {
        try {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the clipboard screen with showMenu false when a GetPastBean event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetPastBean bean) {
        LogUtil.d(TAG, "剪切板内容：开始获取……………………………………");
        getPastText(false);
    }


    /**
     * Callback for ocrText: success with the saved image path and recognized text, or failure with
     * both strings empty.
     */
    public interface OnOcrListener {
        void result(boolean isSuccess, String imgPath, String content);
    }

}
