/*
 * Runs the single weapon screen: an image switcher shows the selected weapon, and a grid of icons
 * plus previous/next buttons change the selection. A tap on the image or a shake of the device
 * plays one of the weapon's fight sounds through one SoundPlayer. onCreate builds the views, the
 * player, the accelerometer listener and the volume bar, then selects entry 0. Every selection
 * goes through selectWeapon, which also counts selections to load and show an interstitial ad.
 * onResume and onPause pair the wake lock with sensor registration, and the player is released in
 * onDestroy and when the back dialog's Ok is chosen.
 */
package com.zendaren.cannonsoundstest.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zendaren.cannonsoundstest.free.util.ALog;
import com.zendaren.cannonsoundstest.free.util.SoundPlayer;
import com.zendaren.cannonsoundstest.free.util.WakeLocker;

public class WeaponFight extends Activity implements View.OnClickListener, ViewSwitcher.ViewFactory, SensorEventListener {

    static String TAG = "WeaponFight";
    private Vibrator mVbr;

    /** mSensorMgr stores sensor manager for Sensor usage. */
    private SensorManager mSensorMgr;
    /** mSensor stores sensor which will use for shake detection. */
    private Sensor mSensor;

    private long lastUpdate;
    /**
     * Time of the last shake-triggered sound; starting at 0 lets the first shake pass the time
     * check.
     */
    private long lastTime;
    private float last_x;
    private float last_y;
    private float last_z;
    /**
     * Running low-pass gravity estimate per axis, updated by sc2 on each accelerometer event and
     * starting at zero.
     */
    private float x;
    private float y;
    private float z;

    private static final int SHAKE_THRESHOLD = 600;
    private static final int SHAKE_DURATION_THRESHOLD = 200;
    /**
     * Minimum gap in milliseconds between two shake-triggered sounds in sc2.
     */
    private static final float AccelerationTimeThreshold = 400.0f;
    /**
     * Minimum magnitude, in the accelerometer's m/s² units, of gravity-free acceleration that
     * counts as a shake in sc2.
     */
    private static final float ShakeAccelerationThreshold = 22;

    private WakeLocker mWakeLocker;
    private GridView mGridView;

    private ImageSwitcher m_Switcher;
    private Weapon mWeapon;
    private SoundPlayer mSPlayer;

    private SharedPreferences mPrefs;

    // ad object
    private InterstitialAd interstitial;

    // Start - Variables for Sound and volume.
    private MediaPlayer mediaPlayer01; 
    private int position;
    private int maxVolume;    
    private int currentVolume;
    public AudioManager audiomanage;
    public SeekBar soundBar;
    // End - Variables for Sound and volume.

    private static int index = 0;
    public int flag = 0;
    /**
     * Counts calls to selectWeapon, including the one onCreate makes; it drives the ad schedule.
     */
    private int mcount = 0;
    private int m1 = 0;
    private int i = 0;
    boolean isDebug = false;
    private TextView debugTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and the no-title feature are applied before setContentView inflates the
        // layout; requestWindowFeature after content is added throws.
        setTheme(R.style.Theme_Small);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        m_Switcher = findViewById(R.id.weapon_img);
        m_Switcher.setFactory(this);

        ImageButton button1 = findViewById(R.id.button1);
        ImageButton button2 = findViewById(R.id.button2);
        ImageButton button5 = findViewById(R.id.button5);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button5.setOnClickListener(this);

        mVbr = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The player is created before selectWeapon(0), which hands it to the first weapon.
        mSPlayer = new SoundPlayer(this);
        selectWeapon(0);

        // get accelerometer sensor for shake detection.
        mWakeLocker = new WakeLocker(this, getClass().getName());
        mSensorMgr = (SensorManager)getSystemService(SENSOR_SERVICE);
        mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorMgr.registerListener(this, mSensor,SensorManager.SENSOR_DELAY_GAME);

