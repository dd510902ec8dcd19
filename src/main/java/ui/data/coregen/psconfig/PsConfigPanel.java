package ui.data.coregen.psconfig;

import ui.customizerjni.HACGCJModel;

public class PsConfigPanel extends PsConfigBasePanel {

	private PsConfigLayoutPanel panel = null;
	HACGCJModel model;
	String paramName;

	public PsConfigPanel(HACGCJModel model, String name, String ports) {
		super(name);
		this.model = model;
		paramName = ports;
	}

    @Override
    protected void createLayout() {
        if (panel == null) {         
			initComponents();

			panel = new PsConfigLayoutPanel(this,model,paramName);
			addBorderedComponent(panel);
		}
	}

	private String lookupName(String id) {
		ParamRegistry registry = ParamRegistry.getInstance(model);
		ParamDescriptor param = (ParamDescriptor)registry.getParamMap().get(id);
		String name = null;
		if (param != null) {
			name = param.getAttribute("name");
		}
		return name;
	}

	@Override
	public void selectItem(String id) {
		// panel stays null until createLayout runs, so selection works only after the page has
		// been shown once.
		panel.selectItem(id);
	}
}
