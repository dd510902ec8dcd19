/*
 * Customises a JIDE folder chooser held by FileChooserDialogs. setup finds the chooser's combo
 * box, path field, toolbar and tree, then inserts extra navigation buttons, swaps stock icons and
 * labels, and defers listener installation and mnemonic clearing to the event thread. The
 * components it finds are kept in static fields, so every helper acts on the one chooser currently
 * shown, and cleanup must null them when that chooser closes. Navigation from the buttons, the
 * Enter key and the OK button ends in FileChooserDialogs.navigateDirectory. Each deferred callback
 * here returns early once FileChooserDialogs.disposed is set.
 */
package ui.dlg.common.chooser.completion;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.hints.FileIntelliHints;
import com.jidesoft.plaf.basic.BasicFolderChooserIconsFactory;
import com.jidesoft.plaf.basic.FolderToolBar;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBoxUI;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.renderer.FolderIconListCellRenderer;

/**
 * All state and behaviour are static, so only one customised chooser can be tracked at a time.
 * setup overwrites the fields, and cleanup nulls them.
 */
public class ChooserSidebar {

	/**
	 * These component fields are filled by setup, which takes the first descendant of each class
	 * inside the chooser. They stay null before setup runs and after cleanup.
	 */
	public static JComboBox pathComboBox;
	public static JTextField pathField;
	public static FolderToolBar toolBar;
	public static JTree folderTree;
	public static JScrollPane treeScrollPane;
	public static JButton refreshButton;
	/**
	 * Holds the application-wide EscapeKeyListener registered with the default Toolkit. It is kept
	 * so the listener can be removed before a new one is installed and on cleanup; through these
	 * methods at most one is registered.
	 */
	static AWTEventListener globalKeyListener;
	/**
	 * setup sets this to true once the refresh button and combo renderer are in place. cleanup
	 * leaves it unchanged.
	 */
	public static boolean initialized = false;
	/**
	 * handlePathEnterKey hides this popup and checks whether it is visible. It dereferences the
	 * popup without a null check, so the popup must be set before Enter is handled.
	 */
	static JidePopup popup;
	/**
	 * Starts out as the stock FileIntelliHints read from the path field's client property, which
	 * gets disabled. installTreeListeners then replaces it with a FolderCompleter.
	 */
	static FileIntelliHints pathHints;
	static boolean pendingUpdate;
	/** Set when the directory combo's selection changes, cleared once it is applied to the chooser. */
	static boolean pendingSelection;

	/**
	 * Read once, when the class loads. getCancelButton compares button captions to this text
	 * ignoring case, so a later look and feel change does not update it.
	 */
	static final String cancelButtonText = (String) UIManager.get("FileChooser.cancelButtonText");

	//	==============================
	//		Virtual buttons follow...
	//	==============================
	private static JButton addUpOneLevelButton() {
		// Puts a spacer label at the first button's index and the new button right after it, which
		// pushes the stock buttons two places to the right. The margin is copied from the
		// component after the first button, and the cast requires that component to be a JButton.
		JButton upOneLevel = null;
		int index = indexOfFirstButton(ChooserSidebar.toolBar);
		if (index != -1) {
			Insets insets = ((JButton) ChooserSidebar.toolBar.getComponent(index + 1)).getMargin();
			Icon icon = UIManager.getIcon("FileChooser.upFolderIcon");
			upOneLevel = new ResourceButton2(icon, null, RdiResource.HFolderChooserHelpers_UP_ONE_LEVEL);
			upOneLevel.setRequestFocusEnabled(false);
			upOneLevel.setFocusable(false);
			// With no margin to copy, the new button's own margin is used, with top copied into
			// left and bottom into right so the padding is square. For example, (2,14,2,14)
			// becomes (2,2,2,2).
			if (insets == null) {
				insets = upOneLevel.getMargin();
				insets.left = insets.top;
				insets.right = insets.bottom;
			}
			upOneLevel.setMargin(insets);
			// After these two adds, the spacer is at index, the new button at index+1, and the
			// former first button at index+2.
			ChooserSidebar.toolBar.add(new HLabel(" ", (HResource) null), index);
			ChooserSidebar.toolBar.add(upOneLevel, index + 1);
		}
		return upOneLevel;
	}

	/**
	 * Adds a Home button at index+1, directly after the first JButton. When setup calls this after
	 * addUpOneLevelButton, the first JButton found is the new up-level button (the spacer is a
	 * label), so Home follows it.
	 */
	public static JButton addHomeButton() {
		JButton homeButton = null;
		int index = indexOfFirstButton(ChooserSidebar.toolBar);
		if (index != -1) {
			Insets insets = ((JButton) ChooserSidebar.toolBar.getComponent(index)).getMargin();
			Icon icon = UIManager.getIcon("FileChooser.homeFolderIcon");
			homeButton = new ResourceButton2(icon, null, RdiResource.HFolderChooserHelpers_JUMP_TO_HOME_DIRECTORY);
			homeButton.setRequestFocusEnabled(false);
			homeButton.setFocusable(false);
			if (insets == null) {
				insets = homeButton.getMargin();
				insets.left = insets.top;
				insets.right = insets.bottom;
			}
			homeButton.setMargin(insets);
			ChooserSidebar.toolBar.add(homeButton, index + 1);
		}
		return homeButton;
	}

