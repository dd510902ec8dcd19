/*
 * Operators for object-valued criteria; the defined captions match those of NumberOperator, so
 * isComparison treats them alike.
 */
package ui.dlg.criteria;

public enum ObjectOperator
{
	IS( "is" ), 
	IS_NOT( "is not" ), 
	DEFINED( "is defined" ), 
	NOTDEFINED( "is not defined" ),
	CONTAINS( "contains" );
	
	private String m_caption;
	
	private ObjectOperator( String caption )
	{
		this.m_caption = caption; 
	}
	
	@Override public String toString()
	{
		return this.m_caption;
	}
}
