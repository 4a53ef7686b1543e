/*
 * Opens the tapped task from the third task group through TaskFragment.openTask, guarded by the
 * tap lock shared with the second list.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mironex.goodearnmajor.bean.TaskBean;

/**
 * Uses the same tap lock as TaskSecondListClickListener, but for data index 2. It opens the task
 * without recording its id, cid or gold.
 */
class TaskThirdListClickListener implements AdapterView.OnItemClickListener {
    final TaskFragment fragment;

    TaskThirdListClickListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        if (this.fragment.clickLocked != 1) {
            this.fragment.clickLocked++;
            this.fragment.handler.sendEmptyMessageDelayed(1, 1000);
            // Taps made before taskBean has loaded still take the lock but open nothing.
            if (this.fragment.taskBean != null) {
                // There is no max/current check here, and position is not recorded, so the
                // fragment's taskId, cid, gold and position keep the values from the last
                // second-list task.
                TaskBean.RecBean.TaskBean2 bean = this.fragment.taskBean.response.data.get(2);
                this.fragment.openTask(bean.task.get(i));
            }
        }
    }
}
