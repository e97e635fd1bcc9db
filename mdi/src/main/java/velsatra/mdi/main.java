/*
 * Builds one Android screen of device details: labels for the device, the operator and the SIM,
 * the package count and the screen size, a list of installed apps with their icons, one live
 * readout per sensor, a clock, a battery level, and a hidden panel that shows captured `ps` or
 * `df` output. The Android lifecycle callbacks create a process-wide BA once and, after the first
 * layout pass, a per-instance activity BA. They then raise events by name: globals,
 * activity_create, activity_resume and activity_pause. These events reach the underscore-prefixed
 * static handlers below. The handlers share the static fields mostCurrent, processBA, _timer1 and
 * _sensorsmap. Later input arrives as Sensor, Timer1, PE and button events.
 */
package velsatra.mdi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most state is static so that it outlives one activity instance. The static handlers reach the
 * live instance only through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
	 * paused.
	 */
	static main mostCurrent;
	/**
	 * Reset to false in every onCreate so that WaitForLayout calls afterFirstLayout exactly once
	 * for that creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It becomes that
	 * event's firsttime argument, which decides whether _sensorsmap is filled.
	 */
	static boolean isFirst = true;
    /**
     * Makes _process_globals run once per process, so a recreated activity keeps the same _timer1
     * and _sensorsmap objects.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built only on the first creation, from the application context. Every event, the timer and
	 * the sensors go through it.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout runs for this instance; onResume relies on that to tell a first
	 * creation from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    private static final boolean fullScreen = true;
    private static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Looked up on the first key press and cached, so subExists runs only once per instance.
	 */
	private Boolean onKeySubExist = null;
	
/**
 * Value type of _sensorsmap: the display name of a sensor and whether its reading has three axes.
 * ThreeValues picks the X/Y/Z text format in _sensor_sensorchanged.
 */
public static class _sensordata {
boolean IsInitialized;
String Name;
boolean ThreeValues;
/**
 * Resets all fields to defaults; _addsensor calls it before it sets the name and axis flag.
 */
public void Initialize() {
IsInitialized = true;
Name = "";
ThreeValues = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this);}
}public Common __c = null;
/**
 * Ticks every 60000 ms while enabled and raises Timer1_Tick. It is enabled in create and resume
 * and disabled in pause and exit.
 */
public static Timer _timer1 = null;
/**
 * Maps each PhoneSensors object to its _sensordata. The insertion order sets each sensor's label
 * row, and the same key objects are looked up again in _sensorslabels.
 */
public static Map _sensorsmap = null;
public PhoneEvents _pe = null;
public LabelWrapper _labeltime = null;
public LabelWrapper _labelbattery = null;
public Phone _ph = null;
public StringBuilderWrapper _sb = null;
public StringBuilderWrapper _sb2 = null;
public StringBuilderWrapper _sb3 = null;
public PackageManagerWrapper _pm = null;
public List _packages = null;
public ListViewWrapper _packlist = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label5 = null;
public LabelWrapper _title = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label7 = null;
public LabelWrapper _label8 = null;
public PanelWrapper _panel1 = null;
public LabelWrapper _label10 = null;
public ScrollViewWrapper _scrollview1 = null;
public EditTextWrapper _edittext1 = null;
public EditTextWrapper _edittext2 = null;
/**
 * Per-instance map from sensor object to the TextView made for it in activity_create. It is
 * rebuilt on every create, because views belong to a single activity.
 */
