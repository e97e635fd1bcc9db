// Stand-in for the B4A core runtime: input type constants.
package anywheresoftware.b4a.keywords.constants;

import android.text.InputType;

public class InputTypeConstants {
	public static final int TYPE_NULL = InputType.TYPE_NULL;
}
