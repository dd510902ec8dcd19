package ui.dlg.definition.create;

import com.jidesoft.grid.AbstractTableFilter;

import ui.utils.Strings;

/**
 * Hides table values that do not contain the recommended tree's filter text, ignoring case.
 */
class FilterTextFilter extends AbstractTableFilter{
	final BusDialog dialog;

	FilterTextFilter(BusDialog busDialog, String string) {
		super( string );
		dialog = busDialog;
	}

	//--------------------------------------------------------------------------
	// JIDE Grid - Filterable Method
	//--------------------------------------------------------------------------
	/**
	 * Filters out values that do not contain the filter field text,
	 * ignoring case.
	 *
	 * @param value
	 * @return
	 */
	@Override
	public boolean isValueFiltered( Object value ) {
		// Returning true hides the value. A null or invalid value, or empty filter text, always
		// stays visible. Example: filter "Clk" hides "reset" and keeps "SYS_CLK".
		if ( value != null && Strings.isValid( value ) &&
			 Strings.isValid( this.dialog.recommendedTree.getFilterField().getText() ) ) {
			return !value.toString().toLowerCase().contains( this.dialog.
																	  recommendedTree.getFilterField().getText().toLowerCase() );
		}

		return false;
	}
}
