/*
 * Builds the home screen: it sizes the header spacer and VIP image, wires click handling, tabs and
 * the task list, then loads banners, the top-three rank and the task list from the server and
 * shows the rewarded-video cooldown. The task response is kept in mTask, and the tab listener and
 * setTask both refill the shared mData list from the list matching the selected tab. The progress
 * bar's width depends on progessBgWidth, which is measured only after the first layout pass.
 * Event-bus codes 20 and 23 restart the cooldown display and reload tasks. A scan result is sent
 * to the server as a code to bind.
 */
package com.obdazo.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.obdazo.app.AppConstant;
import com.obdazo.app.R;
import com.obdazo.app.SpConstant;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.dialog.AppDialog;
import com.obdazo.app.base.fragment.BaseFragment;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.model.BannerEntity;
import com.obdazo.app.model.BannerObj;
import com.obdazo.app.model.HomeTabEntity;
import com.obdazo.app.model.RankEntity;
import com.obdazo.app.model.RankObj;
import com.obdazo.app.model.TaskEntity;
import com.obdazo.app.model.TaskObj0;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.activity.PromotionActivity;
import com.obdazo.app.ui.activity.RankActivity;
import com.obdazo.app.ui.activity.SearchGuideActivity;
import com.obdazo.app.ui.adapter.ImageNetAdapter;
import com.obdazo.app.ui.adapter.TaskListAdapter;
import com.obdazo.app.utils.ActivityJumpUtils;
import com.obdazo.app.utils.AppUtils;
import com.obdazo.app.utils.GlideUtils;
import com.obdazo.app.utils.RewardedVideoUtils;
import com.obdazo.app.utils.view.ScreenBangUtil;
import com.obdazo.app.view.MediumBoldTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.view.ScanActivityDelegate;

