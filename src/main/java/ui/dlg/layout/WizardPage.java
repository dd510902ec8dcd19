package ui.dlg.layout;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import ui.utils.jide.wizard.ResourceWizardPage;

/**
 * 설정 패널을 위저드 페이지로 표시하는 페이지 컨트롤러 클래스.
 *
 * <p>설정 패널을 {@code ResourceWizardPage}의 컨텐츠로 제공하고
 * 페이지 위치에 따라 위저드 버튼 상태를 지정합니다.</p>
 */
public class WizardPage
    extends ResourceWizardPage
{
    private HCEDBasePanel contentPanel; // 위저드 페이지 내용으로 표시할 설정 패널
    private HCEDBasePanel navigator;    // 선택된 페이지 제목을 전달받을 패널

    /**
     * 신규 위저드 페이지 관리 인스턴스를 생성합니다.
     *
     * @param title        페이지 고유 명칭
     * @param contentPanel 결합 대상 파라미터 컨테이너 패널
     * @param navigator    연동 네비게이션 컨트롤러 패널
     */
    public WizardPage(String title,
    				  HCEDBasePanel contentPanel,
    				  HCEDBasePanel navigator)
    {
        super(title);
        this.contentPanel = contentPanel;
        this.navigator    = navigator;
    }


    /**
     * 페이지 객체의 논리적 식별 이름을 반환합니다.
     *
     * @return 바인딩된 컨테이너의 식별 이름 혹은 상위 객체의 이름
     */
    @Override
    public String getName()
    {
        // With no content panel, the page falls back to the name of the underlying wizard page.
        return contentPanel != null? contentPanel.getName() : super.getName();
    }


    /**
     * 등록된 설정 컨테이너 패널 객체를 반환합니다.
     *
     * @return 바인드된 {@code HCEDBasePanel} 인스턴스
     */
    public HCEDBasePanel getContentPanel()
    {
    	return contentPanel;
    }

    /**
     * 페이지 메인 영역에 표시할 컴포넌트를 반환합니다.
     *
     * <p>설정 패널의 테두리를 제거하고, 스크롤 패널이 아직 없으면
     * 위저드용 패널을 담은 스크롤 패널을 생성하여 설정한 뒤 반환합니다.</p>
     *
     * @return 구성된 컨텐츠 패널 컴포넌트
     */
    public JComponent createWizardContent()
    {
        contentPanel.setBorder(null);
    	if( contentPanel.getScrollPane() == null ) {
    		// The scroll pane is made once and kept on the content panel, so showing the page
    		// again reuses it instead of wrapping a new panel.
    		contentPanel.setScrollPane(new JScrollPane( contentPanel.createWizardPanel( getName(), contentPanel ), 20, 30 ) );
    	}
        return contentPanel.getScrollPane();
    }


    /**
     * 페이지 선택 상태 변경에 따라 하단 상태 버튼(Back, Next, Finish 등)의 상태를 갱신합니다.
     */
    @Override
    public void setupWizardButtons()
    {
    	// FINISH 및 CANCEL 버튼 상태 지정
        fireButtonEvent(3300, "FINISH");
        fireButtonEvent(3300, "CANCEL");
        
        // The page index is found by full title, so two pages with the same full title resolve to
        // one index.
        int selectedItemIdx = getOwner().getPageList().getPageIndexByFullTitle(this.getTitle());
        
        contentPanel.updateWizardLabel(false);
        
    	  // 선택된 타이틀로 페이지 리스트의 선택 항목 갱신
        WizardPage selectedPage  = (WizardPage) getOwner().getPageList().getPage(selectedItemIdx);
        getOwner().getPageList().setSelectedItem( selectedPage );
        // The navigator is told the selected page title after the page list has been updated.
        navigator.onTitleChanged( selectedPage.getTitle() );
 
        // 첫 페이지 또는 마지막 페이지인지에 따라 버튼 상태 차등 지정
        if (selectedItemIdx == 0) {
        	fireButtonEvent(3302, "BACK");
        } else {
        	fireButtonEvent(3301, "BACK"); 
        }
        // On the last page NEXT gets only 3302; on earlier pages it gets both 3301 and 3307.
        if (selectedItemIdx == getOwner().getPageList().getPageCount() - 1) {
        	fireButtonEvent(3302, "NEXT");

        } else {
        	fireButtonEvent(3301, "NEXT");
        	fireButtonEvent(3307, "NEXT");
        }
       
    }

}
