/*
 * Lists Verilog versions with display names and native ids read at enum initialization; toString
 * returns the display name, so lists show text such as "Verilog 2001".
 */
package ui.data.rtl;

import java.util.ArrayList;
import java.util.Collection;

public enum VerilogVersion {
	VERILOG_95("Verilog 95", rtlini.get_AnalyzeOptions_VERILOG_95()),
	VERILOG_2001("Verilog 2001", rtlini.get_AnalyzeOptions_VERILOG_2001()),
	SYSTEM_VERILOG("SystemVerilog", rtlini.get_AnalyzeOptions_SYSTEM_VERILOG());
	
	private int m_id;
	String m_name;
	VerilogVersion(String name,int id){m_name=name; m_id=id;}
	public String getName() {return m_name;}
	public int getID(){return m_id;}
	/**
	 * Searches by id and falls back to VERILOG_95 when nothing matches.
	 */
	public static VerilogVersion fromId(int id)	{
		for(int i=0; i < VerilogVersion.values().length; i++)
			if( VerilogVersion.values()[i].getID() == id)return VerilogVersion.values()[i];
		return VerilogVersion.VERILOG_95;
	}
	
	/**
	 * Returns every version except SYSTEM_VERILOG, in declaration order: VERILOG_95 then
	 * VERILOG_2001.
	 */
	public static Collection getSelectableVersions()	{
		ArrayList<VerilogVersion> selectableVersions = new ArrayList<VerilogVersion>();
		for(int i=0; i < VerilogVersion.values().length; i++){
			VerilogVersion verVer = VerilogVersion.values()[i];
				if (! verVer.equals(SYSTEM_VERILOG))
					selectableVersions.add(verVer);
		}
		return selectableVersions;
	}
	@Override
	public String toString() {
		return m_name;
	}
}
