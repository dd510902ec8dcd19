/*
 * Holds one row per distinct module among the design-graph nodes currently selected in the owner's
 * project. The rows are kept as five parallel lists that share the same row index. The constructor
 * fills every list at once, and later edits arrive through setValueAt, which changes only the file
 * set, stub flag and constraint columns. Each row's constraint starts as the same
 * SourceFileProvider object that is stored in fileLocators, so the original provider stays
 * reachable by row even after the constraint cell is replaced.
 */
package ui.dlg.addsource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.DesignElement;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignIndex;
import ui.utils.collection.couples.Pair;

class ModuleTableModel extends AbstractTableModel
{
    private List<DesignFileObject> nodes;
    private List<String> fileSetNames;
    private List<Boolean> stubFlags;
    private List<Object> constraints;
    private List<SourceFileProvider> fileLocators;

    final OutOfContextDialog owner;
    
    public ModuleTableModel(OutOfContextDialog owner)
    {
    	super();
    	this.owner = owner;
    	nodes = new ArrayList<DesignFileObject>();
    	fileSetNames = new ArrayList<String>();
    	stubFlags = new ArrayList<Boolean>();
    	constraints = new ArrayList<Object>();
    	fileLocators = new ArrayList<SourceFileProvider>();

    	DesignIndex index = owner.wp.getProject().getDesignMgr();
        Collection<Selectable> selectedNodes = owner.wp.getSelection().findObjects(ObjectType.DESIGN_GRAPH_NODE);
        List<Pair> definedModules = new ArrayList<Pair>();
    	// A module defined at the same source file and line, reached from several selected nodes,
    	// yields only one row, with the (path, line) pair as the key. Nodes that are not modules
    	// are skipped.
    	for(Selectable selectable : selectedNodes)
    	{
    		DesignFileObject node = (DesignFileObject) selectable;
    		DesignElement source = node.getDefinition();
    		Long line = source.getSrcLine();
    		Pair module = new Pair(source.getSrcFile().getFullPath(), line);

   			if(node.isModule() && !definedModules.contains(module))
   			{
   				nodes.add(node);
   				definedModules.add(new Pair(source.getSrcFile().getFullPath(), line));
   				
				String fileSetName = index.findFileSetName(node.getModuleName());
   				fileSetNames.add(fileSetName);
   				// Every row starts with stubbing on.
   				stubFlags.add(Boolean.TRUE);

   				// One instance goes into both lists, and only the constraints list is changed by
   				// edits.
   				SourceFileProvider file = new SourceFileProvider();
   				constraints.add(file);
   				fileLocators.add(file);
   			}
    	}
    }
    
    public DesignFileObject getNode(int row)
    {
        return nodes.get(row);
    }

    public String getFileSetName(int row)
    {
        return fileSetNames.get(row);
    }

    public boolean isStub(int row)
    {
        return stubFlags.get(row);
    }

	public Object getConstraint(int row)
	{
        return constraints.get(row);
	}
	
	final SourceFileProvider getFileLocator(int row)
	{
        return fileLocators.get(row);
	}
	
    @Override
    public int getRowCount()
    {
        return nodes.size();
    }

    @Override
    public int getColumnCount()
    {
        return OutOfContextColumn.values().length;
    }

    @Override
    public String getColumnName(int column)
    {
		return OutOfContextColumn.values()[column].getTitle();
    }

    @Override
    public Class getColumnClass(int column)
    {
		OutOfContextColumn col = OutOfContextColumn.values()[column];
		switch(col)
		{
		case NODE_COL:
		case FILESET_COL:
		    return String.class;
		case STUB_COL:
		    return Boolean.class;
		default:
			// The constraint column falls through to here and gets AbstractTableModel's
			// Object.class.
			return super.getColumnClass(column);
		}
    }


    @Override
    public boolean isCellEditable(int row, int column)
    {
		// Column 0 is read-only and all other columns accept edits, though setValueAt ignores any
		// column it does not handle.
		return column > 0; 
    }

    @Override
    public Object getValueAt(int row, int column)
    {
		OutOfContextColumn col = OutOfContextColumn.values()[column];
		switch(col)
		{
		case NODE_COL:
		    return nodes.get(row);
		case FILESET_COL:
		    return fileSetNames.get(row);
		case STUB_COL:
		    return stubFlags.get(row);
		case CONSTR_COL:
			return constraints.get(row);
		default:
			return null;
		}
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
		OutOfContextColumn col = OutOfContextColumn.values()[column];
		switch(col)
		{
		case FILESET_COL:
			fileSetNames.set(row, (String) value);
			break;
		case STUB_COL:
		    stubFlags.set(row, (Boolean) value);
		    break;
		case CONSTR_COL:
			constraints.set(row, value);
			break;
		default:
			break;
		}
		
        // A full data-changed event is sent even when the column was ignored.
        fireTableDataChanged();	
    }
}
