/*
 * Shows the task list in a RecyclerView split into three tabs, and sends taps on tasks and on the
 * calendar icon to ActivityJumpUtils. initData fetches a TaskObj0 through RequestUtils.getTaskList
 * and keeps it in mTask. setTask (after the response) and the tab listener (on each switch) both
 * clear the shared mData, refill it from the list that matches the tab, and notify the adapter
 * built on mData. Until the response arrives mTask is null and tab switches leave the list as it
 * is. initRecyclerView runs before initTab so that mAdapter exists for any tab callback.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.HomeTabEntity;
import com.obdazo.app.model.TaskEntity;
import com.obdazo.app.model.TaskObj0;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.adapter.TaskListAdapter;
import com.obdazo.app.utils.ActivityJumpUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

//任务中心
public class TaskCenterActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tlTab)
    public CommonTabLayout tlTab;
    public TaskListAdapter mAdapter;
    /**
     * Backing list given to the adapter; it is refilled in place rather than replaced, so the
     * adapter shows the new rows after notify.
     */
    public List<TaskEntity> mData = new ArrayList<>();
    /**
     * Last successful response; it stays null until getTask succeeds and is left unchanged when
     * the request fails.
     */
    public TaskObj0 mTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.text_mine_task_center));
        setRightImage(R.mipmap.icon_calendar);
        initRecyclerView();
        initTab();
    }

    private void initTab() {
        tlTab.setTabData(getTaskTab());
        tlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 takes getEvery_day, 1 takes getMember and 2 takes getSenior; any
                // other index leaves the list empty after the clear.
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
                // Hands the tapped task to ActivityJumpUtils.taskClick together with the activity
                // context.
                TaskEntity taskEntity = (TaskEntity) adapter.getItem(position);
                ActivityJumpUtils.taskClick(mContext, taskEntity);
            }
        });

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The calendar icon opens sign-in only for a logged-in user; otherwise nothing happens
        // beyond the base handling.
        if (UserInfoUtils.isLogin()) {
            //签到
            ActivityJumpUtils.toQianDao(mContext);
        }
    }

    @Override
    public void initData() {
        getTask();
    }

    private void getTask() {
        RequestUtils.getTaskList(new AppOkCallback<TaskObj0>(mContext) {
            @Override
            public void onSuccessful(TaskObj0 taskObj) {
                mTask = taskObj;
                setTask();
            }

            @Override
            public void onError(RequestException ex) {

            }
        });
    }

    private void setTask() {
        // Reads the current tab, so a response that arrives after the user switched tabs fills the
        // list for the tab on screen.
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
        }
    }

    /**
     * Filled by getTaskTab; tabSelect uses its size to know how many title views to restyle.
     */
    public ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public ArrayList<CustomTabEntity> getTaskTab() {
        // Builds a new list on each call, so the field reflects the tabs last returned; indices 0
        // to 2 match the positions handled by the tab listener.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new HomeTabEntity("会员任务", 0));
        mTabEntities.add(new HomeTabEntity("普通会员任务", 1));
        mTabEntities.add(new HomeTabEntity("高级会员任务", 2));
        return mTabEntities;
    }

    private void tabSelect(int position) {
        // The selected tab's title becomes 20 sp and fake-bold, and the others become 16 sp and
        // regular.
        for (int i = 0; i < mTabEntities.size(); i++) {
            TextView tabView = tlTab.getTitleView(i);
            TextPaint paint = tabView.getPaint();
            if (i == position) {
                //选中
                tabView.setTextSize(20);
                paint.setFakeBoldText(true);
            } else {
                //未选中
                tabView.setTextSize(16);
                paint.setFakeBoldText(false);
            }

        }
    }

}
