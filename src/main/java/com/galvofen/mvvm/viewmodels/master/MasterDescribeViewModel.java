/*
 * Collects the profile details entered during setup and sends them as a profile update. setData
 * takes the current user from the account service, sets its gender to "M" and saves it locally.
 * onNext builds request parameters from the nickname, the age and the user's about data, then
 * sends the update on the io scheduler. On success it stores the response in the local user and
 * moves on; on failure it shows the server error as a toast. Building the parameters also fires
 * analytics events, so each onNext reports them again.
 */
package com.galvofen.mvvm.viewmodels.master;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.Bindable;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.AboutUser;
import com.galvofen.mvvm.models.user.data.IdText;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IMasterDescribeNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MasterDescribeViewModel extends BaseViewModel<IMasterDescribeNavigator> {
    private String nickName;
    private String age;
    /**
     * Captured once in setData, so loadParams reads the about data as it was at that moment.
     */
    public OwnUser user;

    @Bindable
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyPropertyChanged(BR.nickName);
    }

    @Bindable
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
        notifyPropertyChanged(BR.age);
    }

    @Override
    public void setData(Context context, IMasterDescribeNavigator navigator) {
        super.setData(context, navigator);
        user = PartnerApplication.getInstance().getAccountService().getUser();
        if (user != null && user.getUserData() != null) {
            user.getUserData().setGender("M");
            PartnerApplication.getInstance().getAccountService().saveUser(user);
        }
    }

    public void onNext() {
        LogUtil.d("masterDescribeTag", "Next clicked");
        ArrayList<NameValuePair> params = loadParams();
        // Parameters are built on the calling thread before the request starts, so the analytics
        // events fire even if the request later fails.
        setDisposable(Single.fromCallable(() -> PartnerApplication.getInstance()
                .getAccountService().updateUserProfile(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(response -> {
                    if (!response.ok) {
                        PartnerApplication.getInstance().showToast(response.strErr.toString(), Toast.LENGTH_LONG);
                    } else {
                        try {
                            // A failure while storing the response locally is only logged, and
                            // navigation still goes ahead.
                            PartnerApplication.getInstance().getAccountService().updateUserData(response);
                        } catch (Exception e) {
                            LogUtil.d("masterDescribeTag", "Error updateUserData: " + e);
                        }
                        if (navigator != null) {
                            navigator.onNext();
                        }
                    }
                }, this::onError));
    }

    /**
     * Null or empty nickname and age are left out. Each about-data field that is present is always
     * sent, even when its id is 0, but its analytics event fires only for a non-zero id. For
     * example, a position with id 0 adds position=0 and sends no position event. Tribes are
     * encoded by the account service, and an empty tribe list is still sent without an event.
     */
    private ArrayList<NameValuePair> loadParams() {
        ArrayList<NameValuePair> params = new ArrayList<>();
        if (nickName != null && !nickName.isEmpty()) {
            params.add(new BasicNameValuePair("name", nickName));
        }
        if (age != null && !age.isEmpty()) {
            params.add(new BasicNameValuePair("age", age));
        }

        // Falls back to the application context when setData has not supplied one, so analytics
        // can still be sent.
        Context ctx;
        if (context != null) {
            ctx = context;
        } else {
            ctx = PartnerApplication.getInstance().getApplicationContext();
        }
        // Fired on every call, regardless of which fields are filled.
        AnalyticsDataCollector.sendEventToAll(ctx, AnalyticsEvent.REGISTRATION_DETAILS_SEND);
        if (user != null && user.getUserData() != null && user.getUserData().getAboutUser() != null) {
            AboutUser aboutUser = user.getUserData().getAboutUser();
            IdText position = aboutUser.getPosition();
            if (position != null) {
                params.add(new BasicNameValuePair("position", String.valueOf(position.getId())));
                if (position.getId() != 0) {
                    AnalyticsDataCollector.sendEventToAll(ctx, AnalyticsEvent.REGISTRATION_POSITION);
                }
            }
            ArrayList<IdText> tribesList = aboutUser.getTribes();
            if (tribesList != null) {
                params.add(new BasicNameValuePair("tribes", PartnerApplication
                        .getInstance().getAccountService().addMultiChoiceParam(tribesList)));
                if (tribesList.size() != 0) {
                    AnalyticsDataCollector.sendEventToAll(ctx, AnalyticsEvent.REGISTRATION_TRIBES);
                }
            }
            IdText relationship = aboutUser.getMarital();
            if (relationship != null) {
                params.add(new BasicNameValuePair("marital", String.valueOf(relationship.getId())));
                if (relationship.getId() != 0) {
                    AnalyticsDataCollector.sendEventToAll(ctx, AnalyticsEvent.REGISTRATION_RELATIONSHIP);
                }
            }
            IdText hiv = aboutUser.getHiv();
            if (hiv != null) {
                params.add(new BasicNameValuePair("hiv", String.valueOf(hiv.getId())));
                if (hiv.getId() != 0) {
                    AnalyticsDataCollector.sendEventToAll(ctx, AnalyticsEvent.REGISTRATION_HIV);
                }
            }
        }
        // Always sent, which matches the gender that setData stores locally.
        params.add(new BasicNameValuePair("gender", "M"));
        return params;
    }
}
