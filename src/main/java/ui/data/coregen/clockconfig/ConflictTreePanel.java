/*
 * Builds a view that shows a MioTablePagePanel tree table inside a split pane, next to a toolbar.
 * The constructor creates the table before the toolbar, because createToolbar connects the search,
 * filter and enable-state logic to it. The toolbar lets the user switch to the owner's block
 * design page, search, collapse or expand all rows, and toggle a conflict filter. updateToolbar
 * disables collapse and expand whenever the table is sorted, and it runs again on framework events
 * of type 7.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.customizerjni.HACGCJModel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseView;
import ui.views.ViewType;

class ConflictTreePanel extends BaseView implements HTclEventListener,
        FrameworkEventListener {

    MioTablePagePanel treePanel;
    private static final String VIEW_ID = "_mio_browser_view";
    private static final String GROUP_VIEW_ID = "groupView";

    final PeripheralPage owner;

    public ConflictTreePanel( PeripheralPage owner, HACGCJModel model)
    {
      super( ViewType.CORE_VIEW, null);

      // Assigned before createToolbar runs, because the design-page button's action is built from
      // owner.
      this.owner = owner;

      // Must exist before createToolbar, whose search button, filter toggle and updateToolbar all
      // read treePanel.
      treePanel = new MioTablePagePanel( model, true );

      createToolbar( );
      // Placement matches the orientation chosen in createToolbar: a horizontal toolbar along the
      // top when isSyntheticaLNF is true, otherwise a vertical one down the left side.
      if (HLookAndFeel.isSyntheticaLNF( ))
      {
          this.add( m_toolBar, BorderLayout.NORTH );
      }
      else
      {
         this.add( m_toolBar, BorderLayout.WEST );
      }

      JPanel innerPanel = new JPanel( new BorderLayout( ) );

      JideSplitPane splitPane = new ThemedSplitPane( ThemedSplitPane.VERTICAL_SPLIT );
      splitPane.add( treePanel );
      splitPane.setShowGripper( true );
      splitPane.setProportionalLayout( true );

      innerPanel.add(splitPane);

      this.add(innerPanel);
    }

    private void createToolbar( ) {
        m_toolBar = new ToolBar( ViewType.CORE_VIEW, null );

        if (HLookAndFeel.isSyntheticaLNF( ))
        {
           m_toolBar.setOrientation( SwingConstants.HORIZONTAL );
        }
        else
        {
           m_toolBar.setOrientation( SwingConstants.VERTICAL );
        }


        m_toolBar.addButton( "previousview", "Switch to block design page",
                PaResourceKeys.MIOTable_SWITCH_TO_BLOCK_DESIGN_PAGE, this,
                new ZynqDesignAction( owner ), VIEW_ID );

        AbstractSearchablePanel.createSearchButton( treePanel,
            m_toolBar, this, VIEW_ID, true );


        // A single action instance is shared by the Collapse All and Expand All buttons.
        ExpandCollapseAction6 expandCollapseAction = new ExpandCollapseAction6(this);
        m_toolBar.addButton( "collapse_all", "Collapse All",
                PaResourceKeys.MIOTable_COLLAPSE_ALL, this, expandCollapseAction,
                VIEW_ID );
        m_toolBar.addButton( "expand_all", "Expand All",
                PaResourceKeys.MIOTable_EXPAND_ALL, this, expandCollapseAction,
                VIEW_ID );


        // The filter toggle works directly on the tree table and is registered under the
        // group-view id.
        m_toolBar.createToggleButton( new ConflictFilterAction2(this, GROUP_VIEW_ID, treePanel.getTreeTable()), this, VIEW_ID );

        m_toolBar.addSeparator( );
        updateToolbar( );
    }

    @Override
    public void updateToolbar( )
    {
      // Both buttons are disabled while the table is sorted, so they stay grey until a later
      // updateToolbar finds isSorted false.
      m_toolBar.setButtonEnabled( "collapse_all", !treePanel.isSorted( ) );
      m_toolBar.setButtonEnabled( "expand_all", !treePanel.isSorted( ) );

      m_toolBar.updateToolbar( );
    }

    @Override
    public void handleTclEvent( HTclEvent event_ ) {
    }

    @Override
    public void handleEvent( FrameworkEvent event_ ) {
        // Only events of type 7 refresh the toolbar; this view ignores all other framework events.
        if( event_.getType( ) == 7 ) {
            updateToolbar( );
        }
     }

    public void addItem( SelectionListener listener )
    {
        // Registers the listener for page notifications from the tree panel; no row or item is
        // added.
        treePanel.addPageListener( listener );
    }
 }