	/**
	 * Like the buttons below it, this is inserted at index+2. Each later insertion at that slot
	 * pushes the earlier ones right, so on screen these buttons appear in the reverse of the order
	 * setup calls them.
	 */
	public static JButton addDownloadsButton() {
		JButton dnloadsButton = null;
		int index = indexOfFirstButton(ChooserSidebar.toolBar);
		if (index != -1) {
			Insets insets = ((JButton) ChooserSidebar.toolBar.getComponent(index)).getMargin();
			Icon icon = HIcon.DOWNLOADS_FOLDER.getIcon();
			dnloadsButton = new ResourceButton2(icon, null, RdiResource.HFolderChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY);
			dnloadsButton.setRequestFocusEnabled(false);
			dnloadsButton.setFocusable(false);
			if (insets == null) {
				insets = dnloadsButton.getMargin();
				insets.left = insets.top;
				insets.right = insets.bottom;
			}
			dnloadsButton.setMargin(insets);
			ChooserSidebar.toolBar.add(dnloadsButton, index + 2);
		}
		return dnloadsButton;
	}

	/**
	 * Uses the same index+2 insertion and margin copying as the Downloads button. setup only calls
	 * it on Linux.
	 */
	public static JButton addDesktopButton() {
		JButton desktopButton = null;
		int index = indexOfFirstButton(ChooserSidebar.toolBar);
		if (index != -1) {
			Insets insets = ((JButton) ChooserSidebar.toolBar.getComponent(index)).getMargin();
			Icon icon = HIcon.DESKTOP_DIR.getIcon();
			desktopButton = new ResourceButton2(icon, null, RdiResource.HFolderChooserHelpers_JUMP_TO_DESKTOP);
			desktopButton.setRequestFocusEnabled(false);
			desktopButton.setFocusable(false);
			if (insets == null) {
				insets = desktopButton.getMargin();
				insets.left = insets.top;
				insets.right = insets.bottom;
			}
			desktopButton.setMargin(insets);
			ChooserSidebar.toolBar.add(desktopButton, index + 2);
		}
		return desktopButton;
	}

	/**
	 * Inserted at index+2 after the Downloads and Desktop buttons have been added. Because it is
	 * called last of that group, it ends up first among them on screen.
	 */
	public static JButton addWorkingDirButton() {
		JButton workingDirButton = null;
		int index = indexOfFirstButton(ChooserSidebar.toolBar);
		if (index != -1) {
			Insets insets = ((JButton) ChooserSidebar.toolBar.getComponent(index)).getMargin();
			Icon icon = HIcon.CWD_FOLDER.getIcon();
			workingDirButton = new ResourceButton2(icon, null, RdiResource.HFolderChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY);
			workingDirButton.setRequestFocusEnabled(false);
			workingDirButton.setFocusable(false);
			if (insets == null) {
				insets = workingDirButton.getMargin();
				insets.left = insets.top;
				insets.right = insets.bottom;
			}
			workingDirButton.setMargin(insets);
			ChooserSidebar.toolBar.add(workingDirButton, index + 2);
		}
		return workingDirButton;
	}

	/**
	 * setup calls this first of the index+2 group, so it ends up to the right of the Working Dir,
	 * Downloads and Desktop buttons.
	 */
	private static JButton addRecentProjectButton() {
		JButton recentProjectButton = null;
		int index = indexOfFirstButton(ChooserSidebar.toolBar);
		if (index != -1) {
			Insets insets = ((JButton) ChooserSidebar.toolBar.getComponent(index)).getMargin();
			Icon icon = HIcon.PROJECT.getIcon();
			recentProjectButton = new ResourceButton2(icon, null, RdiResource.HFolderChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY);
			recentProjectButton.setRequestFocusEnabled(false);
			recentProjectButton.setFocusable(false);
			if (insets == null) {
				insets = recentProjectButton.getMargin();
				insets.left = insets.top;
				insets.right = insets.bottom;
			}
			recentProjectButton.setMargin(insets);
			ChooserSidebar.toolBar.add(recentProjectButton, index + 2);
		}
		return recentProjectButton;
	}

	/**
	 * Finds Refresh by comparing icon references with HIcon.REFRESH.getIcon(). A match is only
	 * possible because setup has already given the refresh button that icon, and only if getIcon
	 * returns the same instance each time. Collapse All is then inserted at Refresh's index, just
	 * before it.
	 */
	private static JButton addCollapseAllButton() {
		JButton upOneLevel = null;
		int index = findButtonIndexByIcon(ChooserSidebar.toolBar, HIcon.REFRESH.getIcon());
		if (index != -1) {
			Insets insets = ((JButton) ChooserSidebar.toolBar.getComponent(index)).getMargin();
			Icon icon = HIcon.COLLAPSE.getIcon();
			upOneLevel = new ResourceButton2(icon, null, RdiResource.HFolderChooserHelpers_COLLAPSE_ALL);
			upOneLevel.setRequestFocusEnabled(false);
			upOneLevel.setFocusable(false);
			if (insets == null) {
				insets = upOneLevel.getMargin();
				insets.left = insets.top;
				insets.right = insets.bottom;
			}
			upOneLevel.setMargin(insets);
			ChooserSidebar.toolBar.add(upOneLevel, index);
		}
		return upOneLevel;
	}

