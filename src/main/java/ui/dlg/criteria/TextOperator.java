/*
 * Operators for text criteria whose toString gives the caption; DEFINED and NOTDEFINED share
 * captions with the other operator enums.
 */
package ui.dlg.criteria;

public enum TextOperator
{
	CONTAINS( "contains" ),
	DOESNT_CONTAIN( "does not contain" ),
	MATCHES( "matches" ),
	DOESNT_MATCH( "does not match" ),
	DEFINED( "is defined" ),
	NOTDEFINED( "is not defined" );
	
	private String m_caption;
	
	private TextOperator( String caption )
	{
		this.m_caption = caption;
	}
	
	@Override public String toString()
	{
		return this.m_caption;
	}
}
