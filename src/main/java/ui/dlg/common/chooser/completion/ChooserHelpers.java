/*
 * Static helpers shared by the file and folder chooser dialogs, working through the static state
 * in FileChooserDialogs (activeChooser, fileChooser, folderChooser, disposed, dialogParent). They
 * keep the path text fields in step with navigation, turn typed or recent paths into directory
 * changes, check paths before the dialog closes, and read the selection with Windows .lnk
 * shortcuts resolved. Work deferred with invokeLater first checks FileChooserDialogs.disposed, so
 * nothing runs against a dialog that has already closed. The validation methods report problems in
 * a message dialog and return false, and callers should not close when they do.
 */
package ui.dlg.common.chooser.completion;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import sun.awt.shell.ShellFolder;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

public class ChooserHelpers {
	
	/**
	 * Sets the path in path text field 
	 * 
	 * @param fld
	 * @param path
	 */
	public static void setFieldPath(JTextField fld, String path) {
		// Separators are made OS independent before display. The caret is then moved to the end
		// and the field scrolled, so the tail of a long path stays in view.
		path = HFileUtils.getOSIndependentPath(path);
		fld.setText(path);
		fld.setCaretPosition(fld.getDocument().getLength());
		scrollToEnd(fld);
		// Only the folder chooser refreshes its sidebar and scrolls its listing to the new path.
		// The file chooser just gets the text.
		if (FileChooserDialogs.activeChooser == FileChooserDialogs.folderChooser) {
			ChooserSidebar.refreshButton.doClick();
			FileChooserDialogs.activeChooser.getUI().ensureFileIsVisible(FileChooserDialogs.activeChooser, 
					new File(path));
		}
		return;
	}
			
