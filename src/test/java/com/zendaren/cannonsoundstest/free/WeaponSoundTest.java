/*
 * Checks how a Weapon picks and plays its sounds through the single SoundPlayer shared by the
 * weapons. Players are collected as they are created after launch, so last() is the most recent
 * sound loaded.
 */
package com.zendaren.cannonsoundstest.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Weapon's sounds, played through the SoundPlayer that WeaponFight shares. */
@RunWith(RobolectricTestRunner.class)
public class WeaponSoundTest {

    /** Every media player the app makes, newest last. */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private WeaponFight app;

    @Before
    public void launch() {
        app = StartWeaponFight.launch().get();
        // The listener is set after launch, so only players made by the test itself are collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private ShadowMediaPlayer last() {
        return players.get(players.size() - 1);
    }

    @Test
    public void tapOnImagePlaysOneOfTheWeaponsFightSounds() {
        WeaponFightTest.tapGrid(app, 3);
        WeaponFightTest.click(app, R.id.weapon_img);
        int[] sounds = WeaponData.weapons[3].mFSound;
        // The newest player must hold one of weapon 3's two fight sounds.
        assertTrue(Arrays.asList(sounds[0], sounds[1]).contains(last().getSourceResId()));
        assertTrue(WeaponData.weapons[3].mSPlayer.isPlaying());
    }

    @Test
    public void noFightSoundIndexPlaysThreeTimesRunning() {
        WeaponFightTest.tapGrid(app, 3);
        Weapon weapon = WeaponData.weapons[3];
        int[] seen = new int[2];
        int run = 0;
        int before = -1;
        for (int i = 0; i < 300; i++) {
            // Each draw maps to 0 or 1. run counts how many times in a row the same index came up.
            int now = weapon.playFightSound() == weapon.mFSound[0] ? 0 : 1;
            run = now == before ? run + 1 : 1;
            assertTrue("index " + now + " three times running", run < 3);
            seen[now]++;
            before = now;
        }
        // Over 300 draws, both sounds must turn up at least once.
        assertTrue(seen[0] > 0 && seen[1] > 0);
    }

    @Test
    public void selectedSoundPlaysUnlessNoSoundAndReleaseStops() {
        assertEquals(Weapon.NO_SOUND, WeaponData.weapons[0].playSelectedSound());
        // A weapon built with NO_SOUND gets weapon 0's player, so it uses the same shared player
        // as the app.
        Weapon silent = new Weapon.Builder().setSelectedSound(Weapon.NO_SOUND).create();
        silent.setSoundPlayer(WeaponData.weapons[0].mSPlayer);
        assertEquals(Weapon.NO_SOUND, silent.playSelectedSound());
        // No player was created, which shows that NO_SOUND loads nothing.
        assertTrue(players.isEmpty());

        Weapon loud = new Weapon.Builder().setSelectedSound(R.raw.fist).create();
        loud.setSoundPlayer(WeaponData.weapons[0].mSPlayer);
        assertEquals(R.raw.fist, loud.playSelectedSound());
        assertEquals(R.raw.fist, last().getSourceResId());
        assertTrue(last().isReallyPlaying());
        loud.release();
        assertFalse(loud.mSPlayer.isPlaying());
        // release ends the shared player, which leaves the newest shadow in END.
        assertEquals(ShadowMediaPlayer.State.END, last().getState());
    }
}
