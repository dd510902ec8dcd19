/*
 * Java-side model for a native customizer. It wraps the customizer's native pointer, keeps the
 * Swing panel or dialog that shows it, and forwards parameter reads and writes to it. Writes take
 * one of two paths. When useDialog is set, a ParamUpdateTask runs in a TaskDialog. Otherwise the
 * customizer is updated directly with a wait cursor on the panel, and refresh() follows each
 * direct write. Listeners are kept in two lists, with CustomWidgetPanel instances kept apart from
 * the rest, and triggerUpdate notifies both lists. When a parent module pointer is known,
 * updateBoundary updates that module first and then the customizer.
 */
package ui.customizerjni;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.editor.ParamUpdateTask;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.SwingUtils;

public class HACGCJModel extends Customizer {
    public static long getCustomizer2CPtr(Customizer2 obj) {
        return Customizer2.getCPtr(obj);
    }

    public static long getSimpleCustomizerCPtr(SimpleCustomizer obj) {
        return SimpleCustomizer.getCPtr(obj);
    }

    private JPanel panel = null;
    private JDialog dialog = null;
    /**
     * Listeners that are not CustomWidgetPanel instances; every method that touches this list
     * synchronizes on the vector itself.
     */
    private Vector genericListeners = new Vector();
    /**
     * CustomWidgetPanel listeners, kept apart so that triggerUpdate notifies them after all
     * generic listeners.
     */
    private Vector coreListeners = new Vector();
    private Vector pendingItems = new Vector();
    /**
     * Starts true and turns false only through clearInitial; within this class only isInitial
     * reads it.
     */
    private boolean initial = true;
    /**
     * Picks the write path of the apply methods: true routes updates through a ParamUpdateTask in
     * a TaskDialog, false applies them on the calling thread.
     */
    private boolean useDialog = false;
    /**
     * Native pointer of the parent module, or 0 when there is none. With 0, updateBoundary skips
     * the module step and getIpInstance returns null.
     */
    private long parentPtr = 0;

    public JPanel getPanel() {
        return this.panel;
    }

    public void setPanel(JPanel panel2) {
        this.panel = panel2;
    }

    public void setDialog(JDialog dialog2) {
        this.dialog = dialog2;
    }

    public JDialog getDialog() {
        return this.dialog;
    }

    public boolean isInitial() {
        return this.initial;
    }

    public void clearInitial() {
        this.initial = false;
    }

    /**
     * Runs the parent module's update before the customizer's own boundary update. When parentPtr
     * is 0, only the customizer is updated.
     */
    @Override
    public void updateBoundary() {
        if (this.parentPtr != 0) {
            // A new CoreGenModule wrapper is built from the stored pointer on every call.
            CoreGenModule coreModule = new CoreGenModule(this.parentPtr, false);
            if (coreModule != null) {
                coreModule.update();
            }
        }
        getCustomizer().updateBoundary();
    }

    /**
     * Takes useDialog from ProjectSettings.isShowProgressBar(), so the project's progress-bar
     * setting decides whether writes go through a dialog.
     */
    public HACGCJModel(long cPtr, long parentModuleCPtr) {
        this(cPtr, parentModuleCPtr, ProjectSettings.isShowProgressBar());
    }

    public HACGCJModel(long cPtr, long parentModuleCPtr, boolean useDialog2) {
        super(new Customizer2(cPtr, false));
        // Registration runs right after the base customizer is set up and before the parent
        // pointer is stored.
        registerJVM(this);
        this.parentPtr = parentModuleCPtr;
        this.useDialog = useDialog2;
        // Called last, so parentPtr is already set and the parent module is updated as part of
        // construction.
        updateBoundary();
    }

    /**
     * Wraps the pointer as a SimpleCustomizer instead of a Customizer2 and, unlike the other
     * constructors, does not call updateBoundary.
     */
    public HACGCJModel(long cPtr, boolean deepCopy, long parentModuleCPtr, boolean useDialog2) {
        super(new SimpleCustomizer(cPtr, false));
        registerJVM(this);
        this.parentPtr = parentModuleCPtr;
        this.useDialog = useDialog2;
    }

    /**
     * CustomWidgetPanel listeners go to coreListeners and all others to genericListeners. A
     * listener already present in its list is not added a second time.
     */
    public void addListener(ModelListener listener) {
        if (listener instanceof CustomWidgetPanel) {
            synchronized (this.coreListeners) {
                if (!this.coreListeners.contains(listener)) {
                    this.coreListeners.add(listener);
                }
            }
            return;
        }
        synchronized (this.genericListeners) {
            if (!this.genericListeners.contains(listener)) {
                this.genericListeners.add(listener);
            }
        }
    }

    /**
     * Removes from both lists because the caller does not say which list holds the listener;
     * Vector.remove on an absent listener changes nothing.
     */
    public void removeListener(ModelListener listener) {
        synchronized (this.genericListeners) {
            this.genericListeners.remove(listener);
        }
        synchronized (this.coreListeners) {
            this.coreListeners.remove(listener);
        }
    }

