/*
 * Provides the range of ages for a carousel picker and records the age under the carousel's center
 * item. The list is filled once setData runs, and the view model listens for center changes. It
 * reads the selected value back through the navigator by adapter position.
 */
package com.galvofen.mvvm.viewmodels.master;

import android.content.Context;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.app.BR;
import com.galvofen.data.Constants;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IMasterAgeNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.view.carousellayoutmanager.CarouselLayoutManager;

public class MasterAgeViewModel extends BaseViewModel<IMasterAgeNavigator> implements CarouselLayoutManager.OnCenterItemSelectionListener {
    private ObservableArrayList<Integer> agesList = new ObservableArrayList<>();
    /**
     * Stays 0 until the carousel reports a valid center position while a navigator is attached.
     */
    public int selectedAge;

    @Bindable
    public ObservableArrayList<Integer> getAgesList() {
        return agesList;
    }

    public void setAgesList(ObservableArrayList<Integer> agesList) {
        this.agesList = agesList;
        notifyPropertyChanged(BR.agesList);
    }

    @Override
    public void setData(Context context, IMasterAgeNavigator navigator) {
        super.setData(context, navigator);
        initList();
    }

    /**
     * Appends 63 values, MIN_AGE through MAX_AGE inclusive. The list is never cleared, so a
     * second setData appends them again.
     */
    private void initList() {
        for (int i = Constants.MIN_AGE; i <= Constants.MAX_AGE; i++) {
            agesList.add(i);
        }
    }

    public void onNext() {
        if (navigator != null) {
            navigator.onNext();
        }
    }

    @Override
    public void onCenterItemChanged(int adapterPosition) {
        // The carousel can report NO_POSITION while nothing is centered; that case is ignored so
        // the previous selection is kept.
        if (RecyclerView.NO_POSITION != adapterPosition) {
            if (navigator != null) {
                selectedAge = navigator.getAdapterItem(adapterPosition);
                LogUtil.d("masterAgeTag", "Selected age: " + selectedAge);
            }
        }
    }
}
