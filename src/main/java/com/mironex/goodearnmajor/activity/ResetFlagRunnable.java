/*
 * Clears MainActivity's exitPending flag when it runs, on whatever thread or handler executes it.
 */
package com.mironex.goodearnmajor.activity;

class ResetFlagRunnable implements Runnable {
  final MainActivity activity;

  ResetFlagRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.exitPending = false;
  }
}