public Map _sensorslabels = null;
public AdViewWrapper _adview1 = null;
public ButtonWrapper _button2 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
// Only the first creation in the process builds processBA and sets the device scale. A later
// creation finishes any still-living earlier instance kept in previousOne, so only one instance
// remains.
if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "velsatra.mdi", "main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
		// Window features must be requested before setContentView; Android throws if content was
		// already added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		if (fullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
					WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		}
		mostCurrent = this;
        // Cleared here and set again in afterFirstLayout, so between the two calls processBA does
        // not point at the previous instance's BA.
        processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size until its first measure pass. WaitForLayout polls every 5 ms
        // until it does.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Reposts itself every 5 ms while the layout width is 0. Once the width is known, it fixes the
	 * layout params to the measured pixel size and hands off to afterFirstLayout. The static flag
	 * makes any extra queued run return at once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: the activity BA must exist before any event is raised, and globals must run
	 * before activity_create, which configures the wrappers that _globals creates. isFirst flips
	 * only after create has seen it. Resume is raised directly here because onResume ran while
	 * activityBA was still null and therefore posted nothing.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "velsatra.mdi", "main");
        // Held weakly, so processBA does not keep a destroyed activity from being collected.
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // Runs on every creation, giving mostCurrent fresh empty view wrappers before
        // activity_create fills them.
        initializeGlobals();
        ViewWrapper.lastId = 0;
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during create, or the activity was paused
		// (mostCurrent set to null), the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false tells Android not to show a menu, which is what happens when no items
		// were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // The name is lowercased with BA.cul to match the lowercase handler names. A click
            // raises name_click, with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            
		}
        return true;
	}   
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	 public static Class<?> getObject() {
		return main.class;
	}

	 /**
	  * When an activity_keypress handler exists, its result decides the outcome: null or true
	  * consumes the key, and false falls through to default handling. _activity_keypress returns
	  * true only for Back, so Back never closes this screen, while other keys get normal handling.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	        if (onKeySubExist == null)
	            onKeySubExist = processBA.subExists("activity_keypress");
	        if (onKeySubExist) {    
	            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				if (res == null || res == true) {
	                return true;
	            }
	        }
	        
	            return super.onKeyDown(keyCode, event);
		}
    /**
     * A null _activity means afterFirstLayout never ran, so no pause event is raised for a create
     * that did not happen. isFinishing becomes the UserClosed flag. An instance paused without
     * finishing is remembered so that the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting moves the resume event to a later handler message. ResumeMessage drops it if
        	// this instance is no longer mostCurrent by then, for example after another pause.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
            
        }
	}
    /**
     * Holds the activity weakly and checks it against mostCurrent when run, so a stale resume
     * never reaches a different or paused instance.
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
	/**
	 * Raises the globals event, which runs _globals against the current mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Runs once per activity instance, after the first layout pass, so activity sizes are already
 * real. It arms the timer, registers sensors on the first run only, and creates one label per
 * sensor. It then loads IA.bal, styles the views, and adds the header labels, the app list and the
 * status labels. Shell output is captured here, so the panel later shows a snapshot taken at
 * creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
Phone.PhoneSensors _key = null;
LabelWrapper _lbl = null;
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _canvas = null;
CanvasWrapper.RectWrapper _rect = null;
int _listtop = 0;
String _time = "";
long _hour = 0L;
// Re-initialized on every create with the event prefix Timer1, which routes ticks to _timer1_tick.
_timer1.Initialize(processBA,"Timer1",60000);
_timer1.setEnabled(Common.True);
// The static map keeps its entries across recreations, so it is filled only once per process.
if (_firsttime) { 
_sensorsmap.Initialize();
// The last argument marks three-axis sensors (X/Y/Z); false means a single value is shown.
_addsensor(Phone.PhoneSensors.TYPE_ACCELEROMETER,"accelerometer",Common.True);
_addsensor(Phone.PhoneSensors.TYPE_GYROSCOPE,"gyroscope",Common.True);
_addsensor(Phone.PhoneSensors.TYPE_LIGHT,"light",Common.False);
_addsensor(Phone.PhoneSensors.TYPE_MAGNETIC_FIELD,"magnetic",Common.True);
_addsensor(Phone.PhoneSensors.TYPE_ORIENTATION,"orientation",Common.True);
_addsensor(Phone.PhoneSensors.TYPE_PRESSURE,"pressure",Common.False);
_addsensor(Phone.PhoneSensors.TYPE_PROXIMITY,"proximity",Common.False);
_addsensor(Phone.PhoneSensors.TYPE_TEMPERATURE,"temperature",Common.False);
 };
mostCurrent._sensorslabels.Initialize();
// one label per sensor, stacked below the "phone sensors" heading
{
// Sensor i gets a full-width row 10 dip tall at a top of 110 + 10·i dip. For example, the third
// sensor (i = 2) sits at 130 dip, and eight sensors fill 110 to 190 dip. An empty map gives a
// limit of -1 and no rows.
final int limit = _sensorsmap.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_key = (Phone.PhoneSensors)(_sensorsmap.GetKeyAt(_i));
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
_lbl.setTextSize(9.0F);
_lbl.setColor(Colors.Black);
_lbl.setTextColor(Colors.Green);
mostCurrent._activity.AddView(_lbl.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(110)+Common.DipToCurrent(10)*_i,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._sensorslabels.Put(_key,_lbl.getObject());
 }
};
// edittext1, edittext2, panel1, label10, scrollview1 and button2 are never initialized in this
// code, so this layout must supply them before the lines below use them.
mostCurrent._activity.LoadLayout("IA.bal",mostCurrent.activityBA);
mostCurrent._edittext1.setInputType(anywheresoftware.b4a.keywords.constants.InputTypeConstants.TYPE_NULL);
mostCurrent._edittext1.setSingleLine(Common.False);
mostCurrent._edittext1.setWrap(Common.False);
mostCurrent._edittext1.setVisible(Common.False);
mostCurrent._edittext2.setInputType(anywheresoftware.b4a.keywords.constants.InputTypeConstants.TYPE_NULL);
mostCurrent._edittext2.setSingleLine(Common.False);
mostCurrent._edittext2.setWrap(Common.False);
mostCurrent._edittext2.setVisible(Common.False);
mostCurrent._panel1.setVisible(Common.False);
mostCurrent._panel1.setColor(Colors.Black);
// The panel starts 30 dip down, just under the header, and is 100%y − 80 dip tall, so it stops 50
// dip above the bottom. That 50 dip strip is where the ad is placed. At a density of 1 with 800 px
// of height, the panel covers 30 to 750 px and the ad 750 to 800 px.
mostCurrent._panel1.SetLayout(0,Common.DipToCurrent(30),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(80));
mostCurrent._label10.setVisible(Common.False);
mostCurrent._scrollview1.setVisible(Common.False);
mostCurrent._edittext1.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._edittext1.setTextSize(8.0F);
mostCurrent._edittext1.setColor(Colors.Black);
mostCurrent._edittext1.setTextColor(Colors.Green);
// Both text views fill the panel's width but stop 55 dip short of its bottom, leaving room for
// button2, which sits 40 dip up from the bottom and is 38 dip tall.
mostCurrent._edittext1.SetLayout(0,0,mostCurrent._panel1.getWidth(),mostCurrent._panel1.getHeight()-Common.DipToCurrent(55));
mostCurrent._edittext2.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._edittext2.setTextSize(8.0F);
mostCurrent._edittext2.setColor(Colors.Black);
mostCurrent._edittext2.setTextColor(Colors.Green);
mostCurrent._edittext2.SetLayout(0,0,mostCurrent._panel1.getWidth(),mostCurrent._panel1.getHeight()-Common.DipToCurrent(55));
mostCurrent._label1.Initialize(mostCurrent.activityBA,"label1");
mostCurrent._label1.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._label1.setTextSize(20.0F);
mostCurrent._label1.setColor(Colors.Black);
mostCurrent._label1.setTextColor(Colors.White);
mostCurrent._label1.setGravity(Gravity.CENTER);
mostCurrent._label1.setText("my droid info");
mostCurrent._activity.AddView(mostCurrent._label1.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(30));
mostCurrent._label2.Initialize(mostCurrent.activityBA,"label2");
mostCurrent._label2.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
mostCurrent._label2.setTextSize(9.0F);
mostCurrent._label2.setColor(Colors.Black);
mostCurrent._label2.setTextColor(Colors.Green);
// The escaped string yields a single backslash between the manufacturer, the model and the
// product.
mostCurrent._label2.setText("device: "+Phone.getManufacturer()+" \\ "+Phone.getModel()+" \\ "+Phone.getProduct());
mostCurrent._activity.AddView(mostCurrent._label2.getObject(),0,Common.DipToCurrent(30),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._label3.Initialize(mostCurrent.activityBA,"label3");
mostCurrent._label3.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
mostCurrent._label3.setTextSize(9.0F);
mostCurrent._label3.setColor(Colors.Black);
mostCurrent._label3.setTextColor(Colors.Green);
mostCurrent._label3.setText("operator: "+Phone.GetNetworkOperatorName()+" number: "+Phone.GetLine1Number()+" network: "+Phone.GetNetworkType());
mostCurrent._activity.AddView(mostCurrent._label3.getObject(),0,Common.DipToCurrent(40),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._label4.Initialize(mostCurrent.activityBA,"label4");
mostCurrent._label4.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
mostCurrent._label4.setTextSize(9.0F);
mostCurrent._label4.setColor(Colors.Black);
mostCurrent._label4.setTextColor(Colors.Green);
mostCurrent._label4.setText("sim: "+Phone.GetSimOperator()+" sim id: "+Phone.GetSimSerialNumber()+" subscriber id: "+Phone.GetSubscriberId());
mostCurrent._activity.AddView(mostCurrent._label4.getObject(),0,Common.DipToCurrent(50),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._packlist.Initialize(mostCurrent.activityBA,"packlist");
mostCurrent._packages = mostCurrent._pm.GetInstalledPackages();
// each app icon is drawn into a 50x50 bitmap for the list
{
// Each package name is used three times: to fetch the icon, to fetch the label, and as the second
// line of the item. The icon is drawn into a new 50×50 bitmap through a canvas rect covering all
// of it, so any icon size is scaled to 50×50. An empty package list skips the loop.
final int limit = mostCurrent._packages.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(50,50);
_canvas = new CanvasWrapper();
_canvas.Initialize2(_bmp.getObject());
_rect = new CanvasWrapper.RectWrapper();
_rect.Initialize(0,0,50,50);
_canvas.DrawDrawable(mostCurrent._pm.GetApplicationIcon(String.valueOf(mostCurrent._packages.Get(_i))),_rect.getObject());
mostCurrent._packlist.AddTwoLinesAndBitmap(mostCurrent._pm.GetApplicationLabel(String.valueOf(mostCurrent._packages.Get(_i))),String.valueOf(mostCurrent._packages.Get(_i)),_bmp.getObject());
 }
};
mostCurrent._label5.Initialize(mostCurrent.activityBA,"label5");
mostCurrent._label5.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
mostCurrent._label5.setTextSize(9.0F);
mostCurrent._label5.setColor(Colors.Black);
mostCurrent._label5.setTextColor(Colors.Green);
mostCurrent._label5.setText("total packages installed: "+BA.NumberToString(mostCurrent._packages.getSize()));
mostCurrent._activity.AddView(mostCurrent._label5.getObject(),0,Common.DipToCurrent(60),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(10));
mostCurrent._label6.Initialize(mostCurrent.activityBA,"label6");
mostCurrent._label6.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
mostCurrent._label6.setTextSize(9.0F);
mostCurrent._label6.setColor(Colors.Black);
mostCurrent._label6.setTextColor(Colors.Green);
// The reported size is the activity's size in pixels; it is already nonzero because create runs
// only after the first layout pass.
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
// The list top sits 200 dip above the bottom, and the list is 150 dip tall, so it ends exactly at
// the ad strip. Its title sits 20 dip above it. At 800 px and a density of 1, the title covers 580
// to 600 px and the list 600 to 750 px.
_listtop = Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(200);
mostCurrent._title.Initialize(mostCurrent.activityBA,"title");
mostCurrent._title.setTypeface(TypefaceWrapper.LoadFromAssets("data-unifon.ttf"));
mostCurrent._title.setTextSize(15.0F);
mostCurrent._title.setColor(Colors.Black);
mostCurrent._title.setTextColor(Colors.White);
mostCurrent._title.setGravity(Gravity.CENTER);
mostCurrent._title.setText("all installed apps");
mostCurrent._activity.AddView(mostCurrent._title.getObject(),0,Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(220),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(20));
mostCurrent._packlist.setFastScrollEnabled(Common.True);
mostCurrent._packlist.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(40));
mostCurrent._packlist.getTwoLinesAndBitmap().Label.setTextSize(12.0F);
// These two heights are passed without DipToCurrent, so they are raw pixels, unlike the dip-based
// tops beside them.
mostCurrent._packlist.getTwoLinesAndBitmap().Label.setHeight(18);
mostCurrent._packlist.getTwoLinesAndBitmap().Label.setTop(Common.DipToCurrent(8));
mostCurrent._packlist.getTwoLinesAndBitmap().Label.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
mostCurrent._packlist.getTwoLinesAndBitmap().Label.setTextColor(Colors.Green);
mostCurrent._packlist.getTwoLinesAndBitmap().Label.setGravity(Gravity.BOTTOM);
mostCurrent._packlist.getTwoLinesAndBitmap().SecondLabel.setTextSize(10.0F);
mostCurrent._packlist.getTwoLinesAndBitmap().SecondLabel.setHeight(15);
mostCurrent._packlist.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent(20));
mostCurrent._packlist.getTwoLinesAndBitmap().SecondLabel.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
mostCurrent._packlist.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.TOP);
// The 50×50 bitmaps drawn above are displayed in a 30×30 dip image view.
mostCurrent._packlist.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(30));
mostCurrent._packlist.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(30));
mostCurrent._activity.AddView(mostCurrent._packlist.getObject(),0,_listtop,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(150));
// The process list captured here is what button1 later shows in edittext1.
mostCurrent._sb.Initialize();
// running processes
Phone.Shell("ps",(String[])(Common.Null),mostCurrent._sb.getObject(),(StringBuilder)(Common.Null));
// The disk usage captured here is what button4 later shows in edittext2.
mostCurrent._sb2.Initialize();
// file system info
Phone.Shell("df",(String[])(Common.Null),mostCurrent._sb2.getObject(),(StringBuilder)(Common.Null));
mostCurrent._labeltime.Initialize(mostCurrent.activityBA,"");
mostCurrent._labeltime.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
mostCurrent._labeltime.setTextSize(9.0F);
mostCurrent._labeltime.setColor(Colors.Black);
mostCurrent._labeltime.setTextColor(Colors.Green);
// The clock and battery labels share the top-right corner: 70 dip wide, starting 70 dip from the
// right edge, at 5 and 20 dip down. BringToFront keeps them above label1, which spans the full
// width from 0 to 30 dip.
mostCurrent._activity.AddView(mostCurrent._labeltime.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.DipToCurrent(5),Common.DipToCurrent(70),Common.DipToCurrent(10));
mostCurrent._labeltime.BringToFront();
mostCurrent._labelbattery.Initialize(mostCurrent.activityBA,"");
mostCurrent._labelbattery.setTypeface(TypefaceWrapper.LoadFromAssets("Bienvenu.ttf"));
mostCurrent._labelbattery.setTextSize(9.0F);
mostCurrent._labelbattery.setColor(Colors.Black);
mostCurrent._labelbattery.setTextColor(Colors.Green);
mostCurrent._activity.AddView(mostCurrent._labelbattery.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.DipToCurrent(20),Common.DipToCurrent(70),Common.DipToCurrent(10));
mostCurrent._labelbattery.BringToFront();
// Centers the 170 dip button horizontally in the panel. For example, a 480 px panel at a density
// of 1 gives a left of (480 − 170) / 2 = 155.
mostCurrent._button2.SetLayout((mostCurrent._panel1.getWidth()-Common.DipToCurrent(170))/2,mostCurrent._panel1.getHeight()-Common.DipToCurrent(40),Common.DipToCurrent(170),Common.DipToCurrent(38));
DateTime.setDateFormat("h:mm a");
_time = DateTime.Time(DateTime.getNow()).substring(0,5);
_hour = (long) (Double.parseDouble(_time.substring(0,2)));
// show afternoon hours in 12-hour form
if (_hour>=13) { 
_time = BA.NumberToString(_hour-12)+_time.substring(2);};
// Fills the clock right away, since the first Timer1 tick comes only a minute after the timer is
// enabled.
mostCurrent._labeltime.setText("time: "+_time);
// The event prefix Ad routes ad callbacks to _ad_receivead and _ad_failedtoreceivead.
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","YOUR_AD_UNIT_ID");
// Placed in the bottom 50 dip strip left free by the panel and the app list, 320 dip wide from the
// left edge.
mostCurrent._activity.AddView(mostCurrent._adview1.getObject(),Common.DipToCurrent(0),mostCurrent._activity.getHeight()-Common.DipToCurrent(50),Common.DipToCurrent(320),Common.DipToCurrent(50));
mostCurrent._adview1.LoadAd();
return "";
}
/**
 * Returning true makes onKeyDown consume the key, so Back does not leave the screen; button3 is
 * the exit path.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==KeyCodes.KEYCODE_BACK;
}
/**
 * Sensors, the battery events and the timer are stopped on every pause, so no events arrive while
 * the activity is in the background.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
int _i = 0;
Phone.PhoneSensors _key = null;
{
final int limit = _sensorsmap.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_key = (Phone.PhoneSensors)(_sensorsmap.GetKeyAt(_i));
_key.StopListening(processBA);
 }
};
// The timer is enabled again in _activity_resume, so it stops only while the screen is paused.
_timer1.setEnabled(Common.False);
mostCurrent._pe.StopListening();
return "";
}
/**
 * Runs after every create and every later resume, so the sensor labels already exist. Each
 * sensor's label is found through the same key object as in _sensorsmap. StartListening returning
 * false marks the sensor as unsupported on this device. Supported sensors leave their label empty
 * until their first reading. PE starts the battery events handled by _pe_batterychanged.
 */
