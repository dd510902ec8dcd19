/*
 * Names the target languages Auto, Verilog and VHDL with ids 0 to 2.
 */
package ui.data.rtl;

public enum TargetLanguage {
	AUTO("Auto",0),
	VERILOG ("Verilog",1),
	VHDL("VHDL",2);
	
	private int m_id;
	private String m_name;
	TargetLanguage(String name,int id){m_id=id;m_name=name;}
	public int getID() {return m_id;}
	public String getName(){return m_name;}
	/**
	 * Indexes values() by id, which works because each id equals the ordinal: 1 gives VERILOG, and
	 * ids outside 0..2 throw ArrayIndexOutOfBoundsException.
	 */
	public static TargetLanguage fromId(int id){return TargetLanguage.values()[id];}
}
