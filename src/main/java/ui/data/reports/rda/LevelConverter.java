/*
 * Adapts stored integer wire numbers to ReportLeafNode values in a protobuf list view, mapping
 * unknown numbers to LOW.
 */
package ui.data.reports.rda;

class LevelConverter implements com.google.protobuf.Internal.ListAdapter.Converter<
        Integer, ReportLeafNode> {
    @Override
    public ReportLeafNode convert(Integer from) {
        ReportLeafNode result = ReportLeafNode.forNumber(from);
        return result == null ? ReportLeafNode.LOW : result;
    }
}
