package ui.dlg.netlist;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.IpRepositoryPanel;
import ui.dlg.common.SelectionListener;
import ui.frmwork.Preferences;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;

/**
 * Netlist file selector that allows users to specify a netlist file.
 * There are a FileChooserField, an IpRepositoryPanel (for directories, only shown if 'dirsVisible' is set)
 * and a checkbox (for copying files, only shown if copyOption is specified).
 */
public class NetlistFileSelector {

    // GUI controls - we use IpRepositoryPanel here as a way to pick directories.
    private IpRepositoryPanel dirChooser;
    /**
     * Created in layout(), so isOK, getFileName and setFileName require layout() to have run
     * first.
     */
    private FileChooserField fileChooser;
    private Component parent;
    private String m_title;
    private ArrayList dirs;
    private String defaultPath;
    private boolean dirsVisible;
    /**
     * Null unless layout() was called with copyOption set.
     */
    ResourceCheckBox copyCheckBox;

    public NetlistFileSelector(String title, Component parent) {
        this(title, parent, null, null, true);
    }

    public NetlistFileSelector(String title, Component parent, String defaultPath, ArrayList dirs,
                               boolean dirsVisible) {
        this.parent = parent;
        this.m_title = title;
        this.dirs = dirs;
        this.dirsVisible = dirsVisible;
        this.defaultPath = defaultPath;
    }

    /**
     * Returns false when no file name is given. Also returns false and shows an error for the
     * first directory that does not exist on disk.
     */
    public boolean isOK() {
        ArrayList dirs = dirChooser.getItems();
        // Check for valid input
        if (fileChooser.getFileName() == null)
            return false;

        String msg;
        if (dirs.size() > 0) {
            for (String dir : (ArrayList<String>) dirs) {
                // Null entries in the directory list are skipped rather than reported.
                if (dir != null && !new File(dir).exists()) {
                    msg = "The directory '" + dir + "' does not exist.\n"
                            + "Please specify a valid directory name.";
                    MessageDialogs.showError(parent, msg, m_title,
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Return the full path (absolute or relative)
     *
     * @return file name
     */
    public String getFileName() {
        return fileChooser.getPathText(false);
    }

    public void setFileName(String name) {
        fileChooser.setPath(name);
    }

    /**
     * Return the list of directories that were specified
     *
     * @return the directories
     */
    public ArrayList getDirectories() {
        return dirChooser.getItems();
    }

    /**
     * Return true if all source must be copied into the project
     *
     * @return whether the sources are copied
     */
    public boolean isCopySources() {
        // When the checkbox was never created, the stored preference decides instead, defaulting
        // to false.
        if (copyCheckBox == null)
            return Preferences.getInstance().getPreference(
                    "COPY_SOURCES_INTO_PROJECT", false);
        return (copyCheckBox.isSelected());
    }

    /**
     * Layout the GUI in the panel.
     *
     * @param p the panel to fill
     * @param y0 the first row to use
     * @return the next free row
     */
    public int layout(GridPanel p, int y0, SelectionListener listener,
                      boolean copyOption) {

        HLabel label;
        int y = y0;
        int x = 0;

        // The tooltip caption is shared static state, so it must be set just before the component
        // that uses it is created.
        HResourceUtils.ms_tipUseCaption = "The netlist file that contains the top module";
        label =
                new HLabel(
                        "Top netlist file: ",
                        PaResourceKeys.NetlistFileChooser_TOP_NETLIST_FILE);
        fileChooser =
                new FileChooserField(
                        parent,
                        "Top netlist file",
                        "Top Netlist Files",
                        false,
                        PaResourceKeys.NetlistFileChooser_TOP_NETLIST_FILE,
                        HFileView.getNetlistExtensions(false));
        // The default path and directories are applied only here, so they must be given at
        // construction.
        if (defaultPath != null) {
            fileChooser.setPath(defaultPath);
        }
        label.setLabelFor(fileChooser);
        label.setDisplayedMnemonic('T');
        if (listener != null) {
            fileChooser.setChangeListener(listener);
        }

        dirChooser =
                new IpRepositoryPanel(
                        parent,
                        "Netlist directories (optional)",
                        PaResourceKeys.NetlistFileChooser_NETLIST_DIRECTORIES,
                        HFileView.getNetlistExtensions(false),
                   /* reorderable */true);

        // The panel stays hidden when dirsVisible is false, but the directory list is still read
        // by isOK and getDirectories.
        dirChooser.setVisible(dirsVisible);
        if (dirs != null) {
            dirChooser.setItems(dirs);
        }

        p.addComponent(x, y, label, false);
        p.addComponent(x + 1, y, fileChooser, true);

        y++;
        // The directory panel is placed in the BorderLayout center rather than in the grid. The
        // row counter still advances so callers get a consistent next row.
        p.add(dirChooser, BorderLayout.CENTER);
        y++;

        if (copyOption) {
            JPanel q;
            q = new JPanel(new FlowLayout(FlowLayout.LEFT));
            // The checkbox starts from the stored preference.
            boolean selected = Preferences.getInstance().getPreference(
                    "COPY_SOURCES_INTO_PROJECT", false);
            HResourceUtils.ms_tipUseCaption = "Make a local copy of these files into your project directory";
            copyCheckBox =
                    new ResourceCheckBox(
                            "Copy sources into project",
                            selected,
                            PaResourceKeys.NetlistFileChooser_COPY_SOURCES_INTO_PROJECT);
            copyCheckBox.setMnemonic('S');
            q.add(copyCheckBox);
            p.add(q, BorderLayout.SOUTH);
            y++;

            // Every toggle writes the preference, so the choice carries over to later dialogs.
            copyCheckBox.addActionListener(new CopySourcesPreferenceListener(this));
        }

        return y;
    }
}
