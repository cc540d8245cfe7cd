package com.taldeza.storeecreater.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;

import com.taldeza.storeecreater.R;
import com.google.android.gms.ads.AdView;

/**
 * Binds only toolbar and adView from source. No click listeners are attached.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.toolbar = b.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.adView = b.a(source, R.id.adView, "field 'adView'", AdView.class);
    }
}
