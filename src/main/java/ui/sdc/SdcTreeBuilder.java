/*
 * Builds the tree that ConstraintTreeModel navigates: a root over the clocks, inputs, outputs,
 * assertions, exceptions and others categories, each holding one node per command, followed by a
 * node for unsupported commands. For a design whose isElabRun is true, each command is checked
 * against the design's floorplan and left out when the check rejects it, and a category with no
 * commands left may be dropped. Node order follows the code, which decides what getFirstCommand
 * and getLeafCommands return. The two flags pass straight through, one to each command node's
 * child permission and the other to every node's starting count and to the model.
 */
package ui.sdc;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.StandardConstrCategory;
import ui.project.Design;

public class SdcTreeBuilder {

  /**
   * Built once when the class loads, with no design, so no filtering applies and every command
   * appears; command nodes refuse children, counts start at -1 and are not propagated, and the one
   * instance is shared by all callers.
   */
  public static final ConstraintTreeModel EMPTY_MODEL = buildTree(null, false, false);

  /**
   * Each call builds new nodes and a new model. leafVisibility becomes the allowsChildren flag of
   * each command node, so only when it is true can insertObject hang objects under commands;
   * propagateCounts starts counts at 0 instead of -1 and turns on ancestor count updates.
   */
  public static ConstraintTreeModel buildTree(Design design, boolean leafVisibility, boolean propagateCounts) {
    DefaultMutableTreeNode root, clocks, inputs, outputs, asserts, exceptions, others, commands;
    DefaultMutableTreeNode command;
    DefaultMutableTreeNode category;
    DefaultMutableTreeNode item;
    // A null design makes this false, which keeps every check below from calling getFloorplan on
    // null.
    boolean rtl = (null != design) && design.isElabRun(); // RTL designs show only the constraints valid for RTL
    // CLOCKS
    category = null;
    // This variable is reused by later sections, each of which resets it before its own check.
    command = null;
    // Relies on short-circuiting: when rtl is false the first operand is true and design is never
    // read; when rtl is true design is non-null. A command node is created only when the floorplan
    // check accepts the command's name.
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.CREATE_CLOCK.getCommandName()))) {
      command = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.CREATE_CLOCK, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode createGeneratedClock = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.CREATE_GENERATED_CLOCK.getCommandName()))) {
      createGeneratedClock =
              new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.CREATE_GENERATED_CLOCK, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode renameAutoDerivedClockCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.RENAME_AUTO_DERIVED_CLOCK.getCommandName()))) {
      renameAutoDerivedClockCommand =
              new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.RENAME_AUTO_DERIVED_CLOCK, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode clockLatencyCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_CLOCK_LATENCY.getCommandName()))) {
      clockLatencyCommand =
              new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_CLOCK_LATENCY, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode clockUncertaintyCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_CLOCK_UNCERTAINTY.getCommandName()))) {
      clockUncertaintyCommand =
              new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_CLOCK_UNCERTAINTY, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode clockGroupsCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_CLOCK_GROUPS.getCommandName()))) {
      clockGroupsCommand =
              new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_CLOCK_GROUPS, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode clockSense = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_CLOCK_SENSE.getCommandName()))) {
      clockSense = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_CLOCK_SENSE, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode inputJitter = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_INPUT_JITTER.getCommandName()))) {
      inputJitter = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_INPUT_JITTER, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode systemJitter = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_SYSTEM_JITTER.getCommandName()))) {
      systemJitter = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_SYSTEM_JITTER, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode externalDelay = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_EXTERNAL_DELAY.getCommandName()))) {
      externalDelay = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_EXTERNAL_DELAY, propagateCounts), leafVisibility);
    }
    // The clocks category exists only if at least one of the ten clock commands above survived;
    // its children keep the order of the checks, so without filtering SdcCommand.CREATE_CLOCK
    // comes first.
    if (null != command || null != createGeneratedClock || null != renameAutoDerivedClockCommand
            || null != clockLatencyCommand || null != clockUncertaintyCommand || null != clockGroupsCommand
            || null != clockSense || null != inputJitter || null != systemJitter || null != externalDelay) {
      // Category nodes always allow children, unlike command nodes whose flag comes from
      // leafVisibility.
      category = new DefaultMutableTreeNode(new ConstraintNode(StandardConstrCategory.CLOCKS, propagateCounts), true/*allowsChildren*/);
      if (null != command) {
        category.add(command);
      }
      if (null != createGeneratedClock) {
        category.add(createGeneratedClock);
      }
      if (null != renameAutoDerivedClockCommand) {
        category.add(renameAutoDerivedClockCommand);
      }
      if (null != clockLatencyCommand) {
        category.add(clockLatencyCommand);
      }
      if (null != clockUncertaintyCommand) {
        category.add(clockUncertaintyCommand);
      }
      if (null != clockGroupsCommand) {
        category.add(clockGroupsCommand);
      }
      if (null != clockSense) {
        category.add(clockSense);
      }
      if (null != inputJitter) {
        category.add(inputJitter);
      }
      if (null != systemJitter) {
        category.add(systemJitter);
      }
      if (null != externalDelay) {
        category.add(externalDelay);
      }
      clocks = category;
    } else {
      clocks = null;
    }
    // INPUTS
    command = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_INPUT_DELAY.getCommandName()))) {
      command = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_INPUT_DELAY, propagateCounts), leafVisibility);
    }
    category = null;
    // Inputs hold a single command, so the category exists exactly when that command does.
    if (null != command) {
      category = new DefaultMutableTreeNode(new ConstraintNode(StandardConstrCategory.INPUTS, propagateCounts), true/*allowsChildren*/);
      category.add(command);
      inputs = category;
    } else {
      inputs = null;
    }
    // OUTPUTS
    command = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_OUTPUT_DELAY.getCommandName()))) {
      command = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_OUTPUT_DELAY, propagateCounts), leafVisibility);
    }
    item = null;
    // Outputs follow the same one-command pattern, using item as the holder.
    if (null != command) {
      item = new DefaultMutableTreeNode(new ConstraintNode(StandardConstrCategory.OUTPUTS, propagateCounts), true/*allowsChildren*/);
      item.add(command);
      outputs = item;
    } else {
      outputs = null;
    }
    // Timing assertions
    DefaultMutableTreeNode maxDataCheckCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_DATA_CHECK.getCommandName()))) {
      maxDataCheckCommand = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_DATA_CHECK, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode busSkewCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_BUS_SKEW.getCommandName()))) {
      busSkewCommand = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_BUS_SKEW, propagateCounts), leafVisibility);
    }
    item = null;
    // Assertions need at least one of the data check and bus skew commands; each is added only
    // when present.
    if (null != maxDataCheckCommand || null != busSkewCommand) {
      item = new DefaultMutableTreeNode(new ConstraintNode(StandardConstrCategory.ASSERTIONS, propagateCounts), true/*allowsChildren*/);
      if (null != maxDataCheckCommand) {
        item.add(maxDataCheckCommand);
      }
      if (null != busSkewCommand) {
        item.add(busSkewCommand);
      }
      asserts = item;
    } else {
      asserts = null;
    }
    // Timing Exceptions
    DefaultMutableTreeNode falsePath = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_FALSE_PATH.getCommandName()))) {
      falsePath = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_FALSE_PATH, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode multicyclePath = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_MULTICYCLE_PATH.getCommandName()))) {
      multicyclePath = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_MULTICYCLE_PATH, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode maxDelayCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_MAX_DELAY.getCommandName()))) {
      maxDelayCommand = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_MAX_DELAY, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode minDelayCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_MIN_DELAY.getCommandName()))) {
      minDelayCommand = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_MIN_DELAY, propagateCounts), leafVisibility);
    }
    category = null;
    if (null != falsePath || null != multicyclePath || null != maxDelayCommand || null != minDelayCommand) {
      category = new DefaultMutableTreeNode(new ConstraintNode(StandardConstrCategory.EXCEPTIONS, propagateCounts), true/*allowsChildren*/);
      // Children keep the order false path, multicycle path, max delay, min delay, each only when
      // present.
      if (null != falsePath) {
        category.add(falsePath);
      }
      if (null != multicyclePath) {
        category.add(multicyclePath);
      }
      if (null != maxDelayCommand) {
        category.add(maxDelayCommand);
      }
      if (null != minDelayCommand) {
        category.add(minDelayCommand);
      }
      exceptions = category;
    } else {
      exceptions = null;
    }
    // Others
    DefaultMutableTreeNode caseAnalysisCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_CASE_ANALYSIS.getCommandName()))) {
      caseAnalysisCommand = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_CASE_ANALYSIS, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode groupPathCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.GROUP_PATH.getCommandName()))) {
      groupPathCommand = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.GROUP_PATH, propagateCounts), leafVisibility);
    }
    Object designRuleCommand = null;
    DefaultMutableTreeNode disableTimingCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_DISABLE_TIMING.getCommandName()))) {
      disableTimingCommand = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_DISABLE_TIMING, propagateCounts), leafVisibility);
    }
    DefaultMutableTreeNode maxTimeBorrowCommand = null;
    if (!rtl || (rtl && SdcCommands.isValidTimingConstraintForRTLDesign(design.getFloorplan(), SdcCommand.SET_MAX_TIME_BORROW.getCommandName()))) {
      maxTimeBorrowCommand = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.SET_MAX_TIME_BORROW, propagateCounts), leafVisibility);
    }
    category = null;
    if (null != caseAnalysisCommand || null != groupPathCommand || null != designRuleCommand || null != disableTimingCommand) {
      category = new DefaultMutableTreeNode(new ConstraintNode(StandardConstrCategory.OTHERS, propagateCounts), true/*allowsChildren*/);
      // Present commands are added in the order case analysis, group path, disable timing, max
      // time borrow.
      if (null != caseAnalysisCommand) {
        category.add(caseAnalysisCommand);
      }
      if (null != groupPathCommand) {
        category.add(groupPathCommand);
      }
      if (null != disableTimingCommand) {
        category.add(disableTimingCommand);
      }
      if (null != maxTimeBorrowCommand) {
        category.add(maxTimeBorrowCommand);
      }
      others = category;
    } else {
      others = null;
    }
    // Unsupported commands
    commands = new DefaultMutableTreeNode(new ConstraintNode(SdcCommand.UNSUPPORTED, propagateCounts), true);
    // Root
    root = new DefaultMutableTreeNode(new ConstraintNode(StandardConstrCategory.ALL_CATEGORIES, propagateCounts), true/*allowsChildren*/);
    // These nodes can be null after RTL filtering, so like others each is added only when present;
    // DefaultMutableTreeNode.add throws IllegalArgumentException for a null child.
    if (null != clocks) {
      // Categories go under the root in the fixed order clocks, inputs, outputs, assertions,
      // exceptions, others.
      root.add(clocks);
    }
    if (null != inputs) {
      root.add(inputs);
    }
    if (null != outputs) {
      root.add(outputs);
    }
    if (null != asserts) {
      root.add(asserts);
    }
    if (null != exceptions) {
      root.add(exceptions);
    }
    if (null != others) {
      root.add(others);
    }
    // The unsupported node is added last whatever the design; because it holds an SdcCommand the
    // model treats it as a command node, so searches never descend into it and insertObject places
    // objects there when their type id resolves to SdcCommand.UNSUPPORTED.
    root.add(commands);
    // The same flag reaches the model, so count propagation is on exactly when the nodes started
    // at 0.
    return new ConstraintTreeModel(root, propagateCounts);
  }
}
