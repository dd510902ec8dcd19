package ui.dlg.layout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 탭 선택 변경을 감지하는 리스너.
 *
 * <p>컨텍스트가 갱신 중이 아닐 때, 선택된 탭을 탭 패널에 다시 선택하도록 전달합니다.</p>
 */
class TabChangeListener implements ChangeListener {
    /**
     * 해당 대화 패널 인스턴스를 참조합니다.
     */
    final HCEDBasePanel dialog;

    /**
     * 지정된 대화 패널에 대한 리스너를 생성합니다.
     *
     * @param dialog 관리 중인 설정 대화 패널
     */
    TabChangeListener(HCEDBasePanel dialog) {
        this.dialog = dialog;
    }

    /**
     * 탭 패널의 변경 이벤트를 처리합니다.
     *
     * <p>컨텍스트가 갱신 중이 아니고 선택 인덱스가 유효하면 해당 탭을 선택합니다.</p>
     *
     * @param event 변경 이벤트 객체
     */
    public void stateChanged(ChangeEvent event) {
        // Only events from a GuiTabbedPane are expected here; any other source fails this cast
        // with a ClassCastException.
        GuiTabbedPane src = (GuiTabbedPane) event.getSource();
        int selectedIndex = src.getSelectedIndex();

        // 컨텍스트가 갱신 중이 아닐 때만 선택 탭 적용
        if ( !dialog.context.isGUIUpdateInProgress() ) {
            // getSelectedIndex returns -1 when no tab is selected, so this range check skips the
            // empty pane and stale indexes.
            if (( selectedIndex > -1 ) && ( selectedIndex < src.getTabCount() )) {
                src.selectTab( selectedIndex );
            }
        }
    }
}
