/*
 * Wraps a ConstraintSetCombo and passes each selection from it to setDesign, which subclasses
 * override to store the choice elsewhere.
 */
package ui.dlg.newruns;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import ui.data.design.DesignGroup;
import ui.dlg.constraints2.ConstraintSetCombo;

class DesignSelectorPanel extends JPanel implements ActionListener {
	final ConfigEditor panel;

	ConstraintSetCombo selector;
	
	public DesignSelectorPanel(ConfigEditor vc, ConstraintSetCombo selector) {
		super();
		this.panel=vc;
		setLayout(new BorderLayout());
		this.selector=selector;
		add(this.selector, BorderLayout.CENTER);
		this.selector.addActionListener(this);
	}
	
	public DesignGroup getDesign() {
		return selector.getSelectedConstraintSet();
	}
	
	/**
	 * In this base class the combo box's own selection is selected again.
	 */
	public void setDesign(DesignGroup cset) {
		selector.selectConstraintSet(cset);
	}
	
	public ConstraintSetCombo getSelector() {
		return selector;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj instanceof ConstraintSetCombo) {
			setDesign(((ConstraintSetCombo)obj).getSelectedConstraintSet());
		}
	}
}