public static String  _activity_resume() throws Exception{
int _i = 0;
Phone.PhoneSensors _key = null;
_sensordata _value = null;
LabelWrapper _lbl = null;
{
final int limit = _sensorsmap.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
// The wrapper only points at the existing TextView via setObject; no new view is created.
_lbl = new LabelWrapper();
_key = (Phone.PhoneSensors)(_sensorsmap.GetKeyAt(_i));
_value = (_sensordata)(_sensorsmap.GetValueAt(_i));
_lbl.setObject((TextView)(mostCurrent._sensorslabels.Get(_key)));
if (!_key.StartListening(processBA,"Sensor")) { 
_lbl.setText(_value.Name+" is not supported.");
 };
 }
};
_timer1.setEnabled(Common.True);
mostCurrent._pe.Initialize(processBA,"PE");
return "";
}
public static String  _ad_failedtoreceivead(String _reason) throws Exception{
Common.Log("failed: "+_reason);
return "";
}
public static String  _ad_receivead() throws Exception{
Common.Log("received");
return "";
}
/**
 * Every call adds a new key object, so calling it twice for one type would create two map entries
 * and two label rows.
 */
public static _sensordata  _addsensor(int _type,String _name,boolean _threevalues) throws Exception{
_sensordata _data = null;
Phone.PhoneSensors _s = null;
_data = new _sensordata();
_data.Initialize();
_data.Name = _name;
_data.ThreeValues = _threevalues;
_s = new Phone.PhoneSensors();
_s.Initialize(_type);
_sensorsmap.Put(_s,_data);
return null;
}
/**
 * Shares panel1 with button4; only one of the two text views is visible at a time. button2 is
 * raised above the panel so that it can close it.
 */
