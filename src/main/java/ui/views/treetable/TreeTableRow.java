package ui.views.treetable;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.design.SourceFile;
import ui.data.timing.constraint.TimingConstraint;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Tree table row holding a kind, an associated object and a label.
 */
public class TreeTableRow extends HTreeTableRow
{
	/**
	 * Row kinds; the viewer treats detail and extra rows as source-file rows.
	 */
	public static final int 
	KIND_NAME = 0,

	KIND_VALUE = 1,

	KIND_DETAIL = 2,
	
	KIND_EXTRA = 3,

	KIND_OTHER = 4;
	
	//----------------------------------------------------------------------------

	protected int kind; 

	/**
	 * Any type can be held here; getters narrow it with instanceof and give null on a mismatch.
	 */
	protected Object object;	

	protected String label;

	//--------------------------------------------------------------------------
	/**
	 * Constructor
	 */
	public TreeTableRow( int kind, Object o, String label, ConstraintTreeModel model )
	{
		super( model );
		this.kind = kind;
		this.label = label;			
		// Goes through setObject, so a subclass override also applies during construction.
		setObject( o );
	}
	//-----------------------------------------------------------------------------

	public int getKind()
	{ return kind; }

	/**
	 * @return the object associated with this row, else null.
	 */
	public Object getObject()
	{ return object; }

	/**
	 * @return the associated object if it is a SelectableGroup, else null.
	 */
	public SelectableGroup getNode()
	{
		// The null check adds nothing, because instanceof is false for null anyway.
		if (object == null) return null;
		return object instanceof SelectableGroup ? (SelectableGroup)object : null;
	}	

	//-----------------------------------------------------------------------------

	/**
	 * This method sets the object associated with this row 
	 *
	 * @param o object to be represented by this row
	 */
	public void setObject( Object o )
	{ this.object = o; }

	//-----------------------------------------------------------------------------

	/************************************************************************
	 * HTreeTableRow overrides
	 ***********************************************************************/

	/**
	 * Returns the model held, cast to ConstraintTreeModel.
	 *
	 * @return ConstraintTreeModel passed at constructor.
	 */
	public ConstraintTreeModel getTreeModel(){
		// The cast holds only while m_model is the ConstraintTreeModel given to the constructor.
		return (ConstraintTreeModel ) m_model; 
	}
	//-----------------------------------------------------------------------------

	@Override
	public Selectable getSelectable()
	{
		// Returns null for objects that are not Selectable, such as strings.
		return  object instanceof Selectable ? (Selectable)object : null ;
	}

	/**
	 * Gets the current row value object for the specified column index.
	 *
	 * @param iColumn Column index.
	 *
	 * @return Row value object.
	 */
	@Override
	public Object getRowValueAt( int iColumn )
	{
		// Column types match those in TreeTableView: 0 name, 1 timing name, 2 label.
		switch( ((ConstraintTreeModel)m_model).getColumnType( iColumn ))
		{
		case 0:
			if  (object instanceof SelectableGroup)
				return getName();
			else if (object instanceof SourceFile)
				return ((SourceFile)object).getFullPath();
			else if (object instanceof ui.data.constraint.Constraint )
				return "";
			else if (object instanceof TimingConstraint)
				return Strings.toString( ((TimingConstraint)object).getId());
			// Unmatched object types fall through and return null.
			break;
		case 1:
			// Group and file rows leave this column empty; only timing constraints fill it.
			return (object instanceof SelectableGroup || object instanceof SourceFile)
					? null
							: (object instanceof TimingConstraint)
							? getName()
									: null;
		// Shows the label from the constructor, and only for timing constraints.
		case 2:
		    return (object instanceof SelectableGroup || object instanceof SourceFile)
                    ? null
                    : (object instanceof TimingConstraint)
                    ? getLabel()
                    : null;

		}
		return null;
	}

	/**
	 * Returns the name of this row.
	 *
	 * @param bQual The parameter has no effect on this implementation.
	 *
	 * @return The string form of the associated object, or null if there is none.
	 */
    @Override
    public String getName( boolean bQual )
    {
        // Uses toString of the object, so the text depends on that class.
        return object  == null ? null : object.toString();
    }

	/**
	 * Group and source-file rows only hold children and show no constraint data.
	 */
	@Override
	public boolean isHeaderOnly() {
		return object instanceof SelectableGroup || object instanceof SourceFile;
	}
	//-----------------------------------------------------------------------------

	public String getLabel()
    {   return label;
    }
}
