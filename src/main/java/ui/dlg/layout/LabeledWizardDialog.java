package ui.dlg.layout;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.wizard.WizardDialog;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

/**
 * 하단 버튼 영역의 맨 앞에 레이블을 포함하는 위저드 대화창.
 */
class LabeledWizardDialog
    extends WizardDialog
{
    final HCEDBasePanel dialog; // 이 대화창을 소유한 패널

    /**
     * 소유 패널을 지정하여 다이얼로그를 생성합니다.
     *
     * @param dialog 상위 패널 컨테이너
     */
    LabeledWizardDialog( HCEDBasePanel dialog )
    {
        super();
        this.dialog = dialog;
    }


    /**
     * 레이블을 포함한 대화 버튼 배열 패널을 구성 및 반환합니다.
     *
     * @return 신규 생성된 버튼 배열 패널
     */
    @Override
    public ButtonPanel createButtonPanel()
    {
        ButtonPanel bp = super.createButtonPanel();
        // The label is created with no resource and put at index 0, so it sits before every button
        // the superclass added.
        HLabel myLabel = new HLabel((HResource) null);
        bp.add(myLabel,0);
        return bp;
    }
}
