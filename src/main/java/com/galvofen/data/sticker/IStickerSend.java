/*
 * Single callback that receives the URL string of a sticker.
 */
package com.galvofen.data.sticker;

public interface IStickerSend {
    void onStickerSend(String stickerUrl);
}
