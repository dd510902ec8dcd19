package ui.dlg.common.chooser.completion;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

/**
 * Static helpers that keep one shared, most-recent-first list of chooser directories and pick a
 * start directory from it and from stored preferences.
 */
public class FileSelectionUtils {

	private static final Preferences m_prefs = Preferences.getInstance();
	private static final int DEFAULT_LIST_CAPACITY = 5;
	/**
	 * Folder name appended to the user documents directory to form the default projects root.
	 */
	private static final String PROJECTS_DEFAULT_ROOT = "PlanAhead_Projects";
	// Returns the user's most recent valid directory, a writable one if requested
	public static final String getStartDirectory(boolean writeable)
	{
		// While the in-memory list is still empty, the start directory comes from stored
		// preferences and the list stays empty.
		if (recentDirectories.isEmpty()) {
			return computeFallbackDirectory(writeable);
		}

		ensureDefaultDirectories();

		removeMissingDirectories();
		String rd;

		// Entries are most-recent-first, so the first writable one is the most recently used
		// writable directory.
		if (writeable) {
			// check for writeable paths
			for (int i = 0; i < recentDirectories.size(); ++i) {
				rd = (String) recentDirectories.get(i);
				File rdFile = new File(rd);
				if (HFileUtils.isWritable(rdFile)) {
					return HFileUtils.appendFileSeparator(rd);
				}
			}
		}
		// no writable path available, return first in the list
		rd = (String) recentDirectories.get(0);
		return HFileUtils.appendFileSeparator(rd);
	}


	/**
	 * Order: on Linux the working directory; elsewhere the first stored recent directory, then the
	 * first recent project (writable ones only when requested), then the projects root, then home.
	 */
	private static final String computeFallbackDirectory(boolean writeable) {
		if (HSystem.isLinux()) {
			return HFileUtils.getCanonicalPath(new File(HSystem.getWorkingDir()), true); // cwd
		}

		// check recent directory list for the first valid and writable path
		ArrayList rds = loadRecentDirectories();
		if (rds != null && !rds.isEmpty()) {
			String rd;
			for (int i = 0; i < rds.size(); ++i) {
				rd = (String) rds.get(i);
				// Without the writable requirement the first stored entry is returned unchecked,
				// even if it no longer exists.
				if (writeable) {
					// check for writeable paths
					File rdFile = new File(rd);
					if (HFileUtils.isWritable(rdFile)) {
						return HFileUtils.getCanonicalPath(rdFile, true);
					}
				}
				else {
					return HFileUtils.getCanonicalPath(new File(rd), true); // canonical
				}
			}
		}
		// check recent projects list for the first valid and writable path
		ArrayList rps = getRecentProjects();
		if (rps != null && !rps.isEmpty()) {
			String rp;
			for (int i = 0; i < rps.size(); ++i) {
				rp = (String) rps.get(i);
				if (writeable) {
					// check for writeable paths
					File rpFile = new File(rp);
					if (HFileUtils.isWritable(rpFile)) {
						return HFileUtils.getCanonicalPath(rpFile, true);
					}
				}
				else {
					return HFileUtils.getCanonicalPath(new File(rp), true); // canonical
				}
			}
		}
		// no writable path available, return default projects root
		String rawProjectsRoot = getProjectsRoot();
		File projectsRoot;
		if (rawProjectsRoot == null) {
			projectsRoot = new File(getDefaultProjectsRoot());
		}
		else {
			projectsRoot = new File(HFileUtils.convertFromURL(rawProjectsRoot));
		}
		// A non-writable request returns the projects root whether or not it exists.
		if (!writeable) {
			return HFileUtils.getCanonicalPath(projectsRoot, true);
		}
		if (HFileUtils.isWritable(projectsRoot)) {
			return HFileUtils.getCanonicalPath(projectsRoot, true);
		}
		return HFileUtils.getCanonicalPath(new File(HSystem.getHomeDir()), true); // home
	}


