// Stand-in for the B4A core runtime: an edit text view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}

	/** Without wrap, long lines run on sideways. */
	public void setWrap(boolean wrap) {
		getObject().setHorizontallyScrolling(!wrap);
	}
}
