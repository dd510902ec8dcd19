/*
 * Filters design objects by an integer attribute. It is the delegate that a PropertyCriteria
 * creates for integer properties. The constructor copies the owner's property, name and type.
 * createEditor builds a spinner whose value is the comparand, and SpinnerChangeListener reports
 * each spinner change to the Finder. filterSelection skips objects that lack the attribute and
 * keeps those whose value equals, exceeds or is below the spinner value, while the text methods
 * render the caption, an operator token and the spinner value.
 */
package ui.dlg.criteria;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ui.cmd.PropertyCommands;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.Attr;
import ui.dlg.common.GridPanel;
import ui.dlg.finder.Finder;
import ui.frmwork.resource.HResource;
import ui.utils.swing.spinner.HSpinner;

public class IntegerCriteria extends PropertyCriteria
{	
	public IntegerCriteria( Finder dialog, PropertyCriteria original )
	{
		super( dialog );
		
		//copying all the defining information
		this.property = original.property;
		// An owner without an AttrSpec is explicitly typed and has no spec to read a type from, so
		// its type code and typed flag are copied; with a spec these keep their defaults.
		if(this.property == null)
		{
			this.m_type = original.m_type;
			this.typed = original.typed;
		}
		this.propertyName = original.propertyName;
		
		//no further delegation
		this.delegate = null;
	}
	
	public HSpinner createSpinner( GridPanel caller, String spinnerName )
	{
		// The initial value is 0, the range is 0 to 1,000,000 and the step is 1. Because all four
		// arguments are int, the spinner yields Integer values, which the casts in the other
		// methods rely on.
		SpinnerNumberModel model = new SpinnerNumberModel( 0, 0, 1000000, 1 );
		HSpinner spinner = new HSpinner( model, (HResource)null );
		spinner.addChangeListener( new SpinnerChangeListener( this ) );
		spinner.setName( spinnerName );
		return spinner;
	}
	
	@Override public void setEditorValue( GridPanel caller, Object editor, Object value )
	{
		if( editor instanceof JSpinner )
		{
			JSpinner spinner = (JSpinner)editor;
			// SpinnerNumberModel throws IllegalArgumentException unless value is a Number; an
			// editor that is not a spinner is ignored.
			spinner.getModel( ).setValue( value );
		}
	}
	
	@Override public void filterSelection( Collection allObjects, Collection matches, Enum comparer, Component editor )
	{
		JSpinner spinner = (JSpinner) editor;
		Integer comparand = (Integer) spinner.getValue();
		
		Iterator iter = allObjects.iterator();
		while( iter.hasNext() )
		{
			Selectable each = (Selectable) iter.next();	
			// Objects without the attribute are skipped, so they match no comparison.
			if( !this.isDefinedFor( each ) )
				continue;
			
			int instanceValue = this.getIntValue( each );
			
			// Operators are matched by caption text rather than identity. Example: with comparand
			// 5 and value 7, only GREATER_THAN adds the object.
			if(comparer.toString().equals(NumberOperator.EQUALS.toString()))
			{
				if(instanceValue == comparand)
					matches.add(each);
			}
				
			else if(comparer.toString().equals(NumberOperator.GREATER_THAN.toString()))
			{
				if(instanceValue > comparand)
					matches.add(each);
			}
			
			else
			{
				// Every other operator is treated as less-than; PropertyCriteria.filterSelection
				// handles the defined/not-defined operators itself and delegates only comparisons.
				if(instanceValue < comparand)
					matches.add(each);
			}
		}
	}
	
	@Override public Enum[] getOperators()
	{
		return NumberOperator.values();
	}
	
	protected int getIntValue( Selectable item )
	{
		Element2 instance = (Element2) item;
		// Reads the attribute through PropertyCommands against the dialog's design; when it is
		// absent, the AttrSpec's integer default stands in.
		Attr aProp = PropertyCommands.getAttr(this.dialog.getDesign(), instance, this.propertyName ).getAttr(propertyName);
		if( aProp != null )
			return aProp.getIntVal( );
		return this.property.getIntDefault( );
	}
	
	@Override public String getPropertyName( )
	{
		return this.propertyName;
	}
	
	/**
	 * Example: caption WIDTH, EQUALS and spinner 12 give "WIDTH == 12"; DEFINED gives "WIDTH is
	 * defined" without reading the editor.
	 */
	@Override public String getDisplayText( Enum comparer, Component editor )
	{
		NumberOperator operator = (NumberOperator)comparer;

		String result = this.getCaption( );
		
		switch( operator )
		{
			case DEFINED:
			case NOTDEFINED:
				return result + " " + operator.toString( );
				
			case EQUALS:
				result += ( " == " );
				break;
				
			case GREATER_THAN:
				result += ( " > " );
				break;
				
			case LESS_THAN:
				result += ( " < " );
				break;
		}
		
		JSpinner spinner = (JSpinner)editor;
		result += ((Integer)spinner.getValue( )).toString( );
		return result;
	}
	
	private String getOperatorLabel( Enum comparer )
	{
		NumberOperator operator = (NumberOperator)comparer;
		
		switch( operator )
		{
			case DEFINED:
			case NOTDEFINED:
				return operator.toString( );
				
			case EQUALS:
				return " == ";
				
			case GREATER_THAN:
				return " > ";
				
			case LESS_THAN:
				return " < ";
		}
		
		return operator.toString( );
	}
	
	/**
	 * Like getDisplayText but with the upper-case caption; it returns an empty string for an
	 * operator outside NumberOperator, or for a comparison whose editor is not a spinner.
	 */
	@Override public String getFilterText( Enum comparer, Component editor )
	{
		if( !( comparer instanceof NumberOperator ) )
			return "";
		
		NumberOperator operator = (NumberOperator)comparer;

		String result = this.getCaptionUpper( );
		
		switch( operator )
		{
			case DEFINED:
			case NOTDEFINED:
				return result + " " + operator.toString( );
				
			case EQUALS:
				result += ( " == " );
				break;
				
			case GREATER_THAN:
				result += ( " > " );
				break;
				
			case LESS_THAN:
				result += ( " < " );
				break;
		}
		
		if( editor instanceof JSpinner )
		{
			JSpinner spinner = (JSpinner)editor;
			result += ((Integer)spinner.getValue( )).toString( );
		}
		else
			result = "";
		
		return result;
	}
	
	/**
	 * Uses the bare property name and a single "=", so width with EQUALS and 12 gives "width =
	 * 12".
	 */
	public String getExpression( Enum comparer, Component editor )
	{
		NumberOperator operator = (NumberOperator)comparer;

		String result = this.getPropertyName( );
		
		switch( operator )
		{
			case DEFINED:
			case NOTDEFINED:
				return result + " " + operator.toString( );
				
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
		
		JSpinner spinner = (JSpinner)editor;
		result += ((Integer)spinner.getValue( )).toString( );
		return result;
	}
	
	
	@Override public Component createEditor( GridPanel caller, String propertyName )
	{
		return this.createSpinner( caller, propertyName );
	}
}
