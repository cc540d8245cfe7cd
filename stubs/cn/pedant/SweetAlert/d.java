package cn.pedant.SweetAlert;

import android.content.Context;

/**
 * Stand-in for SweetAlertDialog's shrunk names: b = title, content; d, e = cancel, confirm text;
 * a, b(listener) = cancel, confirm listener; a() = dismissWithAnimation.
 */
public class d extends SweetAlertDialog {

    public d(Context context, int alertType) {
        super(context, alertType);
    }

    public d b(int titleId) {
        setTitleText(titleId);
        return this;
    }

    public d b(String text) {
        setContentText(text);
        return this;
    }

    public d d(int textId) {
        setCancelText(getContext().getString(textId));
        return this;
    }

    public d e(int textId) {
        setConfirmText(getContext().getString(textId));
        return this;
    }

    public d a(boolean show) {
        showCancelButton(show);
        return this;
    }

    public d a(a_2 listener) {
        setCancelClickListener(listener == null ? null : dialog -> listener.a(this));
        return this;
    }

    public d b(a_2 listener) {
        setConfirmClickListener(listener == null ? null : dialog -> listener.a(this));
        return this;
    }

    public void a() {
        dismissWithAnimation();
    }

    public interface a_2 {
        void a(d dialog);
    }
}
