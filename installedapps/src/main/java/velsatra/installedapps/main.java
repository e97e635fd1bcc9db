/*
 * Shows device information on one screen: make, model, operator, SIM, screen size, every installed
 * app with its icon, live sensor readings, a clock and the battery level. Android lifecycle
 * callbacks build a process-wide BA and a per-activity BA, then forward lifecycle steps as the
 * events activity_create, activity_resume and activity_pause. The static underscore methods handle
 * those events and reach the views through mostCurrent. Sensor objects are the keys shared by the
 * process-wide sensor map and the per-activity label map. Views can only be built after
 * WaitForLayout sees a non-zero layout width.
 */
package velsatra.installedapps;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.InputTypeConstants;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance that is currently in the foreground; static event handlers reach all views
	 * through it. onPause sets it to null and onResume sets it again, so handlers that run while
	 * the activity is paused must not use it.
	 */
	static main mostCurrent;
	/**
	 * Stays false from each onCreate until WaitForLayout sees a measured width, so a WaitForLayout
	 * that is still posted stops once it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed on as that
	 * event's firstTime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * Set when the activity pauses without finishing, so that a later onCreate can finish the old
     * instance.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			// The process-wide BA is created only once per process; later activity instances reuse
			// it and its loaded subs.
			processBA = new BA(this.getApplicationContext(), null, null, "velsatra.installedapps", "main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A paused instance that is still alive is finished here so that only one main
			// activity is left.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
        // requestFeature must be called before setContentView, otherwise Android throws, so these
        // window settings stay above it.
        if (!includeTitle) {
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Cleared until afterFirstLayout creates the new activity BA, so nothing is raised through
        // a BA that belongs to an old instance.
        processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Layout size is not known yet, so view creation is postponed until WaitForLayout sees a
        // real width.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then starts activity creation once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured pixel size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, runs the process globals once and the activity globals
	 * every time, then raises activity_create and, if this instance is still current,
	 * activity_resume.
	 */
	private void afterFirstLayout() {
        activityBA = new BA(this, layout, processBA, "velsatra.installedapps", "main");
        
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this one skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");

	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item, so a null list means no menu items were added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false tells Android to show no options menu when no item was added.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // The event name is lowercased with BA.cul, so an item named "Save" raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			
		}
        return true;
	}	 
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	 private final String eventName;
	 public B4AMenuItemsClickListener(String eventName) {
		 this.eventName = eventName;
	 }

