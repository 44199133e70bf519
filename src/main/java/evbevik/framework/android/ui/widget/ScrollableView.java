/*
 * Draws its drawable through a matrix: fit() centres and scales it into the view, a
 * ScaleGestureDetector zooms it about the pinch focus, and single-finger moves pan it. scale
 * tracks the zoom relative to the fitted image and is reset with each fit.
 */
package evbevik.framework.android.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits its view and can be pinched between the minimum and maximum scale (of the
 * fitted size) and dragged.
 */
public class ScrollableView extends ImageView {
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float minScale = 1f;
	private float maxScale = 3f;
	private float scale = 1f;
	private float lastX;
	private float lastY;

	public ScrollableView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// The new scale is clamped, then the matrix gets only the ratio: at scale
						// 2.8 a factor of 1.2 gives 3.36, clamped to 3, so postScale uses 3 / 2.8.
						float next = Math.max(minScale,
								Math.min(maxScale, scale * detector.getScaleFactor()));
						matrix.postScale(next / scale, next / scale, detector.getFocusX(),
								detector.getFocusY());
						scale = next;
						setImageMatrix(matrix);
						return true;
					}
				});
	}

	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private void fit() {
		Drawable d = getDrawable();
		// Before layout the width is 0, so fitting waits for onSizeChanged.
		if (d == null || getWidth() == 0)
			return;
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		scale = 1f;
		setImageMatrix(matrix);
	}

	/** Whether the image reaches beyond the view on the side that dx scrolls towards. */
	public boolean canScrollBy(int dx) {
		Drawable d = getDrawable();
		if (d == null)
			return false;
		RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(bounds);
		// Image bounds in view coordinates; the 1 px margin absorbs rounding, so a fitted image
		// doesn't count as scrollable.
		return dx < 0 ? bounds.left < -1 : bounds.right > getWidth() + 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Panning is skipped while a pinch runs or a second finger is down.
		if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
				&& !scaleDetector.isInProgress()) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		// Updated on every event, including down, so a drag's first move measures from the touch
		// point.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
