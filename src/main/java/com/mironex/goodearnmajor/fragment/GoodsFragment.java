/*
 * Shows product categories as swipeable tabs. setupView sets the status strip height, keeps the
 * activity's fragment manager and calls requestGoodsTabs, which shows a progress dialog and hands
 * an encoded token to the presenter. onGoodsTabsLoaded hides the dialog. On an accepted response
 * it turns each category into a title and a GoodsListFragmnet, then wires the ViewPager and the
 * tab strip. tabTitles and tabFragments are parallel lists filled by addTabs and read by
 * setupViewPager.
 */
package com.mironex.goodearnmajor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.activity.MainActivity;
import com.mironex.goodearnmajor.adapter.ViewPagerFragmentAdapter;
import com.mironex.goodearnmajor.bean.GoodsFragmentBean;
import com.mironex.goodearnmajor.mvp.mvp.XFragment;
import com.mironex.goodearnmajor.b.GoodsFragmentPresenter;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsFragment extends XFragment<GoodsFragmentPresenter> {
  private FragmentManager fragmentManager;

  /**
   * Parallel to tabTitles: index i in both lists is the same category, and the adapter pairs them
   * by position.
   */
  private List<Fragment> tabFragments = new ArrayList<Fragment>();

  private List<String> tabTitles = new ArrayList<String>();

  @BindView(R.id.status_layout)
  public LinearLayout statusLayout;

  @BindView(R.id.tab_layout)
  SlidingTabLayout tabLayout;

  @BindView(R.id.viewPager)
  ViewPager viewPager;

  /**
   * Appends without clearing, so a second successful load adds a second set of tabs after the
   * first.
   */
  private void addTabs(List<GoodsFragmentBean.GoodBean> categories) {
    for (int i = 0; i < categories.size(); i++) {
      this.tabTitles.add(categories.get(i).cate_name);
      this.tabFragments.add(GoodsListFragmnet.newInstance(categories.get(i).cate_id));
    } 
  }

  private void setupViewPager() {
    ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(this.fragmentManager, this.tabFragments, this.tabTitles);
    this.viewPager.setAdapter(viewPagerFragmentAdapter);
    this.tabLayout.setViewPager(this.viewPager);
    this.viewPager.setCurrentItem(0);
    // Bolds the first tab title to mark the page selected just above; this needs at least one
    // category to have been added.
    this.tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    // A limit equal to the tab count keeps every category page alive once created, so swiping back
    // to a page does not rebuild it.
    this.viewPager.setOffscreenPageLimit(this.tabTitles.size());
  }

  @Override
  public GoodsFragmentPresenter createPresenter() {
    return new GoodsFragmentPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_goods;
  }

  @OnClick(R.id.back)
  public void onClick(View view) {
    if (view.getId() == R.id.top_img)
      ((MainActivity)getActivity()).switchToFragment("fragment-main"); 
  }

  /**
   * The progress dialog is hidden before the check, so it is dismissed on failure too; a response
   * that CommonUtils rejects leaves the pager with no tabs.
   */
  public void onGoodsTabsLoaded(String response) {
    Log.e("===tabList===", "getGoodsList: " + response);
    loadingDialog.hideProgress();
    if (CommonUtils.isResponseOk(response)) {
      GoodsFragmentBean goodsFragmentBean = (new Gson()).fromJson(response, GoodsFragmentBean.class);
      addTabs(goodsFragmentBean.response);
      setupViewPager();
    } 
  }

  public void requestGoodsTabs() {
    loadingDialog.showProgress();
    // The request body serializes to a JSON object with one empty auth field, {"auth":""}, which
    // TokenCodec encodes before it reaches the presenter.
    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
    hashMap.put("auth", "");
    String str = (new Gson()).toJson(hashMap);
    String token = TokenCodec.encode(str);
    getPresenter().loadCategories(token);
  }

  @Override
  public void setupView(Bundle bundle) {
    this.statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
    this.fragmentManager = getActivity().getSupportFragmentManager();
    requestGoodsTabs();
  }
}