	/**
	 * Returns the list of recent directories. If the list is empty it is first filled
	 * with default locations; local entries that are no longer readable directories
	 * are removed.
	 * @return the list of recent directories
	 */
	public static final ArrayList getRecentDirectories()
	{
		// make sure list has been initialized
		ensureDefaultDirectories();
		
		// This is the shared list itself, so changes made through it are seen by every caller.
		removeMissingDirectories();

		return recentDirectories;
	}


	/**
	 * Returns a copy of the recent directories without the local ones that are not writable.
	 */
	public static final ArrayList getWritableRecentDirectories()
	{
		// make sure list has been initialized
		ensureDefaultDirectories();
		
		removeMissingDirectories();

		// Filtering a copy keeps non-writable entries in the shared list for read-only use.
		ArrayList dirs = new ArrayList(recentDirectories);

		// Iterating backwards keeps the remaining indices valid while removing.
		for (int i = dirs.size()-1; i >= 0; --i) {
			String dirName = (String) dirs.get(i);
			File dir = new File(dirName);
			// only local directories are checked for write access
			if (HFileUtils.isLocalFile(dir)) {
				if (!HFileUtils.isWritable(dir)) {
					dirs.remove(i);
				}
			}
		}

		return dirs;
	}


	/**
	 * Checks all recent directories and removes the local ones that no longer exist,
	 * are not directories or are not readable.
	 */
	private static final void removeMissingDirectories()
	{
		// Remove missing recent folders
		for (int i = recentDirectories.size()-1; i >= 0; --i) {
			String dirName = (String) recentDirectories.get(i);
			File dir = new File(dirName);
			if (!HFileUtils.isLocalFile(dir)) continue; // remote entries are kept
			if (!dir.exists() || !dir.isDirectory() || !dir.canRead()) {
				recentDirectories.remove(i);
			}
		}
		// Every cleanup also caps the list at NUM_RECENT_DIRECTORIES (default 15).
		trimRecentDirectories();
	}

	
	/**
	 * Whether the file system accepts the path's name; a rejected name is reported like the
	 * chooser's name field does when showError is set.
	 */
	public static final boolean validatePath(File file, boolean showError)
	{
		try {
			file.getCanonicalPath();//Throws an exception for invalid filenames
			return true;
		}
		catch(Exception e) {
			if (showError) {
				ChooserComponents.showIllegalName(file,null,null);
			}
			return false;
		}
	}


