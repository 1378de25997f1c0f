/*
 * Binds the home fragment's title, banner image, list, refresh layout, toolbar and app bar into
 * HomeFragment fields from the fragment's root view, and nulls them again in unbind(). Each lookup
 * is required and type-checked, so a missing id or a mismatched view class fails when binding. The
 * fields are only usable between construction and unbind(), and unbind() may be called once.
 */
package com.midalin.yihe.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midalin.yihe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", ImageView.class);
    target.homeRecycle = Utils.findRequiredViewAsType(source, R.id.home_recycle, "field 'homeRecycle'", RecyclerView.class);
    // The refresh layout is taken from the qr_code_fragment_sw id, so the home layout must declare
    // a SmartRefreshLayout under that id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_fragment_sw, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTitle = null;
    target.homeBanner = null;
    target.homeRecycle = null;
    target.smartRefreshLayout = null;
    target.toolbar = null;
    target.appBar = null;
  }
}
