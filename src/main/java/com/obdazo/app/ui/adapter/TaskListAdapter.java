/*
 * Shows task rows with a reward, a progress fraction, a name numbered by row position, and an icon
 * chosen by task type.
 */
package com.obdazo.app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.TaskEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskEntity, BaseViewHolder> {

    public TaskListAdapter(List<TaskEntity> data) {
        super(R.layout.item_home_task, data);

    }


    @Override
    public void convert(BaseViewHolder helper, TaskEntity item) {
        helper.setText(R.id.tvTaskJinbi, "+" + item.getTask_reward());
        // Progress reads as done over total after a fixed prefix; for example, num 2 and task_num
        // 5 show 2/5.
        helper.setText(R.id.tvFinish, "完成" + item.getNum() + "/" + item.getTask_num());
        // Names are numbered from the row position, not from any task field, so the first row is
        // always task 1.
        String task = "任务" + (helper.getAdapterPosition() + 1);
        // TYPE_PT and TYPE_VIDEO both get task_play, and every other species gets task_click;
        // every branch sets the same name.
        if (item.getTask_species() == TaskEntity.TYPE_PT) {
            helper.setText(R.id.tvTaskName, task);
            helper.setImageResource(R.id.ivPic, R.mipmap.task_play);
        } else if (item.getTask_species() == TaskEntity.TYPE_VIDEO) {
            helper.setText(R.id.tvTaskName, task);
            helper.setImageResource(R.id.ivPic, R.mipmap.task_play);
        } else {
            helper.setText(R.id.tvTaskName, task);
            helper.setImageResource(R.id.ivPic, R.mipmap.task_click);
        }

    }
}
