package ui.frmwork.str.robot;
import com.jidesoft.swing.CheckBoxList;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.HRobotTest;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.graphical.GraphicalView;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.debug.ExceptionListener;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.FilterableHierarchicalTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.svg.SvgCanvas2;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.ComboBoxUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ListComboBox2;
import ui.utils.swing.list.ListUtils2;
import ui.utils.swing.tabs.TabUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.actions.CoreTreePanel;
import ui.views.editor.CodeEditor2;

/**
 * Drives Swing components by scrolling targets into view, moving the mouse and clicking, with idle
 * waits between steps. The last clicked table row and list index are kept to space out repeat
 * clicks.
 */
public class HRobot implements Runnable, HRobotTest, HTclEventListener, FrameworkEventListener, ExceptionListener {
  /**
   * Time and row of the last table click, as (TimeUtils.now(), row). A click on the same row
   * inside the window (800 ms for hierarchical tables, 1500 ms otherwise) first waits an extra
   * 1000 ms.
   */
  protected Pair m_lastTableSelectionPair;
  /**
   * Time and index of the last list click. A click on the same index within 1500 ms first waits an
   * extra 1000 ms.
   */
  protected Pair m_lastListSelectionPair;

  private void selectCheckBoxListItem(final CheckBoxList list, String objValue, int backupIndex, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    //if tab was just selected then let the tab settle
    if (isSameAsLastComponent(list)) {
      _waitForIdle(500);
    }

    // A value not found is searched once more after 1500 ms; otherwise backupIndex is used, and -1
    // becomes 0.
    int index = Strings.isValid(objValue) ? ResourceCheckBoxList.indexOfSafe(list, objValue, true) : -1;
    if (index != -1) {
      backupIndex = index;
    } else if (Strings.isValid(objValue)) {
      _waitForIdle(1500);

      index = ResourceCheckBoxList.indexOfSafe(list, objValue, true);
      if (index != -1) {
        backupIndex = index;
      }
    }

    if (backupIndex == -1) backupIndex = 0;

    // Scrolls to the next row when one exists, so the row after the target comes into view too. On
    // the last row it scrolls to the row itself: with 10 items and index 9, 10 > 10 fails and
    // index 9 is used.
    if (ListUtils2.getListSize(list) > backupIndex + 1) {
      ResourceCheckBoxList.scrollToIndexSafe(list, backupIndex + 1, true);
    } else {
      ResourceCheckBoxList.scrollToIndexSafe(list, backupIndex, true);
    }

    _waitForIdle();

    //get the rect of the selected cell
    Rectangle rect = ResourceCheckBoxList.getCellBoundsSafe(list, backupIndex, backupIndex, true);
    if (rect == null) {
      HRobotUtils.warning("CheckBoxList cell bounds not found: '" + list + "'.");

      return;
    }

    //scroll the cell to a visible area
    ResourceCheckBoxList.scrollToRect(list, toVisibleRectangle(rect), true);
    _waitForIdle();

    //after scrolling the cells, the rect changed, so get it again
    rect = ResourceCheckBoxList.getCellBoundsSafe(list, backupIndex, backupIndex, true);
    if (rect == null) {
      HRobotUtils.warning("CheckBoxList cell bounds not found: '" + list + "'.");

      return;
    }

    //adjust the position by the viewport scrolling
    JViewport viewPort = SwingUtils.getViewportAncestor(list, true);
    if (viewPort != null) {
      Point pnt = viewPort.getViewPosition();
      // Cell bounds are in list coordinates. Subtracting the view position gives viewport
      // coordinates for the mouse move: a cell at y=400 with the view at y=300 is clicked at
      // y=100.
      rect.setLocation(rect.x - pnt.x, rect.y - pnt.y);
    }

    //if using Synthetica L&F, then check if the scrollbars are visible, if they're not, do not reference the ViewPort for mouse location
    if (isSyntheticaLnF()) {
      if (!isScrollBarVisible(viewPort)) viewPort = null;
    }

    //click the selected cell
    moveMouseToComponent(viewPort != null ? viewPort : list, Math.min(10, rect.width), rect.y + 8);
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _updateGui();
  }

