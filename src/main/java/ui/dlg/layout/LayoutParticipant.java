package ui.dlg.layout;

/**
 * Interface for GUI elements that can be layed out.
 * 
 * <p>컴포넌트 배치(레이아웃) 지침을 규정하는 인터페이스입니다.</p>
 */
public interface LayoutParticipant
    extends GuiRefreshable
{

    /**
     * 필요한 자식 컴포넌트 집합을 지정된 레이아웃 행 안에 편입 및 배치합니다.
     *
     * @param row               배치 대상 행 객체
     * @param fillComponent     컴포넌트가 채움을 가지는지 여부
     * @param stretchComponent  컴포넌트가 확장을 가지는지 여부
     * @param endRow            줄바꿈 플래그 여부 조건
     * @param layoutConstraints 그리드 생성 설정 문자열 조건
     * @param columnConstraints 열 배열 제한치 문자열 조건
     * @param rowConstraints    행 배열 제한치 문자열 조건
     */
    public void layoutInto( LayoutRow   row,
                            boolean     fillComponent,
                            boolean     stretchComponent,
                            boolean     endRow,
                            String      layoutConstraints,
                            String      columnConstraints,
                            String      rowConstraints );

    /**
     * 현재 레이아웃 컨트롤러 통제가 할당된 파라미터의 고유 식별명을 반환합니다.
     *
     * @return 파라미터 식별 이름 값
     */
    public String getParamName();
}
