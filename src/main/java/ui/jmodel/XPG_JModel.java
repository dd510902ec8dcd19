/*
 * Java model bound to a native top-level state and, optionally, a core module, both given as raw
 * native addresses. Construction builds the owned native peer through JTop, registers it with the
 * JVM bridge and runs updateBoundary. Parameter and flag access goes through the ModelState from
 * getXPGTop, while getRangeStore, getGTController and isCommitOnFocusLost call native functions on
 * its pointer directly. Listeners are split into CustomWidgetPanel ones and the rest, and each
 * notification runs the ordinary list first. The Swing panel and dialog are only stored here for
 * callers.
 */
package ui.jmodel;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.businterface.CustomWidgetPanel;

public class XPG_JModel extends JTop {
  private JPanel panel = null;
  private JDialog dialog = null;
  private Vector listeners = new Vector();
  private Vector coregenListeners = new Vector();
  private Vector extraListeners = new Vector();
  /**
   * Starts true, and only clearPending changes it here.
   */
  private boolean pending = true;
  private long guiModule = 0;
  
  public XPG_JModel(long topAddress, long guiModule) {
    // The state wrapper does not own the native top, so freeing this model leaves that state
    // alive.
    super(new ModelState(topAddress, false));
    this.guiModule = guiModule;
    // Registration needs the native peer that the super constructor has already created.
    registerJVM(this);
    
    // guiModule is assigned above because the override of updateBoundary checks it.
    updateBoundary();
  }
  
  public JPanel getPanel() {
    return panel;
  }
  public void setPanel(JPanel panel) {
    this.panel = panel;
  }
  
  public void setDialog(JDialog dialog) {
    this.dialog = dialog;
  }

  public JDialog getDialog() {
    return dialog;
  }
  
  @Override
  public void updateBoundary() {
    // With no module (0) nothing happens; otherwise a non-owning module wrapper is asked whether
    // the boundary can be elaborated.
    if (guiModule != 0) {
      CoreGenModule module = new CoreGenModule(guiModule, false);
      if (module != null) {
        module.canElaborateBoundary();
      }
    }
  }
  
  public boolean isPending() {
    return pending;
  }
  public void clearPending() {
    pending = false;
  }
  
  /** The core module this model customizes; null when the model has none. */
  public CoreGenModule getCoreInstance() {
    // Makes a new non-owning wrapper on each call, so callers get distinct objects for the same
    // module.
    return (guiModule == 0) ? null : new CoreGenModule(guiModule, false);
  }

  /** The axis ranges the model keeps for its graphs. */
  public RangeStore getRangeStore() {
    // getXPGTop is called twice, each call yielding a fresh wrapper of the same native state.
    return new RangeStore(XPG_JModelJNI.XPG_Top_getRangeStore(ModelState.getCPtr(getXPGTop()), getXPGTop()), false);
  }

  /** The controller of the model's transceiver (GT) selection. */
  public GTController getGTController() {
    return new GTController(XPG_JModelJNI.XPG_Top_getGTController(ModelState.getCPtr(getXPGTop()), getXPGTop()), false);
  }

  public static long getCPtr(ModelState modelState) {
    return ModelState.getCPtr(modelState);
  }
  
  public void addListener(ModelListener listener) {
    // CustomWidgetPanel listeners go to the second list, so they are notified after all others.
    // Adding a listener already present in its list does nothing.
    if (listener instanceof CustomWidgetPanel) {
      synchronized (coregenListeners) {
        if (!coregenListeners.contains(listener)) {
          coregenListeners.add(listener);
        }
      }
    } else {
      synchronized (listeners) {
        if (!listeners.contains(listener)) {
          listeners.add(listener);
        }
      }
    }
  }
  
  public void removeListener(ModelListener listener) {
    // Removes from both lists, since the caller need not know which list holds the listener.
    synchronized (listeners) {
      listeners.remove(listener);
    }
    synchronized (coregenListeners) {
      coregenListeners.remove(listener);
    }
  }
  
