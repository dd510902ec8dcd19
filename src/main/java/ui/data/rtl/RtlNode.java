/*
 * Base for nodes of the native template tree; create asks native code for a pointer's node type
 * and builds the matching subclass.
 */
package ui.data.rtl;

import ui.data.common.NativeObject;

public abstract class RtlNode extends NativeObject {

	protected RtlNode(long cPtr){
		super(cPtr);
	}
	private static RtlNodeType nodeTypeOf(long cPtr)
	{
		int nodeType = templatei.HDTPBase_getNodeType(cPtr);
		return RtlNodeType.fromId(nodeType);
	}
	
	/**
	 * UNDEFINED, or any type without a case, returns null.
	 */
	public static RtlNode create(long cPtr){
		RtlNodeType nodeType = nodeTypeOf(cPtr);

		switch ( nodeType)
		{
		case FOLDER:
			return new RtlFolder(cPtr);
		case TEMPLATE:
			return new RtlTemplate(cPtr);
		default:
			return null;
		}
	}
	public abstract RtlNodeType getNodeType();
}
