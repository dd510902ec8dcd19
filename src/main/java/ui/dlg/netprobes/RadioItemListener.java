/*
 * Ties a net list to its radio button. The list is enabled only while the radio is selected. When
 * the radio becomes selected, the dialog's card panel flips to the card registered under the
 * radio's text.
 */
package ui.dlg.netprobes;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JList;

import ui.utils.swing.radio.ResourceRadioButton;

class RadioItemListener implements ItemListener
  {
    final JList list;
    final ResourceRadioButton radio;
    final RouteDesignDialog dialog;
    
    RadioItemListener(RouteDesignDialog dialog, JList list, 
                             ResourceRadioButton radio)
    {
      this.dialog = dialog;
      this.list = list;
      this.radio = radio;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e)
    {
      list.setEnabled(radio.isSelected());
      if (radio.isSelected()) {
        // Cards are added under each radio's getText, so the button text and the card name must
        // stay equal. cardPanel is non-null here because this listener is registered only while
        // the card panel is being built.
        CardLayout cardLayout = (CardLayout)dialog.cardPanel.getLayout();
        cardLayout.show(dialog.cardPanel, radio.getText());
      }
    }
  }