  private void clickCodeEditor(CodeEditor2 editor, int xPixel, int yPixel, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    // Clicks never land closer than 20 px to the editor's top or left edge.
    int x = Math.max(20, xPixel);
    int y = Math.max(20, yPixel);

    //scroll to the offset x, y pair
    SwingUtils.scrollRectToVisible(editor, new Rectangle(x, y, 2, 2), true);
    _waitForIdle();

    //check if x,y point is in the visible rect, and if not, then adjust based on the visible rect
    int delta = 20;
    Rectangle rect = editor.getVisibleRect();
    // Keeps the point 20 px inside the visible rect's right and bottom edges. A visible rect at
    // x=0, width 300, turns x=500 into 280.
    moveMouseToComponent(editor, Math.min(x, rect.x + rect.width - delta), Math.min(y, rect.y + rect.height - delta));
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _updateGui();
  }

  protected boolean _selectCodeEditor(HResource resource, String tabText, int xPixel, int yPixel, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    dismissUnexpectedDialogs(true, true, true, true, true);

    // No matching editor returns false without clicking or logging.
    CodeEditor2 editor = (CodeEditor2) findComponent(CodeEditor2.class, resource, tabText, true);
    if (editor == null) return false;

    HRobotUtils.message("Select Code Editor (selectCodeEditor): " + (resource != null ? resource.getEnumName() : tabText));

    clickCodeEditor(editor, xPixel, yPixel, leftClick, shiftDown, ctrlDown, altDown, doubleClick);

    return true;
  }

  private boolean selectComboBoxItem(JComboBox combo, String objValue, int backupIndex) {
    int index = ComboBoxUtils.indexOfItemSafe(combo, objValue, true);

    if (combo instanceof ListComboBox2) {
      ListComboBox2 comboBox = (ListComboBox2) combo;

      // Multi-select combo: backupIndex is removed if already selected and added otherwise, then
      // the set is applied in ascending order. The index found by value takes no part here. A null
      // selection array selects backupIndex alone.
      int[] indices = comboBox.getSelectedIndices();
      if (indices == null) {
        comboBox.setSelectedIndex(backupIndex);
      } else {
        //toggle the selected index if necessary

        ArrayList<Integer> newIndices = new ArrayList<>(indices.length);
        boolean containsIndex = false;
        for (int ind : indices) {
          if (ind != backupIndex) {
            newIndices.add(ind);
          } else {
            containsIndex = true;
          }
        }

        if (!containsIndex) {
          newIndices.add(backupIndex);
        }

        Collections.sort(newIndices);
        comboBox.setSelectedIndices(HCollectionUtils.toIntArray(newIndices));
      }

      // The combo's m_strRunnable, when set, runs after every selection change made here.
      if (comboBox.m_strRunnable != null) {
        comboBox.m_strRunnable.run();
      }

      return true;
    }

    if (combo.getItemCount() >= 0) {
      moveMouseToComponent(combo, 15, 15);
      _waitForIdle();

      // Free text is typed only when there is no match, no backup index and the combo is editable.
      if (index == -1 && backupIndex == -1 && combo.isEditable()) {
        ComboBoxUtils.setEditorItemSafe(combo, objValue, true);
      } else {
        if (index == -1) {
          HRobotUtils.warning("ComboBox value not found: '" + objValue + "'. Using the backup index.");
        }

        ComboBoxUtils.setSelectedIndexSafe(combo, index == -1 ? backupIndex : index, true);
      }

      _waitForIdle();
    } else {
      //force the scroll to that index so we can then click it
      ComboBoxUtils.scrollToIndex(combo, index);
      moveMouseToComponent(combo, 5, ComboBoxUtils.getRowHeight(combo) * (index + 1));
      leftMouseClick(true);
      _waitForIdle();
    }

    if (combo instanceof HComboBox) {
      HComboBox combo2 = (HComboBox) combo;

      if (combo2.m_strRunnable != null) {
        combo2.m_strRunnable.run();
      }
    }

    return true;
  }

