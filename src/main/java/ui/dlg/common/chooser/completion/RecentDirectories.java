/*
 * Holds the static state shared by the recent-directories panel and its listeners: the directory
 * combo and its listener, the preview panel and the chooser's path field, all assigned by the
 * RecentDirsPanel constructor. addRecentDir and reloadRecentDirs do nothing before then, while the
 * preview and clear methods use those fields directly. Recent entries are canonical path strings,
 * newest first, capped by a preference. updatePreview decides for each file whether to show its
 * text or only file information.
 */
package ui.dlg.common.chooser.completion;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTextField;

import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.Preferences;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.combobox.HComboBox;

public class RecentDirectories
{
    private static final int POPUP_ROW_COUNT = 25;

    public static boolean previewEnabled = true;

    static FileInfoPanel previewPanel;
    static DirComboBox dirCombo;
    /**
     * This is passed to the DirComboBox constructor; entries are ordered newest first.
     */
    static Vector recentDirs = new Vector(10);
    static DirItemListener dirItemListener;
    static JTextField pathField;
    static String defaultPreviewText = "<html><font color=\"gray\">Select a file to preview.";
    /**
     * A shared buffer for readFileText that caps one read at 10000 chars.
     */
    private static char[] readBuffer = new char[10000];
    
    public static HComboBox getDirCombo() {
        return dirCombo;
    }

    private static void setPathText(String text) {
        if (FileChooserDialogs.disposed) {
            return;
        }
        pathField.setText(text);
    }

    static void updatePreview(File file)
    {
        // When isHuge reports true for the 1000*1000*1000 limit, only file info is shown, ahead of
        // even the existence check.
        boolean huge = HFileUtils.isHuge(file, 1000*1000*1000);
        if (huge) {
            previewPanel.showFileInfo(file);    // don't read first few lines even
            return;
        }

        // Missing, non-regular or unreadable files leave the preview as it was.
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            return;
        }
            
        String ext = HFileUtils.getExtension(file);
        if (!Strings.isValid(ext)) {
            previewPanel.showFileInfo(file);
            return;
        }

        boolean viewTypeNotSupported = true;
        for (int i=0; i<HFileView.FILE_CHOOSER_PREVIEWABLE_EXTENSIONS.length; i++) {
            if (ext.equalsIgnoreCase(HFileView.FILE_CHOOSER_PREVIEWABLE_EXTENSIONS[i])) {
                viewTypeNotSupported = false;
                break;
            }
        }
        if (viewTypeNotSupported) {
            previewPanel.showFileInfo(file);
            return;
        }

        // isEncrypted is consulted only when the default isHuge check is false; huge, encrypted
        // and zero-length files all get file info.
        boolean huge2 = HFileUtils.isHuge(file);
        boolean encrypted = !huge2 && HFileUtils.isEncrypted(HFileUtils.getAbsolutePath(file));
        if (huge2 || encrypted || file.length() == 0) {
            previewPanel.showFileInfo(file);
            return;
        }

        // Only .txt files, matched case-insensitively, are checked for non-ASCII content in their
        // first 10000 chars.
        if (ext.equalsIgnoreCase("txt")) {
            if (!Strings.isPureAscii(readFileText(file))) {
                previewPanel.showFileInfo(file);
                return;
            }
        }

        previewPanel.showFileText(file);
    }

    public static void clearPreview()
    {
        previewPanel.clear();
    }

    private static void trimRecentDirs()
    {
        // Example: 17 entries with the default limit of 15 remove indices 16 and 15, leaving 0 to
        // 14; a limit of 0 empties the list.
        int numDirs = Preferences.getInstance().getPreference("NUM_RECENT_DIRECTORIES", 15);
        for(int i=recentDirs.size() - 1; i >= numDirs; i--)
            recentDirs.remove(i);
    }

    public static void clearRecentDirs()
    {
        recentDirs.clear();
        dirCombo.removeAllItems();
    }

    public static void addRecentDir(File dir, boolean selected)
    {
        if (dirCombo == null) {
            return;
        }

        if (dir == null) {
            return;
        }

        // Only local paths are checked; a local non-directory or unreadable directory is replaced
        // by its parent, and a remote path is kept as given.
        if (HFileUtils.isLocalFile(dir)) {
            if (!dir.exists()) {
                return;
            }
            if (!dir.isDirectory() || !dir.canRead()) {
                dir = dir.getParentFile();
                if (dir == null) {
                    return;
                }
            }
        }

        String dirString = HFileUtils.getCanonicalPath(dir, false);
        // An existing entry keeps its position; it is only selected when selected is true.
        if (recentDirs.contains(dirString)) {
            if (selected) {
                dirCombo.setSelectedItem(dirString);
            }
            return;
        }
        recentDirs.insertElementAt(dirString, 0);
        trimRecentDirs();
        dirCombo.revalidate();

        // With selected false, the chooser components are disabled while the new entry is
        // selected, so DirItemListener does not navigate to it.
        ChooserComponents.setEnabled(selected);
        {
            dirCombo.setSelectedItem(dirString);
        }
        ChooserComponents.setEnabled(true);
    }

    public static void reloadRecentDirs()
    {
        if (dirCombo == null) {
            return;
        }

        clearRecentDirs();

        ArrayList<String> array = (ArrayList<String>) FileSelectionUtils.getRecentDirectories();
        for (int i = 0; i < array.size(); i++) {
            String s = array.get(i);
            dirCombo.addItem(s);
        }
        // Selects the first entry only when the loaded list is not empty.
        if (array.size() > 0) {
            dirCombo.setSelectedIndex(0);
        }
    }

    static void browseTo(String path)
    {
        FileChooserDialogs.navigateDirectory(new File(path), false);
    }

    static String readFileText(File file)
    {
        if (file == null) return "";
        if (file.getName().equals("")) return "";

        String bufferText = "";
        FileReader f = null;

        try
        {
            f = new FileReader(file);
            // This is a single read call, so it may return fewer chars than the file holds; -1 at
            // end of file leaves the empty string.
            int bufferLen = f.read(readBuffer, 0, readBuffer.length);
            if (bufferLen != -1)
                bufferText = new String(readBuffer, 0, bufferLen);
        }
        catch(IOException e)
            { bufferText = ""; }

        try
        {
            if (f != null)
                f.close();
        }
        catch (Exception ex)
            {}

        return bufferText;
    }
}
