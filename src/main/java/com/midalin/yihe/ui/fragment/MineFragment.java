/*
 * Renders the mine tab: it shows or hides the avatar and phone number by login state, and opens
 * login, online support, feedback or an update check on click. Views are looked up in
 * onCreateView, filled by initData and refreshed on every onResume, so a login made in another
 * screen appears on return. The version row sends the installed version code through LoginRequest.
 * The reply comes back to getResult, which configures the shared DownloadManager and starts the
 * APK download, and done() then launches the installer. The host must implement
 * OnFragmentInteractionListener or attaching fails.
 */
package com.midalin.yihe.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.midalin.yihe.App;
import com.midalin.yihe.MyConfig;
import com.midalin.yihe.R;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.beans.VersionBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.interfaces.OnFragmentInteractionListener;
import com.midalin.yihe.presenter.requests.LoginRequest;
import com.midalin.yihe.ui.activity.FeedBackActivity;
import com.midalin.yihe.ui.activity.LoginActivity;
import com.midalin.yihe.ui.activity.WebViewActivity;
import com.midalin.yihe.utils.ToastUtil;
import com.midalin.yihe.utils.VersionUtil;

import java.io.File;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link MineFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class MineFragment extends Fragment implements View.OnClickListener, BaseResultImpl, OnDownloadListener, OnButtonClickListener {
    /**
     * Bundle keys shared by newInstance() and onCreate(); both must use these same constants for
     * the arguments to be read back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private ImageView main_mine_head_iv;
    private TextView main_mine_login_tv;
    private TextView main_mine_tel_tv;
    private RelativeLayout customer_rl;
    private RelativeLayout feed_back_rl;
    private RelativeLayout version_rl;
    /**
     * Assigned only when a version reply passes every check in getResult; it stays null until
     * then.
     */
    private DownloadManager manager;

    /**
     * The framework recreates fragments through this no-argument constructor, so any input has to
     * travel in the arguments bundle.
     */
    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        // Arguments set here survive fragment recreation and are read back in onCreate().
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor, and the
        // two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine,container,false);
        // The order matters: initData and initListener dereference the views that initView
        // assigns.
        initView(view);
        initData();
        initListener();
        return view;
    }
    private TextView version_tv;
    private void initView(View view) {
        main_mine_head_iv = view.findViewById(R.id.main_mine_head_iv);
        main_mine_tel_tv = view.findViewById(R.id.main_mine_tel_tv);
        main_mine_login_tv = view.findViewById(R.id.main_mine_login_tv);
        customer_rl = view.findViewById(R.id.customer_rl);
        feed_back_rl = view.findViewById(R.id.feed_back_rl);
        version_rl = view.findViewById(R.id.version_rl);
        version_tv = view.findViewById(R.id.version_tv);

    }

    private void initData() {
        // Shows the installed version name, while the update check on the version row sends the
        // version code instead.
        version_tv.setText(VersionUtil.getVersionName(getContext()));
        setTitleState();
    }
    //判断当前登录状态，并更改标题
    private void setTitleState() {
        // Each branch changes visibility only when the view is in the opposite state, and it
        // resets the button's background, colour and text every time, so repeated calls give the
        // same result.
        if(App.isLogin()){//登录状态
            if(main_mine_head_iv.getVisibility()==View.GONE){
                main_mine_head_iv.setVisibility(View.VISIBLE);
            }
            if(main_mine_tel_tv.getVisibility()==View.GONE){
                main_mine_tel_tv.setVisibility(View.VISIBLE);
            }
            main_mine_login_tv.setBackgroundResource(R.drawable.main_mine_login_bg);
            main_mine_login_tv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            main_mine_login_tv.setText("退出登录");
            // The phone number comes from the app's stored login info and is shown only while
            // logged in.
            main_mine_tel_tv.setText(App.getLoginUserMobel());
        }else{//未登录状态
            if(main_mine_head_iv.getVisibility()==View.VISIBLE){
                main_mine_head_iv.setVisibility(View.GONE);
            }
            if(main_mine_tel_tv.getVisibility()==View.VISIBLE){
                main_mine_tel_tv.setVisibility(View.GONE);
            }
            main_mine_login_tv.setBackgroundResource(R.drawable.main_mine_unlogin);
            main_mine_login_tv.setTextColor(ContextCompat.getColor(getContext(),R.color.mine_unlogin_color));
            main_mine_login_tv.setText("登录/注册");
        }
    }

    private void initListener() {
        // All four rows share this fragment as their listener; onClick tells them apart by view
        // id.
        main_mine_login_tv.setOnClickListener(this);
        customer_rl.setOnClickListener(this);
        feed_back_rl.setOnClickListener(this);
        version_rl.setOnClickListener(this);
    }

    /**
     * Forwards a Uri to the host only while attached, because mListener is null outside onAttach
     * and onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail with a RuntimeException
        // naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.main_mine_login_tv://登录
                // When logged in, a tap logs out first; either way the login screen opens, so the
                // same button serves for log-in and log-out.
                if(App.isLogin()){//退出
                    App.clearLoginInfo();
                }
                startActivity(new Intent(getContext(),LoginActivity.class));
                break;
            case R.id.customer_rl://在线客服
                // The support page opens in WebViewActivity, with its title and the configured
                // address passed as the title and url extras.
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title","在线客服").putExtra("url",MyConfig.customer_rul));
                break;
            case R.id.feed_back_rl://用户反馈
                // Feedback needs a login; a guest is sent to the login screen instead.
                if(App.isLogin()){
                    startActivity(new Intent(getContext(), FeedBackActivity.class));
                }else{
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.version_rl://版本更新
                // The reply arrives asynchronously in getResult() under the LoginRequest.VERSION
                // tag. The current version code is sent as a string, e.g. code 12 is sent as "12".
                LoginRequest request=new LoginRequest(this);
                request.version(String.valueOf(VersionUtil.getVersionCode(getContext())));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the login state each time the fragment returns to the foreground, e.g. after
        // LoginActivity closes; otherwise setTitleState would run only once, at view creation.
        setTitleState();
    }

    @Override
    public void getResult(String requestTag, String errMessage, ResultBean bean) {
        // Replies for other request tags are ignored. A null bean or blank resp_code shows the
        // generic network error. Any code other than "000000", or a null result, shows the
        // server's resp_message.
        if(requestTag.equals(LoginRequest.VERSION)){
            if(bean!=null){
                if(!TextUtils.isEmpty(bean.getResp_code())){
                    if(bean.getResp_code().equals("000000")){
                        if(bean.getResult()!=null){
                            // The result is cast without a type check, so the VERSION request must
                            // deliver a VersionBean here.
                            VersionBean versionBean = (VersionBean) bean.getResult();
                            UpdateConfiguration configuration = new UpdateConfiguration()
                                    //输出错误日志
                                    .setEnableLog(true)
                                    //下载完成不自动跳转安装页面，由done()安装
                                    .setJumpInstallPage(false)
                                    //设置按钮的颜色
                                    .setDialogButtonColor(ContextCompat.getColor(getContext(),R.color.colorPrimary))
                                    //设置按住的诶按钮文字颜色
                                    .setDialogButtonTextColor(Color.WHITE)
                                    //断点续传
                                    .setBreakpointDownload(true)
                                    //设置是否显示通知栏进度
                                    .setShowNotification(true)
                                    //设置是否提示后台下载toast
                                    .setShowBgdToast(false)
                                    //设置是否强制更新
                                    .setForcedUpgrade(false)
                                    //设置对话框按钮的点击监听
                                    .setButtonClickListener(this)
                                    //设置下载过程的监听
                                    .setOnDownloadListener(this);
                            // DownloadManager is obtained as a shared instance and configured
                            // through chained setters, and download() is called last, after every
                            // setting is applied.
                            manager = DownloadManager.getInstance(getContext());
                            // The APK is saved under an AppUpdate folder in external storage with
                            // a fixed file name. The URL, version code and version name come from
                            // the VersionBean. The update dialog's button clicks and the download
                            // callbacks reach this fragment through the configuration built above.
                            manager.setApkName("weisaofu.apk")
                                    .setApkUrl(versionBean.getFilePath())
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setShowNewerToast(true)
                                    .setConfiguration(configuration)
                                    .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                                    .setApkVersionCode(versionBean.getId())
                                    .setApkVersionName(versionBean.getName())
                                    .setAuthorities(getContext().getPackageName())
                                    .download();
                        }else{
                            ToastUtil.showToast(getContext(),bean.getResp_message());
                        }
                    }else{
                        ToastUtil.showToast(getContext(),bean.getResp_message());
                    }
                }else{
                    ToastUtil.showToast(getContext(),getResources().getString(R.string.net_error_01));
                }
            }else{
                ToastUtil.showToast(getContext(),getResources().getString(R.string.net_error_01));
            }
        }
    }

    /**
     * Nothing is shown in the fragment when a download starts or progresses; progress appears only
     * through the notification enabled in the configuration.
     */
    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void done(File apk) {
        // The downloader calls this when the file is complete. Installation is started here
        // because the configuration turns off the library's own jump to the install page.
        install(apk);
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the package installer start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            //参数一：上下文, 参数二：Provider主机地址 和配置文件中保持一致,参数三：共享的文件,即apk包的file类
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // This authority must equal the one declared for the FileProvider in the manifest, or
            // getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(getContext(), "com.midalin.yihe.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        }else{
            // Releases before 7.0 accept a plain file Uri.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void onButtonClick(int id) {

    }

}
