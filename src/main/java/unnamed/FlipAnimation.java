package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
	public static final Byte AXIS_X = 0;
	public static final Byte AXIS_Y = 1;
	public static final Byte AXIS_Z = 2;
	
	private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	private final boolean reverse;
	private Byte axis;
	private Camera camera;
	private OnFlipEndListener listener;
	public FlipAnimation(float from, float to, float pivotX, float pivotY,
			float depth, Byte axis, boolean reverse) {
		this.fromDegrees = from;
		this.toDegrees = to;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.depth = depth;
		this.axis = axis;
		this.reverse = reverse;
	}

	public void setListener(OnFlipEndListener listener) {
		this.listener = listener;
	}

	// This is called before any animation frames are shown.
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	// This is called for each animation frame.
	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation trans) {
		float degrees = fromDegrees
				+ (toDegrees - fromDegrees) * interpolatedTime;
		final float x = pivotX;
		final float y = pivotY;

		final Camera camera = this.camera;
		Matrix matrix = trans.getMatrix();

		camera.save();
		if (this.reverse) {
			camera.translate(0, 0, depth * interpolatedTime);
		} else {
			camera.translate(0, 0, depth * (1.0f - interpolatedTime));
		}
		if (AXIS_X.equals(axis)) {
			camera.rotateX(degrees);
		} else if (AXIS_Y.equals(axis)) {
			camera.rotateY(degrees);
		} else {
			camera.rotateZ(degrees);
		}
		camera.getMatrix(matrix);
		camera.restore();

		matrix.preTranslate(-x, -y);
		matrix.postTranslate(x, y);
		if(toDegrees == degrees && EmptyChecker.isNotNull(listener)){
			listener.onEnd();
		}
	}

	public interface OnFlipEndListener {
		void onEnd();
	}
}
