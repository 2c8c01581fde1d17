/*
 * Robolectric tests that launch GameActivity with fresh singletons and check the ad flow: config
 * values read at launch, preloading of both providers' ads, the order in which interstitial and
 * rewarded providers are tried, and reloads after failed or skipped shows. They also check the
 * config's JSON and sign-key helpers and the logger. Outcomes are read from GameManager's debug
 * log lines through gameEvents, and from AdManager's public fields. Each test relies on launch
 * having run the activity's onCreate first.
 */
package com.ralvilix.driller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private AdManager ads;
    private GameConfigManager config;

    @Before
    public void launch() {
        // Robolectric keeps static fields between tests: each test starts from new singletons.
        GameActivity.sInstance = null;
        GameConfigManager.sInstance = null;
        GameManager.sInstance = null;
        AdManager.sInstance = null;
        // Taken before the activity is built, so the flags below are set before initAllAds runs.
        ads = AdManager.getInstance();
        // Set so that the launch's Unity preloads show in them.
        ads.unityInterFailed = true;
        ads.unityRewardFailed = true;
        // setup drives the activity through create, start and resume, so onCreate loads the config
        // and initialises the ads here.
        Robolectric.buildActivity(GameActivity.class).setup();
        config = GameConfigManager.getInstance();
    }

    /**
     * Returns messages logged under the GameManager tag in order, then resets ShadowLog so the
     * next call sees only later events; an empty list means no GameManager callback ran.
     */
    private static List<String> gameEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameManager")) {
            events.add(item.msg);
        }
        ShadowLog.reset();
        return events;
    }

    @Test
    public void launchLoadsConfigAndPreloadsAds() {
        System.out.println("conf2.dat: " + config.configMap + ", configError: " + config.configError);
        System.out.println("AdMob initialised, interstitial preloaded: " + (ads.admobInterstitial != null)
                + ", rewarded preloaded: " + (ads.admobReward != null));
        System.out.println("Unity Ads initialised: " + UnityAds.isInitialized() + ", interstitial preloaded: "
                + !ads.unityInterFailed + ", rewarded preloaded: " + !ads.unityRewardFailed);
        // Expected ids come from the config asset read at launch.
        assertEquals("admob-interstitial", config.getInterstitialAdId());
        assertEquals("admob-rewarded", config.getRewardAdId());
        assertEquals("1234567", config.getUnityAppId());
        assertEquals("Interstitial_Android", config.getUnityInterstitialId());
        assertEquals("Rewarded_Android", config.getUnityRewardId());
        assertFalse(config.configError);
        assertNotNull(ads.admobInterstitial);
        assertNotNull(ads.admobReward);
        assertTrue(UnityAds.isInitialized());
        // Both flags were forced true in launch, so false here shows the launch preloads succeeded
        // and cleared them.
        assertFalse(ads.unityInterFailed);
        assertFalse(ads.unityRewardFailed);
    }

    @Test
    public void loadConfigMarksMissingKeysAndUnreadableFiles() {
        // With AR removed, getRewardAdId falls back to an empty string and sets configError.
        config.configMap.remove("AR");
        assertEquals("", config.getRewardAdId());
        assertTrue(config.configError);

        // An anonymous subclass names a file that does not exist, checking that a failed read also
        // sets configError.
        GameConfigManager.sInstance = new GameConfigManager() {
            @Override
            public String getConfigFileName() {
                return "missing.dat";
            }
        };
        GameConfigManager.getInstance().loadConfig();
        assertTrue(GameConfigManager.getInstance().configError);
    }

    @Test
    public void interstitialTriesProvidersInOrder() {
        // With both providers preloaded, the first provider tried shows and only
        // onInterstitialShown is logged.
        ads.showInterAd();
        assertEquals(List.of("onInterstitialShown"), gameEvents());

        // With no AdMob interstitial the next provider is used, and its show logs onAdFinished
        // before onInterstitialShown.
        ads.admobInterstitial = null;
        ads.showInterAd();
        assertEquals(List.of("onAdFinished", "onInterstitialShown"), gameEvents());

        // An order of only reserved and other types shows nothing, so the failure is reported as
        // an event and then as onInterstitialFailed.
        ads.setInterstitialOrder(new int[]{ads.AD_TYPE_RESERVED, ads.AD_TYPE_OTHER});
        ads.showInterAd();
        assertEquals(List.of("reportEvent:" + HttpUtil.getInstance().getInterstitialFailedKey(), "onInterstitialFailed"), gameEvents());

        // An AdMob ad that fails to show is dropped and a new one is loaded.
        InterstitialAd failing = new InterstitialAd() {
            // Keeps the callback AdManager installs so show can report a failure through it.
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                // Fails at once instead of showing, which drives AdManager's failure path
                // synchronously.
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };
        ads.admobInterstitial = failing;
        // The call still returns true when the ad then fails to show; the field must afterwards
        // hold a new ad, not the failing one.
        assertTrue(ads.showAdmobInterstitial());
        assertNotNull(ads.admobInterstitial);
        assertTrue(ads.admobInterstitial != failing);
    }

    @Test
    public void failedOrSkippedUnityInterstitialReloads() {
        // Set first so the check after the callback proves a reload cleared it.
        ads.unityInterFailed = true;
        // Calling the listener directly reports a failed show without going through UnityAds.show.
        ads.unityShowListener.onUnityAdsShowFailure(config.getUnityInterstitialId(), UnityAds.UnityAdsShowError.NOT_READY, "");
        assertEquals(List.of("onInterstitialFailed"), gameEvents());
        assertFalse(ads.unityInterFailed);

        ads.unityInterFailed = true;
        // A skipped interstitial is reported as finished, not failed, and is reloaded too.
        ads.unityShowListener.onUnityAdsShowComplete(config.getUnityInterstitialId(), UnityAds.UnityAdsShowCompletionState.SKIPPED);
        assertEquals(List.of("onAdFinished"), gameEvents());
        assertFalse(ads.unityInterFailed);
    }

    @Test
    public void rewardComesFromAdmobOrUnity() {
        // The default order shows the AdMob rewarded ad, which grants exactly one reward.
        ads.showRewardAd();
        assertEquals(1, GameManager.getInstance().rewardCount);
        assertEquals(List.of("giveReward"), gameEvents());

        // With Unity first, the reward event comes before onAdFinished and the count reaches two.
        ads.setRewardOrder(new int[]{ads.AD_TYPE_UNITY, ads.AD_TYPE_ADMOB});
        ads.showRewardAd();
        assertEquals(2, GameManager.getInstance().rewardCount);
        assertEquals(List.of("giveReward", "onAdFinished"), gameEvents());

        // A skipped Unity reward gives nothing but still loads the next one.
        ads.unityRewardFailed = true;
        // The placement id decides which of the two Unity ads the shared listener handles.
        ads.unityShowListener.onUnityAdsShowComplete(config.getUnityRewardId(), UnityAds.UnityAdsShowCompletionState.SKIPPED);
        assertEquals(List.of("onAdFinished"), gameEvents());
        assertFalse(ads.unityRewardFailed);
    }

    @Test
    public void checkReloadLoadsMissingAds() {
        // All four ads are marked missing, so each check method must reload both providers' ads of
        // its kind.
        ads.unityInterFailed = true;
        ads.unityRewardFailed = true;
        ads.admobInterstitial = null;
        ads.admobReward = null;
        ads.checkReloadInterstitialAds();
        ads.checkReloadRewardAds();
        assertFalse(ads.unityInterFailed);
        assertFalse(ads.unityRewardFailed);
        assertNotNull(ads.admobInterstitial);
        assertNotNull(ads.admobReward);
    }

    @Test
    public void jsonReadersFallBackForMissingOrOtherTypes() throws Exception {
        // count holds a number, so reading it as an array or boolean exercises the wrong-type
        // fallbacks, an empty array and false; a missing key gives 0.
        JSONObject json = new JSONObject("{\"list\": [1, 2], \"flag\": true, \"count\": 7}");
        assertEquals(2, config.getJsonArray(json, "list").length());
        assertEquals(0, config.getJsonArray(json, "count").length());
        assertTrue(config.getJsonBoolean(json, "flag"));
        assertFalse(config.getJsonBoolean(json, "count"));
        assertEquals(7, config.getJsonInt(json, "count"));
        assertEquals(0, config.getJsonInt(json, "missing"));
    }

    @Test
    public void signKeyJoinsItsPartsInOrder() {
        // The expected value is the three parts in order: HttpUtil's prefix, SoundEngine's part,
        // then HttpUtil's name key.
        assertEquals("StoreUrlKeyPartName", config.buildSignKey());
    }

    @Test
    public void logDebugReachesAndroidLog() {
        // Logger must write at DEBUG level with the given tag and the message unchanged.
        Logger.logDebug("DrillerTest", "line");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("DrillerTest").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertEquals("line", item.msg);
    }
}