  private void clickGraphicalView(GraphicalView gv, int x, int y, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
  }

  private void selectJideTableRow(FilterableHierarchicalTable table, int backupRow, String searchRowObjText, int colIndex, boolean leftClick, boolean shiftDown, boolean shiftOrCtrlDown, boolean rightClick, boolean doubleClick) {
    int row = backupRow;
    if (row == -1) {
      row = 0;
    }

    if (table.getRowCount() < row) {
      return;
    }

    //scroll the cell to view
    HTableUtils.scrollRectToVisible(table, toVisibleRectangle(table.getCellRect(row, 0, false)), true);
    _waitForIdle();

    Rectangle rect = table.getCellRect(row, 0, false);

    JViewport viewPort = SwingUtils.getViewportAncestor(table, true);
    if (viewPort != null) {
      FilterableHierarchicalTable.scrollToRowInOnEdt(table, row, viewPort, true);
      _waitForIdle();
    }

    // A repeat click on the same row within 800 ms waits 1000 ms first.
    if (m_lastTableSelectionPair != null && ((TimeUtils.now() - (Long) m_lastTableSelectionPair.getObj1()) < 800L) &&
            (((Integer) m_lastTableSelectionPair.getObj2()).intValue() == row)) {
      _waitForIdle(1000);
    }

    m_lastTableSelectionPair = new Pair(TimeUtils.now(), row);

    // Coordinates stay relative to the table itself: x at most 50 px, y 10 px below the cell top.
    moveMouseToComponent(table, Math.min(50, rect.width), rect.y + 10);
    mouseClick(leftClick, shiftDown, shiftOrCtrlDown, rightClick, doubleClick, true);
    _waitForIdle();

    //tree view auto expansion
    table.expandAllRowsOnEdt(true);
    _waitForIdle();
  }

  /**
   * Focus is set on the event thread and any failure is ignored, so the scroll and click always
   * follow.
   */
  private void clickComponent(final JComponent component, int x, int y) {
    //focus component first
    try {
      SwingUtilities.invokeAndWait(() -> {
        component.grabFocus();
        component.requestFocusInWindow();
      });
    } catch (Exception e) {
    }

    //ensure component is visible first
    SwingUtils.scrollRectToVisible(component, SwingUtils.getBounds(component, true), true);

    moveMouseToComponent(component, x, y);
    leftMouseClick(true);
  }

  private void clickPanel(BaseView baseView, int xPixel, int yPixel, int cols, int rows, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    // The result is discarded, so no settle wait happens here.
    isSameAsLastComponent(baseView);

    //protect against the width/height of the panel
    Insets insets = baseView.getInsets();
    int colMargin = 20;
    int x = Math.max(20, xPixel);
    int y = Math.max(20, yPixel);
    // Keeps the point inside the panel less its insets and a 20 px margin. With cols=400 and
    // left+right insets of 10, x is capped at 370.
    if (x >= cols - (insets.right + insets.left + colMargin)) {
      x = cols - (insets.right + insets.left + colMargin);
    }
    if (y >= rows - (insets.top + insets.bottom + colMargin)) {
      y = rows - (insets.top + insets.bottom + colMargin);
    }

    //scroll the point into view
    SwingUtils.scrollRectToVisible(baseView, new Rectangle(x, y, 2, 2), true);
    _waitForIdle();

    //adjust x, y relative to the visible rect
    Rectangle visibleRect = baseView.getVisibleRect();
    moveMouseToComponent(baseView, Math.min(x, visibleRect.x + visibleRect.width - colMargin),
                         Math.min(y, visibleRect.y + visibleRect.height - colMargin));

    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _updateGui();
  }

