// Stand-in for the ad SDK's AdRequest: no ad network here. Only the calls WeaponFight makes.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
