/*
 * A Swing panel for assigning internal VREF voltages to I/O banks: a FilterTree over a
 * BankTreeModel, where dropping banks on a voltage node or the NONE node runs
 * PlaceCommands.setInternalVrefs through VrefTransferHandler. getSearchPanel builds the tree, the
 * scroll pane and VrefSearchablePanel lazily, and getSplitPane wraps that panel with the help
 * text, so getSearchPanel must run first. Tree selection changes and some framework events scroll
 * the selection into view when the autoscroll toggle is on. A Tcl property-set event about iobank
 * rebuilds the model while keeping the user's expansion state.
 */
package ui.views;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.tree.TreeUtils;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.ObjectType;
import ui.data.common.collections.StringVector;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.HTreeUtils;

class InternalVrefView extends ConstraintTypePanel
{
   private static final String NAME = "Internal VREF"; 
	private static final String HELP = "Drop I/O banks on voltages or the \"NONE\" folder to set/unset Internal VREF.";
   private static final String TIP = "Drop I/O banks on Internal VREF values";
   
   /**
    * Null until getSearchPanel first runs; RemoveVrefAction uses it as the parent of its message
    * dialog.
    */
   AbstractSearchablePanel searchablePanel;
   private JideSplitPane splitPane;
   FilterTree tree;
   private BankTreeModel treeModelHelper;
   /**
    * A plain identity object that snapshotExpansion passes to the model as the parent of the
    * top-level nodes.
    */
   Object rootKey = new Object();
   /**
    * The drop handler key is a NoneNode; drops that land on a NoneNode count as item
    * drops in VrefTransferHandler.
    */
   Object dropHandlerKey = new NoneNode( this );
   Map<Object, List<?>> expansionSnapshot;
   HScrollPane scrollPane;
   final DeviceConstraintsView context;

   InternalVrefView( final DeviceConstraintsView p_context )
   {
      super( NAME, HELP );
      context = p_context;
   }

   @Override
   AbstractSearchablePanel getSearchPanel()
   {
      if ( searchablePanel == null )
      {
         // treeModelHelper is assigned inside the constructor call so that handleTclEvent can
         // later refresh this same model.
         tree = new InternalVrefTree( this, treeModelHelper = new BankTreeModel( this ) );
         tree.setCellRenderer( new ConstraintTreeCellRenderer( context ) );
         tree.setupSelection( context.getFloorplan4().getSelection(), context );
         tree.addTreeSelectionListener( new TreeSelectionForwarder( this ) );
         tree.setRootVisible( false );
         tree.setShowsRootHandles( true );
         tree.setDropMode( DropMode.ON_OR_INSERT );
         tree.setDragEnabled( true );
         tree.setTransferHandler( new VrefTransferHandler( this ) );
         // scrollPane must be set before VrefSearchablePanel is built, because that constructor
         // adds owner.scrollPane to itself.
         scrollPane = new HScrollPane( tree );
         if ( HLookAndFeel.isSyntheticaLNF() )
            SwingUtils.setEmptyBorder( scrollPane );
         searchablePanel = new VrefSearchablePanel( this, tree.getResource() );
         // Expands every node once at creation, so all banks are visible at first.
         tree.expandAll();
      }
      return searchablePanel;
   }

   @Override
   JideSplitPane getSplitPane()
   {
      if ( splitPane == null )
      {
         // Reads searchablePanel directly, so it is null here unless getSearchPanel has already
         // been called.
         SearchableDescriptionPanel searchableDescriptionPanel = new SearchableDescriptionPanel( searchablePanel, getHelpText() );
         // Replaces the five-row default set by SearchableDescriptionPanel with two rows.
         searchableDescriptionPanel.getLabel().setRows( 2 );
         splitPane = searchableDescriptionPanel;
      }
      return splitPane;
   }

   @Override
   Action getAction( final String p_id )
   {
      // Each call creates a new RemoveVrefAction; any other id yields null.
      return "DeviceConstraintsView.remove".equals( p_id ) ? getRemoveAction() : null;
   }

