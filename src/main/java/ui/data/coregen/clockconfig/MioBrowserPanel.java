/*
 * Browser view that hosts a MioConfigTreePanel with a toolbar and builds one of two layouts,
 * depending on whether the Synthetica look and feel is active. The toolbar offers a view switch,
 * search, collapse and expand buttons sharing one action, a group-view toggle and a
 * conflict-filter toggle. Framework events of type 7 re-run updateToolbar, which disables collapse
 * and expand while the tree is sorted. The remaining public methods delegate to the tree panel.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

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
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.ViewType;

class MioBrowserPanel extends BaseView implements HTclEventListener,FrameworkEventListener{
	
	 MioConfigTreePanel treePanel;
	 private static final String VIEW_KEY = "_mio_browser_view" ;
	 private static final String GROUP_VIEW = "groupView" ;
	 private boolean collapsed ;
	 private JComponent spare;
	 final MioBrowserView owner;

	public MioBrowserPanel(MioBrowserView o,HACGCJModel m)
	{
    	 super( ViewType.CORE_VIEW ,null);
    	 owner = o;
         treePanel = new MioConfigTreePanel(m,true);
         System.currentTimeMillis();
        collapsed = true;
		// Must run before the layout code below because it creates m_toolBar; it in turn needs
		// owner and treePanel to be assigned already.
		buildToolbar();
		if(!HLookAndFeel.isSyntheticaLNF())
			this.add( m_toolBar, "West" );
		
		JPanel p ;
		if(HLookAndFeel.isSyntheticaLNF())
		{
			// Single-column grid: header in row 0, separator in row 1, toolbar in row 2 and the
			// split pane in row 3. Only the split pane gets weight and BOTH fill, so it takes the
			// remaining space.
			p = new JPanel(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.fill=GridBagConstraints.HORIZONTAL;
			c.gridx=0;
			c.gridy=0;
			p.add( treePanel.getHeaderPanel(), c);
			c.gridy++;
			HPanel j = new HPanel();
			j.setBorder(SyntheticaBorders.getSeparatorBorder(false));
			p.add( j, c);
			c.gridy++;
		    p.add( m_toolBar, c );
		    c.gridy++;
		    c.weightx=1.0;
		    c.weighty=1.0;
		    c.fill=GridBagConstraints.BOTH;
		    JideSplitPane splitPane = new ThemedSplitPane( JSplitPane.VERTICAL_SPLIT );
		    splitPane.add( treePanel );
		    splitPane.setShowGripper( true );
		    splitPane.setProportionalLayout(true);
			p.add(splitPane,c);
		    
		}else{
		// Without Synthetica the toolbar sits vertically on the west side of this view, and only
		// the header and split pane go into this panel.
		p = new JPanel(new BorderLayout());
		p.add( treePanel.getHeaderPanel(),BorderLayout.PAGE_START );
		JideSplitPane splitPane = new ThemedSplitPane( JSplitPane.VERTICAL_SPLIT );
		splitPane.add( treePanel );
		splitPane.setShowGripper( true );
		splitPane.setProportionalLayout(true);
		p.add( splitPane);
		}
		this.add(p);
     }

     private void buildToolbar()
     {
         m_toolBar = new ToolBar( ViewType.CORE_VIEW, null );
         // Orientation matches the layout: horizontal when stacked above the tree, vertical when
         // on the west side.
         if(HLookAndFeel.isSyntheticaLNF())
        	 m_toolBar.setOrientation(JToolBar.HORIZONTAL);
         else
        	 m_toolBar.setOrientation(JToolBar.VERTICAL);
   
         m_toolBar.addButton( "previousview", "Switch to block design page", PaResourceKeys.MIOConfigMainPanel_SWITCH_TO_BLOCK_DESIGN_PAGE,
          this, 
          new ZynqDesignAction(owner), VIEW_KEY );
        
      	AbstractSearchablePanel.createSearchButton(treePanel, m_toolBar,this, VIEW_KEY,true);

         // Expand/collapse actions
         ExpandCollapseAction2 expandCollapseAction = new ExpandCollapseAction2(this);
         // Both buttons share expandCollapseAction, which expands only for the command
         // "expand_all".
         m_toolBar.addButton( "collapse_all", "Collapse All", PaResourceKeys.MIOConfigMainPanel_COLLAPSE_ALL,
        		 this, expandCollapseAction, VIEW_KEY );
         m_toolBar.addButton( "expand_all", "Expand All", PaResourceKeys.MIOConfigMainPanel_EXPAND_ALL,
           this, expandCollapseAction, VIEW_KEY );

         m_toolBar.addSeparator();

         // The group toggle starts selected if the tree is already sorted.
         m_toolBar.createToggleButton(new SegmentPanelListener( this, GROUP_VIEW ),this,VIEW_KEY).setSelected(treePanel.isSorted());

         // Add in the show filtered conflict action
         m_toolBar.createToggleButton(new ConflictFilterAction( this, GROUP_VIEW,treePanel.getTreeTable()),this, VIEW_KEY );

         // Sets the initial enabled state of the collapse and expand buttons.
         updateToolbar();
     }

       @Override
       public void updateToolbar()
       {
          m_toolBar.setButtonEnabled( "collapse_all", !treePanel.isSorted() );
          m_toolBar.setButtonEnabled( "expand_all", !treePanel.isSorted() );
          m_toolBar.updateToolbar();
       }

       /**
        * Switches the tree between grouped and flat display.
        *
        * @param groupView to be set group view
        */
        private void setGrouped(boolean groupView)
       {  
    	   treePanel.setSorted(groupView );
    	  // collapsed is flipped on every call, whatever groupView is.
    	  collapsed = !collapsed;
       }
       

    
       @Override
       public void handleEvent( FrameworkEvent e )
       {
    	   if(e.getType() == 7)
    		   updateToolbar();
       }

       @Override
       public void handleTclEvent( HTclEvent e )
       { 
      
       }
       

//delegate methods
	 
	 
	   public void refreshTree(){
		    treePanel.commitParams(); 
		}
		
		 public void setDisplayItem(SelectionListener item){
		  treePanel.addEntry(item);
		  
		}
		 
	
		public void applyFilter(String param){
			
			treePanel.applyFilter(param);
			
		}



		
    }
