package ui.utils;

import com.jidesoft.swing.JidePopupMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

/**
 * Shows the "Mark" popup menu next to the tool bar anchor.
 */
class MarkMenuListener implements ActionListener {
  
  final ToolBar toolBar;
  
  MarkMenuListener(ToolBar toolBar) {
    this.toolBar = toolBar;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    JPopupMenu menu = new JidePopupMenu("Mark");
    // The cast needs the tool bar's m_baseTab to be a ViewContext2.
    SelectionMenu selectionMenu = new SelectionMenu((ViewContext2) toolBar.m_baseTab);
    selectionMenu.addMarkColorItem(menu);
    Iterator i = selectionMenu.getCycleMarkItems(null);
    while (i.hasNext()) {
      JMenuItem item = (JMenuItem) i.next();
      menu.add(item);
    }
    int width = toolBar.markButton.getWidth();
    // The menu opens to the right of the mark button, level with its top.
    SwingUtils.showPopup(menu, toolBar.markButton, width, 0);
  }
}
