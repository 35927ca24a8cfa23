package com.galvofen.view.customviewpager;

/**
 * Adapter type of CustomViewPager; the pager contract is the one of the AndroidX pager adapter.
 */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
