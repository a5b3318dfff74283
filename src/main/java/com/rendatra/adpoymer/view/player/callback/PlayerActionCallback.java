package com.rendatra.adpoymer.view.player.callback;

/**
 * The title bar's buttons.
 */
public interface PlayerActionCallback {
    void onClose();

    void onVoiceClick();
}
