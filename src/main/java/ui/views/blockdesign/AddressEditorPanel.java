/*
 * Shows a design's address map as a tree table, with a toolbar for search, expand, collapse and,
 * for writable designs, auto-assign address. The constructor builds the tree panel first because
 * the toolbar's search button and settings checkbox both read it. It then puts the toolbar above
 * the table under the Synthetica look and feel and beside it otherwise. The panel takes framework
 * events from the window's selection and state changes from the design source, and cleanup removes
 * both listeners. A reported modification empties the tree, and an unmodified state rebuilds it,
 * with row expansion saved and restored across the two.
 */
package ui.views.blockdesign;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

import ui.data.model.StateListener;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.ViewResources;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.BaseView;
import ui.views.ViewType;

public class AddressEditorPanel extends BaseView implements ActionListener, StateListener, FrameworkEventListener
{

  private BlockDesignWindow designWindow;
  AddressTreeTablePanel addressPanel;
  ResourceCheckBox autoScrollButton;

  public AddressEditorPanel(BlockDesignWindow designWindow)
  {
    super(ViewType.ADDRESS_EDITOR, designWindow);
    this.designWindow = designWindow;
    setLayout(new BorderLayout());
    createPanels();
    ToolBar toolBar = createToolBar();
    // createToolBar leaves the bar vertical, and only this branch turns it horizontal for the top
    // edge.
    if (HLookAndFeel.isSyntheticaLNF() == true)
    {
      toolBar.setOrientation(JToolBar.HORIZONTAL);
      add(toolBar, BorderLayout.NORTH);
    }
    else
    {
      add(toolBar, BorderLayout.WEST);
    }
    add(addressPanel, BorderLayout.CENTER);
    this.designWindow.getSelection().addEventListener(this);
    this.designWindow.getDesign().getDesignSource().addListener(this);
  }

  public boolean isAutoExpanded()
  {
    return addressPanel.isUnmappedSlavesPresent();
  }

  private void createPanels()
  {
    addressPanel = new AddressTreeTablePanel(designWindow);
    addressPanel.rebuildTree();
    addressPanel.sizeAllColumns();
    addressPanel.getTreeTable().expandAll();
  }

  private ToolBar createToolBar()
  {
    m_toolBar = new ToolBar(ViewType.ADDRESS_EDITOR, this, m_baseTab);
    m_toolBar.setOrientation(JToolBar.VERTICAL);

    AbstractSearchablePanel.createSearchButton(addressPanel, m_toolBar, this, "_address_view");
    m_toolBar.addButton("collapse_all", "Collapse All", ViewResources.AddressEditor_COLLAPSE_ALL, this, this, "_address_view");
    m_toolBar.addButton("expand_all", "Expand All", ViewResources.AddressEditor_EXPAND_ALL, this, this, "_address_view");

    // Tools.
    if (designWindow.getDesign().getDesignSource().isReadOnly(new StringBuilder()) == false)
    {
      // The auto-assign command is offered only when the design source is not read-only; the
      // StringBuilder passed to that check is a scratch buffer whose contents are never read.
      m_toolBar.addSeparator();
      m_toolBar.addCommandButton(ActionCommand.AUTO_ASSIGN_ADDRESS, this, "_address_view");
    }

    // Add additional options for Synthetica L&f
    if (HLookAndFeel.isSyntheticaLNF() == true)
    {
      ArrayList checkboxes = new ArrayList<>();

      autoScrollButton = new ResourceCheckBox(new GroupByMasterAction(this), (HResource) null);
      // The checkbox starts checked exactly when the address panel is in tree mode.
      autoScrollButton.setSelected(this.addressPanel.isTreeMode() == true);
      checkboxes.add(autoScrollButton);

      m_toolBar.createSettingsMenu(checkboxes, new PopupVisibilityListener(this));
    }
    
    return m_toolBar;
  }

  public void actionPerformed(ActionEvent e)
  {
    String actionCmd = e.getActionCommand();

    if (actionCmd.equals("expand_all") == true)
    {
      // Clearing the saved expansion first keeps a later rebuild from restoring the old expansion
      // over this explicit expand or collapse.
      addressPanel.clearSavedExpansion();
      addressPanel.expandAll();
    }
    else if (actionCmd.equals("collapse_all") == true)
    {
      addressPanel.clearSavedExpansion();
      addressPanel.collapseAll();
    }
    else if (actionCmd.equals("autoscroll_to_selection") == true)
    {
      // The new auto-expand setting comes from the selected state of the toolbar button registered
      // under this command.
      AbstractButton btn = m_toolBar.getButton("autoscroll_to_selection");
      addressPanel.setAutoExpand(btn.isSelected());
    }
  }

  @Override
  public void updateToolbar()
  {
    m_toolBar.updateToolbar();
    super.updateToolbar();
  }
  
  @Override
  public void onStateChanged(boolean modified)
  {
    if (modified)
      clearTree();
    else
      rebuildTree();
  }
  
  private void clearTree()
  {
    // An empty tree is left alone, so the expansion saved before an earlier clear is not
    // overwritten by an empty one; rebuildTree uses the same guard before restoring it.
    if ( addressPanel.getTreeTable().getTreeTableModel().getRowCount() > 0)
    {
      addressPanel.saveExpandedState();
      addressPanel.getTreeTable().getTreeTableModel().clear();
    }
  }

  private void rebuildTree()
  {
    if ( addressPanel.getTreeTable().getTreeTableModel().getRowCount() > 0) // Only save expanded state when tree not empty
      addressPanel.saveExpandedState();
    addressPanel.rebuildTree();

    addressPanel.sizeAllColumns();
    addressPanel.restoreExpandedState();
  }

  public void handleEvent( FrameworkEvent event )
  {
    switch (event.getType())
    {
      // Event type 7 also refreshes the toolbar before repainting, types 80 and 81 only repaint,
      // and any other type is ignored.
      case 7:
        updateToolbar();
        this.repaint();
        break;
      case 80:
      case 81:
        this.repaint();
        break;
      default:
        break;
    }
  }

  @Override
  public void cleanup()
  {
    designWindow.getDesign().getDesignSource().removeListener(this);
    designWindow.getSelection().removeEventListener(this);
    super.cleanup();
  }


}
