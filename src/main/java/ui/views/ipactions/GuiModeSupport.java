package ui.views.ipactions;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ui.MainWindowFrame;
import ui.PlanAhead;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpDataSummary;
import ui.data.design.SourceFile;
import ui.frmwork.ActionCommand;
import ui.frmwork.event.HTclEvent;
import ui.utils.HSystem;
import ui.utils.swing.ComponentFinder;
import ui.views.ViewContext2;
import ui.jmodel.ConfigList;

public class GuiModeSupport {

    /**
     * Slot 0 of the Tcl data holds the core. Slot 1 equals 1 when customizing. Slot 2 is a
     * customization list, read only when customizing.
     */
    public static void startGuiMode(PlanAhead theApp, HTclEvent tcl) {

	// bring up main window in the secondary card
	if (!HSystem.isGuiMode()) {
	    HSystem.setStartIPGuiMode(true);
	    MainWindowFrame.ms_defaultCard = "CARD SECONDARY";
	    theApp.startGui();
	}

	CoreGenModule coreGenModule = new CoreGenModule(tcl.getDataCPtr(0), false);

	IpDataSummary ipCore = new IpDataSummary(tcl.getDataCPtr(0), false);
	boolean isCustomize = (tcl.getDataCPtr(1) == 1);

	String customization = "";

	if (isCustomize) { // take the first entry of the customization list
	    StringVector customizationList = new StringVector(tcl.getDataCPtr(2), false);
	    // Only the first entry is used. An empty list makes next() throw.
	    customization = customizationList.iterator().next();
	}

	ViewContext2 projectTab = theApp.getFirstActiveProjectTab();
	final ViewContext2 ptab = projectTab;
	/*
	 * Clear out all selected files so selection
	 * only contains one source.
	 */
	ptab.runUnselectAll(false);
	/*
	 * get source file if not customizing and select it.
	 */
	if (!isCustomize) {
	    SourceFile selectedSource = ptab.getProject().getDesignMgr()
		    .findSourceFile(new File(coreGenModule.getFilePath()));
	    // Recustomize selects the core's source file, while customize selects the core itself.
	    ptab.getSelection().select(selectedSource, ptab);
	}else {
	    ptab.getSelection().select(ipCore, ptab);
	}
	
	RecustomizeCoreAction recustomizeCommand = (RecustomizeCoreAction) ptab
		.findCommand(ActionCommand.RECUSTOMIZE_CORE);
	CustomizeIpHandler customizeCoreCommand = (CustomizeIpHandler) ptab.findCommand(ActionCommand.CUSTOMIZE_CORE);

	// Returns without scheduling anything when the command for this mode is not found.
	if (!isCustomize) {
	    if (recustomizeCommand == null) {
		return; // not eligible;
	    }
	} else {
	    if (customizeCoreCommand == null) {
		return; // not eligible;
	    }
	}

	final String finalCustomization = customization;
	// The timer repeats with a 500 initial delay, and fires the command only once no long task is
	// running.
	SwingUtilities.invokeLater(() -> new CustomizeCoreInitTimer(500,
		true, "Start IP Gui Mode Init", isCustomize, customizeCoreCommand, finalCustomization,
		ipCore, recustomizeCommand));

    }

    /**
     * The lookup runs later on the event thread. Nothing happens if no Cancel button is found.
     */
    public static void cancelSecondaryDialog(MainWindowFrame mainWin) {
	SwingUtilities.invokeLater(() -> {
	    // click on cancel button in the secondary card
	    AbstractButton buttonCancel = ComponentFinder.findButtonByText(mainWin.getSecondaryContainer(), "Cancel", true);
	    if (buttonCancel != null) {
		    buttonCancel.doClick();
	    }
	    
	});
    }

    public static void closeGuiMode(ViewContext2 projectTab, String guiHandle, ConfigList paramList) {
	// end Gui mode

	SwingUtilities.invokeLater(() -> {
	    // paramList and guiHandle reach GuiCloseTimer in that order, as its guiHandle and guiName.
	    new GuiCloseTimer(500, true, "Start IP Gui Mode Close", projectTab,
		    guiHandle, paramList);
	});


    }

    /**
     * Returns null when the core or its VLNV is null.
     */
    public static String getCoreName(IpDataSummary core) {
	if ((core != null) && (core.getVlnv() != null)) {
	    return core.getVlnv().getName();
	}
	return null;
    }
}
