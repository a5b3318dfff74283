/*
 * Shows paged search results for a query passed in by Intent, either as a vertical list of shops
 * or a two-column grid of goods, chosen once from the type extra. initView reads the extras, sizes
 * the top bar and sets up the refresh layout and the one adapter that matches the type, and
 * initData then asks for the first page. Every fetch, whether first load, load-more, refresh or a
 * new query typed in the box, goes through getSearchData. It tags the fetch with a request number
 * so only the latest reply changes the shared result list and page counter. A new query that
 * differs from the current one is also saved to the local search history before it is fetched.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.AppConstant;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.db.base.DaoHelper;
import com.obdazo.app.db.bean.SearchEntity;
import com.obdazo.app.model.Goods;
import com.obdazo.app.model.NewsData;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.HomeGoodsAdapter;
import com.obdazo.app.ui.adapter.NewsMultiAdapter;
import com.obdazo.app.utils.ActivityJumpUtils;
import com.obdazo.app.utils.view.ScreenBangUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面
 */
public class SearchActivity extends BaseActivity {


    //搜索类型   (1,商铺；其他,商品)
    public final static String TYPE = "type";
    /**
     * Intent extra key for the query text; initView reads it back and puts it into the search box.
     */
    public final static String SEARCH_STRING = "search_string";

