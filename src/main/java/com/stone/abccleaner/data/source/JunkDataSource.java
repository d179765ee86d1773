/*
 * Builds junk results from the installed-package lists, a rule database and the file system, each
 * running as a Flowable on the io scheduler. The observe methods wrap emitter classes, such as
 * CacheQueryEmitter, that call back into the package-private helpers here. Static scan helpers
 * take the instance and an emitter and end with onComplete. Package lists load lazily and are
 * dropped on each getInstance call, and each database scan opens its own handle and closes it.
 */
package com.stone.abccleaner.data.source;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Environment;
import android.text.TextUtils;

import com.stone.abccleaner.application.App;
import com.stone.abccleaner.data.AppJunk;
import com.stone.abccleaner.data.JunkFile;
import com.stone.abccleaner.data.ProcessJunk;
import com.stone.abccleaner.data.source.db.JunkDbHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Junk files data source.
 * Scans caches, apk files, residual files and running processes
 * and exposes the results as streams.
 */
public class JunkDataSource {
	private static JunkDataSource instance;
	/**
	 * System packages named here are not treated as protected, so loadPackages files them with
	 * user packages and their caches go through the database-driven scan.
	 */
	private static ArrayList<String> whitelist = new ArrayList<>();

	static {
		whitelist.add("com.sec.android.app.sbrowser");
		whitelist.add("com.sec.android.app.shealth");
		whitelist.add("com.samsung.android.video");
		whitelist.add("com.android.providers.media");
		whitelist.add("com.huawei.appmarket");
		whitelist.add("com.huawei.android.thememanager");
		whitelist.add("com.android.soundrecorder");
		whitelist.add("com.android.gallery3d");
		whitelist.add("com.android.mediacenter");
		whitelist.add("com.miui.video");
		whitelist.add("com.miui.player");
		whitelist.add("com.xiaomi.market");
		whitelist.add("com.xiaomi.gamecenter");
		whitelist.add("com.android.thememanager");
		whitelist.add("com.vivo.browser");
		whitelist.add("com.android.bbksoundrecorder");
		whitelist.add("com.vivo.Tips");
		whitelist.add("com.chaozh.iReader");
		whitelist.add("com.android.bbkmusic");
		whitelist.add("com.bbk.appstore");
		whitelist.add("com.vivo.game");
		whitelist.add("com.bbk.theme");
		whitelist.add("com.oppo.usercenter");
		whitelist.add("com.coloros.soundrecorder");
		whitelist.add("com.oppo.music");
		whitelist.add("com.oppo.market");
		whitelist.add("com.nearme.gamecenter");
		whitelist.add("com.oppo.reader");
		whitelist.add("com.nearme.themespace");
	}

	private PackageManager packageManager;
	ActivityManager activityManager;
	/**
	 * Lazy caches that loadPackages fills together; null means not yet loaded.
	 */
	private List<String> systemPackages;
	private List<String> userPackages;
	JunkDbHelper dbHelper;

	/**
	 * Start time in milliseconds of the current apk walk, set by scanApkFiles; scanApks measures
	 * its time limit from it.
	 */
	long scanStartTime;

