package com.rendatra.adpoymer.view.player.contract;

import com.rendatra.adpoymer.view.player.callback.PlayerActionCallback;

/**
 * What the video player asks of its title bar: the title, the countdown and the voice icon, and
 * where its buttons report.
 */
public interface TitleBarCallback {
    void setTitle(CharSequence title);

    void setTitleBarImpl(PlayerActionCallback listener);

    void setVoiceIcon(boolean voiceOn);

    void showCountdown(int current, int total);

    void showCountdown(int total, int current, int adDuration);

    void updateProgress(int current, int total);
}
