/*
 * Hosts three file-list pages in a swipeable pager with a radio-group tab bar kept in step with
 * it, and returns the user's pick to the caller as an activity result. A static launcher starts
 * it. init() reads the upload flag from the launching intent and passes it to every page. Each
 * page then sets the result and finishes this activity itself. Page index and tab id are tied both
 * ways: 0 to tab_wx, 1 to tab_dingding, 2 to tab_my_download.
 */
package com.galrevel.serviceclient.module.common.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class FileSelectActivity extends ToolbarActivity {

    @BindView(R.id.rg_file_category)
    RadioGroup mTabsRadioGroup;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Result-intent key under which a page returns the chosen file's local path when the upload
     * flag is false.
     */
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    public List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter adapter;

    /**
     * When isUpload is true, a chosen file is uploaded, and the result carries its server name and
     * URL instead of a local path.
     */
    public static void startActivityForResult(Activity context, boolean isUpload, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("isUpload",isUpload);
        intent.setClass(context, FileSelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    /**
     * Without the flag, init() reads the default false, so the result is the local path.
     */
    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, FileSelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
    /**
     * The fragment starts the activity, so the result arrives in that fragment's onActivityResult
     * rather than in the host activity's.
     */
    public static void startActivityForResult(Context context, Fragment fragment, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, FileSelectActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String setToolbarTitle() {
        return "选择文件";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages take their settings in their constructors and are built anew by init(), so
        // the fragment manager is not given saved pages to re-create.
        super.onCreate(null);

        setContentView(R.layout.activity_file_select);

        ButterKnife.bind(this);

        init();
    }

    private void init() {


        boolean isUpload = getIntent().getBooleanExtra("isUpload", false);

        // The order here fixes the page indexes, which must match the tab cases in both listeners
        // below.
        fragments.add(new FileSelectFragment(FileSelectFragment.PATH_WEIXIN,isUpload));
        fragments.add(new FileSelectFragment(FileSelectFragment.PATH_DINGDING,isUpload));
        fragments.add(new FileSelectFragment(FileSelectFragment.PATH_DOWN,isUpload));

        adapter = new FragmentPagerAdapter(getSupportFragmentManager(),viewPager,fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive, so a page's loaded list is not
        // dropped when the user swipes away from it.
        viewPager.setOffscreenPageLimit(fragments.size());


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking a tab fires the checked-change listener below. That listener's
                // setCurrentItem then targets the page already shown and raises no further page
                // event, so the two listeners do not loop.
                switch (position) {
                    case 0:
                        mTabsRadioGroup.check(R.id.tab_wx);
                        break;
                    case 1:
                        mTabsRadioGroup.check(R.id.tab_dingding);
                        break;
                    case 2:
                        mTabsRadioGroup.check(R.id.tab_my_download);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mTabsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unmatched id leaves the pager where it is.
                switch (checkedId) {
                    case R.id.tab_wx:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.tab_dingding:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.tab_my_download:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
