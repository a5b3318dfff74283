/*
 * Attaches the views of HomepageMainFragment's layout to the fragment's public fields, and
 * detaches them later. The constructor looks up each view in source by resource id, checks its
 * type where a class is given, and writes it straight into the matching field of target. unbind
 * nulls those same fields and drops target, so the expected sequence is one construction followed
 * by at most one unbind. After unbind the fragment's view fields are null until a new binding is
 * created.
 */
package com.obdazo.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.obdazo.app.R;
import com.obdazo.app.view.MediumBoldTextView;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

/**
 * Holds no views of its own: every lookup result is stored on the fragment, and the only state
 * kept here is the target reference.
 */
public class HomepageMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and cleared by unbind. unbind uses the null value to
   * detect a second call.
   */
  public HomepageMainFragment target;

  /**
   * Must run on the UI thread after the layout has been inflated into source. If any listed id is
   * absent, or a view has the wrong type, the lookup throws, and the quoted field description
   * identifies the culprit.
   */
  @UiThread
  public HomepageMainFragment_ViewBinding(HomepageMainFragment target, View source) {
    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    // viewTop, viewProgessBg, viewProgess and layoutRank are fetched without a class argument, so
    // they are stored as plain View and no subtype check is made.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.layoutSerch = Utils.findRequiredViewAsType(source, R.id.layoutSerch, "field 'layoutSerch'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", CommonTabLayout.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.llDot, "field 'mLlDot'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.viewProgessBg = Utils.findRequiredView(source, R.id.viewProgessBg, "field 'viewProgessBg'");
    target.viewProgess = Utils.findRequiredView(source, R.id.viewProgess, "field 'viewProgess'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRank = Utils.findRequiredView(source, R.id.layoutRank, "field 'layoutRank'");
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.ivRank2, "field 'ivRank2'", ImageView.class);
    // The three rank slots share one pattern: ivRankN, tvNumN and tvNameN are bound for N = 2, 1
    // and 3, and each tvNumN must be a MediumBoldTextView rather than a plain TextView.
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", MediumBoldTextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.ivRank1, "field 'ivRank1'", ImageView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", MediumBoldTextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.ivRank3, "field 'ivRank3'", ImageView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tvNum3, "field 'tvNum3'", MediumBoldTextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tvName3, "field 'tvName3'", TextView.class);
    target.layoutLiwu = Utils.findRequiredViewAsType(source, R.id.layoutLiwu, "field 'layoutLiwu'", LinearLayout.class);
    // The NestedScrollView and RecyclerView bindings require exactly those AndroidX classes, so
    // swapping the layout to other widget types would make construction throw.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ly_rank = Utils.findRequiredViewAsType(source, R.id.ly_rank, "field 'ly_rank'", RelativeLayout.class);
    target.tvVideoTiem = Utils.findRequiredViewAsType(source, R.id.tvVideoTiem, "field 'tvVideoTiem'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super so that the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomepageMainFragment target = this.target;
    // A second call fails fast here instead of silently nulling fields on a fragment that may
    // already have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before touching the fields means a later call always hits the
    // exception above, even if nulling is interrupted.
    this.target = null;

    // Every field assigned in the constructor is reset here, so the fragment holds no view
    // references after its view is gone.
    target.layoutTop = null;
    target.viewTop = null;
    target.layoutSerch = null;
    target.banner = null;
    target.tlTab = null;
    target.mLlDot = null;
    target.ivVip = null;
    target.viewProgessBg = null;
    target.viewProgess = null;
    target.recyclerView = null;
    target.layoutRank = null;
    target.layoutVideo = null;
    target.llSearch = null;
    target.ivRank2 = null;
    target.tvNum2 = null;
    target.tvName2 = null;
    target.ivRank1 = null;
    target.tvNum1 = null;
    target.tvName1 = null;
    target.ivRank3 = null;
    target.tvNum3 = null;
    target.tvName3 = null;
    target.layoutLiwu = null;
    target.scrollView = null;
    target.ly_rank = null;
    target.tvVideoTiem = null;
    target.ivScan = null;
    target.ivCode = null;
  }
}
