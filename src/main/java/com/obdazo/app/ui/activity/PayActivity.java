/*
 * Pays for an order passed in through the intent. initData reads the OrderNum extra and requests
 * the order amount, and the response fills in the total and the available coin. A click on the
 * button is refused until that amount has arrived; after that, pay submits the order's id and
 * number. A successful payment closes both CreateOrderActivity and this screen.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.OrderAmount;
import com.obdazo.app.model.OrderNum;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.view.MediumBoldTextView;

import com.blankj.utilcode.util.ActivityUtils;

public class PayActivity extends BaseTitleActivity {
    public static final String ORDER = "order";

    @BindView(R.id.tvMoney)
    public MediumBoldTextView tvMoney;
    @BindView(R.id.tvYue)
    public TextView tvYue;
    @BindView(R.id.btn)
    public MediumBoldTextView btn;

    public OrderNum orderNum;
    public OrderAmount mOrderAmount;

    /**
     * The order is stored under ORDER and read back in initData with getSerializableExtra.
     */
    public static Intent newIntent(Context context, OrderNum orderNum) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(ORDER, orderNum);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        orderNum = (OrderNum) getIntent().getSerializableExtra(ORDER);
        // Without the extra, no amount is requested, mOrderAmount stays null, and the button only
        // shows the balance error toast.
        if (orderNum != null) {
            getAmount(orderNum.getOrder_id());
        }
    }

    private void getAmount(int order_id) {
        // The order id is sent as a string, along with two nulls and a 0, to
        // RequestUtils.getOrderAmount.
        RequestUtils.getOrderAmount(UserInfoUtils.getAuthorization(), String.valueOf(order_id), null, null, 0, new AppOkCallback<OrderAmount>() {
            @Override
            public void onSuccessful(OrderAmount data) {
                if (data != null) {
                    mOrderAmount = data;
                    tvMoney.setText(data.getTotal());
                    tvYue.setText("可用STTC" + data.getFrozen_coin());
                }
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        if (view.getId() == R.id.btn) {
            // mOrderAmount is set only inside getAmount's callback, which runs only when orderNum
            // was non-null, so passing this check also means pay can read orderNum safely.
            if (mOrderAmount == null) {
                showToast("余额获取失败");
                return;
            }
            pay();
        }
    }

    private void pay() {
        // The payment request uses the order's numeric id as a string together with its order
        // number.
        RequestUtils.pay(UserInfoUtils.getAuthorization(), String.valueOf(orderNum.getOrder_id()), orderNum.getOrder_number(), new AppOkCallback<String>(mContext) {
            @Override
            public void onSuccessful(String data) {
                showToast("支付完成");
                // Finishes any open CreateOrderActivity before this one, so going back after
                // paying does not return to the order form.
                ActivityUtils.finishActivity(CreateOrderActivity.class);
                finish();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }
}
