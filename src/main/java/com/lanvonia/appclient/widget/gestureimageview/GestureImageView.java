/*
 * ImageView that switches itself to ScaleType.MATRIX on the first gesture and from then on places
 * the image through one Matrix. prepareMatrix rebuilds the placement the caller's scale type would
 * show and records its scale as baseScale. onScale, onScroll and onDoubleTap change the matrix
 * relative to that, and applyMatrix pulls the result back onto the view before installing it. A
 * new drawable or view size clears matrixReady, and a new drawable also restores the remembered
 * scale type, so the next gesture starts from the fitted state.
 */
package com.lanvonia.appclient.widget.gestureimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可手势缩放、拖动的图片控件
 * Pinch zooms between the fitted size and four times it, a drag moves a zoomed image and a double
 * tap switches between fitted and doubled. A single tap is passed on as a click.
 */
public class GestureImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	/**
	 * The one transform applied to the drawable in MATRIX mode. It is only ever scaled uniformly
	 * or translated, so its X and Y scales stay equal.
	 */
	private final Matrix matrix = new Matrix();

	/**
	 * Scratch buffer for Matrix.getValues, reused so that no array is allocated on each gesture
	 * step.
	 */
	private final float[] values = new float[9];

	/**
	 * Scale of the fitted image, the one the chosen scale type would show.
	 */
	private float baseScale = 1f;

	/**
	 * False until prepareMatrix has built matrix for the current drawable and size; cleared when
	 * either changes.
	 */
	private boolean matrixReady;

	/**
	 * The scale type in use before this view switched itself to MATRIX, restored when a new image
	 * is set.
	 */
	private ScaleType fittedScaleType;

	private ScaleGestureDetector scaleDetector;

	private GestureDetector gestureDetector;

	public GestureImageView(Context context) {
		super(context);
		init(context);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (!prepareMatrix()) {
					return false;
				}
				float current = currentScale();
				float factor = detector.getScaleFactor();
				float target = current * factor;
				// Keeps the scale within the fitted size and MAX_ZOOM times it.
				if (target < baseScale) {
					// Example: with baseScale 0.5, current 0.6 and a pinch factor of 0.5, the
					// target would be 0.3, so the factor becomes 0.5/0.6 and the scale lands on
					// 0.5 exactly.
					factor = baseScale / current;
				} else if (target > baseScale * MAX_ZOOM) {
					factor = baseScale * MAX_ZOOM / current;
				}
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true from onDown is what makes GestureDetector report the later
				// scroll, tap and double-tap events of the same gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// At the fitted size or below, a drag does nothing and returns false.
				if (!matrixReady || currentScale() <= baseScale) {
					return false;
				}
				matrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (!prepareMatrix()) {
					return false;
				}
				float current = currentScale();
				// Any zoom above the fitted size goes back to fitted, otherwise the scale doubles,
				// around the tap point in both cases. With baseScale 0.5, a double tap at 0.5 goes
				// to 1.0 and one at 1.7 returns to 0.5.
				float target = current > baseScale ? baseScale : baseScale * 2;
				matrix.postScale(target / current, target / current, e.getX(), e.getY());
				applyMatrix();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A new image starts fitted again, with the caller's scale type.
		if (fittedScaleType != null && getScaleType() == ScaleType.MATRIX) {
			setScaleType(fittedScaleType);
		}
		// The next gesture then recomputes baseScale for the new drawable's size.
		matrixReady = false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		matrixReady = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event, and neither result stops the other; the ImageView's own
		// handling runs only when neither used the event.
		boolean handled = scaleDetector.onTouchEvent(event);
		handled = gestureDetector.onTouchEvent(event) || handled;
		return handled || super.onTouchEvent(event);
	}

	/**
	 * Takes over the current fitted placement as a matrix, the first time a gesture needs it.
	 */
	private boolean prepareMatrix() {
		Drawable drawable = getDrawable();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// An image without an intrinsic size, or a view with no content area yet, gives false, so
		// gestures are ignored until both exist.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
				|| viewWidth <= 0 || viewHeight <= 0) {
			return false;
		}
		if (matrixReady) {
			return true;
		}
		float drawableWidth = drawable.getIntrinsicWidth();
		float drawableHeight = drawable.getIntrinsicHeight();
		// Only a non-MATRIX type is remembered, so a later call after the switch to MATRIX keeps
		// the caller's original type.
		if (getScaleType() != ScaleType.MATRIX) {
			fittedScaleType = getScaleType();
		}
		ScaleType type = fittedScaleType != null ? fittedScaleType : getScaleType();
		// Example: a 2000x1000 image in a 1000x1000 view fits at 0.5 and is shifted down by 250 to
		// centre it; CENTER_CROP would give 1.0 and shift it left by 500.
		float fit = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
		// CENTER_CROP fills the view, CENTER keeps the natural size, CENTER_INSIDE never enlarges a
		// small image; the other types fit inside the view.
		if (type == ScaleType.CENTER_CROP) {
			fit = Math.max(viewWidth / drawableWidth, viewHeight / drawableHeight);
		} else if (type == ScaleType.CENTER) {
			fit = 1f;
		} else if (type == ScaleType.CENTER_INSIDE) {
			fit = Math.min(1f, fit);
		}
		baseScale = fit;
		matrix.reset();
		matrix.postScale(fit, fit);
		matrix.postTranslate((viewWidth - drawableWidth * fit) / 2f, (viewHeight - drawableHeight * fit) / 2f);
		// From here on the ImageView draws with the image matrix, which the gesture handlers
		// install through applyMatrix.
		setScaleType(ScaleType.MATRIX);
		matrixReady = true;
		return true;
	}

	private float currentScale() {
		matrix.getValues(values);
		// Only the X scale is read, because the matrix is only scaled uniformly and translated.
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Keeps the image on screen: a side smaller than the view is centred, a larger one may not
	 * leave a gap at its edges.
	 */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// mapRect gives the drawable's bounds under the current matrix, in the coordinates of the
		// padded content area.
		matrix.mapRect(rect);
		float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float dx = 0;
		float dy = 0;
		if (rect.width() <= viewWidth) {
			// Example: a 600-wide image in a 1000-wide view with its left edge at 100 gets dx =
			// 200 - 100 = 100, which puts its left edge at 200.
			dx = (viewWidth - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		if (rect.height() <= viewHeight) {
			dy = (viewHeight - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}
}
