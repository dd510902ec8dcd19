/*
 * Describes one property-based search criterion in a Finder dialog and forwards most work to a
 * type-specific delegate. The delegate comes from an explicit attribute type, from the dialog's
 * AttrSpec in resolveProperty, or from the property the user picks in choosePropertyCriteria. The
 * defined and not-defined operators are answered here by checking whether the attribute exists,
 * while comparisons, editors and operator lists go to the delegate. Without a delegate there are
 * no operators, editors are null and filtering adds nothing. Delegates are built from this object
 * and copy its fields, so propertyName and property must be set before one is created.
 */
package ui.dlg.criteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.cmd.PropertyCommands;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.CPtrHolder;
import ui.data.common.collections.StringVector;
import ui.data.signal.Signal;
import ui.dlg.common.GridPanel;
import ui.dlg.common.FilterPropertyDialog;
import ui.dlg.finder.CellFinder;
import ui.dlg.finder.Finder;
import ui.dlg.finder.NamedValue;
import ui.utils.Strings;

public class PropertyCriteria
{
	protected Finder dialog;
	protected String propertyName;
	protected AttrSpec property;
	/**
	 * Null until a delegate kind is chosen; IntegerCriteria clears its own, so forwarding stops
	 * after one level.
	 */
	protected PropertyCriteria delegate;
	/**
	 * Set to true only by the name-only constructor.
	 */
	protected boolean custom = false;
	/**
	 * True once resolveProperty has found an AttrSpec; together with typed it decides
	 * isConfigured.
	 */
	protected boolean resolved = false;
	protected boolean typed = false;
	protected int m_type = UNTYPED;
	
	/**
	 * UNTYPED, ZERO_TYPE and ONE_TYPE also serve as the return codes of choosePropertyCriteria.
	 */
	public final static int UNTYPED = -1;
	public static final int ZERO_TYPE = 0;
	public static final int ONE_TYPE = 1;
	public final static String MORE_PROPERTIES_CAPTION = "More Properties...";  ;
	public final static String CONTAINS_CAPTION = "contains";
	
	public PropertyCriteria( Finder dialog )
	{
		this.dialog = dialog;
	}
	
	/**
	 * The new StringBuilder throws NullPointerException on a null name; if the dialog has no
	 * AttrSpec for the name, the delegate stays null.
	 */
	public PropertyCriteria( Finder dialog, String propertyName )
	{
		this.dialog = dialog;
		this.custom = true;
		this.propertyName = new StringBuilder( propertyName ).toString();
		this.resolveProperty();
	}
	
	public PropertyCriteria( Finder dialog, String propertyName, int attrType )
	{
		this.dialog = dialog;
		this.custom = false;
		this.m_type = attrType;
		this.typed = true;
		
		this.propertyName = new StringBuilder( propertyName ).toString();
		// BOOLEAN and ENUM share BooleanCriteria; every type not listed falls to GenericCriteria.
		if( m_type == Attr.BOOLEAN || m_type == Attr.ENUM )
			this.delegate = new BooleanCriteria( this.dialog, this );
		else if( this.m_type == Attr.INTEGER )
			this.delegate = new IntegerCriteria( this.dialog, this);
		else if( this.m_type == Attr.DOUBLE )
			this.delegate = new DoubleCriteria(this.dialog, this);
		else
			this.delegate = new GenericCriteria( this.dialog, this );
		// Sets the explicit type on the delegate whatever kind was built, since the delegate
		// constructors decide for themselves what to copy.
		this.delegate.m_type = this.m_type; //propagating
	}
	
	public String getCaption()
	{
		// A name that Strings.isValid rejects is shown as "More Properties...".
		if( Strings.isValid( propertyName ))
			return propertyName;
		return PropertyCriteria.MORE_PROPERTIES_CAPTION; 
	}
	
	public boolean isDefault()
	{
		return false;
	}
	
	public Enum[] getOperators()
	{
		if( this.delegate != null )
			return this.delegate.getOperators();
		return new Enum[ 0 ];
	}
	
	public void filterSelection( Collection allObjects, Collection matches, Enum comparer, Component editor )
	{
		if( this.delegate != null )
		{
			// Only the two defined/not-defined captions are handled here; every other operator
			// goes to the delegate.
			if(!this.isComparison( comparer ))
			{
				Iterator iter = allObjects.iterator();
				while( iter.hasNext() )
				{
					Selectable each = (Selectable) iter.next();	
					Element2 instance = null;
					
					// A Signal is checked through its netlist object.
					if(each instanceof Element2)
						instance = (Element2) each;
					else if(each instanceof Signal)
						instance = ((Signal)each).getNetlistObject();
					
					// An item that yields no instance ends the whole scan, keeping the matches
					// already added.
					if(instance == null)
						return;
					
					Attr attr = PropertyCommands.getAttr( this.dialog.getDesign(), instance, propertyName ).getAttr( propertyName );
					
					// && binds tighter than ||, so either pairing alone adds the item; for
					// example, an item with the attribute matches "is defined".
					if(attr != null && comparer.toString().equals("is defined") ||
					   attr == null && comparer.toString().equals("is not defined"))
						matches.add( each );
				}
			}
			else
				this.delegate.filterSelection( allObjects, matches, comparer, editor ); 
		}
	}
	
