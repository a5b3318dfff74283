/*
 * Shows the entry page for one search type with two tag lists, history and guess-you-like, both
 * filled from the local search records for that type. Tapping a tag copies its text into the box
 * and runs the same saveAndSearch as the search button. That method stores the query, reloads the
 * history tags, empties the box and opens SearchActivity with the query and type. The delete icon
 * asks for confirmation, then clears the stored history and the history tags.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdazo.app.AppConstant;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.base.dialog.AppDialog;
import com.obdazo.app.db.base.DaoHelper;
import com.obdazo.app.db.bean.SearchEntity;
import com.obdazo.app.utils.view.ScreenBangUtil;
import com.obdazo.app.view.flowlayout.FlowLayout;
import com.obdazo.app.view.flowlayout.TagAdapter;
import com.obdazo.app.view.flowlayout.TagFlowLayout;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索引导页面
 */
public class SearchGuideActivity extends BaseActivity {


    //搜索类型   (1,商铺；其他,商品)
    public final static String TYPE = "type";
    @BindView(R.id.layoutSerch)
    public LinearLayout layoutSerch;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.tvBack)
    public ImageView tvBack;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;
    @BindView(R.id.tvSearch)
    public TextView tvSearch;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.flowlayout)
    public TagFlowLayout flowlayout;
    @BindView(R.id.flowlayoutGuess)
    public TagFlowLayout flowlayoutGuess;
    /**
     * Guess-you-like records; filled once in initFlow and not changed afterwards.
     */
    public List<SearchEntity> searchHotList = new ArrayList<>();
    /**
     * History records; after the first load they change only by clear and addAll followed by
     * notifyDataChanged on searchHistoryAdapter.
     */
    public List<SearchEntity> searchHistoryList = new ArrayList<>();

    /**
     * Replaced in initView by the TYPE extra, falling back to the shop type; selects which records
     * are listed and which type flag new records get.
     */
    public int mType = 0;

    /**
     * Carries only the type; the query is typed on this page.
     */
    public static Intent newIntent(Context context, int type) {
        Intent inte = new Intent(context, SearchGuideActivity.class);
        inte.putExtra(TYPE, type);
        return inte;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_guide;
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
        mType = getIntent().getIntExtra(TYPE, AppConstant.TYPE_SHOPS);
        getRootView().setFitsSystemWindows(false);

        tvBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        // Same sizing as the results page: status bar height plus 50dp, with the status bar height
        // as top padding so the search row sits below it.
        params1.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
        layoutTop.setLayoutParams(params1);
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
    }


    @Override
    public void initData() {
        initFlow();
    }


    /**
     * Each history tag is an item_search_history TextView showing the stored query text.
     */
    public TagAdapter searchHistoryAdapter = new TagAdapter<SearchEntity>(searchHistoryList) {
        @Override
        public View getView(FlowLayout parent, int position, SearchEntity item) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_history, flowlayout, false);
            tv.setText(item.getSearchStr());
            return tv;
        }
    };
    /**
     * Uses the same tag view as the history list.
     */
    public TagAdapter guessLikeAdapter = new TagAdapter<SearchEntity>(searchHotList) {
        @Override
        public View getView(FlowLayout parent, int position, SearchEntity item) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_history, flowlayout, false);
            tv.setText(item.getSearchStr());
            return tv;
        }
    };

    private void initFlow() {
        // Both sections are filled by getSearchList(mType), so on entry they show the same
        // records.
        searchHistoryList.addAll(DaoHelper.getSearchManager().getSearchList(mType));
        flowlayout.setMaxLine(3);
        flowlayout.setAdapter(searchHistoryAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The text must be in the box first, because saveAndSearch reads the query from
                // etSearch.
                etSearch.setText(searchHistoryList.get(position).getSearchStr());
                saveAndSearch();
                return true;
            }
        });

        //猜你喜欢，取自本地搜索记录
        searchHotList.addAll(DaoHelper.getSearchManager().getSearchList(mType));
        flowlayoutGuess.setMaxLine(3);
        flowlayoutGuess.setAdapter(guessLikeAdapter);
        flowlayoutGuess.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                etSearch.setText(searchHotList.get(position).getSearchStr());
                saveAndSearch();
                return true;
            }
        });

    }


    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvSearch:
                saveAndSearch();
                break;
            case R.id.ivDelete:
                // Nothing is cleared unless the user confirms; only the history section empties,
                // and the guess-you-like tags stay until the page is reopened.
                new AppDialog(mContext, "清除历史", "是否要清楚历史搜索记录？", new AppDialog.OnSuerListener() {
                    @Override
                    public void onSuer() {
                        DaoHelper.getSearchManager().clearnHistory();
                        searchHistoryList.clear();
                        searchHistoryAdapter.notifyDataChanged();
                    }
                }).showDouble();
                break;
        }
    }


    /**
     * Unlike the results page there is no duplicate check: every non-empty query is inserted again
     * before the result page opens.
     */
    private void saveAndSearch() {
        String str = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            //保存到历史记录
            SearchEntity search = new SearchEntity(str);
            if (mType == AppConstant.TYPE_SHOPS) {
                search.setType_shops(1);
            } else {
                search.setType_goods(1);
            }
            DaoHelper.getSearchManager().insertSearch(search);

            //更新历史搜索
            List<SearchEntity> list = DaoHelper.getSearchManager().getSearchList(mType);
            // A null or empty re-read keeps the old tags instead of clearing them.
            if (list != null && list.size() != 0) {
                searchHistoryList.clear();
                searchHistoryList.addAll(list);
                searchHistoryAdapter.notifyDataChanged();
            }
            //清除顶部搜索框
            etSearch.setText("");
            //跳结果页面
            startActivity(SearchActivity.newIntent(mContext, str, mType));
        } else {
            // Text that is empty after trimming, e.g. only spaces, saves nothing and opens
            // nothing.
            showToast("请输入搜索内容");
        }
    }

}
