/*
 * Wraps one entry of the VIO probes tree table and turns it into the five column values the table
 * model shows. The entry is a whole probe (LabToolsField), one bit of a probe (ProbeBit) or a
 * ProbeSet group. The shortNames flag picks input-side or output-side values and display types in
 * every branch. Edits to the value column reach applyValueNow through setValueAt or getBinaryText.
 * It then picks a main window and runs a SetVioOutputTask in a TaskDialog, which writes and
 * commits the hardware output. The highlighted flag is plain state that VioProbesTableModel reads
 * and writes.
 */
package ui.views.vioprobes;

import java.util.List;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.chipscope.ProbeSet;
import ui.dlg.clockdomain.ProbeBit;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.PlanAheadTab2;
import ui.views.hardware.table.cells.ActiveLevelValue;
import ui.views.hardware.table.cells.TextValue;
import ui.views.hardware.table.cells.ToggleValue;

public class ProbeTreeRow extends HTreeTableRow {

    /**
     * The wrapped object. Its runtime type decides whether the row is a probe, a signal or a
     * group, and every accessor dispatches on it with instanceof.
     */
    private Selectable selectable;

    private final static String UNDERSCORE = "_";
    private final static String INPUT_LABEL = "Input";
    private final static String OUTPUT_LABEL = "Output";

    /**
     * Chooses input-side over output-side values, radixes and display types. The probe constructor
     * sets it from isVioInput; the ProbeBit constructor takes it from the caller's magic argument.
     */
    private boolean shortNames;

    /**
     * Project used only to look up main windows when a value is written.
     */
    private ui.project.Project m_project;

    private boolean highlighted;

    public ProbeTreeRow( ui.project.Project parent, ui.data.labtools.virtualio.LabToolsField probe, HTreeTableModel m )
    {
        super(m);
        selectable = probe;
        m_project = parent;
        shortNames = probe.isVioInput();
    }

    public ProbeTreeRow( ui.project.Project parent, ProbeBit probe, HTreeTableModel m, boolean magic )
    {
        super(m);
        selectable = probe;
        m_project = parent;
        shortNames = magic;
    }

    /**
     * The three type tests exclude each other. A selectable of any other type matches none of
     * them, and most columns then return null.
     */
    public boolean isProbe()    { return selectable instanceof ui.data.labtools.virtualio.LabToolsField; }

    public boolean isGroup()    { return selectable instanceof ProbeSet; }

    /**
     * A signal row answers for its parent lab net, so every bit of an input probe counts as input.
     * Group rows answer false.
     */
    public boolean isInputProbe() {
        ui.data.labtools.virtualio.LabToolsField lt = null;
        if( isProbe() ) {
            lt = (ui.data.labtools.virtualio.LabToolsField) selectable;
        } else if( isSignal() ) {
            ProbeBit s = (ProbeBit) selectable;
            lt = s.getLabNet();
        }

        return lt != null && lt.isVioInput();
    }
    public boolean isSignal()   {

        return selectable instanceof ProbeBit;
    }
    /**
     * Signal rows resolve to their parent probe so that probe-level data (width, display, values)
     * is shared. Group rows return null.
     */
    public ui.data.labtools.virtualio.LabToolsField getProbe() {
        if( isProbe() ) {
            return (ui.data.labtools.virtualio.LabToolsField) selectable;
        } else if( isSignal() ) {
            ProbeBit s = (ProbeBit) selectable;
            return s.getLabNet();
        }
        return null;
    }

    public ProbeBit getSignal() {
        if( isSignal() ) {
            return (ProbeBit) selectable;
        }
        return null;
    }
    /**
     * Decides whether the value cell shows text rather than an LED or an output control. A missing
     * probe, a multi-bit probe row or a missing display all count as text.
     */
    public boolean isTextType() {
        ui.data.labtools.virtualio.LabToolsField probe = getProbe();

        if( probe == null ) {
            return true;
        }

        if( isProbe() && probe.getWidth() > 1 ) {
            return true;
        }


        ui.data.labtools.virtualio.VioRegistry display = probe.getDisplay();
        if( display == null ) {
            return true;
        }

        if( !isProbe() && !isSignal() ) {
            return true;
        }

        // A signal uses its own bit index and a whole probe uses its width. A single-bit probe
        // therefore asks for index 1, the same index getRowValueAt and getBinaryText use.
        int index = isSignal() ? ((ProbeBit)selectable).getIndex() : probe.getWidth();
        // Input-side rows consult the input display table; output-side rows consult the
        // output-kind table.
        if( shortNames ) {
            return display.getDisplayTypeAt(index).equals(ui.data.labtools.virtualio.InputKind.TEXT);
        }

        return display.getOutputTypeAt(index).equals(ui.data.labtools.virtualio.OutputKind.TEXT);
    }