	public Component createEditor( GridPanel caller, String propertyName )
	{
		if( this.delegate != null )
			return this.delegate.createEditor( caller, propertyName );
		return null;
	}
	
	public Component createSecondaryEditor( GridPanel caller, String editorName )
	{
		if( this.delegate != null )
			return this.delegate.createSecondaryEditor( caller, editorName );
		return null;
	}
	
	public void setEditorValue( GridPanel caller, Object editor, Object value )
	{
		if( this.delegate != null )
			this.delegate.setEditorValue( caller, editor, value );
	}
	
	public String toString( )
	{
		return this.getCaption( );
	}
	
	public String getDisplayText( Enum comparer, Component editor )
	{
		if( this.delegate != null )
			if(!isComparison( comparer ))
				return this.delegate.getCaption( ) + " " + comparer.toString( );
			else
				return this.delegate.getDisplayText( comparer, editor );
		return null;
	}
	
	/**
	 * A null comparer is not a comparison; any other comparer whose caption is not one of the two
	 * defined captions counts as one, across all three operator enums.
	 */
	public boolean isComparison(Object comparer)
	{
		if(comparer == null)
			return false;
		if(!comparer.toString().equals("is defined") && !comparer.toString().equals("is not defined"))
			return true;
		else
			return false;
	}
	
	/**
	 * A null comparer gives the upper-case caption alone, and the defined operators go through
	 * buildExpression, for example WIDTH != "".
	 */
	public String getFilterText( Enum comparer, Component editor )
	{
		if( this.delegate != null )
		{
			if(comparer == null)
				return this.delegate.getCaptionUpper( );
			else if(!isComparison( comparer ))
				return this.buildExpression( comparer );
			else
				return this.delegate.getFilterText( comparer, editor );  
		}
		return "";
	}
	
	public String getCaptionUpper()
	{
		return this.getCaption().toUpperCase();
	}
	
	/**
	 * The bare name is returned only when an AttrSpec was resolved; otherwise the caption or an
	 * empty string is returned.
	 */
	public String getDisplayName( )
	{
		if( this.property != null )
			return this.propertyName;
		return this.getCaption( );
	}
	
	public String getPropertyName( )
	{
		if( this.property != null )
			return this.propertyName;
		return "";
	}
	
	protected boolean isDefinedFor( Selectable item )
	{
		// The item must be a CPtrHolder, or the cast throws ClassCastException.
		CPtrHolder instance = (CPtrHolder) item;
		return PropertyCommands.getAttr( this.dialog.getDesign(), instance, propertyName ).getAttr(propertyName) != null;
	}
	
	private boolean resolveProperty()
	{
		// Without an AttrSpec this returns false and leaves any existing delegate unchanged.
		this.property = this.dialog.getObject( this.propertyName );
		if( this.property == null )
			return false;
		
		StringVector values = new StringVector();
		
		//a Cell Finder offers the floorplan's primitive types for "PRIMITIVE_TYPE"
		if( this.dialog instanceof CellFinder && propertyName.compareTo( "PRIMITIVE_TYPE" ) == 0 )
		{
			// In a CellFinder, PRIMITIVE_TYPE offers the floorplan's primitive types as a value
			// list.
			this.delegate = new HierarchyFilter( this.dialog, this, this.dialog.getFloorplan( ).getPrimitiveTypes( ) );
		}
		else if( this.dialog.usesAnyObjectsQuery( ) || !this.dialog.getFloorplan( ).getPropertyValues( this.dialog.getObjectType( ), this.property, values ) || values.isEmpty( ) )
		{
			int type = this.property.getAttrType( );
			if( type == Attr.BOOLEAN || type == Attr.ENUM )
				this.delegate = new BooleanCriteria( this.dialog, this );
			else if( type == Attr.INTEGER )
				this.delegate = new IntegerCriteria( this.dialog, this);
			else if( type == Attr.DOUBLE )
				this.delegate = new DoubleCriteria(this.dialog, this);
			else
				this.delegate = new GenericCriteria( this.dialog, this );
		}
		else
			this.delegate = new HierarchyFilter( this.dialog, this, values );
		
		this.resolved = true;
		return true;
	}
	
