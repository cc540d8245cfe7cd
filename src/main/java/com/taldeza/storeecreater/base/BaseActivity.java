package com.taldeza.storeecreater.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.taldeza.storeecreater.R;

public class BaseActivity extends AppCompatActivity {

    /** Shows fragment (null: a new one of class tag) in the container; one it replaces goes on the back stack. */
    public void replaceFragment(String tag, FragmentManager fragmentManager, Fragment fragment) {
        FragmentManager manager = fragmentManager == null ? getSupportFragmentManager() : fragmentManager;
        FragmentTransaction transaction = manager.beginTransaction().replace(R.id.container,
                fragment == null ? Fragment.instantiate(this, tag) : fragment, tag);
        if (manager.findFragmentById(R.id.container) != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
