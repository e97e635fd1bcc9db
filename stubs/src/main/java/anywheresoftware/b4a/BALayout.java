// Stand-in for the B4A core runtime: the activity's and a panel's layout, which places each child
// at the left, top, width and height of its layout params.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	private static float scale = 1;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float deviceScale) {
		scale = deviceScale;
	}

	public static float getDeviceScale() {
		return scale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left;
		public int top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}
}
