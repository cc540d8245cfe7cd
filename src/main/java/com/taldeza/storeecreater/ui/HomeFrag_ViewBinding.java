package com.taldeza.storeecreater.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.taldeza.storeecreater.R;
import com.google.android.gms.ads.AdView;

/**
 * Binds HomeFrag's views from source and routes clicks on ivSelect, ivAddStory and ivPrivacyPolicy
 * to onClick, which switches on the view id.
 */
public class HomeFrag_ViewBinding implements Unbinder {
    private HomeFrag target;

    private View ivSelectView;
    private View ivAddStoryView;
    private View ivPrivacyPolicyView;

    public HomeFrag_ViewBinding(final HomeFrag target, View source) {
        this.target = target;

        target.rvStory = b.a(source, R.id.rvStory, "field 'rvStory'", RecyclerView.class);
        // ivSelect is both a field and a click source, so the same view is bound and also given a
        // listener.
        View view = b.a(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
        target.ivSelect = b.b(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
        ivSelectView = view;
        ivSelectView.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });

        target.adView = b.a(source, R.id.adView, "field 'adView'", AdView.class);

        ivAddStoryView = b.a(source, R.id.ivAddStory, "method 'onClick'");
        ivAddStoryView.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });

        ivPrivacyPolicyView = b.a(source, R.id.ivPrivacyPolicy, "method 'onClick'");
        ivPrivacyPolicyView.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }
}