  private void selectListItem(JList list, String objValue, int backupIndex, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    //if tab was just selected then let the tab settle
    if (isSameAsLastComponent(list)) {
      _waitForIdle(500);
    }

    int index = Strings.isValid(objValue) ? ListUtils2.indexOfValueMaybeOnEdt(list, objValue, true) : -1;
    if (index != -1) {
      backupIndex = index;
    } else if (Strings.isValid(objValue)) {
      _waitForIdle(1500);

      index = ListUtils2.indexOfValueMaybeOnEdt(list, objValue, true);
      if (index != -1) {
        backupIndex = index;
      } else {
        HRobotUtils.warning("List value not found: '" + objValue + "'. Using the backup index: " + backupIndex);
      }
    }

    // On an empty list backupIndex stays -1, and the final direct selection is skipped.
    if (backupIndex == -1 && list.getModel().getSize() > 0) backupIndex = 0;

    if (m_lastListSelectionPair != null && ((TimeUtils.now() - (Long) m_lastListSelectionPair.getObj1()) < 1500L) &&
            (((Integer) m_lastListSelectionPair.getObj2()).intValue() == backupIndex)) {
      _waitForIdle(1000);
    }

    m_lastListSelectionPair = new Pair(TimeUtils.now(), backupIndex);

    //focus and expose the list before manipulating
    focusComponent(list);
    _waitForIdle();

    if (ListUtils2.getListSize(list) > backupIndex + 1) {
      ListUtils2.scrollCellToVisibleMaybeOnEdt(list, backupIndex + 1, true);
    } else {
      ListUtils2.scrollCellToVisibleMaybeOnEdt(list, backupIndex, true);
    }

    _waitForIdle();

    //get the rect of the selected cell
    Rectangle rect = ListUtils2.getCellBoundsMaybeOnEdt(list, backupIndex, backupIndex, true);
    if (rect == null && backupIndex != -1) {
      HRobotUtils.warning("List cell bounds not found: '" + list + "'.");

      return;
    }

    //ensure the bounds are visible
    ListUtils2.scrollRectToVisibleMaybeOnEdt(list, toVisibleRectangle(rect), true);
    _waitForIdle();

    //after scrolling the cells, the rect changed, so get it again
    rect = ListUtils2.getCellBoundsMaybeOnEdt(list, backupIndex, backupIndex, true);
    if (rect == null) {
      HRobotUtils.warning("List cell bounds not found: '" + list + "'.");

      return;
    }

    //adjust the position by the viewport scrolling
    JViewport viewPort = SwingUtils.getViewportAncestor(list, true);
    if (viewPort != null) {
      Point pnt = viewPort.getViewPosition();
      rect.setLocation(rect.x - pnt.x, rect.y - pnt.y);
    }

    //if using Synthetica L&F, then check if the scrollbars are visible, if they're not, do not reference the ViewPort for mouse location
    if (isSyntheticaLnF()) {
      if (!isScrollBarVisible(viewPort)) viewPort = null;
    }

    // x is at most 20 px in. y is a third of the cell height but at least 8 px: height 30 gives
    // y+10, height 18 gives y+8.
    moveMouseToComponent(viewPort != null ? viewPort : list, Math.min(20, rect.width), rect.y + Math.max(8, rect.height / 3));
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _waitForIdle();

    //select the item just moused over
    if (backupIndex != -1) {
      // Sets the selection directly by index after the mouse click.
      selectListIndex(list, backupIndex, true);
    }

    _updateGui();
  }

  private void clickSvgElement(SvgCanvas2 canvas, String elementId, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    //get SVG element coords
    Point point = canvas.locateOnScreen(elementId);
    if (point == null) {
      HRobotUtils.error("SVGCanvas '" + canvas.getResource().getEnumName() + "' failed to locate '" + elementId + "\"", true);

      return;
    }

    //click them
    _waitForIdle();
    mouseMove(point.x, point.y);
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _updateGui();
  }

