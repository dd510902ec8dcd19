package ui.data.xgd.db.node;

import ui.data.xgd.proto.ElementType;
import ui.data.xgd.proto.XgdType;

/**
 * Information for a drawing node.
 */
public interface XgdNodeInfo {
	/**
	 * Get the XGD ID of the node.
	 */
	public int getId();

	/**
	 * Get the XGD type of the node.
	 */
	public XgdType getXgdType();

	/**
	 * Get the XGD element delimiter type.
	 */
	public ElementType getDelimiterType();
}
