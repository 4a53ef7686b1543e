/*
 * Forwards clicks to the task fragment's onClick through ButterKnife's DebouncingOnClickListener,
 * which drops repeat clicks until it re-enables itself on the main thread.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskFragmentClickListener extends DebouncingOnClickListener {
  final TaskFragment fragment;

  final TaskFragment_ViewBinding binding;

  TaskFragmentClickListener(TaskFragment_ViewBinding binding, TaskFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
