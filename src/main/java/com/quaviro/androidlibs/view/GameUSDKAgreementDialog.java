/*
 * Builds a vertical dialog that holds the agreement text and agree and refuse buttons. Either
 * button dismisses the dialog and then calls the callback given to setAgreementDialogListn, so
 * that callback must be set before the dialog is shown. Agreeing also stores key_sp_agreement_ok
 * as true in the db_usdk_game preferences, where DBUtil.getBoolean can read it back.
 */
package com.quaviro.androidlibs.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.androidlibs.download.DBUtil;
import com.quaviro.sdklibs.utils.PluginHelper;

import java.util.Locale;

/**
 * The user agreement and privacy dialog. Its text is the bingoui plugin's privacy_ + the
 * locale's tag, else privacy_def. Agreeing is remembered.
 */
public class GameUSDKAgreementDialog extends Dialog {

    public interface AgreementDialogCallback {
        void onConfirm();

        void onCancel();
    }

    private AgreementDialogCallback callback;

    public GameUSDKAgreementDialog(final Context context) {
        super(context);
        // The back key and outside taps can't close the dialog, so only the two buttons end it.
        setCancelable(false);
        TextView text = new TextView(context);
        // For a default locale tagged zh-CN, the key read first is bingoui.privacy_zh-CN; the
        // inner call supplies the fallback text.
        text.setText(PluginHelper.getStringParameter("bingoui.privacy_" + Locale.getDefault().toLanguageTag(),
                PluginHelper.getStringParameter("bingoui.privacy_def")));
        Button agree = new Button(context);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            // The flag is written before dismiss and onConfirm, so it is stored even if onConfirm
            // throws.
            DBUtil.putBoolean(context, "db_usdk_game", "key_sp_agreement_ok", true);
            dismiss();
            callback.onConfirm();
        });
        Button refuse = new Button(context);
        refuse.setText("不同意");
        refuse.setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(agree);
        layout.addView(refuse);
        setContentView(layout);
    }

    public void setAgreementDialogListn(AgreementDialogCallback callback) {
        this.callback = callback;
    }
}
