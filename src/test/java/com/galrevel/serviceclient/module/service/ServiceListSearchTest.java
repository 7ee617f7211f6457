package com.galrevel.serviceclient.module.service;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.service.home.ServiceListSearchActivity;

import org.junit.Test;

/** Job 83: the unfinished service-record search (nothing calls its start, its presenter asks nothing) opens and lists nothing. */
public class ServiceListSearchTest extends AppTestBase {

    @Test
    public void searchScreenTakesAKeyAndListsNothing() {
        MainActivity main = login(LAWYER);
        ServiceListSearchActivity.start(main);
        ServiceListSearchActivity search = follow(main, ServiceListSearchActivity.class);
        type(search, R.id.et_search, "合同");
        idle();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        click(search, R.id.tv_cancel);
        assertTrue(search.isFinishing());
    }
}
