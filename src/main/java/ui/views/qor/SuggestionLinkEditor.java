/*
 * Draws and edits the link column: each call builds a new SuggestionLinkButton for the cell and
 * returns it only when the model holds a non-empty nested table for the cell's text, otherwise a
 * plain label. Clicking a link asks the report provider to select the path named by the button's
 * action command, which configuration sets to the cell value. Rendering creates and configures a
 * component per cell, so the linkButton and linkText fields hold the state of the last cell built.
 */
package ui.views.qor;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ToolTipManager;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;

public class SuggestionLinkEditor extends HyperlinkTableCellEditorRenderer
    implements ActionListener
{
  final QorSuggestionTreePanel panel;
  private SuggestionLinkButton linkButton;
  private String linkText;

  protected SuggestionLinkEditor(QorSuggestionTreePanel panel)
  {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The action command is the cell value set during configuration, so the clicked button names
    // its own cell.
    panel.reportProvider.selectPath( e.getActionCommand() );
  }

  @Override
  public Component createTableCellEditorRendererComponent(JTable table, int row, int column)
  {
    Object value = table.getValueAt(row, column);
    // linkText is shared by the one editor instance; a click acts on the clicked button's own
    // action command.
    linkText = table.getValueAt(row, column).toString();

    // The parent row, when there is one, supplies the prefix for nested-table keys of default
    // entries.
    SelectionRow rowObj = (SelectionRow)panel.m_treeTableModel.getRowAt(row);
    SelectionRow parentRow = ( rowObj.getParent() instanceof SelectionRow ) ? (SelectionRow)rowObj.getParent() : null;
    
    linkButton = new SuggestionLinkButton(panel, value.toString(), (HResource) null);
    ToolTipManager.sharedInstance().registerComponent(linkButton);

    // Show plain text when there is no nested table to link to
    if ( !panel.suggestionModel.isDefaultEntry(panel.suggestionKey) && ( panel.suggestionModel.getTable( panel.suggestionKey +" -> " + linkText ) == null || panel.suggestionModel.getRows(panel.suggestionKey +" -> " + linkText).size() == 0 ) )
    {
        // For entries that are not default, the nested key is suggestionKey, " -> " and the cell
        // text; key K with cell T looks up "K -> T", and no table or no rows give plain text.
        return new JLabel( value.toString() );
    }
    else if ( HSystem.hasRQSSuggestionObjects() && panel.suggestionModel.isDefaultEntry(panel.suggestionKey) )
    {
      // Default entries key nested tables by the parent row's value in this column plus " -> " and
      // the cell text, or by the cell text alone for root rows; the check runs only when HSystem
      // reports RQS suggestion objects.
      String key = parentRow != null ? parentRow.getRowValueAt(column).toString() +" -> " + linkText : linkText ;
      
      if ( panel.suggestionModel.getTable( key ) == null || panel.suggestionModel.getRows( key ).size() == 0 )
      {
        return new JLabel( value.toString() );
      }
    }
    // The click listener is attached only to buttons that are actually returned.
    linkButton.addActionListener(this);
    return linkButton;
  }

  @Override
  public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean forRenderer, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    super.configureTableCellEditorRendererComponent(table,
        component, forRenderer, value, isSelected, hasFocus, row, column);
    // The action command goes on linkButton, the button most recently built, which in the renderer
    // path is the one created for this cell.
    linkButton.setActionCommand(value.toString());
    linkButton.setRolloverEnabled(true);
    // Selection colors apply whether the component is the link button or a plain label.
    component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    Component linkComp = createTableCellEditorRendererComponent(table, row, column);
    configureTableCellEditorRendererComponent(table, linkComp, true, value, isSelected, hasFocus, row, column);
    return linkComp;
  }
}