  protected void triggerUpdate() {
    synchronized (listeners) {
      // Notifies from a snapshot, so a callback may add or remove listeners on the same thread
      // (the lock is reentrant) without disturbing the loop. The lock stays held during callbacks.
      Object[] toNotify = listeners.toArray();
      for (int i = 0; i < toNotify.length; i++) {
        ((ModelListener) toNotify[i]).beforeUpdate(this);
        ((ModelListener) toNotify[i]).afterUpdate(this);
      }
    }
    synchronized (coregenListeners) {
      Object[] toNotify = coregenListeners.toArray();
      for (int i = 0; i < toNotify.length; i++) {
        ((ModelListener) toNotify[i]).beforeUpdate(this);
        ((ModelListener) toNotify[i]).afterUpdate(this);
      }
    }
  }
  
  public void notifyListeners() {
    // Sends only afterUpdate, in the same list order as triggerUpdate.
    synchronized (listeners) {
      Object[] toNotify = listeners.toArray();
      for (int i = 0; i < toNotify.length; i++) {
        ((ModelListener) toNotify[i]).afterUpdate(this);
      }
    }
    synchronized (coregenListeners) {
      Object[] toNotify = coregenListeners.toArray();
      for (int i = 0; i < toNotify.length; i++) {
        ((ModelListener) toNotify[i]).afterUpdate(this);
      }
    }
  }
  
  public StringVector getBaseInfo() {
    // The vector starts empty and is filled by the native state.
    StringVector baseInfo = new StringVector();
    getXPGTop().getBaseInfo(baseInfo);
    return baseInfo;
  }
  
  public boolean isModified() {
    return getXPGTop().isModified();
  }
  
  /**
   * Tells whether a field commits its text when it loses focus; otherwise Enter commits.
   */
  public boolean isCommitOnFocusLost() {
    return XPG_JModelJNI.XPG_Top_isCommitOnFocusLost(getCPtr(getXPGTop()), getXPGTop());
  }
  
  public PairStrStrVector getInfo() {
    PairStrStrVector info = new PairStrStrVector();
    getXPGTop().getInfo(info);
    return info;
  }
  
  /**
   * Returns an empty list without consulting the native state, unlike getSettings.
   */
  public ConfigList createSettings() {
    return new ConfigList();
  }
  
  public ConfigList getSettings() {
    ConfigList settingsVec = new ConfigList();
    getXPGTop().getSettings(settingsVec);
    return settingsVec;
  }
  
  public void setWizardMode(boolean isOn) {
    getXPGTop().getIpView().setWizardMode(isOn);
    getXPGTop().refreshView();
  }
  
  public void setParamValue(String param, String value) {
    getXPGTop().setValue(param, value);
  }

  public void setFlagValue(String flagName, boolean value) {
    getXPGTop().setFlagValue(flagName, value);
  }

  public String getParamValue(String param) {
    return getXPGTop().getParamValue(param);
  }

  public String getModelParamValue(String param) {
    return getXPGTop().getModelParamValue(param);
  }
  
  public void setParamEnabled(String param, boolean enable) {
    // A missing view or parameter makes the call do nothing.
    XPG_IpView ipView = getXPGTop().getIpView();
    if (ipView != null) {
      XPG_GuiParam guiParam = ipView.getGuiParam(param);
      if (guiParam != null) {
        guiParam.setEnabled(enable);
      }
    }
  }

  public void setParamVisible(String param, boolean setVisible) {
    XPG_IpView ipView = getXPGTop().getIpView();
    if (ipView != null) {
      XPG_GuiParam guiParam = ipView.getGuiParam(param);
      if (guiParam != null) {
        guiParam.setVisible(setVisible);
      }
    }
  }
  
  public static Object downcastGuiCommon(GuiElement gui) {
    // The native side picks the Java type of the returned object, and callers cast it.
    return XPG_JModelJNI.XPG_GuiCommon_downcast(GuiElement.getCPtr(gui), gui);
  }
  
  public static Object downcastBaseDebugInfo(LayerRef debugInfo) {
    // Unlike the other downcasts, only the pointer is passed, not the wrapper.
    return XPG_JModelJNI.XPG_BaseDebugInfo_downcast(LayerRef.getCPtr(debugInfo));
  }
  
  public static Object downcastRange(XPG_Range rangeLoc) {
    return XPG_JModelJNI.XPG_Range_downcast(XPG_Range.getCPtr(rangeLoc), rangeLoc);
  }
  
  static public int registerJVM(JTop top) {
    // Returns the native function's integer result unchanged.
    return XPG_JModelJNI.XPG_JTop_registerJVM(JTop.getCPtr(top), top);
  }
}
