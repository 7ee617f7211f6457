/*
 * Tests the amount dialog of a department target. It opens the first target of the first group on
 * the sales account's target list. It checks that the dialog's field starts at the row's amount
 * without the "￥" sign, and that an empty amount is refused with "请输入正确的数字" while the dialog stays
 * open. "取消" must then close the dialog and leave the row's amount unchanged.
 */
package com.galrevel.serviceclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.common.ToolSteps;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.mine.DepartmentTargetListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 132, a number: the amount dialog of a department target starts at the amount and refuses a non-number. */
public class NumberDialogTest extends AppTestBase {

    @Test
    public void numberDialogRefusesAnEmptyAmount() {
        MainActivity main = login(SELL);
        click(main, R.id.tab_mine);
        click(main, R.id.ll_target);
        DepartmentTargetListActivity targets = follow(main, DepartmentTargetListActivity.class);
        RecyclerView groups = targets.findViewById(R.id.recycler_view);
        // Targets sit in a RecyclerView nested inside each group's row, so the test waits until
        // both the first group holder and its inner list exist.
        waitUntil(() -> ToolSteps.layout(groups).findViewHolderForAdapterPosition(0) != null
                && groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view) != null);
        RecyclerView children = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        android.view.View first = children.findViewHolderForAdapterPosition(0).itemView;
        String amount = ((TextView) first.findViewById(R.id.tv_target)).getText().toString();
        first.findViewById(R.id.ll_edit).performClick();
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText value = ToolSteps.find(dialog.getWindow().getDecorView(), EditText.class);
        // The row shows the amount with a "￥" prefix that the field does not contain. For example,
        // a field of "100" matches a row of "￥100".
        assertEquals(amount, "￥" + value.getText());
        value.setText("");
        clickDialogText("确定");
        assertEquals("请输入正确的数字", toast());
        assertTrue(dialog.isShowing());
        clickDialogText("取消");
        assertFalse(dialog.isShowing());
        // Cancelling must not write anything back to the row.
        assertEquals(amount, ((TextView) first.findViewById(R.id.tv_target)).getText().toString());
    }
}
