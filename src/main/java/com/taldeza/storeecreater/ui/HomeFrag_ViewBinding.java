/*
 * Binds HomeFrag's rvStory, ivSelect and adView fields to views under the source root, and routes
 * clicks on ivSelect, ivAddStory and ivPrivacyPolicy to HomeFrag.onClick. The three click views
 * are kept in fields so that unbind can remove their listeners and also clear the target's fields.
 */
package com.taldeza.storeecreater.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.storeecreater.R;
import com.google.android.gms.ads.AdView;

public class HomeFrag_ViewBinding implements Unbinder {
    private HomeFrag target;

    private View ivSelectView;
    private View ivAddStoryView;
    private View ivPrivacyPolicyView;

    public HomeFrag_ViewBinding(final HomeFrag target, View source) {
        this.target = target;

        target.rvStory = Utils.findRequiredViewAsType(source, R.id.rvStory, "field 'rvStory'", RecyclerView.class);
        // ivSelect is looked up once and serves as both the field and a click source; the
        // description names both uses for the error message if it is missing.
        View view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
        target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
        ivSelectView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
        // main thread, so quick repeat taps reach onClick once.
        ivSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);

        ivAddStoryView = Utils.findRequiredView(source, R.id.ivAddStory, "method 'onClick'");
        ivAddStoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ivPrivacyPolicyView = Utils.findRequiredView(source, R.id.ivPrivacyPolicy, "method 'onClick'");
        ivPrivacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * After unbind the target is null, so a second call throws a NullPointerException at its first
     * line.
     */
    @Override
    public void unbind() {
        target.rvStory = null;
        target.ivSelect = null;
        target.adView = null;
        target = null;
        ivSelectView.setOnClickListener(null);
        ivAddStoryView.setOnClickListener(null);
        ivPrivacyPolicyView.setOnClickListener(null);
    }
}
