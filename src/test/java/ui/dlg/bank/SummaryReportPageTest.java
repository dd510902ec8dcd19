package ui.dlg.bank;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.data.PAEnvUtils;
import ui.data.coregen.Mig7SeriesDataMgr;
import ui.dlg.custompart.WizardDialog2;
import ui.dlg.migcfg.views.MigDeviceSupport;
import ui.utils.lnf.HLookAndFeel;

/** Memory interface wizard: its PCB information page shows the engine's PCB information. */
class SummaryReportPageTest {

    @AfterEach
    void stopListening() {
        Engine.listener = null;
    }

    @Test
    void pcbInformationPageShowsThePcbInformation() throws Exception {
        PAEnvUtils.init(); // as the program's start does
        HLookAndFeel.initLookAndFeel(null);
        List<String> calls = new CopyOnWriteArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            WizardDialog2 wizard = new WizardDialog2(null, "Memory Interface Generator",
                    new MigDeviceSupport(new Mig7SeriesDataMgr(1L, false)), null);
            Engine.listener = (name, args) -> calls.add(name);
            ((SummaryReportPage) wizard.getPageByTitle(WizardDialog2.PCB_INFO_PAGE)).createWizardContent();
        });
        assertTrue(calls.contains("ui.data.mig7series.mig7enginei.Mig7SeriesDataMgr_getPCBInfo"), calls.toString());
    }
}
