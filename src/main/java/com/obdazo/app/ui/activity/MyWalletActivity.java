/*
 * Shows the wallet screen: a header drawn under a transparent status bar and a list of integral
 * entries in a refresh layout. initView sizes the header for the status bar area, wires the back
 * button, and builds the refresh layout and the list. initData fills mData with twenty empty
 * entries. The refresh and load-more listeners only close their indicators after a short delay and
 * load nothing.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.model.IntegralEntity;
import com.obdazo.app.ui.adapter.IntegralListAdapter;
import com.obdazo.app.utils.view.ScreenBangUtil;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public IntegralListAdapter mAdapter;
    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    /**
     * Not annotated for binding; initView finds this view and the next one inside the header.
     */
    public TextView tvCentreText;
    public RelativeLayout rlLeft;
    @BindView(R.id.tvJF)
    public MediumBoldTextView tvJF;

    public List<IntegralEntity> mData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Disabling fitsSystemWindows together with translucentStatusBar lets the layout start at
        // the top of the screen, so the header padding below has to reserve the status bar area.
        getRootView().setFitsSystemWindows(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llHead.getLayoutParams();
        // The header height is the status bar or notch height plus 50dp. For example, a 72px
        // status area and 50dp at 3x density (150px) give 222px.
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
        llHead.setLayoutParams(layoutParams);
        // Top padding equal to that status area leaves exactly the 50dp band for the title row.
        llHead.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
        llHead.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvCentreText = llHead.findViewById(R.id.tv_centre_text);
        rlLeft = llHead.findViewById(R.id.rl_left);
        tvCentreText.setText(getStr(R.string.text_mine_wallet));
        rlLeft.setOnClickListener(this);

        initRefresh();
        initRecyclerView();
    }

    @Override
    public void initData() {
        // placeholder entries
        List<IntegralEntity> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add(new IntegralEntity());
        }
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after super.onCreate, so this runs after whatever setup the
        // base class does in its own onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        if (view.getId() == R.id.rl_left) {
            finish();
        }
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 300 ms without fetching anything.
                refreshLayout.finishRefresh(300);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Likewise closes the load-more footer after 100 ms with no new items.
                refreshLayout.finishLoadMore(100);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new IntegralListAdapter(mData);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Asks the base activity for a translucent status bar, which pairs with the transparent color
     * below and the header padding in initView.
     */
    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
