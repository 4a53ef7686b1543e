/*
 * Handles a tap on the second task group. It checks the tapped task against its limit, copies the
 * task's ids and reward into TaskFragment's fields, and opens it through openTask. It shares the
 * fragment's clickLocked counter and handler with TaskThirdListClickListener, so a tap in either
 * list blocks taps in both.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mironex.goodearnmajor.bean.TaskBean;

/**
 * Handles taps on the task list built from response.data index 1.
 */
class TaskSecondListClickListener implements AdapterView.OnItemClickListener {
    final TaskFragment fragment;

    TaskSecondListClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first tap sets clickLocked to 1, and later taps are ignored until it is reset.
        // Message 1 is scheduled 1000 ms later.
        if (this.fragment.clickLocked != 1) {
            this.fragment.clickLocked++;
            this.fragment.handler.sendEmptyMessageDelayed(1, 1000);
            if (this.fragment.taskBean != null) {
                // get(1) throws IndexOutOfBoundsException if the loaded data holds fewer than two
                // groups.
                TaskBean.RecBean.TaskBean2 group = this.fragment.taskBean.response.data.get(1);
                // A task whose current count equals max is refused with a toast. No fragment state
                // is changed.
                if (group.task.get(position).max.equals(group.task.get(position).current)) {
                    Toast.makeText(this.fragment.context, "该任务完成次数已达上限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // These values are stored before openTask runs, so openTask and anything after it
                // can read which task, group, reward and row were chosen; the refused path above
                // keeps the lock taken all the same.
                this.fragment.taskId = group.task.get(position).tid;
                this.fragment.cid = group.cid;
                this.fragment.gold = group.task.get(position).gold;
                this.fragment.position = position;
                this.fragment.openTask(group.task.get(position));
            }
        }
    }
}
