/*
 * Represents a template of the native tree, exposing its text, name and language; getLanguage maps
 * the native id through RtlLanguage.fromId, giving UNDEFINED when nothing matches.
 */
package ui.data.rtl;

public class RtlTemplate extends RtlNode {

	public RtlTemplate(long cPtr) {
		super(cPtr);
	}
	
	public String getText() {
		return templatei.HDTPTemplate_getText(m_cPtr);
	}
	public String getName() {
		return templatei.HDTPTemplate_getName(m_cPtr);
	}
	public RtlNodeType getNodeType() {
		return RtlNodeType.TEMPLATE;
	}
	public String toString(){
		return getName();
	}
	public RtlLanguage getLanguage(){
		return RtlLanguage.fromId(templatei.HDTPTemplate_getLangType(m_cPtr));
	}
}
