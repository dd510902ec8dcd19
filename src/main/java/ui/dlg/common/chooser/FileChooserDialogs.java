/*
 * Builds and reuses a single Swing file chooser and a single JIDE folder chooser, stored in static
 * fields and reconfigured on each call. ensureFileChooser and ensureFolderChooser create each
 * chooser lazily, and activeChooser points at whichever one was prepared last; navigateDirectory
 * acts on that one. Each choose method follows the same path: it prepares the chooser, sets the
 * title, dialog type, filters and completer, and shows the modal dialog. Afterwards it records the
 * selection as a recent directory, clears pendingRequest and saveMode, and logs a set or dismiss
 * command through HSTRUtils. The multi-file and folder methods read saveMode, so setSaveMode must
 * be called before each of them.
 */
package ui.dlg.common.chooser;

import com.jidesoft.comparator.AlphanumFileComparator;
import com.jidesoft.swing.FolderChooser;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.completion.ChooserComponents;
import ui.dlg.common.chooser.completion.ChooserHelpers;
import ui.dlg.common.chooser.completion.ChooserRequest;
import ui.dlg.common.chooser.completion.ChooserSidebar;
import ui.dlg.common.chooser.completion.DialogOwnerMonitor;
import ui.dlg.common.chooser.completion.ExtensionFilter;
import ui.dlg.common.chooser.completion.FileSelectionUtils;
import ui.dlg.common.chooser.completion.PreviewSetup;
import ui.dlg.common.chooser.completion.RecentDirsPanel;
import ui.frmwork.Preferences;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.resource.UIThemeHResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

/**
 * Shared file and folder chooser dialogs.
 */
public class FileChooserDialogs {
    public static String getUserDir() {
        // Returns the same non-canonical start directory as getCurrentDirectory, taken from
        // FileSelectionUtils.getStartDirectory(false).
        return getCurrentDirectory();
    }

	/**
	 * @return the pendingRequest
	 */
	public static ChooserRequest getPendingRequest() {
		// Shared static state: chooseFile sets this for save dialogs, and every dialog method here
		// resets it to null once its dialog closes.
		return pendingRequest;
	}

	/**
	 * @param pendingRequest the pendingRequest to set
	 */
	public static void setPendingRequest(ChooserRequest pendingRequest) {
		// chooseFile installs its own DialogOwnerMonitor only while this is null, so a request set
		// here before a save call is kept for that call.
		FileChooserDialogs.pendingRequest = pendingRequest;
	}

	/**
     * Reusable file chooser instance.
     */
    public static JFileChooser fileChooser = null;
    /**
     * Reusable folder chooser instance.
     */
    public static FolderChooser folderChooser = null;
    /**
     * Active chooser reference.
     */
    public static JFileChooser activeChooser = null;
    /**
     * Dialog owner.
     */
    public static Component dialogParent;
    /**
     * Pending chooser request.
     */
    static ChooserRequest pendingRequest;
    /**
     * Flag indicating whether chooser is running in save mode.
     */
    private static boolean saveMode;
    /**
     * Persistent preferences accessor.
     */
    private static Preferences preferences = Preferences.getInstance();
    /**
     * File view delegate.
     */
    public static HFileView fileView;
    /**
     * Session active flag.
     */
    public static boolean sessionActive = false;
    /**
     * Disposal marker.
     */
    public static boolean disposed;
    /**
     * Default chooser size.
     */
    private static Dimension defaultSize = new Dimension(1350, 600);
    /**
     * Accessory panel of the file chooser.
     */
    private static RecentDirsPanel accessory;

    public static void clearFileFilters(JFileChooser fileChooser) {
        // Removes each filter the chooser currently lists; unlike resetChoosableFileFilters,
        // nothing is added back, so the chooser is left with no filters until new ones are added.
        for (FileFilter filter : fileChooser.getChoosableFileFilters()) {
            fileChooser.removeChoosableFileFilter(filter);
        }
    }

