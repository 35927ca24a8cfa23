/*
 * Serializable group of stickers under one set id, built by appending stickers one at a time.
 */
package com.galvofen.data.sticker;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerSet implements Serializable {

    public String stickerSetId;
    /**
     * Stickers keep insertion order, and duplicates are kept.
     */
    public ArrayList<Sticker> stickers = new ArrayList<>();

    /**
     * Leaves stickerSetId null.
     */
    public StickerSet(){

    }

    public StickerSet(String stickerSetId) {
        this.stickerSetId = stickerSetId;
    }

    public void addSticker(Sticker sticker) {
        // Appends the argument unchecked, so null entries are stored too.
        stickers.add(sticker);
    }
}
