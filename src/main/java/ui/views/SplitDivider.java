/*
 * Divider between the panes of CustomContainerContainer that keeps a reference to that container.
 */
package ui.views;

import com.jidesoft.docking.ContainerContainer;
import com.jidesoft.docking.ContainerContainerDivider;

/**
 * The divider CustomContainerContainer puts between its panes.
 */
class SplitDivider extends ContainerContainerDivider {
	final CustomContainerContainer owner;

	SplitDivider (ContainerContainer container, CustomContainerContainer owner) {
		super (container);
		this.owner = owner;
	}
}
