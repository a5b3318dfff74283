/*
 * Product detail page shown as a web page. The activity passes the product id and the user token
 * in the page URL and fetches the product record in the background. When the page calls
 * sendBuyParam, it opens the order form with that record, fetching it first if it has not arrived
 * yet.
 */
package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseWebTitleActivity;
import com.obdazo.app.model.Goods;
import com.obdazo.app.network.API;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;

/**
 * @description：商品详情
 */
public class GoodsDetailActivity extends BaseWebTitleActivity {

    public static final String GOODS_ID = "goodsId";
    public int goodsId;
    public Goods mGoods;

    public static Intent newIntent(Context mContext, int goodId) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        intent.putExtra(GOODS_ID, goodId);
        return intent;
    }

    @Override
    public void handleData() {
        // Defaults to 0 when the extra is missing; that id is then used for both the page and the
        // request.
        goodsId = getIntent().getIntExtra(GOODS_ID, 0);
        String token = UserInfoUtils.getAuthorization();
        // The page reaches sendBuyParam through the JavaScript object named "buy".
        mWebView.addJavascriptInterface(this, "buy");
        String url = API.H5_GOODS_DETAIL + "?goodid=" + goodsId + "&authorization=" + token;
        loadingUrl(url, 556);
        // Background prefetch: with false, errors stay silent and no screen opens.
        getDetail(false);
    }

    private void getDetail(boolean isOrede) {
        RequestUtils.getGoodsDetail(String.valueOf(goodsId), UserInfoUtils.getAuthorization(), new AppOkCallback<Goods>(mContext) {
            @Override
            public void onSuccessful(Goods goods) {
                if (goods != null) {
                    mGoods = goods;
                    // Only the fetch started by a buy tap opens the order form, so the prefetch
                    // never navigates by itself.
                    if (isOrede) {
                        toActivity(mGoods);
                    }
                }
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                if (isOrede) {
                    showToast(e.errorMessage);
                }
            }
        });
    }


    @JavascriptInterface
    public void sendBuyParam(String message) {
        // WebView calls interface methods on a background thread, so navigation is moved to the UI
        // thread; the message text is not used.
        runOnUiThread(this::createOrede);

    }

    /**
     * 下单
     */
    private void createOrede() {
        // If the prefetch has not stored a product yet, it is fetched again and the order form
        // opens once it arrives.
        if (mGoods == null) {
            getDetail(true);
        } else {
            toActivity(mGoods);
        }
    }

    private void toActivity(Goods goods) {
        startActivity(CreateOrderActivity.newIntent(mContext, goods));
    }

    @Override
    public void onWebTitle(WebView view, String title) {
        super.onWebTitle(view, title);
        setTtle(title);
    }
}
