/*
 * Three numeric comparisons whose toString gives the readable caption stored with each constant.
 */
package ui.dlg.criteria;

enum NumericComparison {
    GREATER_THAN("is greater than"),
    EQUALS("equals"),
    LESS_THAN("is less than");
    private String m_caption;

    private NumericComparison(String caption) {
        m_caption = caption;
    }

    public String toString() {
        return m_caption;
    }
}