    /**
     * Groups characters into blocks of periodSize, counting from the left or the right.
     * Underscores already present are not removed here; callers strip them first. Example from the
     * right with period 4: "abcde" uppercased to "ABCDE" yields "A_BCDE".
     */
    private String insertSeparator(final String separator, boolean fromLeft, int periodSize, String input, boolean uppercase ) {
        if( input == null || input.length() == 0 ) {
            return input;
        }
        if( uppercase ) {
            input = input.toUpperCase();
        }
        int i, limiter, step;
        i = input.length() - 1;
        limiter = -1;
        step = 0;

        if( fromLeft ) {
            i = 0;
            limiter = input.length();
        }

        StringBuilder output = new StringBuilder();
        while( i != limiter ) {
            if( fromLeft ) {
                output.append(input.charAt(i++));
            } else {
                output.insert(0, input.charAt(i--));
            }
            step++;
            if( step == periodSize ) {
                // No separator is added once the last character is consumed, so an input whose
                // length is a multiple of the period, such as "ABCD", gets no leading separator.
                if( i != limiter ) {
                    if( fromLeft ) {
                        output.append(separator);
                    } else {
                        output.insert(0, separator);
                    }
                }
                step = 0;
            }
        }
        return output.toString();
    }

    /**
     * Builds a bracketed tag from the first character of the probe's input or output radix. An
     * empty or missing radix, including every group row, gives "[B] ". The result is always four
     * characters with the letter at index 1, which getRowValueAt tests with charAt(1).
     */
    private String getTypePrefix( boolean inputBase ) {
        String base = null;

        if( isProbe() ) {
            if( inputBase ) {
                base = ((ui.data.labtools.virtualio.LabToolsField)selectable).getInputValueRadix();
            } else {
                base = ((ui.data.labtools.virtualio.LabToolsField)selectable).getOutputValueRadix();
            }
        } else if( isSignal() ) {
            if( inputBase ) {
                base = ((ProbeBit)selectable).getLabNet().getInputValueRadix();
            } else {
                base = ((ProbeBit)selectable).getLabNet().getOutputValueRadix();
            }
        }

        if( Strings.isEmpty(base) ) {
            return "[B] ";
        }

        return "[" + base.charAt(0) + "] ";
    }

    /**
     * Shows a single-bit probe value as "[B] 0" or "[B] 1". A parsed value above 1 is shown as
     * "1", and on the output side "1" is also written back through applyValue. A value that fails
     * to parse is shown as "0". Example: an output value "3" displays "[B] 1" and requests a write
     * of "1".
     */
    private String getBinaryText( ui.data.labtools.virtualio.LabToolsField probe, boolean isInput ) {
        String value = isInput ? probe.getInputValue() : probe.getOutputValue();
        try {
            int binary = Integer.parseInt(value);
            if( binary > 1 ) {
                value = "1";
                if(!isInput){
                    applyValue(probe, 1, value);
                }
            }
        } catch( Exception e ) {
            value = "0";
        }
        return "[B] " + value;
    }

