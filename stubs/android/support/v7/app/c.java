package android.support.v7.app;

import android.support.v7.widget.Toolbar;

/** Stand-in for AppCompatActivity's shrunk names: a = setSupportActionBar, h = action bar, c = finish, l = fade. */
public class c extends AppCompatActivity {

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public a h() {
        return new a(getSupportActionBar());
    }

    public void c() {
        supportFinishAfterTransition();
    }

    public void l() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
