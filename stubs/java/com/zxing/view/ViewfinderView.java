package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the zxing Android sample's ViewfinderView: draws the possible result points the
 * decoder reports (in frame coordinates) until the next drawViewfinder().
 */
public final class ViewfinderView extends View {
	private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	private final Paint paint = new Paint();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.YELLOW);
	}

	public void drawViewfinder() {
		synchronized (possibleResultPoints) {
			possibleResultPoints.clear();
		}
		invalidate();
	}

	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}
		postInvalidate();
	}

	/**
	 * Only the points are drawn here; the sample also draws its frame, mask and laser.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (possibleResultPoints) {
			for (ResultPoint point : possibleResultPoints) {
				canvas.drawCircle(point.getX(), point.getY(), 6f, paint);
			}
		}
	}
}
