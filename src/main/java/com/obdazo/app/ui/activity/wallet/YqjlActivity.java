/*
 * Shows invitation rewards, four summary amounts and a list of reward records, all from one
 * invitation_reward request. The request runs on every onResume and every pull-down refresh. Its
 * success callback fills the summary views from invite_data and replaces the list with
 * rewards_data. Its failure callback marks the refresh as failed and shows the error. ButterKnife
 * binds the views in onCreate through YqjlActivity_ViewBinding.
 */
package com.obdazo.app.ui.activity.wallet;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.model.wallet.YqJlBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请奖励
 */
public class YqjlActivity extends BaseActivity {

    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    public TextView tvCentreText;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_dsfjl)
    public TextView tvDsfjl;
    @BindView(R.id.tv_mrsfbl)
    public TextView tvMrsfbl;
    @BindView(R.id.tv_jrsfjl)
    public TextView tvJrsfjl;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Starting list handed to the adapter; each load replaces the rows through replaceData.
     */
    public List<YqJlBean.Rewards_dataEntity> rewards_dataEntities = new ArrayList<>();
    public Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yaoqing_jiangli;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Lets content draw under the translucent, transparent status bar that the two hooks below
        // request.
        getRootView().setFitsSystemWindows(false);
        AppUtils.initTitle(mContext, llHead, "邀请奖励");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new Adapter(rewards_dataEntities));
        // The adapter shows this layout while the reward list is empty, for example before the
        // first response arrives.
        adapter.setEmptyView(R.layout.rcv_empty);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableLoadMore(true);
        // Pull-down sends the same request again; there is no paging parameter, so each refresh
        // fetches the full list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                invitation_reward();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading here refreshes the amounts each time the screen comes back to the front, not
        // only when it first opens.
        invitation_reward();
    }

    @Override
    public void initData() {

    }

    private void invitation_reward() {
        RequestUtils.invitation_reward(new AppOkCallback<YqJlBean>(mContext) {
            @Override
            public void onSuccessful(YqJlBean o) {

                // invite_data must be present, and its four strings go straight into the views:
                // sum_release_money to tvNumber, wait_release_money to tvDsfjl, release_money to
                // tvJrsfjl and proportion to tvMrsfbl.
                YqJlBean.Invite_dataEntity invite_data = o.getInvite_data();
                tvNumber.setText(invite_data.getSum_release_money());
                tvDsfjl.setText(invite_data.getWait_release_money());
                tvJrsfjl.setText(invite_data.getRelease_money());
                tvMrsfbl.setText(invite_data.getProportion());

                // The rows are replaced after the summary, then the header is closed as a
                // successful refresh.
                adapter.replaceData(o.getRewards_data());
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
                // Passing false tells SmartRefreshLayout the refresh failed, so the header
                // finishes in its failure state while the earlier data stays on screen.
                refreshLayout.finishRefresh(false);
                showToast(exception.errorMessage);
            }
        });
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates YqjlActivity_ViewBinding, which fills the seven @BindView fields; this screen
        // has no click bindings.
        ButterKnife.bind(this);
    }


    /**
     * Reward row adapter that inflates item_jlmx for each Rewards_dataEntity.
     */
    public class Adapter extends BaseQuickAdapter<YqJlBean.Rewards_dataEntity, BaseViewHolder> {

        public Adapter(List<YqJlBean.Rewards_dataEntity> data) {
            super(R.layout.item_jlmx, data);

        }

        @Override
        public void convert(BaseViewHolder helper, YqJlBean.Rewards_dataEntity item) {
            // tv_name gets the content and tv_sj the date string, and the amount gets a unit
            // suffix, so a sttc_number of 12.5 shows as "12.5 STTC".
            helper.setText(R.id.tv_name, item.getContent())
                    .setText(R.id.tv_sj, item.getDatestr())
                    .setText(R.id.tv_number_sttc, item.getSttc_number() + " STTC");
        }
    }
}