  private boolean selectTab2(JTabbedPane tabContainer, String title, boolean shiftDown, boolean ctrlDown) {
    //if tab was just selected then let the tab settle
    isSameAsLastComponent(tabContainer);

    int index = TabUtils.indexOfTabSafe(tabContainer, title, true, true);
    // An unknown tab title returns false before any click.
    if (index == -1) return false;

    HRobotUtils.message("Select Tab (selectTab): " + title);

    //click the tab label
    Rectangle labelRect = TabbedPane.getTabBoundsSafe(tabContainer, index, true);

    if (shiftDown || ctrlDown) {
      //move the mouse to the center of the tab and click it
      clickComponentAtWithModifiers(tabContainer, labelRect.x + 10, labelRect.y + 10, false, false, false, shiftDown, ctrlDown);
    } else {
      // Both branches click 10 px right of and below the tab bounds' top-left corner.
      clickComponentAt(tabContainer, labelRect.x + 10, labelRect.y + 10);
    }

    _updateGui();

    //verify that the tab was selected correctly
    if (Strings.isValid(title) && TabUtils.hasTab(tabContainer, title, true)) {
      // A trailing parenthesized suffix is stripped before a case-insensitive compare. On
      // mismatch, the tab is selected directly by the index found above.
      String actualTitle = !Strings.isValid(title) ? title : Strings.stripTrailingParens(title);
      String selectedTitle = TabUtils.getSelectedTabTitleSafe(tabContainer, true, true);
      if (!Strings.isValid(selectedTitle) || !selectedTitle.equalsIgnoreCase(actualTitle)) {
        TabUtils.selectTab(tabContainer, index);
      }
    }

    return true;
  }

