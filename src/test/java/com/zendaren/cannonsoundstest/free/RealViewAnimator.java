package com.zendaren.cannonsoundstest.free;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Part of the host. Robolectric's own ViewAnimator shadow keeps the shown child apart from
 * Android's, so ImageSwitcher.setImageResource always filled the same child while the other one
 * showed. This shadow replaces it (robolectric.properties) and lets Android's ViewAnimator run.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
