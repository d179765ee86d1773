/*
 * Measures and deletes one package's junk on external storage, kept as groups of paths relative to
 * the storage root. Callers add JunkGroups and then call scan(), which for certain packages first
 * swaps placeholder paths for directory names found on disk. It then measures each group as one
 * whole-path entry or, in deep mode, as one entry per file. Sizes add up in each group and in
 * totalSize, which getSize reads; clean() deletes each group's entries and then its path.
 */
package com.stone.abccleaner.data;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppJunk implements Junk {
	private String packageName;
	/**
	 * Only scanGlob and scanDirectory add to this and nothing resets it, so it stays 0 until
	 * scan() runs.
	 */
	private long totalSize;
	private boolean deepScan;
	private List<JunkGroup> groups = new ArrayList<>();
	/**
	 * Holds the same group objects as groups, keyed by fileType, and is filled only when deepScan
	 * is true.
	 */
	private Map<Integer, List<JunkGroup>> groupsByType = new HashMap<>();

	public AppJunk(String packageName) {
		this(packageName, false);
	}

	/**
	 * @param deepScan    collect every file of the child hierarchy separately
	 */
	public AppJunk(String packageName, boolean deepScan) {
		this.packageName = packageName;
		this.deepScan = deepScan;
	}

	/**
	 * Lists every direct child name, files and directories alike, under the storage root; a
	 * missing path, a non-directory or an empty or failed listing gives an empty list.
	 */
	public static List<String> listDirNames(String path) {
		List<String> names = new ArrayList<>();
		File root = new File(Environment.getExternalStorageDirectory(), path);
		if (!root.exists() || !root.isDirectory()) {
			return names;
		}
		File[] children = root.listFiles();
		if (children == null
				|| children.length <= 0) {
			return names;
		}
		for (File child : children) {
			names.add(child.getName());
		}
		return names;
	}

	/**
	 * Keeps a name only when the regex matches all of it: with "[0-9]{4}", "1234" is kept but
	 * "12345" is not. The pattern is compiled before the path check, so a bad regex throws even
	 * when the directory is missing.
	 */
	public static List<String> listDirNamesMatching(String path, String regex) {
		List<String> names = new ArrayList<>();
		File root = new File(Environment.getExternalStorageDirectory(), path);
		Pattern pattern = Pattern.compile(regex);
		if (!root.exists() || !root.isDirectory()) {
			return names;
		}
		File[] children = root.listFiles();
		if (children == null
				|| children.length <= 0) {
			return names;
		}
		for (File child : children) {
			Matcher matcher = pattern.matcher(child.getName());
			if (matcher.matches()) {
				names.add(child.getName());
			}
		}
		return names;
	}

	/**
	 * Walks depth-first: each regular file except ".nomedia" becomes one entry and adds its length
	 * to the group. Directories get no entry, so an empty tree adds nothing.
	 */
	private void collectFiles(JunkGroup group, File f) {
		File[] children = f.listFiles();
		if (children == null
				|| children.length <= 0) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				collectFiles(group, child);
				continue;
			}
			if (child.getName().equals(".nomedia")) {
				continue;
			}
			long length = child.length();
			group.entries.add(new FileEntry(child.getAbsolutePath(), length));
			group.size += length;
		}
	}

	// Paths holding the "********" placeholder are repeated once for every given directory name
	private void expandWildcards(List<String> names) {
		List<JunkGroup> normals = new ArrayList<>();
		List<JunkGroup> wildcard = new ArrayList<>();
		for (JunkGroup group : groups) {
			if (group.path.contains("********")) {
				wildcard.add(group);
				continue;
			}
			normals.add(group);
		}
		groups.clear();
		groupsByType.clear();
		for (JunkGroup group : normals) {
			addGroup(group);
		}
		for (String name : names) {
			for (JunkGroup group : wildcard) {
				String newPath = group.path.replace("********", name);
				JunkGroup newGroup = new JunkGroup(newPath, group.description, group.fileType);
				addGroup(newGroup);
			}
		}
	}

	private void scanPath(JunkGroup group) {
		if (group.path.contains("/*.")) {
			scanGlob(group);
		} else {
			scanDirectory(group);
		}
	}

	/**
	 * Children go first because File.delete removes only empty directories; delete results are
	 * ignored, so anything that fails to delete stays in place.
	 */
	private static void deleteRecursively(File target) {
		if (target == null || !target.exists()) {
			return;
		}
		if (target.isDirectory()) {
			File[] children = target.listFiles();
			if (children != null
					&& children.length > 0) {
				for (File child : children) {
					deleteRecursively(child);
				}
			}
		}
		target.delete();
	}

	private static long sizeOf(File target) {
		if (target == null || !target.exists()) {
			return 0;
		}
		if (target.isDirectory()) {
			long size = 0;
			File[] children = target.listFiles();
			if (children == null || children.length <= 0) {
				return 0;
			}
			for (File child : children) {
				size += sizeOf(child);
			}
			return size;
		} else {
			return target.length();
		}
	}

	// Handles paths like "dir/*.ext": every file in dir ending with ".ext"
	private void scanGlob(JunkGroup group) {
		File globTarget = new File(Environment.getExternalStorageDirectory(), group.path);
		File parentDir = globTarget.getParentFile();
		String pattern = globTarget.getName().substring(1);
		if (!parentDir.exists() || !parentDir.isDirectory()) {
			return;
		}
		File[] children = parentDir.listFiles();
		if (children == null
				|| children.length <= 0) {
			return;
		}
		for (File child : children) {
			if (!child.getAbsolutePath().endsWith(pattern)) {
				continue;
			}
			long length = child.length();
			group.entries.add(new FileEntry(child.getAbsolutePath(), length));
			group.size += length;
		}
		totalSize += group.size;
	}

	private void scanDirectory(JunkGroup group) {
		File target = new File(Environment.getExternalStorageDirectory(), group.path);
		if (!target.exists()) {
			return;
		}
		// Deep mode gives one entry per file; otherwise the whole target is one entry sized by
		// sizeOf, and deleting that entry later removes the whole tree.
		if (deepScan) {
			collectFiles(group, target);
		} else {
			long size = sizeOf(target);
			group.entries.add(new FileEntry(target.getAbsolutePath(), size));
			group.size += size;
		}
		totalSize += group.size;
	}

	private List<String> wechatPaths() {
		return listDirNamesMatching("tencent/MicroMsg/", "[A-Za-z0-9]{32}");
	}

	private List<String> stickerPaths() {
		return listDirNames("inshot/.sticker/");
	}

	/**
	 * "[1-9][0-9]{4,}" keeps names of five or more digits with no leading zero, such as "10001"
	 * but not "01234" or "1234".
	 */
	private List<String> qqPaths() {
		List<String> results = new ArrayList<>();
		results.addAll(listDirNamesMatching("tencent/QQ_Images/QQEditPic/", "[1-9][0-9]{4,}"));
		results.addAll(listDirNamesMatching("tencent/MobileQQ/", "[1-9][0-9]{4,}"));
		return results;
	}

	private List<String> meituanPaths() {
		return listDirNamesMatching("Android/data/com.sankuai.meituan/files/ADStyles/", "[0-9]{2}");
	}

	private List<String> tencentNewsPaths() {
		return listDirNamesMatching("Android/data/com.tencent.news/files/data/", "[0-9]{4}");
	}

	private List<String> kugouPaths() {
		return listDirNamesMatching("kugou/.fssingerres/", "[0-9]{4}");
	}

	private List<String> taobaoPaths() {
		return listDirNamesMatching("Android/data/com.taobao.taobao/files/Download/", "[0-9]{9}");
	}

	private List<String> iqiyiPaths() {
		return listDirNamesMatching("QYReader/books/", "[0-9]");
	}

	private List<String> alipayPaths() {
		return listDirNamesMatching("alipay/multimedia/", "[A-Za-z0-9]{32}");
	}

	private List<String> micoPaths() {
		return listDirNamesMatching("mico/", "[0-9]{18}");
	}

	private List<String> parallelPaths() {
		return listDirNames("Android/data/com.parallel.space.lite/parallel_lite/0/");
	}

	private List<String> momoPaths() {
		return listDirNamesMatching("immomo/users/", "[0-9]{9}");
	}

	@Override
	public long getSize() {
		return totalSize;
	}

	/**
	 * Returns the live list, or null when no group of that fileType was added, which holds for
	 * every type when deepScan is false.
	 */
	public List<JunkGroup> getGroups(int fileType) {
		return groupsByType.get(fileType);
	}

	public void addGroup(JunkGroup group) {
		groups.add(group);
		if (deepScan) {
			List<JunkGroup> groups4FileType = groupsByType.get(group.fileType);
			if (groups4FileType == null) {
				groups4FileType = new ArrayList<>();
				groupsByType.put(group.fileType, groups4FileType);
			}
			groups4FileType.add(group);
		}
	}

	@Override
	public void clean() {
		for (JunkGroup group : groups) {
			group.deleteAll();
		}
	}

	public boolean isDeepScan() {
		return deepScan;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Chooses the name list by exact package match; at most one branch can match, and names stays
	 * null for any other package. With no names, expansion is skipped and any placeholder group is
	 * scanned under its literal path.
	 */
	public void scan() {
		List<String> names = null;
		if (packageName.equals("com.tencent.mm")) { // wechat
			names = wechatPaths();
		}
		if (packageName.equals("com.camerasideas.instashot")) { // instashot
			names = stickerPaths();
		}
		if (packageName.equals("com.tencent.mobileqq")) { // qq
			names = qqPaths();
		}
		if (packageName.equals("com.sankuai.meituan")) { // meituan
			names = meituanPaths();
		}
		if (packageName.equals("com.tencent.news")) { // tencent news
			names = tencentNewsPaths();
		}
		if (packageName.equals("com.kugou.android")) { // kugou
			names = kugouPaths();
		}
		if (packageName.equals("com.taobao.taobao")) { // taobao
			names = taobaoPaths();
		}
		if (packageName.equals("com.qiyi.video")) { // iqiyi
			names = iqiyiPaths();
		}
		if (packageName.equals("com.eg.android.AlipayGphone")) { // alipay
			names = alipayPaths();
		}
		if (packageName.equals("com.mico")) { // mico
			names = micoPaths();
		}
		if (packageName.equals("com.parallel.space.lite")) { // parallel space lite
			names = parallelPaths();
		}
		if (packageName.equals("com.immomo.momo")) { // momo
			names = momoPaths();
		}

		if (names != null && names.size() > 0) {
			expandWildcards(names);
		}
		// Runs after expansion, so the copies rather than the placeholder groups are measured.
		for (JunkGroup group : groups) {
			scanPath(group);
		}
	}

	public static class FileEntry {
		public String path;
		public long size;

		public FileEntry(String path, long size) {
			this.path = path;
			this.size = size;
		}

		public String getName() {
			return new File(path).getName();
		}

		public void delete() {
			AppJunk.deleteRecursively(new File(path));
		}
	}

	public static class JunkGroup {
		public String path;
		public String description;
		public int fileType;

		public long size;
		public List<FileEntry> entries = new ArrayList<>();

		public JunkGroup() {
		}

		public JunkGroup(String path, String description, int fileType) {
			this.path = path;
			this.description = description;
			this.fileType = fileType;
		}

		/**
		 * Entries go first so that, once they have removed all contents, File.delete can remove
		 * the group's own path, since it cannot remove a non-empty directory.
		 */
		public void deleteAll() {
			for (FileEntry entry : entries) {
				entry.delete();
			}
			new File(Environment.getExternalStorageDirectory(), path).delete();
		}
	}
}
