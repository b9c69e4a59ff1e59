/*
 * Runs the home screen of an OCR app. It binds the views, wires a side drawer of account and
 * settings items, and lists saved OCR history from a local database. onCreate runs initView,
 * initSetting and initFirstData in that order, then, in non-debug builds, exits the app when the
 * signature check fails. onResume picks between the mIsGDT layout and the login layout, refreshes
 * user data, and reloads the history list each time the screen comes back. The camera and photo
 * entry points share a gate: when neither mIsGDT nor VIP holds, a random draw sometimes shows an
 * ad first, and the OCR action then runs from the ad's finish callback.
 */
package com.syvolin.xylistocr.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.syvolin.xylistocr.AD.ADSDK;
import com.syvolin.xylistocr.AD.MyApp;
import com.syvolin.xylistocr.AD.OnBasicListener;
import com.syvolin.xylistocr.Bean.SQL.HistoryBean;
import com.syvolin.xylistocr.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xylistocr.OCR.LocalOCRSDK;
import com.syvolin.xylistocr.OCR.OCRTextActivity;
import com.syvolin.xylistocr.R;
import com.syvolin.xylistocr.Util.ActivityUtil;
import com.syvolin.xylistocr.Util.DataUtil;
import com.syvolin.xylistocr.Util.DebugUtli;
import com.syvolin.xylistocr.Util.LayoutDialogUtil;
import com.syvolin.xylistocr.Util.RandomUtil;
import com.syvolin.xylistocr.wxapi.AboutUsActivity;
import com.syvolin.xylistocr.wxapi.DelUserActivity;
import com.syvolin.xylistocr.wxapi.HttpUtilXYPro;
import com.syvolin.xylistocr.wxapi.LoginActivity;
import com.syvolin.xylistocr.wxapi.PayVIPActivity;
import com.syvolin.xylistocr.wxapi.PhoneUtil;
import com.syvolin.xylistocr.wxapi.YYPaySDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the camera, photo, share and list entry views registered in
 * initView, and also owns the history adapter as an inner class.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";

    private TitleBarView mIdTitleBar;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private ScrollView mIdScrollvewi;
    private LinearLayout mListCamera;
    private LinearLayout mListPhoto;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    //摄像头
    private LinearLayout mBtCamera;
    //相册
    private LinearLayout mBtPhoto;
    /**
     * Intent shared by the web-page handlers; each handler overwrites it with a new Intent before
     * starting WebViewActivity, so no extras carry over between clicks.
     */
    private Intent mIntent;
    private LinearLayout mIdEmpty;
    private ListView mIdListview;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there reads from this
        // content view and would return null otherwise.
        setContentView(R.layout.activity_mian_pro);
        initView();
        // initSetting attaches listeners to views found by initView, so it must run after it.
        initSetting();
        initFirstData();
        // Debug builds skip the signature comparison; in other builds a false result from
        // isRightSignString makes the app exit before the screen is used.
        if(!DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (!YYSDK.getInstance().isRightSignString("bde532ec159019420cd4194af459e86b")){
                MyApp.getInstance().exit();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // With mIsGDT set, the login area, logout and account deletion are hidden and no user
        // lookup is made. Otherwise those items are shown and getUserData redraws the account
        // header from stored or fetched state.
        if(ADSDK.mIsGDT){
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        }else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
        // The history list is re-queried on every resume, so records saved by OCR screens opened
        // from here appear when the user comes back.
        showListView();
    }
    /**
     * Runs only while the stored first-run flag is true. Defaults are written on a background
     * thread (X 0, Y 300, alpha 80), and the flag is cleared last in the same runnable, so later
     * launches skip this block.
     */
    private void initFirstData(){
        if(DataUtil.getFisrtData(MainActivity.this)){
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DataUtil.setlocation(MyApp.getContext(),0,"X");
                    DataUtil.setlocation(MyApp.getContext(),300,"Y");
                    DataUtil.setAlpha(MyApp.getContext(),80);
                    DataUtil.setFisrtData(MyApp.getContext(),false);
                }
            });
        }
    }
    private void initView(){
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdGdtLayout = findViewById(R.id.id_gdt_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
        mBtCamera = findViewById(R.id.bt_camera);
        mBtPhoto = findViewById(R.id.bt_photo);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
        mBtCamera.setOnClickListener(this);
        mBtPhoto.setOnClickListener(this);
        // Title bar: the back button opens the left drawer instead of leaving, the title does
        // nothing, and the menu button shows a two-entry popup anchored to the clicked view.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                mIdDrawlayout.openDrawer(Gravity.LEFT);
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                String[] data = {"清空历史", "退出系统"};
                YYSDK.getInstance().showPopup(MainActivity.this, data, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String tip) {
                        // Position 0 clears history only after the user confirms, then calls
                        // showListView so the empty view replaces the list. Position 1 exits the
                        // app without a prompt.
                        if (position == 0){
                            LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要清空历史记录么？", true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isGo) {
                                    if(isGo){
                                        HistoryBeanSqlUtil.getInstance().delAll();
                                        showListView();
                                    }
                                }
                            });
                        }else  if (position == 1){
                            MyApp.getInstance().exit();
                        }
                    }
                });
            }
        });

        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

        mListCamera = findViewById(R.id.list_camera);
        mListPhoto = findViewById(R.id.list_photo);
        mListCamera.setOnClickListener(this);
        mListPhoto.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Only ids whose views were given this listener
        // in initView can reach a case.
        switch (v.getId()) {
            case R.id.bt_camera:
                // Gate: with mIsGDT or VIP, the camera opens at once. Otherwise getRandomNum(1, 8)
                // must equal 4 to show an ad first. The camera then starts from the ad callback
                // whatever isFinish is, so the ad delays the action but never blocks it.
                if(ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())){
                    LocalOCRSDK.getInstance().camera(MainActivity.this);
                }else {
                    if(RandomUtil.getRandomNum(1, 8) == 4){
                        ADSDK.getInstance().showAD(MainActivity.this,false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {
                                LocalOCRSDK.getInstance().camera(MainActivity.this);
                            }
                        });
                    }else {
                        LocalOCRSDK.getInstance().camera(MainActivity.this);
                    }
                }
                break;
            // Same gate as the camera case, with the same 1..8 range matched against 4, but it
            // opens the photo picker through LocalOCRSDK.
            case R.id.bt_photo:
                if(ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())){
                    LocalOCRSDK.getInstance().photo(MainActivity.this);
                }else {
                    if(RandomUtil.getRandomNum(1, 8) == 4){
                        ADSDK.getInstance().showAD(MainActivity.this,false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {
                                LocalOCRSDK.getInstance().photo(MainActivity.this);
                            }
                        });
                    }else {
                        LocalOCRSDK.getInstance().photo(MainActivity.this);
                    }
                }
                break;
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_update:
                openByMarket(MainActivity.this, getPackageName());
                break;
            case R.id.id_private:
                // Page title and URL go to WebViewActivity as extras. The URL is ADSDK.HOST plus a
                // fixed page path, so changing the host changes every legal page.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST+"/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url",ADSDK.HOST+"/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isGo) {
                        if(isGo){
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(MainActivity.this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                break;
            // The list-camera entry uses its own draw: getRandomNum(1, 6) must equal 3 for the ad
            // to show. Both branches end in listCamera, which still asks for the camera
            // permission.
            case R.id.list_camera:
                if(ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())){
                    listCamera();
                }else {
                    //概率判断
                    if(RandomUtil.getRandomNum(1, 6) == 3){
                        ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {
                                listCamera();
                            }
                        });
                    }else {
                        listCamera();
                    }
                }
                break;
            // Same gate as list_camera, with range 1..6 matched against 3, but it ends in
            // listPhoto and the storage-permission path.
            case R.id.list_photo:
                if(ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())){
                    listPhoto();
                }else {
                    //概率判断
                    if(RandomUtil.getRandomNum(1, 6) == 3){
                        ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {
                                listPhoto();
                            }
                        });
                    }else {
                        listPhoto();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the storage permission with a stated purpose. Only when it is allowed does it open
     * the picker, called with false and 10. A denial or a cancelled pick does nothing.
     */
    private void listPhoto() {
        YYPerUtils.sdMIThree(MainActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean allow, String permission) {
                if (allow) {
                    YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 10, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOri) {
                            // The static CameraUtil.mPathList gets a new list instead of being
                            // appended to, so it holds only this selection. Paths are added in the
                            // order the picker returned them, before the next screen is started.
                            CameraUtil.mPathList = new ArrayList<>();
                            for (int i = 0; i < photos.size(); i++) {
                                CameraUtil.mPathList.add(photos.get(i).path);
                            }
                            ActivityUtil.skipActivity(MainActivity.this, OcrPhotoListActivity.class);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Asks for the camera permission with a stated purpose, and opens CameraListActivity only when
     * it is allowed. A denial leaves the user on this screen without a message.
     */
    private void listCamera() {
        YYPerUtils.cameraThree(MainActivity.this, "相机权限申请目的：\n用于拍照获取图片、提取图片文字、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean allow, String permission) {
                if (allow) {
                    ActivityUtil.skipActivity(MainActivity.this, CameraListActivity.class);
                }
            }
        });
    }

    /**
     * 使用 androidMarket 打开该包名的应用市场详情页
     *
     * @param context
     * @param packageName
     */
    public void openByMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // FLAG_ACTIVITY_NEW_TASK lets the call work with a non-Activity context. If no
            // installed app handles the market scheme, startActivity throws and the catch below
            // only prints the stack trace.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 判断网络是否已连接
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context and when there is no active network. Otherwise the
        // result is whatever isAvailable reports for the active network.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
    /**
     * Builds a feedback email whose body lists brand, model, Android version and the device ID,
     * each after a label taken from string resources or a fixed label.
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto data URI limits the chooser to mail apps. If none is
            // installed, startActivity throws and the catch shows a warning toast instead.
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.pbb)).append(PhoneUtil.getBrand() + "\n")
                    .append(getString(R.string.pdn)).append(PhoneUtil.getModel() + "\n")
                    .append("【手机版本】: Android").append(PhoneUtil.getSystemVersion() + "\n")
                    .append("【用户信息】:").append(PhoneUtil.getIMEI(MyApp.getContext()) + "\n")
                    .append(getString(R.string.qsn));
            mailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
            // The subject is a string resource followed by the app version name, so each report
            // carries the version it came from.
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersionName());
            mailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            startActivity(mailIntent);
        } catch (Exception e) {
            ToastUtil.warning("当前手机不支持发送邮件！");
            e.printStackTrace();
        }
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip labelled "Label". Any failure,
     * such as a missing clipboard service, is caught and only printed.
     */
    public void setCopyText(Context ctx, String str) {
        try {
            ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", str);
            // 将ClipData内容放到系统剪贴板里。
            cmb.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSetting(){
        // VIP entry: the pay screen opens only when checkLogin returns false. The true branch does
        // nothing here, so any prompt for that case comes from checkLogin itself.
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查是否登录
                if(YYPaySDK.getInstance().checkLogin(MainActivity.this)){
                    //未登录
                }else {
                    ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
                }
            }
        });
        // Login entry: both branches are empty, so the only effect of a tap is the checkLogin
        // call.
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查是否登录
                if(YYPaySDK.getInstance().checkLogin(MainActivity.this)){
                    //未登录
                }else {
                    //已登录
                }
            }
        });
        // Shows the installed version beside the update entry, so the user can compare it with the
        // market page opened on tap.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());
        //退出应用
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });
        //复制ID
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same device ID that freshView shows in mIdUserId, then confirms with
                // a success toast.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });
        //注销用户
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        //关于我们
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        //退出登陆
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Logout is guarded by a confirmation dialog. After loginOut, freshView re-reads
                // the session and redraws the header in the state that matches.
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isGo) {
                        if(isGo){
                            YYPaySDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }
            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        //服务条款协议
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        //隐私政策
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        //检查更新
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                openByMarket(MainActivity.this, getPackageName());
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        //意见反馈
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                sendMail();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        //点击分享
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

    }

    /**
     * Without a network, or with an empty stored session ID, only freshView runs from locally
     * stored values. A network call is made only when both a connection and a session exist.
     */
    private void getUserData() {
        if (!isNetworkConnected(MyApp.getContext())) {
            freshView();
        } else {
            if (TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                freshView();
            } else {
                findUserBean();
            }
        }
    }

    /**
     * Draws once at once from cached state, then again when the lookup reports back, success or
     * not, so the header shows values straight away and updates after the request.
     */
    void findUserBean() {
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffLine) {
                // An offline result means the stored login is no longer accepted. The header is
                // redrawn and the user must choose between logging in again and exiting the app.
                if (isOffLine) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isGo) {
                            if (isGo) {
                                // The intent is started from the application context, so
                                // FLAG_ACTIVITY_NEW_TASK is required for startActivity to work
                                // outside an Activity.
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Rebuilds the account header, the VIP state and the logout and delete items from the stored
     * session. A non-empty session ID selects the logged-in layout; an empty one selects the
     * logged-out prompt.
     */
    private void freshView() {
        try {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                //登录布局
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                // With getLoginByWx true, the name and avatar come from the stored getWxNickName
                // and getWxImg values. Otherwise the name is brand and model joined by a carriage
                // return, and the app icon is loaded as the avatar.
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    //微信登录
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(MainActivity.this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(MainActivity.this).load(R.drawable.icon).into(mImgUserLogo);
                }

                if (YYPaySDK.getVip(MyApp.getContext())) {
                    // The visibility set first is overridden at once: mIsGDT hides the expiry
                    // line, and anything else shows it.
                    mIdOfftime.setVisibility(View.VISIBLE);

                    if(ADSDK.mIsGDT){
                        mIdOfftime.setVisibility(View.GONE);
                    }else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // An expiry value starting with "21" is shown as a permanent membership. Any
                    // other value is shown as stored after the label.
                    if(offTime.startsWith("21")){
                        mIdOfftime.setText("到期时间：" +"永久会员");
                    }else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    // Non-VIP users see the ordinary-user label, the VIP badge is hidden, and the
                    // VIP purchase layout is shown so the pay screen can be reached.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged out: the ID row, VIP badge, VIP layout, logout and account deletion are
                // all hidden, and the header shows a login prompt with the login background image.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(MainActivity.this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Shares a store details link for this package as plain text through a system chooser, so the
     * user picks the target app.
     */
    private void ShareApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Reads every history record each time. An empty result shows the empty view and hides the
     * list; otherwise a new TextAdapter is set over the fresh list.
     */
    private void showListView(){
        List<HistoryBean> mList = HistoryBeanSqlUtil.getInstance().searchAll();
        if(mList.size() == 0){
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
        }else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(new TextAdapter(mList));
        }
    }
    /**
     * Adapter over the list passed in by showListView. Row deletes remove items from this same
     * list, so its size always matches what is drawn.
     */
    private class TextAdapter extends BaseAdapter{
        private List<HistoryBean> mList;
        public TextAdapter(List<HistoryBean> mList){
            this.mList = mList;
        }
        @Override
        public int getCount() {
            return mList.size();
        }
        @Override
        public Object getItem(int i) {
            return null;
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is not reused. Each row
            // shows the image loaded from the stored path and the OCR result text.
            View layout = View.inflate(MyApp.getContext(), R.layout.item_tool_history, null);
            RoundedImageView img_icon = layout.findViewById(R.id.id_img);
            TextView id_name = layout.findViewById(R.id.id_name);
            ImageView bt_copy = layout.findViewById(R.id.bt_copy);
            ImageView bt_del = layout.findViewById(R.id.bt_del);
            final HistoryBean historyBean = mList.get(position);
            Glide.with(MainActivity.this).load(historyBean.getImgPath()).into(img_icon);
            id_name.setText(historyBean.getResult());
            //复制
            bt_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCopyText(MyApp.getContext(), historyBean.getResult());
                    ToastUtil.success("已复制剪切板");
                    //概率判断
                    if(!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())){
                        if(RandomUtil.getRandomNum(1, 7) == 2){
                            ADSDK.getInstance().showAD(MyApp.getContext(),false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {

                                }
                            });
                        }
                    }
                }
            });
            //内容
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere else in the row opens the full result screen with this
                    // record.
                    OCRTextActivity.show(MainActivity.this, historyBean);
                }
            });

            //删除
            bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要删除该记录么？", true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isGo) {
                            if(isGo){
                                // The database record is deleted by its image path, then the item
                                // at the captured position is removed from the list. While items
                                // remain, the adapter only redraws; when the last one goes,
                                // showListView re-queries the database and switches to the empty
                                // view.
                                HistoryBeanSqlUtil.getInstance().delByID(historyBean.getImgPath());
                                mList.remove(position);
                                if(mList.size() > 0){
                                    notifyDataSetChanged();
                                }else {
                                    showListView();
                                }
                            }
                        }
                    });
                }
            });
            return layout;
        }
    }
}
