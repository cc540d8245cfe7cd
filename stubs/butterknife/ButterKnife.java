package butterknife;

import android.app.Activity;
import android.view.View;

/** Stand-in for ButterKnife: a(target) constructs the target's _ViewBinding(target, source). */
public final class ButterKnife {

    private ButterKnife() {
    }

    public static Unbinder a(Activity target) {
        return a(target, target.getWindow().getDecorView());
    }

    public static Unbinder a(Object target, View source) {
        try {
            return (Unbinder) Class.forName(target.getClass().getName() + "_ViewBinding")
                    .getConstructor(target.getClass(), View.class).newInstance(target, source);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind " + target.getClass().getName(), e);
        }
    }
}
