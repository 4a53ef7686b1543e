/*
 * Shows one category's products in a grid with pull-to-refresh and load-more. newInstance stores
 * the category id in the arguments, and setupView reads it back, attaches item-click and refresh
 * listeners and calls requestGoods. requestGoods sends an encoded filter token for the current
 * page to the presenter. onGoodsLoaded parses the reply, replacing the list on page 1 and
 * appending on later pages, and refreshAdapter pushes the change to the grid. page is read by both
 * requestGoods and onGoodsLoaded, so it must still name the requested page when the reply is
 * handled.
 */
package com.mironex.goodearnmajor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.adapter.GoodsListAdapter;
import com.mironex.goodearnmajor.bean.GoodsListBean;
import com.mironex.goodearnmajor.mvp.mvp.XFragment;
import com.mironex.goodearnmajor.b.GoodsListPresenter;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListFragmnet extends XFragment<GoodsListPresenter> {
  private GoodsListAdapter adapter;

  String categoryId;

  /**
   * The same list object is given to the adapter in refreshAdapter and afterwards is only cleared
   * or appended to, never reassigned.
   */
  List<GoodsListBean.GoodBean> goods = new ArrayList<GoodsListBean.GoodBean>();

  /**
   * 1-based page number sent to the server; 1 marks a refresh and any other value a load-more.
   */
  int page = 1;

  @BindView(R.id.recycler)
  public GridView recycler;

  @BindView(R.id.smart)
  SmartRefreshLayout smart;

  /**
   * The adapter is created lazily on the first successful load; later loads only notify, which
   * works because goods is changed in place.
   */
  private void refreshAdapter() {
    if (this.adapter == null) {
      this.adapter = new GoodsListAdapter(this.context, this.goods);
      this.recycler.setAdapter(this.adapter);
    } else {
      this.adapter.notifyDataSetChanged();
    } 
  }

  public static GoodsListFragmnet newInstance(String categoryId) {
    GoodsListFragmnet goodsListFragmnet = new GoodsListFragmnet();
    Bundle bundle = new Bundle();
    bundle.putString("category_id", categoryId);
    goodsListFragmnet.setArguments(bundle);
    return goodsListFragmnet;
  }

  @Override
  public GoodsListPresenter createPresenter() {
    return new GoodsListPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_goods_list;
  }

  /**
   * An empty body and an empty "response" field both hide the refresh layout and show a toast.
   * JSON that lacks that field or fails to parse is only logged and dropped, with no finishRefresh
   * or finishLoadMore call.
   */
  public void onGoodsLoaded(String response) {
    if (TextUtils.isEmpty(response)) {
      this.smart.setVisibility(View.GONE);
      Toast.makeText(this.context, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
      return;
    } 
    Log.e("===goodsDetail", "getList: s=" + response);
    try {
      // an empty "response" field means the request returned nothing usable
      if (TextUtils.isEmpty(new JSONObject(response).getString("response"))) {
        this.smart.setVisibility(View.GONE);
        Toast.makeText(this.context, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
        return;
      } 
    } catch (JSONException e) {
      e.printStackTrace();
      return;
    } 
    Log.e("===goodList", "getList: s=" + response);
    GoodsListBean goodsListBean = (new Gson()).fromJson(response, GoodsListBean.class);
    // Only code "0" counts as success. Any other code keeps the current list, ends the refresh or
    // load-more and logs info.
    if (goodsListBean.code.equals("0")) {
      // Example: page 1 clears the old items and ends the pull-to-refresh; page 3 keeps the items
      // already shown, appends the new ones after them and ends the load-more.
      if (this.page == 1) {
        this.goods.clear();
        this.smart.finishRefresh();
      } else {
        this.smart.finishLoadMore();
      } 
      this.goods.addAll(goodsListBean.response);
      refreshAdapter();
    } else {
      if (this.page == 1) {
        this.smart.finishRefresh();
      } else {
        this.smart.finishLoadMore();
      }
      Log.e("===goodList", "getList: info=" + goodsListBean.info);
    } 
  }

  final void requestGoods() {
    HashMap<String, String> hashMap = new HashMap<String, String>();
    hashMap.put("cate_id", this.categoryId);
    hashMap.put("auth", "");
    hashMap.put("limit", "20");
    // Every value is a string: page 2 is sent as "2", limit as "20", and the unused filters as
    // empty strings.
    hashMap.put("page", "" + this.page);
    hashMap.put("start_price", "");
    hashMap.put("end_price", "");
    hashMap.put("shop_type", "");
    hashMap.put("sort", "");
    String token = TokenCodec.encode((new Gson()).toJson(hashMap));
    getPresenter().filterGoods(token);
  }

  @Override
  public void setupView(Bundle bundle) {
    // The bundle parameter is replaced by the fragment's arguments; without arguments categoryId
    // stays null.
    bundle = getArguments();
    if (bundle != null)
      this.categoryId = bundle.getString("category_id"); 
    this.recycler.setOnItemClickListener(new GoodsItemClickListener(this));
    this.smart.setOnRefreshLoadMoreListener(new GoodsRefreshListener(this));
    requestGoods();
  }
}
