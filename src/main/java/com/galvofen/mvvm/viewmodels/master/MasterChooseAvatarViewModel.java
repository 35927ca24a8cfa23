/*
 * Drives the avatar step of setup. setData starts loading the avatar list, and the adapter reports
 * the user's pick through onSelected. onContinue first deletes any photos the user already has,
 * then sets the chosen avatar, refreshes the user from the server, posts an UpdatePhotoEvent and
 * moves on. All three background chains share the one disposable field. Each chain disposes the
 * previous one before starting, so continuing while the list is still loading cancels that load.
 * The network calls run on the io scheduler, and the results are handled on the main thread.
 */
package com.galvofen.mvvm.viewmodels.master;

import android.content.Context;

import androidx.databinding.Bindable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galvofen.adapter.ChooseAvatarAdapter;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.data.PartnerResponse;
import com.galvofen.data.events.UpdatePhotoEvent;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.avatars.AvatarModel;
import com.galvofen.mvvm.models.avatars.AvatarsResponse;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;
import com.galvofen.mvvm.views.base.navigators.IMasterChooseAvatarNavigator;
import com.galvofen.util.LogUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MasterChooseAvatarViewModel extends BaseViewModel<IMasterChooseAvatarNavigator> implements IBackViewModel, ChooseAvatarAdapter.ISelectAvatarCallback {
    private ArrayList<AvatarModel> avatars = new ArrayList<>();
    /**
     * Null until the adapter reports a selection, and chooseAvatar does nothing while it is null.
     */
    private AvatarModel avatarModel;

    @Bindable
    public AvatarModel getAvatarModel() {
        return avatarModel;
    }

    public void setAvatarModel(AvatarModel avatarModel) {
        this.avatarModel = avatarModel;
        notifyPropertyChanged(BR.avatarModel);
    }

    @Bindable
    public ArrayList<AvatarModel> getAvatars() {
        return avatars;
    }

    public void setAvatars(ArrayList<AvatarModel> avatars) {
        this.avatars = avatars;
        LogUtil.d("chooseAvatarTag", "setAvatars -> " + avatars);
        notifyPropertyChanged(BR.avatars);
    }

    @Override
    public void setData(Context context, IMasterChooseAvatarNavigator navigator) {
        super.setData(context, navigator);
        loadAvatars();
    }

    /**
     * Parsing and setAvatars both run inside map, before observeOn moves work to the main thread.
     * A true result only means the server reply was ok. A JSON parse failure is logged and still
     * yields true, leaving the list unchanged.
     */
    private void loadAvatars() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        disposable = Single.fromCallable(() -> {
            LogUtil.d("chooseAvatarTag", "loadAvatars -> ");
            return PartnerApplication.getInstance().getAccountService().loadAvatars();
        }).subscribeOn(Schedulers.io()).map(partnerResponse -> {
            if (partnerResponse.ok) {
                try {
                    String resString = partnerResponse.strServerResponse;
                    Gson gson = new Gson();
                    AvatarsResponse avatarsResponse = gson.fromJson(resString, AvatarsResponse.class);
                    if (avatarsResponse != null && avatarsResponse.data != null) {
                        setAvatars(avatarsResponse.data.generateAvatars());
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.d("chooseAvatarTag", "-> JsonSyntaxException: " + e);
                }
                return true;
            }
            return false;
        }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(isOk -> {
                    if (isOk) {
                        LogUtil.e("chooseAvatarTag", "loading avatars SUCCESS!");
                    } else {
                        LogUtil.e("chooseAvatarTag", "loading avatars FAIL!");
                    }
                }, error -> LogUtil.e("chooseAvatarTag", "Error during loading avatars: " + error));
    }

    /**
     * Does nothing when there is no current user or no user data. With existing photos, the avatar
     * is set only after deleting them succeeds. With no photos, it goes straight to chooseAvatar.
     */
    public void onContinue() {
        OwnUser ownUser = PartnerApplication.getInstance().getAccountService().getUser();
        if (ownUser != null && ownUser.getUserData() != null) {
            UserData userData = ownUser.getUserData();
            if (userData.getPhotos() != null && userData.getPhotos().size() > 0) {
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
                disposable = Single.fromCallable(() -> {
                    LogUtil.d("chooseAvatarTag", "deletePhotos -> " + userData.getPhotos());
                    boolean isOk = true;
                    // Tries to delete every photo, even after one fails. A single failed response
                    // makes the whole result false, which stops the avatar from being set.
                    for (Photo photo : userData.getPhotos()) {
                        PartnerResponse response = PartnerApplication.getInstance().getAccountService().deletePhoto(photo);
                        if (!response.ok) {
                            isOk = false;
                        }
                    }
                    return isOk;
                }).subscribeOn(Schedulers.io()).map(isOk -> {
                    if (isOk) {
                        LogUtil.e("chooseAvatarTag", "delete success, reinit user...");
                    }
                    return isOk;
                }).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showProgress())
                        .doOnEvent((isOk, e) -> hideProgress())
                        .doOnDispose(this::hideProgress)
                        .subscribe(isOk -> {
                            if (isOk) {
                                LogUtil.e("chooseAvatarTag", "delete SUCCESS!");
                                // chooseAvatar disposes this chain's disposable and replaces it
                                // with its own.
                                chooseAvatar();
                            } else {
                                LogUtil.e("chooseAvatarTag", "delete FAIL!");
                            }
                        }, error -> LogUtil.e("chooseAvatarTag", "Error during delete photo: " + error));
            } else {
                chooseAvatar();
            }
        }
    }

    /**
     * Without a selected avatar this returns silently. If onContinue has just deleted the user's
     * photos, they stay deleted.
     */
    private void chooseAvatar() {
        if (avatarModel == null) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        disposable = Single.fromCallable(() -> {
            LogUtil.d("chooseAvatarTag", "chooseAvatar -> " + avatarModel);
            return PartnerApplication.getInstance().getAccountService().setAvatar(avatarModel.getAvatarId());
        }).subscribeOn(Schedulers.io()).map(response -> {
            if (response.ok) {
                LogUtil.e("chooseAvatarTag", "chooseAvatar success, reinit user...");
                // The user is re-initialized only after the server accepts the avatar. Both calls
                // must be ok for the result to be true.
                PartnerResponse initUserResponse = PartnerApplication.getInstance().getAccountService().initUser(false);
                if (initUserResponse.ok) {
                    LogUtil.d("chooseAvatarTag", "chooseAvatar user -> init user OK! \n" + initUserResponse);
                    return true;
                }
            }
            return false;
        }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(isOk -> {
                    if (isOk) {
                        LogUtil.e("chooseAvatarTag", "update avatar SUCCESS!");
                        // Posted before navigating so that subscribers elsewhere can refresh the
                        // user's photo.
                        EventBus.getDefault().post(new UpdatePhotoEvent());
                        if (navigator != null) {
                            navigator.onNext();
                        }
                    } else {
                        LogUtil.e("chooseAvatarTag", "update avatar FAIL!");
                    }
                }, error -> LogUtil.e("chooseAvatarTag", "Error during loading avatars: " + error));
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onBack() {
        if (navigator != null) {
            navigator.onBack();
        }
    }

    @Override
    public void onSelected(AvatarModel avatarModel) {
        LogUtil.d("chooseAvatarTag", "selected -> " + avatarModel);
        setAvatarModel(avatarModel);
    }
}
