/*
 * Main screen: four fragments sit in a pager whose positions 0–3 match the PAGE_* constants, with
 * a bottom bar of four tabs. Tab clicks and event code 22 move the pager, and each page change
 * reaches setPageSelect, which marks the matching tab selected. On start it asks the server about
 * an update for the installed version name. If the reply's state is nonzero, it fills and shows a
 * popup built in initPop, whose button opens the download address. The back key is consumed and
 * exits the app only on a second press within two seconds.
 */
package com.obdazo.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obdazo.app.base.AppManager;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.model.wallet.UpdateBean;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.ViewPagerAdapter;
import com.obdazo.app.ui.fragment.HomepageMainFragment;
import com.obdazo.app.ui.fragment.HomepageMineFragment;
import com.obdazo.app.ui.fragment.HomepageNewsFragment;
import com.obdazo.app.ui.fragment.HomepageStoreFragment;
import com.obdazo.app.utils.CommonUtil;
import com.obdazo.app.utils.view.FixedSpeedScroller;
import com.obdazo.app.view.CommonPopupWindow;
import com.obdazo.app.view.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {


    @BindView(R.id.nsViewPager)
    public NoScrollViewPager nsViewPager;
    /**
     * The order of fragments in this list fixes the pager positions: main 0, news 1, store 2, mine
     * 3. This matches the PAGE_* constants used by the tabs and by events.
     */
    public ArrayList<Fragment> mFragments;


    public HomepageMainFragment mHomepageMainFragment;
    public HomepageNewsFragment mHomepageCategoryFragment;
    public HomepageStoreFragment mHomepageStoreFragment;
    public HomepageMineFragment mHomepageMineFragment;

    /**
     * Pager indices for the tabs. The second tab's views are named Category and this constant is
     * named SHOPS, but both mean position 1, the HomepageNewsFragment.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_SHOPS = 1;
    public static final int PAGE_STORE = 2;
    public static final int PAGE_MINE = 3;
    @BindView(R.id.tvMian)
    public TextView tvMian;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.tvCategory)
    public TextView tvCategory;
    @BindView(R.id.rlCategory)
    public RelativeLayout rlCategory;
    @BindView(R.id.tvCircle)
    public TextView tvCircle;
    @BindView(R.id.rlCircle)
    public RelativeLayout rlCircle;
    @BindView(R.id.tvMine)
    public TextView tvMine;
    @BindView(R.id.rlMine)
    public RelativeLayout rlMine;
    public ViewPagerAdapter mPagerAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public void initView(Bundle savedInstanceState) {
        // With fitsSystemWindows off, the root view gets no system-window padding. Together with
        // the translucent, transparent status bar set below, the content draws under the status
        // bar.
        getRootView().setFitsSystemWindows(false);
        initPermission();
        // A limit of 4 exceeds the three other pages, so all four fragments stay alive instead of
        // being recreated when the user jumps between distant tabs.
        nsViewPager.setOffscreenPageLimit(4);
        setViewPagerScrollSpeed();

        // Marks the home tab selected at start; setPageSelect moves the pager only if it is not
        // already at position 0.
        setPageSelect(PAGE_HOME);

        initPop();
        // Runs after initPop because the response callback uses mPopupWindow and the log view set
        // up through it.
        update();
    }

    private void initPop() {
        mPopupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.pop_updata)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popup_window)
                .setOutsideTouchable(false)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId) {

                        // Kept in a field so the update callback can write the changelog text into
                        // it.
                        log = view.findViewById(R.id.tv_log);

                        view.findViewById(R.id.tv_gx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup is shown only from the update callback after update is
                                // assigned, so update is set by the time this button can be
                                // pressed.
                                String downUrl = update.getDownUrl();
                                if (TextUtils.isEmpty(downUrl)) {
                                    showToast("更新地址不存在");
                                    mPopupWindow.dismiss();
                                } else if (!downUrl.startsWith("http")) {
                                    showToast("更新地址不合法");
                                    mPopupWindow.dismiss();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(downUrl);
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }
                        });


                        view.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With state 2, a tap on the background does nothing, so the popup
                                // cannot be closed this way. Any other nonzero state lets the tap
                                // dismiss it.
                                if (update.getState() != 2) {
                                    mPopupWindow.dismiss();
                                }
                            }
                        });

                    }
                })
                .create();


    }

    @Override
    public void initListener() {
        super.initListener();
        rlMain.setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlCircle.setOnClickListener(this);
        rlMine.setOnClickListener(this);
        nsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setPageSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        mFragments = new ArrayList<>();
        if (mHomepageMainFragment == null) {
            mHomepageMainFragment = new HomepageMainFragment();
            mFragments.add(mHomepageMainFragment);
        }
        if (mHomepageCategoryFragment == null) {
            mHomepageCategoryFragment = new HomepageNewsFragment();
            mFragments.add(mHomepageCategoryFragment);
        }
        if (mHomepageStoreFragment == null) {
            mHomepageStoreFragment = new HomepageStoreFragment();
            mFragments.add(mHomepageStoreFragment);
        }
        if (mHomepageMineFragment == null) {
            mHomepageMineFragment = new HomepageMineFragment();
            mFragments.add(mHomepageMineFragment);
        }
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        nsViewPager.setAdapter(mPagerAdapter);
        nsViewPager.setCurrentItem(PAGE_HOME);
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        // Only moves the pager; the tab highlight follows through onPageSelected, which calls
        // setPageSelect.
        switch (v.getId()) {
            case R.id.rlMain:
                nsViewPager.setCurrentItem(PAGE_HOME);
                break;
            case R.id.rlCategory:
                nsViewPager.setCurrentItem(PAGE_SHOPS);
                break;
            case R.id.rlCircle:
                nsViewPager.setCurrentItem(PAGE_STORE);
                break;
            case R.id.rlMine:
                nsViewPager.setCurrentItem(PAGE_MINE);
                break;
        }
    }


    /**
     * Selects exactly one tab for the position (0–3) and moves the pager only if it is elsewhere.
     * That check stops the call coming from onPageSelected from setting the same page again.
     */
    private void setPageSelect(int position) {
        tvMian.setSelected(position == PAGE_HOME);
        tvCategory.setSelected(position == PAGE_SHOPS);
        tvCircle.setSelected(position == PAGE_STORE);
        tvMine.setSelected(position == PAGE_MINE);
        if (nsViewPager.getCurrentItem() != position)
            nsViewPager.setCurrentItem(position);
    }


    /**
     * viewpager 滑动切换缓冲
     */
    private void setViewPagerScrollSpeed() {
        // Replaces ViewPager's private mScroller with a FixedSpeedScroller by reflection. If the
        // field is absent or cannot be set, the stack trace is printed and the default scroller
        // stays.
        try {
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    nsViewPager.getContext());
            mScroller.set(nsViewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    /**
     * Boxed and volatile because the Timer thread resets it while the UI thread reads it.
     */
    public volatile Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here, so the activity never gets the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: presses at 0 ms and 1500 ms exit the app. Presses at 0 ms and 2500 ms show the
     * toast twice, because the timer cleared the flag at 2000 ms. Each first press starts a new
     * Timer that cancels itself after running once.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            showToast(getResources().getString(R.string.text_exit_application));
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            AppManager.getAppManager().AppExit(mContext, false);
        }
    }

    private void initPermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked. The three-permission request with code 111 is
        // made only when that one is missing, not when only phone state is denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , 111);
            }
        }
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    public UpdateBean update;
    public TextView log;
    public CommonPopupWindow mPopupWindow;

    private void update() {
        // Sends the installed version name; errors are ignored, so no popup appears when the
        // request fails.
        RequestUtils.update_app(CommonUtil.getVerName(mContext), new AppOkCallback<UpdateBean>() {
            @Override
            public void onSuccessful(UpdateBean updateBean) {
                update = updateBean;
                // State 0 means no popup; any other value puts the log text in the full-screen
                // popup over the decor view.
                if (update.getState() != 0) {
                    log.setText(update.getLog());
                    mPopupWindow.show(getWindow().getDecorView());
                }
            }

            @Override
            public void onError(RequestException e) {

            }
        });
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        // Event code 22 switches to position 1 through setPageSelect, which updates the tabs and
        // moves the pager.
        if (event != null) {
            if (event.getCode() == 22) {
                setPageSelect(PAGE_SHOPS);
            }
        }
    }


}