	private JunkDataSource(Context context) {
		dbHelper = new JunkDbHelper(context);
		packageManager = context.getPackageManager();
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	/**
	 * getTotalPss reports kilobytes, so the result is in bytes: 2048 kB becomes 2,097,152. Only
	 * the first element is read, since one pid is asked for.
	 */
	private long getProcessMemory(int pid) {
		Debug.MemoryInfo[] dubugMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
		long memTotal = dubugMemoryInfo[0].getTotalPss();
		memTotal *= 1024;
		return memTotal;
	}

	/**
	 * Each cleanType=1 row for the package becomes a path-only group, and the package's external
	 * cache directory is always added last. The scan is not deep, so each existing path yields one
	 * entry with its whole size; null means nothing was found.
	 */
	AppJunk buildAppCache(SQLiteDatabase db, String packageName) {
		String query = "SELECT filePath FROM applist WHERE appPkg=? AND cleanType=1";
		Cursor cursor = db.rawQuery(query, new String[]{packageName});
		AppJunk cache = new AppJunk(packageName);
		while (cursor.moveToNext()) {
			AppJunk.JunkGroup group = new AppJunk.JunkGroup();
			group.path = cursor.getString(0);
			cache.addGroup(group);
		}
		cursor.close();

		String cacheDir = cacheDirPath(packageName);
		AppJunk.JunkGroup group = new AppJunk.JunkGroup();
		group.path = cacheDir;
		cache.addGroup(group);

		cache.scan();
		return cache.getSize() <= 0 ? null : cache;
	}

	/**
	 * Creates the instance on first use and on every call drops both package lists, so the next
	 * lookup reloads installed packages and sees installs or removals since the previous call.
	 */
	public static JunkDataSource getInstance() {
		if (instance == null) {
			instance = new JunkDataSource(App.getInstance());
		}

		instance.systemPackages = null;
		instance.userPackages = null;
		return instance;
	}

	/**
	 * Keeps only fileType=5 rows whose package is installed, and the map merges rows of the same
	 * package into one AppJunk. The database can close before scanning since scanning only reads
	 * the file system; emission order follows HashMap iteration and is unspecified.
	 */
	static void scanInstalledAppFiles(JunkDataSource dataSource, FlowableEmitter<AppJunk> emitter) {
		SQLiteDatabase db = dataSource.dbHelper.openDatabase();
		Cursor cursor = db.rawQuery("SELECT appPkg,filePath FROM applist WHERE fileType=5", null);
		Map<String, AppJunk> junkByPackage = new HashMap<>();
		while (cursor.moveToNext()) {
			String packageName = cursor.getString(0);
			if (dataSource.isInstalled(packageName)) {
				AppJunk appJunk = junkByPackage.get(packageName);
				if (appJunk == null) {
					appJunk = new AppJunk(packageName);
					junkByPackage.put(packageName, appJunk);
				}
				AppJunk.JunkGroup group = new AppJunk.JunkGroup();
				group.path = cursor.getString(1);
				appJunk.addGroup(group);
			}
		}
		cursor.close();
		db.close();
		for (AppJunk appJunk : junkByPackage.values()) {
			appJunk.scan();
			if (appJunk.getSize() > 0) {
				emitter.onNext(appJunk);
			}
		}
		emitter.onComplete();
	}

	// Searches for apk files at most five levels deep, for no longer than ten seconds
	final void scanApks(File parent, int depth, FlowableEmitter<JunkFile> emitter) {
		File[] children = parent.listFiles();
		if (children == null) {
			return;
		}

		// The storage root is listed at depth 0 and recursion stops once nextDepth reaches 5, so
		// directories at depths 0 to 4 are listed.
		int nextDepth = depth + 1;
		for (File child : children) {
			// Checked before each child, so once time is up every level returns at its next child
			// and the walk unwinds quickly; onComplete is left to scanApkFiles.
			if (System.currentTimeMillis() - scanStartTime > 10000) {
				return;
			}
			if (child.isDirectory() && nextDepth < 5) {
				scanApks(child, nextDepth, emitter);
			}
			else if (child.getName().endsWith(".apk")) {
				emitter.onNext(new JunkFile(child.getAbsolutePath(), child.length()));
			}
		}
	}

	/**
	 * True for a system or updated system app that is not on the whitelist. Such packages go to
	 * systemPackages; everything else, whitelisted system apps included, goes to userPackages.
	 */
	private boolean isProtectedSystemApp(ApplicationInfo app, String packageName) {
		if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
				|| (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
			for (String whiteListApp : whitelist) {
				if (TextUtils.equals(whiteListApp, packageName)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	private boolean isInstalled(String packageName) {
		return getSystemPackages().contains(packageName)
				|| getUserPackages().contains(packageName);
	}

	/**
	 * Rows with cleanType=0 become deep-scan groups carrying description and fileType, so
	 * getGroups can split the result by type; cursor indices 1 to 3 follow the SELECT column
	 * order.
	 */
	final AppJunk buildResidual(SQLiteDatabase db, String packageName) {
		String query = "SELECT appPkg,fileDes,fileType,filePath FROM applist WHERE appPkg=? AND cleanType=0";
		Cursor cursor = db.rawQuery(query, new String[]{packageName});
		AppJunk residual = new AppJunk(packageName, true);
		while (cursor.moveToNext()) {
			AppJunk.JunkGroup group = new AppJunk.JunkGroup();
			group.description = cursor.getString(1);
			group.fileType = cursor.getInt(2);
			group.path = cursor.getString(3);
			residual.addGroup(group);
		}
		cursor.close();
		residual.scan();
		return residual.getSize() <= 0 ? null : residual;
	}

	/**
	 * For example, "com.example.app" gives "/Android/data/com.example.app/cache", which AppJunk
	 * then resolves under the storage root.
	 */
	final String cacheDirPath(String pkg) {
		return "/Android/data/" + pkg + "/cache";
	}

	static void scanApkFiles(JunkDataSource dataSource, FlowableEmitter<JunkFile> emitter) {
		dataSource.scanStartTime = System.currentTimeMillis();
		// Without mounted storage nothing is walked, but the stream still completes empty.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			dataSource.scanApks(Environment.getExternalStorageDirectory(), 0, emitter);
		}
		emitter.onComplete();
	}

	/**
	 * "com.example.app:remote" becomes "com.example.app", so all processes of one app share a name
	 * and merge in scanRunningProcesses.
	 */
	final String stripProcessSuffix(String processName) {
		return processName.contains(":") ? processName.split(":")[0] : processName;
	}

	static void scanRunningProcesses(JunkDataSource dataSource, FlowableEmitter<ProcessJunk> emitter) {
		List<ActivityManager.RunningServiceInfo> runningServices = dataSource.activityManager.getRunningServices(Integer.MAX_VALUE);
		List<String> processNames = new ArrayList<>();
		for (ActivityManager.RunningServiceInfo info : runningServices) {
			int pid = info.pid;
			String processName = dataSource.stripProcessSuffix(info.process);
			// Only app uids; own process excluded. Memory is read only for the first pid seen for
			// each stripped name.
			if (info.uid >= android.os.Process.FIRST_APPLICATION_UID && pid != android.os.Process.myPid() && !processNames.contains(processName)) {
				processNames.add(processName);
				long memory = dataSource.getProcessMemory(pid);
				emitter.onNext(new ProcessJunk(pid, processName, memory));
			}
		}
		emitter.onComplete();
	}

	/**
	 * Mirrors scanInstalledAppFiles over uninstall_list, keeping only rows whose package is not
	 * installed, which gives leftovers of removed apps.
	 */
	static void scanUninstalledResidue(JunkDataSource dataSource, FlowableEmitter<AppJunk> emitter) {
		SQLiteDatabase db = dataSource.dbHelper.openDatabase();
		Cursor cursor = db.rawQuery("SELECT appPkg,filePath FROM uninstall_list", null);
		Map<String, AppJunk> junkByPackage = new HashMap<>();
		while (cursor.moveToNext()) {
			String packageName = cursor.getString(0);
			if (!dataSource.isInstalled(packageName)) {
				AppJunk appJunk = junkByPackage.get(packageName);
				if (appJunk == null) {
					appJunk = new AppJunk(packageName);
					junkByPackage.put(packageName, appJunk);
				}
				AppJunk.JunkGroup group = new AppJunk.JunkGroup();
				group.path = cursor.getString(1);
				appJunk.addGroup(group);
			}
		}
		cursor.close();
		db.close();
		for (AppJunk appJunk : junkByPackage.values()) {
			appJunk.scan();
			if (appJunk.getSize() > 0) {
				emitter.onNext(appJunk);
			}
		}
		emitter.onComplete();
	}

	private void loadPackages() {
		systemPackages = new ArrayList<>();
		userPackages = new ArrayList<>();
		List<PackageInfo> list = packageManager.getInstalledPackages(0);
		for (PackageInfo packageInfo : list) {
			ApplicationInfo app = packageInfo.applicationInfo;
			if (isProtectedSystemApp(app, packageInfo.packageName)) {
				systemPackages.add(packageInfo.packageName);
			} else {
				userPackages.add(packageInfo.packageName);
			}
		}
	}

	/**
	 * Both getters share the instance lock, so a first call from either one loads both lists once
	 * for the other.
	 */
	final synchronized List<String> getSystemPackages() {
		if (systemPackages == null) {
			loadPackages();
		}
		return systemPackages;
	}

	final synchronized List<String> getUserPackages() {
		if (userPackages == null) {
			loadPackages();
		}
		return userPackages;
	}

	/**
	 * Flowable.create defers the emitter until subscription, so each subscriber runs a fresh scan;
	 * BUFFER queues items without limit when downstream is slower.
	 */
	public Flowable<AppJunk> observeDatabaseJunk() {
		return Flowable.create(CacheQueryEmitter.create(this), BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io());
	}

	public Flowable<AppJunk> observeInstalledCaches() {
		return Flowable.create(InstalledCacheEmitter.create(this), BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io());
	}

	public Flowable<AppJunk> observeInstalledAppFiles() {
		return Flowable.create(InstalledAppFilesEmitter.create(this), BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io());
	}

	public Flowable<ProcessJunk> observeProcesses() {
		return Flowable.create(RunningProcessesEmitter.create(this), BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io());
	}

	public Flowable<JunkFile> observeApks() {
		return Flowable.create(ApkFilesEmitter.create(this), BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io());
	}

	public Flowable<AppJunk> observeUninstalledResidue() {
		return Flowable.create(UninstalledResidueEmitter.create(this), BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io());
	}
}
