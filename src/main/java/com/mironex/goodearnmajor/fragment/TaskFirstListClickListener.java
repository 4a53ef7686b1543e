/*
 * Handles taps on taskList1. A throttle shared in the fragment admits one tap per unlock, then the
 * row's task from data entry 0 goes to openTask, which branches on its type.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mironex.goodearnmajor.bean.TaskBean;

/**
 * Opens the tapped task, with clicks throttled through clickLocked and the fragment's handler.
 */
class TaskFirstListClickListener implements AdapterView.OnItemClickListener {
  final TaskFragment taskFragment;

  TaskFirstListClickListener(TaskFragment taskFragment) {
    this.taskFragment = taskFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Clicks are ignored while clickLocked is 1. Each accepted click raises it and queues message
    // 1 after 1000 ms.
    if (this.taskFragment.clickLocked == 1)
      return; 
    this.taskFragment.clickLocked++;
    this.taskFragment.handler.sendEmptyMessageDelayed(1, 1000L);
    // The throttle is taken even when no task data has loaded yet.
    if (this.taskFragment.taskBean == null)
      return; 
    // position indexes the tasks of the first data entry only.
    TaskBean.RecBean.TaskBean2 taskBean2 = this.taskFragment.taskBean.response.data.get(0);
    // For example, tapping row 2 opens data.get(0).task.get(2), the same list onTaskData gave the
    // first adapter. A reload replaces that list and the adapter together, so they stay in step.
    this.taskFragment.openTask(taskBean2.task.get(position));
  }
}
