/*
 * Activates a team member, passed in as "data", for the membership level they asked for. initView
 * shows the member's name, avatar and last login time, and each onResume loads the wallet balances
 * and the level price list. The price list fills the cost views and sets levelCostLoaded. The
 * confirm button checks that a pay password was typed and verifies it on the server, and only then
 * calls tuan_activation, which sends the costs read back from those views. Until the price for the
 * requested level has loaded, activation is refused and the list is requested again.
 */
package com.obdazo.app.ui.activity.wallet;

import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.wallet.VipLevelBean;
import com.obdazo.app.model.wallet.WalletBean;
import com.obdazo.app.model.wallet.YqtgBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JIHuoActivity extends BaseTitleActivity {
    @BindView(R.id.iv_tx)
    public CircleImageView ivTx;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_sj)
    public TextView tvSj;

    /**
     * An image view despite its name; it receives the level icon.
     */
    @BindView(R.id.tv_hydw)
    public ImageView tvHydw;
    @BindView(R.id.tv_jhdw)
    public TextView tvJhdw;

    @BindView(R.id.tv_usdt_xh)
    public TextView tvUsdtXh;
    @BindView(R.id.tv_usdt_ky)
    public TextView tvUsdtKy;
    @BindView(R.id.tv_sttc_xh)
    public TextView tvSttcXh;
    @BindView(R.id.tv_sttc_ky)
    public TextView tvSttcKy;

    @BindView(R.id.et_jymm)
    public EditText etJymm;

    /**
     * Member being activated; read throughout the screen, so the intent must carry it.
     */
    public YqtgBean.Tuan_userEntity tuan_userEntity;

    /**
     * Set once the cost views hold the requested level's prices; stays false if the list has no
     * entry for that level.
     */
    private boolean levelCostLoaded;


    @Override
    public int getLayoutId() {
        return R.layout.activity_jihuo;
    }

    /**
     * android.icu.text.SimpleDateFormat exists from API 24 onward, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initView(Bundle savedInstanceState) {
        tuan_userEntity = (YqtgBean.Tuan_userEntity) getIntent().getSerializableExtra("data");

        setTtle("激活");

        tvName.setText(tuan_userEntity.getUsername());
        Glide.with(mContext).load(tuan_userEntity.getHead_img()).into(ivTx);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // login_time is in seconds, and appending "000" turns it into milliseconds, so "1000"
        // becomes 1000000 ms before formatting.
        String format = simpleDateFormat.format(new Date(Long.parseLong(tuan_userEntity.getLogin_time() + "000")));
        tvSj.setText(format);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both are fetched again on each resume, so the balances and prices stay current after
        // leaving the screen.
        getWalletInfo();
        get_level_list();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }

    @OnClick({R.id.bt_qr})
    public void onViewClicked() {
        String jymm = etJymm.getText().toString();
        // An empty field stops here with a toast and sends nothing.
        if (TextUtils.isEmpty(jymm)) {
            showToast("请输入密码");
            return;
        }
        check_pay_pass(jymm);
    }

    private void getWalletInfo() {
        RequestUtils.getMyWallet(new AppOkCallback<WalletBean>() {
            @Override
            public void onSuccessful(WalletBean walletBean) {
                tvUsdtKy.setText("可用：" + walletBean.getUsdt_available() + " USDT");
                tvSttcKy.setText("可用：" + walletBean.getGet_coin() + " STTC");
            }

            @Override
            public void onError(RequestException e) {
                showToast(e.errorMessage);
            }
        });
    }

    private void get_level_list() {
        RequestUtils.get_level_list(new AppOkCallback<List<VipLevelBean>>(mContext) {
            @Override
            public void onSuccessful(List<VipLevelBean> vipLevelBeans) {
                // Keys the list by level id; when an id repeats, the last entry wins.
                Map<Integer, VipLevelBean> levelBeanMap = new HashMap<>();
                for (VipLevelBean item : vipLevelBeans) {
                    levelBeanMap.put(item.getLevel_id(), item);
                }

                int sq_level = tuan_userEntity.getSq_level();
                // Only levels 1 and 2 have a label and icon; other values leave these views
                // unchanged.
                if (sq_level == 1) {
                    tvJhdw.setText("普通会员");
                    tvHydw.setImageResource(R.drawable.pthy);
                } else if (sq_level == 2) {
                    tvJhdw.setText("高级会员");
                    tvHydw.setImageResource(R.drawable.gjhy);
                }

                VipLevelBean vipLevelBean = levelBeanMap.get(sq_level);
                // With no price for this level, the cost views and levelCostLoaded stay as they
                // were, so activation stays blocked.
                if (vipLevelBean == null) {
                    return;
                }
                tvSttcXh.setText(vipLevelBean.getSttc_money() + " STTC");
                tvUsdtXh.setText(vipLevelBean.getUsdt_money() + " USDT");
                levelCostLoaded = true;
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }

    private void tuan_activation() {
        // Before the prices load, this shows a toast, asks for the list again and returns; the
        // user must tap confirm again once the list arrives.
        if (!levelCostLoaded) {
            showToast("正在加载，请稍后");
            get_level_list();
            return;
        }
        String uid_jh = tuan_userEntity.getUserid();
        // The amounts are read back from the cost views, so get_level_list must have filled them
        // first. The unit and the space before it are stripped, so "12 STTC" is sent as "12".
        String sttc_money = tvSttcXh.getText().toString().replace("STTC", "").trim();
        String usdt_money = tvUsdtXh.getText().toString().replace("USDT", "").trim();
        // On success the screen closes; on error it stays open for another try.
        RequestUtils.tuan_activation(uid_jh, sttc_money, usdt_money, new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String s) {
                showToast("激活成功");
                finish();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }

    private void check_pay_pass(String pay_pass) {
        // Activation is attempted only after the server accepts the pay password.
        RequestUtils.check_pay_pass(pay_pass, new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String s) {
                tuan_activation();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and the confirm handler through JIHuoActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
