/*
 * Lets the user pick a VIP level from a server-supplied list and submit an application for it
 * after a payment-password check. onResume reloads both the level list and the wallet balance,
 * filling the page and a bottom-sheet confirm dialog built once in initView. The selected position
 * lives in index, which the item click handler, the adapter's highlight logic and apply_by_tuan
 * all share. Submitting follows a fixed chain: bt_qr opens the sheet, the sheet's button sends the
 * password to check_pay_pass, and only a passed check lets apply_by_tuan send the request and
 * close the screen.
 */
package com.obdazo.app.ui.activity.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.wallet.VipLevelBean;
import com.obdazo.app.model.wallet.WalletBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SqjhhyActivity extends BaseTitleActivity {

    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_keyong)
    public TextView tvKeyong;
    @BindView(R.id.rcv)
    public RecyclerView rcv;

    /**
     * Recreated on every successful level-list load and null until the first one arrives.
     */
    public Adapter adapter;
    /**
     * Position of the chosen level in LevelBeans; starting at 0 preselects the first level, and
     * convert reads it to pick which row is highlighted.
     */
    public int index = 0;
    /**
     * Backing list handed to the adapter, so reads by position here see the same items the grid
     * shows.
     */
    public List<VipLevelBean> LevelBeans=new ArrayList<>();
    public TextView DialogtvJhdw,DialogtvXzf,DialogtvKyye;
    public EditText DialogtvJymm;
    public Button DialogbtQrjh;
    /**
     * Built once in initView together with the dialog views above and reused for every
     * confirmation.
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_sqjhhy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("申请激活会员");
        bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.dialog_qr_sqjhhy);
        DialogtvJhdw = bottomSheetDialog.findViewById(R.id.tv_jhdw);
        DialogtvXzf = bottomSheetDialog.findViewById(R.id.tv_xzf);
        DialogtvKyye = bottomSheetDialog.findViewById(R.id.tv_kyye);
        DialogtvJymm = (EditText) bottomSheetDialog.findViewById(R.id.tv_jymm);
        DialogbtQrjh = bottomSheetDialog.findViewById(R.id.bt_qrjh);
        // The close button only hides the sheet; the typed password stays until the next bt_qr tap
        // clears it.
        bottomSheetDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        DialogbtQrjh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password stops here with a toast, and nothing goes to the server.
                String password = DialogtvJymm.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                check_pay_pass(password);
            }
        });
    }

    @Override
    public void onResume() {
        // Both loads run on every resume, so returning to the screen refreshes the levels and the
        // balance.
        super.onResume();
        get_level_list();
        getWalletInfo();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding wires the @BindView fields and the bt_qr click to onViewClicked; those fields
        // are not set before this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_qr:
                // Clearing before showing means each opening of the sheet starts with an empty
                // password.
                DialogtvJymm.getText().clear();
                bottomSheetDialog.show();
                break;
        }
    }




    private void get_level_list() {
        RequestUtils.get_level_list(new AppOkCallback<List<VipLevelBean>>(mContext) {
            @Override
            public void onSuccessful(List<VipLevelBean> data) {

                // An empty list leaves the grid, the adapter and both amount texts untouched.
                if(data.size()>0) {
                    // Span count equals the item count, so all levels sit in one row; for example,
                    // 3 levels give 3 columns.
                    rcv.setLayoutManager(new GridLayoutManager(mContext,data.size()));
                    rcv.setAdapter(adapter = new SqjhhyActivity.Adapter(LevelBeans));
                    // replaceData fills LevelBeans, the adapter's backing list
                    adapter.replaceData(data);
                    // A tap stores the position and redraws every row so convert moves the
                    // highlight, then the page and dialog amounts show that level's price.
                    adapter.setOnItemClickListener((adapter, view, position) -> {
                        index = position;
                        adapter.notifyDataSetChanged();
                        tvNumber.setText(LevelBeans.get(index).getSq_usdt_money()+" USDT");
                        DialogtvXzf.setText(LevelBeans.get(index).getSq_usdt_money()+" USDT");
                    });
                    // The first amount uses index as it stands: 0 on the first load, or the
                    // position chosen earlier on a later resume.
                    tvNumber.setText(LevelBeans.get(index).getSq_usdt_money()+" USDT");
                    DialogtvXzf.setText(LevelBeans.get(index).getSq_usdt_money()+" USDT");
                }
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
                showToast(exception.errorMessage);
            }
        });
    }

    private void apply_by_tuan() {
        // Stops the request when index is past the list, for example when no levels have loaded
        // and the list is empty while index is 0.
        if (index >= LevelBeans.size()) {
            return;
        }
    VipLevelBean levelBean=LevelBeans.get(index);
        // Sends the chosen level's price and its id as text.
        RequestUtils.apply_by_tuan(levelBean.getSq_usdt_money(),String.valueOf(levelBean.getLevel_id()), new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String data) {
                showToast("申请成功");
                bottomSheetDialog.dismiss();
                // After a successful application the sheet is dismissed and the screen closes.
                finish();
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
                showToast(exception.errorMessage);
            }
        });
    }

    private void check_pay_pass(String pay_pass) {
        RequestUtils.check_pay_pass(pay_pass, new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String data) {
                // Only a passed password check leads on to the application request; a failed one
                // just shows the server's message.
                apply_by_tuan();
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
                showToast(exception.errorMessage);
            }
        });
    }
    private void getWalletInfo() {
        // One result fills both the page's balance line and the dialog's balance line.
        RequestUtils.getMyWallet(new AppOkCallback<WalletBean>() {
            @Override
            public void onSuccessful(WalletBean data) {
                tvKeyong.setText("可用：" + data.getUsdt_available() + " USDT");
                DialogtvKyye.setText(data.getUsdt_available()+" USDT");
            }

            @Override
            public void onError(RequestException exception) {
                showToast(exception.errorMessage);
            }
        });
    }


    /**
     * Inner class so convert can read the activity's index and context.
     */
    public class Adapter extends BaseQuickAdapter<VipLevelBean, BaseViewHolder> {

        public Adapter(List<VipLevelBean> list) {
            super(R.layout.item_vip_level, list);
        }

        @Override
        public void convert(BaseViewHolder helper, VipLevelBean item) {
            // A row is highlighted when its adapter position equals index; every other row gets
            // the off style.
            boolean isSelect = helper.getAdapterPosition() == index;
            helper.itemView.setBackgroundResource(isSelect ? R.drawable.bg_huiyuan_select : R.drawable.bg_huiyuan_off );
            // Level id 1 gets one icon pair and any other id the second pair, each with an on and
            // an off form picked by isSelect.
            helper.setText(R.id.tv_tag_pthy,item.getLevel_name()).setTextColor(R.id.tv_tag_pthy, SqjhhyActivity.this.mContext.getResources().getColor(isSelect ? R.color.text_black : R.color.text_huise)).setImageResource(R.id.iv_tab_pthy, item.getLevel_id()==1 ? (isSelect ? R.drawable.pthy : R.drawable.pthy_off):(isSelect ? R.drawable.gjhy : R.drawable.gjhy_off));
          }

    }

}