@Override
public boolean onMenuItemClick(android.view.MenuItem item) {
	processBA.raiseEvent(item.getTitle(), eventName + "_click");
	return true;
}
 }
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Three states: null means not yet checked; after the first key press it caches whether an
     * activity_keypress handler exists.
     */
    private Boolean onKeySubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {     
	    if (onKeySubExist == null)
	    	onKeySubExist = processBA.subExists("activity_keypress");
	    if (onKeySubExist) {
	    	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
	    	// A null result counts as handled, like true, so the key does not reach the default
	    	// handler.
	    	if (res == null || res == true)
	            return true;
	    }
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before WaitForLayout finishes; nothing
        // has been created yet, so no pause event is raised.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the UserClosed flag of activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused instance that is not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is null during activity create (onResume then waits for AfterLayout).
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Posted on resume; it raises activity_resume only if the instance it captured is still
     * mostCurrent when it runs, so a stale resume is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        Common.Log("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltime = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelbattery = null;
public anywheresoftware.b4a.phone.Phone _ph = null;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
public anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
public anywheresoftware.b4a.objects.collections.List _packages = null;
public anywheresoftware.b4a.objects.ListViewWrapper _packlist = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _title = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
/**
 * Static, so the timer and the sensor map outlive a recreated activity, while the label map and
 * the views are rebuilt for each instance.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.collections.Map _sensorsmap = null;
public anywheresoftware.b4a.objects.collections.Map _sensorslabels = null;

public static String  _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneSensors _sensor = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
double _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _listtop = 0;
// Re-initialized on every create with a 20000 ms interval; the "Timer1" prefix routes its ticks to
// _timer1_tick.
_timer1.Initialize(processBA,"Timer1",20000);
_timer1.setEnabled(true);
// The sensor map is static, so sensors are registered only on the first create of the process and
// a recreated activity reuses the same sensor objects as keys.
if (_firstTime) { 
_sensorsmap.Initialize();
_addsensor(Phone.PhoneSensors.TYPE_ACCELEROMETER,"accelerometer",true);
_addsensor(Phone.PhoneSensors.TYPE_GYROSCOPE,"gyroscope",true);
_addsensor(Phone.PhoneSensors.TYPE_LIGHT,"light",false);
_addsensor(Phone.PhoneSensors.TYPE_MAGNETIC_FIELD,"magnetic",true);
_addsensor(Phone.PhoneSensors.TYPE_ORIENTATION,"orientation",true);
_addsensor(Phone.PhoneSensors.TYPE_PRESSURE,"pressure",false);
_addsensor(Phone.PhoneSensors.TYPE_PROXIMITY,"proximity",false);
_addsensor(Phone.PhoneSensors.TYPE_TEMPERATURE,"temperature",false);
 };
// Rebuilt on each create because its TextViews belong to this activity instance.
mostCurrent._sensorslabels.Initialize();
// one label per sensor, stacked from 110dip down
{
// With an empty map the limit is -1, so the loop body never runs; the same holds for the other
// index loops below.
final double limit = _sensorsmap.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_sensor = (anywheresoftware.b4a.phone.Phone.PhoneSensors)(_sensorsmap.GetKeyAt((int) (_i)));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(mostCurrent.activityBA,"");
_label.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
_label.setTextSize(10.0F);
_label.setColor(Colors.Black);
_label.setTextColor(Colors.Green);
// Label i is placed at 110dip + 10dip × i, so with 8 sensors the last label starts at 180dip and
// ends at 190dip.
mostCurrent._activity.AddView(_label.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(110)+Common.DipToCurrent(10)*(int) (_i),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
// Keyed by the same sensor object that the sensor map holds, so the sensor event handler can find
// its label from the event sender.
mostCurrent._sensorslabels.Put(_sensor,_label.getObject());
 }
};
// The settings below on edittext1, panel1, label10 and scrollview1 follow this load; none of them
// is initialized anywhere else in this class.
mostCurrent._activity.LoadLayout("IA.bal",mostCurrent.activityBA);
// TYPE_NULL: display only, no keyboard
mostCurrent._edittext1.setInputType(InputTypeConstants.TYPE_NULL);
mostCurrent._edittext1.setSingleLine(false);
mostCurrent._edittext1.setWrap(false);
mostCurrent._panel1.setVisible(false);
mostCurrent._panel1.setColor(Colors.Black);
// The panel starts 30dip down, below the heading label, and is 100%y minus 80dip tall, so it ends
// 50dip above the bottom.
mostCurrent._panel1.SetLayout(0,Common.DipToCurrent(30),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(80));
mostCurrent._label10.setVisible(false);
mostCurrent._scrollview1.setVisible(false);
mostCurrent._edittext1.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._edittext1.setTextSize(8.0F);
mostCurrent._edittext1.setColor(Colors.Black);
mostCurrent._edittext1.setTextColor(Colors.Green);
// Uses the panel size that was just set and leaves 55dip free at the bottom of the panel.
mostCurrent._edittext1.SetLayout(0,0,mostCurrent._panel1.getWidth(),mostCurrent._panel1.getHeight()-Common.DipToCurrent(55));
mostCurrent._label1.Initialize(mostCurrent.activityBA,"label1");
mostCurrent._label1.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._label1.setTextSize(20.0F);
mostCurrent._label1.setColor(Colors.Black);
mostCurrent._label1.setTextColor(Colors.White);
mostCurrent._label1.setGravity(Gravity.CENTER);
mostCurrent._label1.setText("my droid info");
mostCurrent._activity.AddView(mostCurrent._label1.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(30));
mostCurrent._label2.Initialize(mostCurrent.activityBA,"label2");
mostCurrent._label2.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._label2.setTextSize(10.0F);
mostCurrent._label2.setColor(Colors.Black);
mostCurrent._label2.setTextColor(Colors.Green);
mostCurrent._label2.setText("device: "+Phone.getManufacturer()+" \\ "+Phone.getModel()+" \\ "+Phone.getProduct());
mostCurrent._activity.AddView(mostCurrent._label2.getObject(),0,Common.DipToCurrent(30),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._label3.Initialize(mostCurrent.activityBA,"label3");
mostCurrent._label3.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._label3.setTextSize(10.0F);
mostCurrent._label3.setColor(Colors.Black);
mostCurrent._label3.setTextColor(Colors.Green);
mostCurrent._label3.setText("operator: "+Phone.GetNetworkOperatorName()+" number: "+Phone.GetLine1Number()+" network: "+Phone.GetNetworkType());
mostCurrent._activity.AddView(mostCurrent._label3.getObject(),0,Common.DipToCurrent(40),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._label4.Initialize(mostCurrent.activityBA,"label4");
mostCurrent._label4.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._label4.setTextSize(10.0F);
mostCurrent._label4.setColor(Colors.Black);
mostCurrent._label4.setTextColor(Colors.Green);
mostCurrent._label4.setText("sim: "+Phone.GetSimOperator()+" sim id: "+Phone.GetSimSerialNumber()+" subsriber id: "+Phone.GetSubscriberId());
mostCurrent._activity.AddView(mostCurrent._label4.getObject(),0,Common.DipToCurrent(50),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._packlist.Initialize(mostCurrent.activityBA,"packlist");
mostCurrent._packages = mostCurrent._pm.GetInstalledPackages();
// one list row per package: label, package name and a 50x50 icon
{
final double limit = mostCurrent._packages.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Each icon is drawn into a new 50×50 pixel bitmap; the rectangle makes the drawable scale to that
// size whatever its native size.
_bitmap1.InitializeMutable(50,50);
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas1.Initialize2(_bitmap1.getObject());
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize(0,0,50,50);
// Each list entry is turned into a string to serve as the package name for the icon and label
// lookups and as the second text line.
_canvas1.DrawDrawable(mostCurrent._pm.GetApplicationIcon(String.valueOf(mostCurrent._packages.Get((int) (_i)))),_r.getObject());
mostCurrent._packlist.AddTwoLinesAndBitmap(mostCurrent._pm.GetApplicationLabel(String.valueOf(mostCurrent._packages.Get((int) (_i)))),String.valueOf(mostCurrent._packages.Get((int) (_i))),_bitmap1.getObject());
 }
};
mostCurrent._label5.Initialize(mostCurrent.activityBA,"label5");
mostCurrent._label5.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._label5.setTextSize(10.0F);
mostCurrent._label5.setColor(Colors.Black);
mostCurrent._label5.setTextColor(Colors.Green);
mostCurrent._label5.setText("total packages installed: "+BA.NumberToString(mostCurrent._packages.getSize()));
mostCurrent._activity.AddView(mostCurrent._label5.getObject(),0,Common.DipToCurrent(60),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._label6.Initialize(mostCurrent.activityBA,"label6");
mostCurrent._label6.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._label6.setTextSize(10.0F);
mostCurrent._label6.setColor(Colors.Black);
mostCurrent._label6.setTextColor(Colors.Green);
mostCurrent._label6.setText("screen width: "+BA.NumberToString(mostCurrent._activity.getWidth())+" screen height: "+BA.NumberToString(mostCurrent._activity.getHeight()));
mostCurrent._activity.AddView(mostCurrent._label6.getObject(),0,Common.DipToCurrent(70),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._label7.Initialize(mostCurrent.activityBA,"label7");
mostCurrent._label7.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._label7.setTextSize(15.0F);
mostCurrent._label7.setColor(Colors.Black);
mostCurrent._label7.setTextColor(Colors.White);
mostCurrent._label7.setGravity(Gravity.CENTER_HORIZONTAL);
mostCurrent._label7.setText("phone sensors");
mostCurrent._activity.AddView(mostCurrent._label7.getObject(),0,Common.DipToCurrent(90),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(20));
// For example, on a 640 px tall activity at density 1.5, 200dip is 300 px, so the list starts at
// 340 px; the title at 100%y − 220dip (310 px) and 20dip (30 px) tall ends exactly there.
_listtop = Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(200);
mostCurrent._title.Initialize(mostCurrent.activityBA,"title");
mostCurrent._title.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._title.setTextSize(15.0F);
mostCurrent._title.setColor(Colors.Black);
mostCurrent._title.setTextColor(Colors.White);
mostCurrent._title.setGravity(Gravity.CENTER);
mostCurrent._title.setText("all installed apps");
mostCurrent._activity.AddView(mostCurrent._title.getObject(),0,Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(220),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(20));
// The 60dip row is split between the two 30dip text lines, both centred vertically.
mostCurrent._packlist.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(60));
mostCurrent._packlist.getTwoLinesAndBitmap().Label.setTextSize(12.0F);
mostCurrent._packlist.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(30));
mostCurrent._packlist.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._packlist.getTwoLinesAndBitmap().SecondLabel.setTextSize(10.0F);
mostCurrent._packlist.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.DipToCurrent(30));
mostCurrent._packlist.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.CENTER_VERTICAL);
// Being 150dip tall, the list ends 50dip above the bottom of the activity.
mostCurrent._activity.AddView(mostCurrent._packlist.getObject(),0,_listtop,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(150));
mostCurrent._sb.Initialize();
// process list shown later by button1
Phone.Shell("ps",(String[])(Common.Null),mostCurrent._sb.getObject(),(java.lang.StringBuilder)(Common.Null));
mostCurrent._labeltime.Initialize(mostCurrent.activityBA,"");
mostCurrent._labeltime.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._labeltime.setTextSize(10.0F);
mostCurrent._labeltime.setColor(Colors.Black);
mostCurrent._labeltime.setTextColor(Colors.Green);
// Clock and battery labels share the top-right 60dip corner, the clock at 10 dip down and the
// battery at 20.
mostCurrent._activity.AddView(mostCurrent._labeltime.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(60),Common.DipToCurrent(10),Common.DipToCurrent(60),Common.DipToCurrent(10));
mostCurrent._labeltime.BringToFront();
mostCurrent._labelbattery.Initialize(mostCurrent.activityBA,"");
mostCurrent._labelbattery.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._labelbattery.setTextSize(10.0F);
mostCurrent._labelbattery.setColor(Colors.Black);
mostCurrent._labelbattery.setTextColor(Colors.Green);
mostCurrent._activity.AddView(mostCurrent._labelbattery.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(60),Common.DipToCurrent(20),Common.DipToCurrent(60),Common.DipToCurrent(10));
mostCurrent._labelbattery.BringToFront();
return "";
}
/**
 * The back key is consumed; every other key returns false, so onKeyDown passes it to the default
 * handler.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is consumed
if (_keycode==KeyCodes.KEYCODE_BACK) { 
return true;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneSensors _sensor = null;
double _i = 0;
{
// Pausing stops every sensor listener, the battery events and the timer; activity_resume restarts
// them.
final double limit = _sensorsmap.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_sensor = (anywheresoftware.b4a.phone.Phone.PhoneSensors)(_sensorsmap.GetKeyAt((int) (_i)));
_sensor.StopListening(processBA);
 }
};
// The phone events listener is stopped too; activity_resume starts it again with Initialize.
_timer1.setEnabled(false);
mostCurrent._pe.StopListening();
return "";
}
/**
 * Restarts what activity_pause stopped: one listener per sensor, the timer and the battery events.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneSensors _sensor = null;
_sensordata _data = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
double _i = 0;
{
final double limit = _sensorsmap.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_sensor = (anywheresoftware.b4a.phone.Phone.PhoneSensors)(_sensorsmap.GetKeyAt((int) (_i)));
_data = (_sensordata)(_sensorsmap.GetValueAt((int) (_i)));
// The label is found through the sensor object, the same key that activity_create used to fill the
// label map.
_l.setObject((android.widget.TextView)(mostCurrent._sensorslabels.Get(_sensor)));
// StartListening returns false when the device lacks that sensor; its label then keeps the "not
// supported" text, because no events arrive for it.
if (!_sensor.StartListening(processBA,"Sensor")) { 
_l.setText(_data.Name+" is not supported.");
Common.Log(_data.Name+" is not supported.");
 };
 }
};
_timer1.setEnabled(true);
// The "PE" prefix routes battery broadcasts to _pe_batterychanged.
mostCurrent._pe.Initialize(processBA,"PE");
return "";
}
/**
 * Builds the name and value-count record for one sensor and stores it in the static map under a
 * new sensor object; the return value is not used by its callers.
 */
public static _sensordata  _addsensor(int _type,String _name,boolean _threevalues) throws Exception{
_sensordata _data = null;
anywheresoftware.b4a.phone.Phone.PhoneSensors _sensor = null;
_data = new _sensordata();
_data.Initialize();
_data.Name = _name;
_data.ThreeValues = _threevalues;
_sensor = new anywheresoftware.b4a.phone.Phone.PhoneSensors();
_sensor.Initialize(_type);
_sensorsmap.Put(_sensor,_data);
// Logs the sensor's maximum value for each registered sensor.
Common.Log(_name+" MaxValue = "+BA.NumberToString(_sensor.getMaxValue()));
return null;
}
/**
 * Shows the ps output captured during activity_create in the full-width panel above the other
 * views.
 */
public static String  _button1_click() throws Exception{
mostCurrent._panel1.BringToFront();
mostCurrent._activity.SendToBack();
mostCurrent._panel1.setVisible(true);
mostCurrent._edittext1.setText(mostCurrent._sb.ToString());
return "";
}
public static String  _button2_click() throws Exception{
mostCurrent._panel1.setVisible(false);
return "";
}
/**
 * Stops sensors and the timer, then finishes the activity; the activity_pause that follows stops
 * them again and also stops the battery events.
 */
public static String  _button3_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneSensors _sensor = null;
double _i = 0;
{
final double limit = _sensorsmap.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_sensor = (anywheresoftware.b4a.phone.Phone.PhoneSensors)(_sensorsmap.GetKeyAt((int) (_i)));
_sensor.StopListening(processBA);
 }
};
_timer1.setEnabled(false);
mostCurrent._activity.Finish();
return "";
}
/**
 * The processGlobalsRun flag makes the process globals (timer and sensor map) be created only once
 * per process; checked exceptions are rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
private static void initializeGlobals() {
    // Raises the "globals" event, which _globals handles by creating new wrapper objects for this
    // instance's fields.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public static String  _globals() throws Exception{
mostCurrent._pe = new anywheresoftware.b4a.phone.PhoneEvents();
mostCurrent._labeltime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelbattery = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ph = new anywheresoftware.b4a.phone.Phone();
mostCurrent._sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
mostCurrent._pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
mostCurrent._packages = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._packlist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sensorslabels = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Shows the raw level value with a percent sign; the scale and plugged arguments are not used.
 */
