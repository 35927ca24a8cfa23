package com.galvofen.data.sticker;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerSet implements Serializable {

    public String stickerSetId;
    /**
     * Despite its name this is a list, not a map. Stickers keep insertion order, and duplicates
     * are kept.
     */
    public ArrayList<Sticker> stickerSetMap = new ArrayList<>();

    public StickerSet(){

    }

    public StickerSet(String stickerSetId) {
        this.stickerSetId = stickerSetId;
    }

    public void addSticker(Sticker sticker) {
        stickerSetMap.add(sticker);
    }
}
