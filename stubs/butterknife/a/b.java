package butterknife.a;

import android.view.View;

/** Stand-in for ButterKnife's Utils: a finds (and casts) a view or throws, b casts one. */
public final class b {

    private b() {
    }

    public static View a(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return b(a(source, id, who), id, who, cls);
    }

    public static <T> T b(View view, int id, String who, Class<T> cls) {
        return cls.cast(view);
    }
}
