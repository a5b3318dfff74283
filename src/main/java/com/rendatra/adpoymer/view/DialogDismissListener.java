package com.rendatra.adpoymer.view;

import android.content.DialogInterface;

/***
 * 对话框 关闭事件
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final FallingLayout layout;

    public DialogDismissListener(FallingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses on any button. The layout reference is kept but never read here.
        dialogInterface.dismiss();
    }
}
