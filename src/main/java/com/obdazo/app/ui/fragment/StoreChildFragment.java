/*
 * Shows a two-column grid of Goods for the type passed to newInstance, loaded ten per page with
 * load-more while pull-to-refresh stays off. handleView reads the type and shows the loading
 * state. lazyLoad sets up the refresh layout and the adapter, then requests page 1. The empty view
 * is attached at setup but held back until the first successful response.
 */
package com.obdazo.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.base.fragment.BaseFragment;
import com.obdazo.app.model.Goods;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.activity.CreateOrderActivity;
import com.obdazo.app.ui.adapter.HomeGoodsAdapter;
import com.obdazo.app.utils.ActivityJumpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreChildFragment extends BaseFragment {
    public static final String TYPE = "type";
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public HomeGoodsAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; the adapter sees changes only after notifyDataSetChanged.
     */
    public List<Goods> mData = new ArrayList<>();
    public int mType;

    public static StoreChildFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        StoreChildFragment fragment = new StoreChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void lazyLoad() {
        initRefresh();
        initRecyclerView();
        setData();
    }

    public int pager = 1;
    /**
     * Stays false until the first successful response turns on the empty view; it is never reset,
     * so later loads do not hide that view again.
     */
    public boolean isFrist = false;

    private void setData() {
        // Requests ten goods of page pager for mType, which is sent as a string.
        RequestUtils.getGoodsList(2, String.valueOf(mType), null, pager, 10, new AppOkCallback<List<Goods>>() {
            @Override
            public void onSuccessful(List<Goods> data) {
                showContent();
                // Showing the empty view only from the first success on keeps the no-results
                // message hidden while page 1 loads; an error leaves it hidden.
                if (!isFrist) {
                    isFrist = true;
                    mAdapter.setUseEmpty(true);
                }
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

            // A failure keeps the current rows and pager, so the next load-more asks for the same
            // page.
            @Override
            public void onError(RequestException e) {
                showContent();
                e.printStackTrace();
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
        return R.layout.fragment_store_child;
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
        // Two columns that scroll vertically.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setItemAnimator(null);
        mAdapter = new HomeGoodsAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // The empty layout gets the RecyclerView's parent for its layout params but is not
        // attached to it; the adapter shows it in place of rows.
        View recyclerview = LayoutInflater.from(mContext).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView mTextView = recyclerview.findViewById(R.id.tv_status_empty_content);
        mTextView.setText("抱歉,未找到相关内容");
        mAdapter.setEmptyView(recyclerview);
        // Kept off until setData's first success, so an empty mData does not show the no-results
        // message while loading.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                startActivity(new Intent(mContext, CreateOrderActivity.class));
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the detail screen for the tapped Goods.
                Goods item = (Goods) adapter.getItem(position);
                ActivityJumpUtils.toGoodsDetail(mContext, item);
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh is disabled, so pulling does not reach the onRefresh listener below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pager = 1;
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pager already points at the next page after a successful load
                setData();
            }
        });
    }


}
