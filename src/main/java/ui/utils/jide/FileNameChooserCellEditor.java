/*
 * Edits file name cells through a file chooser combo box made by createFileNameChooserComboBox,
 * with settings from its FilteredStringCellEditor factory. isCellEditable accepts only mouse
 * events from a JTable while the String renderer is a StringCellRenderer. It measures the
 * renderer's icon strip at the cell's right edge to see whether the click hit it, sets the combo's
 * editability from that, may swap the combo's own JButton for a BorderedButton that runs
 * PopupCloseListener, and selects the clicked row in an enclosing PropertyPane.
 */
package ui.utils.jide;

import com.google.common.collect.Iterables;
import com.jidesoft.combobox.FileNameChooserExComboBox;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.FileNameCellEditor;
import com.jidesoft.grid.PropertyPane;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton3;

/**
 * A file name cell editor that replaces the combo box button with a bordered browse
 * button and opens a file chooser titled by its factory.
 */
class FileNameChooserCellEditor extends FileNameCellEditor {

  final FilteredStringCellEditor factory ;

  FileNameChooserCellEditor(FilteredStringCellEditor factory) {
    super() ;
    this.factory = factory ;
  }

  @Override
  public boolean isCellEditable(EventObject anEvent) {

    if (!super.isCellEditable(anEvent)) return false ;

      TableCellRenderer renderer = CellRendererManager.getRenderer(String.class, getEditorContext()) ;
      if (anEvent instanceof MouseEvent &&
          renderer instanceof StringCellRenderer &&
          anEvent.getSource() instanceof JTable) {
        JTable     table  = (JTable) anEvent.getSource() ;
        MouseEvent events = (MouseEvent) anEvent ;

        Point  pointer   = events.getPoint();
        int    row       = table.rowAtPoint(pointer) ;
        Rectangle cell   = table.getCellRect(row, table.columnAtPoint(pointer), false) ;
        Icon      icon   = ((StringCellRenderer) renderer).icon ;
        int       width  = icon != null ? icon.getIconWidth() : 0 ;
        // The hit area is the icon-wide strip on the right: a cell at x 0 and width 200 with a
        // 16-wide icon gives x 184 to 200; with no icon the width is 0 and no point is inside.
        Rectangle button = new Rectangle(cell.x+cell.width-width, cell.y, width, cell.height) ;

        boolean editable = button.contains(pointer) ;
        // A click on the strip leaves the combo non-editable; a click elsewhere lets text be
        // typed.
        _comboBox.setEditable(!editable) ;

        // Replace the existing button with one of our own
        JButton  chooser   = (JButton) Iterables.find(Arrays.asList(_comboBox.getComponents()),
            new ButtonPredicate(this), null) ;
        // Only clicks off the strip swap in the bordered button, sized to a square of the strip's
        // smaller side and moved to z-order 0 so it paints on top; the original button is hidden,
        // not removed.
        if (!editable && chooser != null) {
          Container container = chooser.getParent() ;
          assert(container != null) ;
          ResourceButton3    browseButton = new BorderedButton((HResource) null, cell, button);
          browseButton.addActionListener(new PopupCloseListener(this, table)) ;

          container.add(browseButton) ;
          browseButton.validate() ;

          int  extent   = Math.min(button.width, button.height) ;
          browseButton.setPreferredSize(new Dimension(extent, extent)) ;
          container.setComponentZOrder(browseButton, 0) ;

          chooser.setVisible(false) ;
        }

        // Select the row and notify the property pane.
        PropertyPane pane = (PropertyPane)
            SwingUtilities.getAncestorOfClass(PropertyPane.class,table) ;
        // Without an enclosing property pane the row is neither selected nor announced.
        if (pane != null) {
          table.setRowSelectionInterval(row,row) ;
          pane.valueChanged(new ListSelectionEvent(events.getSource(), row, row, false));
        }

        return true ;
      }
      else {
        return false ;
      }
  }

  protected FileNameChooserExComboBox createFileNameChooserComboBox() {
    return new FileChooserComboBox(this) ;
  }
}
