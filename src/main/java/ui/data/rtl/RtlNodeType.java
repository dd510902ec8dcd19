/*
 * Maps native node-type ids, read at enum initialization, to constants; fromId falls back to
 * UNDEFINED for an unmatched id.
 */
package ui.data.rtl;

public enum RtlNodeType {
	FOLDER( templatei.get_HDTPBase_TP_FOLDER()),
	TEMPLATE(templatei.get_HDTPBase_TP_TEMPLATE()),
    UNDEFINED(templatei.get_HDTPBase_TP_UNDEFINED());
	private int m_id;
	RtlNodeType(int id) {m_id = id;}
	public static RtlNodeType fromId(int id) {
		for(RtlNodeType nodeType:RtlNodeType.values()){
			if(nodeType.m_id==id)return nodeType;
		}
		return UNDEFINED;
	}
}
