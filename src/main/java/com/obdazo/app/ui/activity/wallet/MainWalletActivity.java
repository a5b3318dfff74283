/*
 * Wallet screen with a combined balance and one row per coin, USDT then STTC. getWalletInfo runs
 * on every onResume and on pull-down refresh. It converts each coin amount to CNY with its price,
 * sums the two, turns the sum back into USDT, and rebuilds both rows. The eye icon flips the
 * header between hideTxt and the cached showUsdt and showUsdtCny, and the hidden state is read
 * back from whether tvUsdt contains "*". Tapping a row opens CoinInfoActivity with that row's
 * WalletListBean.
 */
package com.obdazo.app.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.obdazo.app.model.wallet.WalletBean;
import com.obdazo.app.model.wallet.WalletListBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MainWalletActivity extends BaseActivity {

  @BindView(R.id.ll_head)
  public LinearLayout llHead;
  @BindView(R.id.tv_usdt)
  public TextView tvUsdt;
  @BindView(R.id.tv_cny)
  public TextView tvCny;
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.img_eye_state)
  public ImageView imgEyeState;

  /**
   * Its "*" is the hidden marker tested in getWalletInfo and onViewClicked, so real balances must
   * never contain that character.
   */
  public String hideTxt = "****";
  /**
   * Header text that the eye toggle restores; these defaults apply if the eye is tapped before any
   * fetch has succeeded.
   */
  public String showUsdt = "0.0000";
  public String showUsdtCny = "≈0.00 CNY";
  public Adapter adapter;
  public List<WalletListBean> listBeans = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_main_wallet;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    getRootView().setFitsSystemWindows(false);
    AppUtils.initTitle(mContext, llHead, "我的钱包");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Name-and-icon rows give the list its two entries before the first response; getWalletInfo
    // replaces them in the same order.
    listBeans.add(new WalletListBean("USDT", R.mipmap.usdt_icon));
    listBeans.add(new WalletListBean("STTC", R.mipmap.sttc_icon));
    recyclerView.setAdapter(adapter = new Adapter(listBeans));
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position indexes listBeans directly because it is the list the adapter was built on.
        WalletListBean listBean = listBeans.get(position);
        // The bean goes into the Intent under "data", so WalletListBean must be Serializable or
        // Parcelable for putExtra to accept it.
        mContext.startActivity(new Intent(mContext, CoinInfoActivity.class).putExtra("data", listBean));
      }
    });

    refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getWalletInfo();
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

  @Override
  public void onResume() {
    super.onResume();
    getWalletInfo();
  }

  private void getWalletInfo() {
    RequestUtils.getMyWallet(new AppOkCallback<WalletBean>() {
      @Override
      public void onSuccessful(WalletBean data) {

        // For example, STTC 10 at price 2 gives 20 CNY and USDT 5 at price 7 gives 35 CNY. The 55
        // CNY total, divided by 7 to 4 places and rounded down, gives 7.8571 before toPoint4.
        String sttc = data.getGet_coin();
        String usdt = data.getUsdt_available();
        String sttc_cny = data.getSttc_cny();
        String usdt_cny = data.getUsdt_cny();

        //sttc折合人民币
        String sttc_worth = AppUtils.multiply(sttc, sttc_cny);
        //usdt折合人民币

        String usdt_worth = AppUtils.multiply(usdt, usdt_cny);
              //总共折合人民币

        String allWorth = AppUtils.add(sttc_worth, usdt_worth);
              //总共折合usdt
        String all_usdt = AppUtils.toPoint4(String.valueOf(AppUtils.div(allWorth, usdt_cny, 4, BigDecimal.ROUND_DOWN)));

        // The values are kept for the eye toggle and only displayed when the amounts are not hidden.
        showUsdt = all_usdt;
        showUsdtCny = MessageFormat.format("≈{0} CNY", AppUtils.toPoint2down(allWorth));
        if (!tvUsdt.getText().toString().contains("*")) {
          tvUsdt.setText(showUsdt);
          tvCny.setText(showUsdtCny);
        }
        // Rows are rebuilt with price, amount, CNY worth and frozen amount. USDT stays first and
        // STTC second, matching the placeholder order that item positions rely on.
        listBeans.clear();
        listBeans.add(new WalletListBean("USDT", R.mipmap.usdt_icon, usdt_cny, usdt,usdt_worth, data.getUsdt_frozen()));
        listBeans.add(new WalletListBean("STTC", R.mipmap.sttc_icon, sttc_cny, sttc,sttc_worth, data.getFrozen_coin()));
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
      }

      @Override
      public void onError(RequestException e) {
        // On error the header and rows keep whatever they showed last, and both animations end
        // normally.
        MainWalletActivity.this.showToast(e.errorMessage);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
      }
    });
  }

  @OnClick({R.id.img_eye_state, R.id.iv_left_img})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_eye_state:
        // Any "*" means the amounts are hidden, so the tap reveals the cached values; otherwise it
        // masks both fields.
        if (tvUsdt.getText().toString().contains("*")) {
          tvUsdt.setText(showUsdt);
          tvCny.setText(showUsdtCny);
          imgEyeState.setImageResource(R.mipmap.icon_eyes_on);
        } else {
          tvUsdt.setText(hideTxt);
          tvCny.setText(hideTxt);
          imgEyeState.setImageResource(R.mipmap.icon_eyes_off);
        }
        break;
      case R.id.iv_left_img:
        finish();
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  public class Adapter extends BaseQuickAdapter<WalletListBean, BaseViewHolder> {

    public Adapter(List<WalletListBean> data) {
      super(R.layout.item_wallet_coin, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WalletListBean item) {
      // Price and worth pass through toPoint2down and are wrapped as "≈… CNY" or "￥…", while the
      // coin amount is shown as received.
      helper.setText(R.id.tv_coin_name, item.getName())
              .setImageResource(R.id.img_coin, item.getImg())
              .setText(R.id.tv_price, "≈"+AppUtils.toPoint2down(item.getPrice()) + " CNY")
              .setText(R.id.tv_cny, "￥"+AppUtils.toPoint2down(item.getWorth()))
              .setText(R.id.tv_coin_number, item.getNumber());
    }
  }
}
