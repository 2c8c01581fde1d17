/*
 * Reads key/value settings from an encoded asset into configMap and serves ad unit ids and other
 * lookups to the rest of the game. loadConfig must run before any getter, because configMap is
 * created there and getConfigValue reads it directly. Missing keys come back as empty strings and
 * most id getters then set configError instead of throwing. The rest are JSON helpers that turn
 * errors into default values, plus fixed key and file names.
 */
package com.ralvilix.driller;

import android.content.res.AssetManager;
import android.util.JsonReader;

import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameConfigManager {
    /**
     * Grows by 2 on every getUnityInterstitialId call, including the id comparisons made inside
     * the Unity listeners.
     */
    public int unityInterShowCount = 0;

    /**
     * Set, and never cleared here, when loading throws or when the AdMob ids, the Unity app id or
     * the Unity interstitial id come back empty.
     */
    public boolean configError = false;
    public HashMap<String, String> configMap;

    public static GameConfigManager sInstance = null;
    public static GameConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new GameConfigManager();
        }
        return sInstance;
    }

    public String getInterstitialAdId() {
        String adId = getConfigValue("AAPI");
        if (adId.equals("")) {
            Logger.logInfo("AD", "NoInterstitialAD");
            configError = true;
        }
        return adId;
    }

    public String getRewardAdId() {
        String adId = getConfigValue("AR");
        if (adId.equals("")) {
            configError = true;
        }
        return adId;
    }

    // Returns the configured value for the key, or an empty string if it is missing.
    public final String getConfigValue(String key) {
        // configMap is null until loadConfig has run.
        if (configMap.containsKey(key)) {
            return configMap.get(key);
        }
        else {
            Logger.logError("Error", "can not find config " + key);
            return "";
        }
    }

    /**
     * Joins three parts from other singletons in a fixed order; changing that order changes the
     * resulting key.
     */
    public String buildSignKey() {
        return HttpUtil.getInstance().getStoreUrlPrefix() + SoundEngine.getInstance().getKeyPart() + HttpUtil.getInstance().getNameKey();
    }

    public String getUnityAppId() {
        String adId = getConfigValue("UG");
        if (adId.equals("")) {
            configError = true;
        }
        return adId;
    }

    public String getUnityInterstitialId() {
        String adId = getConfigValue("UI");
        if (adId.equals("")) {
            configError = true;
        }

        unityInterShowCount += 2;
        return adId;
    }

    /**
     * Unlike the other id getters, an empty result here does not set configError.
     */
    public String getUnityRewardId() {
        return getConfigValue("UR");
    }

    public void loadConfig() {
        Logger.logError("GameConfigManager", "try loadConfig");
        // A new map on each call, so reloading drops earlier keys; if parsing throws partway, the
        // keys read before the error remain.
        configMap = new HashMap<String, String>();

        try {
            AssetManager assetManager = GameActivity.getInstance().getAssetManager();
            InputStream fileStream = assetManager.open(getConfigFileName());
            // The buffer is sized from available() and filled by a single read call, then turned
            // into text with the default charset.
            int fileSize = fileStream.available();
            byte[] buffer = new byte[fileSize];
            fileStream.read(buffer);
            String content = new String(buffer);

            // The config file is XOR-encoded with the last segment of the package name.
            String packageName = HttpUtil.getInstance().getActivity().getPackageName();
            // If the package name has no dot, lastIndexOf returns -1 and the whole name is used.
            // The key repeats over the text: with a 3-character key, characters 0, 1 and 2 use key
            // positions 0, 1 and 2, and character 3 wraps back to position 0.
            String decryptKey = packageName.substring(packageName.lastIndexOf(".") + 1);
            int keyIndex = 0;
            String newContent = "";

            for (int i = 0; i < content.length(); ++i) {
                newContent += (char)(content.charAt(i) ^ decryptKey.charAt(keyIndex++));
                if (keyIndex >= decryptKey.length()) {
                    keyIndex = 0;
                }
            }

            // The decoded text must be one flat JSON object; nextString also accepts numbers as
            // text, but a nested object, array or boolean value throws and stops parsing.
            JsonReader jr = new JsonReader(new StringReader(newContent));
            jr.beginObject();

            while (jr.hasNext()) {
                String key = jr.nextName();
                String value = jr.nextString();
                configMap.put(key, value);
            }

            jr.endObject();
        } catch (Exception ex) {
            Logger.logError("GameConfigManager", "loadConfig exception:" + ex.toString());
            configError = true;
        }

        // Logs every loaded entry through logError, which does nothing in Logger.
        for (Map.Entry<String, String> entry : configMap.entrySet()) {
            Logger.logError("GameConfigManager", entry.getKey() + ":" + entry.getValue());
        }
    }

    /**
     * Each getJson helper returns its default (an empty array, false or 0) when the key is missing
     * or has the wrong type.
     */
    public JSONArray getJsonArray(JSONObject json, String key) {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = json.getJSONArray(key);
        } catch (Exception ignored) {
        }
        return jsonArray;
    }

    public boolean getJsonBoolean(JSONObject json, String key) {
        boolean result = false;
        try {
            result = json.getBoolean(key);
        } catch (Exception ignored) {
        }

        return result;
    }

    public int getJsonInt(JSONObject json, String key) {
        int result = 0;
        try {
            result = json.getInt(key);
        } catch (Exception ignored) {
        }

        return result;
    }

    public String getConfigFileName() {
        return "conf2.dat";
    }

    public String getCustomParamIntKey() {
        return "CustomParamInt";
    }

    public String getCpi2Key() {
        return "CPI2";
    }

    public String getGameBinFileName() {
        return "game.bin";
    }

    public String getEnableAdsKey() {
        return "EnableADS";
    }

    public String getNotShowKey() {
        return "NotShow";
    }

    public String getMc2Key() {
        return "mc2";
    }
}
