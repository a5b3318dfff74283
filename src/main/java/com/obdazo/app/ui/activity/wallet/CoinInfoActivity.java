/*
 * Shows one wallet coin: its balances from the WalletListBean passed in as "data", a three-tag
 * filter, and a pull-to-refresh list of that coin's records. initView fills the header from the
 * bean and wires both lists, then each onResume requests the records for the current type and the
 * coin's in/out flags. The shared type field links the parts: a tag click sets it, getCoinInfo
 * sends it, and both adapters read it when binding rows. The two action rows open ChongBiActivity
 * or TiBiActivity only after the flags have loaded with a nonzero value for that action.
 */
package com.obdazo.app.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.model.wallet.CheckTimeCoinBean;
import com.obdazo.app.model.wallet.CoinInfoBean;
import com.obdazo.app.model.wallet.WalletListBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.AppUtils;
import com.obdazo.app.view.MediumBoldTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CoinInfoActivity extends BaseActivity {
    @BindView(R.id.ll_head)
    public LinearLayout llHead;

    @BindView(R.id.img_logo)
    public ImageView imgLogo;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_number)
    public TextView tvNumber;

    @BindView(R.id.tv_keyong)
    public TextView tvKeyong;

    @BindView(R.id.tv_dongjie)
    public TextView tvDongjie;

    @BindView(R.id.tv_jiazhi)
    public TextView tvJiazhi;

    @BindView(R.id.rcv_tag)
    public RecyclerView rcvTag;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Record adapter, built over dataEntities in initView; each getCoinInfo success swaps its rows
     * with replaceData.
     */
    public Adapter adapter;

    /**
     * Selected tag as 1, 2 or 3, equal to the tag position plus one. It starts at 1, so the first
     * tag is highlighted and queried first. It is sent with each record request and read by both
     * adapters while binding.
     */
    public int type = 1;

    public List<CoinInfoBean.DataEntity> dataEntities = new ArrayList<>();

    public WalletListBean walletBean;

    /**
     * Coin in/out flags from check_time_coin; also passed to ChongBiActivity as its "data" extra.
     */
    public CheckTimeCoinBean checkTimeCoinBean;

    public MediumBoldTextView tvCentreText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getRootView().setFitsSystemWindows(false);

        // The starting intent must carry a WalletListBean under "data"; every later step reads
        // walletBean without a null check.
        walletBean = (WalletListBean) getIntent().getSerializableExtra("data");

        AppUtils.initTitle(mContext, llHead, walletBean.getName());

        tvName.setText(walletBean.getName());
        // The total combines the available and frozen values shown on the next lines, added by
        // AppUtils.add.
        tvNumber.setText(AppUtils.add(walletBean.getNumber(), walletBean.getDongjie()));
        tvKeyong.setText(walletBean.getNumber());
        tvDongjie.setText(walletBean.getDongjie());
        tvJiazhi.setText(walletBean.getWorth());

        // Only the exact name "USDT" picks the USDT icon; any other name falls back to the other
        // icon.
        if (walletBean.getName().equals("USDT")) {
            imgLogo.setImageResource(R.mipmap.usdt_icon);
        } else {
            imgLogo.setImageResource(R.mipmap.sttc_icon);
        }

        // Three columns hold the three tags in one row.
        rcvTag.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<String> tags = new ArrayList<>();
        tags.add("兑入");
        tags.add("兑出");
        tags.add("其他");
        TagAdapter tagAdapter = new TagAdapter(tags);
        rcvTag.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Positions 0, 1 and 2 become types 1, 2 and 3; tapping the third tag sets type 3,
            // which switches record rows to the other layout.
            type = position + 1;
            // Rebinding every tag lets TagAdapter recolor each one against the new type.
            adapter.notifyDataSetChanged();
            // The list changes only when the response arrives, so until then it still shows the
            // rows of the previous type.
            getCoinInfo();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(dataEntities);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.rcv_empty);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the current type from the start, since the response replaces the
                // whole list.
                getCoinInfo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the deposit screens refreshes the
        // records and the flags.
        getCoinInfo();
        check_time_coin();
    }

    private void check_time_coin() {
        // The coin is sent as "3" for USDT and "4" for any other name, using the same name test as
        // the logo.
        RequestUtils.check_time_coin(walletBean.getName().equals("USDT") ? "3" : "4",
                new AppOkCallback<CheckTimeCoinBean>() {
            @Override
            public void onSuccessful(CheckTimeCoinBean bean) {
                // This field stays null until the first success. Until then the ll_cb and ll_tb
                // handlers block both actions with their toast.
                checkTimeCoinBean = bean;
            }

            @Override
            public void onError(RequestException e) {
                // On failure checkTimeCoinBean keeps its previous value, which is null if no
                // request has succeeded yet, so both actions stay blocked.
                showToast(e.errorMessage);
            }
        });
    }

    private void getCoinInfo() {
        RequestUtils.getCoinInfo(walletBean.getName(), type, new AppOkCallback<CoinInfoBean>() {
            @Override
            public void onSuccessful(CoinInfoBean coinInfoBean) {
                // replaceData swaps the whole list, so repeated calls for the same type do not
                // pile up rows.
                adapter.replaceData(coinInfoBean.getData());
                // Both indicators are finished on success and on error, whichever gesture started
                // the request, so neither is left running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(RequestException e) {
                showToast(e.errorMessage);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and click handlers through CoinInfoActivity_ViewBinding after the base
        // class has created the activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_left_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initData() {

    }

    /**
     * When a flag is 0, or the flags have not loaded yet, the action is blocked with a toast. Any
     * other value opens the screen.
     * Deposit-in passes checkTimeCoinBean; deposit-out passes walletBean instead.
     */
    @OnClick({R.id.ll_cb, R.id.ll_tb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cb:
                if (checkTimeCoinBean == null || checkTimeCoinBean.getCmc_coinin() == 0) {
                    showToast("暂不支持兑入");
                } else {
                    startActivity(new Intent(mContext, ChongBiActivity.class)
                            .putExtra("coin", walletBean.getName())
                            .putExtra("data", checkTimeCoinBean));
                }
                break;
            case R.id.ll_tb:
                if (checkTimeCoinBean == null || checkTimeCoinBean.getCmc_coinout() == 0) {
                    showToast("暂不支持兑出");
                } else {
                    startActivity(new Intent(mContext, TiBiActivity.class)
                            .putExtra("coin", walletBean.getName())
                            .putExtra("data", walletBean));
                }
                break;
            // The binding sends an iv_left_img click to this method and to onViewClicked(), so
            // finish is reached from both.
            case R.id.iv_left_img:
                finish();
                break;
        }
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
     * Binds record rows; each row holds two layouts and shows one of them, chosen by the outer
     * type at bind time.
     */
    public class Adapter extends BaseQuickAdapter<CoinInfoBean.DataEntity, BaseViewHolder> {

        public Adapter(List<CoinInfoBean.DataEntity> data) {
            super(R.layout.item_coin_jyjl, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, CoinInfoBean.DataEntity item) {
            View rl_transfor = baseViewHolder.getView(R.id.rl_transfor);
            View rl_other = baseViewHolder.getView(R.id.rl_other);
            // An in_or_out of "1" marks an incoming record and any other value counts as outgoing.
            // For number "5", "1" gives "+5" in the highlight color and "2" gives "-5" in black.
            boolean isAdd = item.getIn_or_out().equals("1");
            if (type == 3) {
                rl_other.setVisibility(View.VISIBLE);
                rl_transfor.setVisibility(View.GONE);
                // create_time is parsed as milliseconds and formatted with
                // AppUtils.FORMATTER_YMDHM; a non-numeric value throws NumberFormatException while
                // the row binds.
                baseViewHolder.setText(R.id.tv_title, item.getContent())
                        .setText(R.id.tv_sj, AppUtils.FORMATTER_YMDHM.format(new Date(Long.parseLong(item.getCreate_time()))))
                        .setText(R.id.tv_number, (isAdd ? "+" : "-") + item.getNumber())
                        .setTextColor(R.id.tv_number, getResources().getColor(isAdd ? R.color.text_tag_on : R.color.text_black))
                ;
            } else {
                rl_transfor.setVisibility(View.VISIBLE);
                rl_other.setVisibility(View.GONE);
                // Address and status are set to empty text on every bind, so these views never
                // carry content from a record.
                baseViewHolder.setText(R.id.tv_type, item.getContent())
                        .setText(R.id.tv_jysj, AppUtils.FORMATTER_YMDHM.format(new Date(Long.parseLong(item.getCreate_time()))))
                        .setText(R.id.tv_jysl, (isAdd ? "+" : "-") + item.getNumber())
                        .setTextColor(R.id.tv_jysl, getResources().getColor(isAdd ? R.color.text_tag_on : R.color.text_black))
                        .setText(R.id.tv_address, "")
                        .setText(R.id.tv_jy_zt, "")
                ;
            }
        }
    }

    public class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TagAdapter(List<String> data) {
            super(R.layout.item_tag, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
            // A tag is on when type equals its adapter position plus one; its text color and bar
            // background switch together.
            baseViewHolder.setText(R.id.tv_tag, s)
                    .setTextColor(R.id.tv_tag, getResources().getColor(
                            type == (baseViewHolder.getAdapterPosition() + 1) ? R.color.text_tag_on : R.color.text_tag_off))
                    .setBackgroundResource(R.id.v_bar, type == (baseViewHolder.getAdapterPosition() + 1) ?
                            R.drawable.bg_tag_on : R.drawable.bg_tag_off);
        }
    }
}
