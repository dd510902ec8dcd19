/*
 * Gives access to the global board repository manager; each getGlobalInstance call wraps the
 * handle from boardi in a new object.
 */
package ui.data.device;

import ui.data.common.NativeObject;

public class BoardRepoManager extends NativeObject {
    private BoardRepoManager(long cPtr) {
        super(cPtr);
    }

    public static BoardRepoManager getGlobalInstance() {
        return new BoardRepoManager(boardi.HBOBoardCReposMgr_getGlobal());
    }
}
