/*
 * Drives WeaponFight's keep-awake and shake handling through Robolectric. Launch gives the
 * activity an accelerometer, and events reach the app in one of two ways: through the shadow
 * sensor manager to every registered listener, or by calling sc1 directly. Media players are
 * collected as they are created, so the list size counts the sounds started. Vibration is read
 * from the shadow vibrator. Two clocks matter: idle advances the main looper's fake clock, which
 * ends vibrations and sounds, while sc1 reads the real wall clock.
 */
package com.zendaren.cannonsoundstest.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

/** Keep-awake and shake detection, with the accelerometer that the host gives. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<WeaponFight> controller;
    private SensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void launch() {
        controller = StartWeaponFight.launch();
        // The listener is set after setup, so players made during launch are not counted and
        // players.get(0) is the first one made by the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        sensors = controller.get().getSystemService(SensorManager.class);
        accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SensorEvent event(Sensor sensor, float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).build();
    }

    private void shake(Sensor sensor, float x, float y, float z) {
        // Only listeners registered for this sensor get the event, which is how the gyroscope case
        // reaches nothing.
        shadowOf(sensors).sendSensorEventToListeners(event(sensor, x, y, z));
    }

    private boolean vibrating() {
        return shadowOf(controller.get().getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void resumeHoldsWakeLockAndListensPauseLetsBothGoDestroyFreesSound() {
        // Tapping the image creates a player, so after destroy there is one whose state can be
        // checked.
        WeaponFightTest.click(controller.get(), R.id.weapon_img);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(sensors).hasListener(controller.get(), accelerometer));
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(shadowOf(sensors).hasListener(controller.get()));
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void strongShakePlaysAndVibratesOncePer400ms() {
        // A 30 along x is a strong shake; it should start one sound and a 100 ms vibration.
        shake(accelerometer, 30, 0, 0);
        assertEquals(1, players.size());
        assertTrue(players.get(0).isReallyPlaying());
        assertTrue(vibrating());
        assertEquals(100, shadowOf(controller.get().getSystemService(Vibrator.class)).getMilliseconds());

        // After 150 ms the 100 ms vibration is over. A second shake this soon must neither make a
        // new player nor vibrate again.
        idle(150);
        shake(accelerometer, -30, 0, 0);
        assertEquals(1, players.size());
        assertFalse(vibrating());
    }

    @Test
    public void gentleMoveAndOtherSensorDoNothing() {
        // Gravity alone, 9.8 along z, is the resting reading and must not count as a shake.
        shake(accelerometer, 0, 0, 9.8f);
        shake(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE), 30, 0, 0);
        assertTrue(players.isEmpty());
        assertFalse(vibrating());
    }

    @Test
    public void sc1PlaysOnFastChangeButNotWhileASoundPlays() throws InterruptedException {
        // sc1 reads the wall clock, which Robolectric leaves running: hence the real sleeps.
        WeaponFight app = controller.get();
        // The all-zero reading is the baseline; the sleep then puts real time between it and the
        // next reading.
        app.sc1(event(accelerometer, 0, 0, 0));
        Thread.sleep(250);
        app.sc1(event(accelerometer, 40, 40, 40));
        assertEquals(1, players.size());

        Thread.sleep(250);
        // The looper clock has not moved, so the first 250 ms sound is still playing and this
        // change starts nothing.
        app.sc1(event(accelerometer, -40, -40, -40));
        assertEquals(1, players.size());

        // Advancing the looper by the sound length ends playback, so the next fast change is
        // allowed to play again.
        idle(StartWeaponFight.SOUND_MS);
        Thread.sleep(250);
        app.sc1(event(accelerometer, 40, 40, 40));
        assertEquals(2, players.size());
    }
}
