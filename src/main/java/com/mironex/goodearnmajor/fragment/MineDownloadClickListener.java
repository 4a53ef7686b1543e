/*
 * Built by the generated MineFragment binding, with two final references set once. doClick runs
 * the fragment's onClick synchronously, and ButterKnife's shared static flag blocks taps on any
 * bound view until the next main-loop pass.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same onClick target as the other Mine listeners; only the tapped view differs.
 */
class MineDownloadClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineDownloadClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