public static String  _button1_click() throws Exception{
mostCurrent._panel1.BringToFront();
mostCurrent._activity.SendToBack();
mostCurrent._panel1.setVisible(Common.True);
mostCurrent._button2.BringToFront();
mostCurrent._edittext1.setText(mostCurrent._sb.ToString());
mostCurrent._edittext1.setVisible(Common.True);
mostCurrent._edittext2.setVisible(Common.False);
return "";
}
/**
 * Only hides the panel; the text views keep their text until the next button1 or button4 press
 * replaces it.
 */
public static String  _button2_click() throws Exception{
mostCurrent._panel1.setVisible(Common.False);
return "";
}
public static String  _button3_click() throws Exception{
int _i = 0;
Phone.PhoneSensors _key = null;
// exit: stop all sensors and the timer before finishing
{
final int limit = _sensorsmap.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_key = (Phone.PhoneSensors)(_sensorsmap.GetKeyAt(_i));
_key.StopListening(processBA);
 }
};
_timer1.setEnabled(Common.False);
// Finishing also triggers onPause with UserClosed true, so _activity_pause runs afterwards and
// stops the sensors, the timer and the battery events again.
mostCurrent._activity.Finish();
return "";
}
public static String  _button4_click() throws Exception{
mostCurrent._panel1.BringToFront();
mostCurrent._activity.SendToBack();
mostCurrent._panel1.setVisible(Common.True);
mostCurrent._button2.BringToFront();
mostCurrent._edittext2.setText(mostCurrent._sb2.ToString());
mostCurrent._edittext1.setVisible(Common.False);
mostCurrent._edittext2.setVisible(Common.True);
return "";
}
/**
 * Runs _process_globals once per process. A checked exception from it is rethrown as a
 * RuntimeException with the original as its cause.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Runs on every creation and stores new, uninitialized wrappers on mostCurrent, so no wrapper from
 * a previous instance's views is reused. _timer1 and _sensorsmap are absent here because they are
 * process-wide.
 */
