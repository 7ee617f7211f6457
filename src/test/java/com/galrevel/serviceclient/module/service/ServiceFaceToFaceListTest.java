package com.galrevel.serviceclient.module.service;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.service.ServiceSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;

import org.junit.Test;

/** The lawyer's lists of case resources, door services and law cases. */
public class ServiceFaceToFaceListTest extends AppTestBase {

    @Test
    public void categoriesStatusTabsAndRowActionRefreshTheRow() {
        View tab = ServiceSteps.serviceTab(login(LAWYER));
        TextView resources = tab.findViewById(R.id.text1);
        waitUntil(() -> resources.getText().toString().matches("我的案源\\(\\d+\\)"));
        assertTrue(((TextView) tab.findViewById(R.id.text2)).getText().toString().startsWith("我的上门("));
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        View resource = row(list, "劳动合同纠纷咨询");
        assertTrue(texts(resource).toString(), texts(resource).containsAll(java.util.Arrays.asList("待联系", "赵先生 13600000001")));

        // confirm the contact time from the row: the row is fetched again by id and shows its new state
        resource.findViewById(R.id.tv_confirm_cause).performClick();
        idle();
        clickDialogText("确定");
        waitUntil(() -> "确认成功".equals(toast()));
        waitUntil(() -> texts(row(list, "劳动合同纠纷咨询")).contains("已联系"));
        assertEquals(View.VISIBLE, row(list, "劳动合同纠纷咨询").findViewById(R.id.tv_to_law_case).getVisibility());

        // door services: the status tabs change with the category
        tab.findViewById(R.id.rl_2).performClick();
        idle();
        assertEquals("完成上门", ((TextView) tab.findViewById(R.id.text5)).getText().toString());
        assertTrue(texts(row(list, "深圳星河科技有限公司")).contains("刘强 13900000001"));
        tab.findViewById(R.id.rl_6).performClick();
        idle();
        waitUntil(() -> ServiceSteps.laidOutRow(list, "深圳星河科技有限公司") == null);

        // law cases: stage level and last stage
        tab.findViewById(R.id.rl_3).performClick();
        idle();
        assertEquals(View.GONE, tab.findViewById(R.id.rl_6).getVisibility());
        assertTrue(texts(row(list, "深圳星河科技有限公司")).stream().anyMatch(t -> t.matches("一审\\(.+\\)")));
    }
}
