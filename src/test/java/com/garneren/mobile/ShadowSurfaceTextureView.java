package com.garneren.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

/**
 * Stands in for the GPU surface that Robolectric has not (no hardware acceleration): while a
 * TextureView is attached and laid out, lockCanvas gives a canvas on a bitmap of its size, so a
 * view that draws itself from its own thread (the lottery wheel) runs as on a device. Registered
 * in robolectric.properties.
 */
@Implements(TextureView.class)
public class ShadowSurfaceTextureView extends ShadowView {
    @RealObject
    private TextureView texture;
    private Bitmap bitmap;

    @Implementation
    protected boolean isAvailable() {
        return texture.isAttachedToWindow() && texture.getWidth() > 0 && texture.getHeight() > 0;
    }

    @Implementation
    protected Canvas lockCanvas() {
        return lockCanvas(null);
    }

    @Implementation
    protected synchronized Canvas lockCanvas(Rect dirty) {
        if (!isAvailable()) {
            return null;
        }
        if (bitmap == null || bitmap.getWidth() != texture.getWidth() || bitmap.getHeight() != texture.getHeight()) {
            bitmap = Bitmap.createBitmap(texture.getWidth(), texture.getHeight(), Bitmap.Config.ARGB_8888);
        }
        return new Canvas(bitmap);
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
    }
}
