/*
 * Fragment with no view or behaviour of its own beyond an empty cleanUp.
 */
package com.galvofen.ui.editprofileitem;

import com.galvofen.ui.BaseFragment;

public class IntegerItem extends BaseFragment {

    @Override
    public void cleanUp() {

    }
}
