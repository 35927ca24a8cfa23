/*
 * Shows one sticker set, chosen by id, as a four-column grid in either use or buy mode. The id,
 * mode and send callback are set through setters before the view is created; id and mode are also
 * saved and restored through the instance state. If the application's sticker map lacks the set,
 * the sticker dictionary is reloaded from Settings and the application is asked to load sticker
 * data before the set is looked up in stickerSetMap. The adapter receives this fragment, and the
 * buy container is visible only in buy mode.
 */
package com.galvofen.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.adapter.StickersAdapter;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.sticker.IStickerSend;
import com.galvofen.data.sticker.StickerSet;
import com.galvofen.util.Settings;

public class StickersFragment extends BaseFragment {
    private static final String TAG = "StickersFragment";
    public static final int MODE_USE_STICKER_SET = 0;
    public static final int MODE_BUY_STICKER_SET = 1;
    /**
     * Sticker set inflater.
     */
    public StickersAdapter stickerSetAdapter;
    private RecyclerView stickerGrid;

    private String stickerSetId;
    private int mode = MODE_USE_STICKER_SET;
    private IStickerSend stickerSendCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.fragment_stickers, null);

        // Restores id and mode only when the id key exists, which overrides any values given
        // through the setters.
        if (savedInstanceState != null && savedInstanceState.containsKey("sticker_set_id")) {
            stickerSetId = savedInstanceState.getString("sticker_set_id", "default");
            mode = savedInstanceState.getInt("mode", MODE_USE_STICKER_SET);
        }

        UserHomeActivity.currentInflatedRoot = root;
        StickerSet stickerSet = null;

        // A reload is triggered when stickerMap is empty or has no entry for the id. The set
        // itself is then read from stickerSetMap.
        if (PartnerApplication.stickerMap.isEmpty() || PartnerApplication.stickerMap.get(stickerSetId) == null) {
            PartnerApplication.stikersDictionary = Settings.getStickersDictionary();
            PartnerApplication.getInstance().getStickersData();
        }

        stickerSet = PartnerApplication.stickerSetMap.get(stickerSetId);

        stickerGrid = (RecyclerView) root.findViewById(R.id.stickers_list);
        stickerGrid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // If no set is found, the grid gets no adapter and the root padding is left unchanged.
        if (stickerSet != null) {
            StickersAdapter adapter = new StickersAdapter(stickerSet.stickers, mode, StickersFragment.this);
            stickerGrid.setAdapter(adapter);
            // A null item animator turns off item change animations in the grid.
            stickerGrid.setItemAnimator(null);

            root.findViewById(R.id.stickers_root).setPadding(0, 0, 0, 0);
        }

        root.findViewById(R.id.buy_sticker_container).setVisibility(mode == MODE_BUY_STICKER_SET ? View.VISIBLE : View.GONE);

        return root;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        getActivity();
    }

    public void setStickerSetId(String stickerSetId) {
        this.stickerSetId = stickerSetId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStickerSendCallback(IStickerSend stickerSendCallback) {

        this.stickerSendCallback = stickerSendCallback;
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    public IStickerSend getStickerSendCallback() {
        return stickerSendCallback;
    }

    @Override
    public void cleanUp() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the keys that onCreateView reads back.
        outState.putString("sticker_set_id", stickerSetId);
        outState.putInt("mode", mode);
    }
}
