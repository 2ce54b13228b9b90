/*
 * Platform actions the game calls. MainActivity implements them and stores the instance in
 * Settings.extListener.
 */
package rush.game.jungle.panda.run;

import java.util.Map;

public interface ExtListener {
    void moreApp();

    void promoGame(int n);

    void showStartAppAd();

    void lockedToast();

    Map<String, String> loadSettings();

    void saveSettings(Map<String, String> settings);
}