	//	==============================
	//		Setup
	//	==============================
	public static void setup() {
		// Returns early if the dialog has already been disposed, because every lookup below
		// searches the live chooser.
		if (FileChooserDialogs.disposed)
			return;

		// Each lookup takes the first descendant of the given class. The casts require the toolbar
		// found to be a FolderToolBar and the combo and field to exist.
		ChooserSidebar.pathComboBox = (JComboBox) JideSwingUtilities.getDescendantOfClass(JComboBox.class, FileChooserDialogs.folderChooser);
		ChooserSidebar.pathField = (JTextField) JideSwingUtilities.getDescendantOfClass(JTextField.class, FileChooserDialogs.folderChooser);
		ChooserSidebar.toolBar = (FolderToolBar) JideSwingUtilities.getDescendantOfClass(JToolBar.class, FileChooserDialogs.folderChooser);
		ChooserSidebar.folderTree = (JTree) JideSwingUtilities.getDescendantOfClass(JTree.class, FileChooserDialogs.folderChooser);

		// Locate the stock refresh button and give it the application's icon
		ChooserSidebar.refreshButton = findButtonByIcon(ChooserSidebar.toolBar, BasicFolderChooserIconsFactory.getImageIcon("icons/refresh.png"));
		// findButtonByIcon compares by reference, so refreshButton is found only if getImageIcon
		// returns the cached instance the toolbar already uses.
		ChooserSidebar.refreshButton.setIcon(HIcon.REFRESH.getIcon());

		ChooserSidebar.pathComboBox.setRenderer(new FolderIconListCellRenderer());
		initialized = true;

		// The call order fixes the toolbar layout that updateToolTips counts on. On Windows the
		// custom buttons come out as up, home, working dir, downloads, recent project. On Linux,
		// where the stock first button precedes the inserted ones, they come out as up, stock,
		// working dir, desktop, recent project.
		JButton upFolder = addUpOneLevelButton();
		JButton homeButton = HSystem.isWindows() ? ChooserSidebar.addHomeButton() : null;
		JButton recentProject = addRecentProjectButton();
		JButton downloadsButton = HSystem.isWindows() && HSystem.getWindowsDownloadsDir() != null ? ChooserSidebar.addDownloadsButton() : null;
		JButton desktopButton = HSystem.isLinux() ? ChooserSidebar.addDesktopButton() : null;
		// desktopButton is only non-null on Linux. Its button stays visible but is disabled when
		// the desktop directory does not exist.
		if (desktopButton != null && new File(HSystem.getDesktopDir()).exists() == false) {
			desktopButton.setEnabled(false);
		}
		JButton workingDirButton = ChooserSidebar.addWorkingDirButton();
		JButton collapseAll = addCollapseAllButton();

		// Replace the icons of the stock toolbar buttons...
		JButton desktop = ChooserSidebar.toolBar.getButton("FolderChooser.toolbar.desktop");
		if (desktop != null) {
			// On Linux the stock desktop button is shown with the home icon. updateToolTips gives
			// it the Home tooltip at position 1.
			desktop.setIcon(HSystem.isLinux() ? HIcon.HOME_DIR.getIcon() : HIcon.DESKTOP_DIR.getIcon());
		}

		JButton mydocs = ChooserSidebar.toolBar.getButton("FolderChooser.toolbar.mydocuments");
		if (mydocs != null) {
			mydocs.setIcon(HIcon.DOCUMENTS_DIR.getIcon());
		}

		JButton delete = ChooserSidebar.toolBar.getButton("FolderChooser.toolbar.delete");
		if (delete != null) {
			delete.setIcon(HIcon.DELETE.getIcon());
		}

		JButton createFolder = ChooserSidebar.toolBar.getButton("FolderChooser.toolbar.new");
		if (createFolder != null) {
			createFolder.setIcon(HIcon.NEW_FOLDER.getIcon());
		}

		// Hook up listeners to newly created buttons...
		if (upFolder != null) {
			// Listeners are attached only to buttons that were actually added; a null means the
			// platform test or the toolbar search skipped that button.
			upFolder.addActionListener(new ReloadActionListener());
		}
		if (homeButton != null) {
			homeButton.addActionListener(new HomeActionListener());
		}
		if (downloadsButton != null) {
			downloadsButton.addActionListener(new DownloadsActionListener());
		}
		if (desktopButton != null) {
			desktopButton.addActionListener(new DesktopActionListener());
		}
		if (workingDirButton != null) {
			workingDirButton.addActionListener(new WorkingDirActionListener());
		}
		if (recentProject != null) {
			recentProject.addActionListener(new RecentProjectActionListener());
		}
		if (collapseAll != null) {
			collapseAll.addActionListener(new CollapseAllActionListener());
		}

		// Combo box appearance...
		if (HLookAndFeel.isSyntheticaLNF() == false) {
			// The custom combo UI is installed only outside Synthetica, which keeps its own combo
			// painting.
			ChooserSidebar.pathComboBox.setUI(new HComboBoxUI());
		}
		ChooserSidebar.pathComboBox.setRenderer(new FolderIconListCellRenderer());
		// Lets the recent-directories dropdown show up to 25 entries before it scrolls.
		ChooserSidebar.pathComboBox.setMaximumRowCount(25);

		// Tweak labels...
		JPanel panel = (JPanel) pathField.getParent();

		HLabel dirLabel = new HLabel("Directory: ", RdiResource.HFolderChooserHelpers_DIRECTORY);
		panel.add(dirLabel, BorderLayout.WEST);
		dirLabel.setLabelFor(pathField);
		// Binding the label to the field with mnemonic D lets Alt+D move focus into the path
		// field.
		dirLabel.setDisplayedMnemonic('D');

		if (HLookAndFeel.isSyntheticaLNF()) {
			// Under Synthetica the combo gets a fixed width of 450, scaled for the display, and
			// keeps its preferred height.
			ChooserSidebar.pathComboBox.setPreferredSize(new Dimension(SwingUtils.scaleSize(450.0F), ChooserSidebar.pathComboBox.getPreferredSize().height));
		}

		// The first JLabel in the chooser is relabelled "Recent: ", and its mnemonic R is bound to
		// the combo's editor component so Alt+R focuses it.
		JLabel recentLabel = (JLabel) JideSwingUtilities.getDescendantOfClass(JLabel.class, FileChooserDialogs.folderChooser);
		if (recentLabel != null) {
			recentLabel.setText("Recent: ");
			recentLabel.setForeground(HColorUtils.getLabelForeground());
			recentLabel.setLabelFor(pathComboBox.getEditor().getEditorComponent());
			recentLabel.setDisplayedMnemonic('R');
		}

		ChooserSidebar.treeScrollPane = (JScrollPane) ComponentFinder.findDescendantOfClass((Component) FileChooserDialogs.folderChooser, JScrollPane.class);

		// Install the tree listeners later on the event thread.
		PreviewSetup.installListeners();
		// Tree listeners are installed on a later turn of the event queue. The disposed check
		// covers a dialog that closed before then.
		SwingUtilities.invokeLater(() -> {
			if (FileChooserDialogs.disposed)
				return;
			ChooserSidebar.installTreeListeners();
		});

		// Clear the mnemonics on the OK & Cancel buttons.
		SwingUtilities.invokeLater(() -> {
			if (FileChooserDialogs.disposed)
				return;
			ChooserSidebar.disableButtonMnemonics();
		});

		// Install OK button listener...
		JButton goButton = ChooserSidebar.findOkButton();
		// The listener is attached only if a button with one of the recognised captions exists.
		if (goButton != null) {
			goButton.addActionListener(new EnsureDirectoryActionListener());
		}
		// Update toolbar button tooltips...
		ChooserSidebar.updateToolTips();
	}