    private static void ensureFileChooser() {
        // On reuse, only the recent-directories accessory is refreshed; everything below runs just
        // once per chooser instance.
        if (fileChooser != null) {
            accessory.refresh();
            return;
        }
        // The icon and tooltip defaults are put into UIManager before construction so the
        // chooser's look and feel can pick them up when its UI is installed.
        installChooserResources(false);
        // Both static fields refer to the same new instance, which opens at the non-canonical
        // start directory.
        activeChooser = fileChooser = new FileChooserDialog(FileSelectionUtils.getStartDirectory(false));
        if (HLookAndFeel.isSyntheticaLNF()) {
            SyntheticaBorders.apply(activeChooser);
        }
        // A mnemonic of 0 leaves the approve button with no keyboard mnemonic.
        fileChooser.setApproveButtonMnemonic(0);
        ChooserComponents.createAutoViewButton();
        JButton upBtn = ChooserComponents.createUpButton();
        JButton toolbarBtn = ChooserComponents.createToolbarButton();
        // Looks for a button already showing the home icon installed above; the extra home button
        // is created only on Windows and only when no such button is found.
        JButton homeBtn = ChooserComponents.findIconButton(UIManager.getIcon("FileChooser.homeFolderIcon"));
        JButton jump2UsrHomeBtnRef = HSystem.isWindows() && homeBtn == null ? ChooserComponents.createHomeButton() : null;
        JButton listViewBtnRef = ChooserComponents.createListViewButton();
        // The desktop button exists only on Linux; it is disabled rather than omitted when the
        // desktop directory is missing.
        JButton desktopBtnRef = HSystem.isLinux() ? ChooserComponents.createDesktopButton() : null;
        if (desktopBtnRef != null) {
            boolean desktopExists = new File(HSystem.getDesktopDir()).exists();
            if (!desktopExists) {
                desktopBtnRef.setEnabled(false);
            }
        }
        // The downloads button is created only on Windows when a downloads directory can be
        // resolved; otherwise null is passed on.
        JButton downloadsBtnRef = HSystem.isWindows() && HSystem.getWindowsDownloadsDir() != null ? ChooserComponents.createDownloadsButton() : null;
        JButton detailsViewBtnRef = ChooserComponents.createDetailsViewButton();
        ChooserComponents.createPrintButton();
        // The first JTextField found inside the chooser is kept as the file-name field; the focus
        // calls, chooseFile and navigateDirectory all write to this reference.
        ChooserComponents.fileNameField = (JTextField) JideSwingUtilities.getDescendantOfClass(JTextField.class, fileChooser);
        PreviewSetup.installListeners();
        // The platform-specific buttons may be null here, because each is created only on its own
        // platform.
        ChooserComponents.installButtons(upBtn, toolbarBtn, detailsViewBtnRef, jump2UsrHomeBtnRef, downloadsBtnRef,
                       listViewBtnRef, desktopBtnRef);
        // The recent-directories panel is put in the CENTER of a BorderLayout wrapper so it fills
        // the accessory area.
        accessory = new RecentDirsPanel();
        JPanel wrap = new JPanel(new BorderLayout());
        
        if (HLookAndFeel.isSyntheticaLNF()) {
            SyntheticaBorders.apply(wrap);
        }
        wrap.add(accessory, BorderLayout.CENTER);
        fileChooser.setAccessory(wrap);
        // Starts at 1350 by 600; setPreferredSize can later replace this with a size fitted to the
        // screen.
        fileChooser.setPreferredSize(defaultSize);
        ChooserComponents.finishSetup();
        // All three focus requests are issued so the file-name field gets the initial focus.
        ChooserComponents.fileNameField.grabFocus();
        ChooserComponents.fileNameField.requestFocus();
        ChooserComponents.fileNameField.requestFocusInWindow();
        // The HFileView instance is also kept in the static fileView field for other callers.
        fileChooser.setFileView(fileView = new HFileView());
    }

    public static void resetFileChooser() {
        // Restores the files-only, open-dialog state and the default choosable filters, and clears
        // the selected file.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        // The selection is cleared later on the event thread. In chooseFile, the runnable that
        // preselects an initial file is queued after this one, so that selection wins.
        SwingUtilities.invokeLater(() -> fileChooser.setSelectedFile(new File("")));
        fileChooser.resetChoosableFileFilters();
    }

    private static void prepareFileChooser(boolean reset) {
        // The chooser is built or refreshed first, and activeChooser is then pointed at it so that
        // navigateDirectory targets the file chooser.
        ensureFileChooser();
        activeChooser = fileChooser;
        if (reset) {
            resetFileChooser();
        }
        ChooserComponents.prepareView();
        // Only the stored value "details" switches views; a missing preference defaults to "list"
        // and keeps the view that prepareView left.
        if (preferences.getPreference("FILE_CHOOSER_DEFAULT_VIEW", "list")
                .equals("details")) {
            ChooserComponents.selectDetailsView();
        }
    }

    private static void setFileChooserDirectory(String path) {
        // A null path returns here, after the chooser has been built, and nothing is recorded.
        ensureFileChooser();
        activeChooser = fileChooser;
        File dir = path == null ? null : new File(path);
        if (dir == null) {
            return;
        }
        // An unusable path falls back exactly one level. For example, the file
        // /data/reports/q1.csv falls back to /data/reports; if that parent is also missing,
        // nothing is recorded.
        if (!dir.exists() || !dir.isDirectory() || !dir.canRead()) {
            dir = dir.getParentFile();
        }
        if (dir != null && dir.exists() && dir.isDirectory()) {
            // The start location is passed on through the recent-directory list, with the flag set
            // to true; the current directory is not set here.
            FileSelectionUtils.addRecentDirectory(dir, true);
        }
    }

    private static void ensureFolderChooser() {
        // Unlike the file chooser, a reused folder chooser is returned without any refresh.
        if (folderChooser != null) {
            return;
        }
        // Passing true selects the folder wording for the cancel, open and save tooltips in the
        // shared UIManager keys.
        installChooserResources(true);
        // activeChooser is typed JFileChooser, so the folder chooser can be assigned because it is
        // a subtype.
        activeChooser = folderChooser = new FolderChooserDialog(FileSelectionUtils.getStartDirectory(false));
        folderChooser.setNavigationFieldVisible(true);
        folderChooser.setRecentListVisible(true);
        // An alphanumeric comparator orders names such as dir2 before dir10, where a plain string
        // order would give dir10 first.
        folderChooser.setFileComparator(new AlphanumFileComparator());
        ChooserSidebar.setup();
        // The fixed 800 by 500 size is applied only outside Synthetica; under Synthetica the
        // chooser keeps its own preferred size.
        if (!HLookAndFeel.isSyntheticaLNF()) {
            folderChooser.setPreferredSize(new Dimension(800, 500));
        }
        folderChooser.setApproveButtonMnemonic(0);
        // Mnemonics are assigned after the approve button's mnemonic is cleared.
        SwingUtils.assignMnemonics(folderChooser);
    }

    private static void prepareFolderChooser() {
        ensureFolderChooser();
        activeChooser = folderChooser;
    }

    /**
     * Selects the given directory in the folder chooser, creating it when it does not exist yet.
     */
    private static void setFolderChooserDirectory(String dir) {
        ensureFolderChooser();
        activeChooser = folderChooser;
        // A null dir skips both blocks below, so nothing is created or recorded.
        File target = dir == null ? null : new File(dir);
        if (target != null && (!target.exists() || !target.isDirectory() || !target.canRead())) {
            try {
                // mkdirs reports failure through its ignored return value rather than by throwing,
                // so the state is checked again right after. Note that a missing initial directory
                // is created on disk here.
                target.mkdirs();
            } catch (Exception ex) {
                /* ignore */ }
            if (!target.exists() || !target.isDirectory() || !target.canRead()) {
                // If creation failed, the search falls back one level to the parent. An empty
                // string has no parent, so target becomes null and nothing is recorded.
                target = target.getParentFile();
            }
        }
        // Only an existing, readable directory is added to the recent list, with the flag set to
        // true.
        if (target != null && target.exists() && target.canRead() && target.isDirectory()) {
            FileSelectionUtils.addRecentDirectory(target, true);
        }
    }

