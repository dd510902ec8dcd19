package ui.utils.jide;

import com.jidesoft.hints.FileIntelliHints;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import ui.frmwork.HSwingWorker;

/**
 * Auto-completion and hints for file names.
 */
public class FileNameHints extends FileIntelliHints {
    /** Background task that searches a directory for names that can complete a partial name. */
    HSwingWorker scanWorker;
    /** Names that can auto-complete the text the user is typing. Provided by scanWorker. */
    String[] matchingNames;
	/**
	 * Set on the first showHints call and never cleared.
	 */
	private boolean isInitialized;

    public FileNameHints(JTextComponent textComponent) {
        super(textComponent);
        // Folder-only makes PrefixFilenameFilter reject plain files.
        setFolderOnly(true);
        setShowFullPath(false);
        setFollowCaret(true);
    }

    /**
     * The first time, the popup is shown, hidden and shown again; later it is shown on the event thread.
     */
    @Override
    public void showHints(boolean showEmptyList) {
        // The showEmptyList argument is ignored; true is always passed on.
        if (!isInitialized) {
            isInitialized = true;
            super.showHints(true);
            hideHintsPopup();
            onBeforeSearch();
            super.showHints(true);
        } else {
            SwingUtilities.invokeLater(() -> super.showHints(true));
        }
    }

    /**
     * Called the first time the hints are shown.
     */
    public void onBeforeSearch()  {

    }

    public boolean updateHints(Object hintsContext) {
        // One scan at a time; the worker clears scanWorker in finished().
        if (hintsContext == null || scanWorker != null) {
            return false;
        }

        // Find the path to the partially completed name.
        String path = hintsContext.toString();
        if (path.length() == 0) {
            return false;
        }
        // Either a Linux or Windows file separator character.
        int index = Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/'));
        // A path with no separator has no directory to search.
        if (index == -1) {
            return false;
        }
        // The directory to search for matching names.
        final String directory = path.substring(0, index + 1);

        // The directory keeps its trailing separator: "C:/data/re" gives index 7 and directory
        // "C:/data/".
        scanWorker = new DirectoryScanWorker(this, "Find in " + directory + " directory", index, path, directory);
        scanWorker.start();
        // Wait one second. If the search is still going on, it will get interrupted.
        scanWorker.join(1000);

        // matchingNames is written by the worker; null means nothing usable was found or the scan
        // did not finish in time.
        if (matchingNames != null) {
            // Scan has finished. Set new list data for the hints.
            getList().setCellRenderer(new PrefixedCellRenderer(isShowFullPath() ? directory : ""));
            setListData(matchingNames);
            return true;
        } else {
            // No names found in time; stop the scan if it is still running.
            if (scanWorker != null) {
                scanWorker.interrupt(false, 0);
            }
            return false;
        }
    }

    public void acceptHint(Object hint) {
        if (hint == null) {
            return;
        }
        // Complete the file name in the name field.
        String compourdItemText = "" + hint;
        String text = getTextComponent().getText();
        int caretPosition = getTextComponent().getCaretPosition();
        // Searching back from the caret means only the separator before the caret counts.
        int index = Math.max(text.lastIndexOf('\\', caretPosition), text.lastIndexOf('/', caretPosition));
        if (index == -1) {
            return;
        }

        // i is the number of characters typed after the separator: "/usr/lo" with caret 7 gives
        // index 4 and i 2, so hint "local" inserts "cal".
        int i = caretPosition - index - 1;
        try {
            // A failed insert, including a hint shorter than i, leaves the text unchanged.
            getTextComponent().getDocument().insertString(caretPosition, compourdItemText.substring(i), null);
        } catch (Exception ex) {
            // Squelch any exception.
        }
    }

}
