/*
 * Supplies a fixed, read-only table of 27 rows and 2 columns for one MIO bank, chosen by the key
 * "0", "1" or "2". Row 0 carries the bold bank header in column 1, and rows 1 to 26 list a pin
 * number and the host's label for that pin. MioConfigView.pinNameAt relies on that header text to
 * tell the banks apart.
 */
package ui.data.coregen.configpages;

import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

class PinTableModel extends DefaultTableModel {
	private String bankKey;
	final MioConfigView owner;
	
	public PinTableModel(MioConfigView owner, String bankKey) {
		super();
		this.owner = owner;
		this.bankKey = bankKey;
		
	}
	/**
	 * One header row plus 26 pins: for bank 0, rows 1 to 26 show MIO 0 to 25, and for bank 1 they
	 * show MIO 26 to 51.
	 */
	public int getRowCount() {
		return 27;
	}
	
	public int getColumnCount() {
		return 2;
	}
	
    public String getColumnName( int columnIndex){
    	if(columnIndex == 0 )
    		return "MIO";
    	if(columnIndex == 1)
    		return "PAD Settings";
    	
    	return "column";
    }
    public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	public Object getValueAt(int row, int column) {
		Object value = null;
		
		if (this.bankKey.equals("0") ) {
			if( row == 0 && column == 1 ) {
				value = "<html><b> PMC Bank 0 </b> </html>";
				return value;
			}
			String hello = "hello";
			if( column == 0 ){
				if( row > 0 ) 
					return "MIO " + Integer.toString(row - 1);
				
			}
			
			if( column > 0){
				if( row > 0 ) {
					String description = this.owner.host.getPinLabel("PMC_MIO_"+ Integer.toString(row - 1));
					// A label containing "Conflict" is wrapped in red HTML and other labels are
					// returned as they are; row 0 column 0 falls through to null, as does any
					// unknown bank key.
					if( description.indexOf("Conflict") > -1) {
						return "<html><font color=red>" + description + "</font></html>";
					}
					return description;
				}
			}
		}
		
		if(this.bankKey.equals("1") ) {
			if( row == 0 && column == 1 ) {
				value = "<html><b>PMC Bank 1 </b> </html>";
				return value;
			}
			if( column == 0 ){
				if( row > 0 ) 
					return "MIO " + Integer.toString(row + 25);
				
			}
			
			if( column > 0){
				if( row > 0 ) {
					String description = this.owner.host.getPinLabel("PMC_MIO_"+ Integer.toString(row + 25));
					if( description.indexOf("Conflict") > -1) {
						return "<html><font color=red>" + description + "</font></html>";
					}
					return description;
				}
			}
		
		}
		
		if(this.bankKey.equals("2") ) {
			if( row == 0 && column == 1 ) {
				value = "<html><b>PS Bank 2 </b> </html>";
				return value;
			}
			if( column == 0 ){
				if( row > 0 ) 
					return "MIO " + Integer.toString(row - 1);
				
			}
			
			if( column > 0){
				if( row > 0 ) {
					String description = this.owner.host.getPinLabel("PS_MIO_"+ Integer.toString(row - 1));
					if( description.indexOf("Conflict") > -1) {
						return "<html><font color=red>" + description + "</font></html>";
					}
					return description;
				}
			}
		}
		
		return value;
	}
	
	/**
	 * Listeners are never stored, so change notifications from this model reach no table.
	 */
	public void addTableModelListener(TableModelListener l) {
		return;
	}
	
	public void removeTableModelListener(TableModelListener l) {
		return;
	}

	
}