    /**
     * Each listener receives onModelAdded followed by onModelRemoved. All generic listeners are
     * notified before any core listener, and each list is held under its own lock while it is
     * walked.
     */
    protected void triggerUpdate() {
        synchronized (this.genericListeners) {
            // Walks a snapshot, so a listener that calls addListener or removeListener from its
            // callback does not alter the array being iterated. The lock is reentrant, so such a
            // call from the same thread is not blocked.
            Object[] pendingItemsCopy = this.genericListeners.toArray();
            for (Object item : pendingItemsCopy) {
                ((ModelListener) item).onModelAdded(this);
                ((ModelListener) item).onModelRemoved(this);
            }
        }
        synchronized (this.coreListeners) {
            Object[] pendingItemsCopy2 = this.coreListeners.toArray();
            for (Object item2 : pendingItemsCopy2) {
                ((ModelListener) item2).onModelAdded(this);
                ((ModelListener) item2).onModelRemoved(this);
            }
        }
    }

    /**
     * Sends onModelRemoved to generic listeners only. They stay registered, and core listeners are
     * not told.
     */
    public void detachListeners() {
        synchronized (this.genericListeners) {
            for (Object obj : this.genericListeners.toArray()) {
                ((ModelListener) obj).onModelRemoved(this);
            }
        }
    }

    /**
     * Returns a new StringVector that the customizer fills; captureVectorState and capturePairs
     * follow the same pattern with their own container types.
     */
    public StringVector captureState() {
        StringVector state = new StringVector();
        getCustomizer().captureState(state);
        return state;
    }

    public boolean isModified() {
        return getCustomizer().isModified();
    }

    public PairVectorVector captureVectorState() {
        PairVectorVector state = new PairVectorVector();
        getCustomizer().captureVectorState(state);
        return state;
    }

    public StringPairVector createPairVector() {
        return new StringPairVector();
    }

    public StringPairVector capturePairs() {
        StringPairVector state = new StringPairVector();
        getCustomizer().capturePairs(state);
        return state;
    }

    public void applyChanges(boolean updateBoundary) {
        getCustomizer().applyChanges();
    }

    public void refresh() {
        getCustomizer().refresh();
    }

    /**
     * In dialog mode the task runs inside the dialog and the method returns right after
     * showDialog. Otherwise the values are set and refreshed synchronously, and the panel, if any,
     * shows a wait cursor in the meantime.
     */
    public void applyPairs(StringPairVector pairs, boolean updateBoundary) {
        if (this.useDialog) {
            TaskDialog dlg = new TaskDialog(new ParamUpdateTask(this, pairs, updateBoundary, false), false);
            dlg.startLongTask();
            dlg.showDialog();
            return;
        }
        if (this.panel != null) {
            SwingUtils.setWaitCursor(this.panel);
        }
        // updateBoundary is handed to the customizer together with the values.
        getCustomizer().setParamValues(pairs, updateBoundary);
        getCustomizer().refresh();
        if (this.panel != null) {
            SwingUtils.setDefaultCursor(this.panel);
        }
    }

    /**
     * Same two paths as applyPairs, for a single key and value.
     */
    public void applyStringPairValue(String key, String value) {
        if (this.useDialog) {
            TaskDialog dlg = new TaskDialog(new ParamUpdateTask(this, key, value, false), false);
            dlg.startLongTask();
            dlg.showDialog();
            return;
        }
        if (this.panel != null) {
            SwingUtils.setWaitCursor(this.panel);
        }
        getCustomizer().setParamValue(key, value);
        getCustomizer().refresh();
        if (this.panel != null) {
            SwingUtils.setDefaultCursor(this.panel);
        }
    }

    /**
     * zeroize reaches both the dialog task and the direct setParamValue call.
     */
    public void applyStringPair(String key, String value, boolean zeroize) {
        if (this.useDialog) {
            TaskDialog dlg = new TaskDialog(new ParamUpdateTask(this, key, value, zeroize, false), false);
            dlg.startLongTask();
            dlg.showDialog();
            return;
        }
        if (this.panel != null) {
            SwingUtils.setWaitCursor(this.panel);
        }
        getCustomizer().setParamValue(key, value, zeroize);
        getCustomizer().refresh();
        if (this.panel != null) {
            SwingUtils.setDefaultCursor(this.panel);
        }
    }

    /**
     * forProject is given only to the ParamUpdateTask. The direct path is the same as in
     * applyPairs.
     */
    public void applyPairsWithFlag(boolean forProject, StringPairVector pairs, boolean updateBoundary) {
        if (this.useDialog) {
            TaskDialog dlg = new TaskDialog(new ParamUpdateTask(this, pairs, updateBoundary, forProject), false);
            dlg.startLongTask();
            dlg.showDialog();
            return;
        }
        if (this.panel != null) {
            SwingUtils.setWaitCursor(this.panel);
        }
        getCustomizer().setParamValues(pairs, updateBoundary);
        getCustomizer().refresh();
        if (this.panel != null) {
            SwingUtils.setDefaultCursor(this.panel);
        }
    }

