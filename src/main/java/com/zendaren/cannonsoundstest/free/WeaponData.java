/*
 * Defines the fixed, ordered catalogue of 31 weapons that the fight screen shows. Each is built
 * with Weapon.Builder from a name, a full image, a grid icon, one or two fight sound ids and a
 * background color. The array position is the weapon's identity: the grid adapter sizes itself
 * from the array length, the previous and next buttons wrap around it, and the screen starts on
 * entry 0. No entry sets a selected sound, so each keeps NO_SOUND, and playSelectedSound on any of
 * them returns NO_SOUND without playing.
 */
package com.zendaren.cannonsoundstest.free;

import android.graphics.Color;

/**
 * Has no instance members; weapons is read directly through the class. Each entry's full image id
 * feeds the image switcher and its icon id feeds the grid thumbnails, while mBgColor is set to
 * black or white per entry and stored on the Weapon.
 */
public class WeaponData {
    
    /**
     * Public, static and not final, so the array and every Weapon in it are shared process-wide.
     * The player attached on selection and the repeat state kept inside each Weapon persist across
     * selections and across activity instances. Names repeat (three Lightsaber, two lasergun and
     * two laser cannon entries), so look weapons up by index, not by name. A single sound id means
     * that weapon always plays the same sound; two ids let playFightSound alternate at random.
     * Adding or reordering entries shifts the grid positions and the button order.
     */
    public static Weapon[] weapons = {
        new Weapon.Builder().setWeaponName("Lightsaber").setImgRes(R.drawable.lightsaber2).setIconResId(R.drawable.lightsaber2_icon1)
        .setFightSounds(new int[]{R.raw.lightsaber4}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Lightsaber").setImgRes(R.drawable.lightsaber8).setIconResId(R.drawable.lightsaber8_icon)
        .setFightSounds(new int[]{R.raw.lightsaber51, R.raw.lightsaber81}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Lightsaber").setImgRes(R.drawable.lightsaber6).setIconResId(R.drawable.lightsaber6_icon)
        .setFightSounds(new int[]{R.raw.lightsaber71}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("DragonSaber").setImgRes(R.drawable.dragonsaber).setIconResId(R.drawable.dragonsaber_icon)
        .setFightSounds(new int[]{R.raw.dragonsaber, R.raw.dragonsaber_1}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Snakesword").setImgRes(R.drawable.snakesword).setIconResId(R.drawable.snakesword_icon)
        .setFightSounds(new int[]{R.raw.snakesword, R.raw.snakesword_1}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Time Bomb").setImgRes(R.drawable.timebomb).setIconResId(R.drawable.timebomb_icon)
        .setFightSounds(new int[]{R.raw.timebomb}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Fist").setImgRes(R.drawable.fist).setIconResId(R.drawable.fist_icon)
        .setFightSounds(new int[]{R.raw.fist}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Slap").setImgRes(R.drawable.slap).setIconResId(R.drawable.slap_icon)
        .setFightSounds(new int[]{R.raw.slap_hit_4, R.raw.slap_hit_5}).setBackgroundColor(Color.WHITE).create(),
        
        new Weapon.Builder().setWeaponName("Broadswrd").setImgRes(R.drawable.broadsword).setIconResId(R.drawable.broadsword_icon)
        .setFightSounds(new int[]{R.raw.broadsword, R.raw.broadsword_1}).setBackgroundColor(Color.BLACK).create(),

        new Weapon.Builder().setWeaponName("Hand grenade").setImgRes(R.drawable.grenade).setIconResId(R.drawable.grenade_icon)
        .setFightSounds(new int[]{R.raw.grenade}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Flail").setImgRes(R.drawable.flail).setIconResId(R.drawable.flail_icon)
        .setFightSounds(new int[]{R.raw.flail}).setBackgroundColor(Color.BLACK).create(),


        new Weapon.Builder().setWeaponName("lasergun").setImgRes(R.drawable.lasergun3).setIconResId(R.drawable.lasergun3_icon)
        .setFightSounds(new int[]{R.raw.lasergun5, R.raw.lasergun6}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("lasergun").setImgRes(R.drawable.lasergun7).setIconResId(R.drawable.lasergun7_icon)
        .setFightSounds(new int[]{R.raw.lasergun71, R.raw.lasergun71_1}).setBackgroundColor(Color.BLACK).create(),

        new Weapon.Builder().setWeaponName("M92 pistol").setImgRes(R.drawable.pistol3).setIconResId(R.drawable.pistol3_icon)
        .setFightSounds(new int[]{R.raw.pistol3}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Silencer Pistol").setImgRes(R.drawable.pistol4).setIconResId(R.drawable.pistol4_icon)
        .setFightSounds(new int[]{R.raw.pistol4}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Colt380").setImgRes(R.drawable.colt380).setIconResId(R.drawable.colt380_icon)
        .setFightSounds(new int[]{R.raw.colt380}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("M9 submachinegun").setImgRes(R.drawable.submachinegun3).setIconResId(R.drawable.submachinegun3_icon)
        .setFightSounds(new int[]{R.raw.submachinegun1}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("Galil ARM machinegun").setImgRes(R.drawable.machinegun1).setIconResId(R.drawable.machinegun1_icon)
        .setFightSounds(new int[]{R.raw.machinegun1}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("XM8").setImgRes(R.drawable.xm8).setIconResId(R.drawable.xm8_icon)
        .setFightSounds(new int[]{R.raw.xm8}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("XM1772e2").setImgRes(R.drawable.xm1772e2).setIconResId(R.drawable.xm1772e2_icon)
        .setFightSounds(new int[]{R.raw.xm1772e2}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("F18").setImgRes(R.drawable.f18).setIconResId(R.drawable.f18_icon1)
        .setFightSounds(new int[]{R.raw.m211, R.raw.rocket2}).setBackgroundColor(Color.WHITE).create(),
        
        new Weapon.Builder().setWeaponName("Super").setImgRes(R.drawable.rocket).setIconResId(R.drawable.rocket_icon1)
        .setFightSounds(new int[]{R.raw.m21}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("KC-9").setImgRes(R.drawable.kc_9).setIconResId(R.drawable.kc_9_icon1)
        .setFightSounds(new int[]{R.raw.kc_9}).setBackgroundColor(Color.BLACK).create(),
        
        new Weapon.Builder().setWeaponName("MLRS").setImgRes(R.drawable.mlrs).setIconResId(R.drawable.mlrs_icon1)
        .setFightSounds(new int[]{R.raw.rocket5, R.raw.mlrs}).setBackgroundColor(Color.WHITE).create(),
        
        new Weapon.Builder().setWeaponName("RM70").setImgRes(R.drawable.rm70).setIconResId(R.drawable.rm70_icon)
        .setFightSounds(new int[]{R.raw.ws2, R.raw.ws21}).setBackgroundColor(Color.WHITE).create(),
        
        new Weapon.Builder().setWeaponName("6M21 rocket cannon").setImgRes(R.drawable.m21).setIconResId(R.drawable.m21_icon)
        .setFightSounds(new int[]{R.raw.rocket1}).setBackgroundColor(Color.WHITE).create(),
        
        new Weapon.Builder().setWeaponName("laser cannon").setImgRes(R.drawable.laser5).setIconResId(R.drawable.laser5_icon)
        .setFightSounds(new int[]{R.raw.laser6, R.raw.laser41}).setBackgroundColor(Color.WHITE).create(),
        
        new Weapon.Builder().setWeaponName("laser cannon").setImgRes(R.drawable.laser6).setIconResId(R.drawable.laser6_icon)
        .setFightSounds(new int[]{R.raw.laser5, R.raw.laser51}).setBackgroundColor(Color.WHITE).create(),
        
        new Weapon.Builder().setWeaponName("Eb77 cannon").setImgRes(R.drawable.eb77).setIconResId(R.drawable.eb77_icon)
        .setFightSounds(new int[]{R.raw.mortar1}).setBackgroundColor(Color.WHITE).create(),
        
        new Weapon.Builder().setWeaponName("W86 cannon").setImgRes(R.drawable.w86).setIconResId(R.drawable.w86_icon)
        .setFightSounds(new int[]{R.raw.mortar3}).setBackgroundColor(Color.WHITE).create(),
        
        new Weapon.Builder().setWeaponName("PZH2000 cannon").setImgRes(R.drawable.pzh2000).setIconResId(R.drawable.pzh2000_icon)
        .setFightSounds(new int[]{R.raw.artillery6}).setBackgroundColor(Color.WHITE).create(),
           
    };

}
