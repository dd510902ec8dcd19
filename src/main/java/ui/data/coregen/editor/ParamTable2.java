/*
 * A JIDE SortableTable whose tooltips, renderers and editors are looked up from the owner's
 * paramEntries. With useFallbackRows each ParamRow becomes a column after a label column 0;
 * otherwise each ParamRow is a table row.
 */
package ui.data.coregen.editor;

import com.jidesoft.grid.SortableTable;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.utils.Strings;
import ui.views.propertyeditor.TextCellEditor;

class ParamTable2 extends SortableTable {
    
    final ParamTablePanel owner;
    
    ParamTable2(ParamTablePanel owner, TableModel dm) {
        super(dm);
        this.owner = owner;
    }
    
    public String getToolTipText(MouseEvent e) {
        String tip = null;
        Point p = e.getPoint();
        int colIndex = columnAtPoint(p);
        int rowIndex = rowAtPoint(p);
        // Column 0 never has a tooltip. In fallback mode the entry comes from the column,
        // otherwise from the row; for example, fallback column 3 maps to entry 2.
        if(colIndex > 0 && Strings.isValid(((ParamRow) owner.paramEntries.get(owner.useFallbackRows ? colIndex - 1 : rowIndex)).getTooltip())) {
            tip = "<html>" + TextWrapUtil.wrapHtml(this, 
                    ((ParamRow) owner.paramEntries.get(owner.useFallbackRows ? colIndex - 1 : rowIndex)).getTooltip()) + "</html>";
        }
        return tip;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Builds a new renderer on every call. The fallback label column uses a TextCellEditor,
        // and every other cell uses a ParamCellEditor bound to its ParamRow.
        if(owner.useFallbackRows) {
            if(column == 0) {
                return new TextCellEditor();
            } else {
                return new ParamCellEditor(owner, (ParamRow) owner.paramEntries.get(column-1));
            }
        } else {
            return new ParamCellEditor(owner, (ParamRow) owner.paramEntries.get(row));
        }
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // In fallback mode column 0 is never editable, so column-1 cannot be negative when JTable
        // asks for an editor.
        return new ParamCellEditor(owner, (ParamRow) (owner.useFallbackRows ? owner.paramEntries.get(column-1) : owner.paramEntries.get(row)));
    }
}