	/**
	 * Moves dir to the top of the recent list, replacing non-directories by their parent. With
	 * saveDirectory the list is first initialized and the preference is written later on the event
	 * thread.
	 */
	public static final void addRecentDirectory(File dir, boolean saveDirectory)
	{
		if (dir == null) return;

		if (!HFileUtils.containsFileSeparator(dir)) {
			// A bare name is resolved against user.dir, e.g. "foo" becomes "<user.dir>/foo".
			dir = new File(System.getProperty("user.dir") + HFileUtils.LINUX_FILE_SEPARATOR_STR + dir.getName());
		}

		if (saveDirectory) {
			ensureDefaultDirectories();
			removeMissingDirectories();
		}

		if (HFileUtils.isLocalFile(dir)) { // only if a local file/dir
			if (!dir.exists() || !dir.isDirectory() || !dir.canRead()) {
				dir = dir.getParentFile();
				// A path with no parent is dropped.
				if (dir == null) return;
			}
		} else if (HFileUtils.hasExtension(dir)) { // use parent of remote file as directory
			dir = dir.getParentFile();
		}

		// Canonical form lets the same directory reached through different paths match below.
		String rd = HFileUtils.getCanonicalPath(dir, false);
		if (!Strings.isValid(rd)) return;

		// Matching ignores case, so paths differing only in case collapse into one entry.
		for (int i = recentDirectories.size()-1; i >= 0; --i) {
			String d = (String) recentDirectories.get(i);
			if (Strings.isValid(d)) {
				if (rd.equalsIgnoreCase(d)) {
					recentDirectories.remove(i);// remove so added to top later (more recent)
				}
			}
		}
		recentDirectories.add(0, rd);

		if (saveDirectory) {
			// save the list later on the event thread
			final String dirName = rd;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
				   // The dialog may be disposed before the queued save runs.
				   if (FileChooserDialogs.disposed) return;
					saveRecentDirectory(dirName); // saves the most recently used directory selection
				}});
		}

		// make sure the list size is kept in check
		trimRecentDirectories();
	}

	/**
	 * Capacity is only a sizing hint; the result holds every stored entry.
	 */
	private static final ArrayList loadRecentDirectories()
	{
		String recentDirs = m_prefs.getPreference("RECENT_DIRECTORIES", null);
		String recentDir = null;
		int NUM_RECENT_DIRECTORIES = m_prefs.getPreference("NUM_RECENT_DIRECTORIES", 15);
		ArrayList recentDirectories_ = new ArrayList(NUM_RECENT_DIRECTORIES);
		recentDirectories_.addAll(m_prefs.getPreferenceList("RECENT_DIRECTORIES", null));
		return recentDirectories_;
	}


	public static final ArrayList getRecentProjects()
	{
		ArrayList recentProjects = new ArrayList(DEFAULT_LIST_CAPACITY);
		recentProjects.addAll(m_prefs.getPreferenceList("RECENT_PROJECTS", null));
		return recentProjects;
	}

	
	private static final String getProjectsRoot()
	{
		String rawProjectsRoot = m_prefs.getPreference("PROJECTS_ROOT", null);
		if (rawProjectsRoot == null) {
			rawProjectsRoot = getDefaultProjectsRoot();
		}
		else {
			rawProjectsRoot = HFileUtils.convertFromURL(rawProjectsRoot);
		}
		return rawProjectsRoot;
	}

	
	/**
	 * User documents dir plus PROJECTS_DEFAULT_ROOT when environment utilities exist, else the
	 * working directory.
	 */
	private static final String getDefaultProjectsRoot()
	{
		String projectsRootName;
		if (HSystem.hasEnvUtils()) {
			projectsRootName = HSystem.getEnvUtils().getUserDocsDir()+
						HFileUtils.LINUX_FILE_SEPARATOR_STR+PROJECTS_DEFAULT_ROOT;
		}
		else {
			projectsRootName = HSystem.getWorkingDir();
		}
		return projectsRootName;
	}


	/**
	 * Called on the event thread; writes the in-memory list as RECENT_DIRECTORIES and stores the
	 * preferences.
	 */
	private static final void saveRecentDirectory(String dir)
	{
		// make sure the in-memory list is initialized
		ensureDefaultDirectories();
		
		removeMissingDirectories();

		if (dir == null) return;

		ArrayList recentDirectories_ = loadRecentDirectories();
		if (recentDirectories_ != null) {
			Iterator iter = recentDirectories_.iterator();
			String current;
			while (iter.hasNext()) {
				current = (String) iter.next();
				// check for dups and remove if found
				if (current.equalsIgnoreCase(dir)) {
					// remove and add to top
					recentDirectories_.remove(dir);
					// Stopping right after the list removal avoids a
					// ConcurrentModificationException from the iterator.
					break;
				}
			}
		}
		else {
			recentDirectories_ = new ArrayList(1);
		}

		recentDirectories_.add(0, dir);

		StringBuilder tmp = new StringBuilder();
		Iterator iter = recentDirectories_.iterator();
		int i = 0;
		int NUM_RECENT_DIRECTORIES = m_prefs.getPreference("NUM_RECENT_DIRECTORIES", 15);
		while (iter.hasNext()) {
			tmp.append(HFileUtils.convertToURL((String) iter.next()));
			if (iter.hasNext() && i++ <= NUM_RECENT_DIRECTORIES) {
				tmp.append(" "); // separator before the next entry
			}
			else {
				break;
			}
		}

		m_prefs.setPreferenceList("RECENT_DIRECTORIES", recentDirectories);
		m_prefs.store();
	}


	private static final void ensureDefaultDirectories()
	{
		// Only fills an empty list, so defaults are added once until the list is emptied again.
		if (!recentDirectories.isEmpty()) return;

		// Change events stay suspended while many single additions are made; the reset at the end
		// must always follow.
		ui.frmwork.event.EventSuspender.setSuspended(true);

		// NOTE: entries are added at the top of the list, so the ones added first
		//       end up at the bottom.
		if (HSystem.isWindows()) {
			addRecentDirectory(new File("C:\\"), false); // root of drive C
		}
		else {
			addRecentDirectory((new File(HSystem.getHomeDir())).getParentFile(), false); // user's home dir parent
		}

		addRecentDirectory(new File(HSystem.getWorkingDir()), false); // cwd
		addRecentDirectory(new File(HSystem.getHomeDir()), false);    // user's home dir
		addRecentDirectory(new File(HSystem.getDesktopDir()), false); // user's desktop dir

		// Windows-specific
		if (HSystem.isWindows()) {
			if (HSystem.getWindowsDownloadsDir() != null) {
				addRecentDirectory(new File(HSystem.getWindowsDownloadsDir()), false); // user's downloads dir
			}
			addRecentDirectory(new File(HSystem.getWindowsMyDocumentsDir()), false); // user's documents dir
		}

		// User-defined default projects root
		String rawProjectsRoot = getProjectsRoot();		
		if (rawProjectsRoot == null) {
			rawProjectsRoot = getDefaultProjectsRoot();
		}
		else {
			rawProjectsRoot = HFileUtils.convertFromURL(rawProjectsRoot);
		}
		addRecentDirectory(new File(rawProjectsRoot), false); // Projects root dir

		// Recent projects and dirs holding them
		ArrayList rps = getRecentProjects();
		ArrayList rds = loadRecentDirectories();
		if (rps != null && !rps.isEmpty()) {
			// Walking backwards while each add goes to the top keeps the stored order, first
			// project on top.
			for (int i = rps.size()-1; i >= 0; i--) {
				if (rds == null || rds.indexOf(rps.get(i)) == -1) { // avoid dups
					File dir = new File((String)rps.get(i));
					addRecentDirectory(dir, false); // recent projects dir
					if (HFileUtils.isLocalFile(dir)) {
						File parent = dir.getParentFile();
						if (parent != null && (rds == null || rds.indexOf(HFileUtils.getCanonicalPath(parent, false)) == -1)) { // avoid dups
							addRecentDirectory(parent, false); // parent dir of recent projects dir
						}
					}
				}
			}
		}

		// Recent directories last, so they end up above the defaults
		if (rds != null && !rds.isEmpty()) {
			// Same backwards walk keeps the stored recent order above everything added earlier.
			for (int i = rds.size()-1; i >= 0; i--) {
				addRecentDirectory(new File((String)rds.get(i)), false); // recent directory
			}
		}

		// Added again last so the working directory ends up at the top on Linux.
		if (HSystem.isLinux()) { // cwd last
			addRecentDirectory(new File(HSystem.getWorkingDir()), false); // cwd
		}

		ui.frmwork.event.EventSuspender.setSuspended(false);
	}


	/**
	 * Drops the oldest entries; e.g. 18 entries with the default 15 keep indices 0 to 14.
	 */
	private static final void trimRecentDirectories()
	{
		int NUM_RECENT_DIRECTORIES = m_prefs.getPreference("NUM_RECENT_DIRECTORIES", 15);
		if (recentDirectories.size() > NUM_RECENT_DIRECTORIES) {
			if (recentDirectories.size() > NUM_RECENT_DIRECTORIES) {
				recentDirectories.subList(NUM_RECENT_DIRECTORIES, recentDirectories.size()).clear();
				recentDirectories.trimToSize();
			}
		}
	}

	/**
	 * Shared, most-recent-first list of canonical directory paths, sized from
	 * NUM_RECENT_DIRECTORIES.
	 */
	public static final ArrayList recentDirectories; // most recent dirs selected
	static {
		int NUM_RECENT_DIRECTORIES = m_prefs.getPreference("NUM_RECENT_DIRECTORIES", 15);
		recentDirectories = new ArrayList(NUM_RECENT_DIRECTORIES);
	}
}
