/*
 * Builds the Swing panel for one element of a GUI element tree and keeps it in step with that
 * element. The constructor reads wizard mode from the top-most component, creates the child tabs,
 * and runs initialize. initialize walks the element's children into a LayoutSection of LayoutTab
 * blocks, and update then lays those blocks out with MigLayout through layoutPanel. Child panels
 * marked fillable are not placed in the grid: addChildPage hosts them either as tabs in a
 * GuiTabbedPane or as pages of a WizardDialog, and setWizardMode moves them between the two.
 * Events from the shared HTclEventBroker trigger a rebuild or detach the panel, and a static flag
 * can switch update off for every instance.
 */
package ui.dlg.layout;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.wizard.WizardDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import ui.frmwork.cedcmdi;
import ui.frmwork.GuiCommonObjectIter;
import ui.frmwork.GuiCommonObjectVector;
import ui.frmwork.GuiElement;
import ui.frmwork.GuiPanel2;
import ui.frmwork.HCEDGuiCommonParent;
import ui.frmwork.HCEDGuiData;
import ui.frmwork.HCEDGuiGroup;
import ui.frmwork.HCEDGuiIndent;
import ui.frmwork.HCEDGuiPage;
import ui.frmwork.HCEDGuiRow;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ParamTemplate;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.data.common.collections.StringVector;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public class HCEDBasePanel extends JPanel implements GuiRefreshable, HTclEventListener {

	/**
	 * Scroll pane around the inner panel, used only by content panels that host no tabs or wizard
	 * pages; layoutPanel removes and replaces it on each pass.
	 */
	private JScrollPane pageScrollPane;
	
	private GuiElement element;
	protected ParamTemplate context;
	/**
	 * Position of this panel among its parent's child pages, or NO_PAGE until the parent's
	 * addChildPage assigns one. insertPage and addToWizard order pages by comparing these values.
	 */
	private int pageIndex = NO_PAGE;
	/**
	 * Next index handed to a child page. It only grows, so a child that is removed and later
	 * re-added keeps its original index and its place in the order.
	 */
	private int pageCounter = 0;
	protected String firstPageName;
    protected String firstTabName;
    /**
     * MigLayout layout constraints for content panels; layoutPanel changes them to "fillx" when
     * the element has no left canvas.
     */
    protected String layoutConstraints = "hidemode 3,fillx,insets 0";
	
	
	/**
	 * Tabbed pane of the parent in which this panel appears as a page, set by the parent's
	 * addChildPage. It is distinct from tabs, which holds this panel's own children.
	 */
	private JideTabbedPane tabbedPane = null ;
	/**
	 * This panel's own tabs for child pages. The field is created once by initTabs, and most
	 * methods use it without a null check.
	 */
	private GuiTabbedPane tabs = null ;
	/**
	 * Scroll pane that wraps this panel while it is a tab or wizard page of its parent. It is
	 * reused when the parent rebuilds, so scroll positions can be carried over.
	 */
	private JScrollPane scrollPane = null ;
	/**
	 * wizardDialog hosts this panel's children in wizard mode. wizardDialogAlt is the dialog this
	 * panel itself is a page of, and it is what getWizardDialog returns.
	 */
	private WizardDialog wizardDialog = null;
	private WizardDialog wizardDialogAlt = null;
	private WizardPage wizardPage = null ;
	
	private static final int NO_PAGE = -1;  
	
	protected boolean wizardMode = false;

	protected LayoutSection rowList;
	
	/**
	 * Largest preferred width and height seen so far; the update methods only ever raise them.
	 */
	protected int maxWidth = 0;
	protected int maxHeight = 0;
	/**
	 * Inner panel that receives the laid-out cells, the tabs, or the wizard content and button
	 * panels. The outer panel holds it in BorderLayout.
	 */
	HPanel panel;
	/**
	 * Maps a tab title to its child data panel. Entries are added only for content panels outside
	 * wizard mode, and the map is cleared at the start of every layoutPanel pass.
	 */
	Map panelMap;
	
	/**
	 * Shared by all instances; while it is false, update returns at once, so no panel rebuilds.
	 */
	private static boolean enabled = true;
	
	/**
	 * The order here matters. rowList, panel, panelMap and tabs must all exist before initialize,
	 * because initialize ends in update and layoutPanel, which use every one of them.
	 */
	public HCEDBasePanel(ParamTemplate context, GuiElement element) {
		this.rowList = new LayoutSection();
		this.panel = new HPanel();
		this.context = context;
		// Later instanceof tests on getElement see the type this downcast returns, not the static
		// type of the argument.
		this.element = (GuiElement) cedcmdi.HCEDGuiCommon_downcast(GuiElement.getCPtr(element));
		setName(element.getName());
		// Without a top-most component, wizardMode keeps its default of false.
		if (element.getTopMostComponent() != null) {
		    wizardMode = element.getTopMostComponent().isWizardMode();
		}
		panelMap = new HashMap();
		initTabs(panel);
		initialize();
		
		// Subscribes to both event types that handleTclEvent dispatches on.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.CED_UPDATE_GUI_ELEMENT, null, this); 
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.CED_RESET_GUI_ELEMENT, null, this);
		
		getTabs().registerListener();
	}

	
	protected GuiElement getElement() {
		return this.element;
	}

	/** The name of the element this panel shows; null without an element. */
	public String getParamName() {
		return getElement() != null ? getElement().getName() : null;
	}
	
	public String getElementName()
	{
		String retVal;
    	if(this.getElement() != null)
    		retVal = this.getElement().getName();
		else
			retVal = null;
		return retVal;
	}
	
	protected GuiTabbedPane getTabs() {
		return this.tabs;
	}
	
	protected WizardDialog getWizard() {
		return this.wizardDialog;
	}

	protected LayoutSection getRowList() {
		return rowList;
	}
	
	/**
	 * True only for data and page elements.
	 */
	protected boolean isDataOrPage()
	{
		if (getElement() instanceof HCEDGuiData || getElement() instanceof HCEDGuiPage)
			return true;
		return false;
	}
    /**
     * Turning the mode on with tabs present takes each tab's data panel back out and re-adds it
     * through addChildPage. Turning it off with wizard pages present does the same in the other
     * direction. addChildPage re-reads the mode from the top-most component, so that flag, not
     * this argument, decides which branch each re-add takes.
     */
    public void setWizardMode(boolean wizardMode) {
        this.wizardMode = wizardMode;
        if (this.wizardMode && tabs.getTabCount() != 0){   	  
            panel.remove(tabs);
            // Creating the dialog here means addChildPage finds it non-null and appends pages to
            // it instead of making its own.
            wizardDialog = new WizardButtonDialog(this);
            PageList pageList = wizardDialog.getPageList ();
            if(pageList != null) {
                pageList.clear();
                wizardDialog.setPageList(pageList);
            }
            for(int i  = 0; i < tabs.getTabCount() ; i++) {
                Component jc = tabs.getComponentAt(i);
                if(jc != null && jc instanceof  JScrollPane) {
                    // A tab component is a scroll pane whose viewport view is the HPanel from
                    // createScrollable, and the data panel is component 0 of that HPanel.
                    HPanel p = (HPanel)((JViewport)((JScrollPane)jc).getComponent(0)).getView();
                    HCEDBasePanel wizardPanel = (HCEDBasePanel)p.getComponent(0);
                    addChildPage(p, wizardPanel.getElement().getName(), wizardPanel);
                }
            }
            // The tabs are emptied only after every data panel has been moved, because the loop
            // above reads them by index.
            tabs.removeAll();
            getTabs().unregisterListener();
        } else if (!this.wizardMode && wizardDialog != null && wizardDialog.getPageList() != null && wizardDialog.getPageList().getPageCount() >  0) {
        	//client is turning off wizard mode, restore the tab
           PageList pageList = wizardDialog.getPageList();
            if(pageList != null  &&  pageList.getPageCount() > 0) {
                JScrollPane sp = null;
                WizardPage page = null;
                for(int i  = 0; i < pageList.getPageCount () ; i++) {
                    page = (WizardPage)pageList.getPage (i);
                    HCEDBasePanel wizardPanel = page.getContentPanel();
                    // Re-adding in tab mode also puts tabs back into the inner panel; the wizard
                    // content and button panels are then removed explicitly.
                    addChildPage(panel, wizardPanel.getElement().getName(), wizardPanel);
                }
                if (wizardDialog.getContentPanel()!=null)
                	panel.remove(wizardDialog.getContentPanel());
                if (wizardDialog.getButtonPanel()!=null)
                	panel.remove(wizardDialog.getButtonPanel());
                panel.add(tabs, "span, growx, growy");
                this.repaint();
                super.repaint();
                // The page list is emptied and the dialog dropped, so a later switch back to
                // wizard mode starts from a fresh dialog. It also makes update's "wizardMode &&
                // wizardDialog == null" test true again.
                pageList.clear ();
                wizardDialog.setPageList (pageList);
                page = null;
                wizardDialog = null;
            }
            getTabs().registerListener();
        }
	}
	
	/**
	 * Called only for group elements that are not collapsible, to give them a titled border.
	 */
	protected Border createBorder(String title) {
	    return new TitledBorder2(title);
	}
	
	/**
	 * The children are walked with one element of lookahead: currentElement is being placed and
	 * lastElementInRow is the element after it. Row and indent markers are never added as cells. A
	 * row marker right after an element ends that element's row, and an indent marker right before
	 * an element sets prevInRow. For children A, B, Row, C: A gets colNum 1; B gets colNum 2 with
	 * lastInRow true, and a new block starts. The Row marker still runs the colNum step, so C is
	 * added with colNum 2 and closes the last row.
	 */
	protected void initialize()
	{
		//Initialize panel
		//If this is a page or canvas, we don't want a line border.
		if(this.getElement() instanceof HCEDGuiGroup
				&& !((HCEDGuiGroup)this.getElement()).isCollapsible())
		{
		    setBorder(createBorder(this.getElement().getDisplayName()));
		}
		
		boolean biAxisExpanding = this.getElement().isBiAxisExpanding();
		GuiCommonObjectVector elementVector;
		GuiCommonObjectIter elementIter;
		GuiLayoutBuilder layoutBuilder = GuiLayoutBuilder.getInstance();
		
		//get vector of elements to add and iterator for them
		elementVector = ((HCEDGuiCommonParent)cedcmdi.HCEDGuiCommon_downcast(GuiElement.getCPtr(this.getElement()))).getGuiElements();
		elementIter = elementVector.createIter();
		
		//setup for adding elements
		GuiElement lastElementInRow = null;
		GuiElement prevElementInRow = null;
		GuiElement currentElement = null;
		
		//create a new panel for the first row
		LayoutTab currentBlock = new LayoutTab();
		rowList.addBlock(currentBlock);
		
		if(elementIter.hasNext())
		    currentElement = (GuiElement)cedcmdi.HCEDGuiCommon_downcast(GuiElement.getCPtr(elementIter.next()));
		
		int colNum = 1;
		
		//iterate through elements
		while (currentElement != null) {
			boolean prevInRow = false;
			
			boolean lastInRow = false;
	        
			if(elementIter.hasNext())
		        lastElementInRow = (GuiElement)cedcmdi.HCEDGuiCommon_downcast(GuiElement.getCPtr(elementIter.next()));
			else
		    lastElementInRow=null;
			
	        //if no elements left, set lastInRow true so panel layout will close
			if(currentElement instanceof HCEDGuiRow
					|| currentElement instanceof HCEDGuiIndent) {
				//Do nothing for the newline
				
			}
			else {
				//Determine last and prevInRow
				if(lastElementInRow != null
						&& lastElementInRow instanceof HCEDGuiRow) {
			    lastInRow = true;
			}
			if(prevElementInRow != null
			        && (prevElementInRow instanceof HCEDGuiIndent)) {
			    prevInRow = true;
	    		}

			// With no element left, the current element closes its row.
			if(lastElementInRow == null)
			    lastInRow=true;
       
    		
			    layoutBuilder.addComponent(context,
	            				currentElement,
	            				currentBlock,
	            				biAxisExpanding,  
	            				lastInRow,
	            				prevInRow, 
	            						colNum);
			}
    		prevElementInRow = currentElement;
    		currentElement = lastElementInRow;

    		// A row end resets the column count to 1; any other element, markers included,
    		// advances it.
    		if (lastInRow)
    			colNum=1;
    		else
    			colNum++;

    		//if end of this row, create new blockbox
    		if(lastInRow || biAxisExpanding)
    		{
    		    currentBlock = new LayoutTab();
    		    rowList.addBlock(currentBlock);
    		}
    	}
       	//create layout module
	    update();
		
	    updateMaxWidth((int)this.getPreferredSize().getWidth());
	    
	    updateMaxHeight((int)this.getPreferredSize().getHeight());
	    
		elementVector.size();
	}
	
	public HPanel getPanel()
	{
		return this.panel;
	}

	/**
	 * Keeps the larger value: after 300 and then 250, maxWidth stays 300.
	 */
	protected void updateMaxWidth(int newWidth)
	{
		if (newWidth > maxWidth)
			maxWidth = newWidth;
	}
	
	protected int getMaxWidth()
	{		
		return maxWidth;
	}

	protected void updateMaxHeight(int newHeight)
	{
		if (newHeight > maxHeight)
			maxHeight = newHeight;
	}
	
	protected int getMaxHeight()
	{
		return maxHeight;
	}
	
	/**
	 * MigLayout column constraints from the last layout. They are rebuilt only when some block has
	 * a visible cell, so a pass with none reuses the previous string.
	 */
	String columnWidths = "";
	
	/**
	 * Rebuilds the inner panel from rowList in three passes: count visible cells per block, derive
	 * a fixed width for each column, then add every visible cell with its MigLayout constraints.
	 * Callers pass this.panel, so the parameter and the field refer to the same panel.
	 */
	protected void layoutPanel(HPanel panel) 
	{	
		panelMap.clear();
		// Clear all components from the tabbed dialog before the tabs and panel are rebuilt
		if (this.panel.getComponentCount() != 0){
			this.panel.removeAll();
			tabs.removeAll();
			if (wizardDialog != null && wizardDialog.getContentPanel() != null)
				this.panel.remove(wizardDialog.getContentPanel());
			if (wizardDialog != null && wizardDialog.getButtonPanel() != null)
				this.panel.remove(wizardDialog.getButtonPanel());
		  if (wizardDialog != null && wizardDialog.getPageList() != null)
		    {
		        PageList pageList = wizardDialog.getPageList ();
		        if(pageList != null ) {
		            pageList.clear();
		            wizardDialog.setPageList(pageList);
		        }
		    }
		}
		setLayout(new BorderLayout());

		int maxCols = rowList.getMaxColumns();

		String constraintStr = rowList.getHideModeConstraint();
		
		// Content panels replace the section's hide-mode constraint with their own layout
		// constraints.
		boolean notRoot = this instanceof GuiContentPanel;
		
		if (notRoot) {
			if (element.getLeftCanvas()==null)
		        this.layoutConstraints = "fillx";
			constraintStr = this.layoutConstraints;
		}
		
		int count = 0;
		int longest = 0;

		// Count how many visible elements in each row
		Vector elementsInRow = new Vector();

		// elementsInRow holds one entry per block, not per row: the count of visible cells across
		// all rows of that block. A block whose rows hold 2 and 1 visible cells gives 3.
		Iterator lt = rowList.getComponents().iterator();
		while (lt.hasNext()) {
			Iterator lr = ((LayoutTab) lt.next()).getComponents().iterator();
			while (lr.hasNext()) {
				Iterator lc = ((LayoutRow) lr.next()).getComponents().iterator();
				while (lc.hasNext()) {
					LayoutCell cell = (LayoutCell) lc.next();
					if (cell.getVisible())
						count++;
				}
			}

			elementsInRow.add(count);

			// Set longest to be the maximum number of columns in all the rows
			if (count > longest)
				longest = count;
			count = 0;
		}
		
		// Use longest number of columns to set up an array of column widths
		int[] colWidths = new int[longest];

		// Build array of column widths across all rows
		int col = 0;
		int row = 0;

			Iterator lt3 = rowList.getComponents().iterator();
			while (lt3.hasNext()) {
			Iterator lr3 = ((LayoutTab)lt3.next()).getComponents()
					.iterator();
			while (lr3.hasNext()) {
				Iterator lc3 = ((LayoutRow)lr3.next()).getComponents()
						.iterator();
				while (lc3.hasNext()) {
					LayoutCell cell = (LayoutCell)lc3.next();
					if (cell.getVisible()) {
						boolean container = false;
						if (cell.getComponent() instanceof HCEDBasePanel
								|| cell.getComponent() instanceof CollapsibleParamPanel)
							container = true;
						if (this instanceof LayeredDialogPanel) {
							if (cell.getComponent() instanceof HCEDBasePanel) {
								HCEDBasePanel hcpb = ((HCEDBasePanel) cell
										.getComponent());
								if (hcpb.getElement() instanceof HCEDGuiGroup) {
									if (((HCEDGuiGroup) hcpb.getElement())
											.getParamHeader() != null)
										((LayeredDialogPanel) this).setHeader(hcpb);
								}
							}
						}
						
						if (this instanceof LayeredDialogPanel) {
							if (cell.getComponent() instanceof CheckBoxParamEditor)
								((LayeredDialogPanel) this)
										.setBody((CheckBoxParamEditor) cell
												.getComponent());
						}

						// Spanned cells get 15 pixels of indent per span unit, except the last
						// cell of their block; a span of 2 adds 30.
						int span = 0;
						// Indent cells that are not the last item in their row
						if (cell.hasSpan()
								&& !(col + 1 == ((Integer) elementsInRow
										.elementAt(row)).intValue()))
							span = 15 * cell.getSpan();

						int width = (int) (cell.getComponent()
								.getPreferredSize().getWidth() + span);
						
						// In a layered dialog, a nested panel cell is widened to fit a checkbox
						// editor plus 20 pixels. The break leaves only the innermost loop, so the
						// first checkbox editor of every row is compared.
						if ((this instanceof LayeredDialogPanel && cell
								.getComponent() instanceof HCEDBasePanel)) {

							Iterator lt2 = rowList.getComponents().iterator();
							while (lt2.hasNext()) {

								Iterator lr2 = ((LayoutTab) lt2.next())
										.getComponents().iterator();
								while (lr2.hasNext()) {

									Iterator lc2 = ((LayoutRow) lr2.next())
											.getComponents().iterator();
									while (lc2.hasNext()) {

										LayoutCell cell2 = (LayoutCell) lc2
												.next();
										if (cell2.getComponent() instanceof CheckBoxParamEditor) {

											if ((int) (cell2.getComponent()
													.getPreferredSize()
													.getWidth() + 20) > width)
												width = (int) (cell2
														.getComponent()
														.getPreferredSize()
														.getWidth() + 20);
											break;
										}
									}

								}

							}

						}
						
						
						
						// Labels and text panes are measured by a StyledLabel of their text with
						// tags stripped, and that width replaces the component's own preferred
						// width; the indent is still added.
						if (cell.getComponent() instanceof GuiLabel) {
							GuiLabel label = (GuiLabel) cell.getComponent();
							StyledLabel styledLabel = new StyledLabel(label
									.getGuiText().getText()
									.replaceAll("\\<.*?>", "") + " \n ");
							width = (int) (styledLabel.getPreferredSize()
									.getWidth() + span);
						} else if (cell.getComponent() instanceof GuiTextPane) {
							GuiTextPane textPane = (GuiTextPane) cell
									.getComponent();
							StyledLabel styledLabel = new StyledLabel(textPane
									.getGuiText().getText()
									.replaceAll("\\<.*?>", "") + " \n ");
							width = (int) (styledLabel.getPreferredSize()
									.getWidth() + span);
						}

						// The last cell of a block sets its column's width only if it is wider and
						// not a container. In column 0, labels and text panes are skipped, so a
						// lone label cannot widen the first column.
						if (col + 1 == ((Integer) elementsInRow.elementAt(row))
								.intValue() && colWidths[col] < width
								&& container == false) {
							if (col != 0)
								colWidths[col] = width;
							else if (col == 0
									&& !(cell.getComponent() instanceof GuiLabel)
									&& !(cell.getComponent() instanceof GuiTextPane))
								colWidths[col] = width;
						}
						
						// Other cells simply raise their column's width to the largest seen.
						if (colWidths[col] < width
								&& !((Integer.valueOf(col + 1))
										.equals(elementsInRow.elementAt(row)))) {
							colWidths[col] = width;
						}
						
						// A column still at 0 takes this cell's width even for containers, except
						// in column 0, for labels and text panes, and inside the left canvas.
						if (colWidths[col]==0
								&& !(cell.getComponent() instanceof GuiLabel)
								&& !(cell.getComponent() instanceof GuiTextPane)
								&& !element.getName().equals("HCED_LeftCanvas")
								&& col != 0) 
						{
							colWidths[col] = width;
						}
						
						// The layered dialog's own group panel column is forced to 0.
						if (this instanceof LayeredDialogPanel) {
							if (cell.getComponent() instanceof CheckBoxParamEditor) {
								if (((LayeredDialogPanel) this)
										.getGroupPanel() == cell.getComponent())
									colWidths[col] = 0;
								
							}
						}
						col++;
					}
				}
			}
			// Column positions restart for each block, and row moves on to the next block's entry
			// in elementsInRow.
			col = 0;
			row++;
		}
		if (this instanceof LayeredDialogPanel)
			((LayeredDialogPanel) this).layoutPanels();
		// Each width becomes a fixed-size MigLayout column: {120, 80} gives "[120!] [80!] ".
		if (colWidths.length > 0) {
			columnWidths = "";
			for (int i = 0; i < colWidths.length; i++) {
				columnWidths += "[" + colWidths[i] + "!] ";
			}
		}
		String columnConstraints = columnWidths + rowList.buildConstraints();
		panel.setLayout(new MigLayout(constraintStr, columnConstraints, ""));

		// Iterate over each row
		int rowNum = 0;

		boolean elementAdded = true;

		Iterator lt2 = rowList.getComponents().iterator();
		while (lt2.hasNext()) {
			LayoutTab block = (LayoutTab) lt2.next();

			int cellCnt = block.countCells();
			int growCnt = block.countGrowable();
			int curSpan = 0;
			
			// spacesLeft is the number of columns not taken by non-growable cells, and each
			// growable cell gets an equal share of them. With maxCols 6, 3 cells and 2 growable,
			// spacesLeft is 5 and the share is 5 / 2 = 2.
			int spacesLeft = maxCols - (cellCnt - growCnt);
			boolean fullRow = (cellCnt >= maxCols);
			int panelFillSize = 0;

			if (growCnt > 0 && !fullRow) {
				panelFillSize = spacesLeft / growCnt;
			}

			// A block that neither fills the row nor has growable cells is marked wrapping, and a
			// spacer added after its cells ends the line.
			if (!fullRow && growCnt < 1 && cellCnt > 0) {
				block.setWrapping(true);
			}
			 

			int totalColumn = 0, group = 0 ;
			// groupNum restarts at zero for each block, so the k-th placed cell of every block
			// joins size group k. That keeps those cells the same width from block to block.
			int groupNum = 0;
			
			boolean parentAdded = false;

            boolean doPanelFill = false;
			Iterator rt = block.getComponents().iterator();
			while (rt.hasNext()) {
				LayoutRow layoutRow = (LayoutRow) rt.next();

				Iterator it = layoutRow.getComponents().iterator();
				while (it.hasNext()) {
					LayoutCell cell = (LayoutCell) it.next();

					doPanelFill = cell.isPanelFill();
					
					if (cell.getVisible()) {
						totalColumn++;
					    // The span starts from the cell weight and becomes the growable share in
					    // blocks that do not wrap.
					    int span = cell.getWeight();
					    if (panelFillSize > 0 && !block.isWrapping())
					        span = panelFillSize;
					    
						if (doPanelFill && panelFillSize > 0) {		
							
					        curSpan++;
							// The last panel-fill cell takes whatever columns remain: maxCols
							// minus the columns already used in group, minus the visible cells
							// still to come unless the cell is a row. With maxCols 6, group 3 and
							// no cells after it, the span is 6 - 3 - 0 = 3.
							if (curSpan >= growCnt && !block.isWrapping ())
								span = maxCols - group - (cell.isRow() ? 0 : (cellCnt - totalColumn));

							group += span;
						} else {
							group++;
						}
						
						// Fillable nested panels are not placed in the grid; they become child
						// tabs or wizard pages.
						if (cell.isFillable() && cell.getComponent() instanceof HCEDBasePanel) {
							HCEDBasePanel dataPanel = (HCEDBasePanel)cell.getComponent();
							addChildPage(panel, dataPanel.getName(), dataPanel);
						}
						else {
							
							String padding = "";
	
							if (elementAdded == false) {
								this.panel.removeAll();
								this.panel.setLayout(new BorderLayout());
								this.panel.add(cell.getComponent(), BorderLayout.CENTER);
								break;
							}
	
							boolean container = false;
	
							if (cell.getComponent() instanceof HCEDBasePanel
									|| cell.getComponent() instanceof CollapsibleParamPanel )
								container = true;
	
							
							// totalColumn counts visible cells across all rows of the block, so
							// only the block's last visible cell matches the block count and gets
							// a wrap.
							boolean sameColNum = false;							
							if (totalColumn == ((Integer) elementsInRow.elementAt(rowNum)).intValue())
								sameColNum = true;
							
							// The constraint string adds, in order: a left gap for spanned cells;
							// growx for growing cells; growy for non-fillable containers and
							// stretchable cells; flowx or flowy; a wrap for the block's last cell
							// and for row cells in blocks that do not wrap; a column span for
							// panel-fill cells; a size group for other cells in blocks with more
							// than one cell; and a full span for a last container or a label alone
							// in its block.
							String cellConstraint = padding + (cell.hasSpan() ? ", gap left "
									+ 15 * cell.getSpan() + ", gap right 2,pad 0 1 0 1" : ", gap right 2, pad 0 1 0 1")
									+ (cell.isCellGrowing() ? ", growx "  : "")
									+ ((!cell.isFillable() && container) || cell.isStretchable() ? ",growy " : "")
									+ (cell.isHidden() ? ",flowx " : "")
									+ (cell.needsGrow() ? ",flowy " : "") 
									+ (sameColNum ? ",wrap " : "")
									+ ((cell.isRow() && !block.isWrapping()) ? ", wrap " : "") 
									+ ((cell.isPanelFill()) && span > 0 ? ",span " + ((cell.isRow() && !block.isWrapping ()) ? "" : "" + (span)): "")
									+ (!cell.isPanelFill() && cellCnt > 1 ? ", sgx group" + (groupNum) : "")
									+ (container && sameColNum ? ", span" : "") 
									+ (cellCnt < 2 && sameColNum
										&& (cell.getComponent() instanceof GuiLabel || cell
												.getComponent() instanceof GuiTextPane) ? ", span"
											: "") ;
	                        
							groupNum++;    
	                        
							// In a layered dialog, the parent and group panels are not placed
							// themselves; the layered pane is added once in their place.
							if(this instanceof LayeredDialogPanel
									&& (getParentPanel() == cell.getComponent() || ((LayeredDialogPanel)this).getGroupPanel() == cell.getComponent())){
								if(parentAdded ==false && getLayeredPane() !=null){
									panel.add(getLayeredPane(), cellConstraint);
									parentAdded = true;
								}
							} else if (panel.getLayout() instanceof MigLayout){
								panel.add(cell.getComponent(), cellConstraint);
							}
						}
					} else {
						// For hidden cells of a page in wizard mode, this panel adds itself to or
						// removes itself from its wizard based on its own element's visibility,
						// not the cell's.
						if (this.getElement() instanceof HCEDGuiPage && wizardMode) {
							if (this.getElement().isVisible()) {
								addToWizard ();
							} else{
								removeFromWizard ();
							}
						}
						else if (this.getElement() instanceof HCEDGuiGroup) {
	                    } 
					}
				}

			}
			if (block.isWrapping()) {
				panel.add(new HPanel(), "span, growx, wrap");
			}
			
			rowNum++;
		}

		if (elementAdded == false) {
			add(panel, BorderLayout.CENTER);
		} else {	
			
			// The top scroll pane should be added per gui data or page
			// not per tab basis
			if((this instanceof GuiContentPanel) && ((tabs.getTabCount() == 0 && !wizardMode)
					|| ((wizardMode) && (wizardDialog != null) && (wizardDialog.getPageList().getPageCount() == 0))) && !element.getName().equals("HCED_LeftCanvas")) {
	    		
		        if (pageScrollPane != null) {
		            remove(pageScrollPane);
		        }
		        
		        pageScrollPane = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		        add(pageScrollPane, BorderLayout.CENTER);
		        this.revalidate();
		    } else if(this instanceof GuiContentPanel || panel.getComponents().length != 0) {
		        add(panel, BorderLayout.CENTER);
	         }
		}
		// Every element except a GuiPanel2 gets a 5-pixel margin on all four sides.
		if(!(this.getElement() instanceof GuiPanel2)) {
		    add(Box.createHorizontalStrut(5) , BorderLayout.WEST);
	        add(Box.createHorizontalStrut(5) , BorderLayout.EAST);
	        add(Box.createVerticalStrut(5) , BorderLayout.NORTH);
	        add(Box.createVerticalStrut(5) , BorderLayout.SOUTH);
		}
		if(tabs.getTabCount() == 1)
		    tabs.setTabShape(3);
		    
	}

	@Override
	public void updateTooltip()
	{
		// An empty tooltip clears the text and unregisters from the shared ToolTipManager;
		// otherwise the panel registers and shows the element's tooltip.
		if (this.getElement().getTooltip().isEmpty() == true)
		{
			setToolTipText(null);
			ToolTipManager.sharedInstance().unregisterComponent(this);
		}
		else
		{
			ToolTipManager.sharedInstance().registerComponent(this);
			this.setToolTipText(this.getElement().getTooltip());
		}
	}
	
	/**
	 * In wizard mode, selects firstPageName and falls back to the first page's element name. With
	 * tabs, selects firstTabName and falls back to the title of tab 0. That fallback matches only
	 * when the title equals an element name, as it does for tabs added by layoutPanel, which uses
	 * the panel name the constructor set from the element.
	 */
	public void selectDefaultPage() {
	    
	 if(wizardDialog != null && wizardDialog.getContentPanel() != null && wizardDialog.getButtonPanel() != null &&  wizardDialog.getPageList() != null )
	 {
	        boolean success = false;
	        PageList pageList = wizardDialog.getPageList ();
	        
	        success = selectPage (firstPageName);
            if (!success)
            	selectPage (((WizardPage)pageList.getPage (0)).getContentPanel ().getElement ().getName ());

	 } 
	 
	 if(getTabs() != null && getTabs().getTabCount() > 0 ) {
	        boolean success = false;
	       
	        success = selectPage (firstTabName);
            if (!success)
                selectPage (getTabs().getTitleAt (0));
	 }
	 
	}
	
	/**
	 * Hooks with null or empty defaults; layoutPanel consults getLayeredPane, getParentPanel and
	 * getGroupPanel only on LayeredDialogPanel instances.
	 */
	protected JLayeredPane getLayeredPane() {return null;}
	
	protected HCEDBasePanel getParentPanel() {return null;}
	
	protected CheckBoxParamEditor getGroupPanel() {
	    return null;
	}
	
	protected void attachParent(HCEDBasePanel hcedBasePanel) {}

	@Override
	public void update() {

		// The static switch turns off every rebuild, including event-driven ones.
		if (!enabled)
			return;

		// Wizard mode is read again from the top-level data on every update, so the branches
		// below see its current value. Any tabs are then rebuilt through layoutPanel.
		if (element.getTopMostComponent() != null)
			wizardMode = element.getTopMostComponent().isWizardMode();

		// The left canvas skips all tab and wizard switching.
		if (!element.getName().equals("HCED_LeftCanvas")) {
			if (element instanceof HCEDGuiData) {
				// A data element with no tabs but with wizard pages either returns its pages to
				// tabs when wizard mode is now off, or refreshes the current page's "Page n of m"
				// label.
				if (tabs.getTabCount() == 0) {

					if (wizardDialog != null && wizardDialog.getPageList() != null
							&& wizardDialog.getPageList().getPageCount() != 0) {
						if (!wizardMode && tabs.getTabCount() == 0) {
							setWizardMode(wizardMode);
						} else
						{
							WizardPage page = (WizardPage) wizardDialog.getCurrentPage();
							if (page != null)
								page.getContentPanel().updateWizardLabel(true);
						}
					}

				} else {
					// Tabs present, wizard mode on and no dialog yet: the tabs are turned into
					// wizard pages, then the dialog's content panel fills the inner panel and its
					// buttons dock at the bottom.
					if (wizardMode && wizardDialog == null) {
						setWizardMode(wizardMode);

						if (wizardDialog.getContentPanel() != null && wizardDialog.getButtonPanel() != null) {

							panel.remove(wizardDialog.getContentPanel());
							panel.remove(wizardDialog.getButtonPanel());
							panel.remove(tabs);
							panel.add(wizardDialog.getContentPanel(), "span, growx, growy");
							panel.add(wizardDialog.getButtonPanel(), "span, dock south");
							tabs.removeAll();
							panel.revalidate();
						}

					}

				}
			}
		}

		// A page element manages its own tab in its parent's tabbed pane, inserting itself when
		// visible and removing itself when hidden. This happens only while that pane sits inside a
		// JPanel.
		if (this.getElement() instanceof HCEDGuiPage && !wizardMode) {

			JTabbedPane tabbedPane = getTabbedPane();

			if (null != tabbedPane) {
				if (tabbedPane.getParent() instanceof JPanel) {

					if (this.getElement().isVisible())
						insertPage((GuiTabbedPane) tabbedPane);
					else
						removePage((GuiTabbedPane) tabbedPane);
				}
			}

		} else if (this.getElement() instanceof HCEDGuiPage && wizardMode) {
			if (this.getElement().isVisible())
				addToWizard();
			else
				removeFromWizard();
		} else {

			// Groups and GuiPanel2 elements mirror the element's visibility and are always
			// re-enabled.
			if (this.getElement() instanceof HCEDGuiGroup || this.getElement() instanceof GuiPanel2) {

				if (this.getElement().isVisible())
					this.setVisible(true);
				else
					this.setVisible(false);

				this.setEnabled(true);
			}
		}

		// The layout is rebuilt only after the mode changes above, so it sees the current tabs or
		// wizard pages.
		layoutPanel(this.panel);

		// The vector is read as a page name followed by its message, and only the first pair is
		// applied. The matching tab gets red text and a wrapped HTML tooltip, and the method
		// returns at once.
		StringVector errorPages = context.getGuiData().getInvalidPageAndErrorMessage();
		Iterator it = errorPages.iterator();

		if(!errorPages.isEmpty() && !context.getGuiData().isWizardMode()) {
			
			String pageName = (String) it.next();
			
			for (int i = 0; i < tabs.getTabCount(); i++) {
				
				Component jc = tabs.getComponentAt(i);
				if (jc != null && jc instanceof JScrollPane) {
					
					JPanel p = (JPanel) ((JViewport) ((JScrollPane) jc).getComponent(0)).getView();
					HCEDBasePanel wizardPanel = (HCEDBasePanel) p.getComponent(0);

					if (wizardPanel.getElement().getName().equals(pageName)) {

						tabs.setToolTipTextAt(i, "<html> " + TextWrapUtils.wrapText(tabs.getTabTextWidth(i), (String) it.next())
								+ " </html>");
						tabs.setForegroundAt(i, Color.red);
						return;
					}

				}
			}

		}
	}
	
	/**
	 * Enables or disables this panel's own tab in the given pane, only once the panel has a page
	 * index.
	 */
	private void hidePage(GuiTabbedPane tabbedPane){
	    if(getPageIndex() > -1) {
	        int index = tabbedPane.indexOfComponent (getScrollPane());
	        if(index > -1)
	            tabbedPane.setEnabledAt (index, false);
	    }
	}
	
	private void showPage(GuiTabbedPane tabbedPane){
        if(getPageIndex() > -1) {
            int index = tabbedPane.indexOfComponent (getScrollPane());
            if(index > -1)
                tabbedPane.setEnabledAt (index, true);
        }
    }

	private JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void onTitleChanged(String title) {}
	
	public void onIndexChanged(int index)
	{}

	
	/**
	 * Creates the tabs only once, so calling this again leaves the existing tabs and listener in
	 * place.
	 */
	public void initTabs(HPanel panel){
	            
	        if (tabs == null) {
	            tabs = new GuiTabbedPane(this);
	            tabs.setHideOneTab(true);
	        
	            tabs.addChangeListener(new TabChangeListener(this));
	        }
	     
	}
	
    /**
     * In tab mode, the child is wrapped in a new scroll pane and inserted at min(tab count,
     * pageCounter): with 1 tab and pageCounter 3, it goes in at 1. This keeps the index in range
     * after layoutPanel has emptied the tabs. In wizard mode, a page is appended to a dialog
     * created on first use. The mode is re-read from the top-most component on every call.
     */
    public void addChildPage(HPanel tabPanel, String title, HCEDBasePanel dataPanel) {       
        wizardMode = element.getTopMostComponent().isWizardMode();
        if (!wizardMode) {
        	
        	if (this instanceof GuiContentPanel)
    			registerPanel(title, dataPanel);
        	
            panel.remove(tabs);
            if (wizardDialog  != null && wizardDialog.getContentPanel() != null)
                panel.remove(wizardDialog.getContentPanel());
            if (wizardDialog  != null && wizardDialog.getButtonPanel() != null)
                panel.remove(wizardDialog.getButtonPanel());
            
            panel.revalidate();
            panel.add(tabs, "span, growx, growy");

            // Keeps the insert position within range, as in the example above.
            int pageIndex = (tabs.getTabCount() < pageCounter) ? tabs.getTabCount() : pageCounter;
            int verticalValue=0;
            int horizontalValue=0;
            if(dataPanel.getScrollPane() != null)
            {
                verticalValue = dataPanel.getScrollPane().getVerticalScrollBar().getValue();
                horizontalValue = dataPanel.getScrollPane().getHorizontalScrollBar().getValue();
            }
            // The previous pane's scroll offsets are copied, and invokeLater applies them to the
            // new pane after this call returns.
            final int verticalVal = verticalValue;
            final int horizontalVal = horizontalValue;
            JScrollPane pane = new JScrollPane(createScrollable(title, dataPanel), ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            pane.setBorder(SwingUtils.createEmptyBorder());
            
            SwingUtilities.invokeLater(() -> {
                pane.getVerticalScrollBar().setValue(verticalVal);
                pane.getHorizontalScrollBar().setValue(horizontalVal);
            });
            dataPanel.setScrollPane(pane);
            tabs.insertTab(title,null,pane, getElement().getTooltip(), pageIndex);
            dataPanel.setTabbedPane((JideTabbedPane)tabs);
            // A tabbed child belongs to no wizard, so its wizard link is cleared.
            dataPanel.setWizardDialog (null);
            dataPanel.setPage(createPage(title, dataPanel, this));

                // A child keeps the index from its first insertion, which preserves its order
                // across rebuilds.
                if(dataPanel.getPageIndex() == -1) {
                    dataPanel.setPageIndex(pageCounter++);
                } 

        } else {
            if (wizardDialog  == null) {
                wizardDialog  = new LabeledWizardDialog(this);
            }  

            PageList pageList;
            
            if (wizardDialog .getPageList () == null) {
                pageList = new PageList();
            } else {
                pageList = wizardDialog .getPageList () ;
            }
        
            WizardPage newPage = null;

            // A page whose title is already listed makes the method return here, before the
            // child's update at the end.
            if (pageList.getPageByFullTitle(title) != null) {
                return;
            }
            newPage = createPage(title, dataPanel, this);
            dataPanel.setWizardDialog (wizardDialog);   
            dataPanel.setTabbedPane((JideTabbedPane)tabs);
            dataPanel.setPage(newPage );
            if (dataPanel.getScrollPane () == null) {
                dataPanel.setScrollPane(new JScrollPane(createWizardPanel(title, dataPanel), ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED));
            } else {
                // A reused scroll pane keeps its viewport, the component at index 0. Only the
                // view's contents are replaced with a fresh wizard panel.
                HPanel p = (HPanel)((JViewport)dataPanel.getScrollPane ().getComponent(0)).getView();
                p.removeAll ();
                p.add(createWizardPanel(title, dataPanel));
            }

                if(dataPanel.getPageIndex() == -1) {
                    dataPanel.setPageIndex(pageCounter++);
                }
        
            
            
            pageList.append(newPage);
            wizardDialog .setPageList (pageList);
            wizardDialog .pack ();
            wizardDialog .setResizable (true);        
            wizardDialog .validate ();
            panel.revalidate();
            if (wizardDialog .getContentPanel () != null)
                panel.remove(wizardDialog .getContentPanel ());
            if (wizardDialog .getButtonPanel () != null)
                panel.remove(wizardDialog .getButtonPanel ()); 
  
            int verticalValue=0;
            int horizontalValue=0;
            if(wizardDialog .getContentPanel () != null    ) {
                int width = wizardDialog .getContentPanel ().getPreferredSize ().width;
                int height= wizardDialog .getContentPanel ().getPreferredSize ().height + wizardDialog .getButtonPanel ().getPreferredSize ().height;
                // The content panel's preferred size grows to fit the new page, with the button
                // panel's height included. A 400x300 content panel with 40-pixel-high buttons and
                // a 500x320 page gives 500x340.
                if ( width < (newPage.getPreferredSize().width))
                    width= newPage.getPreferredSize().width;
            
                if ( height < (newPage.getPreferredSize().height))
                    height= newPage.getPreferredSize().height;

                wizardDialog .getContentPanel ().setPreferredSize(new Dimension(width, height));
                panel.add(wizardDialog .getContentPanel (),"span, growx, growy ");
                panel.add(wizardDialog .getButtonPanel (),"span, dock south");
     	    }
        }
        // The child then lays itself out; a page child also syncs itself into the tabs or wizard.
        dataPanel.update();
    }
    
    
    /**
     * Sets the dialog this panel is a page of, not the dialog hosting its children.
     */
    public void setWizardDialog(WizardDialog dialog) {
        wizardDialogAlt = dialog;
    }
    public WizardDialog getWizardDialog() {
        return wizardDialogAlt;
    }
    
    private WizardPage getPage () {
        return wizardPage;
    }
    
    public void setPage(WizardPage page)
    {
    	wizardPage = page;
    }
    
    private WizardPage createPage(String title, HCEDBasePanel dataPanel, HCEDBasePanel parentPanel) {
        WizardPage newPage = new WizardPage(title, dataPanel,  parentPanel);

        return newPage;
    }

    /**
     * The data panel must be component 0 of the returned panel, because other methods find it
     * through getComponent(0) of a tab's view. The struts add a 5-pixel margin.
     */
    protected HPanel createScrollable(String title, HCEDBasePanel dataPanel) {
        HPanel p = new HPanel(new BorderLayout());
        p.add(dataPanel, BorderLayout.CENTER);
        p.add(Box.createHorizontalStrut(5) , BorderLayout.WEST);
        p.add(Box.createHorizontalStrut(5) , BorderLayout.EAST);
        p.add(Box.createVerticalStrut(5) , BorderLayout.NORTH);
        p.add(Box.createVerticalStrut(5) , BorderLayout.SOUTH);
        p.setName(title);
        
        return p;

    }
    
    /**
     * The display name is shown as a centred HTML header above the data panel. The whole block is
     * pinned north, so the page keeps its height instead of stretching.
     */
    protected HPanel createWizardPanel(String title, HCEDBasePanel dataPanel) {
        HPanel p = new HPanel(new BorderLayout());

        HPanel curPanel = new HPanel();
        curPanel.setLayout(new BorderLayout());
        
        HLabel header = new HLabel("<html><H3 align=centre>"+dataPanel.getElement().getDisplayName()+"</H3></html>",(HResource) null);
        curPanel.add(header, BorderLayout.NORTH); 
        header.setHorizontalAlignment (SwingConstants.CENTER);
        curPanel.add (dataPanel, BorderLayout.SOUTH);
        
        p.add(curPanel, BorderLayout.NORTH);

        p.add(Box.createHorizontalStrut(5) , BorderLayout.WEST);
        p.add(Box.createHorizontalStrut(5) , BorderLayout.EAST);
        p.add(Box.createVerticalStrut(5) , BorderLayout.SOUTH);
        p.setName(title);
        
        return p;

    }
    
    /**
     * Writes " Page n of m" into the first component of the wizard's button panel, with n as the
     * 1-based position of this panel's page by title. The third of five pages gives " Page 3 of
     * 5".
     */
    public void updateWizardLabel(boolean show) {
        WizardDialog wdialog =  getWizardDialog();
        if (wdialog != null && show) {
            String pageStr = " Page "+ (wdialog.getPageList ().getPageIndexByFullTitle(getPage().getTitle()) + 1) + " of "
                + (wdialog.getPageList ()).getPageCount ();
            ((HLabel) (wdialog .getButtonPanel ().getComponent(0))).setText(pageStr);
        }
    }
    
    @Override
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType type = ((RDITclEventType)event.getType());
        switch(type)
        {
            case CED_UPDATE_GUI_ELEMENT:
                update();     
                updateTooltip();
                break;
            // A reset stops this panel from listening to the broker and unregisters the tab
            // listener.
            case CED_RESET_GUI_ELEMENT:
                HTclEventBroker.sharedInstance().removeListener(this); 
                getTabs().unregisterListener();
                break;
            default:
                break;
        }
   
    }

    private void setTabbedPane(JideTabbedPane tabbedPane) {
        this.tabbedPane = tabbedPane;
    }

    /**
     * Removes this panel's scroll pane from the given pane once the panel has a page index.
     */
    public void removePage(GuiTabbedPane tabbedPane){
        if(getPageIndex() > -1)
            tabbedPane.remove (getScrollPane());
    }

    public void setScrollPane(JScrollPane Pane) {
        scrollPane = Pane;
    }
    
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * In wizard mode, each page in turn becomes current until one's element name matches. With no
     * match, the last page stays current and the result is false. With tabs, the first tab whose
     * data panel has that element name is selected. Without tabs at all, the result is true.
     */
    public boolean selectPage(String name){
        
        if(tabs == null)
            return true;

        if(wizardDialog != null ) {
            PageList pageList = wizardDialog.getPageList ();
            if (pageList != null && pageList.getPageCount() > 0) {

                WizardPage page = null;
                for(int i  = 0; i < pageList.getPageCount () ; i++) {
                    page = (WizardPage)pageList.getPage (i);
                    HCEDBasePanel wizardPanel = page.getContentPanel();
                    wizardDialog.setCurrentPage(wizardPanel.getElement().getName());
                    wizardDialog.setPageList(pageList);
                    pageList.setCurrentPage(pageList.getPage (i));        
                    if(wizardPanel.getElement().getName().equals(name))
                        return true; 
                }
            }
        } else {
            for(int i  = 0; i < tabs.getTabCount() ; i++) {
                Component jc = tabs.getComponentAt(i);
                if(jc != null && jc instanceof  JScrollPane) {
                    HPanel p = (HPanel)((JViewport)((JScrollPane)jc).getComponent(0)).getView();
                    HCEDBasePanel wizardPanel = (HCEDBasePanel)p.getComponent(0);
                    if(wizardPanel.getElement().getName().equals(name)) {
                        tabs.setSelectedIndex(i);
                        return true;
                    }
                }
            }
        }
        return false;
   }
  
    public void insertPage(GuiTabbedPane tabbedPane){
        if(tabbedPane.indexOfComponent (this) > -1)
            return;
        if(getPageIndex() > -1) {
            // The search skips the first tab when a left canvas is present and stops at the first
            // tab whose panel has a higher page index. Tabs holding indexes 0, 2 and 4, with this
            // panel at 3, give position 2.
            int startIndex = (getElement().getTopMostComponent().getLeftCanvas() != null ? 1 : 0);
            int newPageIndex;
            for(newPageIndex = startIndex ; newPageIndex < tabbedPane.getTabCount() ; newPageIndex++) {
                 Component jc = tabbedPane.getComponentAt(newPageIndex);
                 if(jc != null  ) {
                     HPanel p = (HPanel)((JViewport)((JScrollPane)jc).getComponent(0)).getView();
                     if (p.getComponentCount() != 0
                             && p.getComponent(0) instanceof HCEDBasePanel
                             && ((HCEDBasePanel)p.getComponent(0)).getPageIndex() > getPageIndex()) {
                         break;
                     }
                 }
            }
            // The tab reuses this panel's scroll pane, and its title is the element's display
            // name.
            JScrollPane sp = getScrollPane();
            int verticalValue = sp.getVerticalScrollBar().getValue();
            int horizotalValue = sp.getHorizontalScrollBar().getValue();
            sp.getHorizontalScrollBar().setValue(horizotalValue);
            sp.getVerticalScrollBar().setValue(verticalValue);
            tabbedPane.insertTab(getElement().getDisplayName(), null, sp, getElement().getTooltip(), newPageIndex);
        } 
    }
    
    /**
     * Finds this panel's page in the dialog it belongs to, looking the page up by element name,
     * then removes it and repacks the dialog. It does nothing without a dialog or pages.
     */
    public void removeFromWizard () {
    	WizardDialog dialog = getWizardDialog();
    	if (dialog == null)
    		return;

    	PageList pageList = dialog.getPageList();
    	if(pageList != null  &&  pageList.getPageCount() > 0) {
    		AbstractDialogPage page = pageList.getPageByFullTitle(getElement().getName());
    		if(page != null) {
    			pageList.remove(page);
    			dialog.setPageList (pageList);
    			dialog.pack ();
    			dialog.setResizable (true);
    		}
    	}

    }
    
    /**
     * Scans list positions from pageIndex - 1 down to 0, checking only positions below the page
     * count, for the nearest visible page with a lower page index. This page is inserted after
     * that one, or at the front if none is found. At pageIndex 3 with pages 0, 1 and 2 all
     * visible, it goes after page 2.
     */
    public void addToWizard () {
        if(getPageIndex() > -1) {
            WizardDialog dialog = getWizardDialog();
            if (dialog == null)
                return;

            PageList pageList = dialog.getPageList ();
            if (pageList != null) {
                if(pageList.getPageByFullTitle(getElement().getName()) == null ) {
                    int indx = getPageIndex() ; 
                    WizardPage page = null;
                    HCEDBasePanel wizardPanel = null;
                    boolean placed = false;
                    if (indx != -1 ) {
                        for(int i = indx; i > 0 ; i-- ) {
                            if((i -1) <  pageList.getPageCount()) {
                                page = (WizardPage)pageList.getPage (i-1);
                                wizardPanel = page.getContentPanel();
                                if (wizardPanel.getElement().isVisible()) {
                                    if(wizardPanel.getPageIndex() < getPageIndex ()  ) {
                                         placed = true;
                                         break;
                                     }
                                }
                            }
                        }

                        if (placed) {
                            pageList.insertAfter(getPage(), wizardPanel.getElement().getName());
                        } else {
                            pageList.insertElementAt(getPage(), 0);
                        }
                        dialog.setPageList ( pageList);
                        dialog.pack ();
                        dialog.setResizable (true);
                        dialog.validate ();
                    }
                }
                // The wizard is resized even when the page was already listed.
                updateWizardSize(dialog);
            }
        }        
    }
    
    /**
     * Sets the content panel's preferred size to the largest of its current size and every page
     * panel's size. Because it starts from the current size, it only ever grows. It then sets up
     * the buttons for the current page.
     */
    public void updateWizardSize(WizardDialog wizard) {
        PageList pageList = wizard.getPageList();
        int width = wizard.getContentPanel ().getPreferredSize ().width;
        int height= wizard.getContentPanel ().getPreferredSize ().height;
        if(pageList != null  &&  pageList.getPageCount() > 0) {
            HCEDBasePanel wizardPanel;
            WizardPage page = null;
            for(int i  = 0; i < pageList.getPageCount () ; i++) {
                page = (WizardPage)pageList.getPage (i);
                wizardPanel = page.getContentPanel();
                if ( width < wizardPanel.getPreferredSize ().width)
                    width= wizardPanel.getPreferredSize ().width;
            
                if ( height < wizardPanel.getPreferredSize ().height)
                    height= wizardPanel.getPreferredSize ().height;                
            }
            WizardPage currentPage = (WizardPage)pageList.getCurrentPage();
            if(currentPage != null)   
                currentPage.setupWizardButtons();
                        
        }
        wizard.getContentPanel ().setPreferredSize(new Dimension(width, height));
    }

    /**
     * Registering a name again replaces the earlier panel.
     */
    public void registerPanel(String name, HCEDBasePanel dataPanel) {
		panelMap.put(name, dataPanel);
	}
	
	/**
	 * Returns null for a name that was never registered.
	 */
	public JPanel getRegisteredPanel(String parentPanel) {
		JPanel parent = (JPanel)panelMap.get(parentPanel);
		return parent;
	}

	/**
	 * Synchronized on the class; the new value affects update on every instance.
	 */
	public static synchronized void setEnabledStatic(boolean enabled) 
    {
	  HCEDBasePanel.enabled = enabled;
	}
  
} // HCEDBasePanel
