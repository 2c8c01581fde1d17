/*
 * Singleton that receives ad outcomes: each callback writes a debug line, tagged GameManager,
 * naming the event, and giveReward also counts rewards; tests read results back from that log and
 * from rewardCount.
 */
package com.ralvilix.driller;

/**
 * Receives the ad results: rewards granted and interstitial outcomes.
 */
public class GameManager {
    /**
     * Starts at zero for each new instance and grows by one per giveReward call; nothing here
     * resets it.
     */
    public int rewardCount = 0;

    public static GameManager sInstance = null;
    public static GameManager getInstance() {
        if (sInstance == null) {
            sInstance = new GameManager();
        }
        return sInstance;
    }

    public void giveReward() {
        rewardCount += 1;
        Logger.logDebug("GameManager", "giveReward");
    }

    public void onInterstitialShown() {
        Logger.logDebug("GameManager", "onInterstitialShown");
    }

    public void onInterstitialFailed() {
        Logger.logDebug("GameManager", "onInterstitialFailed");
    }

    public void onAdFinished() {
        Logger.logDebug("GameManager", "onAdFinished");
    }

    public void reportEvent(String key) {
        Logger.logDebug("GameManager", "reportEvent:" + key);
    }
}
