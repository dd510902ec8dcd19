/*
 * Tree table row wrapping one ConnectionConfig plus a primary flag; its name comes from the config
 * and it yields no cell values itself.
 */
package ui.data.coregen.axinoc.connect;

import ui.utils.jide.table.HTreeTableRow;

public class BifRow extends HTreeTableRow {

    private ConnectionConfig param;
    
    private Boolean primary;
    final QosParamTreePanel owner;
    public BifRow(final QosParamTreePanel owner, ConnectionConfig n, boolean p) {
    	super();
        this.owner = owner;
        this.param = n;
        this.primary=p;
    }

    public ConnectionConfig getParam() {
        return this.param;
    }
   
    public boolean isPrimary() {
    	return this.primary;
    }
    /**
     * isFixed and isLocked both hold for read-write configs; read-only sets only isFixed, and
     * write-only sets only isLocked.
     */
    public boolean isFixed() {
    	return (this.param.isReadWrite() || this.param.isReadOnly());
    }
    public boolean isLocked() {
    	return (this.param.isReadWrite() || this.param.isWriteOnly());
    }
    
    @Override
    public String getName(boolean isExport) {

        String result = this.param.getName();
        
        return result;
    }

     

    @Override
    public Object getRowValueAt(int columnIndex) {
        return null;
    }


}
