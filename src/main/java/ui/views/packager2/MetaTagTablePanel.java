/*
 * Shows the tags of the host's current IP as editable key/value rows, with add and remove buttons
 * on the east side. Rows live in a MetaTagTableModel, reached through any JIDE wrapper models.
 * Edits reach the IP only through commitChanges: it rebuilds the tag list from every row and sends
 * it to ComponentCommands.setTags. setTags fills the model from pairs without committing, so
 * loading tags never writes them back.
 */
package ui.views.packager2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.dlg.common.selectablepanel.SelectablePanel;
import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.views.packager.IpPackagerView;

public class MetaTagTablePanel
   extends SelectablePanel
{
   /**
    * Source of the current IP. commitChanges reads it for the old tags and writes the new ones to
    * it.
    */
   private final IpPackagerView host;
   final String[] columnNames = new String[] {"Key", "Value"};


   public MetaTagTablePanel( IpPackagerView host )
   {
      super(host.getMainWindow(), PaResourceKeys.MetaTagTablePanel_META_TAG_TABLE);
      this.host = host;
      // The model must be set before createButtons, because the listeners reach it through
      // getTableModel when clicked.
      setModel(new MetaTagTableModel(this));
      createButtons();
   }


   private void createButtons()
   {
      JPanel panel = new JPanel(new VerticalFlowLayout(1, 0, 5));
      Insets insets = new Insets(3, 3, 3, 3);
      ResourceButton2 remove_button = new ResourceButton2(HIcon.REMOVE_ROW.getSmallIcon(), "Remove selected row",
         PaResourceKeys.MetaTagTablePanel_REMOVE_SELECTED_ROW); //REMOVE ROW
      remove_button.setMnemonic('R');
      remove_button.setMargin(insets);
      remove_button.addActionListener(new RemoveRowListener(this));
      ResourceButton2 add_button = new ResourceButton2(HIcon.ADD.getSmallIcon(), "Add new row",
         PaResourceKeys.MetaTagTablePanel_ADD_NEW_ROW); //ADD ROW
      add_button.setMnemonic('A');
      add_button.setMargin(insets);
      add_button.addActionListener(new AddRowListener(this));
      panel.add(add_button);
      panel.add(remove_button);
      // The add button is placed above the remove button in a single vertical column.
      add(panel, "East");
   }


   @Override
   protected void removeObjects( Iterator it_entries )
   {
      // Replaces all rows with the iterated pairs rather than deleting only those entries, and
      // then resizes the columns to the new content.
      MetaTagTableModel model = getTableModel();
      if (model == null)
         return;
      clearTable();
      while (it_entries.hasNext())
       model.addRow((Pair)it_entries.next());
      sizeAllColumns();
   }


   public void updateScrollPaneSize()
   {
      // Adds a small padding so the scroll pane does not clip the table. For example, a 200x100
      // table with a 20-pixel header gives 202x122 on Windows and 204x124 elsewhere.
      int size = (HSystem.isWindows()) ? 2 : 4;
      m_scrollPane.setPreferredSize(new Dimension(
         table.getPreferredSize().width + size,
         table.getPreferredSize().height + table.getTableHeader().getPreferredSize().height + size));
      this.revalidate();
   }


   @Override
   protected ExtendedTable createTableView()
   {
      // Stores the view in the inherited table field so that getTableModel and
      // updateScrollPaneSize can reach it.
      table = new MetaTagTable(this, getResource());
      return table;
   }


   @Override
   public Selectable getObject( int row )
   {
      // Rows are plain pairs, not Selectable objects, so no row maps to one.
      return null;
   }


   @Override
   protected void initPopup( JPopupMenu popup )
   {
      //no popup menu for meta table
   }


   @Override
   public Icon getIconForObject( Selectable component )
   {
      return null;
   }


   /**
    * Replaces the table's rows by the iterated tag pairs.
    */
   public void setTags( Iterator pairs )
   {
      // Only the model is touched: there is no commitChanges and no column sizing here.
      MetaTagTableModel model = getTableModel();
      model.clear();
      while (pairs.hasNext())
         model.addRow((Pair) pairs.next());
   }


   ArrayList getPairs()
   {
      ArrayList result = new ArrayList();
      // Each row vector holds key then value. String.valueOf turns a null cell into the text
      // "null".
      for (Vector element : getTableModel().getDataVector())
         result.add(new Pair(String.valueOf(element.elementAt(0)), String.valueOf(element.elementAt(1))));
      return result;
   }


   MetaTagTableModel getTableModel()
   {
      // Unwraps any JIDE wrapper models, such as a sorting layer, to reach the MetaTagTableModel
      // that holds the rows.
      return (MetaTagTableModel)TableModelWrapperUtils.getActualTableModel(table.getModel(), MetaTagTableModel.class);
   }


   @Override
   public void removeRows( int[] rows )
   {
      // Removes from the highest index down so the lower indexes stay valid. With JTable's
      // ascending selection [1, 3], row 3 goes first; removing 1 first would shift 3 to 2.
      for (int i = rows.length - 1; i >= 0; i--)
         getTableModel().removeRow(rows[i]);
   }


   @Override
   public void clearTable()
   {
      // Clears the base panel's state and also empties the meta tag model.
      super.clearTable();
      getTableModel().clear();
   }


   void commitChanges()
   {
      //persist to ip
      StringVector old_tags = new StringVector();
      host.getCurrentIp().getTags(old_tags);
      // The new list is built from every row, not only the changed ones.
      StringVector new_tags = FamilyEntryConverter.fromPairs(getPairs());
      // Skips the command when the tags are unchanged, for example after a removal that left the
      // same list.
      if (Strings.equals(old_tags.toList(), new_tags.toList()))
         return;
      ComponentCommands.setTags(host.getCurrentIp(), new_tags);
   }


   @Override
   protected SortableTable createTable()
   {
      // Builds the table through createTableView, so the table field is set as a side effect.
      return createTableView();
   }
}
