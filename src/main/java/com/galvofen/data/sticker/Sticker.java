/*
 * Serializable record of four string fields. The image address is formed by appending stickerUrl,
 * unchanged, to a fixed base address.
 */
package com.galvofen.data.sticker;

import java.io.Serializable;

public class Sticker implements Serializable {
    private static final String BASE_STICKER_URL = "https://stickers.example";

    public String stickerId;
    public String stickerSetId;
    public String stickerUrl;
    public String stickerEmoji;

    public Sticker(String stickerId, String stickerSetId, String stickerUrl, String stickerEmoji){
        this.stickerId = stickerId;
        this.stickerSetId = stickerSetId;
        this.stickerUrl = stickerUrl;
        this.stickerEmoji = stickerEmoji;
    }

    public String getStickerImageURL() {
        return BASE_STICKER_URL + stickerUrl;
    }
}
