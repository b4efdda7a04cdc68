/*
 * The matrix is the one piece of geometry: drawing, the handle positions from corners() and the
 * hit tests all map the bitmap through it. A down event picks one of three gestures: delete,
 * scale-and-rotate or drag. Move events then change the matrix by the step since the last event,
 * whose point is kept in lastX and lastY. The listener is called without a null check, so it must
 * be set before the view is touched.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the picture: its bitmap can be dragged, and in edit mode it has a border with a
 * delete corner (top left) and a scale-and-rotate corner (bottom right).
 */
public class StickerView extends View {
    /**
     * Half the side of the square hit zone around a corner, in pixels.
     */
    private static final float CORNER = 36;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener listener;
    private boolean scaling;
    private float lastX;
    private float lastY;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView view);

        void onTop(StickerView view);
    }

    public StickerView(Context context) {
        super(context);
        paint.setStrokeWidth(3);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrix.reset();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /** The four corners of the bitmap where the matrix puts them: left top, right top, right bottom, left bottom. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private static boolean near(float x, float y, float cx, float cy) {
        return Math.abs(x - cx) <= CORNER && Math.abs(y - cy) <= CORNER;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // (i + 2) % 8 wraps the last corner back to the first, closing the border: i = 6
                // joins left bottom to left top.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], CORNER / 2, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], CORNER / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float[] c = corners();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (inEdit && near(x, y, c[0], c[1])) {
                    listener.onDeleteClick();
                    return true;
                }
                scaling = inEdit && near(x, y, c[4], c[5]);
                // mapRect gives the axis-aligned box around the moved bitmap, so on a rotated
                // sticker a touch just outside the picture but inside that box still starts a
                // drag.
                RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(bounds);
                if (!scaling && !bounds.contains(x, y)) {
                    // Declining the down event means this view gets no more events from the
                    // gesture, so they can reach views below.
                    return false;
                }
                if (!inEdit) {
                    listener.onEdit(this);
                }
                listener.onTop(this);
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaling) {
                    float cx = (c[0] + c[4]) / 2;
                    float cy = (c[1] + c[5]) / 2;
                    // This is the ratio of distances from the centre: a finger that moves from 100
                    // to 120 px away scales by 1.2.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    // y grows downward, so going from straight right of the centre to straight
                    // below it gives +90, a clockwise turn on screen.
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate(angle, cx, cy);
                } else {
                    matrix.postTranslate(x - lastX, y - lastY);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
