/*
 * Plays two short sounds, a click and an add, through a SoundPool at a volume matching the current
 * music stream level. The constructor builds the pool and starts loading both raw resources. The
 * play methods use the ids returned by that load. releaseSound frees the pool and is therefore the
 * last call.
 */
package io.telmeto.mxx.common.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;

public class SoundManager {

    /**
     * Sample ids returned by SoundPool.load and passed back to play.
     */
    private int mClickSoundId;
    private int mAddSoundId;
    private SoundPool mSoundPool;
    private AudioManager mAudioManager;

    public SoundManager(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        createSoundPool();
        initSound();
    }

    private void createSoundPool() {
        // API 21 and above use the builder with audio attributes. Older versions use the plain
        // constructor, with the same limit of 2 streams and the music stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder poolBuilder = new SoundPool.Builder();
            poolBuilder.setMaxStreams(2);   //最大支持流数目
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            poolBuilder.setAudioAttributes(attrBuilder.build());
            mSoundPool = poolBuilder.build();
        } else {
            mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
        }
    }

    private void initSound() {
        // load is asynchronous, so a play call made right after construction can come before the
        // sample is ready.
        mClickSoundId = mSoundPool.load(AppApplication.getAppApplication(), R.raw.quark_click, 1);   //1为加载优先级
        mAddSoundId = mSoundPool.load(AppApplication.getAppApplication(), R.raw.quark_add, 1);   //1为加载优先级
    }

    /**
     * Return system volume percent(0~1)
     *
     * @return volume percent
     */
    private float getVolumePercent() {
        float volumePercent = 0;
        if (mAudioManager != null) {
            float currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            //获取系统默认最大的音量
            float maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Ratio of current to maximum music volume; for example, 5 of 15 gives about 0.33. It
            // stays 0 when no AudioManager was obtained.
            volumePercent = currentVolume / maxVolume;
        }
        return volumePercent;
    }

    public void playClickSound() {
        // The same value is used for both channels. play then uses priority 1, loop 0 (play once)
        // and rate 1 (normal speed).
        float volume = getVolumePercent();
        //左右声道音量([0~1])
        mSoundPool.play(mClickSoundId, volume, volume, 1, 0, 1);
    }

    public void playAddSound() {
        float volume = getVolumePercent();
        //左右声道音量([0~1])
        mSoundPool.play(mAddSoundId, volume, volume, 1, 0, 1);
    }

    /**
     * 释放soundpool
     */
    public void releaseSound() {
        // The pool is not recreated anywhere here, so this belongs at the end of the owner's
        // lifetime.
        mSoundPool.release();
    }

}