   @Override
   ToolBar getToolbar()
   {
      return context.getToolbar();
   }

   final Action getRemoveAction()
   {
      return new RemoveVrefAction( this );
   }

   @Override
   public void actionPerformed( final ActionEvent e )
   {
      if ( "expand_all".equals( e.getActionCommand() ) )
         tree.expandAll();
      else if ( "collapse_all".equals( e.getActionCommand() ) )
         tree.collapseAll();
      else if ( "autoscroll_to_selection".equals( e.getActionCommand() ) )
      {
         ensureSelectionVisible();
      }
      else if ( "DeviceConstraintsView.remove".equals( e.getActionCommand() ) && !context.m_baseTab.checkBackgroundProgressBar() )
         getAction( e.getActionCommand() ).actionPerformed( e );
   }

   final void ensureSelectionVisible()
   {
      // Under the Synthetica look and feel, the toggle state is the SELECTED_KEY value of the
      // autoscroll action; otherwise it is the selected state of the toolbar button with that id.
      if ( HLookAndFeel.isSyntheticaLNF() ? Boolean.TRUE == context.getActionMap().get( "autoscroll_to_selection" ).getValue( Action.SELECTED_KEY ) : context.m_toolBar.getButton( "autoscroll_to_selection" )
            .isSelected() )
      {
         HTreeUtils.ensureVisibleSelection( tree );
      }
   }

   @Override
   public void handleFrameworkEvent( FrameworkEvent p_event )
   {
      int event = p_event.getType();
      // Ignores events raised by this tree itself; TreeSelectionForwarder handles the tree's own
      // selection changes.
      if ( event == 7 && !tree.equals( p_event.getSource() ) )
         if ( context.m_baseTab.getSelection().containsType( ObjectType.IOBANK ) )
            ensureSelectionVisible();
   }

   @Override
   public void handleTclEvent( HTclEvent p_event )
   {
      TclEventIdentifier event = p_event.getType();

      // Only the first data string is checked, with a substring test, so any property set whose
      // first argument contains iobank triggers a rebuild.
      if ( event == RDITclEventType.PROPERTY_SET && new StringVector( p_event.getDataCPtr( 1 ) ).firstOrEmpty().contains( "iobank" ) )
      {
         // The order matters: child counts and expansion are captured before refresh, and the
         // selection model is off during refresh and back on after. Then the saved expansion is
         // reloaded and nodes that grew are expanded.
         Map map = snapshotExpansion();
         Enumeration enumeration = TreeUtils.saveExpansionStateByTreePath( tree );
         tree.activateSelectionModel( false );
         treeModelHelper.refresh();
         tree.activateSelectionModel( true );
         TreeUtils.loadExpansionStateByTreePath( tree, enumeration );
         restoreExpansion( map );
      }
   }

   @Override
   public void cleanup()
   {
      tree.cleanup();
   }

   /** Records the child count of each top-level node */
   private Map snapshotExpansion()
   {
      // Example: a voltage node holding two banks is stored as path [rootKey, node] mapped to 2.
      Map map = new HashMap();
      TreeModel model = tree.getModel();
      int i = model.getChildCount( rootKey );
      for ( int j = 0; j < i; j++ )
      {
         Object obj = model.getChild( rootKey, j );
         map.put( new TreePath( new Object[] { rootKey, obj } ), Integer.valueOf( model.getChildCount( obj ) ) );
      }

      return map;
   }

   /** Expands the top-level nodes that gained children since the snapshot */
   private void restoreExpansion( Map map )
   {
      // Only expands and never collapses. With the example above, a node that now has three
      // children is expanded, and one with two or fewer is left as reloaded.
      TreeModel model = tree.getModel();
      Map.Entry entry;
      TreePath path;
      for ( Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); )
         if ( model.getChildCount( ( path = (TreePath) ( entry = (Map.Entry) iterator.next() ).getKey() ).getLastPathComponent() ) > ( (Integer) entry.getValue() ).intValue() )
            tree.expandPath( path );
   }
}
