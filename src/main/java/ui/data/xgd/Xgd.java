/*
 * Holds one loaded layout model together with the lookup tables, per-operation state and helper
 * objects that traverse it. Loading creates a GraphManager, then a ToplevelMacro built from a
 * file, zip entry or stream, then a Painter2 and a Finder, all sharing this instance. The painter
 * and finder read m_toplevelMacro and the current-operation fields through it on every call, so
 * replacing the macro via update is seen by both. View definitions, when set, are indexed by id,
 * and cleanup empties and nulls everything.
 */
package ui.data.xgd;

import java.awt.Graphics2D;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ui.data.device.DeviceModel;
import ui.data.xgd.paint.HitResult;
import ui.data.xgd.paint.GraphManager;
import ui.data.xgd.proto.GridExtrema;
import ui.data.xgd.proto.Column;
import ui.data.xgd.proto.ViewDef;
import ui.data.xgd.db.node.macro.ToplevelMacro;
import ui.data.xgd.db.node.view.ViewInfo;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.ops.Finder;
import ui.data.xgd.ops.Painter2;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.graphical.GraphicalView;
import ui.utils.HSystem;
import ui.utils.collection.HIntHashMap;
import ui.utils.file.HFileUtils;
import ui.utils.system.memory.HMemoryUtils;
import ui.utils.system.memory.MemoryProfiler;
import ui.utils.TimeUtils;

/**
 *
 *  Entry point into xgd library, provide interface for loading the xgd model data from file and display to canvas.
 *
 */
public final class Xgd {

    // File
    public ViewDef m_xgdViewDef;
    public File m_xgdFile;
    /**
     * Indexed by view id, filled by processViewsDef; stays null until view definitions with at
     * least one view are processed.
     */
    private ViewInfo[] views;

    public ToplevelMacro m_toplevelMacro;
    public XgdMacro m_macros[];
    public GraphicalView m_graphicalView;
    public Integer m_viewId;
    public DeviceModel m_deviceModel;

    // Lookup tables
    public HashMap m_macroNameToMacroIdHM;
    public HIntHashMap m_callTableLookupHM;
    /**
     * Keys in the HashSets below are Long values packing the toplevel tag and a tag, as built in
     * isDisplayMacroCall; entries of any other type never match.
     */
    public HIntHashMap m_macroCallOverlapTagListHM = new HIntHashMap(1000); // Cache from macroCall tag to overlap taglist
    public HashSet m_displayMacroCallHS = new HashSet(10000); // Macro instances to display
    public HashSet m_ignoreMacroCallsHS; // Macro instances to ignore
    public HashSet m_ignorePrimsHS; // Primitives to ignore
    public HashSet m_usedLayerDefs = new HashSet(100); // Layers used

    // Utilities & Objects
    public Painter2 m_painter;
    public Finder m_finder;
    public GraphManager m_mgr;
    public HitResult m_xgdSelectable;
    /**
     * Set only by a successful initFromFile or initFromStream, and never cleared, not even by
     * cleanup.
     */
    private boolean initialized;

    // Operation parameters
    public XgdLayer m_currentLayer;
    public XgdMacro m_currentMacro;
    public Integer m_currentMacroX;
    public Integer m_currentMacroY;
    public Integer m_currentTag;
    public Integer m_toplevelTag;

    public List m_customLayerDefsList;

    public Xgd(GraphicalView graphicalView) {
        m_graphicalView = graphicalView;
    }

    public Xgd() {
    }

    /**
     * Returns true whenever file is non-null, whatever initFromFile reports; memory is checked
     * before and after so the timing log covers only model construction.
     */
    public final boolean load(final File file, final String zeName, DeviceModel deviceModel) {
        if (file == null) return false;

        if (HSystem.isRobotRunningMode()) HSystem.out("Xgd load filename: " + HFileUtils.getAbsolutePath(file) + "; ZipEntry: " + zeName);
        HMemoryUtils.checkMemory(true);
        this.m_xgdFile = file;
        this.m_deviceModel = deviceModel;

        long ts = TimeUtils.now();
        initFromFile(file, zeName);
        MemoryProfiler.logElapsedTimeIfOver("Xgd.load filename: " + HFileUtils.getAbsolutePath(file) + "; ZipEntry: " + zeName, ts, 0.5f);
        HMemoryUtils.checkMemory(true);
        XgdRenderUtils.debug("Xgd Instantiated: " + HFileUtils.getAbsolutePath(file) + "; ZipEntry: " + zeName);
        return true;
    }

