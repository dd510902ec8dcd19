package ui.data.coregen.constraints;

import javax.swing.JTable;

/** Table component for displaying a parameter */
public class ParameterTable extends JTable {};