  private void selectTableCell(JTable table, String searchRowObjText, int backupRow, String searchColObjText, int backupCol, boolean expandAll, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean rightClick, boolean doubleClick) {
    //if tab was just selected then let the tab settle
    if (isSameAsLastComponent(table)) {
      _waitForIdle(850);
    }

    //if double click is required then click once first
    if (doubleClick && !leftClick && !shiftDown && !ctrlDown) {
      _waitForIdle(500);
      selectTableCell(table, searchRowObjText, backupRow, searchColObjText, backupCol, expandAll, false, false, false, false, false);
      _waitForIdle(500);
    }

    //use optimized FilterableHierarchicalTable code
    if (table instanceof FilterableHierarchicalTable) {
      // Hierarchical tables stop here. That path picks the row from backupRow alone (-1 becomes 0)
      // and never uses the search text.
      selectJideTableRow((FilterableHierarchicalTable) table, backupRow, searchColObjText, backupCol, leftClick, shiftDown, ctrlDown, rightClick, doubleClick);

      return;
    }

    if (ComponentFinder.hasTableHolder(table)) {
      ComponentFinder.findTableHolder(table).expandAllRowsOnEdt(true);

      _waitForIdle();
    }

    //tokenize the row array string
    ArrayList<String> tokens = null;
    if (searchRowObjText != null) {
      //use special token or comma if present
      if (!searchRowObjText.contains(" ; ") && searchRowObjText.contains(",")) {
        tokens = Strings.tokenizeString(searchRowObjText, ",", true);
      } else {
        tokens = Strings.tokenizeString(searchRowObjText, " ; ", true);
      }
    }

    // One retry after 1500 ms, with the same threshold and backup row.
    int row = HTableUtils.findRowLoosely(table, tokens, 88.0F, backupRow, true);
    if (row == -1) {
      _waitForIdle(1500);

      //try again maybe the table is still busy loading
      row = HTableUtils.findRowLoosely(table, tokens, 88.0F, backupRow, true);
    }

    //narrow the match in tree tables
    if (table instanceof HTreeTable && searchRowObjText != null) {
      AbstractSelectableTablePanel panel = SwingUtils.getSelectableTablePanelAncestor(table);
      if (panel != null && panel instanceof CoreTreePanel) {
        //special case that property Object file tree may have multiple items with the desired string as a prefix
        //extract a template string that can narrow the match more quickly for such search requests
        String keyString = null;
        for (Object token : tokens) {
          if (((String) token).startsWith("xilinx.com:ip")) {
            keyString = (String) token;

            break;
          }
        }

        //use a stronger match
        if (Strings.isValid(keyString)) {
          // The exact match replaces the loose result, including when it returns -1.
          row = HTableUtils.findRow(table, keyString, true);
        }
      }

      // When still not found, and either expandAll is false or the table has fewer rows than
      // backupRow, the whole tree is expanded. The search then repeats after 2000 ms.
      if (row == -1 && (!expandAll || table.getRowCount() < backupRow)) {
        HRobotUtils.warning("Table value not found: '" + tokens + "'. Expanding all rows.");

        //expand the tree until row is found
        HTreeTable treeTable = (HTreeTable) table;
        treeTable.expandAll(true);
        _waitForIdle(2000);

        row = HTableUtils.findRowLoosely(table, tokens, 88.0F, backupRow, true);
      }
    }

    //if row index is useless, then use the backup row index
    if (row == -1 && searchRowObjText != null) {
      HRobotUtils.warning("Table value not found: '" + tokens + "'. Using the backup row: " + backupRow);
      row = backupRow;
    } else if (searchRowObjText == null) {
      row = 0;//default to zero row index
    }

    // A row past the row count returns without any click.
    if (table.getRowCount() < row) {
      //row does not exist
      return;
    }

    int col = -1;
    if (Strings.isValid(searchColObjText)) {
      col = HTableUtils.findColumn(table, row, searchColObjText, true);

      //verify if maybe that is a valid column title but not a column cell value
      if (col != -1 && table.getValueAt(row, col).toString().equals(searchColObjText)) {
        //check if it is the backup column index
        if (backupCol != -1 && table.getColumnCount() > backupCol) {
          String value = table.getValueAt(row, backupCol).toString();
          if (Strings.isValid(value) && value.equals(searchColObjText)) {
            col = backupCol;
          }
        }
      } else {
        col = backupCol;
      }
    }

    //if column index is useless, then use the backup column index
    if (col == -1) {
      col = backupCol;
    }

    if (m_lastTableSelectionPair != null && ((TimeUtils.now() - (Long) m_lastTableSelectionPair.getObj1()) < 1500L) &&
            (((Integer) m_lastTableSelectionPair.getObj2()).intValue() == row)) {
      _waitForIdle(1000);
    }

    m_lastTableSelectionPair = new Pair(TimeUtils.now(), row);

    //get the rect of the selected cell
    Rectangle rect = HTableUtils.getCellRect(table, row, col, false, !(table.getParent() instanceof JViewport), true);
    if (rect == null) {
      HRobotUtils.warning("Table cell bounds not found: '" + table + "'.");

      return;
    }

    //ensure the bounds are visible
    HTableUtils.scrollRectToVisible(table, toVisibleRectangle(rect), true);
    _waitForIdle();

    //after scrolling the cells, the rect changed, so get it again
    rect = HTableUtils.getCellRect(table, row, col, false, !(table.getParent() instanceof JViewport), true);
    if (rect == null) {
      HRobotUtils.warning("Table cell bounds not found: '" + table + "'.");

      return;
    }

    //move the click point into the cell
    rect.x += Math.min(200, rect.width / 2);

    //adjust the position by the viewport scrolling
    JViewport viewPort = SwingUtils.getViewportAncestor(table, true);
    if (viewPort != null) {
      Point pnt = viewPort.getViewPosition();
      rect.setLocation(rect.x - pnt.x, rect.y - pnt.y);
    }

    Rectangle visRect = HTableUtils.getVisibleRect(table, true);

    //now since cell is in view, click it
    if (isSyntheticaLnF()) {
      //check if the scrollbars are visible, if they're not, do not reference the ViewPort for mouse location
      if (!isScrollBarVisible(viewPort)) viewPort = null;
    }

    if (searchRowObjText == null) {
      // With no search text, x is 100 px, or the visible right edge if that is smaller; the column
      // is ignored.
      moveMouseToComponent(viewPort != null ? viewPort : table, Math.min(visRect.x + visRect.width, 100), rect.y + 10);
    } else {
      moveMouseToComponent(viewPort != null ? viewPort : table, rect.x, rect.y + Math.max(10, rect.height / 3));
    }

    mouseClick(leftClick, shiftDown, ctrlDown, rightClick, doubleClick, true);
    _waitForIdle();

    //select the row
    selectTableRow(table, row, !doubleClick, rightClick);

    //retry the click on extended and tree tables if it was not received
    if (doubleClick && (table instanceof ExtendedTable || (table instanceof HTreeTable))) {
      MouseEvent event;
      // Reads the table's last recorded mouse event. When it was not a double click, the click is
      // sent again with the double-click flag forced on, after 500 ms.
      if (table instanceof ExtendedTable) {
        event = ((ExtendedTable) table).getLastMouseEvent();
      } else {
        event = ((HTreeTable) table).getLastMouseEvent();
      }

      if (!SwingUtils.isDoubleClick(event)) {
        //retry, again
        _waitForIdle(500);

        mouseClick(leftClick, shiftDown, ctrlDown, rightClick, true, true);
      }
    } else if (rightClick && (table instanceof ExtendedTable || (table instanceof HTreeTable))) {
      MouseEvent event;
      if (table instanceof ExtendedTable) {
        event = ((ExtendedTable) table).getLastMouseEvent();
      } else {
        event = ((HTreeTable) table).getLastMouseEvent();
      }

      // When the last event was not a popup trigger, the right click is repeated. With no left,
      // shift or ctrl flag, a plain click with every flag false goes first, 500 ms apart.
      if (!SwingUtils.isPopupTrigger(event)) {
        //retry, again
        if (!leftClick && !shiftDown && !ctrlDown) {
          _waitForIdle(500);

          mouseClick(false, false, false, false, false, true);
          _waitForIdle(500);
        } else {
          _waitForIdle(500);
        }

        mouseClick(leftClick, shiftDown, ctrlDown, true, false, true);
      }
    }
  }

