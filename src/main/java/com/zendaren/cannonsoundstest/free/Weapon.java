/*
 * Describes one weapon's display resources and sound resource ids, assembled through the nested
 * Builder, and plays those sounds through a SoundPlayer. That player must be attached with
 * setSoundPlayer before any play or release call. Fight sounds are picked at random from mFSound,
 * and a repeat counter limits how often the same index plays back to back.
 */
package com.zendaren.cannonsoundstest.free;

import com.zendaren.cannonsoundstest.free.util.SoundPlayer;

import java.util.Random;

public class Weapon {
    
    /** weapon name. */
    public String mName;
    public int mImgResId;
    /**
     * Starts as NO_SOUND, so playSelectedSound returns NO_SOUND without touching the player unless
     * the builder sets a sound.
     */
    public int mSSound = NO_SOUND;
    public int[] mFSound;
    public int mIconResId;
    public int mBgColor;
    
    public static int NO_SOUND = -1;
    
    public SoundPlayer mSPlayer;
    
    private Random mRand = new Random();
    private int mLastPlaySound;
    private int mPlaySameSound = 0;
    
    private Weapon(){};
    
    /**
     * weapon builder.
     */
    public static class Builder
    {
        Weapon mWp;
        
        public Builder()
        {
            mWp = new Weapon();
        }
        
        /**
         * Returns the same instance every time, so setter calls made after create still change
         * that weapon.
         */
        public Weapon create()
        {
            return mWp;
        }
        
        public Builder setWeaponName(String wName)
        {
            mWp.mName = wName;
            return this;
        }
        
        public Builder setImgRes(int imgResId)
        {
            mWp.mImgResId = imgResId;
            return this;
        }
        
        public Builder setSelectedSound(int slctSound)
        {
            mWp.mSSound = slctSound;
            return this;
        }
        
        public Builder setFightSounds(int[] fSounds)
        {
            mWp.mFSound = fSounds;
            return this;
        }
        
        public Builder setIconResId(int resId)
        {
            mWp.mIconResId = resId;
            return this;
        }
        
        public Builder setBackgroundColor(int color)
        {
            mWp.mBgColor = color;
            return this;
        }
    }
    
    public void setSoundPlayer(SoundPlayer sp)
    {
        mSPlayer = sp;
    }
    
    public int playSelectedSound()
    {
        if (mSSound == NO_SOUND)
        {
            return NO_SOUND;
        }else
        {
            mSPlayer.load(mSSound);
            mSPlayer.play();
            return mSSound;
        }
    }
    
    /**
     * mFSound must be non-null and non-empty: with length 0 the index stays 0 and the array read
     * throws, and with length 1 the index is always 0.
     */
    public int playFightSound()
    {
        int sIdx = 0;
        int len = mFSound.length;
        // check if sounds more than 1 
        if (len > 1)
        {
            sIdx = mRand.nextInt(len);
            // Check if random next index equals last index. 
            // If true, and continues for 2 times
            // we randomize again to play diff sound.
            if (sIdx == mLastPlaySound)
            {
                mPlaySameSound++;
                if (mPlaySameSound >= 2)
                {
                    do {
                    sIdx = mRand.nextInt(len);
                    } while (sIdx == mLastPlaySound);
                    mPlaySameSound = 0;
                }
            } else
            {
                mPlaySameSound = 0;
            }
        }
        
        // call sPlayer to play.
        mSPlayer.load(mFSound[sIdx]);
        mSPlayer.play();
        mLastPlaySound = sIdx;
        
        return mFSound[sIdx];
    }
    
    public void release()
    {
        mSPlayer.release();
    }
    
}
