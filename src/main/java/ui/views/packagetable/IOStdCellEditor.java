/*
 * A table cell editor for package pins: a text field with completion hints listing the values the
 * row's pin allows. isCellEditable runs first and stamps the field with a marker or the typed
 * character. getTableCellEditorComponent then reads that stamp to choose the start text and fills
 * the hint list for the row's pin. Chained invokeLater calls open the popup before the text is
 * restored, and FocusOnShowListener focuses the field once it is on screen.
 */
package ui.views.packagetable;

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
import ui.data.device.PackagePin;
import ui.data.signal.SignalResolver;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.ViewContext;

public class IOStdCellEditor extends DefaultCellEditor {

    // Marker text: editing was not started by typing a character
    private static final String X_VIVADO_X = "x_vivado_x";

    ListDataIntelliHints hints;
    private ViewContext view;

    /**
     * Fails at once without a floorplan, since every edit reads its signal tree.
     */
    public IOStdCellEditor(ViewContext ctx) {
        super(new JTextField());
        if (ctx.getFloorplan() == null) {
            throw new IllegalStateException("IOStdEditor needs a Floorplan");
        }
        view = ctx;
        hints = new CellEditorHints(this, (JTextField) editorComponent);
        editorComponent.addHierarchyListener(new FocusOnShowListener(this));
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, final Object value, boolean isSelected, int row, int column) {
        final String name = hints.getTextComponent().getText();
        // When editing started without a typed character, the cell's value is shown; otherwise the
        // typed character becomes the start text, so pressing "L" gives "L".
        final String strValue = (X_VIVADO_X.equals(name))
                ? ((value != null) ? value.toString() : null) : name;

        AbstractSelectableTablePanel panel = (AbstractSelectableTablePanel) SwingUtilities.getAncestorOfClass(AbstractSelectableTablePanel.class, table);
        // Maps the view row to the model row through any JIDE wrapper models before asking the
        // panel for its object.
        int actualRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), row);
        Selectable object = panel.getObject(actualRow);

        final Floorplan floorplan = view.getFloorplan();
        final SignalResolver resolver = floorplan.getNetlist().getSigTree();
        List list = null;

        if (object instanceof PackagePin) {
            list = resolver.getPinRange(floorplan, (PackagePin) object);
        }
        // Pins that already carry signals get "<Unplace>" as the first choice.
        if (object instanceof PackagePin && !floorplan.collectSignals(object).isEmpty()) {
            list.add(0, "<Unplace>");
        }
        hints.setCompletionList(list != null ? list : Collections.EMPTY_LIST);

        // Each step runs in a later turn of the event queue: the field is emptied, the hint popup
        // is opened on that empty text, and then the start text is restored. The text is selected
        // whole only when it came from the cell value.
        SwingUtilities.invokeLater(() -> {
            ((JTextField) editorComponent).setText("");
            SwingUtilities.invokeLater(() -> {
                hints.showHints(true);
                SwingUtilities.invokeLater(() -> {
                    ((JTextField) editorComponent).setText(strValue);
                    if (X_VIVADO_X.equals(name)) {
                        ((JTextField) editorComponent).selectAll();
                    }
                });
            });
        });
        return super.getTableCellEditorComponent(table, strValue, isSelected, row, column);
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        // Resets to the marker each time editing is considered, so a typed character from an
        // earlier edit is never reused.
        hints.getTextComponent().setText(X_VIVADO_X);
        if (e instanceof KeyEvent) {
            char keyChar = ((KeyEvent) e).getKeyChar();
            if (Character.isDefined(keyChar) && !Character.isISOControl(keyChar) && !Character.isWhitespace(keyChar)) {
                hints.getTextComponent().setText(Character.toString(keyChar));
            }
        }
        boolean result = true;
        if (e instanceof MouseEvent) {
            // Mouse events start editing on any click count above zero.
            result = (((MouseEvent) e).getClickCount() > 0);
        }
        return result;
    }
}
