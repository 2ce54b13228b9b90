/*
 * Hosts the game on Android. It sets up a fullscreen landscape window, keeps an interstitial ad
 * loading, and supplies the ExtListener for store links, ads, toasts and saved settings before it
 * starts MainGame. GameScreen calls the listener from its render thread, so the ad and toast work
 * is passed to the main thread. The back button uses a two-press exit.
 */
package rush.game.jungle.panda.run;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AndroidApplication {
    private Game game;
    private Handler handler;
    private Activity activity;
    private long lastPressBack = -1;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The Handler is created in onCreate on the main thread, so runnables posted to it run on
        // the main looper, which lockedToast's Toast relies on.
        handler = new Handler();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Requesting a new ad after each close keeps one loading for the next showStartAppAd call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // The listener is set before initialize starts the game, so game code finds it in place
        // from create onward.
        Settings.extListener = new ExtListener() {
            @Override
            public void moreApp() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens a store search for the publisher named by Config.devName.
                intent.setData(Uri.parse("market://search?q=pub:" + Config.devName));
                startActivity(intent);
            }

            @Override
            public void promoGame(int n) {
                String url = "";
                if (n == 1) {
                    url = "";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + url));
                startActivity(intent);
            }

            @Override
            public void showStartAppAd() {
                // The ad is shown on the UI thread. If no ad has finished loading, the call shows
                // nothing and makes no new request.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });

            }

            @Override
            public void lockedToast() {
                handler.post(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
            }

            @Override
            public Map<String, String> loadSettings() {
                // The level defaults to "1" when nothing has been saved.
                SharedPreferences prefs =
                        activity.getSharedPreferences(Config.settingsKey, MODE_PRIVATE);
                String level = prefs.getString(Config.levelKey, "1");
                Map<String, String> res = new HashMap<>();
                res.put(Config.levelKey, level);
                return res;
            }

            @Override
            public void saveSettings(Map<String, String> settings) {
                SharedPreferences prefs =
                        activity.getSharedPreferences(Config.settingsKey, MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                for (Map.Entry<String, String> entry : settings.entrySet()) {
                    editor.putString(entry.getKey(), entry.getValue());
                }
                // commit writes synchronously on the calling thread. Each entry is stored as a
                // string under its own key, and an empty map changes nothing.
                editor.commit();
            }
        };
        game = new MainGame();
        initialize(game);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // A second press within 4000 ms closes the app. Because lastPressBack starts at -1, the
        // first press always only arms the timer.
        if (System.currentTimeMillis() - lastPressBack <= 4000L) {
            Toast toast = Toast.makeText(getApplicationContext(), "Exiting...", Toast.LENGTH_SHORT);
            toast.show();
            if (game != null) {
                game.dispose();
            }
            finish();
        } else {
            // A press after the window has lapsed rearms the timer with the current time instead
            // of exiting. Only two presses within 4000 ms close the app.
            lastPressBack = System.currentTimeMillis();
            Toast toast = Toast.makeText(getApplicationContext(), "Press again to exit.", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onResume() {
        // onResume, onPause and onDestroy only delegate to AndroidApplication.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
