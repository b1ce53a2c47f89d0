/*
 * Exercises WeaponFight's screen as the launcher starts it. The tests click views, tap grid items,
 * press keys and answer the back dialog, then read the result from views and shadows. shown()
 * finds the displayed weapon by matching the resource id of the switcher's current drawable
 * against WeaponData, and it also checks that the name text agrees. Outgoing intents are read from
 * the shadow activity. Ad behaviour is read from log tags, because the ad SDK here only logs. Each
 * test builds its own activity through StartWeaponFight.launch.
 */
package com.zendaren.cannonsoundstest.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** What the screen does, through WeaponFight as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class WeaponFightTest {

    /**
     * The index of the final weapon. The arrow tests expect the index to wrap between this and 0.
     */
    private static final int LAST = WeaponData.weapons.length - 1;

    /** The index of the weapon whose image and name the screen shows. */
    static int shown(WeaponFight app) {
        ImageSwitcher switcher = app.findViewById(R.id.weapon_img);
        // The switcher's current child is the visible one, and its drawable remembers the resource
        // it was made from.
        int img = shadowOf(((ImageView) switcher.getCurrentView()).getDrawable()).getCreatedFromResId();
        for (int i = 0; i < WeaponData.weapons.length; i++) {
            if (WeaponData.weapons[i].mImgResId == img) {
                // The name text must match the weapon the image belongs to, so every call to
                // shown() also checks that the image and the name agree.
                assertEquals(WeaponData.weapons[i].mName,
                        ((TextView) app.findViewById(R.id.debug_text)).getText().toString());
                return i;
            }
        }
        // Reached when the shown image belongs to no weapon.
        throw new AssertionError("no weapon shows " + img);
    }

    static void tapGrid(WeaponFight app, int n) {
        GridView grid = app.findViewById(R.id.list_weapon_grid);
        // The item view comes from the adapter, and both the position and the id are n, so the
        // grid's click listener sees the same value either way.
        grid.performItemClick(grid.getAdapter().getView(n, null, grid), n, n);
    }

    static void click(WeaponFight app, int id) {
        app.findViewById(id).performClick();
    }

    @Test
    public void launchShowsFirstWeaponAndGridOfAll() {
        WeaponFight app = StartWeaponFight.launch().get();
        assertEquals(0, shown(app));
        assertEquals(WeaponData.weapons.length,
                ((GridView) app.findViewById(R.id.list_weapon_grid)).getCount());
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void gridTapShowsThatWeaponAndArrowsKeepTheirIndex() {
        WeaponFight app = StartWeaponFight.launch().get();
        // One arrow press first, so that the arrow index and the grid index differ.
        click(app, R.id.button1);
        int arrow = shown(app);
        // Ten steps ahead of the arrow index, wrapped by the weapon count. For example, arrow 2
        // gives 12 modulo the count.
        int picked = (arrow + 10) % WeaponData.weapons.length;
        tapGrid(app, picked);
        assertEquals(picked, shown(app));
        click(app, R.id.button1);
        // After the grid tap, the next arrow press continues from the arrow's own index, not from
        // the picked weapon.
        assertEquals((arrow + 1) % WeaponData.weapons.length, shown(app));
    }

    @Test
    public void arrowsWrapAroundBothWays() {
        WeaponFight app = StartWeaponFight.launch().get();
        // The loop is capped at LAST + 1 presses, so it ends even if button2 never reaches the
        // last weapon, and the assert below then fails.
        for (int i = 0; i <= LAST && shown(app) != LAST; i++) {
            click(app, R.id.button2);
        }
        assertEquals(LAST, shown(app));
        click(app, R.id.button1);
        assertEquals(0, shown(app));
        click(app, R.id.button2);
        assertEquals(LAST, shown(app));
    }

    @Test
    public void shareOpensChooserForPlainTextWithShareUrl() {
        WeaponFight app = StartWeaponFight.launch().get();
        click(app, R.id.button5);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(app.getString(R.string.share_url), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void volumeBarFollowsAndSetsMusicStream() {
        WeaponFight app = StartWeaponFight.launch().get();
        AudioManager audio = app.getSystemService(AudioManager.class);
        SeekBar bar = app.findViewById(R.id.sound);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), bar.getProgress());
        // The chosen level always differs from the current one: 2 if the progress is 1, otherwise
        // 1. This way setting it shows a real change.
        int level = bar.getProgress() == 1 ? 2 : 1;
        bar.setProgress(level);
        assertEquals(level, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static AlertDialog pressBack(WeaponFight app, int repeat) {
        // The down and event times are 0. repeat is the key-repeat count, and only 0 is expected
        // to open the dialog.
        app.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, repeat));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Running the main looper lets the work posted by the button click happen before the test
        // checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backDialogOkReleasesAndFinishesCancelStays() {
        WeaponFight app = StartWeaponFight.launch().get();
        // A repeated back press must not open the dialog.
        assertNull(pressBack(app, 1));
        // Volume keys are not consumed, so the system still gets them.
        assertFalse(app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        AlertDialog dialog = pressBack(app, 0);
        assertTrue(dialog.isShowing());
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(app.isFinishing());

        // A sound is started so that OK can be seen to stop it.
        click(app, R.id.weapon_img);
        press(pressBack(app, 0), AlertDialog.BUTTON_POSITIVE);
        assertTrue(app.isFinishing());
        assertFalse(WeaponData.weapons[0].mSPlayer.isPlaying());
    }

    @Test
    public void rateOpensMarketThenWebWhenNothingHandlesMarket() {
        WeaponFight app = StartWeaponFight.launch().get();
        press(pressBack(app, 0), AlertDialog.BUTTON_NEUTRAL);
        // Activities are not checked yet, so the market intent starts even though nothing handles
        // it.
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL gets a handler. Once activities are checked, the market intent cannot
        // start and the app must fall back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        press(pressBack(app, 0), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void fourthSelectionLoadsAdAndFifthShowsIt() {
        WeaponFight app = StartWeaponFight.launch().get();
        for (int i = 0; i < 3; i++) {
            click(app, R.id.button1);
        }
        // The ad's onAdLoaded is posted to the main looper, so it runs only here, and its log
        // appears only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("AdmobAD").size());
        assertEquals("Onload", ShadowLog.getLogsForTag("AdmobAD").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        click(app, R.id.button1);
        // The fourth press shows the loaded ad, which the ad class logs under its own tag.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
