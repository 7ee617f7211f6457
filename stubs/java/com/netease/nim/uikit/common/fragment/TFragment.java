// Stand-in for the NetEase IM UIKit class TFragment: the UIKit is not served as a library. Base
// fragment of the kit; the app calls none of its helpers.
package com.netease.nim.uikit.common.fragment;

import androidx.fragment.app.Fragment;

public class TFragment extends Fragment {
}
