/*
 * Table cell renderer that picks a status icon for each hardware tree row according to its node
 * type. Debug nodes show their buffer state, calibration nodes show run state, source, breakpoint
 * or an error, and HBM nodes show source, breakpoint, run or idle state. When the gui.animateIcons
 * setting is on, animated icons are used and the cell is registered with that icon's observer.
 * When the state ends or animation is off, the cell is removed or the observer cleared.
 */
package ui.views.hardware;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.data.common.ProjectSettings;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.mig.CalibrationData;
import ui.icon.HIcon;
import ui.utils.jide.table.TableCellImageObserver;
import ui.views.hardware.tree.HardwareTreeRow;

class TableRowIconRenderer extends DefaultTableCellRenderer {

    /**
     * Each animated icon is loaded once per renderer and paired with its own observer, so
     * buffering cells and running cells are tracked separately.
     */
    private final ImageIcon bufferingIcon = HIcon.BUFFERING.getSmallIcon();
    private final ImageIcon runningIcon = HIcon.RUN_RUNNING_TABLE.getSmallIcon();

    private final TableCellImageObserver bufferingObserver = new TableCellImageObserver(bufferingIcon);
    private final TableCellImageObserver runningObserver = new TableCellImageObserver(runningIcon);

    /**
     * The tree panel whose m_treeTable supplies the row object for each rendered row.
     */
    final HardwareTreePanel hardwareView;

    TableRowIconRenderer(HardwareTreePanel hardwareView) {
        this.hardwareView = hardwareView;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // The label is reused for every cell, so the icon, opacity and foreground are reset here.
        // Without this, an earlier cell's icon or red text would carry over into this one.
        JLabel r = (JLabel) super.getTableCellRendererComponent(table, value,isSelected, hasFocus, row, column);
        r.setIcon(null);
        r.setOpaque(true);
        r.setForeground(table.getForeground());

        // The cast assumes every row in m_treeTable is a HardwareTreeRow.
        HardwareTreeRow hrow = (HardwareTreeRow) hardwareView.m_treeTable.getRowAt(row);

        if (hrow.isDebugNode()) {
            DeviceOptions device = (DeviceOptions) hrow.getSelectable();
            // set buffer icon to be consistent with the state of the device
            ImageIcon icon = HIcon.EMPTY_BUFFER.getSmallIcon();
            ProjectSettings ps = null;
            // The setting is read for every cell, so changing it takes effect at the next repaint.
            boolean anim = ps.getInstance().getBoolValue("gui.animateIcons");
            if (device.isBuffering()) {
                // With animation off, a static buffering icon is shown and the cell is not
                // registered with any observer.
                icon = anim ? bufferingIcon : HIcon.BUFFERING_SIMPLE.getSmallIcon();
                if (anim) {
                    bufferingObserver.set(icon, table, row, column);
                }
            }
            else {
                if (device.isBufferFull()) {
                    icon = HIcon.FULL_BUFFER.getSmallIcon();
                }
                // When buffering stops with animation on, only this cell is removed from the
                // observer. With animation off, the whole observer is cleared.
                if (anim) {
                    bufferingObserver.remove(column, row);
                }
                else {
                    bufferingObserver.clear();
                }
            }
            r.setIcon(icon);
        }
        else if (hrow.isCalibrationNode()) {
            CalibrationData cell = (CalibrationData) hrow.getSelectable();
            ImageIcon icon = HIcon.EMPTY_BUFFER.getSmallIcon();
            ProjectSettings ps = null;
            boolean anim = ps.getInstance().getBoolValue("gui.animateIcons");
            // An invalid core keeps the empty-buffer icon but gets red "Invalid core" text, and
            // the observer is left untouched.
            if (!cell.isValid()) {
                r.setText("Invalid core");
                r.setForeground(Color.red);
            }
            else if (cell.isRunning()) {
                icon = anim ? runningIcon : HIcon.RUN_RUNNING_TABLE.getSmallIcon();
                if (anim) {
                    runningObserver.set(icon, table, row, column);
                }
            }
            else {
                // When idle, a local source takes priority over a breakpoint, and an error only
                // turns the text red while keeping the empty-buffer icon.
                if (cell.isLocalSource()) {
                    icon = HIcon.LOCAL_SOURCE.getSmallIcon();
                }
                else if (cell.isAtBreakpoint()) {
                    icon = HIcon.BREAKPOINT.getSmallIcon();
                }
                else if (cell.hasError() || !cell.isValid()) {
                    r.setForeground(Color.red);
                }
                if (anim) {
                    runningObserver.remove(column, row);
                }
                else {
                    runningObserver.clear();
                }
            }
            r.setIcon(icon);
        }
        else if (hrow.isHbmNode()) {
            HbmCell dev = (HbmCell) hrow.getSelectable();
            ImageIcon icon = HIcon.EMPTY_BUFFER.getSmallIcon();
            ProjectSettings ps = null;
            boolean anim = ps.getInstance().getBoolValue("gui.animateIcons");
            // Unlike calibration nodes, HBM nodes check source and breakpoint before running.
            if (dev.isLocalSource()) {
                icon = HIcon.LOCAL_SOURCE.getSmallIcon();
            }
            else if (dev.isAtBreakpoint()) {
                icon = HIcon.BREAKPOINT.getSmallIcon();
            }
            else if (dev.isRunning()) {
                icon = anim ? runningIcon : HIcon.RUN_RUNNING_TABLE.getSmallIcon();
                if (anim) {
                    runningObserver.set(icon, table, row, column);
                }
            }
            else {
                // An idle HBM node shows the blue LED instead of the empty-buffer icon.
                icon = HIcon.HARDWARE_VIO_LED_BLUE.getSmallIcon();
            }
            r.setIcon(icon);
        }

        // Rows that are not debug, calibration or HBM nodes keep the default text and no icon.
        return r;
    }

}
