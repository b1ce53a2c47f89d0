package com.zendaren.cannonsoundstest.free.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time; all weapons share one instance.
 */
public class SoundPlayer {

    private Context mContext;
    private MediaPlayer mPlayer;

    public SoundPlayer(Context context)
    {
        mContext = context;
    }

    /**
     * Prepares the raw sound resId, freeing the one loaded before it.
     */
    public void load(int resId)
    {
        release();
        mPlayer = MediaPlayer.create(mContext, resId);
    }

    /**
     * Plays the loaded sound from its start.
     */
    public void play()
    {
        if (mPlayer != null)
        {
            mPlayer.seekTo(0);
            mPlayer.start();
        }
    }

    public boolean isPlaying()
    {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * Stops and frees the player.
     */
    public void release()
    {
        if (mPlayer != null)
        {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }
}
