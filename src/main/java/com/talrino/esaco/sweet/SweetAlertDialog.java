/*
 * Builds the dialog's views from one layout in the constructor, then lets callers fill them
 * through chained setters that each return the same dialog. The confirm button reads its listener
 * at click time, so setConfirmClickListener may be called before or after show.
 */
package com.talrino.esaco.sweet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrino.esaco.R;

/**
 * The app's confirmation dialog: a title, a content text, a confirm and a cancel button. Type 1 is
 * a warning and shows its title in red.
 */
public class SweetAlertDialog extends Dialog {

    /**
     * Any type other than WARNING_TYPE leaves the title in the layout's colour.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int WARNING_TYPE = 1;

    private final TextView title;
    private final TextView content;
    private final Button confirm;
    private final Button cancel;
    /**
     * Null until setConfirmClickListener is called; null makes confirm simply close the dialog.
     */
    private OnSweetClickListener confirmListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    /**
     * The views are looked up right after setContentView. They exist only once the layout is set,
     * which is why the fields can be final here.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        setContentView(R.layout.sweet_alert_dialog);
        title = findViewById(R.id.title_text);
        content = findViewById(R.id.content_text);
        confirm = findViewById(R.id.confirm_button);
        cancel = findViewById(R.id.cancel_button);
        if (alertType == WARNING_TYPE)
            title.setTextColor(context.getResources().getColor(R.color.md_red_500));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, closing the dialog is the listener's choice.
                if (confirmListener != null)
                    confirmListener.onClick(SweetAlertDialog.this);
                else
                    dismiss();
            }
        });
        // Cancel always closes the dialog and calls no listener, so cancelling triggers none of
        // the confirm work.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so calls chain, e.g. new SweetAlertDialog(c,
     * WARNING_TYPE).setTitleText(t).setConfirmClickListener(l).
     */
    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        return this;
    }

    /**
     * A listener set here takes over closing: it must call dismiss or dismissWithAnimation itself,
     * or the dialog stays open.
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * Closes the dialog through dismiss, with the same effect as the cancel button.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
