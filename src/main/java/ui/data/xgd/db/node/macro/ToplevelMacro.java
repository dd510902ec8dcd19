package ui.data.xgd.db.node.macro;

import java.io.File;
import java.io.InputStream;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdLoadUtils;

/**
 * Specialized macro that handles the toplevel. This macro is never hidden.
 */
public final class ToplevelMacro extends XgdMacro {
    /** Reference to the XGD this is a macro of. */
    private final Xgd xgd;

    /**
     * Registers itself on the drawing before loading, so loading code can reach the toplevel macro
     * through it.
     */
    public ToplevelMacro(Xgd xgd, File sourceFile, String signalName) {
        this.xgd = xgd;
        this.xgd.m_toplevelMacro = this;
        loadFile(sourceFile, signalName);
    }
    
    /**
     * Same as the file form, but reads the drawing from a stream.
     */
    public ToplevelMacro(Xgd xgd, InputStream is) {
        this.xgd = xgd;
        this.xgd.m_toplevelMacro = this;
        loadStream(is);
    }
    
    /**
     * The toplevel is always drawn, whatever the hidden flag says.
     */
    @Override
    public final boolean isHidden(Xgd xgd) { return false; }
    
    /** @return {@code Toplevel} */
    @Override
    public final String getName() { return "Toplevel"; }
    
    /** @return {@code -1} */
    @Override
    public final int getId() { return -1; }
    
    /** @return {@code XgdType.XGD_NONE} */
    @Override
    public final XgdType getXgdType() {
        return XgdType.XGD_NONE;
    }
    
    /**
     * Uses the drawing kept at construction, so callers need not pass it.
     */
    public final void cleanup() {
    	super.cleanup(this.xgd);
    }

    /** Load the XGD file. */
    private void loadFile(File sourceFile, String signalName) { XgdLoadUtils.loadXgdFile(xgd, sourceFile, signalName);}

    /** Load the XGD from a stream. */
    private void loadStream(InputStream is) { XgdLoadUtils.loadXgd(xgd, is); }
}