    private static void installChooserResources(boolean forFolderChooser) {
        // These are global UIManager defaults, so they affect any chooser created afterwards in
        // the application, not only the two built here.
        UIManager.put("FileChooser.newFolderIcon", HIcon.NEW_FOLDER.getIcon());
        UIManager.put("FileChooser.homeFolderIcon", HIcon.HOME_DIR.getIcon());
        UIManager.put("FileChooser.upFolderIcon", HIcon.UP_FOLDER.getIcon());
        UIManager.put("FileChooser.listViewIcon", HIcon.LIST_VIEW.getIcon());
        UIManager.put("FileChooser.detailsViewIcon", HIcon.DETAILED_VIEW.getIcon());
        UIManager.put("FileChooser.newFolderToolTipText",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_CREATE_NEW_FOLDER_UNDER_SELECTED));
        UIManager.put("FileChooser.homeFolderToolTipText",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_JUMP_TO_HOME_DIRECTORY));
        UIManager.put("FileChooser.upFolderToolTipText",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_UP_ONE_FOLDER_LEVEL));
        UIManager.put("FileChooser.listViewButtonToolTipText",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_LIST_VIEW));
        UIManager.put("FileChooser.detailsViewButtonToolTipText",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_DETAILS_VIEW));
        // Both choosers write the same cancel, open and save tooltip keys, so whichever chooser is
        // created later sets the wording that later-built choosers read.
        UIManager.put("FileChooser.cancelButtonToolTipText", forFolderChooser
                ? HResourceUtils.getDescription(UIThemeHResource.HFileChooser_ABORT_FOLDER_CHOOSER_DIALOG)
                : HResourceUtils.getDescription(UIThemeHResource.HFileChooser_ABORT_FILE_CHOOSER_DIALOG));
        UIManager.put("FileChooser.openButtonToolTipText", forFolderChooser
                ? HResourceUtils.getDescription(UIThemeHResource.HFileChooser_OPEN_SELECTED_DIRECTORY)
                : HResourceUtils.getDescription(UIThemeHResource.HFileChooser_OPEN_SELECTED_FILE));
        UIManager.put("FileChooser.saveButtonToolTipText", forFolderChooser
                ? HResourceUtils.getDescription(UIThemeHResource.HFileChooser_SELECT_DIRECTORY)
                : HResourceUtils.getDescription(UIThemeHResource.HFileChooser_SAVE_SELECTED_FILE));
        UIManager.put("FolderChooser.toolbar.desktop",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_JUMP_TO_DESKTOP));
        UIManager.put("FolderChooser.toolbar.home",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_JUMP_TO_HOME));
        UIManager.put("FolderChooser.toolbar.mydocuments",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_JUMP_TO_MY_DOCUMENTS));
        UIManager.put("FolderChooser.toolbar.delete",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_DELETE_SELECTED_FOLDER));
        UIManager.put("FolderChooser.toolbar.new",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_CREATE_NEW_FOLDER_UNDER_SELECTED));
        UIManager.put("FolderChooser.toolbar.refresh",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL));
        UIManager.put("FolderChooser.toolbar.recent",
                HResourceUtils.getDescription(UIThemeHResource.HFileChooser_RECENT));
    }

    public static String chooseFile(Component parent, String title, Collection filters, String initialDirectory) {
        // This overload passes save as true, so it shows a save dialog, with the all-files filter
        // left unselected and the default approve text.
        return chooseFile(parent, title, filters, false, initialDirectory, null, true);
    }

    public static String chooseFile(Component parent, String title, String[] extensions, String description,
            boolean save) {
        // Delegates with no initial directory, so the chooser opens at its reset start location.
        return chooseFile(parent, title, extensions, description, null, save);
    }

    public static String chooseFile(Component parent, String title, String[] extensions, String description,
            String initialDirectory, boolean save) {
        if (extensions != null) {
            // The given extensions become a single ExtensionFileFilter in an immutable singleton
            // list. hasMatchingFilters rejects collections of fewer than two, so resolveFilter
            // never tries to remove from this list.
            return chooseFile(parent, title, Collections.singletonList(new ExtensionFileFilter(extensions, description)),
                    initialDirectory, save);
        } else {
            // The cast selects the Collection overload for the null argument.
            return chooseFile(parent, title, (Collection) null, initialDirectory, save);
        }
    }

    public static String chooseFile(Component parent, String title, Collection filters, String initialDirectory,
            boolean save) {
        // Delegates with the default approve button text.
        return chooseFile(parent, title, filters, initialDirectory, null, save);
    }

    public static String chooseFile(Component parent, String title, Collection filters, boolean acceptAllFiles,
            String initialDirectory, boolean save) {
        // Delegates with the default approve button text.
        return chooseFile(parent, title, filters, acceptAllFiles, initialDirectory, null, save);
    }

    public static String chooseFile(Component parent, String title, Collection filters, String initialDirectory,
            String approveButtonText, boolean save) {
        // Delegates with the all-files filter left unselected.
        return chooseFile(parent, title, filters, false, initialDirectory, approveButtonText, save);
    }

    public static String chooseFile(Component parent, String title, Collection filters, boolean acceptAllFiles,
            String initialDirectory, String approveButtonText, boolean save) {
        // The owner is resolved before any chooser state changes; it is used as the dialog parent
        // and the request owner.
        parent = ChooserHelpers.getActiveParent(parent);
        prepareFileChooser(true);
        // Chooser components stay disabled while being configured; the runnable queued just before
        // the dialog opens enables them again.
        ChooserComponents.setEnabled(false);
        if (Strings.isValid(title)) {
            title = Strings.capitalizeFirstLetterOfEachWord(title);
        }
        dialogParent = parent;
        // Save dialogs get a DialogOwnerMonitor for the owner unless a request is already pending;
        // it is cleared to null after the dialog.
        if (save && getPendingRequest() == null) {
            setPendingRequest(new DialogOwnerMonitor(parent));
        }
        FileFilter preservedFilter = null;
        // resolveFilter compares the given filters with those currently on the chooser; it is only
        // consulted when no initial directory is given.
        if (initialDirectory == null || initialDirectory.trim().isEmpty()) {
            preservedFilter = resolveFilter(filters);
        }
        if (initialDirectory != null && !initialDirectory.trim().isEmpty()) {
            // A non-blank initial directory is routed through setFileChooserDirectory; otherwise
            // the chooser is reset a second time.
            setFileChooserDirectory(initialDirectory);
        } else {
            prepareFileChooser(true);
        }
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setDialogTitle(title);
        fileChooser.setDialogType(save ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
        List allExt = new ArrayList(5);
        ExtensionFileFilter last = null;
        if (filters != null) {
            // Each element must be an ExtensionFileFilter, and all of them are added. Their
            // extensions are pooled for the completer, and the last one added becomes the selected
            // filter.
            for (Object o : filters) {
                ExtensionFileFilter f = (ExtensionFileFilter) o;
                fileChooser.addChoosableFileFilter(f);
                last = f;
                Iterator it = f.extensionIterator();
                while (it.hasNext()) {
                    allExt.add((String) it.next());
                }
            }
        }
        if (last != null) {
            fileChooser.setFileFilter(last);
        }
        // With pooled extensions, the completer offers matching files; with none, it completes
        // folders only. acceptAllFiles applies only in the first case. For example, a *.csv filter
        // with acceptAllFiles set selects the accept-all filter, but completion stays limited to
        // csv.
        if (!allExt.isEmpty()) {
            ChooserComponents.fileNameCompleter.setFolderOnly(false);
            ChooserComponents.fileNameCompleter
                    .setFilter(new ExtensionFilter(allExt));
            if (acceptAllFiles) {
                fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());
            }
        } else {
            ChooserComponents.fileNameCompleter.setFolderOnly(true);
        }
        // A null approve text restores the chooser's default text for the current dialog type;
        // both branches clear the mnemonic.
        if (approveButtonText != null) {
            fileChooser.setApproveButtonText(approveButtonText);
            fileChooser.setApproveButtonMnemonic(0);
        } else {
            fileChooser.setApproveButtonMnemonic(0);
            fileChooser.setApproveButtonText(null);
        }
        ChooserHelpers.openRecent(save);
        // A non-blank initial directory that is not a directory is treated as a file to preselect.
        // It is queued after the reset's queued selection clear, so this selection is the one that
        // remains.
        if (initialDirectory != null && !initialDirectory.trim().isEmpty() && !new File(initialDirectory).isDirectory()) {
            // a bare file name is resolved against the chooser's current directory
            SwingUtilities.invokeLater(() -> {
                File f = new File(initialDirectory);
                if (f.getParentFile() == null) {
                    // The name is joined directly to the canonical current directory, with no
                    // separator added here.
                    f = new File(
                            HFileUtils.getCanonicalPath(fileChooser.getCurrentDirectory(), true) + initialDirectory);
                }
                fileChooser.setSelectedFile(f);
            });
        }
        // Starting at CANCEL means that an exception while showing the dialog is treated as a
        // dismissal.
        int status = JFileChooser.CANCEL_OPTION;
        ChooserComponents.beforeShow();
        if (preservedFilter != null) {
            // A preserved filter is applied again after beforeShow, so it is the filter selected
            // when the dialog appears.
            fileChooser.setFileFilter(preservedFilter);
        }
        SwingUtilities.invokeLater(() -> ChooserComponents.setEnabled(true));
        ChooserComponents.fileNameField.grabFocus();
        ChooserComponents.fileNameField.requestFocus();
        ChooserComponents.fileNameField.requestFocusInWindow();
        ChooserComponents.fileNameField.selectAll();
        try {
            // The modal dialog blocks here until it is closed.
            status = save ? fileChooser.showSaveDialog(parent) : fileChooser.showOpenDialog(parent);
        } catch (Exception ex) {
            // ignore
        }
        String selectedPath = null;
        // Only an approved dialog reads a selection; the chosen path itself is handed to the
        // recent-directory list.
        if (status == JFileChooser.APPROVE_OPTION) {
            selectedPath = ChooserHelpers.getSelectedPath();
            if (selectedPath != null) {
                FileSelectionUtils.addRecentDirectory(new File(selectedPath), true);
            }
        }
        // These cleanup steps run after approve and cancel alike, so the next call starts with no
        // pending request and saveMode false.
        ChooserHelpers.syncCurrentDirectory();
        setPendingRequest((ChooserRequest) null);
        setSaveMode(false);
        // The view in use when the dialog closes is stored, and prepareFileChooser restores it
        // next time; in details view, the table columns are also set to share resizing.
        if (ChooserComponents.isDetailsView()) {
            preferences.setPreference("FILE_CHOOSER_DEFAULT_VIEW", "details");
            JTable table = ChooserComponents.findJTable(fileChooser);
            if (table != null) {
                table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            }
        } else {
            preferences.setPreference("FILE_CHOOSER_DEFAULT_VIEW", "list");
        }
        // A chosen path is logged as a set command; a cancel, a failed show or an empty path is
        // logged as a dismiss command.
        if (Strings.isValid(selectedPath)) {
            HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSetFileChooserCommand(selectedPath), null));
        } else {
            HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateDismissFileChooserCommand(), null));
        }
        ChooserComponents.afterShow();
        return selectedPath;
    }

    public static String[] chooseFiles(Component parent, String title, Collection filters) {
        // Configuring and showing are separate steps, so a caller can also call createFileChooser,
        // adjust the returned chooser, and then pass it to runFileChooser.
        JFileChooser fc = createFileChooser(parent, title, filters);
        return runFileChooser(fc);
    }

    public static void removeFilterByDescription(JFileChooser dialog, String descriptionKeyword) {
        FileFilter[] filters = dialog.getChoosableFileFilters();
        // Scanning runs from the last filter to the first and removes only the last filter whose
        // description contains the keyword, case-sensitively; every description must be non-null.
        for (int i = filters.length - 1; i >= 0; i--) {
            if (filters[i].getDescription().contains(descriptionKeyword)) {
                dialog.removeChoosableFileFilter(filters[i]);
                break;
            }
        }
    }

    public static synchronized JFileChooser createFileChooser(Component parent, String title, Collection filters) {
        // This configures the shared chooser without showing it; it is synchronized on the class
        // so that two threads cannot configure it at once.
        parent = ChooserHelpers.getActiveParent(parent);
        prepareFileChooser(false);
        if (Strings.isValid(title)) {
            title = Strings.capitalizeFirstLetterOfEachWord(title);
        }
        ChooserComponents.setEnabled(false);
        dialogParent = parent;
        // This runs before the reset, while the previous dialog's filters are still present. For
        // example, with All, Images and Text present and Text selected, passing Images and Text
        // keeps Text and removes it from the caller's collection, so that collection must be
        // mutable.
        FileFilter preservedFilter = resolveFilter(filters);
        prepareFileChooser(true);
        fileChooser.setMultiSelectionEnabled(true);
        fileChooser.setDialogTitle(title);
        if (saveMode) {
            fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        } else {
            fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        }
        // A null collection leaves the completer with its previous settings. Null elements are
        // skipped, and each added filter is selected in turn, so the last non-null one ends up
        // current.
        if (filters != null) {
            List allExt = new ArrayList(5);
            for (Object o : filters) {
                ExtensionFileFilter f = (ExtensionFileFilter) o;
                if (f == null) {
                    continue;
                }
                fileChooser.addChoosableFileFilter(f);
                fileChooser.setFileFilter(f);
                Iterator it = f.extensionIterator();
                while (it.hasNext()) {
                    allExt.add((String) it.next());
                }
            }
            if (!allExt.isEmpty()) {
                ChooserComponents.fileNameCompleter.setFolderOnly(false);
                ChooserComponents.fileNameCompleter
                        .setFilter(new ExtensionFilter(allExt));
            } else {
                ChooserComponents.fileNameCompleter.setFolderOnly(true);
            }
        }
        // openRecent and the dialog type both follow saveMode, which is set beforehand through
        // setSaveMode.
        ChooserHelpers.openRecent(saveMode);
        ChooserComponents.beforeShow();
        if (preservedFilter != null) {
            fileChooser.setFileFilter(preservedFilter);
        }
        SwingUtilities.invokeLater(() -> ChooserComponents.setEnabled(true));
        ChooserComponents.afterShow();
        // The shared instance is returned, so the dialog parent and other state set here belong to
        // that shared chooser and its static fields.
        return fileChooser;
    }

    public static String[] runFileChooser(JFileChooser fc) {
        // prepareFileChooser runs before the swap, so the shared chooser and its accessory already
        // exist.
        prepareFileChooser(false);
        // The given chooser becomes the shared chooser for later calls; it is shown against the
        // dialogParent stored by createFileChooser.
        FileChooserDialogs.fileChooser = fc;
        int status = JFileChooser.CANCEL_OPTION;
        try {
            if (saveMode) {
                status = FileChooserDialogs.fileChooser.showSaveDialog(dialogParent);
            } else {
                status = FileChooserDialogs.fileChooser.showOpenDialog(dialogParent);
            }
        } catch (Exception ex) {
            // ignore
        }
        String[] selectedFiles = null;
        if (status == JFileChooser.APPROVE_OPTION) {
            // Only the first selected path is added to the recent-directory list.
            selectedFiles = ChooserHelpers.getSelectedPaths();
            if (selectedFiles != null) {
                FileSelectionUtils.addRecentDirectory(new File(selectedFiles[0]), true);
            }
        }
        ChooserHelpers.syncCurrentDirectory();
        setPendingRequest((ChooserRequest) null);
        setSaveMode(false);
        // One path is logged as a single-path set command and several as an array command; null or
        // no paths are logged as a dismiss.
        if (selectedFiles != null && selectedFiles.length > 0) {
            if (selectedFiles.length == 1) {
                HSTRUtils.log(HRobotUtils
                        .construct(HRobotUtils.generateSetFileChooserCommand(selectedFiles[0]), null));
            } else {
                HSTRUtils.log(HRobotUtils
                        .construct(HRobotUtils.generateSetFileChooserCommand(selectedFiles), null));
            }
        } else {
            HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateDismissFileChooserCommand(), null));
        }
        return selectedFiles;
    }

    public static String[] chooseFilesWithoutFilters(Component parent, String title, boolean multi) {
        // The shared chooser is prepared without a reset, so its selection mode and approve text
        // carry over from the previous dialog.
        prepareFileChooser(false);
        parent = ChooserHelpers.getActiveParent(parent);
        if (Strings.isValid(title)) {
            title = Strings.capitalizeFirstLetterOfEachWord(title);
        }
        ChooserComponents.setEnabled(false);
        dialogParent = parent;
        // Filters left by an earlier dialog are cleared, so every file is offered.
        fileChooser.resetChoosableFileFilters();
        // With multi false, the multi-selection flag, the title and the dialog type are not set,
        // and openRecent is not called, so the previous dialog's values remain.
        if (multi) {
            fileChooser.setMultiSelectionEnabled(true);
            fileChooser.setDialogTitle(title);
            if (saveMode) {
                fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
            } else {
                fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
            }
            ChooserHelpers.openRecent(saveMode);
        }
        int status = JFileChooser.CANCEL_OPTION;
        ChooserComponents.beforeShow();
        SwingUtilities.invokeLater(() -> ChooserComponents.setEnabled(true));
        try {
            if (saveMode) {
                status = fileChooser.showSaveDialog(parent);
            } else {
                status = fileChooser.showOpenDialog(parent);
            }
        } catch (Exception ex) {
            // ignore
        }
        String[] selectedFiles = null;
        if (status == JFileChooser.APPROVE_OPTION) {
            selectedFiles = ChooserHelpers.getSelectedPaths();
            if (selectedFiles != null) {
                // Only the first selected path is added to the recent-directory list.
                FileSelectionUtils.addRecentDirectory(new File(selectedFiles[0]), true);
            }
        }
        ChooserHelpers.syncCurrentDirectory();
        setPendingRequest((ChooserRequest) null);
        setSaveMode(false);
        // The logged command depends on the number of paths, as in runFileChooser.
        if (selectedFiles != null && selectedFiles.length > 0) {
            if (selectedFiles.length == 1) {
                HSTRUtils.log(HRobotUtils
                        .construct(HRobotUtils.generateSetFileChooserCommand(selectedFiles[0]), null));
            } else {
                HSTRUtils.log(HRobotUtils
                        .construct(HRobotUtils.generateSetFileChooserCommand(selectedFiles), null));
            }
        } else {
            HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateDismissFileChooserCommand(), null));
        }
        ChooserComponents.afterShow();
        return selectedFiles;
    }

    public static String[] chooseFilesByFilter(Component parent, String title, String[] extensions, String description,
            String approveButtonText) {
        // The first preparation only ensures the chooser exists; the reset after the parent is
        // stored clears the previous filters.
        prepareFileChooser(false);
        parent = ChooserHelpers.getActiveParent(parent);
        if (Strings.isValid(title)) {
            title = Strings.capitalizeFirstLetterOfEachWord(title);
        }
        ChooserComponents.setEnabled(false);
        dialogParent = parent;
        prepareFileChooser(true);
        fileChooser.setMultiSelectionEnabled(true);
        fileChooser.setDialogTitle(title);
        if (saveMode) {
            fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        } else {
            fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        }
        // A single filter is built from the arguments and selected through setFileFilter; it is
        // not added with addChoosableFileFilter.
        ExtensionFileFilter f = new ExtensionFileFilter(extensions, description);
        fileChooser.setFileFilter(f);
        // Unlike chooseFile, an empty approve text also falls back to the default, because
        // Strings.isValid is checked rather than null.
        if (Strings.isValid(approveButtonText)) {
            fileChooser.setApproveButtonText(approveButtonText);
            fileChooser.setApproveButtonMnemonic(0);
        } else {
            fileChooser.setApproveButtonMnemonic(0);
            fileChooser.setApproveButtonText(null);
        }
        // Null extensions switch the completer to folder-only completion.
        if (extensions != null) {
            ChooserComponents.fileNameCompleter.setFolderOnly(false);
            ChooserComponents.fileNameCompleter
                    .setFilter(new ExtensionFilter(extensions));
        } else {
            ChooserComponents.fileNameCompleter.setFolderOnly(true);
        }
        ChooserHelpers.openRecent(saveMode);
        int status = JFileChooser.CANCEL_OPTION;
        ChooserComponents.beforeShow();
        SwingUtilities.invokeLater(() -> ChooserComponents.setEnabled(true));
        try {
            if (saveMode) {
                status = fileChooser.showSaveDialog(parent);
            } else {
                status = fileChooser.showOpenDialog(parent);
            }
        } catch (Exception ex) {
            // ignore
        }
        String[] selectedFiles = null;
        if (status == JFileChooser.APPROVE_OPTION) {
            selectedFiles = ChooserHelpers.getSelectedPaths();
            if (selectedFiles != null) {
                // Only the first selected path is added to the recent-directory list.
                FileSelectionUtils.addRecentDirectory(new File(selectedFiles[0]), true);
            }
        }
        setPendingRequest((ChooserRequest) null);
        setSaveMode(false);
        // The logged command depends on the number of paths, as in runFileChooser.
        if (selectedFiles != null && selectedFiles.length > 0) {
            if (selectedFiles.length == 1) {
                HSTRUtils.log(HRobotUtils
                        .construct(HRobotUtils.generateSetFileChooserCommand(selectedFiles[0]), null));
            } else {
                HSTRUtils.log(HRobotUtils
                        .construct(HRobotUtils.generateSetFileChooserCommand(selectedFiles), null));
            }
        } else {
            HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateDismissFileChooserCommand(), null));
        }
        ChooserComponents.afterShow();
        return selectedFiles;
    }

    public static String chooseFolder(Component parent, String title, String initialDirectory, boolean save) {
        prepareFolderChooser();
        parent = ChooserHelpers.getActiveParent(parent);
        dialogParent = parent;
        if (Strings.isValid(title)) {
            title = Strings.capitalizeFirstLetterOfEachWord(title);
        }
        // Only null skips setFolderChooserDirectory, so an empty or missing path goes through the
        // create-or-fall-back logic, which can create directories on disk.
        if (initialDirectory != null) {
            setFolderChooserDirectory(initialDirectory);
        } else {
            prepareFolderChooser();
        }
        folderChooser.setMultiSelectionEnabled(false);
        folderChooser.setDialogTitle(title);
        // The custom dialog type together with showDialog gives a fixed "Select" approve button,
        // whatever the save flag is.
        folderChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        ChooserHelpers.openRecent(save);
        int status = JFileChooser.CANCEL_OPTION;
        // The global key listener is added only while the modal dialog is shown; because
        // exceptions from showDialog are caught, the removal below runs on every path.
        ChooserSidebar.installGlobalKeyListener();
        try {
            status = folderChooser.showDialog(parent, "Select");
        } catch (Exception ex) {
            // ignore
        }
        String selectedPath = null;
        if (status == JFileChooser.APPROVE_OPTION) {
            // The resolved path is added to the recent list and made the chooser's next current
            // directory; passing false leaves the path field unchanged.
            selectedPath = ChooserHelpers.getResolvedSelectedPath();
            if (selectedPath != null) {
                File sel = new File(selectedPath);
                FileSelectionUtils.addRecentDirectory(sel, true);
                navigateDirectory(sel, false);
            }
        }
        ChooserHelpers.syncCurrentDirectory();
        setPendingRequest((ChooserRequest) null);
        setSaveMode(false);
        if (Strings.isValid(selectedPath)) {
            HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSetFolderChooserCommand(selectedPath), null));
        } else {
            HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateDismissFolderChooserCommand(), null));
        }
        ChooserSidebar.removeGlobalKeyListener();
        return selectedPath;
    }

    public static String[] chooseFolders(Component parent, String title, String[] extensions) {
        // No start directory is set here, so the folder chooser opens wherever it was last left.
        parent = ChooserHelpers.getActiveParent(parent);
        dialogParent = parent;
        prepareFolderChooser();
        if (Strings.isValid(title)) {
            title = Strings.capitalizeFirstLetterOfEachWord(title);
        }
        folderChooser.setMultiSelectionEnabled(true);
        folderChooser.setDialogTitle(title);
        folderChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        // Extensions, when given, become the folder chooser's file filter.
        if (extensions != null) {
            folderChooser.setFileFilter(new ExtensionFileFilter(extensions));
        }
        ChooserHelpers.openRecent(saveMode);
        int status = JFileChooser.CANCEL_OPTION;
        String[] selectedDirs = null;
        ChooserSidebar.installGlobalKeyListener();
        try {
            status = folderChooser.showDialog(parent, "Select");
        } catch (Exception ex) {
            // ignore
        }
        if (status == JFileChooser.APPROVE_OPTION) {
            selectedDirs = ChooserHelpers.getResolvedSelectedPaths();
            // Even when several folders are chosen, only the first is recorded, navigated to and
            // logged.
            if (selectedDirs != null && selectedDirs.length > 0) {
                File first = new File(selectedDirs[0]);
                FileSelectionUtils.addRecentDirectory(first, true);
                navigateDirectory(first, false);
            }
        }
        ChooserHelpers.syncCurrentDirectory();
        setPendingRequest((ChooserRequest) null);
        setSaveMode(false);
        if (selectedDirs != null && selectedDirs.length > 0) {
            HSTRUtils.log(HRobotUtils
                    .construct(HRobotUtils.generateSetFolderChooserCommand(selectedDirs[0]), null));
        } else {
            HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateDismissFolderChooserCommand(), null));
        }
        ChooserSidebar.removeGlobalKeyListener();
        return selectedDirs;
    }

    /**
     * Checks that the directory may be used, optionally offering to create it and requiring it to be writable.
     */
    public static boolean validateNewDirectory(String dirPath, boolean followSymbolicLinks, boolean promptCreate,
            Component parent) {
        parent = ChooserHelpers.getActiveParent(parent);
        boolean valid = true;
        // An empty path is rejected with an error message; dirPath must not be null.
        if (dirPath.length() == 0) {
            valid = false;
            MessageDialogs.showMessage(parent, "Please specify a valid directory name",
                    "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
        } else {
            // A directory path is refused when a sibling with the same name and the extension
            // .xcix or .bdx exists. For example, /work/proj is refused when /work/proj.xcix
            // exists, and the method returns at once.
            File xcixFile = new File(dirPath + ".xcix");
            File bdxFile = new File(dirPath + ".bdx");
            if (xcixFile.exists() || bdxFile.exists()) {
                valid = false;
                MessageDialogs.showMessage(parent,
                        "The directory cannot be created beside a core container with the same name. Please specify a valid directory name",
                        "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                return valid;
            } else {
                File dir = new File(dirPath);
                // A missing directory counts as invalid until mkdirs succeeds. Without
                // promptCreate it is created silently; if the user cancels the prompt, false is
                // returned with no further message.
                if (!dir.exists()) {
                    valid = false;
                    boolean doCreate = true;
                    if (promptCreate) {
                        doCreate = MessageDialogs.showConfirm(parent,
                                "OK to create the directory '" + dirPath + "'?", "Create Directory", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
                    }
                    if (doCreate) {
                        valid = dir.mkdirs();
                        if (!valid) {
                            MessageDialogs.showMessage(parent,
                                    "Failed to create the directory '" + dirPath
                                            + "'. Please check your folder access persmission settings.",
                                    "Create Directory Error", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else if (!dir.isDirectory()) {
                    // An existing path that is not a directory is rejected.
                    valid = false;
                    MessageDialogs.showMessage(parent, "'" + dirPath + "' is not a directory. Please specify a valid directory name",
                            "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
                }
                // The followSymbolicLinks flag controls only this writability check on an
                // existing, valid directory; no link handling takes place in this method.
                if (valid && followSymbolicLinks && dir.exists() && !dir.canWrite()) {
                    MessageDialogs.showMessage(parent, "Directory '" + dirPath + "' is not writable. Please choose another location.",
                            "Directory Not Writable", JOptionPane.ERROR_MESSAGE);
                    valid = false;
                }
            }
        }
        return valid;
    }

    public static String getCurrentDirectory() {
        // Non-canonical start directory from FileSelectionUtils.
        return FileSelectionUtils.getStartDirectory(false);
    }

    public static String getDirectoryPath(boolean canonical) {
        // Passes the flag on, so true asks FileSelectionUtils for the canonical form.
        return FileSelectionUtils.getStartDirectory(canonical);
    }

    public static FolderChooser getFolderChooser(boolean forRecent) {
        // With forRecent true, the recent list is also opened, always in open mode, before the
        // chooser is returned.
        if (!forRecent) {
            return getFolderChooser();
        }
        prepareFolderChooser();
        ChooserHelpers.openRecent(false);
        return folderChooser;
    }

    public static FolderChooser getFolderChooser() {
        prepareFolderChooser();
        return folderChooser;
    }

    public static JFileChooser getFileChooser(boolean reset) {
        // This variant always opens the recent list in open mode; the no-argument getter below
        // does not.
        prepareFileChooser(reset);
        ChooserHelpers.openRecent(false);
        return fileChooser;
    }

    public static JFileChooser getFileChooser() {
        prepareFileChooser(false);
        return fileChooser;
    }

    public static void navigateDirectory(File directory, boolean updateField, boolean forceEdt) {
        // Off the event thread with forceEdt set, the call blocks until navigation has run on the
        // event thread; interrupts and invocation errors are swallowed.
        if (forceEdt && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> navigateDirectory(directory, updateField));
            } catch (Exception ex) {
                /* ignore */ }
            return;
        }
        navigateDirectory(directory, updateField);
    }

    public static void navigateDirectory(File directory, boolean updateField) {
        // Does nothing until some chooser has been prepared, or when the directory is null.
        if (activeChooser == null || directory == null) {
            return;
        }
        // The directory change is queued even on the event thread, so it takes effect after the
        // current event. File.equals compares paths as written, so /a/b and /a/b/../b count as
        // different and the change is still queued.
        if (!directory.equals(activeChooser.getCurrentDirectory())) {
            SwingUtilities.invokeLater(() -> {
                try {
                    activeChooser.setCurrentDirectory(directory);
                } catch (Exception ex) {
                    /* ignore */ }
            });
        }
        // The field update happens immediately. The sidebar path field is used for the folder
        // chooser and the file-name field otherwise, and either one is skipped while it is null.
        if (updateField) {
            String canonical = HFileUtils.getCanonicalPath(directory, false, true);
            if (activeChooser == folderChooser) {
                if (ChooserSidebar.pathField != null) {
                    ChooserHelpers.setFieldPath(ChooserSidebar.pathField, canonical);
                }
            } else if (ChooserComponents.fileNameField != null) {
                ChooserHelpers.setFieldPath(ChooserComponents.fileNameField, canonical);
            }
        }
    }

    /**
     * When the chooser already offers the same filters, keeps its current filter and drops the matching one from the
     * given collection.
     */
    private static FileFilter resolveFilter(Collection filters) {
        // Returns null unless the chooser's filters match the given ones; otherwise it returns the
        // chooser's current filter.
        FileFilter preserved = null;
        boolean reuse = hasMatchingFilters(filters);
        if (!reuse) {
            return null;
        }
        preserved = fileChooser.getFileFilter();
        for (Object o : filters) {
            ExtensionFileFilter ef = (ExtensionFileFilter) o;
            // The first given filter whose description equals the kept filter's description is
            // removed, so the kept filter is not added a second time; the collection must be
            // mutable.
            if (ef.getDescription().equals(preserved.getDescription())) {
                filters.remove(ef);
                break;
            }
        }
        return preserved;
    }

    private static boolean hasMatchingFilters(Collection filters) {
        // Matching needs at least two given filters and an existing file chooser.
        if (filters == null || filters.size() < 2 || fileChooser == null) {
            return false;
        }
        FileFilter[] cur = fileChooser.getChoosableFileFilters();
        // The chooser must hold exactly one more filter than the given collection. For example,
        // All, A and B (3 filters) matches two given filters, because 3 − 1 = 2.
        if (cur == null || cur.length <= 1 || cur.length - 1 != filters.size()) {
            return false;
        }
        // Descriptions are compared as a set, so order does not matter and a repeated description
        // still matches. Any null description ends the check with false.
        Set curDesc = new HashSet(cur.length);
        for (FileFilter f : cur) {
            if (f.getDescription() == null) {
                return false;
            }
            curDesc.add(f.getDescription());
        }
        for (Object o : filters) {
            ExtensionFileFilter ef = (ExtensionFileFilter) o;
            if (ef.getDescription() == null) {
                return false;
            }
            if (!curDesc.contains(ef.getDescription())) {
                return false;
            }
        }
        return true;
    }

    public static void setPreferredSize(Dimension dim) {
        // Only an already built file chooser is resized, and the folder chooser is never affected;
        // the size is fitted to the screen and the layout redone.
        if (fileChooser != null) {
            fileChooser.setPreferredSize(SwingUtils.fitOnScreen(dim));
            fileChooser.revalidate();
        }
    }

    public static void onOK(){

    }

    public static void cleanup() {
        // Marks the class disposed and lets ChooserComponents and ChooserSidebar release their
        // parts, then nulls the shared chooser, owner, request, preference and file view
        // references.
        disposed = true;
        ChooserComponents.cleanup();
        ChooserSidebar.cleanup();
        fileChooser = null;
        folderChooser = null;
        activeChooser = null;
        dialogParent = null;
        pendingRequest = null;
        preferences = null;
        fileView = null;
    }

    public static void setSaveMode(boolean b) {
        // The multi-file methods, chooseFolders and the recent list read this flag, and every
        // dialog method resets it to false once its dialog closes, so it must be set again before
        // each call.
        saveMode = b;
        
    }

    public static void setSessionActive(boolean sessionActive) {
        FileChooserDialogs.sessionActive = sessionActive;
    }


}
