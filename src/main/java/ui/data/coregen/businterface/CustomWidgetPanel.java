/*
 * Hosts a custom widget for one of two parameter models. The first constructor takes a customizer
 * (HACGC) model and registers this panel as its listener; the second takes an XPG model and
 * registers nothing. Which of the two model fields is set decides every accessor: HACGC getters
 * return null on an XPG panel, and XPG getters return null on an HACGC panel. The customizer,
 * parameters and GUI elements are looked up through the model on each call, so they follow its
 * current state. The listener and layout callbacks do nothing here.
 */
package ui.data.coregen.businterface;

import javax.swing.JDialog;
import javax.swing.JPanel;

import ui.customizerjni.Customizer2;
import ui.customizerjni.GuiElement;
import ui.customizerjni.GuiParam;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.Parameter;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.LayoutRow2;
import ui.data.coregen.editor.ParamFieldHost;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.dlg.ip.BlockDialog;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;
import ui.jmodel.ModelState;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_GuiCustomWidget;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;

public class CustomWidgetPanel extends HPanel implements ParamWidgetHost, ParamFieldHost {

	/**
	 * Set by the first constructor and null when the panel was built on an XPG model.
	 */
	public HACGCJModel model = null;
	/**
	 * Set by the second constructor and null when the panel was built on a customizer model.
	 */
	public XPG_JModel xpgModel = null;
	private HACGCGuiCustomWidget customWidget = null;
	private XPG_GuiCustomWidget xpgCustomWidget = null;

	public CustomWidgetPanel(HACGCJModel thisModel, HACGCGuiCustomWidget thisCustomWidget) {
		this.model = thisModel;
		customWidget = thisCustomWidget;
		model.addListener((ModelListener) this); // told when models are added or removed

	}
	
	/**
	 * No listener is registered here, so the model-added and model-removed callbacks are not wired
	 * for XPG panels.
	 */
	public CustomWidgetPanel(XPG_JModel m, XPG_GuiCustomWidget guiWidget) {
		this.xpgModel = m;
		xpgCustomWidget = guiWidget;
	}


	/**
	 * The customizer model this panel was built with; null for a panel built on an XPG model.
	 */
	public HACGCJModel getModel() {
		return model;
	}

	// the IP instance the HACGC model edits
	public ui.data.coregen.CoreGenModule getCoreModule() {
		if (model!=null) {
			return model.getIpInstance();
		}
		return null;
	}

	// always get the customizer dynamically from the model
	public Customizer2 getCustomizer() {
		if (model!=null) {
			return model.getCustomizer();
		}
		return null;
	}

	/** The widget's properties, read from the customizer. */
	public WidgetProperties getProperties() {
		return new WidgetProperties(getCustomizer());
	}

	/**
	 * Returns the model's panel only when it is a CustomizerPanel; otherwise, or without a
	 * customizer model, it returns null.
	 */
	protected CustomizerPanel getCustomizerPanel() {
		if (model == null) {
			return null;
		}
		JPanel panel = model.getPanel();
		if (panel instanceof CustomizerPanel)
			return(CustomizerPanel)panel;
		return null;
	}
	
	/**
	 * The XPG top state is where the XPG parameter and element lookups below start.
	 */
	public ModelState getModelState() {
		if (xpgModel != null) {
			return xpgModel.getXPGTop();
		} else {
			return null;
		}
	}


	public HACGCJModel getJModel() {
		if (model!=null) {
			return model;
		}
		return null;
	}
	
	public XPG_JModel getXpgJModel() {
		if (xpgModel!=null) {
			return xpgModel;
		}
		return null;
	}

	
	/**
	 * The guard checks model rather than the widget field, so an XPG panel gets null here.
	 */
	public HACGCGuiCustomWidget getCustomWidget() {
		if (model!=null) {
		    return customWidget;
		}
		return null;
	}
	
	public XPG_GuiCustomWidget getXpgCustomWidget() {
		if (xpgModel != null) {
			return xpgCustomWidget;
		} else {
			return null;
		}
	}
	

	@Override
	public String getDefaultText() {
		// Null on customizer-model panels, because getXpgCustomWidget returns null there.
		return (getXpgCustomWidget()!=null) ? getXpgCustomWidget().getName(): null;
	}
	
	

