/*
 * Connects MineFragment to the views under a root View. The constructor looks up each required
 * view by id, casts it to the field's type and stores it in the fragment. It also wires nine
 * clickable views to the fragment's single onViewClicked handler. Views that get a listener are
 * kept in private fields so unbind can detach them later. unbind reverses the constructor and
 * works once; a second call throws.
 */
package com.bririrel.jsx.supervise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bririrel.jsx.supervise.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private MineFragment target;
    /**
     * Each of these holds a view that was given a click listener, so unbind can remove the
     * listener. Views bound only as fields need no entry here.
     */
    private View view7f0800b2;
    private View view7f0800fa;
    private View view7f0801f0;
    private View view7f0801ef;
    private View view7f08035d;
    private View view7f080323;
    private View view7f080322;
    private View view7f08024d;
    private View view7f08024f;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // from source or the view has another type. A layout missing any of these views therefore
        // stops binding here.
        target.tvAccountMine = Utils.findRequiredViewAsType(source, R.id.tv_account_mine, "field 'tvAccountMine'", TextView.class);
        target.tvDisplaynameMine = Utils.findRequiredViewAsType(source, R.id.tv_displayname_mine, "field 'tvDisplaynameMine'", TextView.class);
        View view;
        // For a view that is both a field and a click target, lookup and cast are split. The same
        // View object can then be cast into the field, remembered in a private field and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_collect_mine, "field 'tvCollectMine' and method 'onViewClicked'");
        target.tvCollectMine = Utils.castView(view, R.id.tv_collect_mine, "field 'tvCollectMine'", TextView.class);
        view7f0800b2 = view;
        // Every listener passes the clicked view to the same target.onViewClicked, so that method
        // has to tell the views apart itself. DebouncingOnClickListener filters rapid repeat
        // clicks, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mod, "field 'btnMod' and method 'onViewClicked'");
        target.btnMod = Utils.castView(view, R.id.btn_mod, "field 'btnMod'", Button.class);
        view7f0800fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout_mine, "field 'btnLogoutMine' and method 'onViewClicked'");
        target.btnLogoutMine = Utils.castView(view, R.id.btn_logout_mine, "field 'btnLogoutMine'", TextView.class);
        view7f0801f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_version_mine = Utils.findRequiredViewAsType(source, R.id.tv_version_mine, "field 'tv_version_mine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_allredheart_mine, "field 'tv_allredheart_mine' and method 'onViewClicked'");
        target.tv_allredheart_mine = Utils.castView(view, R.id.tv_allredheart_mine, "field 'tv_allredheart_mine'", TextView.class);
        view7f080323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head_mine, "field 'iv_head_mine' and method 'onViewClicked'");
        target.iv_head_mine = Utils.castView(view, R.id.iv_head_mine, "field 'iv_head_mine'", SimpleDraweeView.class);
        view7f0801ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_findatten_mine, "field 'tv_findatten_mine' and method 'onViewClicked'");
        target.tv_findatten_mine = Utils.castView(view, R.id.tv_findatten_mine, "field 'tv_findatten_mine'", TextView.class);
        view7f08035d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_adminliveness_mine, "field 'tv_adminliveness_mine' and method 'onViewClicked'");
        target.tv_adminliveness_mine = Utils.castView(view, R.id.tv_adminliveness_mine, "field 'tv_adminliveness_mine'", TextView.class);
        view7f080322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_main_liveness_mine = Utils.findRequiredViewAsType(source, R.id.ll_main_liveness_mine, "field 'll_main_liveness_mine'", LinearLayout.class);
        // The two share icons only get a listener. The fragment has no field for them, so nothing
        // but unbind refers to them afterwards.
        view = Utils.findRequiredView(source, R.id.iv_shareqq_mine2, "method 'onViewClicked'");
        view7f08024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sharewx_mine2, "method 'onViewClicked'");
        view7f08024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before the field is cleared, so the fragment's view fields
        // can still be nulled after this binding forgets it.
        MineFragment target = this.target;
        if (target == null) {
            // A null target means unbind already ran, so a repeat call throws instead of detaching
            // listeners again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAccountMine = null;
        target.tvDisplaynameMine = null;
        target.tvCollectMine = null;
        target.btnMod = null;
        target.btnLogoutMine = null;
        target.tv_version_mine = null;
        target.tv_allredheart_mine = null;
        target.iv_head_mine = null;
        target.tv_findatten_mine = null;
        target.tv_adminliveness_mine = null;
        target.ll_main_liveness_mine = null;

        // Each listener is removed so the views no longer hold the anonymous listeners, which
        // capture target. The private references are then dropped as well.
        view7f0800b2.setOnClickListener(null);
        view7f0800b2 = null;
        view7f0800fa.setOnClickListener(null);
        view7f0800fa = null;
        view7f0801f0.setOnClickListener(null);
        view7f0801f0 = null;
        view7f080323.setOnClickListener(null);
        view7f080323 = null;
        view7f0801ef.setOnClickListener(null);
        view7f0801ef = null;
        view7f08035d.setOnClickListener(null);
        view7f08035d = null;
        view7f080322.setOnClickListener(null);
        view7f080322 = null;
        view7f08024d.setOnClickListener(null);
        view7f08024d = null;
        view7f08024f.setOnClickListener(null);
        view7f08024f = null;
    }
}
