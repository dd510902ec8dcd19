package ui.views.pathreport;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import ui.utils.HSystem;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.MessageDialogs;

/**
 * Table cell editor
 */
@SuppressWarnings("serial")
class ReportCellEditor extends AbstractCellEditor implements TableCellEditor {

    private Point popupLocation;
    final PathReportTableView owner;

    /**
     * Constructor with owner
     *
     * @param owner reference, which should be notified about cell editing
     */
    ReportCellEditor(PathReportTableView owner) {
        super();
        this.owner = owner;
    }

    public void setPopupLocation(@SuppressWarnings("unused") Point point) {
        this.popupLocation = point;
    }

    /**
     * Set popup to table at row and column
     *
     *
     * @param table
     * @param value
     * @param isSelected
     * @param row
     * @param column
     *
     * @return
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, @SuppressWarnings("unused") boolean isSelected, int row,
            int column) {
        ReportTableModel actualModel = (ReportTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(),
                ReportTableModel.class);

        if (actualModel == null) {
            return null;
        }

        // View indices are converted to model indices, then unwrapped to the actual
        // ReportTableModel, since sorting or filtering wrappers can reorder rows.
        row = TableModelWrapperUtils.getActualRowAt(table.getModel(), table.convertRowIndexToModel(row), actualModel);
        column = TableModelWrapperUtils.getActualColumnAt(table.getModel(), table.convertColumnIndexToModel(column), actualModel);

        // Non-editable columns open a popup or link instead of an editor; null is always returned,
        // so no inline editor component is shown.
        if (!actualModel.isColumnEditable(column)) {
            openEditor(table, value, actualModel, row, column);
        }
        return null;
    }

    /**
     * Opens editor.
     *
     *
     * @param table
     * @param value
     * @param model
     * @param row model's row
     * @param column model's column
     */
    private void openEditor(JTable table, Object value, ReportTableModel model, int row, int column) {
        DelayInfo delayInfo = model.createEditor(row, column, table);

        if (delayInfo != null) {
            // Flag tells the owner a popup or link was opened by this click.
            owner.editorOpened = true;

            PopupContainer popup = new PopupContainer(delayInfo, table);
            popup.setFocusable(true);
            popup.setDefaultFocusComponent(popup.getContent());

            // Without a location set the popup is built but not shown.
            if (popupLocation != null) {
                popup.showAt((int) popupLocation.getX(), (int) popupLocation.getY());
            }

            // clean after the popup disappears
            popup.cleanup();
        } else {
            String url = (value instanceof UrlCell) ? ((UrlCell) value).getUrl() : null;

            if (url != null) {
                HSystem.getEnvUtils().openHTML(table, url);
                owner.editorOpened = true;
            } else {
                // Reached when the cell has neither popup content nor a link URL.
                MessageDialogs.showMessage(owner.parentComponent, "No more information available", "Information Not Available",
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Decides whether an event starts editing; mouse events need a single click.
     *
     *
     * @param event
     * @return true if the event is no mouse event or its count of clicks is 1
     */
    @Override
    public boolean isCellEditable(EventObject event) {
        // Non-mouse events such as key presses always start editing; mouse events only on a single
        // click.
        return (!(event instanceof MouseEvent)) || (((MouseEvent) event).getClickCount() == 1);
    }

    @Override
    public Object getCellEditorValue() {
        return null;
    }

}