public static String  _globals() throws Exception{
mostCurrent._pe = new PhoneEvents();
mostCurrent._labeltime = new LabelWrapper();
mostCurrent._labelbattery = new LabelWrapper();
mostCurrent._ph = new Phone();
mostCurrent._sb = new StringBuilderWrapper();
mostCurrent._sb2 = new StringBuilderWrapper();
mostCurrent._sb3 = new StringBuilderWrapper();
mostCurrent._pm = new PackageManagerWrapper();
mostCurrent._packages = new List();
mostCurrent._packlist = new ListViewWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._title = new LabelWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._label7 = new LabelWrapper();
mostCurrent._label8 = new LabelWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._label10 = new LabelWrapper();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._edittext2 = new EditTextWrapper();
mostCurrent._sensorslabels = new Map();
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._button2 = new ButtonWrapper();
return "";
}
/**
 * The text is the raw level followed by a percent sign; for example, level 57 shows "battery:
 * 57%". scale, plugged and the intent are not used.
 */
public static String  _pe_batterychanged(int _level,int _scale,boolean _plugged,Phone.IntentWrapper _intentwrapper) throws Exception{
mostCurrent._labelbattery.setText("battery: "+BA.NumberToString(_level)+"%");
return "";
}
/**
 * Creates the timer and map exactly once per process; the timer is configured later, in each
 * activity_create.
 */
