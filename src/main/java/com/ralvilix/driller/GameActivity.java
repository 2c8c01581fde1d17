/*
 * Entry activity: on creation it stores itself as the shared instance, loads the game config, then
 * starts ad setup with itself as the activity.
 */
package com.ralvilix.driller;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;

/**
 * The start: loads the config, then initialises both ad SDKs.
 */
public class GameActivity extends Activity {
    public static GameActivity sInstance = null;
    public static GameActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before config and ads load, so getInstance returns this activity rather than null to
        // any code they run.
        sInstance = this;
        GameConfigManager.getInstance().loadConfig();
        AdManager.getInstance().initAllAds(this);
    }

    public AssetManager getAssetManager() {
        return getAssets();
    }
}
