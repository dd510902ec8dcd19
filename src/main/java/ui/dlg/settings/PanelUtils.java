/*
 * Static Swing helpers for settings pages. They wrap two panels in a proportional split pane, find
 * a combo box's popup listener by its class name, and gather the components of a given type from a
 * component tree. The four collect methods delegate to collectInstances and fill a HashSet, so
 * each component appears once.
 */
package ui.dlg.settings;

import com.jidesoft.combobox.ColorComboBox;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.event.PopupMenuListener;

import ui.utils.jide.ThemedSplitPane;

/**
 * This is the PanelUtils class containing methods that have to do with adding components to a panel,
 * and look and feel of the panel.
 * 
 */
public class PanelUtils {

	public static JPanel splitPanels (JPanel panel1, JPanel panel2, int orientation, double firstPanelProportion) {
		JideSplitPane splitPane = new ThemedSplitPane (orientation);
		splitPane.add (panel1);
		splitPane.add (panel2);
		splitPane.setShowGripper (true);
		splitPane.setProportionalLayout (true);	
		// The array holds one value for the two panes; with proportional layout it sets the first
		// pane's share of the space.
		splitPane.setProportions (new double[]{firstPanelProportion});
		
		JPanel container = new JPanel (new BorderLayout ());
		container.add (splitPane, BorderLayout.CENTER);			

		return container;
	}


	public static PopupMenuListener findFontPanelListener (JComboBox fontCombo){
		PopupMenuListener popupListener = null;
		for (PopupMenuListener listener : fontCombo.getPopupMenuListeners ()){
			String listenerName = listener.getClass ().getName ();
			// Takes the simple name of the class that encloses a nested or anonymous listener.
			// Example: for "a.b.FontPanel$1", lastPackage is 3 and lastDollar is 13, so
			// substring(4, 13) is "FontPanel". The first match wins, and null means none was
			// found.
			int lastPackage = listenerName.lastIndexOf ('.');
			int lastDollar = listenerName.lastIndexOf ('$');
			if (lastPackage > -1 && lastDollar > lastPackage 
					&& lastDollar < listenerName.length ()) {
				if ("FontPanel".equals (listenerName.substring (lastPackage + 1,lastDollar))) {
					popupListener = listener;
					break;
				}
			}
		}
		return popupListener;
	}



	public static Collection collectColorComboBoxes (Container panel) {
		HashSet colorCombos = new HashSet ();
		collectInstances (ColorComboBox.class, colorCombos, panel);		
		return colorCombos;
	}



	public static Collection collectComboBoxes (Container panel) {
		HashSet comboBoxes = new HashSet ();
		collectInstances (JComboBox.class, comboBoxes, panel);		
		return comboBoxes;
	}

	public static Collection collectSpinners (Container panel) {
		HashSet spinners = new HashSet ();
		collectInstances (JSpinner.class, spinners, panel);		
		return spinners;
	}

	public static Collection collectCheckBoxes (Container panel) {
		HashSet checkBoxes = new HashSet ();
		collectInstances (JCheckBox.class, checkBoxes, panel);		
		return checkBoxes;
	}



	public static void collectInstances (Class type, Collection found,
			Container parent) {
		// A matching container is added but its children are not searched, so matches nested
		// inside a match are skipped; a null parent adds nothing.
		if (type.isInstance (parent)) {
			found.add (type.cast (parent));
		} else if (parent != null) {
			Component[] components = parent.getComponents ();
			for (int i = 0; i < components.length; i++) {
				// Every Swing JComponent is a Container, so this skips only plain AWT leaf
				// components.
				if (components[i] instanceof Container) {
					collectInstances (type, found, (Container)components[i]);
				}
			}						
		}		
	}   
}
