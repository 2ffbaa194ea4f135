package com.almera.cyberdefense.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The host's part of a SurfaceView: a holder that keeps its callbacks once each, draws each frame
 * into a Bitmap of the view's size and reports the surface to its callbacks as a device does.
 */
@Implements(SurfaceView.class)
public class GameSurfaceShadow extends ShadowSurfaceView {

    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public BitmapSurfaceHolder getBitmapSurfaceHolder() {
        return holder;
    }

    /** A surface holder whose canvas draws into a Bitmap. */
    public static class BitmapSurfaceHolder implements SurfaceHolder {
        private final Set<Callback> callbacks = new LinkedHashSet<Callback>();
        private Bitmap bitmap;

        /** Sends surfaceCreated and surfaceChanged for a surface of the given size. */
        public void create(int width, int height) {
            synchronized (this) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            for (Callback callback : new ArrayList<Callback>(callbacks)) {
                callback.surfaceCreated(this);
            }
            changed(width, height);
        }

        /** Sends surfaceChanged only: the size is known, but nothing is drawn by the game loop. */
        public void changed(int width, int height) {
            synchronized (this) {
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
            }
            for (Callback callback : new ArrayList<Callback>(callbacks)) {
                callback.surfaceChanged(this, 0, width, height);
            }
        }

        /** @return a copy of the last frame drawn */
        public synchronized Bitmap copyFrame() {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public synchronized Canvas lockCanvas(Rect dirty) {
            return bitmap == null ? null : new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public synchronized Rect getSurfaceFrame() {
            return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
