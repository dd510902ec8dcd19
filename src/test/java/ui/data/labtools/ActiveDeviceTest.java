package ui.data.labtools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ui.data.SelectionModel;
import ui.views.BaseTab;
import ui.views.BaseView;

/**
 * Program Device: the device the dialog programs is the one picked in the hardware tree (the
 * tab's selection), not the engine's current device.
 */
class ActiveDeviceTest {

    @Test
    void pickedDeviceIsProgrammed() {
        SelectionModel selection = new SelectionModel();
        BaseTab tab = new BaseTab(null) {
            @Override
            protected void addFrames() {
            }

            @Override
            public BaseView getActiveView() {
                return null;
            }

            @Override
            public SelectionModel getSelection() {
                return selection;
            }
        };
        LabDevice picked = new LabDevice(4242L);
        // as ProgramDeviceListener selects the device chosen from the Program Device menu
        selection.select(picked, this);
        assertEquals(picked.getCPtr(), LabTools.getActiveDevice(tab).getCPtr());
    }
}
