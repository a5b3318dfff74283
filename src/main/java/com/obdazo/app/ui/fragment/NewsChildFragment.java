/*
 * Shows a paged, pull-to-refresh list of NewsData for the type passed to newInstance, with native
 * ad rows mixed in. handleView reads the type from the arguments and shows the loading state.
 * lazyLoad then sets up the refresh layout and the adapter before the first request, because the
 * response callback uses both. Each page goes through initAd, which inserts placeholder rows of
 * type 4, and each placeholder that has no view yet starts a NativeAd request in loadAd. Loaded ad
 * views are attached to their placeholder row, and every NativeAd created is kept in mNativeAdList
 * so onDestroy can destroy it.
 */
package com.obdazo.app.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabenix.ads.NativeAd;
import com.drabenix.ads.NativeAdListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.AppConstant;
import com.obdazo.app.R;
import com.obdazo.app.base.fragment.BaseFragment;
import com.obdazo.app.model.NewsData;
import com.obdazo.app.model.TaskEntity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.NewsMultiAdapter;
import com.obdazo.app.utils.ActivityJumpUtils;
import com.obdazo.app.utils.TaskUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsChildFragment extends BaseFragment implements OnItemClickListener {
    public static final int ITEMS_COUNT = 4;
    /**
     * Bundle key under which newInstance stores the type and handleView reads it back.
     */
    public static final String TYPE = "type";
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public NewsMultiAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it holds both news rows and type-4 ad placeholders, so an
     * index in it is also the adapter position.
     */
    public List<NewsData> mData = new ArrayList<>();
    public int mType;
    /**
     * Holds the most recently created ad; loadAd replaces it on each call, so earlier ads are
     * reached only through mNativeAdList.
     */
    public NativeAd mNativeAd;
    public List<NativeAd> mNativeAdList = new ArrayList<>();

    public static NewsChildFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        NewsChildFragment fragment = new NewsChildFragment();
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
        getShopList();
    }

    /**
     * Next page to request, starting at 1; it is reset to 1 on pull-to-refresh and advanced after
     * each non-empty page.
     */
    public int pager = 1;

    private void getShopList() {
        // Requests ten items of page pager for mType; on page 1 the old rows are cleared first, so
        // a refresh replaces the list while load-more appends to it.
        RequestUtils.getShopsList(mType, "", pager, 10, new AppOkCallback<List<NewsData>>() {
            @Override
            public void onSuccessful(List<NewsData> data) {
                showContent();
                if (data != null) {
                    if (pager == 1)
                        mData.clear();
                    // Placeholders are added together with the page, so for a full page of ten
                    // items mData grows by twelve rows.
                    mData.addAll(initAd(data));
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    // The scan covers the whole list rather than just the new page, so an ad row
                    // whose view is still null, from this page or an earlier one, gets a request.
                    for (int i = 0; i < mData.size(); i++) {
                        NewsData mGameData = mData.get(i);
                        if (mGameData.getmType() == 4 && mGameData.getAdView() == null) {
                            loadAd(i);
                        }
                    }
                    // An empty page returns before pager++, so the next load-more asks for the
                    // same page again; finishRefresh() and finishLoadMore() are skipped on this path.
                    if (data.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    pager++;
                }
                // Reached after a non-empty page or a null body; a null body changes no rows and
                // leaves pager where it was.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            // A failure leaves mData and pager untouched, so the next refresh or load-more asks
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

    /**
     * Inserts an ad placeholder after every fourth item.
     */
    private List<NewsData> initAd(List<NewsData> data) {
        // Walks data in order and appends a type-4 placeholder after each item whose index is a
        // non-zero multiple of 4. For ten items, placeholders follow data[4] and data[8], giving
        // twelve rows; index 0 never gets one.
        List<NewsData> adList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (i != 0 && i % 4 == 0) {
                adList.add(data.get(i));
                adList.add(new NewsData(4));
            } else {
                adList.add(data.get(i));
            }
        }
        return adList;
    }

    public boolean mIsLoading = true;

    /**
     * position is an index into mData when the request starts; each call replaces mNativeAd, so
     * the listener keeps the ad it belongs to.
     */
    private void loadAd(int position) {
        // The one-element array lets the anonymous listener refer to the NativeAd it is passed to,
        // which does not exist yet when the listener is built.
        final NativeAd[] loading = new NativeAd[1];
        // Captures the row object, so a late callback can check that the same placeholder is still
        // at position after a refresh has rebuilt mData.
        final NewsData item = mData.get(position);
        loading[0] = mNativeAd = new NativeAd(getActivity(), AppConstant.AD_NATIVE, new NativeAdListener() {
            @Override
            public void onAdFailed(int i) {
                Log.i("AdHubsDemo", "Native ad onAdFailed " + i);
                // mIsLoading is set false on both failure and load; a failed ad leaves its row's
                // view null.
                mIsLoading = false;
            }

            @Override
            public void onAdLoaded(View view) {
                Log.i("AdHubsDemo", "Native ad onAdLoaded");
                mIsLoading = false;
                // Every ad is kept from its request on, so onDestroy destroys it whether it loaded
                // or not; after that, or once its row has gone, a late view is dropped.
                if (!mNativeAdList.contains(loading[0]) || position >= mData.size()
                        || mData.get(position) != item) return;
                item.setAdView(view);
                // the ad row is already in the list: it changes, nothing is inserted
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onAdShown() {
                Log.i("AdHubsDemo", "Native ad onAdShown");
            }

            @Override
            public void onAdClosed() {
                Log.i("AdHubsDemo", "Native ad onAdClosed");
            }

            @Override
            public void onAdClick() {
                Log.i("AdHubsDemo", "Native ad onAdClick");
                // A click on the ad is reported as TaskEntity.TYPE_PT through
                // TaskUtils.finishTask.
                TaskUtils.finishTask(TaskEntity.TYPE_PT);
            }
        }, 5000L);
        mNativeAdList.add(loading[0]);
        // The ad is sized to the screen width less 30dp.
        int adWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30F);
        mNativeAd.loadAd(adWidth, 0F);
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
     * Reads the type passed to newInstance, defaulting to 0 when it is missing, and shows the
     * loading state that showContent ends when a response arrives.
     */
    @Override
    public void handleView(View rootView, Bundle savedInstanceState) {
        //实例化其它需要处理的控件
        mType = getArguments().getInt(TYPE, 0);
        showLoading();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // With item animations off, the notifyItemChanged from a loaded ad redraws its row without
        // an animation.
        recyclerView.setItemAnimator(null);
        // The adapter is built on mData itself, so changes to mData appear after the notify calls.
        mAdapter = new NewsMultiAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response clear mData before adding rows.
                pager = 1;
                getShopList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more reuses pager, which already points at the page after the last
                // non-empty one.
                getShopList();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ads are destroyed before super.onDestroy(), then the list is cleared.
        for (NativeAd nativeAd : mNativeAdList) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        mNativeAdList.clear();
        super.onDestroy();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        NewsData mGameData = (NewsData) adapter.getItem(position);
        // Ad placeholder rows of type 4 ignore clicks; other rows open the shop detail for their
        // item.
        if (mGameData.getmType() == 4) return;
        ActivityJumpUtils.toShopsDetail(mContext, mGameData);
    }

}
