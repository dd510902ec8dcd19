/*
 * Table cell editor for IO standard cells that offers a completion popup of the standards the
 * floorplan allows for the row's signal. Each edit start finds the row's object through the
 * enclosing selectable panel and fills IOStdCompletionHints with that list. It then refreshes the
 * text field over three queued event passes, and choosing a hint ends the edit through the hints
 * class.
 */
package ui.views.signaltree;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.hints.ListDataIntelliHints;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.ViewContext;

/**
 * Cell editor for IO Standard cells.
 */
public class IOStdCellEditor extends DefaultCellEditor {

  private ViewContext view;
  /**
   * Completion popup bound to the editor's text field; its list is replaced each time an edit
   * starts.
   */
  private ListDataIntelliHints hints;

  /**
   * Default constructor
   */
  public IOStdCellEditor(ViewContext viewContext) {
    super(new JTextField());
    if (viewContext.getFloorplan() == null) {
      throw new IllegalStateException("IOStdEditor needs a Floorplan");
    }
    view = viewContext;
    hints = new IOStdCompletionHints(this, (JTextField) editorComponent);
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // get the object for this row
    AbstractSelectableTablePanel panel = (AbstractSelectableTablePanel) SwingUtilities.getAncestorOfClass(AbstractSelectableTablePanel.class, table);
    Selectable port = panel.getObject(TableModelWrapperUtils.getActualRowAt(table.getModel(), row));
    Floorplan floorplan = view.getFloorplan();
    List completionList = floorplan.getAllowedIoStandards(java.util.Collections.singletonList(port));
    hints.setCompletionList(completionList);
    // clear the text, then show the hints and restore the value on later event passes
    SwingUtilities.invokeLater(() -> {
      ((JTextField) this.editorComponent).setText("");
      SwingUtilities.invokeLater(() -> {
        hints.showHints(true);
        SwingUtilities.invokeLater(() -> {
          ((JTextField) this.editorComponent).setText(value != null ? value.toString() : null);
          ((JTextField) this.editorComponent).selectAll();
        });
      });
    });
    return (super.getTableCellEditorComponent(table, value, isSelected, row, column));
  }

  @Override
  public boolean isCellEditable(EventObject event) {
    // Mouse events start editing only with at least one click; keyboard and other events always
    // do.
    return event instanceof MouseEvent ? ((MouseEvent) event).getClickCount() > 0 : true;
  }
}