	// always look the param up dynamically from the customizer
	public GuiParam getGuiParam(String name) {
		if (model != null) {
			// Looks the name up with recursion off, then casts the downcast result to
			// HACGCGuiParam.
			return (HACGCGuiParam) HACGCJModel.downcastGuiParam(getCustomizer().getGuiData().getGuiParam(name, false));
		}
		return null;
	}
	
	// always look the param up dynamically from the model state
	public XPG_GuiParam getXpgGuiParam(String name) {
		if (xpgModel != null) {
			// Passes true as the second argument, which is the same call findXpgParam makes when
			// recurse is false.
			return getModelState().getIpView().getGuiParam(name, true);
		} else {
			return null;
		}
	}

	
	/**
	 * On a customizer panel, param must be non-null; on an XPG panel, null is returned without
	 * touching param.
	 */
	public Parameter getParameter(HACGCGuiParam param) {
		if (model!=null) {
		    return param.getXMLParam();
		}
		return null;
	}
	
	public ParamDef getParamDef(XPG_GuiParam param) {
		if (xpgModel != null) {
			return param.getXMLParam();
		} else {
			return null;
		}
	}
	
	/**
	 * Goes through getParamDef, so it needs an XPG panel and a param that has an XML definition.
	 */
	protected String getXpgDisplayName(XPG_GuiParam gparam) {
		if (xpgModel != null) {
			return getParamDef(gparam).getDisplayName();
		} else {
			return null;
		}
	}
	
	protected String getHacgcDisplayName(HACGCGuiParam gparam) {
		if (model!=null) {
			return gparam.getDisplayName();
		}
		return null;
	}

	protected XPG_GuiParam findXpgParam(String name, boolean recurse) {
		if (xpgModel != null) {
			// The recurse flag reaches the IP view negated: findXpgParam(n, true) passes false.
			return getModelState().getIpView().getGuiParam(name, !recurse);
		} else {
			return null;
		}
	}

	public HACGCGuiParam findHacgcParam(String name, boolean recurse) {
		if (model!=null) {
			// Unlike the XPG lookup, recurse is passed through unchanged.
			return (HACGCGuiParam) HACGCJModel.downcastGuiParam(getCustomizer().getGuiData().getGuiParam(name, recurse));
		}
		return null;
	}

	public ViewContext2 getViewContext() {
		JDialog dialog = getJModel().getDialog();
		// Only a BlockDialog carries a view context, and any other dialog gives null; getJModel is
		// used without a null check, so this relies on a customizer model.
		if (dialog instanceof BlockDialog) {
			BlockDialog  blkDialog = (BlockDialog) dialog;
			return blkDialog.getViewContext();
		}
		return null;
	}

	/**
	 * Returns customizer GUI elements by name; XPG panels use getXpgGuiElement instead.
	 */
	public GuiElement getGuiElement(String name) {
		if (model != null) {
			return getCustomizer().getGuiData().getGuiElement(name);
		}
		return null;
	}
	
	public ui.jmodel.GuiElement getXpgGuiElement(String name) {
		if (xpgModel != null) {
			return getModelState().getIpView().getGuiElement(name);
		} else {
			return null;
		}
	}


	/* *******************************************************
	 * The following interface methods do nothing here
	 * *******************************************************/
	
	@Override
	public void beforeUpdate(XPG_JModel model) {
	}

	@Override
	public void onModelAdded(HACGCJModel model) {
	}

	@Override
	public void afterUpdate(XPG_JModel model) {
	}

	@Override
	public void onModelRemoved(HACGCJModel model) {
	}

	@Override
	public void addTo(LayoutRow row, boolean nextIsSeparator, boolean prevIsSeparator, boolean closeLine, String groupName, String layoutName, String note) {
	}

	@Override
	public void addLayoutComponents(LayoutRow2 row, boolean nextIsSeparator, boolean prevIsSeparator, boolean closeLine, String groupName, String layoutName, String note) {
	}

	/**
	 * The title is empty and the panel is always active, whichever model backs it.
	 */
	public String getTitle() {
		return "";
	}

	public boolean isActive() {
		return true;
	}
}
