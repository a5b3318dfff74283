/*
 * Shows a paged, pull-to-refresh list of the user's orders for the type passed to newInstance,
 * sending the authorization from UserInfoUtils with each request. handleView reads the type and
 * shows the loading state. lazyLoad wires the refresh layout and the adapter, then loads page 1.
 * Each row's cancel button asks for confirmation and cancels the order on the server, after which
 * the list reloads from page 1. Each row's pay button opens PayActivity with the order's id and
 * number.
 */
package com.obdazo.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.dialog.AppDialog;
import com.obdazo.app.base.fragment.BaseFragment;
import com.obdazo.app.model.Order;
import com.obdazo.app.model.OrderNum;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.activity.PayActivity;
import com.obdazo.app.ui.adapter.OrderAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderChildFragment extends BaseFragment {
    public static final String TYPE = "type";
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public OrderAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; the adapter sees changes only after notifyDataSetChanged.
     */
    public List<Order> mData = new ArrayList<>();
    public int mType;

    public static OrderChildFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        OrderChildFragment fragment = new OrderChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void lazyLoad() {
        initRefresh();
        initRecyclerView();
        setData();
    }

    private void setData() {
        getOrderList();
    }

    /**
     * Next page to request, starting at 1; it is reset to 1 by refresh and by a successful cancel.
     */
    public int pager = 1;

    private void getOrderList() {
        // Requests ten orders of page pager; page 1 clears the list first, so a refresh or a
        // reload after a cancel replaces it, while later pages append.
        RequestUtils.getOrderList(UserInfoUtils.getAuthorization(), mType, pager, 10, new AppOkCallback<List<Order>>() {
            @Override
            public void onSuccessful(List<Order> data) {
                showContent();
                if (data != null) {
                    if (pager == 1)
                        mData.clear();
                    mData.addAll(data);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    // An empty page returns before pager++, so the next load-more asks for the
                    // same page again; finishRefresh() and finishLoadMore() are skipped on this path.
                    if (data.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    pager++;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            // A failure keeps the current rows and pager, so the next refresh or load-more asks
            // for the same page.
            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showContent();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void visibleReLoad() {

    }

    @Override
    public void inVisibleRelease() {

    }


    @Override
    public int getContentViewLayoutID() {
        return R.layout.layout_refresh_list;
    }

    /**
     * Reads the type passed to newInstance, defaulting to 0, and shows the loading state until the
     * first response arrives.
     */
    @Override
    public void handleView(View rootView, Bundle savedInstanceState) {
        //实例化其它需要处理的控件
        mType = getArguments().getInt(TYPE, 0);
        showLoading();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        mAdapter = new OrderAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // Clicks on child views inside a row arrive here; the view id selects cancel or pay, and
        // any other id does nothing.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Order item = (Order) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvCancel:
                        // Nothing is sent until the dialog's onSuer callback runs; the order id is
                        // passed as a string.
                        AppDialog mAppDialog = new AppDialog(mContext, "取消订单", "是否取消订单?", new AppDialog.OnSuerListener() {
                            @Override
                            public void onSuer() {
                                cancelOrder(String.valueOf(item.getOrder_id()));
                            }
                        });
                        mAppDialog.showDouble();
                        break;
                    case R.id.tvPayNow:
                        // PayActivity receives only the id and number set on a new OrderNum, not
                        // the whole Order.
                        OrderNum order_number = new OrderNum();
                        order_number.setOrder_id(item.getOrder_id());
                        order_number.setOrder_number(item.getOrder_number());
                        startActivity(PayActivity.newIntent(mContext, order_number));
                        break;
                }
            }
        });
    }

    /**
     * [订单取消]
     */
    private void cancelOrder(String order_id) {
        // On success the list reloads from page 1, so the cancelled order shows in its new state;
        // on failure the server's errorMessage is shown as a toast and the list stays as it is.
        RequestUtils.cancelOrder(UserInfoUtils.getAuthorization(), order_id, new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String data) {
                pager = 1;
                getOrderList();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both pull-to-refresh and load-more are switched on explicitly here.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response clear mData before adding rows.
                pager = 1;
                getOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getOrderList();
            }
        });
    }


}