  private void clickTableHeader(JTable table, String searchColHeaderObjText, int backupCol, boolean leftClick, boolean shiftDown, boolean ctrlDown, boolean altDown, boolean doubleClick) {
    //if tab was just selected then let the tab settle
    isSameAsLastComponent(table);

    int col = HTableUtils.findColumnHeader(table, searchColHeaderObjText, true);

    //if column index is useless, then use the backup column index
    if (col == -1) {
      // Empty header text falls back to backupCol without a warning.
      if (Strings.isValid(searchColHeaderObjText)) {
        HRobotUtils.warning("Table Header column header title not found: '" + searchColHeaderObjText + "'. Using the backup column: " + backupCol);
      }

      col = backupCol;
    }

    //get the rect of the selected cell
    Rectangle rect = HTableUtils.getColumnHeaderRect(table, col, true);
    if (rect == null) {
      HRobotUtils.warning("Table Header cell bounds not found: '" + table + "'.");

      return;
    }

    //adjust the position by the viewport scrolling
    JViewport viewPort = SwingUtils.getViewportAncestor(table, true);

    JTableHeader header = table.getTableHeader();

    //ensure the bounds are visible
    HTableUtils.scrollRectToVisible(table, rect, true);
    _waitForIdle();

    // The view position is read after scrolling, so the shift matches the scrolled view. The rect
    // itself is not re-read.
    if (viewPort != null) {
      Point pnt = viewPort.getViewPosition();
      rect.setLocation(rect.x - pnt.x, rect.y - pnt.y);
    }

    //click the middle of the column header
    rect.x += rect.width / 2;

    // x is the header's middle after the view shift; y is a third down but at least 10 px. A
    // header 100 wide at x=300, with the view at x=200, is clicked at x=150.
    moveMouseToComponent(header, rect.x, rect.y + Math.max(10, rect.height / 3));
    mouseClick(leftClick, shiftDown, ctrlDown, altDown, doubleClick, true);
    _waitForIdle();
  }
}
