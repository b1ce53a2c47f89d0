package com.zendaren.cannonsoundstest.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start. Robolectric is the device: this gives it an accelerometer, lets its media player play
 * the app's raw sounds, starts WeaponFight as the launcher would and prints what the screen shows.
 * Not a test: run it with mvn test -Dtest=StartWeaponFight.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWeaponFight {

    /** How long each raw sound plays, in ms. */
    static final int SOUND_MS = 250;

    static ActivityController<WeaponFight> launch() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(SensorManager.class))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(WeaponFight.class, launcher).setup();
    }

    @Test
    public void start() {
        WeaponFight app = launch().get();
        TextView name = app.findViewById(R.id.debug_text);
        GridView grid = app.findViewById(R.id.list_weapon_grid);
        System.out.println("WeaponFight shows \"" + name.getText() + "\" with " + grid.getCount()
                + " weapon icons in its grid");
    }
}
