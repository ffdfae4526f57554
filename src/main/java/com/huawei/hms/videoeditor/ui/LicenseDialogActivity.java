/*
 * Builds its layout in code: a message above a button that closes the screen.
 */
package com.huawei.hms.videoeditor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user the licence was refused: the message the editor mapped to the code, else the code.
 */
public class LicenseDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 stands for no message id extra; the text then falls back to the license_error_code
        // format, filled with the errorCode string extra.
        int messageId = getIntent().getIntExtra("licenseDialogMsgId", -1);
        TextView messageView = new TextView(this);
        messageView.setText(messageId != -1 ? getString(messageId)
                : getString(R.string.license_error_code, getIntent().getStringExtra("errorCode")));
        Button confirm = new Button(this);
        confirm.setText(R.string.license_confirm);
        confirm.setOnClickListener(v -> finish());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels, 48 on each side, and is not scaled by density.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(messageView);
        layout.addView(confirm);
        setContentView(layout);
    }
}