	//	==============================
	//		Navigation helpers
	//	==============================
	// Climb towards the root by one directory level.
	static void navigateToParent() {
		// Uses the typed path if it exists and otherwise the chooser's current directory. For
		// example, "/home/user/docs" moves to "/home/user". At a filesystem root getParentFile
		// returns null and nothing happens.
		File myFile = new File(ChooserSidebar.pathField.getText().trim());
		if (!myFile.exists()) {
			myFile = FileChooserDialogs.folderChooser.getCurrentDirectory();
		}
		if (myFile == null)
			return;
		File parent = myFile.getParentFile();
		if (parent == null) {
			return;
		}
		navigateTo(parent);
	}

	// Utility method to jump to ~/.
	static void navigateHome() {
		// Goes through navigateTo, so nothing happens if the chooser already shows the home
		// directory and the field already holds its path.
		navigateTo(new File(HSystem.getHomeDir()));
	}

	// Utility method to jump to Downloads dir. (Windows only)
	static void navigateDownloads() {
		// The button that calls this is only added when the Downloads directory is non-null.
		navigateTo(new File(HSystem.getWindowsDownloadsDir()));
	}

	// Utility method to jump to Desktop.
	static void navigateDesktop() {
		navigateTo(new File(HSystem.getDesktopDir()));
	}

	// Utility method to jump to CWD.
	static void navigateWorkingDir() {
		navigateTo(new File(HSystem.getWorkingDir()));
	}

	// Utility method to jump to most recently-used project directory.
	static void navigateRecentProject() {
		// The first entry of the list is taken as the most recent project; an empty list leaves
		// the chooser where it is.
		final ArrayList<String> projects = FileSelectionUtils.getRecentProjects();
		if (!projects.isEmpty()) {
			navigateTo(new File(projects.get(0)));
		}
	}

