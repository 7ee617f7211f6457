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

    /** Called by the host when this page becomes the visible tab; pages override it. */
    public void onCurrent() {
    }

    /** Called by the host when the already visible tab is tapped again; pages override it. */
    public void onCurrentTabClicked() {
    }

    /** Called by the host when the visible tab is double-tapped; pages override it. */
    public void onCurrentTabDoubleTap() {
    }
}