    @BindView(R.id.layoutSerch)
    public LinearLayout layoutSerch;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.tvBack)
    public ImageView tvBack;
    @BindView(R.id.ivClear)
    public ImageView ivClear;
    @BindView(R.id.tvSearch)
    public TextView tvSearch;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Query whose results are shown; saveAndSearch compares against it so that submitting the same
     * text again sends nothing.
     */
    public String mSearchStr = null;

    /**
     * Overwritten in initView from the TYPE extra; it then decides the adapter, the request and
     * the history flag for the whole life of the page.
     */
    public int mType = 1;

    /**
     * Only the list for the active type is used; reply handlers clear it or append to it and then
     * notify the adapter.
     */
    public List<Goods> mGoodsData = new ArrayList<>();
    public List<NewsData> mNewsData = new ArrayList<>();

    /**
     * initRecyclerView creates just one of these two adapters, matching mType, and the other stays
     * null.
     */
    public HomeGoodsAdapter mGoodsAdapter;
    public NewsMultiAdapter mNewsAdapter;


    /**
     * Packs the query under SEARCH_STRING and the type under TYPE, the two extras initView reads.
     */
    public static Intent newIntent(Context context, String searchStr, int type) {
        Intent inte = new Intent(context, SearchActivity.class);
        inte.putExtra(SEARCH_STRING, searchStr);
        inte.putExtra(TYPE, type);
        return inte;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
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
    public void initView(Bundle savedInstanceState) {
        mSearchStr = getIntent().getStringExtra(SEARCH_STRING);
        // With no TYPE extra the page falls back to the shop list.
        mType = getIntent().getIntExtra(TYPE, AppConstant.TYPE_SHOPS);
        // The window draws behind the translucent status bar, so the top bar makes room itself:
        // e.g. a 72px status bar and 50dp at density 3 (150px) give a 222px bar with 72px top
        // padding.
        getRootView().setFitsSystemWindows(false);
        tvBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        params1.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
        layoutTop.setLayoutParams(params1);
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
        if (!TextUtils.isEmpty(mSearchStr)) {
            etSearch.setText(mSearchStr);
            // Puts the cursor after the passed query, e.g. at position 5 for a five-letter query.
            etSearch.setSelection(mSearchStr.length());
        }
        initRefresh();
        initRecyclerView();
    }

    private void initRecyclerView() {

        // The empty view is inflated against the list's parent only for layout params and is not
        // attached; the adapter shows it only once empty use is switched on.
        View notDataView = LayoutInflater.from(mContext).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView tvEmptyContent = notDataView.findViewById(R.id.tv_status_empty_content);
        tvEmptyContent.setText("抱歉,未找到相关内容");

        if (mType == AppConstant.TYPE_SHOPS) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            recyclerView.setItemAnimator(null);
            mNewsAdapter = new NewsMultiAdapter(mNewsData);
            recyclerView.setAdapter(mNewsAdapter);
            mNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    NewsData news = (NewsData) adapter.getItem(position);
                    ActivityJumpUtils.toShopsDetail(mContext, news);
                }
            });
            mNewsAdapter.setEmptyView(notDataView);
            // Kept off until the first current successful reply, so the not-found text does not
            // appear while the first search is still running.
            mNewsAdapter.setUseEmpty(false);
        } else {
            // Goods are laid out two per row, so a 20-item page fills 10 rows.
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(null);
            mGoodsAdapter = new HomeGoodsAdapter(mGoodsData);
            recyclerView.setAdapter(mGoodsAdapter);

            mGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Goods goods = (Goods) adapter.getItem(position);
                    ActivityJumpUtils.toGoodsDetail(mContext, goods);
                }
            });
            mGoodsAdapter.setEmptyView(notDataView);
            mGoodsAdapter.setUseEmpty(false);
        }
    }


    /**
     * Next page to request, starting at 1; raised after each non-empty page and reset to 1 by a
     * refresh or a new query.
     */
    public int pager = 1;
    /**
     * Set by the first current successful reply, which switches the empty view on exactly once.
     */
    public boolean isFrist = false;
    /**
     * Counts the page requests sent; only the reply to the latest one is used.
     */
    public int requests;

    /**
     * Pull-to-refresh is switched off here, so paging is driven by load-more at the end of the
     * list; the refresh listener still resets page and no-more-data state before fetching.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pager = 1;
                refreshLayout.setNoMoreData(false);
                getSearchData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more keeps pager as is, since it already points at the next page not yet
                // fetched.
                getSearchData();
            }
        });
    }


    @Override
    public void initData() {
        getSearchData();
    }


    /**
     * Requests one page of mSearchStr at pager, 10 shops or 20 goods per page, and merges the
     * reply. Example: after pages 1 and 2 arrive pager is 3; an empty page 3 marks the list as
     * finished and leaves pager at 3.
     */
    private void getSearchData() {
        // Pre-increment makes this fetch's number equal requests only until the next fetch starts,
        // e.g. a load-more sent as request 4 is dropped if a new query sends request 5 before it
        // returns.
        final int request = ++requests;
        if (mType == AppConstant.TYPE_SHOPS) {
            RequestUtils.getShopsList(-1, mSearchStr, pager, 10, new AppOkCallback<List<NewsData>>(mContext,"努力搜索中") {
                @Override
                public void onSuccessful(List<NewsData> newsDataList) {
                    // A reply to an earlier request belongs to an older query or page.
                    if (request != requests) {
                        return;
                    }
                    if (!isFrist) {
                        isFrist = true;
                        mNewsAdapter.setUseEmpty(true);
                    }
                    // A null list leaves the data and pager untouched and only ends the refresh
                    // and load-more animations.
                    if (newsDataList != null) {
                        // Page 1 replaces the old results, including those of a previous query;
                        // later pages append.
                        if (pager == 1) {
                            mNewsData.clear();
                        }
                        mNewsData.addAll(newsDataList);
                        if (mNewsAdapter != null) {
                            mNewsAdapter.notifyDataSetChanged();
                        }
                        //空页表示没有更多数据
                        if (newsDataList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // Raised only after a non-empty page, so the next load-more asks for the
                        // following page.
                        pager++;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onError(RequestException e) {
                    e.printStackTrace();
                    // On failure pager is unchanged, so the next load-more asks for the same page
                    // again.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });

        } else {
            // Same steps as the shop branch, but with 20 goods per page and the goods adapter and
            // list.
            RequestUtils.getGoodsList(3, null, mSearchStr, pager, 20, new AppOkCallback<List<Goods>>(mContext,"努力搜索中") {
                @Override
                public void onSuccessful(List<Goods> goodsDataList) {
                    if (request != requests) {
                        return;
                    }
                    if (!isFrist) {
                        isFrist = true;
                        mGoodsAdapter.setUseEmpty(true);
                    }
                    if (goodsDataList != null) {
                        if (pager == 1) {
                            mGoodsData.clear();
                        }
                        mGoodsData.addAll(goodsDataList);
                        if (mGoodsAdapter != null) {
                            mGoodsAdapter.notifyDataSetChanged();
                        }
                        //空页表示没有更多数据
                        if (goodsDataList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        pager++;
                    }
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

    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        // Receives clicks from the three views registered in initView; clearing only empties the
        // box and keeps the shown results and mSearchStr.
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvSearch:
                saveAndSearch();
                break;
            case R.id.ivClear:
                etSearch.setText("");
                break;
        }
    }


    /**
     * Empty text after trimming only shows a toast, and text equal to the current query does
     * nothing. Otherwise the query is stored in history with the page's type flag, then pager and
     * no-more-data are reset before fetching, e.g. going from shoes at page 4 to bags requests
     * bags page 1, whose reply clears the old items.
     */
    private void saveAndSearch() {
        String str = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            showToast("请输入搜索内容");
            return;
        }
        if (!str.equals(mSearchStr)) {
            //保存到历史记录
            SearchEntity search = new SearchEntity(str);
            if (mType == AppConstant.TYPE_SHOPS) {
                search.setType_shops(1);
            } else {
                search.setType_goods(1);
            }
            DaoHelper.getSearchManager().insertSearch(search);
            mSearchStr = str;
            pager = 1;
            refreshLayout.setNoMoreData(false);
            getSearchData();
        }
    }

}
