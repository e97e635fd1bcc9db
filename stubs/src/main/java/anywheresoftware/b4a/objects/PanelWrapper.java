// Stand-in for the B4A core runtime: a panel, which places its children as the activity does.
package anywheresoftware.b4a.objects;

import android.content.Context;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	protected BALayout createView(Context context) {
		return new BALayout(context);
	}
}