    /**
     * As applyStringPairValue, except that in dialog mode the ParamUpdateTask receives forProject
     * as its last argument.
     */
    public void applyStringPairWithFlag(boolean forProject, String key, String value) {
        if (this.useDialog) {
            TaskDialog dlg = new TaskDialog(new ParamUpdateTask(this, key, value, forProject), false);
            dlg.startLongTask();
            dlg.showDialog();
            return;
        }
        if (this.panel != null) {
            SwingUtils.setWaitCursor(this.panel);
        }
        getCustomizer().setParamValue(key, value);
        getCustomizer().refresh();
        if (this.panel != null) {
            SwingUtils.setDefaultCursor(this.panel);
        }
    }

    /**
     * As applyStringPair, with forProject also given to the dialog task.
     */
    public void applyStringPairFlags(boolean forProject, String key, String value, boolean zeroize) {
        if (this.useDialog) {
            TaskDialog dlg = new TaskDialog(new ParamUpdateTask(this, key, value, zeroize, forProject), false);
            dlg.startLongTask();
            dlg.showDialog();
            return;
        }
        if (this.panel != null) {
            SwingUtils.setWaitCursor(this.panel);
        }
        getCustomizer().setParamValue(key, value, zeroize);
        getCustomizer().refresh();
        if (this.panel != null) {
            SwingUtils.setDefaultCursor(this.panel);
        }
    }

    /**
     * Ignores useDialog: the value is always written on the calling thread, with the cursor change
     * as the only feedback.
     */
    public void applyStringPairSilently(String key, String value) {
        if (this.panel != null) {
            SwingUtils.setWaitCursor(this.panel);
        }
        getCustomizer().setParamValue(key, value);
        getCustomizer().refresh();
        if (this.panel != null) {
            SwingUtils.setDefaultCursor(this.panel);
        }
    }

    public String getParamValue(String parameterId) {
        return getCustomizer().getParamValue(parameterId);
    }

    /**
     * The message the native customizer holds for the named custom widget; empty when it has none.
     */
    /** The IP instance (parent module) this customizer edits; null when there is none. */
    public CoreGenModule getIpInstance() {
        // Builds a new CoreGenModule wrapper on each call, so two calls yield two distinct objects
        // over the same pointer.
        return this.parentPtr == 0 ? null : new CoreGenModule(this.parentPtr, false);
    }

    /** The zoom ranges saved for this customizer's graphs. */
    public ZoomSettings getZoomSettings() {
        // This accessor, getSession and getSettings each ask the native layer using the
        // customizer's pointer. Each wraps the result in a new Java object on every call.
        return new ZoomSettings(HACGCJModelJNI.HACGCCustomizer_getZoomSettings(Customizer2.getCPtr(getCustomizer())), false);
    }

    public CustomizerSession getSession() {
        return new CustomizerSession(HACGCJModelJNI.HACGCCustomizer_getSession(Customizer2.getCPtr(getCustomizer())), false);
    }

    /** Whether the native customizer's configuration can be saved. */
    public boolean isSaveable() {
        return HACGCJModelJNI.HACGCCustomizer_isSaveable(Customizer2.getCPtr(getCustomizer()));
    }

    public CustomizerSettings getSettings() {
        return new CustomizerSettings(HACGCJModelJNI.HACGCCustomizer_getSettings(Customizer2.getCPtr(getCustomizer())), false);
    }

    public String getWidgetMessage(String widgetName) {
        return HACGCJModelJNI.HACGCCustomizer_getWidgetMessage(Customizer2.getCPtr(getCustomizer()), getCustomizer(), widgetName);
    }

    public void setFlagValue(String flagName, boolean obj) {
        getCustomizer().setFlagValue(flagName, obj);
    }

    @Override
    public StringVector getInitializationErrors() {
        return super.getInitializationErrors();
    }

    /**
     * Does nothing when the customizer has no GUI data or no element with that id.
     */
    public void setElementVisible(String elementId, boolean visible) {
        if (getCustomizer().getGuiData() != null) {
            GuiParam elem = getCustomizer().getGuiData().getGuiParam(elementId);
            if (elem != null) {
                elem.setVisible(visible);
            }
        }
    }

    /**
     * The native lookup receives the enum's numeric swigValue, not the Java constant.
     */
    public static String getStrForGuiElemType(GuiItemType elemType) {
        return HACGCJModelJNI.getStrForGuiElemType(elemType.swigValue());
    }

    /**
     * The return type is Object, so callers cast the result to the concrete GUI element type they
     * expect; downcastGuiParam works the same way.
     */
    public static Object downcastGuiCommon(GuiElement parameter) {
        return HACGCJModelJNI.HACGCGuiCommon_downcast(GuiElement.getCPtr(parameter), parameter);
    }

    public static Object downcastGuiParam(GuiParam parameter) {
        return HACGCJModelJNI.HACGPGuiParam_downcast(GuiParam.getCPtr(parameter), parameter);
    }

    /**
     * Every constructor calls this with the new model. It passes both the native pointer and the
     * Java object to the native side and returns the native int result unchanged.
     */
    public static int registerJVM(Customizer customizer) {
        return HACGCJModelJNI.HACGCJCustomizer_registerJVM(Customizer.getCPtr(customizer), customizer);
    }
}