public class HomepageMainFragment extends BaseFragment {
    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.layoutSerch)
    public LinearLayout layoutSerch;
    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.llDot)
    public LinearLayout mLlDot;
    @BindView(R.id.viewProgessBg)
    public View viewProgessBg;
    @BindView(R.id.viewProgess)
    public View viewProgess;
    @BindView(R.id.tvVideoTiem)
    public TextView tvVideoTiem;
    @BindView(R.id.layoutVideo)
    public LinearLayout layoutVideo;
    @BindView(R.id.tlTab)
    public CommonTabLayout tlTab;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layoutRank)
    public View layoutRank;

    @BindView(R.id.tvName1)
    public TextView tvName1;
    @BindView(R.id.tvName2)
    public TextView tvName2;
    @BindView(R.id.tvName3)
    public TextView tvName3;
    @BindView(R.id.tvNum1)
    public MediumBoldTextView tvNum1;
    @BindView(R.id.tvNum2)
    public MediumBoldTextView tvNum2;
    @BindView(R.id.tvNum3)
    public MediumBoldTextView tvNum3;
    @BindView(R.id.ivRank1)
    public ImageView ivRank1;
    @BindView(R.id.ivRank2)
    public ImageView ivRank2;
    @BindView(R.id.ivRank3)
    public ImageView ivRank3;
    @BindView(R.id.layoutLiwu)
    public LinearLayout layoutLiwu;
    @BindView(R.id.layoutTop)
    public RelativeLayout layoutTop;
    @BindView(R.id.ivVip)
    public ImageView ivVip;
    @BindView(R.id.ivScan)
    public ImageView ivScan;
    @BindView(R.id.ivCode)
    public ImageView ivCode;

    @BindView(R.id.ly_rank)
    public RelativeLayout ly_rank;

    /**
     * The single list instance handed to TaskListAdapter; it is only cleared and refilled in
     * place, never reassigned, so notifyDataSetChanged is enough for the adapter to show new
     * contents.
     */
    public List<TaskEntity> mData = new ArrayList<>();
    public TaskListAdapter mAdapter;
    /**
     * Pixel width of the progress track, 0 until the first global layout of viewProgessBg; setTask
     * divides it into 20 steps.
     */
    public int progessBgWidth;
    /**
     * Latest task response, null until getTask succeeds; while it is null, tab switches leave the
     * list untouched.
     */
    public TaskObj0 mTask;
    public List<BannerEntity> banners = new ArrayList<>();
    /**
     * Set only when a cooldown is still running; onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Cooldown length in milliseconds, used both for the countdown and as the argument to
     * RewardedVideoUtils.showVide.
     */
    public long awardTime = AppConstant.AWARD_TIME;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    public void handleView(View itemView, Bundle savedInstanceState) {
        // initView creates mAdapter and the tab data that setTask reads, so it has to run before
        // initDatas starts the requests.
        initView();
        initDatas();
    }

    @Override
    public void lazyLoad() {

    }

    private void initView() {
        //沉浸式
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
        // The spacer takes the top-area height ScreenBangUtil reports for the host Activity, so
        // the search bar starts below it.
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight((Activity) mContext);
        viewTop.setLayoutParams(layoutParams);

        layoutSerch.setOnClickListener(this);
        layoutRank.setOnClickListener(this);
        ly_rank.setOnClickListener(this);
        layoutVideo.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        ivCode.setOnClickListener(this);

        int width = ScreenUtils.getAppScreenWidth();
        // Keeps the 1125:291 image ratio at full screen width; multiplying before dividing avoids
        // integer truncation to 0, e.g. width 1080 gives 1080*291/1125 = 279.
        int height = width * 291 / 1125;
        LinearLayout.LayoutParams layoutParamsVip = (LinearLayout.LayoutParams) ivVip.getLayoutParams();
        layoutParamsVip.width = width;
        layoutParamsVip.height = height;
        ivVip.setLayoutParams(layoutParamsVip);

        viewProgessBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the width is captured once;
                // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener.
                viewProgessBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // If the task response arrives before this runs, setTask still sees 0 and draws an
                // empty bar until the next refresh.
                progessBgWidth = viewProgessBg.getMeasuredWidth();
            }
        });

        initTab();
        initRecyclerView();

    }

    private void initTab() {
        tlTab.setTabData(getTaskTab());
        tlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0, 1 and 2 map to the every_day, member and senior lists, in the order
                // getTaskTab adds the tabs; any other position just empties the list.
                if (mTask != null && mTask.getList() != null) {
                    mData.clear();
                    if (position == 0) {
                        mData.addAll(mTask.getList().getEvery_day());
                    } else if (position == 1) {
                        mData.addAll(mTask.getList().getMember());
                    } else if (position == 2) {
                        mData.addAll(mTask.getList().getSenior());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TaskListAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked TaskEntity is handed to ActivityJumpUtils, which decides where the
                // task leads.
                TaskEntity item = (TaskEntity) adapter.getItem(position);
                ActivityJumpUtils.taskClick(mContext, item);
            }
        });
    }

    private void initDatas() {
        // The four steps start independently, so their callbacks can arrive in any order.
        getBanner();
        setTimer();
        getRank();
        getTask();
    }

    private void getBanner() {
        RequestUtils.getBanner(null, new AppOkCallback<BannerObj>() {
            @Override
            public void onSuccessful(BannerObj data) {
                // A null banner list keeps the current carousel; an empty list still reaches
                // initBanner, where initDot hides the dots.
                if (data.getBanner() != null) {
                    banners.clear();
                    banners.addAll(data.getBanner());
                    initBanner(banners);
                }
            }

            @Override
            public void onError(RequestException e) {
                // Failures are only logged; whatever the screen already shows stays.
                e.printStackTrace();
            }
        });
    }

    private void setTimer() {
        // Stored time in milliseconds of the last award; the default 0 means no award was
        // recorded, so the button is available.
        long awardTimestamp = SPUtils.getInstance().getLong(SpConstant.KEY_VIDEO_AWARD, 0L);
        long nowMills = TimeUtils.getNowMills();
        if (awardTimestamp == 0) {
            tvVideoTiem.setText("获取奖励");
            layoutVideo.setEnabled(true);
            return;
        }

        // Milliseconds since the award. Only 0 < time < awardTime starts a countdown for the
        // remainder, e.g. with a 30-minute awardTime and 10 minutes elapsed it runs for 20
        // minutes; a non-positive value (stamp in the future) or a finished cooldown re-enables
        // the button.
        long time = nowMills - awardTimestamp;
        if (time > 0) {
            if (time < awardTime) {
                countDownTimer = new CountDownTimer(awardTime - time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Disabling on every tick keeps the button disabled for the whole
                        // countdown even if something else enabled it meanwhile.
                        layoutVideo.setEnabled(false);
                        long second = millisUntilFinished / 1000;
                        //计算天
                        long day = second / (60 * 60 * 24);
                        //计算天数之后，剩余的秒数，然后再除以60 * 60，算出小时
                        long hour = second / (60 * 60) - (24 * day);
                        long min = second / 60 - (24 * day * 60) - (hour * 60);
                        //计算小时后剩余的秒数
                        long sc = second - (24 * day * 60 * 60) - (hour * 60 * 60) - (60 * min);
                        String strtime;
                        // Worked example: 3,725,000 ms left gives second 3725, day 0, hour 1, min
                        // 62 - 60 = 2, sc 3725 - 3600 - 120 = 5, shown as hour:min:sec through
                        // numberFormat00; under an hour only min:sec is shown, and whole days are
                        // never displayed.
                        if (hour != 0) {
                            strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":"
                                    + AppUtils.numberFormat00(sc);
                        } else {
                            strtime = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(sc);
                        }
                        tvVideoTiem.setText(strtime);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends the label and the clickable state go back to the
                        // available state.
                        tvVideoTiem.setText("获取奖励");
                        layoutVideo.setEnabled(true);
                    }
                }.start();

            } else {
                tvVideoTiem.setText("获取奖励");
                layoutVideo.setEnabled(true);
            }
        } else {
            tvVideoTiem.setText("获取奖励");
            layoutVideo.setEnabled(true);
        }
    }

    private void getTask() {
        RequestUtils.getTaskList(new AppOkCallback<TaskObj0>() {
            @Override
            public void onSuccessful(TaskObj0 data) {
                // The whole response replaces the previous one before the list and bar are redrawn
                // from it.
                mTask = data;
                setTask();
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
            }
        });
    }

    private void setTask() {
        // Reading the current tab keeps the user's chosen tab after a reload triggered by event
        // 23.
        int position = tlTab.getCurrentTab();
        if (mTask != null && mTask.getList() != null) {
            mData.clear();
            if (position == 0) {
                mData.addAll(mTask.getList().getEvery_day());
            } else if (position == 1) {
                mData.addAll(mTask.getList().getMember());
            } else if (position == 2) {
                mData.addAll(mTask.getList().getSenior());
            }
            mAdapter.notifyDataSetChanged();

            // Clamped to 20 so the bar never exceeds the 20 steps of the track.
            int porgress = Math.min(mTask.getProgress(), 20);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewProgess.getLayoutParams();
            // Integer division happens first: a 700 px track gives 35 px steps, so progress 7
            // draws 245 px; with 710 px the steps are still 35 px and the last 10 px are never
            // filled.
            layoutParams.width = (progessBgWidth / 20) * porgress;
            viewProgess.setLayoutParams(layoutParams);
        }
    }

    private void getRank() {
        RequestUtils.getRank(1, 3, new AppOkCallback<RankObj>() {
            @Override
            public void onSuccessful(RankObj data) {
                List<RankEntity> top = data.getTop();
                // With fewer than three entries none of the three slots are updated, so they never
                // show a partial podium.
                if (top != null && top.size() >= 3) {
                    RankEntity rankEntity1 = top.get(0);
                    // Each avatar is loaded circle-cropped, with default_avatar passed as the
                    // default image.
                    GlideUtils.loadCircleCrop(rankEntity1.getHead_img(), ivRank1, R.mipmap.default_avatar);
                    tvName1.setText(rankEntity1.getUsername());
                    tvNum1.setText(rankEntity1.getNo_get_coin());

                    RankEntity rankEntity2 = top.get(1);
                    GlideUtils.loadCircleCrop(rankEntity2.getHead_img(), ivRank2, R.mipmap.default_avatar);
                    tvName2.setText(rankEntity2.getUsername());
                    tvNum2.setText(rankEntity2.getNo_get_coin());

                    RankEntity rankEntity3 = top.get(2);
                    GlideUtils.loadCircleCrop(rankEntity3.getHead_img(), ivRank3, R.mipmap.default_avatar);
                    tvName3.setText(rankEntity3.getUsername());
                    tvNum3.setText(rankEntity3.getNo_get_coin());
                }
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
            }
        });
    }

    public ArrayList<CustomTabEntity> getTaskTab() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // The order here fixes the positions 0 to 2 that onTabSelect and setTask branch on.
        mTabEntities.add(new HomeTabEntity("会员任务", 0));
        mTabEntities.add(new HomeTabEntity("普通会员任务", 1));
        mTabEntities.add(new HomeTabEntity("高级会员任务", 2));
        return mTabEntities;
    }

    private void initBanner(List<BannerEntity> banners) {
        // The adapter receives the same banners list the request callback just refilled.
        banner.setAdapter(new ImageNetAdapter(banners));
        banner.addPageTransformer(new AlphaPageTransformer());
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // updateDot reads the banner's current item itself, so the position argument is
                // not used.
                updateDot();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Clicks on an entry without a URL do nothing; otherwise the URL is opened with an
                // ACTION_VIEW intent, leaving the choice of app to the system.
                BannerEntity bannerEntity = (BannerEntity) data;
                if (bannerEntity != null && !TextUtils.isEmpty(bannerEntity.getUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(bannerEntity.getUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        initDot();
    }

    @Override
    public void visibleReLoad() {

    }

    @Override
    public void inVisibleRelease() {

    }

    @Override
    public void handleClick(View v) {
        // The base handling runs first, then the view id picks the action; layoutRank and ly_rank
        // both open the rank list.
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.layoutSerch:
                startActivity(SearchGuideActivity.newIntent(mContext, AppConstant.TYPE_GOODS));
                break;
            case R.id.layoutRank:
            case R.id.ly_rank:
                startActivity(new Intent(mContext, RankActivity.class));
                break;
            case R.id.layoutVideo:
                // The cooldown label is not changed here; it is restarted when event code 20
                // arrives.
                RewardedVideoUtils.showVide(mContext, awardTime);
                break;
            case R.id.ivScan:
                // Scanning and the promotion screen both need a logged-in user; otherwise the
                // click returns without opening anything.
                if (!UserInfoUtils.isLogin()) {
                    return;
                }
                openScan();
                break;
            case R.id.ivCode:
                if (!UserInfoUtils.isLogin()) {
                    return;
                }
                startActivity(new Intent(mContext, PromotionActivity.class));
                break;
        }
    }

    private void openScan() {
        Resources resources = getResources();
        // 颜色属性，还包括扫描框的颜色、外部背景的颜色等等
        List<Integer> colors = Arrays.asList(resources.getColor(R.color.scan_side),
                resources.getColor(R.color.scan_partial),
                resources.getColor(R.color.scan_middle));
        // The scanner is configured with a 200 dp frame, album picking off, scan mode 1 and
        // continuous scanning, and reports through the delegate below.
        Scanner.with(mContext)
                .setMaskColor(resources.getColor(R.color.mask_color)) // 扫描框外部的背景
                .setBorderColor(resources.getColor(R.color.box_line)) // 扫描框边线
                .setBorderSize(BarCodeUtil.dp2px(mContext, 200))
                .setCornerColor(resources.getColor(R.color.corner)) // 四角的颜色
                .setScanLineColors(colors) // 扫描线的渐变色，个数为3，第一个和最后一个指的是两边的颜色，中间的为扫描线的真正颜色
                .setScanMode(1) // 扫描模式
                .setTitle("扫描二维码")
                .showAlbum(false) // 是否显示从相册选择按钮
                .setScanNoticeText("扫描二维码")
                .setFlashLightOnText("打开闪光灯")
                .setFlashLightOffText("关闭闪光灯")
                .setFlashLightOnDrawable(R.drawable.ic_highlight_blue_open_24dp)
                .setFlashLightOffDrawable(R.drawable.ic_highlight_white_close_24dp)
                .setFlashLightInvisible()
                .continuousScan()
                .setOnScanResultDelegate(new ScanActivityDelegate.OnScanDelegate() {
                    @Override
                    public void onScanResult(Activity activity, String result, BarcodeFormat format) {
                        // The scanner activity is finished before binding so the result dialog
                        // appears over this screen.
                        activity.finish();
                        bindId(result);
                    }
                })
                .start();
    }

    private void bindId(String id) {
        // An empty scan result only shows a toast and sends no request.
        if (TextUtils.isEmpty(id)) {
            showToast("二维码无效");
        } else {
            // The scanned text is sent together with the user's authorization value; success shows
            // a single-button confirmation dialog.
            RequestUtils.bindCode(UserInfoUtils.getAuthorization(), id, new AppOkCallback<String>() {
                @Override
                public void onSuccessful(String data) {
                    new AppDialog(mContext, null, "绑定成功", () -> {
                    }).showSingle();
                }

                @Override
                public void onError(RequestException e) {
                    e.printStackTrace();
                    // The dialog shows the errorMessage carried by the RequestException.
                    new AppDialog(mContext, null, e.errorMessage, () -> {
                    }).showSingle();
                }
            });
        }
    }

    private void setProgress() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewProgess.getLayoutParams();
        layoutParams.width = (progessBgWidth / 20) * mTask.getProgress();
        viewProgess.setLayoutParams(layoutParams);
    }

    private void updateDot() {
        // getRealPosition turns the carousel's item index into an index into the banner data,
        // which matches the order the dots were added in.
        int currentPosition = banner.getAdapter().getRealPosition(banner.getCurrentItem());
        //处理下方小圆点
        for (int i = 0; i < mLlDot.getChildCount(); i++) {
            ImageView imageView = (ImageView) mLlDot.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The selected dot is enabled and unpadded. The others are disabled and padded by
            // SizeUtils.dp2px(3.0F) on each side, which narrows their image under FIT_XY. The enabled state
            // drives selector_home_dot.
            if (i == currentPosition) {
                imageView.setEnabled(true);
                imageView.setPadding(0, 0, 0, 0);

            } else {
                imageView.setEnabled(false);
                imageView.setPadding(SizeUtils.dp2px(3.0F),
                        0, SizeUtils.dp2px(3.0F), 0);
            }
            imageView.setLayoutParams(params);
        }
    }

    private void initDot() {
        // Dots appear only for two or more banners; with zero or one the container is hidden.
        int count = banner.getAdapter().getRealCount();
        if (count > 1) {
            mLlDot.setVisibility(View.VISIBLE);
            // Clearing first stops dots from piling up when a later banner response runs
            // initBanner again.
            mLlDot.removeAllViews();
            for (int i = 0; i < banner.getAdapter().getRealCount(); i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params;
                // Each dot is 16×6 dp with a 2 dp left gap; FIT_XY stretches the selector image to
                // fill it, so the padding added in updateDot makes unselected dots look narrower.
                params = new LinearLayout.LayoutParams(SizeUtils.dp2px(16.0F), SizeUtils.dp2px(6.0F));
                params.leftMargin = SizeUtils.dp2px(2.0F);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.selector_home_dot);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mLlDot.addView(imageView);
            }
            // Marks the dot for the page that is current right after setup.
            updateDot();
        } else {
            mLlDot.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        // Events arriving after the fragment is detached are ignored, since both handlers touch
        // views.
        if (event == null || !isAdded()) {
            return;
        }
        switch (event.getCode()) {
            case 20:
                //重新设置倒计时
                tvName1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTimer();
                    }
                }, 1000);

                break;
            case 23:
                //刷新任务
                getTask();
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from touching views once the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
