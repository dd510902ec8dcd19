/*
 * Looks up off-chip terminations for a pin or signal through a global native manager. The
 * Floorplan overloads gather the architecture, terminal type, I/O standard, drive strength, slew
 * and output termination from the netlist's signal resolver, then delegate to the explicit
 * overloads. Those build a temporary native drive spec from the standard and strength, query the
 * manager, free the spec, and keep the native answer only for output or bidirectional pins; every
 * other pin type gets the manager's none termination.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ui.data.Floorplan;
import ui.data.ahier.TerminalType;
import ui.data.common.NativeObject;
import ui.data.device.collections.OffChipTermVector;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;

public class OffChipTermMgr extends NativeObject
{
    public static boolean isArchSupported(Arch arch)
    {
        return pkg.OffChipTermMgr_supportsArch(arch.getCPtr());
    }

    public static OffChipTermMgr getGlobal() {
        // The constructor is private, so callers outside this class obtain instances only through
        // getGlobal.
        return new OffChipTermMgr(pkg.OffChipTermMgr_getGlobal());
    }

    private OffChipTermMgr(long cPtr)
    {
        super(cPtr);
    }

    public OffChipTerm getNoneTerm() {
        // The none termination is what input-type pins receive from both lookups below.
        return new OffChipTerm(pkg.get_OffChipTermMgr_noneOCTerm(getCPtr()));
    };

    public Collection getOffChipTerms(Floorplan fp, Signal sig) {
        final Arch arch = fp.getDeviceInfo().getArch();
        final SignalResolver resolver = fp.getNetlist().getSigTree();
        return getOffChipTerms( arch, sig.getTermType(), resolver.getIoStandard(fp, sig), resolver.getDriveStrength(fp, sig), resolver.getSlew(fp, sig), resolver.getOutTermType(fp, sig));
    }

    public Collection getOffChipTerms(Arch arch,
                                TerminalType pinType,
                                IoStandard standard,
                                Integer strengthMa,
                                SlewType slewType,
                                OutTermType outTermType) {
        OffChipTermVector vec = new OffChipTermVector();
        // A null standard is sent as a zero pointer; the strength goes through OptionalDriveHelper
        // before its pointer is passed.
        long driveSpecPtr = pkg.new_DriveSpec(standard == null ? 0L : standard.getCPtr(), OptionalDriveHelper.wrap(strengthMa).getCPtr());
        pkg.OffChipTermMgr_getOCTerms(m_cPtr, arch.getCPtr(), driveSpecPtr, vec.getCPtr());
        // The spec is freed right after getOCTerms has filled vec; it must stay alive through that
        // call and is not needed afterwards.
        pkg.delete_DriveSpec(driveSpecPtr);
        List<OffChipTerm> terms = new ArrayList<>();
        // The native query has already run, but input and any other non-output pin types get a
        // one-element list holding only the none termination.
        if (pinType == TerminalType.OUT || pinType == TerminalType.INOUT ) {
            for (OffChipTerm term : (Iterable<OffChipTerm>) vec) {
                terms.add(term);
            }
        } else {
            terms.add(getNoneTerm());
        }
        // The returned view is read-only; add or remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(terms);
    }

    public OffChipTerm getDefaultTerm(Floorplan fp, Signal signal) {
        final Arch arch = fp.getDeviceInfo().getArch();
        final SignalResolver resolver = fp.getNetlist().getSigTree();
        return getDefaultTerm( arch, signal.getTermType(), resolver.getIoStandard(fp, signal), resolver.getDriveStrength(fp, signal), resolver.getSlew(fp, signal), resolver.getOutTermType(fp, signal));
    }

    public OffChipTerm getDefaultTerm(Arch arch, TerminalType pinType, IoStandard standard, Integer strengthMa, SlewType slewType, OutTermType outTermType) {
        long driveSpecPtr = pkg.new_DriveSpec(standard == null ? 0L : standard.getCPtr(), OptionalDriveHelper.wrap(strengthMa).getCPtr());
        long defTermPtr = pkg.OffChipTermMgr_getDefaultOCTerm(m_cPtr, arch.getCPtr(), driveSpecPtr);
        // Same spec lifecycle as above: created for the query and freed before the pin type is
        // checked.
        pkg.delete_DriveSpec(driveSpecPtr);
        if (pinType == TerminalType.OUT || pinType == TerminalType.INOUT) {
            return new OffChipTerm(defTermPtr);
        } else {
            return getNoneTerm();
        }
    }
}
