/*
 * Reacts to package-added events for TaskFragment. When the added package matches the fragment's
 * non-empty packageName, it clears the stored _package and downloadState preferences. It then
 * calls submitTaskFinish and reportAdShow with the fragment's installUrl.
 */
package com.mironex.goodearnmajor.fragment;

import android.text.TextUtils;

import com.mironex.goodearnmajor.Receiver.InstallReceiver;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

class TaskInstallListener implements InstallReceiver.PackageAddedListener {
  final TaskFragment taskFragment;

  TaskInstallListener(TaskFragment taskFragment) {
    this.taskFragment = taskFragment;
  }

  @Override
  public void onPackageAdded(String packageName) {
    // The emptiness check makes installs that arrive while no package name is pending do nothing.
    if (!TextUtils.isEmpty(this.taskFragment.packageName) && this.taskFragment.packageName.equals(packageName)) {
      PreferenceHelper.getInstance(this.taskFragment.context).putString("_package", "");
      PreferenceHelper.getInstance(this.taskFragment.context).putBoolean("downloadState", false);
      this.taskFragment.submitTaskFinish();
      this.taskFragment.reportAdShow(this.taskFragment.installUrl);
    } 
  }
}