	public PropertyCriteria getDelegate()
	{
		return this.delegate;
	}
	
	private boolean isListProperty()
	{
		return this.dialog.isCustomName( this.propertyName );
	}
	
	private boolean isFlaggedProperty()
	{
		return this.dialog.isColumnName( this.propertyName );
	}
	
	private NamedValue getPropertyDescriptor()
	{
		return this.dialog.findCustomObject( this.propertyName );
	}
	
	public int choosePropertyCriteria()
	{
		//get all the property names offered by the dialog
		ArrayList propertyNames = this.dialog.getObjectNames();
		// Sorted with the natural comparator, so names with numbers order numerically.
		Collections.sort( propertyNames, Strings.getNaturalComparator() );
		
		//let the user pick from them
		FilterPropertyDialog action = new FilterPropertyDialog( this.dialog.getDialog(), "Select Property Criteria", propertyNames, this.dialog.getCustomObjects(), 0 );
		action.showDialog();
		// Properties the user added are kept only on OK, but the selection below is read either
		// way.
		if( action.isOK() )
		{
			//keep any custom criteria that were made
			this.dialog.addCustomObjects( action.getAddedProperties() );
		}
		
		//..record info about the first chosen property
		String[] chosenOnes = action.getSelectedItems( );
		if( chosenOnes != null && chosenOnes.length > 0 )
		{
			this.propertyName = chosenOnes[ 0 ];
			// Flagged and list names return ONE_TYPE at once without building a delegate.
			if( this.isFlaggedProperty() || this.isListProperty() )
				return ONE_TYPE;
			
			NamedValue descriptor = this.getPropertyDescriptor( );
			if( descriptor != null )
			{
				int type = descriptor.getType( );
				if( type == Attr.BOOLEAN || type == Attr.ENUM )
					this.delegate = new BooleanCriteria( this.dialog, this );
				else if( type == Attr.INTEGER )
					this.delegate = new IntegerCriteria( this.dialog, this);
				else if( type == Attr.DOUBLE )
					this.delegate = new DoubleCriteria(this.dialog, this);
				else
					this.delegate = new GenericCriteria( this.dialog, this );
				this.delegate.m_type = type;
				this.typed = true;
			}
			
			else if(!this.resolveProperty( ))
			{
				this.propertyName = MORE_PROPERTIES_CAPTION;
				return UNTYPED;
			}
		}
		
		// Example: with nothing selected and no earlier delegate, this returns ZERO_TYPE.
		return (this.delegate != null) ? ONE_TYPE : ZERO_TYPE;
	}
	
	private String buildExpression( Enum comparer )
	{	
		// Reached only for the defined/not-defined operators, which map to != "" and == "", so it
		// relies on a delegate being present.
		String result = this.delegate.getCaptionUpper( );
		
		if( comparer instanceof NumberOperator )
		{
			NumberOperator operator = (NumberOperator)comparer;
			switch( operator )
			{
				case DEFINED:
					result += ( " != \"\"" );
					break;
				
				case NOTDEFINED:
					result += ( " == \"\"" );
					break;
					
				case EQUALS:
					result += ( " = " );
					break;
					
				case GREATER_THAN:
					result += ( " > " );
					break;
					
				case LESS_THAN:
					result += ( " < " );
					break;
			}
		}
		
		else if( comparer instanceof TextOperator )
		{
			TextOperator operator = (TextOperator)comparer;
			switch( operator )
			{
				case DEFINED:
					result += ( " != \"\"" );
					break;
				
				case NOTDEFINED:
					result += ( " == \"\"" );
					break;		
					
				case MATCHES:
					result += ( " =~ " );
					break;
					
				case DOESNT_MATCH:
					result += ( " !~ " );
					break;
					
				case CONTAINS:
					result += ( " =~ " );
					break;
					
				case DOESNT_CONTAIN:
					result += ( " !~ " );
					break;
			}
		}
		
		else
		{
			// Comparers that are neither NumberOperator nor TextOperator are cast to
			// ObjectOperator; its CONTAINS has no case and adds no token.
			ObjectOperator operator = (ObjectOperator)comparer;
			switch( operator )
			{
				case DEFINED:
					result += ( " != \"\"" );
					break;
				
				case NOTDEFINED:
					result += ( " == \"\"" );
					break;
					
				case IS:
					result += ( " =~ " );
					break;
					
				case IS_NOT:
					result += ( " !~ " );
					break;
			}
		}
		
		return result;						
	}

	public boolean isCustom()
	{
		return this.custom;
	}
	
	/**
	 * True once a type is known, either from an AttrSpec or from an explicit type.
	 */
	public boolean isConfigured()
	{
		return this.resolved || this.typed;
	}
}