public static String  _pe_batterychanged(int _level,int _scale,boolean _plugged,anywheresoftware.b4a.phone.Phone.IntentWrapper _intent) throws Exception{
mostCurrent._labelbattery.setText("battery: "+BA.NumberToString(_level)+"%");
return "";
}
public static String  _process_globals() throws Exception{
_timer1 = new anywheresoftware.b4a.objects.Timer();
_sensorsmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Finds the sending sensor through Common.Sender, then gets its record and its label from the two
 * maps that share it as a key.
 */
public static String  _sensor_sensorchanged(float[] _values) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneSensors _s = null;
_sensordata _data = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_s = (anywheresoftware.b4a.phone.Phone.PhoneSensors)(Common.Sender(mostCurrent.activityBA));
_data = (_sensordata)(_sensorsmap.Get(_s));
_l.setObject((android.widget.TextView)(mostCurrent._sensorslabels.Get(_s)));
// ThreeValues picks the format: for values 0.1234, 9.81 and 0, NumberFormat with 0 to 3 decimals
// gives "X=0.123, Y=9.81, Z=0"; otherwise only the first value is shown.
if (_data.ThreeValues) { 
_l.setText(_data.Name+" X="+Common.NumberFormat(_values[0],0,3)+", Y="+Common.NumberFormat(_values[1],0,3)+", Z="+Common.NumberFormat(_values[2],0,3));
 }else {
_l.setText(_data.Name+" = "+Common.NumberFormat(_values[0],0,3));
 };
return "";
}
/**
 * Formats the current time with the pattern "h:mm a", keeps its first five characters and writes
 * them to the time label.
 */
public static String  _showtime() throws Exception{
String _time = "";
long _hour = 0L;
DateTime.setDateFormat("h:mm a");
_time = DateTime.Time(DateTime.getNow()).substring(0,5);
_hour = (long) (Double.parseDouble(_time.substring(0,2)));
// 24-hour to 12-hour clock
if (_hour>=13) { 
_time = BA.NumberToString(_hour-12)+_time.substring(2);};
mostCurrent._labeltime.setText("time: "+_time);
return "";
}
/**
 * Only this tick calls _showtime, so the time label stays empty until the first tick, 20 seconds
 * after create.
 */
public static String  _timer1_tick() throws Exception{
_showtime();
return "";
}
/**
 * Per-sensor record kept as the value in the sensor map: a display name and whether the sensor
 * gives X, Y and Z or one value.
 */
public static class _sensordata{
boolean IsInitialized;
String Name;
boolean ThreeValues;
public void Initialize() {
IsInitialized = true;
Name = "";
ThreeValues = false;
}
@Override
        public String toString() {
            return BA.TypeToString(this);
        }}
}
