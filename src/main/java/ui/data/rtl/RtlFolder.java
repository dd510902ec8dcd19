/*
 * Represents a folder in the native template tree; it opens an iterator over its nodes, counts
 * them and reports its name, and its node type is the constant FOLDER.
 */
package ui.data.rtl;

public class RtlFolder extends RtlNode {

	public RtlFolder(long cPtr) {
		super(cPtr);
	}

	public RtlNodeIterator createTemplateIter()
	{
		long iterCPtr = templatei.HDTPFolder_createTemplateIter(m_cPtr);
		return new RtlNodeIterator(iterCPtr,null);
	}
	public int getNumElements()
	{
		return templatei.HDTPFolder_numElements(m_cPtr);
	}
	public String getName() {
		return templatei.HDTPTemplate_getName(m_cPtr);
	}
	public RtlNodeType getNodeType() {
		return RtlNodeType.FOLDER;
	}
	public String toString(){
		return getName();
	}

}
