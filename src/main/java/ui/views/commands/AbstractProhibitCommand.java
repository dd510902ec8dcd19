/*
 * Base for floorplan commands that set or clear the prohibit flag on selected package pins, sites
 * and placement locations. canRun enables the command only when at least one selected object would
 * change under the mode fixed at construction. run replaces each selected Bel2 with its site bel
 * when it has one, passes the whole list to ObjectCommands.setProhibitedObjects and then refreshes
 * the GUI. Subclasses choose the mode by passing true or false to the constructor.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import ui.cmd.ObjectCommands;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.device.DevicePackage;
import ui.data.device.PackagePin;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.signal.SignalResolver;
import ui.views.ViewContext;

public abstract class AbstractProhibitCommand extends FloorplanBaseCommand {
	/**
	 * True to prohibit, false to clear; set once in the constructor and never changed.
	 */
	private boolean prohibit;

	public AbstractProhibitCommand( ViewContext mainWindow, boolean prohibit ) {
		super( mainWindow );
		this.prohibit = prohibit;
	}

	@Override
	public boolean canRun() {
		return hasProhibitTargets();
	}

	private boolean hasProhibitTargets() {
		Floorplan floorplan = getFloorplan();
		ui.data.floorplan.ConstraintsHandler floorplanApi = floorplan.getFloorplanApi();
		// When nothing is prohibited yet, a clear command has nothing to undo, so it is disabled
		// without scanning the selection; a prohibit command goes on to the per-type checks.
		if( !floorplanApi.hasProhibits() ) {
			if( !prohibit )
				return false;
		}
		Map groups = SelectionModel.groupByType( getSelectables() );
		SignalResolver sigTree = floorplan.getNetlist().getSigTree();
		if( groups.containsKey( ObjectType.PACKAGE_PIN ) ) {
			for( Selectable obj : ( Collection<Selectable> ) groups.get( ObjectType.PACKAGE_PIN ) ) {
				if( sigTree.canProhibit( floorplan, ( PackagePin ) obj ) && sigTree.isProhibitedPin( floorplan, ( PackagePin ) obj ) != prohibit )
					return true;
			}

		}
		if( groups.containsKey( ObjectType.SITE ) ) {
			DevicePackage devPkg = floorplan.getDevicePackage();
			for( Selectable obj : ( Collection<Selectable> ) groups.get( ObjectType.SITE ) ) {
				// A site that has a package pin and is already prohibited enables the command in
				// either mode, before the canProhibitSite test is made.
				if( devPkg.getPinBySite( ( Site ) obj ) != null && floorplanApi.isProhibitSite( ( Site ) obj ) )
					return true;
				// Otherwise a site counts only if it may be prohibited and its current state
				// differs from the mode; for example, in clear mode a prohibited site gives true
				// != false and enables the command.
				if( floorplanApi.canProhibitSite( ( Site ) obj ) && floorplanApi.isProhibitSite( ( Site ) obj ) != prohibit )
					return true;
			}

		}
		if( groups.containsKey( ObjectType.PLACE_LOC ) ) {
			for( Selectable obj : ( Collection<Selectable> ) groups.get( ObjectType.PLACE_LOC ) ) {
				if( floorplanApi.canProhibitBel( ( Bel2 ) obj ) && floorplanApi.isProhibitBel( ( Bel2 ) obj ) != prohibit )
					return true;
			}

		}
		return false;
	}

	@Override
	protected void run() {
		// When promptIfStale returns false, the command ends before anything is changed.
		if( !floorplanTab.promptIfStale() ) {
			return;
		}
		List toprohibit = new ArrayList();
		// Unlike canRun, no per-object test is made here: every selected object is passed on.
		for( Selectable obj : ( Collection<Selectable> ) getSelectables() ) {
			if( obj instanceof Bel2 ) {
				Bel bel = ( ( Bel2 ) obj ).getSiteBel();
				// A placement location goes in as its site bel when getSiteBel returns one, and as
				// the Bel2 itself when it returns null.
				toprohibit.add( bel != null ? bel : obj );
				continue;
			}
			toprohibit.add( obj );
		}

		ObjectCommands.setProhibitedObjects( getFloorplan(), prohibit, toprohibit );
		m_mainWindow.updateGUI();
	}
}
