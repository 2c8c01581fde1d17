/*
 * Lazily created singleton whose shown job is supplying the middle piece of the sign key.
 */
package com.ralvilix.driller;

public class SoundEngine {
    public static SoundEngine sInstance = null;
    public static SoundEngine getInstance() {
        if (sInstance == null) {
            sInstance = new SoundEngine();
        }
        return sInstance;
    }

    public String getKeyPart() {
        return "KeyPart";
    }
}
