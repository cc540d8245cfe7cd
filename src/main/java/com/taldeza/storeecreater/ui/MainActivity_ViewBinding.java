/*
 * Binds MainActivity's toolbar and adView fields to views under the source root, and clears both
 * fields and the target on unbind.
 */
package com.taldeza.storeecreater.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeza.storeecreater.R;
import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        target.toolbar = null;
        target.adView = null;
        // The target is nulled last, so a second unbind throws a NullPointerException at its first
        // line.
        target = null;
    }
}