    public final boolean load(final File file) {
        if (file == null) return false;

        if (HSystem.isRobotRunningMode()) HSystem.out("Xgd load filename: " + HFileUtils.getAbsolutePath(file));
        HMemoryUtils.checkMemory(true);
        this.m_xgdFile = file;

        long ts = TimeUtils.now();
        initFromFile(file, null);
        MemoryProfiler.logElapsedTimeIfOver("Xgd.load filename: " + HFileUtils.getAbsolutePath(file), ts, 0.5f);
        HMemoryUtils.checkMemory(true);
        XgdRenderUtils.debug("Xgd Instantiated: " + HFileUtils.getAbsolutePath(file));
        return true;
    }

    /**
     * Unlike the file overloads, this neither records a file nor logs or checks memory.
     */
    public final boolean load(InputStream is) {
        if (is == null) return false;
        initFromStream(is);
        return true;
    }

    /**
     * Swaps only the top-level macro; m_mgr, m_painter and m_finder are kept and pick up the new
     * macro on their next call, so a prior load must have set m_toplevelMacro.
     */
    public final boolean update(InputStream is) {
        if (is == null) return false;
        m_toplevelMacro.cleanup();
        m_toplevelMacro = new ToplevelMacro(this, is);
        return true;
    }

    /**
     * The manager is created before the ToplevelMacro constructor receives this instance, so m_mgr
     * already exists during that construction; painter and finder follow once the model is built.
     */
    private boolean initFromFile(final File file, final String zeName) {
        if ((file == null) && (zeName == null)) return false;

        m_mgr = new GraphManager(this);
        this.m_toplevelMacro = new ToplevelMacro(this, file, zeName);

        m_painter = new Painter2(this);
        m_finder = new Finder(this);
        initialized = true;
        return true;
    }

    private boolean initFromStream(InputStream is) {
        if (is == null) return false;

        m_mgr = new GraphManager(this);
        this.m_toplevelMacro = new ToplevelMacro(this, is);

        m_painter = new Painter2(this);
        m_finder = new Finder(this);
        initialized = true;
        return true;
    }

    /**
     * No bounds or null check: m_macros must already be filled and i must be a valid index.
     */
    public final XgdMacro getMacro(int i) {
        return m_macros[i];
    }

    /**
     * Each ViewInfo is stored at its own id, so ids must lie in 0 to getViewCount() minus 1. With
     * no definition or zero views it returns at once, leaving views and m_viewId as they were.
     */
    public final void processViewsDef() {
        if (m_xgdViewDef == null || m_xgdViewDef.getViewCount() == 0) return;

        views = new ViewInfo[m_xgdViewDef.getViewCount()];

        List viewList = m_xgdViewDef.getViewList();
        Iterator viewIt = viewList.iterator();

        while (viewIt.hasNext()) {
            final Column column = (Column) viewIt.next();
            final ViewInfo currentViewInfo = new ViewInfo(column);
            views[currentViewInfo.getId()] = currentViewInfo;
        }

        m_viewId = m_xgdViewDef.getDefaultView();
    }

    /**
     * Guard for the two methods below, which index views by m_viewId without checking; m_viewId
     * must be non-null here as it is unboxed.
     */
    public final boolean hasXgdGridExtrema() {
        return views != null && views[m_viewId] != null;
    }

    public final GridExtrema getXgdGridExtrema() {
        return views[m_viewId].getXgdGridExtrema();
    }

    public final void removeXgdGridExtrema() {
        views[m_viewId].removeXgdGridExtrema();
    }

    /**
     * Linear scan by name; the first match becomes the current view and triggers a full repaint,
     * while an unknown name changes nothing and does not repaint.
     */
    public final void showView(String viewName) {
        for (ViewInfo view : views) {
            if (view.getName().equals(viewName)) {
                m_viewId = view.getId();
                m_graphicalView.repaintAll();
                break;
            }
        }
    }

    /**
     * The map is stored, not copied, so cleanup later clears the caller's map too.
     */
    public final void setCallTableLookupHM(HIntHashMap callTableLookupHM) {
        m_callTableLookupHM = callTableLookupHM;
    }

    /**
     * Forwards to m_mgr, so a load must have run first.
     */
    public final void setGraphicalView(GraphicalView gv) {
        m_graphicalView = gv;
        m_mgr.setGraphicalView(gv);
    }

