/*
 * Shows the transfer-in address for one coin as text and as a QR code, and lets the user save the
 * code image or copy the address. The coin name and its minimum amount come from the launching
 * intent. The address is fetched again on every resume, and both views are filled from the reply.
 * Butter Knife binds the views in onCreate and wires the two click targets to onViewClicked.
 */
package com.obdazo.app.ui.activity.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.model.wallet.CheckTimeCoinBean;
import com.obdazo.app.model.wallet.CoinAddressBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.AppUtils;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import java.text.MessageFormat;

//充币
public class ChongBiActivity extends BaseActivity {

    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @BindView(R.id.tv_erc20)
    public TextView tvErc20;
    @BindView(R.id.iv_ewm)
    public ImageView ivEwm;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_smzr_coin)
    public TextView tv_smzr_coin;
    public TextView tvCentreText;

    public CheckTimeCoinBean checkTimeCoinBean;
    public String coinName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongbi;
    }

    @Override
    public void initView(Bundle mBundle) {
        getRootView().setFitsSystemWindows(false);
        Intent intent = getIntent();
        // The bean is used right away, so a launch without "data" throws at the getter call when
        // the label is built below.
        checkTimeCoinBean = (CheckTimeCoinBean) intent.getSerializableExtra("data");
        coinName = intent.getStringExtra("coin");

        // The coin name appears twice, once in the instruction and once after the minimum amount,
        // and the line break splits the label into two lines.
        tv_smzr_coin.setText(MessageFormat.format("扫二维码，转入{0}\n最少转入{1}{2}", coinName, checkTimeCoinBean.getCmc_coininmin(), coinName));

        AppUtils.initTitle(mContext, llHead, MessageFormat.format("{0}兑入", coinName));//title设置
    }
    @Override
    public void onResume() {
        super.onResume();

        // Fetching here rather than in initData refreshes the address and QR code each time the
        // screen returns to the front, with the loading state shown each time.
        getCoinInfo();

    }

    private void getCoinInfo() {
        showLoading();
        RequestUtils.ChongBi(coinName, new AppOkCallback<CoinAddressBean>() {
            @Override
            public void onSuccessful(CoinAddressBean result) {
                // The QR image encodes the address text at 140 dp, converted to pixels for this
                // screen, and is drawn in black.
                Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(result.getAddress(), BGAQRCodeUtil.dp2px(mContext, 140.0F), Color.BLACK);
                ivEwm.setImageBitmap(mBitmap);
                tvAddress.setText(result.getAddress());
                // The screen switches from the loading state to the content only after both views
                // are filled.
                showContent();
            }

            @Override
            public void onError(RequestException e) {
                showToast(e.errorMessage);
                // On failure the empty state replaces the loading state.
                showEmptyData();
            }
        });
    }


    @Override
    public void initData() {


    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }


    /**
     * 创建ButterKnife与activity关联
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base class's onCreate, and onResume, which fills ivEwm and
        // tvAddress, comes later in the lifecycle.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_bcewm, R.id.id_fzdz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bcewm:
                // The image is taken from what ivEwm currently draws, so it saves the last code
                // shown. The success toast appears whatever the save returns.
                AppUtils.saveBitmap2File(AppUtils.loadBitmapFromView(ivEwm), "stt_ewm.jpg");
                showToast("保存成功");
                break;
            case R.id.id_fzdz:       // 复制地址
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", tvAddress.getText().toString());
                // getSystemService may return null, in which case nothing is copied and no toast
                // shows.
                if (cm != null) {
                    cm.setPrimaryClip(mClipData);
                    showToast("已复制");
                }
                break;
        }
    }
}