        mGridView = findViewById(R.id.list_weapon_grid);
        mGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return WeaponData.weapons.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                TextView textView = (TextView)getLayoutInflater().inflate(R.layout.weapon_thumbnail, null);
                Weapon wp = WeaponData.weapons[position];
                Drawable wpImg = getResources().getDrawable(wp.mIconResId);
                // setCompoundDrawables draws with the bounds already on the drawable, so the icon
                // needs explicit bounds, here 180 by 120 pixels, or it would not show.
                wpImg.setBounds(new Rect(0, 0, 180, 120));
                textView.setBackgroundColor(getResources().getColor(android.R.color.white));
                textView.setCompoundDrawables(null, wpImg, null, null);

                return textView;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectWeapon(position);
            }
        });

        // Start - Initialize Volume control.
        SeekBar soundBar = findViewById(R.id.sound);
        audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The bar's range matches the music stream's steps, so a progress value can be passed
        // straight to setStreamVolume.
        soundBar.setMax(maxVolume);
        currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundBar.setProgress(currentVolume);
        soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flag 0 changes the volume without showing the system volume UI. The value is
                // read back and pushed to the local bar so it shows the level the stream actually
                // took.
                audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
                soundBar.setProgress(currentVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // End - Volume control.
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
        case R.id.button2:
            // Steps backward with wraparound: from 0 it goes to count - 1, which is 30 for the 31
            // weapons.
            index--;
            if (index < 0)
            {
                index = mGridView.getCount() - 1;
            }
            selectWeapon(index);
            break;

        case R.id.button1:
            // Steps forward, wrapping from the last position back to 0.
            index++;
            if(index >= mGridView.getCount())
            {
                index = 0;
            }
            selectWeapon(index);

            break;

        case R.id.button5:
            // Offers a plain-text share through the system chooser, with the subject taken from
            // the share_url string.
            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_url));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Example text");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
            break;

        default:
            break;
        }
    }

    @Override
    public View makeView() {
        // Builds the ImageSwitcher's child views; each is a plain ImageView that setImageResource
        // fills.
        return new ImageView(this);
    }

    private void selectWeapon(int position) {

        // Counts run from 1, the onCreate call. Counts 4, 8, 12 and so on load a fresh
        // interstitial, and counts 5, 10, 15 and so on show it if it has loaded. A count that is a
        // multiple of both, like 20, only loads, because the first branch wins. Since counts rise
        // by one from 1, requestAD at count 4 always runs before the first show at 5.
        mcount++;
        if (mcount % 4 == 0) { // every 4th selection, request an ad.
            requestAD();
        } else if (mcount % 5 == 0) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
        mWeapon = WeaponData.weapons[position];
        // Attaches this activity's player on every selection, because the Weapon objects are
        // static and would otherwise keep a player from an earlier activity instance or none at
        // all.
        mWeapon.setSoundPlayer(mSPlayer);

        TextView nameText = findViewById(R.id.debug_text);

        // show weapon and name.
        m_Switcher.setImageResource(mWeapon.mImgResId);
        nameText.setText(mWeapon.mName);
        // The listener reads mWeapon when tapped, so it plays whichever weapon is selected at that
        // moment.
        m_Switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play a sound when an image is clicked
                mWeapon.playFightSound();
            }
        });
    }

    private void requestAD() {
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        // Set the AdListener.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("AdmobAD", "Onload");
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("AdmobAD", "loadFail");
            }
        });
    }

    private void rate()
    {
        //This code is for rating app, not ad.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        // Opens the store app's page for this package; if no activity handles the market scheme,
        // the web store page is opened instead.
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Repeat count 0 limits the dialog to the first press of a held key.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            Dialog alertDialog = new AlertDialog.Builder(WeaponFight.this) 
            .setTitle("Are you sure to exit this game?") 
            .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
            { 

                @Override
                public void onClick(DialogInterface dialog, int which) 
                {
                    // Releases the player and resets the ad count before finishing the activity.
                    mSPlayer.release();
                    mcount = 0;
                    WeaponFight.this.finish();
                } 

            })
            .setNeutralButton("Rate", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    rate();
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            { 

                @Override
                public void onClick(DialogInterface dialog, int which)
                { 

                } 

            }) 
            .show(); 
        }
        // The back key is reported as handled, so it never reaches onBackPressed; other keys go on.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    /**
     * @see android.hardware.SensorEventListener#onAccuracyChanged(android.hardware.Sensor, int)
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Shake detection uses the high-pass filtered acceleration in sc2.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        sc2(event);
    }

    private void sc2(SensorEvent sensorEvent) {
        // Ignores events from any sensor but the accelerometer taken in onCreate.
        if (sensorEvent.sensor != mSensor) 
            return;

        float new_x = sensorEvent.values[0];  
        float new_y = sensorEvent.values[1];  
        float new_z = sensorEvent.values[2];  

        // low-pass filter to isolate gravity
        x = 0.1f * new_x + x * 0.9f;
        y = 0.1f * new_y + y * 0.9f;
        z = 0.1f * new_z + z * 0.9f;

        float newGx = new_x - x;  
        float newGy = new_y - y;  
        float newGz = new_z - z;  

        // Magnitude of the gravity-free vector; for example, a residual of 15, 15, 5 gives about
        // 21.8, which does not trigger.
        float accelerationSquared = (newGx * newGx + newGy * newGy + newGz * newGz);
        float acceleration = (float)Math.sqrt(accelerationSquared);

        float sinceLast = System.currentTimeMillis() - lastTime;

        // Both conditions are needed: the 400 ms gap keeps the consecutive events of one motion
        // from each firing a sound.
        if (acceleration >= ShakeAccelerationThreshold && sinceLast > AccelerationTimeThreshold)
        {
            ALog.d(TAG, "AR shake detected w/ accel: " + acceleration + ", sinceLast: " + sinceLast);
            mWeapon.playFightSound();
            mVbr.vibrate(100);
            // Timestamp taken after playback starts, so the gap is measured from the sound rather
            // than from the event.
            lastTime = System.currentTimeMillis();
        }
    }

    public void sc1 (SensorEvent event) {
        if (event.sensor != mSensor) {
            return;
        }
        long curTime = System.currentTimeMillis();

        long sinceLast = curTime - lastUpdate;
        if (sinceLast > SHAKE_DURATION_THRESHOLD) { // sample only after the minimum interval
            long diffTime = curTime - lastUpdate;
            lastUpdate = curTime;
            x = event.values[0];
            y = event.values[1];
            z = event.values[2];

            float speed = Math.abs(x + y + z - last_x - last_y - last_z)
                    / diffTime * 10000;
            if (speed > SHAKE_THRESHOLD && !mWeapon.mSPlayer.isPlaying()) {
                ALog.d(TAG, "shake detected w/ speed: " + speed + ", sinceLast: " + sinceLast + ", diffTime: " + diffTime);
                mWeapon.playFightSound();
                mVbr.vibrate(100);
            }
            last_x = x;
            last_y = y;
            last_z = z;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // The wake lock and sensor listener are taken here and given back in onPause, so they are
        // held only while the screen is in the foreground.
        mWakeLocker.acquire();
        mSensorMgr.registerListener(this, mSensor,SensorManager.SENSOR_DELAY_GAME);
        super.onResume();
        ALog.d(TAG, "onResume(), finish.");
    }

    @Override
    protected void onPause() {
        mWakeLocker.release();
        // Removes this listener from every sensor it was registered for, so shakes are not
        // detected while paused.
        mSensorMgr.unregisterListener(this);
        isFinishing();
        super.onPause();
        ALog.d(TAG, "onPause().");
    }

    @Override
    protected void onDestroy() {
        // Frees the sound player when the activity is destroyed; the static Weapon objects keep a
        // reference to it until a later selectWeapon attaches another.
        mSPlayer.release();
        super.onDestroy();
        ALog.d(TAG, "onDestroy().");
    }
}
