package ui.data.xgd.db.node.view;

import java.io.InputStream;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.XgdNode;
import ui.data.xgd.db.node.XgdNodeInfo;
import ui.data.xgd.proto.ElementType;
import ui.data.xgd.proto.View2;
import ui.data.xgd.proto.XgdType;

/**
 * A view node of an XGD drawing. It is hidden unless its id is the
 * current view id.
 */
public final class XgdView extends XgdNode implements XgdNodeInfo {
    /**
     * Identifier of the view.
     */
    public final short m_id;

    /** 
     * Read the view from its definition.
     */
    public XgdView(Xgd xgd, View2 q, InputStream is) {
        // The id is narrowed to a short; values outside the short range wrap.
        this.m_id = (short) q.getId();
        super.init(xgd, q.getCount(), is);
    }

    // -- Useful Methods -- \\

    @Override
    public final boolean isHidden(Xgd xgd) { return xgd.m_viewId.intValue() != getId(); }
    
	/** @return The Id of the view. */
    @Override
    public final int getId() { return this.m_id; }

    @Override
    public final XgdType getXgdType() { return XgdType.XGD_NONE; }

    @Override
    public final ElementType getDelimiterType() { return ElementType.XGD_VIEW; }
}
