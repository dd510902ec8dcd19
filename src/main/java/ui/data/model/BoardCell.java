/*
 * Wraps a native board-cell address, which NativeObject holds as m_cPtr. The cell name is read
 * from the native engine on every call, so it always shows the engine's current value.
 */
package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.rsb.rsbenginei;

/**
 * A board cell in a board interface tab: the board component as the block design holds it.
 */
public class BoardCell extends NativeObject {

    public BoardCell(long cPtr)
    {
        super(cPtr);
    }

    public String getCellName()
    {
        return rsbenginei.RSBBoardCell_getCellName(m_cPtr);
    }
}
