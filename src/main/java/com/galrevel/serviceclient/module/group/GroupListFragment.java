/*
 * Works as a hub of group-related entries: each of five rows starts another screen. ButterKnife
 * binds the rows in onCreateView, init attaches their listeners once the activity exists, and
 * onDestroy releases the bindings. The two group-list rows differ only in the type they pass: 1
 * for the past-due row and 2 for the "my" row.
 */
package com.galrevel.serviceclient.module.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseFragment;
import com.galrevel.serviceclient.module.contact.ContactColleagueListActivity;
import com.galrevel.serviceclient.module.contact.ContactCustomListActivity;

public class GroupListFragment extends BaseFragment {

    private static final String TAG = GroupListFragment.class.getSimpleName();

    @BindView(R.id.vg_search)
    ViewGroup vgSearch;
    @BindView(R.id.vg_contact_customer)
    ViewGroup vgContactCustomer;
    @BindView(R.id.vg_contact_colleague)
    ViewGroup vgContactColleague;
    @BindView(R.id.vg_my)
    ViewGroup vgMy;
    @BindView(R.id.vg_past_due)
    ViewGroup vgPastDue;
    /**
     * Holds the bindings made in onCreateView. onDestroy calls unbind on it, so onCreateView must
     * have run first.
     */
    private Unbinder unbinder;

    private void init() {
        vgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the overload without a type. The search screen then reads -1, and its
                // queries carry a null type.
                GroupListSearchActivity.start(getContext());
            }
        });
        vgContactCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactCustomListActivity.start(getContext());
            }
        });
        vgContactColleague.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactColleagueListActivity.start(getContext());
            }
        });
        vgPastDue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 selects the first specific toolbar title in GroupListActivity.
                GroupListActivity.start(getContext(), 1);
            }
        });
        vgMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 selects the second specific toolbar title.
                GroupListActivity.start(getContext(), 2);
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_group_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run at this point, so the bound rows are non-null when
        // listeners are attached.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls every bound row field. Code that touches the rows after this point would find
        // null.
        unbinder.unbind();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Ends observables composed with this transformer at the fragment's DESTROY event, the
        // same point where the bindings are released.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

}
