/*
 * Runs two ad networks, AdMob and Unity Ads, behind one singleton that the game calls for
 * interstitial and rewarded ads. initAllAds starts both SDKs, and each SDK's init callback
 * preloads one ad of each kind. Ready AdMob ads are held in admobInterstitial and admobReward,
 * while Unity load results are tracked only through the two failed flags. A show request walks an
 * order array of type codes, trying each provider in turn until one reports that it started an ad.
 * Completion, reward and failure events go back to GameManager, and after a show finishes or fails
 * the next ad of that kind is requested.
 */
package com.ralvilix.driller;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Arrays;

public class AdManager {
    /**
     * Type codes read by showInterstitialByOrder and showRewardByOrder; a code matching no branch
     * there, such as AD_TYPE_NONE, leaves the result false and the walk moves on to the next
     * entry.
     */
    public int AD_TYPE_NONE = 0, AD_TYPE_ADMOB = 1, AD_TYPE_RESERVED = 2, AD_TYPE_OTHER = 3, AD_TYPE_UNITY = 4;
    /**
     * Default order tries AdMob first and Unity second; the setters replace the whole array.
     */
    public int[] interstitialOrder = new int[]{AD_TYPE_ADMOB, AD_TYPE_UNITY};
    public int[] rewardOrder = new int[]{AD_TYPE_ADMOB, AD_TYPE_UNITY};

    /**
     * Always reports that nothing was shown, so an AD_TYPE_OTHER entry always hands over to the
     * next provider in the order.
     */
    public boolean showReservedInterstitial() {
        return false;
    }
    public final boolean showReservedReward() {
        return false;
    }

    /**
     * Set when a Unity load for that placement fails and cleared when one succeeds; the
     * checkReload methods retry Unity only while the flag is true. Both start false, so these
     * methods do not retry a Unity load that has not yet run.
     */
    public boolean unityInterFailed = false;
    public boolean unityRewardFailed = false;

    /**
     * Null until an AdMob load succeeds, and reset to null at the start of every load, so a
     * non-null value means an ad that is ready to show.
     */
    public InterstitialAd admobInterstitial = null;
    public RewardedAd admobReward = null;

