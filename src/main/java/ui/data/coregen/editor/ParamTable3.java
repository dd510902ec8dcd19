package ui.data.coregen.editor;

import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.DefaultSpanTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;
import ui.jmodel.XPG_GuiImage;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_GuiTable;
import ui.jmodel.XPG_GuiText;
import ui.jmodel.XPG_JModel;
import ui.jmodel.CellsInTable;

/**
 * GUI table.
 */
public class ParamTable3 
    extends SortableTable
    implements ParamFieldHost
{
    XPG_JModel model;
    protected XPG_GuiTable guiTable;
    protected DefaultSpanTableModel spanModel;    
    private ArrayList pendingCells;
    private ArrayList pendingItems;
    ArrayList renderers;
    ArrayList editors;
    private boolean initialized;
    private JPanel headerPanel;

    /**
     * Rows and columns start from the table's maximum size; updateVisibility below resizes them to
     * the visible counts and builds the cell editors only while the table is visible.
     */
    public ParamTable3(XPG_JModel model, XPG_GuiTable table)
    {
	this.model = model;
	this.guiTable = table;	
	initialized = false;
	pendingItems = new ArrayList();
	pendingCells = new ArrayList();
	spanModel = new DefaultSpanTableModel();
	setModel(spanModel);
	setAutoSelectTextWhenStartsEditing(false);
	setAlwaysRequestFocusForEditor(true);        
	setAutoStartCellEditing(true);
	
	this.model.addListener(this);
	// Set the table's size as per the max rows and columns
	if(guiTable.hasTableHeader())
	    spanModel.setRowCount(guiTable.getMaxRows() - 1);
	else
	    spanModel.setRowCount(guiTable.getMaxRows());

	spanModel.setColumnCount(guiTable.getMaxColumns());
	afterUpdate(this.model);
    }
    
    /**
     * Rebuilds the editor and renderer lists and sizes columns and rows from each cell's minimum
     * size. Param cells add one entry to both lists, text and image cells only to renderers, so
     * indexes in the two lists differ.
     */
    protected void initialize()
    {
	// Set the column's width to a small value and then let the elements expand it as reqd.
	for (int i = 0; i < getColumnCount(); i++)
	    getColumnModel().getColumn(i).setPreferredWidth(2);

	// If the guitable is not supposed to have a grid, then don't draw it
	if(!guiTable.isGridDisplayed())
	    setShowGrid(false);
	else
	{
	    setBorder(SwingUtils.createLineBorder(Color.LIGHT_GRAY));	
	    setGridColor(Color.LIGHT_GRAY);
	}
	    
	renderers = new ArrayList();
	editors = new ArrayList();	
	// Get all the cell elements of the table
	ui.jmodel.CellElements cells = guiTable.getCellElements();	
	ui.jmodel.CellsInTableIterator ce = cells.createIterator();
	while(ce.hasNext())
	{
	   CellsInTable cell = ce.nextCell();
	   //  Get the GUI element associated with this cell
	   ui.jmodel.GuiElement elem = (ui.jmodel.GuiElement)XPG_JModel.downcastGuiCommon(cell.getGuiObj());

	   // If None, move on to the next element
	   if(cell.getRow1() == -1)
	       continue;
	   
	   int w = 0, h = 0;
	   // Widths and heights only grow here; a cell never shrinks a column or row already widened
	   // by an earlier cell.
	   int columnPrefWidth = getColumnModel().getColumn(cell.getCol1()).getPreferredWidth();
	   int currRowHeight = 0;
	   if (!guiTable.hasTableHeader())
	   {
	       currRowHeight = getRowHeight(cell.getRow1());
	   }
	   else
	   {
	       // With a header, model row 0 is shown as the column header, so every data row sits one
	       // row higher in the Swing table.
	       currRowHeight = getRowHeight(cell.getRow1() - 1);           
	   }
	   
	   // Param..check the param type and create the relevant editor
	   if(elem instanceof XPG_GuiParam)
	   {
	      XPG_GuiParam param = (XPG_GuiParam)elem;
	      ui.jmodel.GuiWidgetType widget = param.getWidget();
	      // Get the row and column for this param
	      int row = cell.getRow1();	      
	      int col = cell.getCol1();
	      // If the param was propagated...create a propagated-param editor for it
	      if(((XPG_GuiParam)elem).getXMLParam().isPropagated())
	      {		     
		  GuiParamCellEditor editor = new GuiParamCellEditor(model, param);
		  editors.add(editor);
		  renderers.add(editor);
		  w = editor.getMinWidth();
		  h = editor.getMinHeight();
	      }
	      // If the param has a textfield 
	      else if(widget.equals(widget.XPG_GUI_TEXT_EDIT) ||
		      widget.equals(widget.XPG_GUI_SPIN_BOX) ||
		      widget.equals(widget.XPG_GUI_EXTENDED_TEXT_FIELD))
	      {
		  ParamCellEditor2 editor = new ParamCellEditor2(model, param);
		  editors.add(editor);
		  renderers.add(editor);
		  w = editor.getMinWidth();
		  h = editor.getMinHeight();
	      }
	      else if(widget.equals(widget.XPG_GUI_COMBO_BOX) ||
		      widget.equals(widget.XPG_GUI_RADIO_GROUP))
	      {
		  EditComboBoxCell editor = new EditComboBoxCell(new StyledTableCellRenderer(), model, param, false);
		  renderers.add(editor);
		  editors.add(editor);
		  w = editor.getMinWidth();
		  h = editor.getMinHeight();
	      }
	      else if(widget.equals(widget.XPG_GUI_EDIT_COMBO_BOX))
	      {
		  EditComboBoxCell editor = new EditComboBoxCell(new StyledTableCellRenderer(), model, param, true);
		  renderers.add(editor);
		  editors.add(editor);
		  w = editor.getMinWidth();
		  h = editor.getMinHeight();
	      }

	      else if(widget.equals(widget.XPG_GUI_CHECK_BOX))
	      {
		  CheckBoxTableCellEditor editor = new CheckBoxTableCellEditor(model, param);
		  renderers.add(editor);
		  editors.add(editor);
		  w = editor.getMinWidth();
		  h = editor.getMinHeight();
	      }
	      else if(widget.equals(widget.XPG_GUI_FILE_OPEN_DIALOG))
	      {
		  ParamCellEditor2 editor = new ParamCellEditor2(model, param);
		  renderers.add(editor);
		  editors.add(editor);
		  w = editor.getMinWidth();
		  h = editor.getMinHeight();
		  
	      }
	      else if(widget.equals(widget.XPG_GUI_HEX_EDIT))
	      {
		  XpgCellEditor editor = new XpgCellEditor(model, param);
		  renderers.add(editor);
		  editors.add(editor);
		  w = editor.getMinWidth();
		  h = editor.getMinHeight();
	      }
	      if(!guiTable.hasTableHeader())
	      {

		  if(cell.getRow2() != -1)
		  {
		      // Add a span to the cell
		      spanModel.addCellSpan(new CellSpan(row, col, cell.getRow2() - row + 1, cell.getCol2() - col + 1));
		  }
	      }
	      else
	      {
		  // Don't include the headers
		  if(cell.getRow2() != -1)
		  {
		      // Rows shift up by one for the header, but the span length uses the unshifted rows.
		      // For start 2 and end 3, the span starts at table row 1 and covers 2 rows.
		      spanModel.addCellSpan(new CellSpan(row - 1, col, cell.getRow2() - row + 1, cell.getCol2() - col + 1));
		  }
	      }
	   }	   
	   // Text..create a label
	   else if(elem instanceof XPG_GuiText)
	   {
	      XPG_GuiText text = (XPG_GuiText)elem;
	      // Get the row and column for this text
	      int row = cell.getRow1();	      
	      int col = cell.getCol1();
	      // Create an editor for it
	      StyledCellEditor editor = new StyledCellEditor(model, text);
	      // The styled editor uses a label.
	      // Also check to see if the text is headertext
	      if(guiTable.hasTableHeader() && row == 0)
	      {
		  // A header text cell is still added to renderers, so renderer indexes count it even
		  // though it is drawn in the header.
		  getTableHeader().getColumnModel().getColumn(col).setHeaderValue(editor.label.getText());
	      }
	      renderers.add(editor);
	      // Text cells get 20 extra pixels of width beyond the label's minimum.
	      w = editor.getMinWidth() + 20;
	      h = editor.getMinHeight();
	      if(!guiTable.hasTableHeader())
	      {

		  if(cell.getRow2() != -1)
		  {
		      // Add a span to the cell
		      spanModel.addCellSpan(new CellSpan(row, col, cell.getRow2() - row + 1, cell.getCol2() - col + 1));
		  }
	      }
	      else
	      {
		  // Don't include the headers
		  if(cell.getRow2() != -1)
		  {
		      spanModel.addCellSpan(new CellSpan(row - 1, col, cell.getRow2() - row + 1, cell.getCol2() - col + 1));
		  }
	      }
	   }
	   else if(elem instanceof XPG_GuiImage)
	   {
	      XPG_GuiImage image = (XPG_GuiImage)elem;
	      // Get the row and column for this image
	      int row = cell.getRow1();	      
	      int col = cell.getCol1();
	      // Create an editor for it
	      GuiImageCellEditor editor = new GuiImageCellEditor(model, image);
	      renderers.add(editor);

	      w = editor.getMinWidth();
	      h = editor.getMinHeight();
	      if(!guiTable.hasTableHeader())
	      {

		  if(cell.getRow2() != -1)
		  {
		      // Add a span to the cell
		      spanModel.addCellSpan(new CellSpan(row, col, cell.getRow2() - row + 1, cell.getCol2() - col + 1));
		  }
	      }
	      else
	      {
		  // Don't include the headers
		  if(cell.getRow2() != -1)
		  {
		      spanModel.addCellSpan(new CellSpan(row - 1, col, cell.getRow2() - row + 1, cell.getCol2() - col + 1));
		  }
	      }
	      
	   }
	   // Check if the row / col for the cell needs to be resized, if the cells have a span, then divide the width
	   // equally b/w the rows / columns
	   if(columnPrefWidth < w)
	   {
	       int startCol = cell.getCol1();
	       int endCol = cell.getCol2();
	       if(cell.getCol2() != -1 && (cell.getCol2() - cell.getCol1()) != 0)
	       {
		   int totWidth = 0;
		   for (int j = startCol; j <= endCol; j++)
		   {
		       totWidth += getColumnModel().getColumn(j).getPreferredWidth();
		   }
		   if(totWidth < w)
		   {

		       int diff = w - totWidth;
		       // The shortfall is divided by the number of gaps, not the number of columns, so the
		       // spanned columns grow by more than needed. For w 100 and 3 columns of width 20
		       // (total 60), margin is 40 / 2 = 20 and each column ends at 40, a total of 120.
		       int margin = diff / (endCol - startCol);
		       for(int j = startCol; j <= endCol; j++)
		       {
			   int oldW = getColumnModel().getColumn(j).getPreferredWidth();
			   getColumnModel().getColumn(j).setPreferredWidth(oldW + margin);
		       }
		   }
		   
	       } // If cell span to just one  col
	       else 
	       {
		   getColumnModel().getColumn(cell.getCol1()).setPreferredWidth(w);
	       }
	   }

	   // Check the height of the row
	   if(currRowHeight <= h)
	   {
	       // .. if there is a row span..check if we need to increase all spanned rows
	       if(cell.getRow2() != -1 && (cell.getRow2() - cell.getRow1()) != 0)
	       {
		   int startRow = cell.getRow1();
		   int endRow = cell.getRow2();
		   
		   // A spanned cell starting at header row 0 is not shifted, so its row range stays in
		   // model rows.
		   if(guiTable.hasTableHeader() && startRow != 0)
		   {
		       startRow -= 1;
		       endRow -= 1;
		   }
		   
		   int totHeight = 0;
		   for (int j = startRow; j <= endRow; j++)
		   {
		       totHeight += getRowHeight(j);
		   }
		   if(totHeight < h)
		   {		       
		       int diff = h - totHeight;
		       // As with columns, the height shortfall is divided by the number of gaps between
		       // the spanned rows.
		       int margin = diff / (endRow - startRow);
		       for(int j = startRow; j <= endRow; j++)
		       {
			   int currentRowHeight = getRowHeight(j);
			   setRowHeight(j, currentRowHeight + margin);
		       }
		   }
	       }
	       else
	       {
		   // ..no..check for table header
		   if(!guiTable.hasTableHeader())
		       setRowHeight(cell.getRow1(), h);
		   else
		   {
		       // A single-row cell on the header row sets no row height.
		       if(cell.getRow1() != 0)
			   setRowHeight(cell.getRow1() - 1, h);
		   }
	       }
	   }
	   
	}
	
	int test = cells.size();
	if(!initialized)
	    addMouseListener(new ParamTableMouseListener2(this));
    }

    @Override
    public void addLayoutComponents(LayoutRow2 layoutRow, boolean horizontalFilling, boolean gridBagLayout, boolean b, String parameters, String tooltip, String parent) {
         // Create a Panel to which we can add the table header + table 
        if (guiTable.hasTableHeader())
        {
            headerPanel = new HPanel(new BorderLayout());
            headerPanel.setOpaque(false);
            headerPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(), SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor())));
            getTableHeader().setReorderingAllowed(false);
            headerPanel.add(getTableHeader(), BorderLayout.PAGE_START);
            headerPanel.add(this, BorderLayout.CENTER);
            headerPanel.setVisible(guiTable.getVisible());
            layoutRow.addComponent(new LayoutComponent( headerPanel, gridBagLayout || horizontalFilling, false, b  ? 1 : 0, 1));
        }
        else
            layoutRow.addComponent(new LayoutComponent( this, gridBagLayout || horizontalFilling, false, b  ? 1 : 0, 1));
    }
    

    private void clearCells()
    {
	if(editors != null)
	{
	    for(ListIterator li = editors.listIterator(); li.hasNext();)
	    {
		TableCellEditor editor = (TableCellEditor)li.next();
		editor = null;
	    }
	    editors.clear();
	}
	if(renderers != null)
	{
	    for(ListIterator li = renderers.listIterator(); li.hasNext();)
	    {
		TableCellRenderer renderer = (TableCellRenderer)li.next();
		renderer = null;
	    }
	    renderers.clear();
	}
    }
    
    @Override
    public void beforeUpdate(XPG_JModel model)
    {
        if ( guiTable.isTooltipUpdated() )
        {
            setToolTipText("<html> " + GuiParamHelper.wrapText(this, guiTable.getTooltip()) + " </html>");
            guiTable.setTooltipUpdated(false);
        }
    }
    
    
    @Override
    public void afterUpdate(XPG_JModel model)
    {
	if ( guiTable.getVisible())
        {

            // Show the table and its header
            this.setVisible(true);
            if (guiTable.hasTableHeader())
            {
                getTableHeader().setVisible(true);
            }
	    if(headerPanel != null)
		headerPanel.setVisible(true);

	    // The cell layout is rebuilt only when the model reports a table change or on first
	    // display; a hidden table keeps its old cells.
	    if(guiTable.isTableModified() || !initialized)
	    {
		guiTable.computeCellLocations();
		clearCells();
		spanModel.setRowCount(0);
		spanModel.setColumnCount(0);
		// Spans are cleared before initialize adds them again, so rebuilding does not stack
		// duplicate spans.
		spanModel.removeAllCellSpans();
		if(guiTable.hasTableHeader())
		    spanModel.setRowCount(guiTable.getRowsVisibleCount() - 1);
		else
		    spanModel.setRowCount(guiTable.getRowsVisibleCount());
		spanModel.setColumnCount(guiTable.getColumnsVisibleCount());
		initialize();
		initialized = true;
	    }
	    

        }
        else
        {

            // Change its visibility accordingly
            setVisible(false);
            if (guiTable.hasTableHeader())
                getTableHeader().setVisible(false);
            if(headerPanel != null)
                headerPanel.setVisible(false);
        }
    }

    /**
     * Finds the editor by counting param cells in the same order initialize used, so both loops
     * must skip the same cells with start row -1.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column)
    {
	ui.jmodel.CellElements cells = guiTable.getCellElements();
	ui.jmodel.CellsInTableIterator ce = cells.createIterator();

	int i = 0;
	TableCellEditor editor = null;
	// If we have a tableheader, then we need to adjust the row index
	if(guiTable.hasTableHeader())
	    row += 1;

	while(ce.hasNext())
	{
	    CellsInTable cell = ce.nextCell();
	    // skip the None elements
	    if(cell.getRow1() == -1)
		continue;
	    // Get the element for this element
	    ui.jmodel.GuiElement elem = (ui.jmodel.GuiElement)XPG_JModel.downcastGuiCommon(cell.getGuiObj());

	    // If param, increment the counter
	    if(elem instanceof XPG_GuiParam)
		i++;
		  
	    // The second test needs the start to be at or after the row and the end at or before it,
	    // so it holds only for a single cell; in practice only the start cell of a span matches.
	    if(((cell.getRow1() == row) && (cell.getCol1() == column)) ||
	       ((cell.getRow2() != -1) && (cell.getRow1() >= row) && (cell.getRow2() <= row) &&
		(cell.getCol1() >= column) && (cell.getCol2() <= column)))
	    {
		if(elem instanceof XPG_GuiParam)
		    editor = (TableCellEditor)editors.get(i - 1);
	    }
	}
	int test = cells.size();
	if(editor != null)
	    return editor;
	else
	    return getDefaultEditor(this.getClass());
    }
    
    @Override
    public boolean isCellEditable(int row, int column)
    {
	ui.jmodel.CellElements cells = guiTable.getCellElements();
	ui.jmodel.CellsInTableIterator ce = cells.createIterator();
	
	// If we have a tableheader, then we need to adjust the row index
	if(guiTable.hasTableHeader())
	    row += 1;

	while(ce.hasNext())
	{
	    CellsInTable cell = ce.nextCell();
	    // skip the None elements
	    if(cell.getRow1() == -1)
		continue;

	    // Get the element for this element
	    ui.jmodel.GuiElement elem = (ui.jmodel.GuiElement)XPG_JModel.downcastGuiCommon(cell.getGuiObj());

	    	  
	    // Only a cell whose element is a param is editable; the first matching cell decides.
	    if(((cell.getRow1() == row) && (cell.getCol1() == column)) ||
	       ((cell.getRow2() != -1) && (cell.getRow1() >= row) && (cell.getRow2() <= row) &&
		(cell.getCol1() >= column) && (cell.getCol2() <= column)))
	    {
		if(elem instanceof XPG_GuiParam)
		    return true;
		else
		    return false;
	    }
	}

	int test = cells.size();
	return false;
    }
    
    @Override
    public TableCellRenderer getCellRenderer(int row, int column)
    {
	ui.jmodel.CellElements cells = guiTable.getCellElements();
	ui.jmodel.CellsInTableIterator ce = cells.createIterator();

	// The counter i advances for every non-empty cell, text and image cells included, to match the
	// order of the renderers list.
	int flag = 0, i = 0;
	TableCellRenderer editor = null;

	// If we have a tableheader, then we need to adjust the row index
	if(guiTable.hasTableHeader())
	    row += 1;

	while(ce.hasNext())
	{
	    CellsInTable cell = ce.nextCell();
	    // skip the None elements
	    if(cell.getRow1() == -1)
		continue;

	    // Get the element for this element
	    ui.jmodel.GuiElement elem = (ui.jmodel.GuiElement)XPG_JModel.downcastGuiCommon(cell.getGuiObj());

	    // If this cell has a element for it - increment
	    if(elem != null)
		flag++;
	    	  
	    if(((cell.getRow1() == row) && (cell.getCol1() == column)) ||
	       ((cell.getRow2() != -1) && (cell.getRow1() >= row) && (cell.getRow2() <= row) &&
		(cell.getCol1() >= column) && (cell.getCol2() <= column)))
	    {
		// If element is null or is not visible - don't set any renderer
		if(elem == null || !elem.getVisible())
		{
		}
		else
		{
		    if(elem instanceof XPG_GuiImage)
		    {
			// If the cell is bigger than the image - center
			int x = 0, y = 0;
			XPG_GuiImage image = (XPG_GuiImage)elem;
			// Centres the image in its cell, or in the sum of its spanned columns and rows. For a
			// 60-wide cell and a 40-wide image, x is (60 - 40) / 2 = 10.
			GuiImageCellEditor imageEditor = (GuiImageCellEditor)renderers.get(i);
			int startRow = cell.getRow1();
			int endRow = cell.getRow2();
			int startCol = cell.getCol1();
			int endCol = cell.getCol2();
			if(endRow == -1 || endCol == -1)
			{
			    int w = getColumnModel().getColumn(startCol).getPreferredWidth();
			    // Uses the model start row directly, without the header shift used elsewhere.
			    int h = getRowHeight(startRow);
			    if(w > image.getWidth())
			    {
				x = (w - image.getWidth()) / 2;
			    }
			    
			    if(h > image.getHeight())
			    {
				y = (h - image.getHeight()) / 2;
			    }
			}
			else
			{
			    int totW = 0;
			    for(int j = startCol; j <= endCol; j++)
			    {
				totW += getColumnModel().getColumn(j).getPreferredWidth();
			    }
			    if(totW > image.getWidth())
				x = (totW - image.getWidth()) / 2;
			    int totH = 0;
			    for(int k = startRow; k <= endRow; k++)
				totH += getRowHeight(k);
			    
			    if(totH > image.getHeight())
				y = (totH - image.getHeight()) / 2;
			    			    
			}
			imageEditor.getRenderPanel().setOffset(x, y);
		    }
		    if(renderers != null && renderers.size() > i)
			editor = (TableCellRenderer)renderers.get(i);
		}
	    }
	    i++;
	}

	int test = cells.size();
	if(editor != null)
	    return editor;
	else
	    return new DefaultTableCellRenderer();
	
    }


    @Override
    public String getDefaultText()
    {
        return null;
    }

    /**
     * Builds a separate table whose values are read from this table's renderers and editors, for
     * use by the spreadsheet export.
     */
    final SortableTable createExportTable()
    {
 	ParamTableModel2 dataModel = new ParamTableModel2(this);
	return new SortableTable(dataModel);        
    }    
}
