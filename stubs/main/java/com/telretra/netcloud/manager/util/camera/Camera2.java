package com.telretra.netcloud.manager.util.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import java.util.function.Consumer;

/**
 * Stand-in for the device camera (there is no camera here): it hands over, as its photos, the
 * picture placed in front of it in {@link #scene}, the way the real camera hands over what its
 * lens sees.
 */
public class Camera2 {

    /**
     * What the lens sees. While it is null no photo is handed over.
     */
    public static Bitmap scene;

    private static final long FRAME_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean repeating;
    private Consumer<Bitmap> photoCallback;
    private boolean open = true;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!open) {
                return;
            }
            if (scene != null) {
                photoCallback.accept(scene);
                if (!repeating) {
                    return;
                }
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    /**
     * repeating: keep handing over photos until closed, rather than one.
     */
    public Camera2(Activity activity, TextureView textureView, boolean repeating) {
        this.repeating = repeating;
    }

    public void takePhoto(Consumer<Bitmap> photoCallback) {
        this.photoCallback = photoCallback;
        handler.postDelayed(frame, FRAME_INTERVAL_MS);
    }

    public void close() {
        open = false;
        handler.removeCallbacks(frame);
    }

    public void onResume() {
        if (!open && photoCallback != null) {
            open = true;
            handler.postDelayed(frame, FRAME_INTERVAL_MS);
        }
    }

    /**
     * A still picture has no lens to zoom.
     */
    public void zoom(float scaleFactor) {
    }
}
