// Stand-in for the B4A core runtime: a scroll view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	protected ScrollView createView(Context context) {
		return new ScrollView(context);
	}
}