    /**
     * Column 0 returns the row itself for the name renderer. Column 1 is the value, column 2 the
     * activity icon, column 3 the direction label and column 4 the hardware VIO name, matching the
     * VioProbesTableModel constants. Any other column returns null.
     */
    public Object getRowValueAt( int col )
    {
        switch( col )
        {
            case 0: return this;

            case 1:
                {
                    ui.data.labtools.virtualio.LabToolsField probe = getProbe();

                    if( probe == null ) {
                        return null;
                    }
                    // Same index rule as in isTextType: bit index for a signal, width for a whole
                    // probe.
                    int index = isSignal() ? ((ProbeBit)selectable).getIndex() : probe.getWidth();

                    // Signal rows and single-bit probes get per-bit cells; only wider probe rows
                    // reach the multi-digit text branch below.
                    if( isSignal() || (isProbe() && probe.getWidth() == 1) ) {
                        if( isTextType() ) {
                            return isSignal() ?
                                ((ProbeBit)selectable).getBitValue() :
                                getBinaryText(probe, shortNames);
                        } else {
                            if( probe.isVioInput() ) {
                                // The second LED argument is true when the bit or value is zero,
                                // so a zero input shows the other LED state.
                                return isSignal() ?
                                      probe.getLedIcon(index, ((ProbeBit)selectable).getBitValue() == 0) :
                                      probe.getLedIcon(1, probe.getInputValue().equals("0"));
                            } else {
                                // ACTIVE_LOW passes true and ACTIVE_HIGH passes false to
                                // ActiveLevelValue. Any other output kind leaves the switch and
                                // the cell is null.
                                ui.data.labtools.virtualio.OutputKind type = probe.getDisplay().getOutputTypeAt(index);
                                switch( type ) {
                                    case ACTIVE_HIGH:
                                        return new ActiveLevelValue(probe, index, false, (HResource) null);
                                    case ACTIVE_LOW:
                                        return new ActiveLevelValue(probe, index, true, (HResource) null);
                                    case TOGGLE:
                                        // For a single bit the toggle carries "1" or "0" taken
                                        // from the bit; a whole-probe toggle carries the probe's
                                        // output value.
                                        if( isSignal() ) {
                                            String value = "One";
                                            if( ((ProbeBit)selectable).getBitValue() == 1 ) {
                                                return new ToggleValue(probe, index, "1", PaResourceKeysTtoZ.VioProbesTreeTableRow_ONE);
                                            }
                                            return new ToggleValue(probe, index, "0", PaResourceKeysTtoZ.VioProbesTreeTableRow_ONE);
                                        }
                                        return new ToggleValue(probe, index, probe.getOutputValue(), (HResource) null);
                                    default:
                                        break;
                                }
                            }
                        }

                    } else if( isProbe() ) {
                        // Multi-bit value text. Underscores are stripped, and for B or H radixes
                        // the digits are regrouped in fours from the right, uppercased. Example:
                        // prefix "[H] " and value "ab_cde" gives "[H] A_BCDE".
                        String prefix = getTypePrefix(shortNames);
                        if( shortNames ) {
                            String value = probe.getInputValue();
                            value = value.replace(UNDERSCORE, "");
                            if( probe.getWidth() > 1 && (prefix.charAt(1) == 'B' || prefix.charAt(1) == 'H') ) {
                                return prefix + insertSeparator( UNDERSCORE, false, 4, value, true );
                            }
                            return prefix + value;
                        }

                        String value = probe.getOutputValue();
                        value = value.replace(UNDERSCORE, "");
                        if( probe.getWidth() > 1 && (prefix.charAt(1) == 'B' || prefix.charAt(1) == 'H') ) {
                            return prefix + insertSeparator( UNDERSCORE, false, 4, value, true );
                        }
                        return prefix + value;
                    }
                }
                break;

            case 2:
                if( isSignal() ) {
                    return ((ProbeBit)selectable).getProbeKind().getIcon();
                } else if( isProbe() ) {
                    return getActivityIcon((ui.data.labtools.virtualio.LabToolsField)selectable);
                }
                break;

            case 3:
                if( isSignal() ) {
                    return ((ProbeBit)selectable).getLabNet().isVioInput() ? INPUT_LABEL : OUTPUT_LABEL;
                } else if( isProbe() ) {
                    return ((ui.data.labtools.virtualio.LabToolsField)selectable).isVioInput() ? INPUT_LABEL : OUTPUT_LABEL;
                }
                break;

            case 4:
                if( isSignal() ) {
                    // The name comes from a hardware probe built on the lab net's native pointer;
                    // signal rows show their parent probe's VIO name.
                    return ui.data.labtools.LabTools.getHwVioName(new ui.data.labtools.HwProbe(((ProbeBit)selectable).getLabNet().getCPtr()));
                } else if( isProbe() ) {
                    return ui.data.labtools.LabTools.getHwVioName(new ui.data.labtools.HwProbe(((ui.data.labtools.virtualio.LabToolsField)selectable).getCPtr()));
                }
                break;

            default:
        }

        return null;
    }


    /**
     * For one bit, the first activity character maps straight to a VioActivity. For wider probes
     * the text is scanned case-insensitively: a 'B', or both 'F' and 'R', means both edges;
     * otherwise F means fall and R means rise. Example: "fR" gives the BOTH icon. No match, or
     * empty activity, gives null.
     */
    private HIcon getActivityIcon( ui.data.labtools.virtualio.LabToolsField probe ) {
        String activity = probe.getActivity();
        if( Strings.isEmpty(activity) ) {
            return null;
        }

        if( probe.getWidth() == 1 ) {
            return ui.data.labtools.virtualio.VioActivity.fromChar(activity.charAt(0)).getIcon();
        }
        String activityUpper = activity.toUpperCase();
        boolean f = activityUpper.indexOf('F') >= 0;
        boolean r = activityUpper.indexOf('R') >= 0;

        if( activityUpper.indexOf('B') >= 0 || (f && r) ) {
            return ui.data.labtools.virtualio.VioActivity.BOTH.getIcon();
        } else if( f ) {
            return ui.data.labtools.virtualio.VioActivity.FALL.getIcon();
        } else if( r ) {
            return ui.data.labtools.virtualio.VioActivity.RISE.getIcon();
        }

        return null;
    }