	//	==============================
	//		Support methods
	//	==============================
	// Find the virtual buttons if they are still in place...
	private static int findButtonIndexByIcon(JComponent parent, Icon icon) {
		// Searches direct children only and compares icons by reference, so an equal but separate
		// icon instance does not match.
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component child = parent.getComponent(i);
			if (child instanceof JButton && ((JButton) child).getIcon() == icon)
				return i;
		}
		return -1;
	}

	/**
	 * Like findButtonIndexByIcon, but it returns the button itself, or null when no child's icon
	 * is the same instance.
	 */
	private static JButton findButtonByIcon(JComponent parent, Icon icon) {
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component child = parent.getComponent(i);
			if (child instanceof JButton) {
				JButton b = (JButton) child;
				if (b.getIcon() == icon)
					return b;
			}
		}
		return null;
	}

	private static int indexOfFirstButton(JComponent parent) {		// for obtaining Insets
		// A return of -1, meaning the toolbar has no JButton, makes every add...Button method skip
		// its insertion and return null.
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component child = parent.getComponent(i);
			if (child instanceof JButton)
				return i;
		}
		return -1;
	}

	//	================================
	//		Listeners & their helpers
	//	================================
	public static void installTreeListeners() {
		// Called through invokeLater from setup. The disposed and null checks cover a dialog that
		// closed, or was cleaned up, before this ran.
		if (FileChooserDialogs.disposed)
			return;

		if (pathField == null)
			return;

		// Disable the stock intelli-hints; a FolderCompleter replaces them...
		pathHints = (FileIntelliHints) pathField.getClientProperty("INTELLI_HINTS");
		pathHints.setHintsEnabled(false);

		JLabel recentLabel = (JLabel) JideSwingUtilities.getDescendantOfClass(JLabel.class, FileChooserDialogs.folderChooser);

		// The tree gets a one-pixel empty border, and the same border instance is passed to
		// FocusBorderListener.
		Border folderTreeEmptyBorder = SwingUtils.createEmptyBorder(1, 1, 1, 1);
		folderTree.setBorder(folderTreeEmptyBorder);

		pathHints = new FolderCompleter(pathField);

		ChooserSidebar.folderTree.addKeyListener(new DeleteKeyListener());

		ChooserSidebar.folderTree.addMouseListener(new DoubleClickListener());

		ChooserSidebar.folderTree.addFocusListener(new FocusBorderListener(folderTreeEmptyBorder));

		ChooserSidebar.pathComboBox.addItemListener(new DirectoryComboListener());

		ChooserSidebar.pathComboBox.addFocusListener(new ComboFocusListener3());

		if (recentLabel != null) {
			// The refocus listener is added only when the chooser has a label to attach it to.
			recentLabel.addKeyListener(new ComboRefocusListener());
		}
	}

	/**
	 * Works out the directory to show from the typed text. '.' and '~' jump straight to the
	 * working or home directory. With the popup open, the selected entry is joined onto the typed
	 * folder. With the popup open but nothing selected, or with an absolute path, the default
	 * button is also pressed. Any other text is resolved against the current directory.
	 */
	public static void handlePathEnterKey(KeyEvent evt, JList list) {
		boolean invokeDefaultButton = false;
		String enteredPath = ChooserSidebar.pathField.getText().trim();
		if (enteredPath.equals(".")) {			// jump to app's CWD
			FileChooserDialogs.navigateDirectory(new File(HSystem.getWorkingDir()), true);
			ChooserSidebar.popup.hidePopup();
			evt.consume();
			return;
		}
		if (enteredPath.equals("~")) {			// jump to ~/
			FileChooserDialogs.navigateDirectory(new File(HSystem.getHomeDir()), true);
			ChooserSidebar.popup.hidePopup();
			evt.consume();
			return;
		}
		if (ChooserSidebar.popup.isPopupVisible()) {
			if (evt != null) {
				evt.consume();
			}
			if (list.getSelectedValue() != null) {
				// If the text ends in a separator, the selected name is simply appended: "/home/"
				// with "user" gives "/home/user". Otherwise the last typed segment is treated as a
				// partial name and replaced: "/home/us" with "user" gives canonical "/home" plus
				// the separator plus "user".
				if (HFileUtils.doesEndWithFileSeparator(enteredPath)) {
					enteredPath = ChooserSidebar.pathField.getText().trim() + list.getSelectedValue();
				}
				else {
					File parent = new File(ChooserSidebar.pathField.getText().trim()).getParentFile();
					if (parent != null) {
						// The separator is added only when the canonical parent does not already
						// end in one, which avoids a doubled separator at a root such as "/".
						if (HFileUtils.doesEndWithFileSeparator(HFileUtils.getCanonicalPath(parent, false, true))) {
							enteredPath = HFileUtils.getCanonicalPath(parent, false, true) + list.getSelectedValue();
						}
						else {
							enteredPath = HFileUtils.getCanonicalPath(parent, false, true) + HFileUtils.LINUX_FILE_SEPARATOR_STR + list.getSelectedValue();
						}
					}
				}
			}
			else {
				invokeDefaultButton = true;
			}
			ChooserSidebar.popup.hidePopup();
		}
		else if (HFileUtils.getPrefixLength(enteredPath) > 0) {	// absolute path
			invokeDefaultButton = true;
		}
		else { // relative to the current directory
			// Relative input is joined onto the chooser's current directory. For example, current
			// "/tmp" and typed "a" give "/tmp/a", with no extra separator if the directory already
			// ends in one.
			if (HFileUtils.doesEndWithFileSeparator(HFileUtils.getCanonicalPath(FileChooserDialogs.folderChooser.getCurrentDirectory(), false, true))) {
				enteredPath = HFileUtils.getCanonicalPath(FileChooserDialogs.folderChooser.getCurrentDirectory(), false, true) + enteredPath;
			}
			else {
				enteredPath = HFileUtils.getCanonicalPath(FileChooserDialogs.folderChooser.getCurrentDirectory(), false, true) + HFileUtils.LINUX_FILE_SEPARATOR_STR + enteredPath;
			}
		}
		// Only paths that resolve to existing directories are canonicalised; anything else is
		// navigated to as typed.
		if (new File(enteredPath).isDirectory()) {
			enteredPath = HFileUtils.getCanonicalPath(new File(enteredPath), true, true);
		}
		FileChooserDialogs.navigateDirectory(new File(enteredPath), true);

		if (invokeDefaultButton) {
			// Press the default button once the entered directory is shown.
			final String finalEnteredPath = enteredPath;
			// The press is deferred until after the navigation above. It is skipped unless the
			// final path is an existing directory, so Enter on a bad path only navigates.
			SwingUtilities.invokeLater(() -> {
				if (FileChooserDialogs.disposed)
					return;

				File enteredWrappedFile = new File(finalEnteredPath);
				if (!enteredWrappedFile.exists() || !enteredWrappedFile.isDirectory()) {
					return;
				}

				JButton b = null;
				if (FileChooserDialogs.folderChooser.getRootPane() != null) {
					b = FileChooserDialogs.folderChooser.getRootPane().getDefaultButton();
				}
				// When the root pane has no default button, the first JButton inside the chooser's
				// ButtonPanel is used instead.
				if (b == null) {
					ButtonPanel bp = (ButtonPanel) JideSwingUtilities.getDescendantOfClass(ButtonPanel.class, FileChooserDialogs.folderChooser);
					b = (JButton) ComponentFinder.findDescendantOfClass((Component) bp, JButton.class);
				}
				if (b != null) {
					b.doClick();
				}
			});
		}
	}

	/**
	 * Navigates to the typed path only when it is a directory, then writes the text back:
	 * canonical for a directory, or trimmed as typed otherwise.
	 */
	public static void commitPath() {
		String enteredPath = ChooserSidebar.pathField.getText().trim();
		File enteredFile = new File(enteredPath);
		if (enteredFile.isDirectory()) {
			enteredPath = HFileUtils.getCanonicalPath(enteredFile, true, true);
			FileChooserDialogs.navigateDirectory(enteredFile, false);
		}
		ChooserHelpers.setFieldPath(ChooserSidebar.pathField, enteredPath);
	}

	public static void noOp() {
		// Intentionally empty.
	}

	// Internal utility method to jump to the given directory.
	private static void navigateTo(File dir) {
		// Does nothing if the chooser is already in dir and the field already shows its absolute
		// path, which avoids two redundant refresh clicks.
		if (dir.equals(FileChooserDialogs.folderChooser.getCurrentDirectory()) && ChooserSidebar.pathField.getText().equals(HFileUtils.getAbsolutePath(dir))) {
			return;
		}

		// The refresh, navigate, refresh and field update steps run on successive event-queue
		// turns, so each step sees the tree state the previous step left. The field is written
		// last so it shows the target directory.
		ChooserSidebar.refreshButton.doClick();
		SwingUtilities.invokeLater(() -> {
			if (FileChooserDialogs.disposed)
				return;

			FileChooserDialogs.navigateDirectory(dir, false);

			SwingUtilities.invokeLater(() -> {
				if (FileChooserDialogs.disposed)
					return;

				ChooserSidebar.refreshButton.doClick();
				ChooserHelpers.setFieldPath(ChooserSidebar.pathField, HFileUtils.getAbsolutePath(dir));
			});
		});
	}

	//	======================
	//		Utility methods
	//	======================
	// Collapse all nodes in the JTree.
	static void collapseAllRows() {
		// Work bottom-up so the remaining row indices stay valid.
		for (int row = ChooserSidebar.folderTree.getRowCount() - 1; row >= 0; row--) {
			ChooserSidebar.folderTree.collapseRow(row);
		}
	}

	// Listen for key events application-wide.
	public static void installGlobalKeyListener() {
		// Any earlier listener is removed first, so repeated calls never stack listeners. The
		// key-event mask means the listener sees key events from every window of the application.
		if (globalKeyListener != null) {
			Toolkit.getDefaultToolkit().removeAWTEventListener(globalKeyListener);
		}
		Toolkit.getDefaultToolkit().addAWTEventListener(globalKeyListener = new EscapeKeyListener(), AWTEvent.KEY_EVENT_MASK);
	}

	public static void removeGlobalKeyListener() {
		// With nothing registered, this only resets the field to null.
		if (globalKeyListener != null) {
			Toolkit.getDefaultToolkit().removeAWTEventListener(globalKeyListener);
		}
		globalKeyListener = null;
	}

	// Clear the 'OK' and 'Cancel' mnemonics.
	private static void disableButtonMnemonics() {
		if (FileChooserDialogs.disposed)
			return;

		final JButton okButton = findOkButton();
		if (okButton != null) {
			// Replaces any letter mnemonic on OK and Cancel with the backquote character; each
			// button is skipped if it cannot be found.
			okButton.setMnemonic('`');
		}
		final JButton cancelButton = getCancelButton();
		if (cancelButton != null) {
			cancelButton.setMnemonic('`');
		}
	}

	public static JButton findOkButton() {
		JButton okButton = null;
		ArrayList<Component> buttons = new ArrayList<>(15);
		ComponentFinder.collectDescendantsOfClass(FileChooserDialogs.folderChooser, JButton.class, buttons);
		for (Component c : buttons) {
			JButton b = (JButton) c;
			final String btext = b.getText();
			// Returns the first button, in ComponentFinder's collection order, whose caption
			// matches one of these four English words ignoring case, or null when none matches.
			if (!Strings.isEmpty(btext) &&
					(btext.equalsIgnoreCase("Select") || btext.equalsIgnoreCase("OK") ||
					 btext.equalsIgnoreCase("Open") || btext.equalsIgnoreCase("Save"))) {
				okButton = b;
				break;
			}
		}
		return okButton;
	}

	public static JButton getCancelButton() {
		JButton cancelButton = null;
		ArrayList<Component> buttons = new ArrayList<>(15);
		ComponentFinder.collectDescendantsOfClass(FileChooserDialogs.folderChooser, JButton.class, buttons);
		for (Component c : buttons) {
			JButton b = (JButton) c;
			// If UIManager supplied no cancel caption, cancelButtonText is null, equalsIgnoreCase
			// returns false for every button, and this returns null.
			if (b.getText() != null && b.getText().equalsIgnoreCase(cancelButtonText)) {
				cancelButton = b;
				break;
			}
		}
		return cancelButton;
	}

	public static JButton getRefreshButton() {
		JButton b = null;
		// Falls back to an icon search when setup has not stored the button. That search matches
		// only after setup has put the REFRESH icon on it.
		if (ChooserSidebar.refreshButton != null) {
			b = ChooserSidebar.refreshButton;
		}
		else {
			b = findButtonByIcon((FolderToolBar) JideSwingUtilities.getDescendantOfClass(JToolBar.class, FileChooserDialogs.folderChooser), HIcon.REFRESH.getIcon());
		}
		return b;
	}

	// =========================================
	//		Tooltip stuff follows...
	// =========================================
	public static void updateToolTips() {
		final List<Component> children = ComponentFinder.getAllChildren((FolderToolBar) JideSwingUtilities.getDescendantOfClass(JToolBar.class, FileChooserDialogs.folderChooser));
		// Counts only toolbar buttons that already have a tooltip, and assigns text by that count.
		// This follows the layout setup builds: on Windows up, home, working dir, downloads,
		// recent, desktop, documents, delete, new, collapse, refresh; on Linux up, home, working
		// dir, desktop, recent, delete, new, collapse, refresh.
		int buttonIndex = -1;
		for (Component child : children) {
			if (child instanceof AbstractButton) {
				AbstractButton b = (AbstractButton) child;
				if (b.getToolTipText() != null) {
					switch (++buttonIndex) {
						case 0:		// For "Up One Level"
							b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Up One Level", RdiResource.HFolderChooserHelpers_UP_ONE_LEVEL));
							break;
						case 1:		// For "Home" - only Windows
							b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Home Directory", RdiResource.HFolderChooserHelpers_JUMP_TO_HOME_DIRECTORY));
							break;
						case 2:		// For "Working Dir"
							b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Current Working Directory", RdiResource.HFolderChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY));
							break;
						case 3:		// For "Downloads" on Windows or Desktop on Linux
							if (HSystem.isWindows()) {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Downloads Directory", RdiResource.HFolderChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY));
							} else {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to the Desktop", RdiResource.HFolderChooserHelpers_JUMP_TO_DESKTOP));
							}
							break;
						case 4:		// For "Jump to Recent Project"
							b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Recent Project Directory", RdiResource.HFolderChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY));
							break;
						case 5:		// For "Desktop" on Windows, Delete on Linux
							if (HSystem.isWindows()) {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to the Desktop", RdiResource.HFolderChooserHelpers_JUMP_TO_DESKTOP));
							} else {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Delete the selected folder", RdiResource.HFolderChooserHelpers_DELETE_SELECTED_FOLDER));
							}
							break;
						case 6:
							if (HSystem.isWindows()) {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to My Documents", RdiResource.HFolderChooserHelpers_JUMP_TO_MY_DOCUMENTS));
							} else {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Create a new folder under the selected folder", RdiResource.HFolderChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED));
							}
							break;
						case 7:
							if (HSystem.isWindows()) {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Delete the selected folder", RdiResource.HFolderChooserHelpers_DELETE_SELECTED_FOLDER));
							} else {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Collapse All", RdiResource.HFolderChooserHelpers_COLLAPSE_ALL));
							}
							break;
						case 8:
							if (HSystem.isWindows()) {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Create a new folder under the selected folder", RdiResource.HFolderChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED));
							} else {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Refresh the folder view to reflect external folder changes", RdiResource.HFolderChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL));
							}
							break;
						case 9:
							if (HSystem.isWindows()) {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Collapse All", RdiResource.HFolderChooserHelpers_COLLAPSE_ALL));
							}
							// Linux has only nine counted buttons, so positions 9 and 10 change
							// nothing there.
							break;
						case 10:
							if (HSystem.isWindows()) {
								b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Refresh the folder view to reflect external folder changes", RdiResource.HFolderChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL));
							}
							break;
						default:
							break;
					}
				}
			}
		}
	}

	public static void refreshToolTips() {
		// Matches on the start of each button's current tooltip rather than its position, and
		// rebuilds it from the same caption and resource. This works only while every tooltip
		// still begins with its caption, as updateToolTips sets it.
		for (Component child : (List<Component>) ComponentFinder.getAllChildren((FolderToolBar) JideSwingUtilities.getDescendantOfClass(JToolBar.class, FileChooserDialogs.folderChooser))) {
			if (child instanceof AbstractButton) {
				AbstractButton b = (AbstractButton) child;
				String existingToolTip = b.getToolTipText();
				if (existingToolTip == null) {
					continue;
				}
				if (existingToolTip.startsWith("Up One Level")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Up One Level", RdiResource.HFolderChooserHelpers_UP_ONE_LEVEL));
				}
				else if (existingToolTip.startsWith("Jump to Home Directory")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Home Directory", RdiResource.HFolderChooserHelpers_JUMP_TO_HOME_DIRECTORY));
				}
				else if (existingToolTip.startsWith("Jump to Current Working Directory")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Current Working Directory", RdiResource.HFolderChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY));
				}
				else if (existingToolTip.startsWith("Jump to Downloads Directory")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Downloads Directory", RdiResource.HFolderChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY));
				}
				else if (existingToolTip.startsWith("Jump to Recent Project Directory")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to Recent Project Directory", RdiResource.HFolderChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY));
				}
				else if (existingToolTip.startsWith("Jump to the Desktop")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to the Desktop", RdiResource.HFolderChooserHelpers_JUMP_TO_DESKTOP));
				}
				else if (existingToolTip.startsWith("Jump to My Documents")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Jump to My Documents", RdiResource.HFolderChooserHelpers_JUMP_TO_MY_DOCUMENTS));
				}
				else if (existingToolTip.startsWith("Delete the selected folder")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Delete the selected folder", RdiResource.HFolderChooserHelpers_DELETE_SELECTED_FOLDER));
				}
				else if (existingToolTip.startsWith("Create a new folder under the selected folder")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Create a new folder under the selected folder", RdiResource.HFolderChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED));
				}
				else if (existingToolTip.startsWith("Collapse All")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Collapse All", RdiResource.HFolderChooserHelpers_COLLAPSE_ALL));
				}
				else if (existingToolTip.startsWith("Refresh the folder view to reflect external folder changes")) {
					b.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Refresh the folder view to reflect external folder changes", RdiResource.HFolderChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL));
				}
			}
		}
	}

	// Offer to create the entered directory if it doesn't exist.
	static boolean ensureDirectoryExists() {
		// Returns false only when the user declines to create a missing path. Empty text, "~" and
		// paths that already exist all return true; "~" also jumps to the home directory first.
		String enteredPath = ChooserSidebar.pathField.getText().trim();
		if (enteredPath.isEmpty()) {
			return true;
		}
		if (enteredPath.equals("~")) {
			FileChooserDialogs.navigateDirectory(new File(HSystem.getHomeDir()), true);
			return true;
		}
		File enteredFile = new File(enteredPath);
		if (!enteredFile.exists()) {
			// The dialog appears only when nothing exists at the path. A path that names an
			// existing file passes without a prompt.
			int okToCreate = MessageDialogs.showOptionsDialog(FileChooserDialogs.folderChooser, "Directory does not exist. OK to create it'?", "OK to Create Directory?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (okToCreate != JOptionPane.OK_OPTION) {
				return false;
			}
			try {
				// mkdirs also creates any missing parents. The new directory is then shown and
				// selected in the chooser.
				enteredFile.mkdirs();
				FileChooserDialogs.navigateDirectory(enteredFile, false);
				FileChooserDialogs.folderChooser.setSelectedFile(enteredFile);
			}
			catch (Exception e) {
				// Ignore
			}
		}
		return true;
	}

	/**
	 * Drops every reference to the chooser's components and removes the global key listener, so
	 * nothing keeps the closed dialog reachable. initialized and pendingUpdate are left unchanged.
	 */
	public static void cleanup() {
		ChooserSidebar.pathComboBox = null;
		ChooserSidebar.pathField = null;
		ChooserSidebar.toolBar = null;
		ChooserSidebar.folderTree = null;
		ChooserSidebar.treeScrollPane = null;
		ChooserSidebar.refreshButton = null;
		if (globalKeyListener != null) {
			Toolkit.getDefaultToolkit().removeAWTEventListener(globalKeyListener);
		}
		globalKeyListener = null;
		popup = null;
		pathHints = null;
		pendingSelection = false;
	}

	/**
	 * Whether a directory selected in the sidebar has not yet been applied to the chooser.
	 */
	public static boolean hasPendingSelection() {
		return pendingSelection;
	}
}
