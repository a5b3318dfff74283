/*
 * Shows a paged, searchable list of member records, either the super or the ordinary kind chosen
 * by the launching intent, and lets the user open membership for a row. Every load goes through
 * getHistory, which reads the shared fields isSuper, search and pager. The search box, the search
 * button, pull-to-refresh and load-more only change those fields and then call it. Each reply
 * replaces the list on page 1 and appends otherwise, and it advances pager only on a non-empty
 * page. A request counter drops replies that are no longer the latest, and opening a member sends
 * a separate request that removes that row on success.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.VipEntity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.VipMemberAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VipMemberActivity extends BaseTitleActivity implements OnItemChildClickListener {
    /**
     * Intent extra key for the list kind; it is read once in initView.
     */
    public static final String IS_SUPER = "is_super";

    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.layoutSerch)
    public LinearLayout layoutSerch;
    @BindView(R.id.tvSearch)
    public TextView tvSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The adapter wraps mData itself, so changes to mData show up after a notify call.
     */
    public VipMemberAdapter mAdapter;

    public List<VipEntity> mData = new ArrayList<>();
    public boolean isSuper = false;
    /**
     * Next page to request, starting at 1. It is reset to 1 on every new query or refresh and
     * advanced only after a non-empty page arrives.
     */
    public int pager = 1;
    /**
     * Current search text. It is null until the user searches or clears the box, and "" after
     * clearing.
     */
    public String search;
    /**
     * Counts the page requests sent; only the reply to the latest one is used.
     */
    public int requests;

    public static Intent newIntent(Context context, Boolean isSuper) {
        Intent intent = new Intent(context, VipMemberActivity.class);
        intent.putExtra(IS_SUPER, isSuper);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_member;
    }


    @Override
    public void initView(Bundle mBundle) {
        // Defaults to the ordinary list when the extra is absent.
        isSuper = getIntent().getBooleanExtra(IS_SUPER, false);
        if (isSuper) {
            setTtle(getStr(R.string.text_vip_super));
        } else {
            setTtle(getStr(R.string.text_vip_pt));
        }
        // The activity itself is the click listener for the search button.
        tvSearch.setOnClickListener(this);
        initRefresh();
        initRecyclerView();

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only a change that leaves the box empty starts a load, which drops the filter
                // and reloads page 1. Typing text starts nothing until the search button is
                // pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    search = "";
                    pager = 1;
                    // Re-enables the footer in case an earlier empty page marked the list as
                    // finished.
                    refreshLayout.setNoMoreData(false);
                    getHistory();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void initData() {
        getHistory();

    }

    /**
     * 加载更多 历史记录
     */
    private void getHistory() {
        // Captures this call's number. For example, if a load-more is request 3 and a search is
        // sent before it returns, the search becomes request 4 and the load-more reply, carrying
        // 3, is ignored.
        final int request = ++requests;
        // The list kind is sent as 1 for super and 0 otherwise.
        RequestUtils.tuiguangHistory(UserInfoUtils.getAuthorization(), isSuper ? 1 : 0, search, pager, pagerSize, new AppOkCallback<List<VipEntity>>(mContext) {
            @Override
            public void onSuccessful(List<VipEntity> result) {
                // A reply to an earlier request belongs to an older query or page.
                if (request != requests) {
                    return;
                }
                // The empty view stays hidden until the first reply, so a blank list doesn't show
                // "no records" before any data arrives.
                mAdapter.setUseEmpty(true);
                // A null result leaves the list and pager unchanged but still ends both
                // indicators.
                if (result != null) {
                    // Page 1 replaces the list and later pages append. For example, pages of 10,
                    // 10 and 4 items leave 24 rows with pager at 4.
                    if (pager == 1) {
                        mData.clear();
                    }
                    mData.addAll(result);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    // An empty page stops paging here. pager is not advanced, and the method
                    // returns before finishRefresh() and finishLoadMore() run.
                    if (result.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        mAdapter.notifyDataSetChanged();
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
                // A failure leaves the data and pager as they were, so a later refresh or
                // load-more asks for the same page again. The request counter is not checked on
                // this path.
                e.printStackTrace();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvSearch:
                // The text is stored before the empty check, so pressing search on an empty box
                // sets search to "" without reloading.
                search = etSearch.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    showToast("请输入搜索内容");
                    return;
                }
                // A new search restarts at page 1 and allows paging again.
                pager = 1;
                refreshLayout.setNoMoreData(false);
                getHistory();

                break;
        }
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads page 1 with the current search text and clears the no-more-data
                // state.
                pager = 1;
                refreshLayout.setNoMoreData(false);
                getHistory();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests whatever page pager points at, which is the one after the
                // last non-empty page.
                getHistory();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter is built with isSuper, so initView must read the extra before this call.
        mAdapter = new VipMemberAdapter(mData, isSuper);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(VipMemberActivity.this);

        // Inflated against the list's parent only for layout params and not attached; the adapter
        // shows it when it has no items.
        View notDataView = LayoutInflater.from(mContext).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv_status_empty_content)).setText("暂无记录");
        mAdapter.setEmptyView(notDataView);

        // The getHistory reply turns this on, and it relies on mAdapter having been created here
        // first.
        mAdapter.setUseEmpty(false);
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only taps on the tvOpen child are acted on; other child ids fall through.
        VipEntity item = (VipEntity) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tvOpen: //开通
                openVip(item, position);
                break;
        }

    }


    /**
     * 开通会员   推广员
     */
    private void openVip(VipEntity user, int position) {


        // The row is looked up again when the reply arrives and leaves the list if still present.
        RequestUtils.openVip(UserInfoUtils.getAuthorization(), user.getUserid(), new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String result) {
                showToast("已提交申请...");
                // The tap position is not reused because the list may have been reloaded or
                // shifted since the tap. A row that is no longer present is left alone.
                int index = mData.indexOf(user);
                if (index >= 0) {
                    mData.remove(index);
                    mAdapter.notifyItemRemoved(index);
                }
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                // A failure only shows the server message; the row stays in the list.
                showToast(e.errorMessage);
            }
        });
    }
}