    /**
     * Writes a value to one bit position without resetting the probe's other bit modes.
     */
    protected void applyValue(ui.data.labtools.virtualio.LabToolsField probe, int index, String value) {
        applyValueNow(probe, index, value, false);
    }


    /**
     * Runs a hardware write as a long task. It first picks a main window for the project, returns
     * without writing when a long task is already running there, and starts a 500 ms RowStopTimer.
     * It then marks the active tab's probes view busy and starts a TaskDialog running
     * SetVioOutputTask. An index equal to the probe width means the whole value; a smaller index
     * means one digit.
     */
    protected void applyValueNow(ui.data.labtools.virtualio.LabToolsField probe, int index, String value, boolean applyToAll) {

        // On a single-bit probe, a write of the bit value it already holds is skipped. This stops
        // getBinaryText from issuing a hardware write on every repaint. An empty value is
        // rejected.
        if( probe.getWidth() == 1 ) {
            if( value.isEmpty() ) {
                return;
            }
            if( index == 1 && probe.getOutputBit(0) == value.charAt(0) ) {
                return;
            }
        }

        // prefer a window whose active tab is the hardware tab
        MainWindow mainWindow = PlanAhead.sharedInstance().getMainWindow(m_project);
        for (MainWindow mainWnd : (List<MainWindow>) PlanAhead.sharedInstance().getAllMainWindows(m_project)) {
            if (mainWnd.getActiveProjectTab() instanceof PlanAheadTab2) {
                mainWindow = mainWnd;
                break;
            }
        }

        // A write requested while another long task runs is dropped, not queued.
        if( HSystem.checkLongTaskRunning(mainWindow) ) return;

        new RowStopTimer(this, 500, true, false, "VioProbesTreeTableRow Stop Timer");

        SetVioOutputTask task = new SetVioOutputTask(probe, index, value, applyToAll);
        TaskDialog dlg = new TaskDialog(mainWindow, task);

        mainWindow.getActiveProjectTab().getProbesView().setBusy(true);

        dlg.startLongTask();
    }


    /**
     * Only column 1 accepts edits, and only text-type cells whose editor supplies a TextValue.
     * Underscores typed as digit separators are removed before writing.
     */
    public void setValueAt(Object value, int col)
    {
        if( col == 1 ) {
            ui.data.labtools.virtualio.LabToolsField probe = getProbe();
            if( probe != null && isTextType() && value instanceof TextValue ) {
                value = ((TextValue)value).getValue();

                String output = ((String)value).replace(UNDERSCORE, "");

                ProbeBit signal = getSignal();
                if( signal != null ) {
                    applyValue(probe, signal.getIndex(), output);
                } else {
                    // Passing the width as the index makes SetVioOutputTask write the whole value;
                    // applyToAll makes it first switch every bit to text mode. Example: on an
                    // 8-bit probe, index 8 is not below 8, so the full string is written.
                    applyValueNow(probe, probe.getWidth(), output, true);
                }
            }
        }
    }

    /**
     * Group names can carry their probe count, for example a group of three probes gives "name
     * (3)". Rows of no known type return an empty string.
     */
    public String getName(boolean includeCount)
    {
        String retval = "";
        if( isProbe() ) {
            ui.data.labtools.virtualio.LabToolsField lt = (ui.data.labtools.virtualio.LabToolsField) selectable;
            retval = lt.getDisplayName();
        } else if( isGroup() ) {
            ProbeSet group = (ProbeSet)selectable;
            retval = group.getName();
            int c = group.getProbes().size();
            if( includeCount && c >= 0 )
                retval += " (" + c + ')';
        } else if( isSignal() ) {
            retval = ((ProbeBit)selectable).getDisplayName();
        }

        return retval;
    }

    public Selectable getSelectable()
    {
        return selectable;
    }

    /**
     * Only the value column is editable, and only when the row resolves to an output probe. This
     * includes each bit row of an output probe and excludes group rows.
     */
    public boolean isCellEditable(int col)
    {
        boolean b = false;

        switch( col )
        {
            case 0:
                b = false;
                break;

            case 1:
                ui.data.labtools.virtualio.LabToolsField probe = getProbe();
                if( probe != null && probe.isVioOutput() ) {
                    b = true;
                }
                break;

            case 2:
                b = false;
                break;

            case 3:
                b = false;
                break;

            case 4:

                break;

            default:

        }

        return b;
    }

    /**
     * Highlight state lives on the row so that it follows the row when rows are reordered.
     */
    public boolean isHighlighted()
    {
        return highlighted;
    }

    public void setHighlighted( boolean b )
    {
        highlighted = b;
    }

}
