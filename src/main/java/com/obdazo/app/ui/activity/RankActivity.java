/*
 * Shows a ranking screen. One request fetches the ranking: its first three top entries fill three
 * fixed podium slots (avatar, name and coin text), and its list replaces the rows of a vertical
 * RecyclerView. initView sets up a refresh layout with pull-to-refresh and load-more both switched
 * off, and creates the list adapter over mData; initData then starts the request. The success
 * callback writes into the bound views and into mAdapter, so both must exist before a response
 * arrives. Failures are only printed to the log.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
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
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.RankEntity;
import com.obdazo.app.model.RankObj;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.RankListAdapter;
import com.obdazo.app.utils.GlideUtils;
import com.obdazo.app.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivRank2)
    public ImageView ivRank2;
    @BindView(R.id.tvNum2)
    public MediumBoldTextView tvNum2;
    @BindView(R.id.tvName2)
    public TextView tvName2;
    @BindView(R.id.ivRank1)
    public ImageView ivRank1;
    @BindView(R.id.tvNum1)
    public MediumBoldTextView tvNum1;
    @BindView(R.id.tvName1)
    public TextView tvName1;
    @BindView(R.id.ivRank3)
    public ImageView ivRank3;
    @BindView(R.id.tvNum3)
    public MediumBoldTextView tvNum3;
    @BindView(R.id.tvName3)
    public TextView tvName3;
    public RankListAdapter mAdapter;
    /**
     * Backing list handed to RankListAdapter in initRecyclerView; getRank changes it only in place
     * (clear, then addAll) and then calls notifyDataSetChanged.
     */
    public List<RankEntity> mData=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.title_rank));
        initRefresh();
        initRecyclerView();
    }

    @Override
    public void initData() {
        getRank();
    }

    private void getRank(){
        // Asks for the ranking with the arguments 3 and 50. The callback handles the podium and
        // the list separately, so a response with a short top list can still refresh the rows.
        RequestUtils.getRank(3, 50, new AppOkCallback<RankObj>(mContext) {
            @Override
            public void onSuccessful(RankObj data) {
                List<RankEntity> top = data.getTop();
                // The podium is filled only when at least three top entries exist. With two
                // entries, all three slots keep whatever they showed before. Entry 0 goes to the
                // views suffixed 1, entry 1 to those suffixed 2, and entry 2 to those suffixed 3.
                if(top!=null && top.size()>=3){
                    RankEntity rank1 = top.get(0);
                    GlideUtils.loadCircleCrop(rank1.getHead_img(),ivRank1,R.mipmap.default_avatar);
                    tvName1.setText(rank1.getUsername());
                    tvNum1.setText(rank1.getNo_get_coin());

                    RankEntity rank2 = top.get(1);
                    GlideUtils.loadCircleCrop(rank2.getHead_img(),ivRank2,R.mipmap.default_avatar);
                    tvName2.setText(rank2.getUsername());
                    tvNum2.setText(rank2.getNo_get_coin());

                    RankEntity rank3 = top.get(2);
                    GlideUtils.loadCircleCrop(rank3.getHead_img(),ivRank3,R.mipmap.default_avatar);
                    tvName3.setText(rank3.getUsername());
                    tvNum3.setText(rank3.getNo_get_coin());
                }
                List<RankEntity> list = data.getList();
                // A null list leaves the current rows untouched, while an empty list clears them.
                if (list != null){
                    mData.clear();
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
            }
        });
    }


    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both gestures are disabled, so the listeners below only act if refresh or load-more is
        // switched on elsewhere. Each one just closes its indicator after a short delay (300 ms
        // and 100 ms) and loads no data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        //刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(300);
            }
        });
        //加载更多监听器
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(100);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter=new RankListAdapter(mData);
        recyclerView.setAdapter(mAdapter);
    }


}
