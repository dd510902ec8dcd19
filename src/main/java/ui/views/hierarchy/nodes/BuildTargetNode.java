/*
 * Counting tree node that pairs a source file name with a target file name and a run state. The
 * three is-queries compare that state with STALE, GENERATED and UNSUPPORTED, and setState replaces
 * it.
 */
package ui.views.hierarchy.nodes;

import ui.data.common.SelectableGroup;
import ui.data.design.RunStateUtil;

public class BuildTargetNode extends CountingNode {
    private String target;
    private RunStateUtil state;
    private final String source;
    public BuildTargetNode(SelectableGroup sg, String sourceFile, String targetFile, RunStateUtil rs) {
        super(sg);
        source = sourceFile;
        target = targetFile;
        state = rs;
    }
    public void setState(RunStateUtil rs) {
        state = rs;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public boolean isStale() {
        return state == RunStateUtil.STALE;
    }

    public boolean isGenerated() {
        return state == RunStateUtil.GENERATED;
    }

    /**
     * An UNSUPPORTED state is reported as unknown.
     */
    public boolean isUnknown() {
        return state == RunStateUtil.UNSUPPORTED;
    }
}
