package com.rendatra.adpoymer.view.player.contract;

import com.rendatra.adpoymer.view.player.callback.PlayerActionCallback;

/**
 * What the player asks of its title bar.
 */
public interface TitleBarCallback {
    void setTitle(CharSequence title);

    void setTitleBarImpl(PlayerActionCallback listener);

    void setVoiceIcon(boolean voiceOn);

    void showCountdown(int current, int total);
}
