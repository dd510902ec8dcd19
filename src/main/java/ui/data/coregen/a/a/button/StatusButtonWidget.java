/*
 * Shows one button labelled with the widget's custom name. Clicking it looks up the model's
 * message for this widget. When a message exists, the button text turns red and the message
 * becomes its tooltip.
 */
package ui.data.coregen.a.a.button;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton2;

public class StatusButtonWidget extends CustomWidgetPanel implements ActionListener {
    private String widgetName;
    protected ResourceButton2 button;

    public StatusButtonWidget(HACGCJModel model, HACGCGuiCustomWidget widget) {
        super(model, widget);

        // The lookup key is the trimmed name with every space turned into an underscore, e.g. "
        // Clock Setup " becomes "Clock_Setup"; the button label still uses the untrimmed name.
        widgetName = widget.getCustomWidgetName().trim();
        widgetName = widgetName.replaceAll(" ", "_");

        setLayout(new MigLayout("", "", ""));

        button = new ResourceButton2(widget.getCustomWidgetName(), (HResource) null);
        button.addActionListener(this);

        add(button);
    }

    // marks the button red and shows the message when the widget reports one
    protected void refreshStatus() {
        String str = getModel().getWidgetMessage(widgetName);

        // An empty message leaves colour and tooltip untouched, and nothing here ever resets them
        // once set.
        if (!str.isEmpty()) {
            button.setForeground(Color.red);
            button.setToolTipText(str);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        refreshStatus();
    }
}
