// Stand-in for the NetEase IM UIKit class TabFragment: the UIKit is not served as a library. A
// page of a tabbed pager that can ask its pager (the State) whether it is the visible page.
package com.netease.nim.uikit.common.fragment;

public class TabFragment extends TFragment {

    public interface State {
        boolean isCurrent(TabFragment fragment);
    }

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    public boolean isCurrent() {
        return state != null && state.isCurrent(this);
    }
}
