/*
 * Text field with a browse button for picking a file, built on FileBrowseField. It swaps in an
 * icon-only open button and lays itself out as two cells: a label cell and an input panel that
 * holds the field and the button.
 */
package ui.data.coregen.editor;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.button.ResourceButton2;

public class FileSelectField extends FileBrowseField implements ActionListener,
        FocusListener, ParamWidgetHost {

    public FileSelectField(HACGCJModel model, HACGCGuiParam param) {
        super(model, param);
    }

    @Override
    protected void createBrowseButton() {
        browseButton = new ResourceButton2((HResource) null);
        browseButton.setIcon(HIcon.OPEN.getIcon());
        // The maximum size is pinned to the preferred size so the button is never stretched. The
        // field handles the button's clicks as its ActionListener.
        browseButton.setMaximumSize(browseButton.getPreferredSize());
        browseButton.addActionListener(this);
    }

    /**
     * Add the label and the input panel to the layout
     */
    @Override
    public void addTo(LayoutRow row, boolean requiresHorizontalSpace,
            boolean horizontalSpaceAllocated, boolean isFirstActionButton,
            String L, String _M, String _N) {
        row.addCell(new LayoutComponent(_label, false, false,
                isFirstActionButton ? 1 : 0, 0));
        JPanel inputPanel = new JPanel(new BorderLayout());
        inputPanel.add(browseButton, BorderLayout.EAST);
        inputPanel.add(this, BorderLayout.CENTER);
        // The input cell is marked as needing horizontal space when either flag is set. Inside it,
        // BorderLayout gives the field the CENTER, so the field takes whatever width the button at
        // EAST leaves.
        boolean requiresSpace = horizontalSpaceAllocated
                || requiresHorizontalSpace;
        row.addCell(new LayoutComponent(inputPanel, requiresSpace, false, 0, 0));
    }
}
