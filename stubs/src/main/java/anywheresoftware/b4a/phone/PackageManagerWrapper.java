// Stand-in for the B4A core runtime: the installed packages.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
	private static PackageManager manager() {
		return BA.applicationContext.getPackageManager();
	}

	/** The names of the installed packages. */
	public List GetInstalledPackages() {
		List packages = new List();
		packages.Initialize();
		for (PackageInfo info : manager().getInstalledPackages(0))
			packages.getObject().add(info.packageName);
		return packages;
	}

	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		return manager().getApplicationLabel(manager().getApplicationInfo(packageName, 0)).toString();
	}

	public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
		return manager().getApplicationIcon(manager().getApplicationInfo(packageName, 0));
	}
}