    public final void setGraphics(Graphics2D g) {
        m_mgr.setGraphics(g);
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public XgdLayer getCurrentLayer() {
        return m_currentLayer;
    }

    public XgdMacro getCurrentMacro() {
        return m_currentMacro;
    }

    /**
     * False whenever no current tag is set, even if tag is also null.
     */
    public boolean compareMacroCalls(Integer tag) {
        return (m_currentTag != null) && (m_currentTag.equals(tag));
    }

    /**
     * An empty display set means every macro call is shown. The key puts the toplevel tag in the
     * high 32 bits and the tag in the low 32, so toplevel tag 1 and tag 5 give (1 << 32) | 5 =
     * 4294967301. m_toplevelTag must be set first, since resetCurrent nulls it and it is unboxed
     * here.
     */
    public final boolean isDisplayMacroCall(int tag) {
        return (m_displayMacroCallHS.isEmpty()) || (m_displayMacroCallHS.contains((((long) m_toplevelTag) << 32) | (long) tag));
    }
    /**
     * Same key as isDisplayMacroCall, but an empty or null-safe default is not applied:
     * m_ignoreMacroCallsHS must be assigned before calling.
     */
    public final boolean isIgnoreMacroCall(int tag) {
        return (m_ignoreMacroCallsHS.contains((((long) m_toplevelTag) << 32) | (long) tag));
    }
    /**
     * Uses the same packed key; m_ignorePrimsHS must be assigned before calling.
     */
    public final boolean isIgnorePrim(int tag) {
        return (m_ignorePrimsHS.contains((((long) m_toplevelTag) << 32) | (long) tag));
    }

    public final void setCurrentTag(int tag) {
        m_currentTag = tag;
    }

    public final void setToplevelTag(int tag) {
        m_toplevelTag = tag;
    }

    /**
     * Clears the per-operation state; each Finder and Painter2 operation calls this before
     * traversing the model.
     */
    public final void resetCurrent() {
        m_currentLayer = null;
        m_currentMacro = null;
        m_currentMacroX = null;
        m_currentMacroY = null;
        m_currentTag = null;
        m_toplevelTag = null;
    }

    /**
     * Also resets the graph manager, so it requires a loaded instance.
     */
    public void reset() {
        resetCurrent();
        m_mgr.reset();
    }

    /**
     * Each macro is cleaned and every table cleared before the fields are nulled, so objects
     * shared with other holders are emptied as well. Afterwards the instance keeps no model,
     * manager or view; a later load recreates the manager, painter, finder and top-level macro but
     * not the lookup sets that were created at declaration.
     */
    final public void cleanup() {
        if (m_macros != null) {
            for (XgdMacro xm : m_macros) {
                xm.cleanup(this);
            }
        }
        if (m_macroCallOverlapTagListHM != null) {
            m_macroCallOverlapTagListHM.clear();
        }
        if (m_displayMacroCallHS != null) {
            m_displayMacroCallHS.clear();
        }
        if (m_ignoreMacroCallsHS != null) {
            m_ignoreMacroCallsHS.clear();
        }
        if (m_ignorePrimsHS != null) {
            m_ignorePrimsHS.clear();
        }
        if (m_macroNameToMacroIdHM != null) {
            m_macroNameToMacroIdHM.clear();
        }
        if (this.m_callTableLookupHM != null) {
            m_callTableLookupHM.clear();
        }
        if (m_usedLayerDefs != null) {
            m_usedLayerDefs.clear();
        }
        if (m_xgdSelectable != null) {
            m_xgdSelectable.cleanup();
        }
        if (m_mgr != null) {
            m_mgr.cleanup();
        }
        if (m_toplevelMacro != null) {
            m_toplevelMacro.cleanup();
        }
        if (m_finder != null) {
            m_finder.cleanup();
        }
        if (m_customLayerDefsList != null) {
            m_customLayerDefsList.clear();
        }
        m_macros = null;
        m_usedLayerDefs = null;
        this.m_callTableLookupHM = null;
        m_macroCallOverlapTagListHM = null;
        m_displayMacroCallHS = null;
        m_macroNameToMacroIdHM = null;
        m_ignoreMacroCallsHS = null;
        m_ignorePrimsHS = null;
        m_currentLayer = null;
        m_currentMacro = null;
        m_currentTag = null;
        m_currentMacroX = null;
        m_currentMacroY = null;
        m_toplevelTag = null;
        m_xgdSelectable = null;
        m_xgdViewDef = null;
        m_xgdFile = null;
        views = null;
        m_graphicalView = null;
        m_toplevelMacro = null;
        m_painter = null;
        m_finder = null;
        m_mgr = null;
        m_toplevelMacro = null;
        m_customLayerDefsList = null;
        XgdRenderUtils.debug("Xgd Disposed");
    }
}
