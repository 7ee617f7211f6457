/*
 * Drives the public-pool (high seas) customer screens end to end with the CustomerSteps helpers.
 * Each test creates a customer whose name embeds System.nanoTime(), so names differ between runs,
 * then searches the list and finds that customer's card by name. The first test checks the card's
 * text, hides the card with a province filter and restores it with a reset, then takes the
 * customer through a confirm dialog. The second test checks that submitting an application needs a
 * voucher picture and that a repeat application is refused while its screen stays open.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.addHighSeasCustomer;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.addPhoto;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.choose;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.menu;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.page;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.row;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.search;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.utils.TimeUtil;

import org.junit.Test;

import java.util.Date;

/** The high seas list, taking a customer from it and applying for one with a voucher photo. */
public class PublicCustomerTest extends AppTestBase {

    /**
     * Today shifted by whole days and formatted yyyy-MM-dd, for example day(30) is the date thirty
     * days ahead. The L suffix keeps the product in long: 30 * 86400000 is 2,592,000,000, which
     * would overflow an int.
     */
    private static String day(int plusDays) {
        return TimeUtil.dateToString(new Date(System.currentTimeMillis() + plusDays * 86400000L), "yyyy-MM-dd");
    }

    @Test
    public void browseFilterAndTakeFromHighSeas() {
        // The customer is put on the high seas by a different account from the one that then
        // browses. The second test shows that when the browsing account adds the customer itself,
        // the card offers an apply button instead.
        login("lisi");
        String name = "公海领用" + System.nanoTime() + "公司";
        addHighSeasCustomer(name);
        MainActivity main = login(SELL);
        PublicCustomerListFragment seas = page(main, "公海客户");
        RecyclerView list = search(seas, name);
        String card = String.join("|", texts(row(list, name)));
        // The card text is the failure message. It expects the join time to be today and the
        // protection time to end 30 days later.
        assertTrue(card, card.contains("地区：广东省深圳市|加入公海时间：" + day(0) + "|公海保护时间：" + day(30)));
        assertTrue(card, card.contains("领用") && card.contains("分配"));

        View root = seas.getView();
        tap(root, R.id.iv_search);
        tap(root, R.id.tv_province);
        // The province dialog fills in asynchronously, so choosing waits until the entry is
        // listed.
        waitUntil(() -> dialogText().contains("北京市"));
        choose("北京市");
        tap(root, R.id.tv_done);
        // Filtering to another province removes this customer's card. Reset followed by done must
        // bring it back.
        waitUntil(() -> row(list, name) == null);
        tap(root, R.id.iv_search);
        tap(root, R.id.tv_reset);
        tap(root, R.id.tv_done);
        waitUntil(() -> row(list, name) != null);

        // The row is looked up afresh because the filter reloads may have replaced the list's
        // views.
        row(list, name).findViewById(R.id.tv_receive).performClick();
        idle();
        assertTrue(dialogText().contains("是否领用？"));
        clickDialogText("是");
        waitUntil(() -> "领用成功".equals(toast()));
        // A customer that has been taken leaves the high-seas list.
        waitUntil(() -> row(list, name) == null);
    }

    @Test
    public void applyForOwnFormerCustomerWithVoucher() throws Exception {
        MainActivity main = login(SELL);
        String name = "公海申请" + System.nanoTime() + "公司";
        addHighSeasCustomer(name);
        RecyclerView list = search(page(main, "公海客户"), name);
        View card = row(list, name);
        // For the account that added the customer, the button reads apply and the assign action is
        // hidden.
        assertEquals("申请", ((android.widget.TextView) card.findViewById(R.id.tv_receive)).getText().toString());
        assertTrue(card.findViewById(R.id.tv_allocation).getVisibility() != View.VISIBLE);
        card.findViewById(R.id.tv_receive).performClick();
        CustomerApplyActivity apply = follow(main, CustomerApplyActivity.class);
        // Confirming with no picture is refused with a toast, and the screen stays open.
        menu(apply, "确定");
        assertEquals("请上传转账凭证", toast());
        addPhoto(apply, apply.findViewById(R.id.it_select_picture));
        // Waits for the selector to hold exactly one uploaded image URL before confirming again.
        waitUntil(() -> ((com.galrevel.serviceclient.view.PictureSelectorItem) apply.findViewById(R.id.it_select_picture)).getImageUrls().size() == 1);
        menu(apply, "确定");
        // A successful submission closes the apply screen.
        waitUntil(apply::isFinishing);
        assertEquals("申请提交成功", toast());

        // A second application for the same card is rejected as already pending, and that screen
        // does not finish.
        row(list, name).findViewById(R.id.tv_receive).performClick();
        CustomerApplyActivity again = follow(main, CustomerApplyActivity.class);
        addPhoto(again, again.findViewById(R.id.it_select_picture));
        waitUntil(() -> ((com.galrevel.serviceclient.view.PictureSelectorItem) again.findViewById(R.id.it_select_picture)).getImageUrls().size() == 1);
        menu(again, "确定");
        waitUntil(() -> "您已提交过申请，请等待审核".equals(toast()));
        assertTrue(!again.isFinishing());
    }
}
