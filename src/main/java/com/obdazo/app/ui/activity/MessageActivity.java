/*
 * Shows a paged list of notification messages with pull-to-refresh and opens a message's detail
 * screen on tap. initView sets up the refresh layout and the adapter, and initData requests the
 * first page. getMessageList fetches page number pager and merges the result into mData, the list
 * the adapter displays. The refresh listener resets pager to 1 so the next successful response
 * replaces the list, while load-more appends to it.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.Message;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.MessageAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseTitleActivity implements OnItemClickListener {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * The same list object is handed to MessageAdapter, so the adapter must be notified after
     * every change to it.
     */
    public List<Message> mData = new ArrayList<>();
    public MessageAdapter mAdapter;
    /**
     * The next page to request, starting at 1. It advances only after a non-empty page arrives.
     */
    public int pager = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("通知");
        initRefresh();
        initRecyclerView();
    }

    @Override
    public void initData() {
        getMessageList();
    }

    private void getMessageList() {
        RequestUtils.getMessageList(pager, pagerSize, new AppOkCallback<List<Message>>(mContext) {
            @Override
            public void onSuccessful(List<Message> data) {
                // The empty view stays off until the first successful response, so an empty hint
                // does not flash while the first page loads.
                mAdapter.setUseEmpty(true);
                if (data != null) {
                    // Page 1 means a fresh load or a refresh, so old items are dropped before the
                    // new ones are added.
                    if (pager == 1) {
                        mData.clear();
                    }
                    mData.addAll(data);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // An empty page marks that there is no more data and leaves pager unchanged.
                    // For example, page 1 with ten items moves pager to 2; if page 2 then comes
                    // back empty, the footer shows no more data and pager stays at 2.
                    if (data.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    pager++;
                }
                // A null response leaves the list and pager untouched and just closes both
                // indicators, as the error path does.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more starts off, so the listener below only takes effect once load-more is enabled
        // on this layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler clear mData before adding the
                // fresh items.
                pager = 1;
                getMessageList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMessageList();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new MessageAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The empty view is inflated against the list's parent for layout params but not attached;
        // the adapter shows it when it has no items.
        View notDataView = LayoutInflater.from(mContext).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView tv_status_empty_content = notDataView.findViewById(R.id.tv_status_empty_content);
        tv_status_empty_content.setText("暂无消息");
        mAdapter.setEmptyView(notDataView);
        mAdapter.setUseEmpty(false);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The clicked item is cast to Message because the adapter is built over mData, a list of
        // Message.
        Message item = (Message) adapter.getItem(position);
        startActivity(MessageDetailActivity.newIntent(mContext, item));
    }
}
