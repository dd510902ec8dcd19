/*
 * Kinds of tree entry; only the first three carry a caption, and getCaption returns null for the
 * others.
 */
package ui.data.ahier;

enum NodeKind {
	ANY_PRIMITIVE("Leaf Cell"),
	CORE("Secure Core"),
	BLACK_BOX("Black Box"),
	GROUP_TYPE,
	SUBGROUP_TYPE,
	PRIMITIVE_TYPE;
	
	private String m_caption;

	NodeKind(String caption) {
		m_caption = caption;
	}
	
	NodeKind() {
	}
	
	public String getCaption() {
		return m_caption;
	}
}
