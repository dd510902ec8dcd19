/*
 * Maps native template language ids, read when the enum initializes, to Java constants.
 */
package ui.data.rtl;

public enum RtlLanguage {
	   VHDL(templatei.get_HDTPTemplate_LT_VHDL()),
	   VERILOG(templatei.get_HDTPTemplate_LT_VERILOG()),
	   SYSTEM_VERILOG(templatei.get_HDTPTemplate_LT_VERILOG()),
	   TCL(templatei.get_HDTPTemplate_LT_TCL()),
	   XDC(templatei.get_HDTPTemplate_LT_XDC()),
	   DEBUG(templatei.get_HDTPTemplate_LT_DEBUG()),
	   UNDEFINED(templatei.get_HDTPTemplate_LT_UNDEFINED());
	
	private int m_id;
	RtlLanguage(int id) {m_id=id;}
	/**
	 * Returns the first constant in declaration order whose id matches, else UNDEFINED;
	 * SYSTEM_VERILOG takes the same native id as VERILOG, so that id yields VERILOG.
	 */
	public static RtlLanguage fromId(int id) {
		for(RtlLanguage lang:RtlLanguage.values()){
			if(lang.m_id==id)return lang;
		}
		return UNDEFINED;
	}
}
