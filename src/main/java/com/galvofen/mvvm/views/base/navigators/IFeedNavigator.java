package com.galvofen.mvvm.views.base.navigators;

/**
 * Extends IFragmentNavigator, so implementers supply startRootFragment rather than startFragment.
 */
public interface IFeedNavigator extends IFragmentNavigator {
    void updateStub(); //show/hide stub
    void hideFooter(); //hide footer
}
