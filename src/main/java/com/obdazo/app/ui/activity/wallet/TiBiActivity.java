/*
 * Lets the user send a coin from the wallet entry passed in the intent to a typed address,
 * checking the amount against server limits and a payment password. onResume fetches the
 * withdrawal config into withdrawConfigBean, which fills the balance, hint and fee labels and is
 * read by both click cases; until it arrives those taps do nothing. The confirm button validates
 * address and amount, fills a bottom-sheet summary and shows it; the sheet's button checks the
 * password and, on success, calls withdraw with the address and amount saved in fields at
 * validation time.
 */
package com.obdazo.app.ui.activity.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.wallet.WalletListBean;
import com.obdazo.app.model.wallet.WithdrawConfigBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.CommonUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.math.BigDecimal;
import java.text.MessageFormat;

public class TiBiActivity extends BaseTitleActivity {


    @BindView(R.id.tv_number)
    public EditText etNumber;
    @BindView(R.id.tv_keyong)
    public TextView tvKeyong;
    @BindView(R.id.tv_sxf)
    public TextView tvSxf;
    @BindView(R.id.tv_address)
    public EditText tvAddress;
    /**
     * Read from the intent extra "data"; its name sets the title, the unit shown after amounts and
     * the type code sent to the server.
     */
    public WalletListBean walletListBean;

    public TextView DialogJsdz,DialogTbsl,DialogSxf;
    public EditText DialogJymm;
    public Button DialogQrzc;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Null until get_Withdraw_Config succeeds, then replaced on each resume.
     */
    public WithdrawConfigBean withdrawConfigBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tibi;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Requires the launching intent to carry a WalletListBean under "data", since getName is
        // called on it right away.
        walletListBean = (WalletListBean) getIntent().getSerializableExtra("data");
        setTtle(walletListBean.getName()+"兑出");
        bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.dialog_qr_tibi);
        DialogJsdz = bottomSheetDialog.findViewById(R.id.tv_jsdz);
        DialogTbsl = bottomSheetDialog.findViewById(R.id.tv_tbsl);
        DialogSxf = bottomSheetDialog.findViewById(R.id.tv_sxf);
        DialogJymm = (EditText)bottomSheetDialog.findViewById(R.id.tv_jymm);
        DialogQrzc = bottomSheetDialog.findViewById(R.id.bt_qrzc);
        bottomSheetDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        DialogQrzc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is read through CommonUtil.trimEdit; if it is empty, a toast shows
                // and no request is sent.
                String password= CommonUtil.trimEdit(DialogJymm);
                if(TextUtils.isEmpty(password)){
                    showToast("请输入密码");
                    return;
                }
                check_pay_pass(password);
            }
        });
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
        ButterKnife.bind(this);
    }

    /**
     * Saved at validation so the password callback sends the values that were shown in the sheet,
     * even if the inputs are edited afterwards.
     */
    public String address;
    public String number;
    @OnClick({R.id.tv_all,R.id.bt_qrtb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                if (withdrawConfigBean == null) {
                    break;
                }
                // Fills the amount with the config's number, the same value shown as the available
                // balance.
                etNumber.setText(withdrawConfigBean.getNumber());
                break;
            case R.id.bt_qrtb:
                address = CommonUtil.trimEdit(tvAddress);
                number = CommonUtil.trimEdit( etNumber);
                if(TextUtils.isEmpty(address)){
                    showToast("请输入地址");
                    return;
                }
                if(TextUtils.isEmpty(number)){
                    showToast("请输入数量");
                    return;
                }
                // Without a loaded config there is no minimum to test against, so the tap is
                // ignored.
                if (withdrawConfigBean == null) {
                    return;
                }
                try {
                    // A non-numeric amount throws NumberFormatException here, which the catch
                    // below turns into the same minimum-amount toast.
                    double realNum=Double.parseDouble(number);
                    double minNum=Double.parseDouble(withdrawConfigBean.getMin_coin());
                    // With a minimum of 10: 5 fails here, 25 passes this test but leaves remainder
                    // 5 and fails the multiple test, and 30 passes both.
                    if(realNum<minNum){
                        showToast("最小兑出量" + withdrawConfigBean.getMin_coin() + "且需是" + withdrawConfigBean.getMin_coin() + "的整数倍");
                        return;
                    }
                    // the amount must be a whole multiple of the minimum
                    if(BigDecimal.valueOf(realNum).remainder(BigDecimal.valueOf(minNum)).signum()!=0){
                        showToast("最小兑出量" + withdrawConfigBean.getMin_coin() + "且需是" + withdrawConfigBean.getMin_coin() + "的整数倍");
                        return;
                    }
                    DialogJsdz.setText( address);
                    DialogTbsl.setText( number + walletListBean.getName());
                    // The fee line is CommonUtil.multiply of the amount and service_charge, while
                    // tvSxf shows the same charge multiplied by 100 as a percent.
                    DialogSxf.setText( CommonUtil.multiply(number, withdrawConfigBean.getService_charge()) + walletListBean.getName());
                    bottomSheetDialog.show();
                }catch (NumberFormatException | ArithmeticException e){
                    e.printStackTrace();
                    showToast("最小兑出量" + withdrawConfigBean.getMin_coin() + "且需是" + withdrawConfigBean.getMin_coin() + "的整数倍");
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The config is fetched again on every resume, and a failed fetch closes the screen.
        get_Withdraw_Config();
    }

    private void get_Withdraw_Config() {
        // A name equal to "USDT" sends type "2" and any other name sends "1"; withdraw uses the
        // same rule.
        RequestUtils.get_Withdraw_Config(walletListBean.getName().equals("USDT") ? "2" : "1", new AppOkCallback<WithdrawConfigBean>(mContext) {
            @Override
            public void onSuccessful(WithdrawConfigBean data) {
                withdrawConfigBean=data;
                tvKeyong.setText(MessageFormat.format("可用：{0}{1}",withdrawConfigBean.getNumber(),walletListBean.getName()));
                etNumber.setHint("最小兑出量"+withdrawConfigBean.getMin_coin()+"且需是"+withdrawConfigBean.getMin_coin()+"的整数倍");
                tvSxf.setText( MessageFormat.format("{0}%", CommonUtil.multiply( withdrawConfigBean.getService_charge(), "100")));
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
                showToast(exception.errorMessage);
                // Failure closes the screen because validation cannot proceed without the config.
                finish();
            }
        });
    }

    private void withdraw(String address, String number) {
        RequestUtils.get_Withdraw(walletListBean.getName().equals("USDT") ? "2" : "1", address, number, new AppOkCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                // On success the returned string itself is shown as the toast.
                showToast(data);
            }

            @Override
            public void onError(RequestException exception) {
                showToast(exception.errorMessage);
            }
        });
    }
    private void check_pay_pass(String pay_pass) {
        RequestUtils.check_pay_pass(pay_pass, new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String data) {
                // Uses the address and amount saved at the last validation by the confirm button.
                withdraw(address,number);
            }

            @Override
            public void onError(RequestException exception) {
                exception.printStackTrace();
                showToast(exception.errorMessage);
            }
        });
    }
}
