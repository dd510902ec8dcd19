/*
 * Table cell editor for package pin cells that completes from the pins allowed for the row's
 * signal. isCellEditable seeds the shared text field with a marker or with the first typed key.
 * getTableCellEditorComponent reads that text back to choose between the current value and the
 * typed text, fills the completion list, and refreshes the field over three queued event passes.
 * SignalEditorFocusListener focuses the field once it is displayed, and accepting a hint ends the
 * edit.
 */
package ui.views.signaltree;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.hints.ListDataIntelliHints;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.ViewContext;

/**
 * Cell editor for the package pin placement cells of the signal table.
 */
public class SignalCellEditor extends DefaultCellEditor {

  /**
   * Package-visible so SignalEditorFocusListener can reach the text field and popup.
   */
  ListDataIntelliHints hints;
  private ViewContext view;

  /**
   * Default constructor
   */
  public SignalCellEditor(ViewContext viewContext) {
    super(new JTextField());
    if (viewContext.getFloorplan() == null) {
      throw new IllegalStateException("IOStdEditor needs a Floorplan");
    }
    view = viewContext;
    hints = new SignalCompletionHints(this, (JTextField) editorComponent);
    editorComponent.addHierarchyListener(new SignalEditorFocusListener(this));
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    String columnTypedIn = hints.getTextComponent().getText();
    // the marker text means nothing was typed, so the current value is edited
    String editValue = "x_vivado_x".equals(columnTypedIn) ? value != null ? value.toString() : null : columnTypedIn;
    // get the object for this row
    AbstractSelectableTablePanel panel = (AbstractSelectableTablePanel) SwingUtilities.getAncestorOfClass(AbstractSelectableTablePanel.class, table);
    Selectable port = panel.getObject(TableModelWrapperUtils.getActualRowAt(table.getModel(), row));
    Floorplan floorplan = view.getFloorplan();
    SignalResolver resolver = floorplan.getNetlist().getSigTree();
    List completionList = null;
    if (port instanceof Signal)
      completionList = resolver.getSignalPinRange(floorplan, (Signal) port);
    // A placed signal gets an <Unplace> entry at the top of its list; non-signal rows fall back to
    // an empty list.
    if (port instanceof Signal && !floorplan.getPackagePins(port).isEmpty()) {
      completionList.add(0, "<Unplace>");
    }
    hints.setCompletionList(completionList != null ? completionList : Collections.emptyList());
    // clear the text, then show the hints and restore the value on later event passes
    SwingUtilities.invokeLater(() -> {
      ((JTextField) this.editorComponent).setText("");
      SwingUtilities.invokeLater(() -> {
        hints.showHints(true);
        SwingUtilities.invokeLater(() -> {
          ((JTextField) this.editorComponent).setText(editValue);
          // Only an edit of the existing value is fully selected, so typing replaces it.
          if ("x_vivado_x".equals(columnTypedIn)) {
            ((JTextField) this.editorComponent).selectAll();
          }
        });
      });
    });

    return (super.getTableCellEditorComponent(table, editValue, isSelected, row, column));
  }

  @Override
  public boolean isCellEditable(EventObject event) {
    // Reset on every edit check so that a character typed for an earlier edit is not read again by
    // getTableCellEditorComponent.
    this.hints.getTextComponent().setText("x_vivado_x");

    if (event instanceof KeyEvent) {
      char keyCode = ((KeyEvent) event).getKeyChar();
      // a printable key starts the edit with that character
      if (Character.isDefined(keyCode) && !Character.isISOControl(keyCode) && !Character.isWhitespace(keyCode)) {
        this.hints.getTextComponent().setText(Character.toString(keyCode));
      }
    }
    return (event instanceof MouseEvent) ? ((MouseEvent) event).getClickCount() > 0 : true;
  }
}
