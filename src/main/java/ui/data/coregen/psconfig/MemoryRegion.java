/*
 * Holds one memory region read from strings and, on construction, derives a display size from its
 * type and hex addresses. getProtectionParam maps the region type to one of the PsuParams
 * protection segment keys.
 */
package ui.data.coregen.psconfig;

public class MemoryRegion {
    String m_type;
    String m_name;
    String startAddress;
    String endAddress;
    String size;
    String sizeUnit;
    String enabledFlag;
    String note;

    /**
     * Both the start and end addresses are trimmed before "0x" is removed, so padded addresses
     * parse in computeSize.
     */
    public MemoryRegion(String type, String name, String start_address, String  end_address, String flag) {
	m_type =type.trim();
	m_name =name.trim();
	startAddress = start_address.trim().replace("0x", "");
	endAddress = end_address.trim().replace("0x", "");
	enabledFlag = flag;
	note = "";
	computeSize();
    }

    String getType() { return m_type; }
    String getName() { return m_name; }
    String getStartAddress() { return startAddress; }
    String getEndAddress() { return endAddress; }
    String getSize() { return size; }
    String getSizeUnit() { return sizeUnit; }
    void setType(String s) { m_type = s; }
    public void setNote(String s) { note = s; }
    public String getNote() { return note; } 
    /**
     * Only the exact string "1" counts as enabled; the flag is not trimmed, so " 1" is false.
     */
    public boolean isEnabled() { return enabledFlag.equals("1"); }

    /**
     * DDR always reports 1 MB, and any type other than LPD or FPD keeps 64 KB. For LPD and FPD the
     * inclusive range is divided into whole KB: FF000000 to FF00FFFF gives 65536 bytes and size
     * "64". Non-hex addresses throw NumberFormatException out of the constructor. Type matching
     * here is case-sensitive, unlike getProtectionParam.
     */
    private void computeSize() {
	long start, end, _size;
	sizeUnit = "KB";
	size = "64";

	if (m_type.equals("DDR")) {
	    sizeUnit = "MB";
	    size = "1";
	} else if (m_type.equals("LPD") ||
		   m_type.equals("FPD")) {
	    start = Long.parseLong(startAddress, 16);
	    end = Long.parseLong(endAddress, 16);
	    _size = end - start + 1;	
	    size = Long.toString(_size / 1024, 10);
	}
    }

    public String getProtectionParam() {
	if (m_type.equalsIgnoreCase("LPD")) {
	    return PsuParams.protectionLpdSegments;
	}
	if (m_type.equalsIgnoreCase("FPD")) {
	    return PsuParams.protectionFpdSegments;
	}
	if (m_type.equalsIgnoreCase("DDR")) {
	    return PsuParams.protectionDdrSegments;
	}
	if (m_type.equalsIgnoreCase("OCM")) {
	    return PsuParams.protectionOcmSegments;
	}
	return null;
    }
}