public static String  _process_globals() throws Exception{
_timer1 = new Timer();
_sensorsmap = new Map();
return "";
}
/**
 * Sender is the PhoneSensors object that fired, the same object used as the key in both
 * _sensorsmap and _sensorslabels, so both lookups find its entries. Three-axis sensors show X, Y
 * and Z; the others show only the first value. Each number is formatted with up to three fraction
 * digits.
 */
public static String  _sensor_sensorchanged(float[] _values) throws Exception{
Phone.PhoneSensors _sender = null;
_sensordata _data = null;
LabelWrapper _lbl = null;
_lbl = new LabelWrapper();
_sender = (Phone.PhoneSensors)(Common.Sender(mostCurrent.activityBA));
_data = (_sensordata)(_sensorsmap.Get(_sender));
_lbl.setObject((TextView)(mostCurrent._sensorslabels.Get(_sender)));
if (_data.ThreeValues) { 
_lbl.setText(_data.Name+" X="+Common.NumberFormat(_values[0],0,3)+", Y="+Common.NumberFormat(_values[1],0,3)+", Z="+Common.NumberFormat(_values[2],0,3));
 }else {
_lbl.setText(_data.Name+" = "+Common.NumberFormat(_values[0],0,3));
 };
return "";
}
/**
 * Refreshes the clock label using the same steps as the end of _activity_create.
 */
public static String  _showtime() throws Exception{
String _time = "";
long _hour = 0L;
DateTime.setDateFormat("h:mm a");
_time = DateTime.Time(DateTime.getNow()).substring(0,5);
_hour = (long) (Double.parseDouble(_time.substring(0,2)));
// show afternoon hours in 12-hour form
if (_hour>=13) { 
_time = BA.NumberToString(_hour-12)+_time.substring(2);};
mostCurrent._labeltime.setText("time: "+_time);
return "";
}
/**
 * Runs once per 60000 ms interval while _timer1 is enabled, so the clock advances in one-minute
 * steps.
 */
public static String  _timer1_tick() throws Exception{
_showtime();
return "";
}
}
