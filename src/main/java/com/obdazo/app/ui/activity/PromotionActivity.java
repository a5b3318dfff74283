/*
 * Shows the logged-in user's invite screen: avatar, account name, user code, and a QR code that
 * encodes a download link carrying that code. initView fills the profile views from the stored
 * user. initData builds the link and renders it as a bitmap. onViewClicked copies the code or the
 * link, or saves a snapshot of the invite card as an image. Saving splits work between the main
 * thread and a worker thread, with handler carrying the completion back, and onDestroy drops any
 * completion still queued.
 */
package com.obdazo.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.model.UserCode;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.CommonUtil;
import com.obdazo.app.utils.SystemUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;

import me.devilsen.czxing.code.BarcodeWriter;
import me.devilsen.czxing.util.BarCodeUtil;

public class PromotionActivity extends BaseTitleActivity {
    @BindView(R.id.ivQrCode)
    public ImageView ivQrCode;
    @BindView(R.id.iv_tx)
    public CircleImageView ivTx;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rl_yqhy)
    public RelativeLayout rlYqhy;
    @BindView(R.id.tv_yqm)
    public TextView tvYqm;
    /**
     * Download link encoded in the QR code. initData sets it only when a usercode exists, and the
     * copy-link button reads it again.
     */
    public String url;
    /**
     * Fetched again in initData rather than reused from initView. The copy-code button reads
     * getUsercode from it.
     */
    public UserEntity userInfo;

    /**
     * Built with no looper argument while the activity is constructed, so it handles messages on
     * the main thread and may touch the dialog and show a toast. Any message closes the loading
     * dialog from the save path. Returning false lets Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            dismissLoadingDialog();
            showToast("保存成功");
            return false;
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("推广");
        setRightText(getStr(R.string.text_tuiguang_history), 14.0F, ColorUtils.getColor(R.color.white));
        // Each profile view is filled only when a stored user exists. With none, the views keep
        // their layout defaults.
        UserEntity info = UserInfoUtils.getUserInfo();
        if (info != null) {
        Glide.with(mContext).load(info.getHead_img()).into(ivTx);
        tvName.setText(info.getAccount());
        tvYqm.setText(info.getUsercode());
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Without a login, the tap does nothing beyond the base class handling.
        if (UserInfoUtils.isLogin()) {
            startActivity(new Intent(mContext, TuiGuangHistoryActivity.class));
        }
    }

    @Override
    public void initData() {
        userInfo = UserInfoUtils.getUserInfo();
        // The copy-link button copies this same string, so the copied link and the QR code always
        // match.
        // Without a usercode there is nothing to encode, so the screen toasts and closes.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUsercode())) {
            url = "http://admin.promo.example:90/dist/download.html?usercode=" + userInfo.getUsercode();
            BarcodeWriter barcodeWriter = new BarcodeWriter();
            // The side length is 200 dp converted to pixels for this screen, so the QR keeps the
            // same physical size across display densities.
            Bitmap bitmap = barcodeWriter.write(url, BarCodeUtil.dp2px(mContext, 200f));
            ivQrCode.setImageBitmap(bitmap);
        } else {
            showToast("请登录");
            finish();
        }
    }

    /**
     * Asks the server for QR content with the given authorization. On success it replaces the QR
     * image with a bitmap of the returned string; an empty string leaves the current image in
     * place.
     */
    private void getCode(final String authorization) {
        RequestUtils.getQrCode(authorization, new AppOkCallback<UserCode>() {
            @Override
            public void onSuccessful(UserCode userCode) {
                if (!TextUtils.isEmpty(userCode.getQrcode())) {
                    BarcodeWriter barcodeWriter = new BarcodeWriter();
                    Bitmap bitmap = barcodeWriter.write(userCode.getQrcode(), BarCodeUtil.dp2px(mContext, 200f));
                    ivQrCode.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onError(final RequestException exception) {
                // Failures are logged and shown as a toast, and the QR image is left unchanged.
                exception.printStackTrace();
                showToast(exception.errorMessage);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the click bindings through PromotionActivity_ViewBinding.
        // Until this call those fields are null.
        ButterKnife.bind(this);
    }

    /**
     * One method serves three buttons, told apart by view id.
     */
    @OnClick({R.id.tv_copy, R.id.tv_copy_url, R.id.tv_save_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Reads the usercode of the user loaded in initData. initData already finished the
                // screen when that user had none.
                SystemUtil.getInstance().copy(userInfo.getUsercode());
                showToast("已复制");
                break;
            case R.id.tv_copy_url:
                SystemUtil.getInstance().copy(url);
                showToast("已复制");
                break;
            case R.id.tv_save_img:
                // The dialog shown here stays up until handler receives the delayed message. It
                // therefore covers the snapshot, the file write and one extra second.
                showLoadingDialog();
                final Bitmap bitmap = CommonUtil.loadBitmapFromView(rlYqhy);//View转换Bitmap
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The snapshot is taken on the main thread and the file write runs on the
                        // worker thread. Only the finished message goes back to the main thread.
                        CommonUtil.saveBitmap2File(bitmap, "推广码.jpg");//保存Bitmap
                        // With the 1000 ms delay, the toast appears about one second after the
                        // write returns, however long the write took.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }).start();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so a completion already queued does not touch the destroyed
        // screen. removeCallbacksAndMessages(null) clears every message and runnable on this
        // handler, not only what 0.
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
    }
}
