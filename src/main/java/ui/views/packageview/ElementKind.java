package ui.views.packageview;

// user interface elements
enum ElementKind {Port, Pin, Bank, BankType, BankDisplayType, Grid};
