/*
 * Maps native simulation mode ids to constants; TIMING takes the post-implementation id and any
 * unmatched id gives UNKNOWN.
 */
package ui.data.rtl;

public enum SimMode {
	BEHAVIORAL(rtlini.get_SimOptions_SIM_MODE_BEHAVIORAL()),
	TIMING(rtlini.get_SimOptions_SIM_MODE_POST_IMPL()),
	UNKNOWN(rtlini.get_SimOptions_SIM_MODE_UNKNOWN());
	
	private int m_id;
	SimMode(int id){m_id=id;}
	public int getID(){return m_id;}
	public static SimMode fromId(long id){
		for(SimMode e:values()){
			if(e.getID()==id)return e;
		}
		return UNKNOWN;
	}

}
