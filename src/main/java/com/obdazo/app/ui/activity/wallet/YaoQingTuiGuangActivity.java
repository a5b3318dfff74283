/*
 * Shows the invite-promotion screen: one invite_promotion request fills the summary counters, the
 * team member list and the upline card, and it is sent again on every onResume and every pull-down
 * refresh. getData's success callback writes the response into the bound views and the adapter,
 * and it stores activate_day so a later tap on tv_yuyue can pass tomorrow_number to YuYueActivity.
 * The title action, tv_sqjh, tv_yqsy and each row's tv_jihuo button open other screens, and
 * onResume reloads the data when the user comes back. ButterKnife binds the views in onCreate
 * through the matching _ViewBinding class.
 */
package com.obdazo.app.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.model.wallet.YqtgBean;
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
 * 邀请推广
 */
public class YaoQingTuiGuangActivity extends BaseActivity {

    /**
     * Set once in initView with listBeans as its starting list; each successful load replaces its
     * rows.
     */
    public Adapter adapter;
    /**
     * Handed to the adapter when it is built; the row click handler takes the tapped entry from
     * this list by position.
     */
    public List<YqtgBean.Tuan_userEntity> listBeans = new ArrayList<>();

    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    public TextView tvCentreText;
    @BindView(R.id.tv_kjhrs)
    public TextView tvKjhrs;
    @BindView(R.id.tv_kyyme)
    public TextView tvKyyme;
    @BindView(R.id.tv_yyyme)
    public TextView tvYyyme;
    @BindView(R.id.tv_yuyue)
    public TextView tvYuyue;
    @BindView(R.id.tv_wdtd)
    public TextView tvWdtd;
    @BindView(R.id.tv_pthy)
    public TextView tvPthy;
    @BindView(R.id.tv_gjhy)
    public TextView tvGjhy;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_sqjh)
    public TextView tvSqjh;
    @BindView(R.id.tv_yqsy)
    public TextView tvYqsy;
    @BindView(R.id.img_shangji)
    public ImageView img_shangji;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_shangji)
    public RelativeLayout rl_shangji;
    /**
     * Kept so the tv_yuyue click can still read tomorrow_number after the response callback has
     * returned.
     */
    public YqtgBean.Activate_dayEntity activate_day;
    /**
     * Upline from the last load; null hides the rl_shangji card.
     */
    public YqtgBean.Parent_userEntity parent_user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yaoqing_tuiguang;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Together with translucentStatusBar and the transparent status bar color, this lets the
        // layout draw under the status bar instead of being padded below it.
        getRootView().setFitsSystemWindows(false);
        AppUtils.initTitle(mContext, llHead, "邀请推广", "激活记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, JhJlActivity.class));
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableLoadMore(true);
        // Pull-down reloads the whole screen through getData; there is no paging, and each load
        // replaces everything.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter = new Adapter(listBeans));
        // The adapter shows this layout while its list is empty, for example before the first
        // response or when tuan_user has no entries.
        adapter.setEmptyView(R.layout.rcv_empty);
        // Only the tv_jihuo button inside a row reports child clicks, and convert shows that
        // button only for members whose has_apply_order is 1.
        adapter.addChildClickViewIds(R.id.tv_jihuo);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The entry is sent whole as the "data" extra, so Tuan_userEntity must be Parcelable
            // or Serializable for this putExtra overload to accept it.
            YqtgBean.Tuan_userEntity tuan_userEntity = listBeans.get(position);
            startActivity(new Intent(mContext, JIHuoActivity.class).putExtra("data", tuan_userEntity));

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the counts each time the user returns
        // from any screen this one opens.
        getData();
    }

    @Override
    public void initData() {

    }

    private void getData() {
        RequestUtils.invite_promotion(new AppOkCallback<YqtgBean>() {
            @Override
            public void onSuccessful(YqtgBean o) {
                // The team list is swapped for the response's tuan_user list, not appended to.
                adapter.replaceData(o.getTuan_user());

                activate_day = o.getActivate_day();

                tvKjhrs.setText(activate_day.getSum());
                // The sum string is parsed as a double: "0" shows tv_yuyue, while "2" or "0.5"
                // hides it.
                tvYuyue.setVisibility(Double.parseDouble(activate_day.getSum()) > 0 ? View.GONE : View.VISIBLE);
                tvKyyme.setText(activate_day.getTomorrow_number());
                tvYyyme.setText(activate_day.getToday_number());


                tvWdtd.setText(o.getTuan_count());

                // level_count is read by index, with entry 0 feeding tvPthy and entry 1 feeding
                // tvGjhy, so the response must carry at least two entries.
                tvPthy.setText(o.getLevel_count().get(0).getLevel_user_count());
                tvGjhy.setText(o.getLevel_count().get(1).getLevel_user_count());

                parent_user = o.getParent_user();
                if (parent_user == null) {
                    rl_shangji.setVisibility(View.GONE);
                } else {
                    rl_shangji.setVisibility(View.VISIBLE);
                    // A null or empty head_img is passed to Glide as an empty string.
                    com.bumptech.glide.Glide.with(mContext)
                            .load(TextUtils.isEmpty(parent_user.getHead_img()) ? "" : parent_user.getHead_img())
                            .into(img_shangji);
                    tvName.setText(TextUtils.isEmpty(parent_user.getUsername()) ? "--" : parent_user.getUsername());
                    // The address is always the placeholder "--"; no response field is read for
                    // it.
                    tvAddress.setText("--");
                }

                adapter.notifyDataSetChanged();
                // Both indicators are ended so that whichever one is running stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(RequestException exception) {
                // On failure a message is shown and the refresh ends. The views keep whatever the
                // last successful load put there.
                showToast(exception.errorMessage);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Status-bar hooks for BaseActivity: a translucent bar with a transparent color, matching
     * setFitsSystemWindows(false) in initView.
     */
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
        // Creates YaoQingTuiGuangActivity_ViewBinding, which fills the @BindView fields from the
        // window's decor view and wires the three click views to onViewClicked.
        ButterKnife.bind(this);
    }


    /**
     * One handler serves all three click views and picks the action by view id; the binding class
     * wires each view through a debouncing listener.
     */
    @OnClick({R.id.tv_sqjh, R.id.tv_yqsy, R.id.tv_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sqjh:
                startActivity(new Intent(mContext, SqjhhyActivity.class));
                break;
            case R.id.tv_yqsy:
                startActivity(new Intent(mContext, YqjlActivity.class));
                break;
            // This view can be tapped only while visible, and getData shows it only when the sum
            // is 0 or less. The bound is the reservable count shown in tv_kyyme (tomorrow_number).
            // activate_day is set only by a successful getData; before that a tap does nothing.
            case R.id.tv_yuyue:
                if (activate_day == null) {
                    break;
                }
                startActivity(new Intent(mContext, YuYueActivity.class)
                        .putExtra("count", Integer.parseInt(activate_day.getTomorrow_number())));
                break;

        }
    }

    /**
     * Row adapter for team members that inflates item_wdtd for each entry; as an inner class,
     * convert can use the activity's mContext for Glide.
     */
    public class Adapter extends BaseQuickAdapter<YqtgBean.Tuan_userEntity, BaseViewHolder> {

        public Adapter(List<YqtgBean.Tuan_userEntity> data) {
            super(R.layout.item_wdtd, data);
        }

        @Override
        public void convert(BaseViewHolder helper, YqtgBean.Tuan_userEntity item) {

            // Each row's head_img is loaded into img_tx with Glide using the activity context.
            com.bumptech.glide.Glide.with(mContext).load(item.getHead_img()).into((ImageView) helper.getView(R.id.img_tx));
            // Badge rule: level_id 0 hides iv_tag, 1 shows tag_pthy, and any other positive value
            // such as 2 shows tag_gjhy; tv_jihuo appears only when has_apply_order is 1.
            helper.setText(R.id.tv_name, item.getUsername())
                    .setText(R.id.tv_address, "--")
                    .setVisible(R.id.tv_jihuo, item.getHas_apply_order() == 1)
                    .setVisible(R.id.iv_tag, item.getLevel_id() > 0)
                    .setImageResource(R.id.iv_tag, item.getLevel_id() == 1 ? R.drawable.tag_pthy : R.drawable.tag_gjhy);

        }
    }
}
