/*
 * Shows a header with a point total in tvJF and a paged history list fed by
 * RequestUtils.getIntegralHistory. initView sizes the header under a transparent status bar, wires
 * the back and transfer clicks, then sets up the refresh layout and the RecyclerView. initData
 * fetches the first page. The fetch callback and the adapter share mData: page 1 clears it, each
 * response appends to it, and the adapter is then notified. pager moves forward only after a
 * non-empty page, so pull-to-refresh resets it to 1, while load-more requests whatever page it
 * currently holds.
 */
package com.obdazo.app.ui.activity;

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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.model.IntegralEntity;
import com.obdazo.app.model.IntegralObj;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.IntegralListAdapter;
import com.obdazo.app.utils.view.ScreenBangUtil;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralHistoryActivity extends BaseActivity {

    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    public TextView tvCentreText;
    public RelativeLayout rlLeft;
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
    public List<IntegralEntity> mData = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It is reset by refresh and incremented only after a
     * non-empty page arrives.
     */
    public int pager = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout draws under the status bar, and the header padding below replaces the system
        // inset.
        getRootView().setFitsSystemWindows(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llHead.getLayoutParams();
        // The header height is the top inset plus 50dp. For example, with a 75 px inset and 50dp
        // equal to 150 px, the height is 225 px. The 75 px top padding then leaves the bar content
        // in the bottom 150 px.
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
        llHead.setLayoutParams(layoutParams);
        llHead.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
        //noinspection ResourceType
        llHead.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvCentreText = (TextView) llHead.findViewById(R.id.tv_centre_text);
        rlLeft = (RelativeLayout) llHead.findViewById(R.id.rl_left);
        tvCentreText.setText("奖励记录");
        // handleClick below handles these two ids: back finishes the screen, and tvJFZZ opens the
        // transfer screen.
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
                // A null response leaves both the list and pager untouched, but still ends the
                // refresh and load-more animations.
                if(null != integralObj){
                    tvJF.setText(integralObj.getData());
                    // Page 1 means a refresh, so old rows are dropped instead of being appended
                    // to.
                    if(pager == 1) mData.clear();
                    mData.addAll(integralObj.getList());
                    // The adapter may not exist yet if the response arrives before
                    // initRecyclerView has run.
                    if(null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // An empty page disables further load-more and returns without advancing
                    // pager.
                    if(integralObj.getList().size() == 0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    pager += 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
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

    //---------------------------------以下为列表刷新----------------------------------
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // pager must be reset before fetching, so that the callback treats the response as
                // page 1 and clears the old rows.
                pager = 1;
                getHistory();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No increment happens here, because the success callback advances pager itself.
                getHistory();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new IntegralListAdapter(mData);
        recyclerView.setAdapter(mAdapter);

    }
}
