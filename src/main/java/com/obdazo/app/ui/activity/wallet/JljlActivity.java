/*
 * Shows a paged list of IntegralEntity records from RequestUtils.getIntegralHistory, plus a total
 * in tvJF, under a custom header drawn beneath a transparent status bar. The field pager is the
 * shared cursor: initData and load-more request the current page, refresh first sets it back to 1,
 * and each non-empty success appends rows and moves it on by one. mData is the same list the
 * IntegralListAdapter shows, so it is changed in place and then notified. The back area finishes
 * the screen and tvJFZZ opens IntegralTransferActivity.
 */
package com.obdazo.app.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.model.IntegralEntity;
import com.obdazo.app.model.IntegralObj;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.activity.IntegralTransferActivity;
import com.obdazo.app.ui.adapter.IntegralListAdapter;
import com.obdazo.app.utils.view.ScreenBangUtil;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录
 */
public class JljlActivity extends BaseActivity {
  @BindView(R.id.ll_head)
  public LinearLayout llHead;
  /**
   * Not bound by ButterKnife; initView looks this view and rlLeft up inside llHead.
   */
  public TextView tvCentreText;
  public RelativeLayout rlLeft;
  public List<IntegralEntity> mData = new ArrayList<>();
  @BindView(R.id.tvJF)
  public MediumBoldTextView tvJF;
  @BindView(R.id.tvJFZZ)
  public TextView tvJFZZ;
  @BindView(R.id.tvJFJL)
  public TextView tvJFJL;
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;
  public IntegralListAdapter mAdapter;
  /**
   * The next page to request, starting at 1; it only advances after a page that returned rows.
   */
  public int pager = 1;

  @Override
  public boolean translucentStatusBar() {
    return true;
  }

  @Override
  public int setStatusBarColor() {
    return getResources().getColor(R.color.transparent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_sttc_jljl;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // With system-window fitting off, content reaches under the status bar, and the header's top
    // padding below makes up for it.
    getRootView().setFitsSystemWindows(false);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llHead.getLayoutParams();
    // The height is the header height plus SizeUtils.dp2px(50.0F). The same header height is then used as top
    // padding, so the title row keeps only the added part.
    params.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
    llHead.setLayoutParams(params);
    llHead.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
    llHead.setBackgroundColor(getResources().getColor(R.color.transparent));
    tvCentreText = (TextView) llHead.findViewById(R.id.tv_centre_text);
    rlLeft = (RelativeLayout) llHead.findViewById(R.id.rl_left);
    tvCentreText.setText("奖励记录");
    // Both clicks go to this activity, and their ids are the cases handled in handleClick.
    rlLeft.setOnClickListener(this);
    tvJFZZ.setOnClickListener(this);
    initRefresh();
    initRecyclerView();
  }

  @Override
  public void initData() {
    getHistory();
  }

  private void getHistory() {
    RequestUtils.getIntegralHistory(pager, pagerSize, new AppOkCallback<IntegralObj>(mContext) {
      @Override
      public void onSuccessful(IntegralObj integralObj) {
        // A null response changes nothing on screen but still falls through to end both refresh
        // and load-more.
        if (integralObj != null) {
          tvJF.setText(integralObj.getData());
          // Page 1 clears first, so a refresh replaces the rows and later pages append. If each
          // page holds 10 rows, loading page 1 and then page 2 leaves 20 rows with pager at 3.
          if (pager == 1) {
            mData.clear();
          }
          mData.addAll(integralObj.getList());
          if (mAdapter != null) mAdapter.notifyDataSetChanged();
          // An empty page finishes the refresh, marks no more data and returns without advancing
          // pager, so the next load-more asks for the same page again. finishLoadMore is skipped on this path.
          if (integralObj.getList().size() == 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
          } else {
            pager++;
          }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
      }

      @Override
      public void onError(RequestException e) {
        e.printStackTrace();
        // Both animations end as failed and pager stays as it was, so the next attempt asks for
        // the same page.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
      }
    });
  }

  @Override
  public void handleClick(View v) {
    super.handleClick(v);
    switch (v.getId()) {
      case R.id.rl_left:
        finish();
        break;
      case R.id.tvJFZZ:
        startActivity(new Intent(mContext, IntegralTransferActivity.class));
    }
  }

  private void initRefresh() {
    refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting before the call makes the success path clear mData instead of appending to it.
        pager = 1;
        getHistory();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more sends the current pager unchanged, because the last successful page already
        // advanced it.
        getHistory();
      }
    });
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    mAdapter = new IntegralListAdapter(mData);
    recyclerView.setAdapter(mAdapter);
  }
}
