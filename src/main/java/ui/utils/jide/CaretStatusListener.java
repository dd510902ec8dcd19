package ui.utils.jide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Instances of class <code>CaretStatusListener</code> act as callbacks to clear the status bar message displayed after a user action with text components.
 */
class CaretStatusListener implements ActionListener // $codepro.audit.disable javaStandardExceptions,declareExceptions,calledYield,networkCallInLoop,classDataVolatile
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * The status bar to which this listener belongs.
	 */
	final AppStatusBar		owner;
	/**
	 * For cached pending value to set.
	 */
	private String pendingValue;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Binds the <code>CaretStatusListener</code> instance to a given status bar.
	 */
	CaretStatusListener( AppStatusBar src )
		{
		owner = src;
		// A firing before setPendingValue is ever called passes null to clearTransientStatus.
		pendingValue = null;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * Restores the default value after a message displays in the status bar.
	 *
	 * @param e The <code>ActionEvent</code> that lead to this method being invoked.
	 */
	@Override
	public void actionPerformed( ActionEvent e )
		{
		// The pending value is never reset after use, so repeated firings pass the same value
		// again.
		owner. clearTransientStatus( pendingValue );
		}

	/**
	 * Holds the value for the next firing; each call replaces the previous value.
	 */
	public void setPendingValue( String pendingValue )
		   {
		   this.pendingValue = pendingValue;
		   }
	}