	/**
	 * Finds  {@code JList} child
	 * 
	 * @param parent
	 * @return
	 */
	private static JList findList(Component parent) {
		// Depth-first search over the component tree. It returns the first JList found in child
		// order, or null when there is none.
		if (parent instanceof JList) {
			return (JList )parent;
		}
		if (parent instanceof Container) {
			for (final Component comp : ((Container )parent).getComponents()) {
				JList list = findList(comp);
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}
	
	/**
	 * Finds {@code JTable} child
	 * 
	 * @param parent
	 * @return
	 */
	private static JTable findTable(Component parent) {
		// Same depth-first search as findList, but for the first JTable, or null.
		if (parent instanceof JTable) {
			return (JTable )parent;
		}
		if (parent instanceof Container) {
			for (final Component comp : ((Container )parent).getComponents()) {
				JTable table = findTable(comp);
				if (table != null) {
					return table;
				}
			}
		}
		return null;
	}
	
	/**
	 * Navigates typed path
	 * 
	 * @param fld
	 * @param force
	 */
	public static void navigateTypedPath(final JTextField fld, 
			boolean force) {
		// Unless forced, it acts only once the typed text ends in a separator. For example,
		// "C:\Users\" navigates but "C:\Users" waits. A lone "\" or "\\" is skipped because it is
		// not yet a usable directory.
		String path = fld.getText().trim();
		if (!force) {
			if (!HFileUtils.doesEndWithFileSeparator(path)) {
				return;
			}
			if (path.equals("\\\\") || 
					path.equals("\\")) {
				return;
			}
		}
		final File dir = new File(path);
		boolean isAbsolute = HFileUtils.isAbsolutePath(path);
		// Only an absolute, existing directory that differs from the chooser's current one
		// triggers navigation. Typing the current directory again does nothing.
		if (isAbsolute && 
				!FileChooserDialogs.activeChooser.getCurrentDirectory().equals(dir) && 
				dir.isDirectory()) {
			final String finalPath = HFileUtils.getCanonicalPath(dir, true);
			final File finalFld = new File(finalPath);
			// The field is rewritten only when the canonical form differs from the typed text.
			// Both runnables go to the event queue in order, so the rewrite runs before the
			// navigation.
			if (!finalPath.equals(path)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (FileChooserDialogs.disposed) {
							return;
						}
						setFieldPath(fld, finalPath);
					}
				});
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (FileChooserDialogs.disposed) {
						return;
					}
					FileChooserDialogs.navigateDirectory(finalFld, false);
					// After navigating, the folder chooser writes the path to the field again and
					// expands the tree to its selection.
					if (FileChooserDialogs.activeChooser == FileChooserDialogs.folderChooser) {
						setFieldPath(fld, finalPath);
						TreePath selPath = ChooserSidebar.folderTree.getSelectionPath();
						if (selPath != null) {
							ChooserSidebar.folderTree.makeVisible(selPath);
						}
					}
				}
			});
		} else if (!isAbsolute) {
			// A relative path is joined to the current directory with "/", for example "/home/u"
			// plus "docs/" gives "/home/u/docs/". This branch only canonicalizes the field text
			// and does not navigate.
			final File path2 = new File(FileChooserDialogs.activeChooser.getCurrentDirectory() + 
					HFileUtils.LINUX_FILE_SEPARATOR_STR + path);
			if (path2.isDirectory()) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (FileChooserDialogs.disposed) {
							return;
						}
						setFieldPath(fld, HFileUtils.
								getCanonicalPath(path2, false));
					}
				});
			}
		}
	}
	
	/**
	 * Synchronizes current directory between two choosers
	 */
	public static void syncCurrentDirectory() {
		// This does nothing until both choosers exist. Later on the event queue, it copies the
		// active chooser's current directory into the other chooser.
		if ((FileChooserDialogs.fileChooser == null) || 
				(FileChooserDialogs.folderChooser == null)) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (FileChooserDialogs.disposed) {
					return;
				}
				File curDir = FileChooserDialogs.activeChooser.getCurrentDirectory();
				if (FileChooserDialogs.activeChooser == FileChooserDialogs.folderChooser) {
					FileChooserDialogs.fileChooser.setCurrentDirectory(curDir);
				} else {
					FileChooserDialogs.folderChooser.setCurrentDirectory(curDir);
				}
			}
		});
		return;
	}
	
	/**
	 * Opens a path from recent items array
	 * 
	 * @param isMRU
	 */
	public static void openRecent(boolean isMRU) {
		// With isMRU set, the writable recent list is used. Either way, entry 0 is opened, so the
		// list must hold at least one path.
		ArrayList<String> recentList = (isMRU) ? 
				FileSelectionUtils.getWritableRecentDirectories() : 
					FileSelectionUtils.getRecentDirectories();
				// The file chooser rebuilds its recent-directory view. The folder chooser is
				// handed the list directly.
				if (FileChooserDialogs.activeChooser == FileChooserDialogs.fileChooser) {
					RecentDirectories.clearPreview();
					RecentDirectories.reloadRecentDirs();
				} else {
					FileChooserDialogs.folderChooser.setRecentList(recentList);
				}
				setCurrentDirectoryPath(recentList.get(0));
				final File recentDir = new File(recentList.get(0));
				if (FileChooserDialogs.activeChooser == FileChooserDialogs.folderChooser) {
					ChooserSidebar.refreshButton.doClick();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (FileChooserDialogs.disposed) {
								return;
							}
							FileChooserDialogs.folderChooser.getUI().ensureFileIsVisible(
									FileChooserDialogs.folderChooser, recentDir);
						}
					});
				}
				SwingUtils.smartFocus(FileChooserDialogs.activeChooser);
				// Starts an HTimer with a 500 delay that runs a HelperTimerTask, after focus has
				// moved to the active chooser.
				new HTimer(500, new HelperTimerTask(), true, false, 
						"HChooserHelpers Timer");
	}
	
	/**
	 * Sets the current directory path, falling back to the default 
	 * directory when the given path is not usable
	 * 
	 * @param path
	 */
	private static void setCurrentDirectoryPath(String path) {
		// It falls back to the start directory when the path does not resolve to a readable
		// directory. Otherwise the given string, not its canonical form, is recorded as recent and
		// navigated to.
		if (FileChooserDialogs.activeChooser == null) {
			// not ready yet to set the path
			return;
		}
		File file = HFileUtils.getCanonicalFile(path);
		if ((HFileUtils.isLocalFile(file) && !file.exists()) || 
				!file.isDirectory() || 
				!file.canRead()) {
			path = FileSelectionUtils.getStartDirectory(false);
		}
		FileSelectionUtils.addRecentDirectory(new File(path), false);
		FileChooserDialogs.navigateDirectory(new File(path), true);
	}
	
	/**
	 * Validates given file before closing
	 * 
	 * @param file
	 * @return
	 */
	public static boolean validateSelectedFile(File file) {
		String curPath = (FileChooserDialogs.activeChooser == FileChooserDialogs.fileChooser) ? ChooserComponents.fileNameField.getText() : 
			ChooserSidebar.pathField.getText();
		// The canonical path is the one checked and shown in messages. The raw parent is used for
		// the network-share and write checks.
		String canonPath = HFileUtils.getCanonicalPath(file, false);
		String canonDir = file.getParent();
		// On Windows, a file whose parent is a UNC share is accepted before any other check.
		if (HSystem.isWindows() && HFileUtils.isUNCPath(canonDir)) {
			// Network share paths are accepted as they are
			return true;
		}
		if (HSystem.hasEnvUtils() && 
				!HFileUtils.isValidPath(canonPath)) {
			SwingUtils.issueUseASCIIMessage(FileChooserDialogs.dialogParent,
					null, "for file name or path");
			return false;
		}
		// Save dialogs reject only when the parent directory exists and is not writable, and a
		// parent that does not exist passes. The field shows the refused canonical path.
		if (FileChooserDialogs.activeChooser.getDialogType() == JFileChooser.SAVE_DIALOG) {
			// Folder/file `write permission` check only for Save dialog
			File fileDir = new File(canonDir);
			if (fileDir.exists() && !HFileUtils.isWritable(fileDir)) {
				if (FileChooserDialogs.activeChooser == FileChooserDialogs.fileChooser) {
					setFieldPath(ChooserComponents.fileNameField, canonPath);
				} else {
					setFieldPath(ChooserSidebar.pathField, canonPath);
				}
				String errMsg = ("No write permission for "
						+ "file: "
						+ canonPath
						+ ". Please check the file/folder access "
						+ "permission settings.");
				MessageDialogs.showMessageDialog(
						FileChooserDialogs.dialogParent, errMsg, "Permission Denied", 
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} else {
			// Open dialogs accept only an existing non-directory. For anything else, the field is
			// set to the canonical path and the method returns false.
			if (file.exists() && 
					!file.isDirectory()) {
				// this is OK, let it go
				return true;
			}
			if (FileChooserDialogs.activeChooser == FileChooserDialogs.fileChooser) {
				setFieldPath(ChooserComponents.fileNameField, canonPath);
			} else {
				setFieldPath(ChooserSidebar.pathField, canonPath);
			}
			String errMsg = !file.exists() ? "File does not exist." : 
				"File is a directory.";
			// In robot mode the error goes to HRobotUtils instead of a dialog. When dialogs are
			// suppressed, the method returns false silently.
			if (HSystem.isRobotRunningMode()) {
				// Do not show a dialog in Robot mode
				String err = "Invalid file '" + canonPath + "': " + 
						errMsg;
				HRobotUtils.error(err, true);
				return false;
			}
			if (MessageDialogs.shouldSuppressDialog()) {
				return false;
			}
			String msg = "Invalid file '" + canonPath + "'. " + 
					errMsg;
			MessageDialogs.showMessageDialog(FileChooserDialogs.dialogParent, msg, 
					"Invalid File", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
			
	/**
	 * Validates given set of files before closing
	 * 
	 * @param files
	 * @return
	 */
	public static boolean validateFiles(File[] files) {
		// A null array is accepted. The first invalid path shows one message and stops the check.
		// Unlike validateSelectedFile, it does not depend on HSystem.hasEnvUtils.
		if (files == null) {
			return true;
		}
		for (final File file : files) {
			String canonPath = HFileUtils.getCanonicalPath(file, false);
			if (!HFileUtils.isValidPath(canonPath)) {
				SwingUtils.issueUseASCIIMessage(FileChooserDialogs.dialogParent, null, 
						"for file name or path");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Validates given directory before closing
	 * 
	 * @param file
	 * @return
	 */
	public static boolean validateDirectory(File file) {
		// A null file is accepted. Only path validity is checked, not existence or access.
		if ((file != null) && 
				!HFileUtils.isValidPath(
						HFileUtils.getCanonicalPath(file, false))) {
			SwingUtils.issueUseASCIIMessage(FileChooserDialogs.dialogParent, null, 
					"for directory name or path");
			return false;
		}
		return true;
	}
	
	/**
	 * Validates given set of directories before closing
	 * 
	 * @param files
	 * @return
	 */
	public static boolean validateDirectories(File[] files) {
		// Same rule as validateFiles, with directory wording in the message.
		if (files == null) {
			return true;
		}
		for (final File file : files) {
			String canonPath = HFileUtils.
					getCanonicalPath(file, false);
			if (!HFileUtils.isValidPath(canonPath)) {
				SwingUtils.issueUseASCIIMessage(
						FileChooserDialogs.dialogParent, null, "for directory name or path");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns the canonical selected path, or null when nothing is selected or the path fails
	 * isValidPathOrWarn (a warning is then shown).
	 */
	public static String getSelectedPath() {
		String path = null;
		File selected = FileChooserDialogs.activeChooser.getSelectedFile();
		if (selected != null) {
			path = HFileUtils.getCanonicalPath(selected, false);
			if (!isValidPathOrWarn(path)) {
				return null;
			}
		}
		return path;
	}
	
	/**
	 * Paths keep the selection order. It returns null for an empty selection or as soon as any
	 * path is invalid.
	 */
	public static String[] getSelectedPaths() {
		String[] list = null;
		File[] files = FileChooserDialogs.activeChooser.getSelectedFiles();
		if ((files != null) && 
				(files.length > 0)) {
			list = new String[files.length];
			for (int count = 0; count < files.length; count++) {
				String path = HFileUtils.
						getCanonicalPath(files[count], false);
				list[count] = path;
				if (!isValidPathOrWarn(list[count])) {
					return null;
				}
			}
		}
		return list;
	}
	
	/**
	 * Like getSelectedPath, but a .lnk path is replaced by its target before it is checked.
	 */
	public static String getResolvedSelectedPath() {
		String path = null;
		File selected = FileChooserDialogs.activeChooser.getSelectedFile();
		if (selected != null) {
			path = HFileUtils.getCanonicalPath(selected, false);
			if (isShortcut(path)) {
				path = resolveShortcut(path);
			}
			if (!isValidPathOrWarn(path)) {
				return null;
			}
		}
		return path;
	}
	
	/**
	 * Only existing, readable directories are kept, and other entries are skipped without a
	 * message. It returns null if none remain or any kept path is invalid.
	 */
	public static String[] getResolvedSelectedPaths() {
		String[] list = null;
		File[] files = FileChooserDialogs.activeChooser.getSelectedFiles();
		if ((files != null) && 
				(files.length > 0)) {
			ArrayList<String> a = new ArrayList<String>();
			for (final File file : files) {
				if (file.exists() && 
						file.isDirectory() && 
						file.canRead()) {
					String canonPath = HFileUtils.
							getCanonicalPath(file, false, true);
					if (isShortcut(canonPath)) {
						canonPath = resolveShortcut(canonPath);
					}
					a.add(canonPath);
					if (!isValidPathOrWarn(canonPath)) {
						return null;
					}
				}
			}
			if (a.size() == 0) {
				return null;
			}
			list = new String[a.size()];
			int count = 0;
			for (final String p : a) {
				list[count++] = p;
			}
		}
		return list;
	}
	
	/**
	 * Returns true if the given non-local file on Windows has no 
	 * valid extension
	 * 
	 * @param file
	 * @return
	 */
	public static boolean hasNoValidExtension(File file) {
		// True only on Windows, for a non-local file whose extension fails Strings.isValid. A null
		// file, any local file and any other OS give false.
		if (file == null) {
			return false;
		}
		if (!HSystem.isWindows() || 
				HFileUtils.isWindowsLocalFile(file)) {
			return false;
		}
		String ext = HFileUtils.getExtension(file);
		if (!Strings.isValid(ext)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true if given file is a shortcut file 
	 * 
	 * @param path
	 * @return
	 */
	public static boolean isShortcut(String path) {
		// Windows only, with a case-insensitive ".lnk" suffix, so "C:\a\Doc.LNK" is true. Null or
		// any other OS gives false.
		if (path == null) {
			return false;
		}
		if (!HSystem.isWindows()) {
			return false;
		}
		if (path.toLowerCase().endsWith(".lnk")) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the destination for given shortcut
	 * 
	 * @param shortcutPath
	 * @return
	 */
	@SuppressWarnings("restriction")
	public static String resolveShortcut(String shortcutPath) {
		// Non-shortcuts come back unchanged. Any exception while reading the link target yields
		// the home directory instead of the link.
		if (!isShortcut(shortcutPath)) {
			return shortcutPath;
		}
		try {
			ShellFolder sf = ShellFolder.getShellFolder(
					new File(shortcutPath));
			String destPath = HFileUtils.getCanonicalPath(sf.getLinkLocation(), false);
			return destPath;
		} catch (Exception e) {
		}
		return HSystem.getHomeDir();
	}
	
	/**
	 * Scrolls to end of text field
	 * 
	 * @param fld
	 */
	public static void scrollToEnd(JTextField fld) {
		// modelToView at the text length gives the rectangle at the end of the text, which is then
		// scrolled into view. Empty text returns early, and BadLocationException is ignored.
		try {
			String txt = fld.getText();
			if ((txt == null) || 
					txt.length() <= 0) {
				return;
			}
			Rectangle rect = fld.modelToView(txt.length());
			if (rect != null) {
				fld.scrollRectToVisible(rect);
			}
		} catch (BadLocationException e) {
		}
	}
	
	/**
	 * Replaces backslash separators with forward slashes
	 * 
	 * @param fld
	 */
	public static void normalizeSeparators(JTextField fld) {
		// Every backslash becomes "/", so "C:\a\b" becomes "C:/a/b". setText is called only when a
		// backslash is present.
		if (fld.getText().contains(HFileUtils.WINDOWS_FILE_SEPARATOR_STR)) {
			String text = fld.getText().replace('\\', '/');
			fld.setText(text);
		}
	}
	
	/**
	 * Checks whether the given path is valid. If not, 
	 * it shows a message dialog.
	 * 
	 * @param path
	 * @return
	 */
	public static boolean isValidPathOrWarn(String path) {
		// Without env utils every path counts as valid. Otherwise an invalid path shows the ASCII
		// message over the active chooser.
		if (!HSystem.hasEnvUtils()) {
			return true;
		}
		boolean isvalid = HFileUtils.isValidPath(path);
		if (!isvalid) {
			SwingUtils.issueUseASCIIMessage(FileChooserDialogs.activeChooser, 
					"in your file name");
		}
		return isvalid;
	}

	/**
	 * On Windows a non-null component is its own parent. Otherwise the lookup goes to
	 * SwingUtils.getActiveParent keyed on FileChooserDialogs.
	 */
	public static Component getActiveParent(Component comp) {
		if (HSystem.isWindows() && 
				(comp != null)) {
			return comp;
		}
		return SwingUtils.
				getActiveParent(FileChooserDialogs.class, comp, true);
	}
}
