/*
 * Shows avatar choices in a RecyclerView, with each row's binding using its view holder as view
 * model, so the layout can call onAvatar. Choosing an avatar marks it selected and clears the
 * selection on every other item with a different id. The choice is then passed to the callback
 * when one is set, giving single selection by id.
 */
package com.galvofen.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galvofen.adapter.base.BaseItemViewHolder;
import com.galvofen.adapter.base.BaseRecyclerViewAdapter;
import com.galvofen.app.BR;
import com.galvofen.app.databinding.ItemViewAnonymousAvatarBinding;
import com.galvofen.mvvm.models.avatars.AvatarModel;
import com.galvofen.util.BindingAdapters;
import com.galvofen.util.DisplayUtil;

public class ChooseAvatarAdapter extends BaseRecyclerViewAdapter<AvatarModel, ItemViewAnonymousAvatarBinding> {

    private final ISelectAvatarCallback callback;

    public ChooseAvatarAdapter(ISelectAvatarCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ChooseAvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        final ItemViewAnonymousAvatarBinding binding =
                ItemViewAnonymousAvatarBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);

        return new ChooseAvatarViewHolder(binding);
    }


    public class ChooseAvatarViewHolder extends BaseItemViewHolder<AvatarModel, ItemViewAnonymousAvatarBinding> implements BindingAdapters.HandlerProvider {

        ChooseAvatarViewHolder(ItemViewAnonymousAvatarBinding binding) {
            super(binding);

            itemBinding.setViewModel(this);
            // Row height scales with the smaller display side; e.g. 1080 px gives (int) (1080 /
            // 1.4f) = 771 px.
            binding.flRoot.getLayoutParams().height = (int) (DisplayUtil.getMinDisplaySide() / 1.4f);
        }

        @Override
        public int getVariable() {
            // data binding variable id
            return BR.item;
        }

        @Override
        public Handler getHandler() {
            // A new main-thread Handler is created on each call.
            return new Handler(Looper.getMainLooper());
        }

        /**
         * Selects first and then deselects the others, so the chosen item stays selected; the
         * callback may be null and is then skipped.
         */
        public void onAvatar() {
            item.setSelected(true);
            deselectOthers(item);
            if (callback != null) {
                callback.onSelected(item);
            }
        }
    }

    public void deselectOthers(AvatarModel model) {
        for (int i = 0; i < items.size(); i++) {
            final AvatarModel avatarModel = items.get(i);
            // Items sharing the chosen id are left untouched, and only items currently selected
            // are changed.
            if (!avatarModel.getAvatarId().equals(model.getAvatarId()) && avatarModel.isSelected()) {
                avatarModel.setSelected(false);
            }
        }
    }

    /**
     * Receives the model picked in onAvatar, after the selection flags have been updated.
     */
    public interface ISelectAvatarCallback {
        void onSelected(AvatarModel model);
    }
}
