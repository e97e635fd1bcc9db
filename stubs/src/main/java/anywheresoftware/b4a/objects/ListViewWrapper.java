// Stand-in for the B4A core runtime: a list whose rows show two lines of text and a bitmap, laid
// out by one row template.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private final Rows rows = new Rows();
	private TwoLinesAndBitmapLayout twoLinesAndBitmap;

	@Override
	protected ListView createView(Context context) {
		ListView list = new ListView(context);
		list.setAdapter(rows);
		return list;
	}

	/**
	 * A row click raises no ItemClick event in this stub, because only the view-wide click is
	 * wired, unlike B4A's ListView, which raises eventName_ItemClick with the position and value.
	 */
	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
		twoLinesAndBitmap = new TwoLinesAndBitmapLayout(ba);
	}

	public void AddTwoLinesAndBitmap(CharSequence text, CharSequence secondText, Bitmap bitmap) {
		items.add(new Object[] { text, secondText, bitmap });
		rows.notifyDataSetChanged();
	}

	public void setFastScrollEnabled(boolean enabled) {
		getObject().setFastScrollEnabled(enabled);
	}

	/** The row template: each row takes its item height and its views' settings when it is shown. */
	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLinesAndBitmap;
	}

	public static class TwoLinesAndBitmapLayout {
		public final LabelWrapper Label = new LabelWrapper();
		public final LabelWrapper SecondLabel = new LabelWrapper();
		public final ImageViewWrapper ImageView = new ImageViewWrapper();
		private int itemHeight = Common.DipToCurrent(60);

		TwoLinesAndBitmapLayout(BA ba) {
			Label.Initialize(ba, "");
			Label.SetLayout(Common.DipToCurrent(60), 0, 0, Common.DipToCurrent(30));
			SecondLabel.Initialize(ba, "");
			SecondLabel.SetLayout(Common.DipToCurrent(60), Common.DipToCurrent(30), 0, Common.DipToCurrent(30));
			ImageView.Initialize(ba, "");
			ImageView.SetLayout(Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(50), Common.DipToCurrent(50));
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	private class Rows extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] item = items.get(position);
			BALayout row = new BALayout(parent.getContext());
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, twoLinesAndBitmap.itemHeight));
			ImageView image = new ImageView(parent.getContext());
			image.setImageBitmap((Bitmap) item[2]);
			row.addView(image, like(twoLinesAndBitmap.ImageView.getObject(), 0));
			row.addView(line(twoLinesAndBitmap.Label.getObject(), (CharSequence) item[0]), like(twoLinesAndBitmap.Label.getObject(), parent.getWidth()));
			row.addView(line(twoLinesAndBitmap.SecondLabel.getObject(), (CharSequence) item[1]), like(twoLinesAndBitmap.SecondLabel.getObject(), parent.getWidth()));
			return row;
		}

		private TextView line(TextView template, CharSequence text) {
			TextView line = new TextView(template.getContext());
			line.setText(text);
			line.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
			line.setTypeface(template.getTypeface());
			line.setTextColor(template.getTextColors());
			line.setGravity(template.getGravity());
			return line;
		}

		/** The template view's place in the row; a row width stretches it to the row's right. */
		private BALayout.LayoutParams like(View template, int rowWidth) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) template.getLayoutParams();
			return new BALayout.LayoutParams(lp.left, lp.top, rowWidth > 0 ? rowWidth - lp.left : lp.width, lp.height);
		}
	}
}
