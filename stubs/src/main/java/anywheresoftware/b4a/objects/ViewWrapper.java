// Stand-in for the B4A core runtime: the base of the view wrappers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** The id given to the last view created; the activity restarts it for each new layout. */
	public static int lastId;

	protected abstract T createView(Context context);

	/** Creates the view; a click raises eventName_click where the activity has that sub. */
	public void Initialize(final BA ba, String eventName) {
		final T view = createView(ba.context);
		view.setId(++lastId);
		setObject(view);
		final String click = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(click)) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ba.raiseEvent(view, click);
				}
			});
		}
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Sets the background colour. */
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void SetLayout(int left, int top, int width, int height) {
		getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}

	/** The view's place, set when it was added or laid out. */
	private BALayout.LayoutParams layoutParams() {
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}

	public void setTop(int top) {
		BALayout.LayoutParams lp = layoutParams();
		lp.top = top;
		getObject().setLayoutParams(lp);
	}

	public void setWidth(int width) {
		BALayout.LayoutParams lp = layoutParams();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public void setHeight(int height) {
		BALayout.LayoutParams lp = layoutParams();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	/** The width last set, not a measured one. */
	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	/** The height last set, not a measured one. */
	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void SendToBack() {
		View view = getObject();
		ViewGroup parent = (ViewGroup) view.getParent();
		parent.removeView(view);
		parent.addView(view, 0);
	}
}
