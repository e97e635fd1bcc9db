// Stand-in for the B4A core runtime: the message box state that an activity resets. The apps show
// no message box, so there is none to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean force) {
	}
}
