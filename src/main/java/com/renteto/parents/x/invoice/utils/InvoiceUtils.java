/*
 * Checks e-mail address syntax and shows the dialog that asks whether an invoice may be sent to a
 * given address.
 */
package com.renteto.parents.x.invoice.utils;

import android.content.Context;

import com.renteto.parents.x.widget.CommonDialog;

import java.util.regex.Pattern;

public class InvoiceUtils {
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** Asks whether the invoice may go to the e-mail address the message names. */
    public static void showConfirmEmailDialog(Context context, CommonDialog.DialogListener listener, String message) {
        new CommonDialog.CommonDialogBuilder().setContext(context).title("确认邮箱").message(message)
                .setListener(listener).build().show();
    }
}
