/*
 * Base for one row of the SVF operations table: a device name, a file path, and a command string
 * supplied by a subclass. A row shows device, command and file in columns 0 to 2, checks itself
 * before export, rewrites its file when files are remapped, and adds its own part of the script
 * through appendScript.
 */
package ui.views.jtag.dialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

import ui.data.labtools.LabTools;
import ui.utils.jide.table.TableRow;
import ui.utils.swing.MessageDialogs;

abstract class Operation extends TableRow {
    protected String device;
    protected String file;
    final SvfStepsPanel owner;

    public Operation(SvfStepsPanel owner, String device, String file) {
        this.owner = owner;
        this.device = device;
        this.file = file;
    }

    @Override
    public String getName(boolean z) {
        return null;
    }

    @Override
    public Object getRowValueAt(int i) {
        // This column order must match OperationTableModel.getColumnName: Device, Command, File.
        switch (i) {
            case 0:
                return this.device;
            case 1:
                return getCommand();
            case 2:
                return getFileText();
            default:
                return "";
        }
    }

    public abstract String getCommand();

    public abstract void prepare();

    public abstract void appendScript(StringBuilder sb, HashMap hashMap);

    public String getFile() {
        return this.file;
    }

    public String getDevice() {
        return this.device;
    }

    public String getFileText() {
        return this.file;
    }

    /**
     * The device is checked against the owner's chain first; the first failing check shows a
     * warning and returns false.
     */
    public boolean validate() {
        if (LabTools.findDeviceInTarget(this.owner.chain, this.device) == null) {
            MessageDialogs.showMessage(this.owner, "Device '" + this.device + "' not found", "Device Not Found", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // An empty file path passes the check; only a non-empty path has to exist on disk.
        if (this.file.length() <= 0 || new File(this.file).exists()) {
            return true;
        }
        MessageDialogs.showMessage(this.owner, "'" + this.file + "' file not found", "File Not Found", JOptionPane.WARNING_MESSAGE);
        return false;
    }

    /**
     * oldFiles and newFiles are parallel lists. For example, with old [a, b] and new [x, y], a
     * file equal to b becomes y. A file not found in oldFiles is left as it is.
     */
    public void remapFile(ArrayList oldFiles, ArrayList newFiles) {
        int indexOf = oldFiles.indexOf(this.file);
        if (indexOf >= 0) {
            this.file = (String) newFiles.get(indexOf);
        }
    }

    protected abstract Operation copy();

    @Override
    protected Object clone() {
        // Cloning goes through the subclass copy rather than Object.clone.
        return copy();
    }
}
