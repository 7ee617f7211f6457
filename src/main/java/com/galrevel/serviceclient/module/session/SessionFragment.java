/*
 * Hosts two chat tabs, a message list and a to-do list, and handles every to-do change. It
 * registers for three notice keys (fetch, add and remove) and turns them into presenter calls;
 * after each successful change it publishes a fetch notice that lands back here and reloads the
 * list. Each loaded list sets the to-do tab's count and is forwarded under the callback key to the
 * to-do fragment. The first fetch runs once, on a timer, one second after the view is set up.
 */
package com.galrevel.serviceclient.module.session;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.ViewPagerFragmentAdapter;
import com.galrevel.serviceclient.base.ProgressFragment;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.BacklogSession;
import com.galrevel.serviceclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SessionFragment extends ProgressFragment<BacklogSessionPresenter> implements BacklogSessionContract.IView, NoticeManager.Notice {
    /**
     * Tab pages and titles share indexes: 0 is messages and 1 is to-do; getImPlanWorkListSucceed
     * rewrites title 1.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    /**
     * Kept so visibility can be passed on to the message tab.
     */
    private SessionListFragment sessionListFragment;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered as the view is created and removed in onDestroyView, so notices are only
        // handled while the view exists.
        NoticeManager.registerNotice(this, "GET_IM_PLAN_WORK_LIST", "ADD_IM_PLAN_WORK_LIST", "REMOVE_IM_PLAN_WORK_LIST");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        NoticeManager.removeNotice(this, "GET_IM_PLAN_WORK_LIST", "ADD_IM_PLAN_WORK_LIST", "REMOVE_IM_PLAN_WORK_LIST");
        super.onDestroyView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_session;
    }

    @Override
    protected void initView() {
        initTab();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread.
                presenter.getImPlanWorkList();
            }
        };
        Timer timer = new Timer();
        // Runs once, 1000 ms after initView.
        timer.schedule(task, 1000);
    }

    /**
     * setUserVisibleHint()在fragment创建时会先被调用一次，传入isVisibleToUser = false
     * 如果当前fragment可见，那么setUserVisibleHint()会再次被调用一次，传入isVisibleToUser = true
     * 如果当前fragment不可见，setUserVisibleHint()就不会被调用。
     * 结论是setUserVisibleHint()在fragment真正对用户可见前一定会被调用一次，参数为true
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (sessionListFragment != null) {
                // Passes the visible state down so the message tab acts as shown whenever this
                // fragment is shown.
                sessionListFragment.setUserVisibleHint(true);
            }
        }
    }

    /**
     * onHiddenChanged()不同于onDestroy()。在FragmentTransaction中，当使用了show()、hide()方法后，会回调此方法，且fragment一直保存于内存中
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected BacklogSessionPresenter createPresenter() {
        return new BacklogSessionPresenter(this);
    }

    private void initTab() {
        titles.add("消息");
        titles.add("待办");
        fragments.add(sessionListFragment = new SessionListFragment(1));
        fragments.add(new BacklogSessionFragment());
        // The child fragment manager is used because the tab fragments are nested inside this
        // fragment.
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles, viewPager, true);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tlTabs.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the tab on screen, picked by page index.
        fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void getImPlanWorkListSucceed(List<BacklogSession> list) {
        // A null list shows a count of 0; for example, 3 entries give the title 待办(3). Null is
        // still forwarded, and the to-do tab turns it into an empty list.
        if (list == null) {
            titles.set(1, "待办(0)");
            viewPagerFragmentAdapter.setTitles(titles);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        } else {
            titles.set(1, String.format("待办(%d)", list.size()));
            viewPagerFragmentAdapter.setTitles(titles);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        }
        NoticeManager.sendNotice("GET_IM_PLAN_WORK_LIST_CALL_BACK", list);
    }

    @Override
    public void setImPlanWorkSucceed(int status) {
        // 0 means removed and anything else means added, matching the values onNotice sends.
        if (status == 0) {
            ToastUtils.show("移除待办成功");
        } else {
            ToastUtils.show("加入待办成功");
        }
        // Reloads through the notice bus, which lands in this fragment's own onNotice under the
        // fetch key.
        NoticeManager.sendNotice("GET_IM_PLAN_WORK_LIST", null);
    }

    @Override
    public void onNotice(String key, Object obj) {
        if (key.equals("ADD_IM_PLAN_WORK_LIST")) {
            BacklogSession session = (BacklogSession)obj;
            // The cast comes before the check; a null obj casts without error and is then skipped.
            if (obj != null) {
                // Status 1 adds the session to the to-do list.
                presenter.setImPlanWork(session.getAccount(), session.getScene(), 1);
            }
        } else if (key.equals("REMOVE_IM_PLAN_WORK_LIST")) {
            BacklogSession session = (BacklogSession)obj;
            if (obj != null) {
                // Status 0 removes the session from the to-do list.
                presenter.setImPlanWork(session.getAccount(), session.getScene(), 0);
            }
        } else if (key.equals("GET_IM_PLAN_WORK_LIST")) {
            presenter.getImPlanWorkList();
        }
    }
}
