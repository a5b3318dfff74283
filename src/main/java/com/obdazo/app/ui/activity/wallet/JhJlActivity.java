/*
 * Lists the records returned by RequestUtils.activation_log in a RecyclerView wrapped by a
 * SmartRefreshLayout. The same request runs on every onResume and on each pull-down refresh. There
 * is no paging, so a success swaps the whole list and ends the refresh, while a failure ends it as
 * failed and toasts the error text. Rows are drawn by the inner Adapter, which reads each
 * JhJlBean's user_info and level_info.
 */
package com.obdazo.app.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.wallet.JhJlBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JhJlActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Created in initView over jhJlBeans; the network callback reaches the list only through this
     * adapter.
     */
    public Adapter adapter;
    public List<JhJlBean> jhJlBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_jhjl;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("激活记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The assignment happens inside the call, so the field is already set when setEmptyView on
        // the next line uses it.
        recyclerView.setAdapter(adapter = new Adapter(jhJlBeans));
        // The empty layout appears while the adapter holds no items, for example before the first
        // response or after an empty one.
        adapter.setEmptyView(R.layout.rcv_empty);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down simply repeats the full request; nothing is reset because the
                // request takes no page number.
                activation_log();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the request here covers the first display and every return to this screen, so
        // the list is refetched each time.
        activation_log();
    }

    private void activation_log() {
        RequestUtils.activation_log(new AppOkCallback<List<JhJlBean>>(mContext) {
            @Override
            public void onSuccessful(List<JhJlBean> data) {
                adapter.replaceData(data);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                // Passing false ends the refresh animation in its failed state; the rows already
                // shown stay as they were.
                refreshLayout.finishRefresh(false);
                JhJlActivity.this.showToast(e.errorMessage);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public class Adapter extends BaseQuickAdapter<JhJlBean, BaseViewHolder>{

        public Adapter(List<JhJlBean> data) {
            super(R.layout.item_jhjl, data);
        }

        @Override
        public void convert(BaseViewHolder helper, JhJlBean item) {
            // The tag is visible only when level_id is above 0; level 1 picks tag_pthy and any
            // other level picks tag_gjhy, so level 0 hides it and level 2 shows tag_gjhy. Amounts
            // get a leading minus and a unit, so a usdt_money of "100" becomes "-100USDT".
            com.bumptech.glide.Glide.with(JhJlActivity.this.mContext)
                    .load(item.getUser_info().getHead_img())
                    .into(((ImageView) helper.getView(R.id.img_tx)));

            helper.setText(R.id.tv_username, item.getUser_info().getUsername())
                    .setText(R.id.tv_address, item.getUser_info().getAddress())
                    .setText(R.id.tv_usdt, "-"+item.getLevel_info().getUsdt_money() + "USDT")
                    .setText(R.id.tv_sttc, "-"+item.getLevel_info().getSttc_money() + "STTC")
                    .setVisible(R.id.iv_vip_type, item.getLevel_info().getLevel_id() > 0)
                    .setImageResource(R.id.iv_vip_type, item.getLevel_info().getLevel_id() == 1 ? R.drawable.tag_pthy : R.drawable.tag_gjhy);
        }
    }
}
