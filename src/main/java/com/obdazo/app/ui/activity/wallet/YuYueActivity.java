/*
 * Lets the user pick a count from zero up to a limit passed in the launching Intent, shows the
 * price for that count, and submits it after a password check in a bottom sheet. initView reads
 * the limit and builds the sheet. Each onResume fetches a YuYueBean whose available balance and
 * per-unit price drive the display, and the plus and minus handlers do nothing until that bean has
 * arrived. Confirming in the sheet runs check_pay_pass, whose success calls appointment, whose
 * success closes the sheet and finishes the activity. Any failure only shows the error message and
 * leaves the sheet as it is.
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
import com.obdazo.app.model.wallet.YuYueBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.utils.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class YuYueActivity extends BaseTitleActivity {
    @BindView(R.id.tv_kyy_count)
    public TextView tvKyyCount;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_zf_number)
    public TextView tvZfNumber;
    @BindView(R.id.tv_keyong)
    public TextView tvKeyong;

    public BottomSheetDialog bottomSheetDialog;
    /**
     * Current selection, kept in the range 0..allCount by the click handlers; it starts at zero,
     * so the confirm button opens nothing until plus has been tapped.
     */
    public int count = 0;
    /**
     * Upper limit from the "count" Intent extra, defaulting to 0; with 0, plus never raises count
     * above zero.
     */
    public int allCount;

    public TextView DialogtvYyme;
    public TextView DialogtvXzf;
    public TextView DialogtvKyye;
    public EditText DialogEtJymm;
    public Button DialogbtQryy;

    /**
     * Null until the first get_appointment_money response arrives. The plus and minus handlers
     * check it before parsing its price. appointment reads it without a check, because count can
     * only rise above zero once the bean is set, and confirm needs count above zero.
     */
    public YuYueBean yuYueBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("预约");

        allCount = getIntent().getIntExtra("count", 0);

        tvKyyCount.setText(String.valueOf(allCount));

        // The sheet and its child views are built once here, so the click handlers and network
        // callbacks can update their text before the sheet is ever shown.
        bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.dialog_qr_yuyue);
        DialogtvYyme = (TextView) bottomSheetDialog.findViewById(R.id.tv_yyme);// 预约数量
        DialogtvXzf = (TextView) bottomSheetDialog.findViewById(R.id.tv_xzf);// 需支付
        DialogtvKyye = (TextView) bottomSheetDialog.findViewById(R.id.tv_kyye);// 可用余额
        DialogEtJymm = (EditText) bottomSheetDialog.findViewById(R.id.et_jymm);// 密码
        DialogbtQryy = (Button) bottomSheetDialog.findViewById(R.id.bt_qryy);// 确认预约

        bottomSheetDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        // An empty password is rejected locally with a toast and sends no request.
        DialogbtQryy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String jymm = DialogEtJymm.getText().toString();
                if (TextUtils.isEmpty(jymm)) {
                    showToast("请输入密码");
                    return;
                }

                check_pay_pass(jymm);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetched on every resume, so coming back to the page reloads the balance and the
        // per-unit price.
        get_appointment_money();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
    }

    private void get_appointment_money(){
        RequestUtils.get_appointment_money(new AppOkCallback<YuYueBean>(mContext) {
            @Override
            public void onSuccessful(YuYueBean o) {
                yuYueBean = o;

                // The same balance string goes to both the page and the sheet so they agree.
                tvKeyong.setText(yuYueBean.getUsdt_available() + "USDT");
                DialogtvKyye.setText(yuYueBean.getUsdt_available() + "USDT");
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();

                showToast(e.errorMessage);
            }
        });
    }

    /**
     * Only a successful check leads on to appointment; the password itself is not passed to it.
     */
    private void check_pay_pass(String pass_salt) {

        RequestUtils.check_pay_pass(pass_salt, new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String o) {
                appointment();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();

                showToast(e.errorMessage);
            }
        });
    }


    private void appointment() {
        // Sends the count and count times the per-unit price. For example, count 3 with a price
        // string of "10.5" sends "3" and the string of AppUtils.multiply(3, 10.5). The price
        // string is parsed with Double.parseDouble, so a non-numeric value throws
        // NumberFormatException here.
        RequestUtils.appointment(String.valueOf(count), String.valueOf(AppUtils.multiply(count, Double.parseDouble(yuYueBean.getAppointment_money()))), new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String o) {
                showToast(o);

                bottomSheetDialog.dismiss();
                // The page closes only on success; on error the sheet stays open so the user can
                // try again.
                finish();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();

                showToast(e.errorMessage);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_jian, R.id.tv_jia, R.id.bt_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jian:
                if (yuYueBean == null) {
                    break;
                }
                // Minus clamps at zero: from 0 it stays 0, and from 2 it goes to 1.
                if (count <= 0) {
                    count = 0;
                } else {
                    count--;
                }

                tvCount.setText(String.valueOf(count));
                // The page total and the sheet labels are refreshed together, so the sheet shows
                // exactly what will be submitted.
                tvZfNumber.setText(AppUtils.multiply(count, Double.parseDouble(yuYueBean.getAppointment_money())) + "USDT");

                DialogtvYyme.setText(count + "人");
                DialogtvXzf.setText(AppUtils.multiply(count, Double.parseDouble(yuYueBean.getAppointment_money())) + "USDT");
                break;
            case R.id.tv_jia:
                if (yuYueBean == null) {
                    break;
                }
                // Plus clamps at allCount: with allCount 5, count goes from 4 to 5 and then stays
                // at 5.
                if (count >= allCount) {
                    count = allCount;
                } else {
                    count++;
                }

                tvCount.setText(String.valueOf(count));
                tvZfNumber.setText(AppUtils.multiply(count, Double.parseDouble(yuYueBean.getAppointment_money())) + "USDT");

                DialogtvYyme.setText(count + "人");
                DialogtvXzf.setText(AppUtils.multiply(count, Double.parseDouble(yuYueBean.getAppointment_money())) + "USDT");
                break;

            case R.id.bt_qr:
                // With count zero the sheet is not shown. The password field is cleared each time
                // the sheet opens, so an earlier entry is not reused.
                if (count > 0) {
                    DialogEtJymm.getText().clear();
                    bottomSheetDialog.show();
                }
                break;
        }
    }

}
