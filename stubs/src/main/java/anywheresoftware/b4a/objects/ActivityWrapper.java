// Stand-in for the B4A core runtime: the activity as the generated code sees it, with its layout
// files. A layout file here is the plain text form that LoadLayout reads (B4A's designer format is
// not used): one view to a line, "kind name parent left top width height [text]", sizes in dip,
// the parent being "activity" or a panel on an earlier line; lines starting with # are comments.
package anywheresoftware.b4a.objects;

import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ActivityWrapper extends PanelWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/** Creates the file's views, adds each to its parent and sets the activity's field _name
	 * where the activity has one; a click on a view raises name_click. */
	public void LoadLayout(String file, BA ba) throws Exception {
		HashMap<String, BALayout> parents = new HashMap<String, BALayout>();
		parents.put("activity", getObject());
		BufferedReader reader = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(file), "UTF-8"));
		try {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.isBlank() || line.startsWith("#"))
					continue;
				String[] f = line.trim().split("\\s+", 8);
				ViewWrapper<?> view = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + f[0] + "Wrapper")
						.getDeclaredConstructor().newInstance();
				view.Initialize(ba, f[1]);
				if (f.length > 7)
					((TextViewWrapper<?>) view).setText(f[7]);
				parents.get(f[2]).addView(view.getObject(), new BALayout.LayoutParams(dip(f[3]), dip(f[4]), dip(f[5]), dip(f[6])));
				if (view.getObject() instanceof BALayout)
					parents.put(f[1], (BALayout) view.getObject());
				try {
					ba.activity.getClass().getField("_" + f[1]).set(ba.activity, view);
				} catch (NoSuchFieldException e) {
					// the activity keeps no field for this view
				}
			}
		} finally {
			reader.close();
		}
	}

	private static int dip(String length) {
		return Common.DipToCurrent(Integer.parseInt(length));
	}

	public void Finish() {
		ba.activity.finish();
	}
}
