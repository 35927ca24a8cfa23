/*
 * Root navigator contract: every navigator here can show and hide progress.
 */
package com.galvofen.mvvm.views.base.navigators;

public interface INavigator {
    void showProgress();
    void hideProgress();
}
