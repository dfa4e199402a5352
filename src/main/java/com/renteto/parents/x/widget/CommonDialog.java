/*
 * Alert dialog built by CommonDialogBuilder: optional title, a message, a positive button and
 * (unless singleButton) a negative one. A button tap reaches the DialogListener and then closes the
 * dialog; every close (button, back key, outside tap) reaches onDismiss.
 */
package com.renteto.parents.x.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renteto.parents.x.R;

/**
 * Instances come only from CommonDialogBuilder.build, because the constructor is private; build
 * routes both buttons through one click handler and the dismiss event through the same
 * DialogListener.
 */
public class CommonDialog extends AlertDialog {
    /** Hooks for the dialog's buttons and its closing; override the ones needed. */
    public abstract static class DialogListener {
        public void onPositiveClick(DialogInterface dialog) {
        }

        public void onNegativeClick(DialogInterface dialog) {
        }

        public void onDismiss(DialogInterface dialog) {
        }
    }

    private CommonDialog(Context context) {
        super(context);
    }

    public static class CommonDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean singleButton;
        /**
         * Both flags start true, so a builder that never sets them gives a dialog that the back
         * key and an outside tap both close.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private DialogListener listener;

        /**
         * build needs this set. It is passed to the dialog and is used for the default button
         * labels whenever a button text is left null.
         */
        public CommonDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CommonDialogBuilder title(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder message(String message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder positiveText(String text) {
            positiveText = text;
            return this;
        }

        public CommonDialogBuilder negativeText(String text) {
            negativeText = text;
            return this;
        }

        public CommonDialogBuilder singleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        public CommonDialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CommonDialogBuilder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonDialog build() {
            // An empty anonymous DialogListener stands in when none was set, so the click and
            // dismiss handlers below call it without null checks.
            final DialogListener l = listener != null ? listener : new DialogListener() {
            };
            CommonDialog dialog = new CommonDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            // The message is set even when it is null; only the title is skipped when missing.
            dialog.setMessage(message);
            // One handler serves both buttons. A `which` of BUTTON_POSITIVE goes to
            // onPositiveClick, and any other value goes to onNegativeClick. BUTTON_NEGATIVE is the
            // only other button registered.
            OnClickListener onClick = new OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (which == BUTTON_POSITIVE) {
                        l.onPositiveClick(d);
                    } else {
                        l.onNegativeClick(d);
                    }
                }
            };
            // A null positiveText falls back to the widget_dialog_positive string resource.
            dialog.setButton(BUTTON_POSITIVE, positiveText != null ? positiveText
                    : context.getString(R.string.widget_dialog_positive), onClick);
            // With singleButton true the negative button is never added, and negativeText is
            // ignored.
            if (!singleButton) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText != null ? negativeText
                        : context.getString(R.string.widget_dialog_negative), onClick);
            }
            // this order: setCanceledOnTouchOutside(true) would make the dialog cancelable again
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            // The dismiss listener is installed once here. A caller that later calls
            // setOnDismissListener on the dialog replaces it, and DialogListener.onDismiss is then
            // no longer reached.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    l.onDismiss(d);
                }
            });
            // The dialog is returned without being shown, so the caller still has to call show().
            return dialog;
        }
    }
}
