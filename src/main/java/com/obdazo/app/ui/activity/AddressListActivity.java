/*
 * Shows the user's saved addresses in a pull-to-refresh list loaded from the server with the
 * stored authorization. The list reloads on a pull-to-refresh and on an EventBus message with code
 * 21. The TYPE extra chooses the mode: in picker mode a tapped address is returned to the caller,
 * and otherwise it opens for editing. The empty view stays off until the first successful load, so
 * it does not show before data arrives.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.model.AddressEntity;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.AddressAdapter;
import com.obdazo.app.view.MediumBoldTextView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表页面
 */
public class AddressListActivity extends BaseTitleActivity implements OnItemChildClickListener, OnItemClickListener {

    /**
     * Extra key for the mode: 0 is management mode, and any other value makes an item tap return
     * the address as a result.
     */
    public static final String TYPE = "type";

    /**
     * Builds the launch intent carrying the mode under TYPE.
     */
    public static Intent newIntent(Context mContext, int type) {
        Intent intent = new Intent(mContext, AddressListActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnAdd)
    public MediumBoldTextView btnAdd;

    public AddressAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    public List<AddressEntity> mData = new ArrayList<>();

    public int mType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra(TYPE, 0);
        setTtle(getStr(R.string.address_manager));
        btnAdd.setOnClickListener(this);
        initRefresh();
        initRecyclerView();
    }

    @Override
    public void initData() {
        getAddressList();
    }


    private void getAddressList() {
        RequestUtils.getAddressList(UserInfoUtils.getAuthorization(), new AppOkCallback<List<AddressEntity>>(mContext) {
            @Override
            public void onSuccessful(List<AddressEntity> result) {
                // The empty view is turned on only after a successful response. A null result
                // leaves the current list as it is but still ends the refresh.
                mAdapter.setUseEmpty(true);
                if (result != null) {
                    mData.clear();
                    mData.addAll(result);
                    mAdapter.notifyDataSetChanged();
                }
                // Closes the refresh header; calling it on the first load as well as on a pull
                // does no harm.
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(RequestException error) {
                error.printStackTrace();
                refreshLayout.finishRefresh(false);
            }
        });
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.btnAdd:
                startActivity(new Intent(mContext,CreateAddressActivity.class));
                break;
        }
    }

    private void initRefresh() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more is disabled; the listener would only close the footer after 100 ms.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                getAddressList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(100);
            }
        });


    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new AddressAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        // Inflated against the RecyclerView's parent only for layout params, without attaching it
        // (false).
        View notDateView = LayoutInflater.from(mContext).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false);

        TextView tv_empty_title = notDateView.findViewById(R.id.tv_status_empty_content);
        tv_empty_title.setText("暂未添加地址");
        mAdapter.setEmptyView(notDateView);
        // Kept hidden until getAddressList succeeds.
        mAdapter.setUseEmpty(false);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.ivEdit:
                // The edit icon only shows a toast; editing is reached through a row tap in
                // management mode.
                showToast("编辑");
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg e) {
        super.receiveEvent(e);
        // Code 21 triggers a reload, for example after an address is created elsewhere.
        if(e != null && e.getCode() == 21){
            getAddressList();
        }

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // In picker mode the tapped entity goes back under "address" with RESULT_OK; putExtra
        // accepts it only because AddressEntity is Serializable or Parcelable.
        AddressEntity item = (AddressEntity) adapter.getItem(position);
        if(mType != 0){
            Intent intent = new Intent();
            intent.putExtra("address",item);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            startActivity(CreateAddressActivity.newIntent(mContext,item));
        }

    }
}
