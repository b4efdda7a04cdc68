/*
 * drawFrame lays the current picture down unclipped, then lets the constant's drawNext clip,
 * transform or fade the canvas and draw the next picture on top. save and restore around that call
 * keep such changes from reaching later drawing on the same canvas. Every constant draws only the
 * next picture, so wherever it leaves gaps the current one shows through.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * The slideshow themes, in the order of their thumbnails t1 to t19. Each is a transition: at
 * progress t (0 to 1) it draws the next picture over the current one. The name is the folder of
 * the theme's rendered images.
 */
public enum ThemeType {
    FADE {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            // t = 1/9 gives (int) 28.3 = 28; t = 1 would give 255, fully opaque.
            p.setAlpha((int) (255 * t));
            c.drawBitmap(next, 0, 0, p);
        }
    },
    SLIDE_LEFT {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            // The offset w(1 - t) starts the picture off the right edge: for w = 720 and t = 1/9
            // it sits at x = 640, then slides left to 0.
            c.drawBitmap(next, w * (1 - t), 0, p);
        }
    },
    SLIDE_RIGHT {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.drawBitmap(next, -w * (1 - t), 0, p);
        }
    },
    SLIDE_UP {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.drawBitmap(next, 0, h * (1 - t), p);
        }
    },
    SLIDE_DOWN {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.drawBitmap(next, 0, -h * (1 - t), p);
        }
    },
    WIPE_LEFT {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.clipRect(w * (1 - t), 0, w, h);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    WIPE_RIGHT {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.clipRect(0, 0, w * t, h);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    WIPE_UP {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.clipRect(0, h * (1 - t), w, h);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    WIPE_DOWN {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.clipRect(0, 0, w, h * t);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    ZOOM_IN {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.scale(t, t, w / 2f, h / 2f);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    ZOOM_OUT {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            // Scale runs from 2 down to 1 while alpha rises; at t = 0.5 the picture is 1.5 times
            // its size at alpha 127.
            c.scale(2 - t, 2 - t, w / 2f, h / 2f);
            p.setAlpha((int) (255 * t));
            c.drawBitmap(next, 0, 0, p);
        }
    },
    CIRCLE {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            Path circle = new Path();
            // The radius is t times half the diagonal, so only at t = 1 would the circle reach the
            // corners.
            circle.addCircle(w / 2f, h / 2f, t * (float) Math.hypot(w, h) / 2, Path.Direction.CW);
            c.clipPath(circle);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    SPLIT_HORIZONTAL {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.clipRect(0, h / 2f * (1 - t), w, h / 2f * (1 + t));
            c.drawBitmap(next, 0, 0, p);
        }
    },
    SPLIT_VERTICAL {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.clipRect(w / 2f * (1 - t), 0, w / 2f * (1 + t), h);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    CORNER {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.clipRect(0, 0, w * t, h * t);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    BLINDS {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            for (int i = 0; i < 6; i++) {
                // Six bands of h/6 rows each are each filled from their top by t * h/6 rows; for h
                // = 720 and t = 0.5, band 2 spans rows 240 to 300. The same source and target
                // rectangle copy without scaling.
                Rect strip = new Rect(0, i * h / 6, w, (int) (i * h / 6 + t * h / 6));
                c.drawBitmap(next, strip, strip, p);
            }
        }
    },
    ROTATE {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            // Canvas operations apply to the drawing in reverse order, so the picture is scaled
            // about the centre first and then turned. It is turned 320 degrees at t = 1/9, down to
            // none at 1.
            c.rotate(360 * (1 - t), w / 2f, h / 2f);
            c.scale(t, t, w / 2f, h / 2f);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    FLIP_HORIZONTAL {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.scale(t, 1, w / 2f, h / 2f);
            c.drawBitmap(next, 0, 0, p);
        }
    },
    FLIP_VERTICAL {
        void drawNext(Canvas c, Bitmap next, float t, int w, int h, Paint p) {
            c.scale(1, t, w / 2f, h / 2f);
            c.drawBitmap(next, 0, 0, p);
        }
    };

    abstract void drawNext(Canvas canvas, Bitmap next, float t, int width, int height, Paint paint);

    /** One frame of the transition from current to next, both of the canvas's size. */
    public void drawFrame(Canvas canvas, Bitmap current, Bitmap next, float t) {
        // A new paint per call means the alpha that FADE and ZOOM_OUT set never reaches the
        // current picture of a later frame; the filter flag smooths scaled and rotated bitmaps.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(current, 0, 0, paint);
        canvas.save();
        drawNext(canvas, next, t, canvas.getWidth(), canvas.getHeight(), paint);
        canvas.restore();
    }
}