    /**
     * One listener serves both Unity placements; it tells them apart by comparing placementId with
     * the configured interstitial id and treats any other id as the reward placement.
     */
    public IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Logger.logInfo("FuckADS", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            // A failed interstitial show notifies GameManager and reloads, while a failed reward
            // show only reloads, with no GameManager call.
            if (placementId.equals(GameConfigManager.getInstance().getUnityInterstitialId())) {
                GameManager.getInstance().onInterstitialFailed();
                loadUnityInterstitial();
            }
            else {
                loadUnityReward();
            }
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Logger.logInfo("FuckADS", "onUnityAdsFinish:" + placementId);
            // Only a COMPLETED reward view grants the reward. The next ad is preloaded in any
            // state, and onAdFinished is reported below.
            if (placementId.equals(GameConfigManager.getInstance().getUnityRewardId())) {
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    GameManager.getInstance().giveReward();
                }
                loadUnityReward();
            } else {
                loadUnityInterstitial();
            }
            GameManager.getInstance().onAdFinished();
        }
    };

    /**
     * Only updates the failed flags; a loaded Unity ad is not stored here, because the show
     * methods pass just the placement id to UnityAds.show.
     */
    public IUnityAdsLoadListener unityLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            Logger.logInfo("FuckADS", "onUnityAdsAdLoaded");
            if (placementId.equals(GameConfigManager.getInstance().getUnityInterstitialId())) {
                unityInterFailed = false;
            }
            else {
                unityRewardFailed = false;
            }
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Logger.logInfo("FuckADS", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
            if (placementId.equals(GameConfigManager.getInstance().getUnityInterstitialId())) {
                unityInterFailed = true;
            }
            else {
                unityRewardFailed = true;
            }
        }
    };

    /**
     * Once Unity Ads is ready, one load is started for each placement.
     */
    public IUnityAdsInitializationListener unityInitListener = new IUnityAdsInitializationListener() {
        @Override
        public void onInitializationComplete() {
            loadUnityInterstitial();
            loadUnityReward();
        }

        @Override
        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            Logger.logInfo("UnityAds", "Unity Ads initialization failed with error: [" + error + "] " + message);
        }
    };

    /**
     * Created on the first getInstance call and kept in this static field after that.
     */
    public static AdManager sInstance = null;
    public static AdManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    /**
     * Retries only what is known to be missing: the Unity interstitial after a failed load, and
     * AdMob when no ad is held. An AdMob load still in flight also leaves admobInterstitial null,
     * so a call at that moment starts another request.
     */
    public void checkReloadInterstitialAds() {
        Logger.logInfo("FuckADS", "checkReloadInterstitialAds");
        if (unityInterFailed) {
            loadUnityInterstitial();
        }
        if (admobInterstitial == null) {
            loadAdmobInterstitial();
        }
    }

    public void checkReloadRewardAds() {
        Logger.logInfo("FuckADS", "checkReloadRewardAds");
        if (admobReward == null) {
            loadAdmobReward();
        }
        if (unityRewardFailed) {
            loadUnityReward();
        }
    }

    /**
     * AdMob ads are requested only from the MobileAds init callback, after the SDK has finished
     * starting.
     */
    public void initAdmob(Context ct) {
        MobileAds.initialize(ct, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAdmobInterstitial();
                loadAdmobReward();
            }
        });
    }

    public void initAllAds(Context ct) {
        initAdmob(ct);
        initUnityAds();
    }

    /**
     * When the app id equals the none marker, this method never initializes Unity Ads, so no Unity
     * loads start from here and both Unity show methods return false on their isInitialized check.
     */
    public final void initUnityAds() {
        if (GameConfigManager.getInstance().getUnityAppId().equals(HttpUtil.getInstance().getNoneValue())) {
            Logger.logInfo("FuckADS", "unity appId is none");
            return;
        }

        // The third argument turns Unity test mode off.
        UnityAds.initialize(GameActivity.getInstance().getApplicationContext(), GameConfigManager.getInstance().getUnityAppId(), false, unityInitListener);
    }

    public void loadAdmobInterstitial() {
        Logger.logInfo("FuckADS", "loadAdmobInterstitialAd");
        String adUnitId = GameConfigManager.getInstance().getInterstitialAdId();

        // A unit id equal to the none marker turns this ad kind off: no request is made and
        // showAdmobInterstitial keeps returning false.
        if (adUnitId.equals(HttpUtil.getInstance().getNoneValue())) {
            return;
        }

        // Cleared before the request so a stale ad is dropped, and a show during the load passes
        // on to the next provider.
        admobInterstitial = null;

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; this method returns before either callback sets
        // admobInterstitial.
        InterstitialAd.load(GameActivity.getInstance(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
// Handle the error.
                admobInterstitial = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                admobInterstitial = interstitialAd;
            }
        });
    }

    public void loadAdmobReward() {
        Logger.logInfo("FuckADS", "loadAdmobRewardAd");
        String adUnitId = GameConfigManager.getInstance().getRewardAdId();

        if (adUnitId.equals(HttpUtil.getInstance().getNoneValue())) {
            return;
        }

        // Cleared before the request, as for the interstitial, so a show during the load falls
        // through.
        admobReward = null;

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(GameActivity.getInstance(), adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
// Handle the error.
                admobReward = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                admobReward = rewardedAd;
            }
        });
    }

    /**
     * The result arrives in unityLoadListener, which sets or clears unityInterFailed.
     */
    public final void loadUnityInterstitial() {
        Logger.logInfo("FuckADS", "loadUnityInterAD");
        UnityAds.load(GameConfigManager.getInstance().getUnityInterstitialId(), unityLoadListener);
    }

    public final void loadUnityReward() {
        Logger.logInfo("FuckADS", "loadUnityRewardAD");
        UnityAds.load(GameConfigManager.getInstance().getUnityRewardId(), unityLoadListener);
    }

    public void setInterstitialOrder(int[] value) {
        interstitialOrder = value;
    }

    public void setRewardOrder(int[] value) {
        rewardOrder = value;
    }

    /**
     * Returns true once show is called, not once the ad appears; a later show failure is seen only
     * in the callback below.
     */
    public boolean showAdmobInterstitial() {
        Logger.logInfo("FuckADS", "showAdmobInterstitialAd");
        if (admobInterstitial == null) {
            loadAdmobInterstitial();
            return false;
        }

        // The next interstitial is requested once the ad is shown, or when the show fails, so
        // admobInterstitial keeps the shown ad until one of those callbacks runs.
        admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
            }

            @Override
            public void onAdShowedFullScreenContent() {
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadAdmobInterstitial();
            }
        });

        admobInterstitial.show(GameActivity.getInstance());

        return true;
    }

    /**
     * The reward is granted only in the earned-reward listener, not on dismissal, so the SDK
     * decides when the user has earned it.
     */
    public boolean showAdmobReward() {
        if (admobReward == null) {
            loadAdmobReward();
            return false;
        }

        // Reward reloads are issued when the ad is dismissed or fails to show.
        admobReward.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadAdmobReward();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadAdmobReward();
            }
        });

        admobReward.show(GameActivity.getInstance(), new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                GameManager.getInstance().giveReward();
            }
        });

        return true;
    }

    /**
     * Reports exactly one of onInterstitialShown or onInterstitialFailed per call, based on
     * whether any provider accepted the request. A Unity show that fails afterwards can also
     * trigger onInterstitialFailed from unityShowListener.
     */
    public void showInterAd() {
        Logger.logInfo("FuckADS", "showInterAd");

        if (!showInterstitialByOrder(interstitialOrder)) {
            Logger.logInfo("AD", "showInterstitialAD failed");
            GameManager.getInstance().reportEvent(HttpUtil.getInstance().getInterstitialFailedKey());
            GameManager.getInstance().onInterstitialFailed();
        }
        else {
            GameManager.getInstance().onInterstitialShown();
        }
    }

    /**
     * Tries order[0] and, if it did not start an ad, recurses on a copy without that entry. With
     * {1, 4}: when admobInterstitial is null, showAdmobInterstitial starts a load and returns
     * false, so the call recurses on {4} and tries Unity; if that also returns false, the empty
     * array ends the walk with false.
     */
    public boolean showInterstitialByOrder(int[] order) {
        if (order.length <= 0) {
            return false;
        }

        boolean result = false;
        int orderType = order[0];

        if (orderType == AD_TYPE_ADMOB) {
            result = showAdmobInterstitial();
        }
        else if (orderType == AD_TYPE_RESERVED) {
            // no provider for this type
        }
        else if (orderType == AD_TYPE_UNITY) {
            result = showUnityInterstitial();
        }
        else if (orderType == AD_TYPE_OTHER) {
            result = showReservedInterstitial();
        }

        if (result) {
            return true;
        }

        return showInterstitialByOrder(Arrays.copyOfRange(order, 1, order.length));
    }

    /**
     * Same walk as showInterstitialByOrder, but over the reward providers.
     */
    public boolean showRewardByOrder(int[] order) {
        if (order.length <= 0) {
            return false;
        }

        boolean result = false;
        int orderType = order[0];

        if (orderType == AD_TYPE_ADMOB) {
            result = showAdmobReward();
        }
        else if (orderType == AD_TYPE_RESERVED) {
            // no provider for this type
        }
        else if (orderType == AD_TYPE_UNITY) {
            result = showUnityReward();
        }
        else if (orderType == AD_TYPE_OTHER) {
            result = showReservedReward();
        }

        if (result) {
            return true;
        }

        return showRewardByOrder(Arrays.copyOfRange(order, 1, order.length));
    }

    /**
     * Unlike showInterAd, this reports nothing to GameManager when every provider declines.
     */
    public void showRewardAd() {
        Logger.logInfo("FuckADS", "showRewardAd");

        showRewardByOrder(rewardOrder);
    }

    public final boolean showUnityInterstitial() {
        Logger.logInfo("FuckADS", "showUnityInterstitial");
        // Returns true as soon as show is requested; whether a Unity ad was actually loaded comes
        // out later in unityShowListener.
        if (!UnityAds.isInitialized() || GameConfigManager.getInstance().getUnityAppId().equals(HttpUtil.getInstance().getNoneValue())) {
            return false;
        }

        String placementId = GameConfigManager.getInstance().getUnityInterstitialId();
        UnityAds.show(GameActivity.getInstance(), placementId, new UnityAdsShowOptions(), unityShowListener);
        return true;
    }

    public final boolean showUnityReward() {
        Logger.logInfo("FuckADS", "showUnityRewardAD");
        if (!UnityAds.isInitialized()) {
            return false;
        }

        String placementId = GameConfigManager.getInstance().getUnityRewardId();
        UnityAds.show(GameActivity.getInstance(), placementId, new UnityAdsShowOptions(), unityShowListener);
        return true;
    }
}
