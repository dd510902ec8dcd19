/*
 * Operators for numeric criteria; toString gives the caption that the filtering and text methods
 * compare against.
 */
package ui.dlg.criteria;

public enum NumberOperator
{
	GREATER_THAN( "is greater than" ),
	EQUALS( "equals" ),
	LESS_THAN( "is less than" ),
	DEFINED( "is defined" ),
	NOTDEFINED( "is not defined" );
	
	private String m_caption;
	
	private NumberOperator( String caption )
	{
		this.m_caption = caption;
	}
	
	@Override public String toString()
	{
		return this.m_caption;
	}
}
