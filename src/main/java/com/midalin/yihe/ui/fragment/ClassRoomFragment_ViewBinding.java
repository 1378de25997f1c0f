/*
 * Binds the class-room fragment's title, list, refresh layout, toolbar and app bar into
 * ClassRoomFragment fields from the fragment's root view, and nulls them in unbind(). Every lookup
 * is required, so a layout missing any of these ids, or holding a different view type under one,
 * fails at bind time. The fields are valid only from construction until unbind(), which may be
 * called once.
 */
package com.midalin.yihe.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midalin.yihe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassRoomFragment_ViewBinding implements Unbinder {
  private ClassRoomFragment target;

  @UiThread
  public ClassRoomFragment_ViewBinding(ClassRoomFragment target, View source) {
    this.target = target;

    target.classRoomTitle = Utils.findRequiredViewAsType(source, R.id.class_room_title, "field 'classRoomTitle'", TextView.class);
    target.classRoomRecycle = Utils.findRequiredViewAsType(source, R.id.class_room_recycle, "field 'classRoomRecycle'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.class_room_fragment_sw, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRoomFragment target = this.target;
    // Throws on a repeat call, so a double unbind is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classRoomTitle = null;
    target.classRoomRecycle = null;
    target.smartRefreshLayout = null;
    target.toolbar = null;
    target.appBar = null;
  }
}
