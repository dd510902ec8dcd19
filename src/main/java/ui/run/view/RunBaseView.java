/*
 * Base for the run-area views: it adds an empty border-layout content panel at construction and
 * supplies a no-op activation hook.
 */
package ui.run.view;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.TabInfo;

public class RunBaseView extends BaseView implements ViewActivationListener {

	private PropertyChangeListener changeListener;
	private JPanel contentPanel;

	RunBaseView(TabInfo info, BaseTab tab) {
		super(info, tab);
		init();
	}

	/**
	 * Being private, this init is not replaced by a subclass's own init; both run, and this one
	 * runs first, inside the super constructor.
	 */
	private void init() {
		contentPanel = new JPanel(new BorderLayout());
		add(contentPanel);
	}

	@Override
	public void viewActivated() {
	}

	@Override
	public void cleanup() {
		super.cleanup();
	}

}
