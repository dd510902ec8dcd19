/*
 * Shows one button, labelled with the custom widget's name, that clears board parameter values and
 * then notifies model listeners. Each constructor serves one model kind and registers the panel as
 * that model's listener before it adds the button.
 */
package ui.data.coregen.params.buttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton2;
import ui.jmodel.LicenseProvider;
import ui.jmodel.XPG_GuiCustomWidget;
import ui.jmodel.XPG_JModel;

public class ActionPanel extends CustomWidgetPanel implements ActionListener {
   private ResourceButton2 m_button;

   public ActionPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
		super(model, widget);
		setLayout(new MigLayout("", "", ""));
		model.addListener((ModelListener) this);
		addActionButton(getCustomWidget().getCustomWidgetName());
	}

	public ActionPanel(XPG_JModel xpgModel, XPG_GuiCustomWidget xpgWidget) {
		super(xpgModel, xpgWidget);
		setLayout(new MigLayout("", "", ""));
		xpgModel.addListener((ui.jmodel.ModelListener) this);
		addActionButton(getXpgCustomWidget().getCustomWidgetName());
	}

	/**
	 * Each call replaces m_button, so calling this again adds a second button and the field keeps
	 * only the newest one.
	 */
	public void addActionButton(String label) {
		m_button = new ResourceButton2(label, (HResource) null);
		m_button.addActionListener(this);
		add(m_button);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Both branches run when both models are set; values are cleared before notification so
		// that listeners see the cleared state.
		if (getModel() != null) {
			CustomizerUtils.clearBoardParameterValues(getModel().getCustomizer().getController());
			getModel().getCustomizer().informListeners();
		}
		if (getXpgJModel() != null) {
			LicenseProvider.clearBoardParameterValues(getXpgJModel().getXPGTop());
			getXpgJModel().notifyListeners();
		}
	}
}
