/*
 * Fixed registry result that carries a message and a status; only the key name can change after
 * construction.
 */
package ui.utils.install;

import ui.data.registry.RegistryResult;
import ui.data.registry.RegistryStatus;

class StubInstallRecord extends RegistryResult {
    private final String msg;
    private final RegistryStatus entry;
    private String keyName;
    
    @Override
    public void setKeyName(String keyName) {
    	this.keyName = keyName;
    }
    
    @Override
    public String getKeyName() {
    	return this.keyName;
    }
    
    public StubInstallRecord(String msg, RegistryStatus entry) {
		// Superclass gets fixed arguments, so every stub starts from the same base state
		// regardless of message or status.
		super(-1L, false);
		this.entry = entry;
		this.msg = msg;
	}

	@Override
	public String getMsg() {
	    return this.msg;
	}

	@Override
	public RegistryStatus getStatus() {
	    return this.entry;
	}
}
