// Stand-in for BlurView's RenderScript blur algorithm (com.blurview), which no registry serves. It
// blurs a bitmap in place through the androidx.renderscript stand-in.
package com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {
    private final RenderScript renderScript;
    private final ScriptIntrinsicBlur script;

    public RenderScriptBlur(Context context) {
        renderScript = RenderScript.create(context);
        script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    Bitmap blur(Bitmap bitmap, float radius) {
        Allocation pixels = Allocation.createFromBitmap(renderScript, bitmap);
        script.setRadius(Math.max(0.1f, Math.min(25f, radius)));
        script.setInput(pixels);
        script.forEach(pixels);
        pixels.copyTo(bitmap);
        return bitmap;
    }
}
