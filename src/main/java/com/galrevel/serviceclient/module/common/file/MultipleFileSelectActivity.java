/*
 * Shows a four-page file picker in which each page lists files from fixed storage folders, and all
 * pages share one selection list. Callers start it through the static startActivityForResult
 * overloads, passing a maximum count and, optionally, files already chosen. init reads those
 * extras, creates the pages around one SelectFileCallBack and links the radio tabs to the pager. A
 * page tap goes to the callback, which changes the shared list, pushes it to every page through
 * setPaths and refreshes the count label. The confirm view returns the list with RESULT_OK under
 * EXTRA_DATA_PATH.
 */
package com.galrevel.serviceclient.module.common.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ToolbarActivity;
import com.galrevel.serviceclient.entity.FileBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultipleFileSelectActivity extends ToolbarActivity {
    /**
     * Result key under which the confirm view returns the selected FileBean list as a Serializable
     * extra.
     */
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";
    @BindView(R.id.rg_file_category)
    RadioGroup mTabsRadioGroup;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Page order fixes the tab mapping: index 0 is PATH_ALL, 1 is PATH_WEIXIN, 2 is PATH_DINGDING
     * and 3 is PATH_DOWN, and both the pager listener and the radio listener in init rely on these
     * indices.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter adapter;

    /**
     * Activity跳转
     */
    //返回模式
    public static void startActivityForResult(Activity activity, List<FileBean> selectFileBeans, int maxCount, int requestCode) {
        // The preselected list opens the pages with those files already marked; the cast throws
        // ClassCastException if the given List implementation is not Serializable.
        Intent intent = new Intent();
        intent.setClass(activity, MultipleFileSelectActivity.class);
        intent.putExtra("selectFileBeans", (Serializable) selectFileBeans);
        intent.putExtra("maxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, List<FileBean> selectFileBeans, int maxCount, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MultipleFileSelectActivity.class);
        intent.putExtra("selectFileBeans", (Serializable) selectFileBeans);
        intent.putExtra("maxCount", maxCount);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends no preselected list, so init starts from a new empty selection.
     */
    public static void startActivityForResult(Fragment fragment, int maxCount, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MultipleFileSelectActivity.class);
        intent.putExtra("maxCount", maxCount);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, MultipleFileSelectActivity.class);
        intent.putExtra("maxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the intent from the activity but launches it through the fragment, so the result is
     * delivered to the fragment's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, List<FileBean> selectFileBeans, int maxCount, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, MultipleFileSelectActivity.class);
        intent.putExtra("selectFileBeans", (Serializable) selectFileBeans);
        intent.putExtra("maxCount", maxCount);
        fragment.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        // Returns the shared selection as it is, even when empty, and closes the screen; the
        // caller reads it with EXTRA_DATA_PATH.
        switch (view.getId()) {
            case R.id.tv_confirm:
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DATA_PATH, (Serializable) selectFileBeans);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends no maxCount, so init falls back to 1 and the screen runs in single-choice mode, where
     * each pick replaces the previous one.
     */
    public static void startActivityForResult(Context context, Fragment fragment, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, MultipleFileSelectActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Filled by init; the four pages hold this same selectFileBeans list object, so a change made
     * by the callback is already in their data before setPaths asks them to redraw.
     */
    private int maxCount;
    private List<FileBean> selectFileBeans;
    private SelectFileCallBack selectFileCallBack;
    private MultipleFileSelectAllFragment allFragment;
    private MultipleFileSelectAllFragment wxFragment;
    private MultipleFileSelectAllFragment dingdingFragment;
    private MultipleFileSelectAllFragment downloadFragment;

    private void init() {
        // The default of 1 applies when the launcher sent no count, and it selects the
        // replace-on-pick branch in addFile.
        maxCount = getIntent().getIntExtra("maxCount", 1);
        selectFileBeans = (List<FileBean>) getIntent().getSerializableExtra("selectFileBeans");
        if (selectFileBeans == null) selectFileBeans = new ArrayList<>();
        // The counter reads selected/max; for example, 2 preselected files with maxCount 5 shows
        // 2/5.
        tvCount.setText(String.format("%1$d/%2$d", selectFileBeans.size(), maxCount));

        // The callback reads the four page fields that are assigned just below; in this code it is
        // only called from a page tap, which happens after init has finished.
        selectFileCallBack = new SelectFileCallBack() {
            @Override
            public void addFile(FileBean fileBean) {
                // With a limit of 1, a new pick replaces the current one instead of being refused,
                // so tapping another file switches the choice.
                if (maxCount == 1) {
                    selectFileBeans.clear();
                    selectFileBeans.add(fileBean);
                    allFragment.setPaths(selectFileBeans);
                    wxFragment.setPaths(selectFileBeans);
                    dingdingFragment.setPaths(selectFileBeans);
                    downloadFragment.setPaths(selectFileBeans);
                    tvCount.setText(String.format("%1$d/%2$d", selectFileBeans.size(), maxCount));
                } else {
                    // Example: with maxCount 3 and 3 files already chosen, the limit toast is
                    // shown and the list is left unchanged.
                    if (selectFileBeans.size() >= maxCount) {
                        ToastUtils.showShort(String.format("最多仅可上传%d个文件", maxCount));
                    } else {
                        selectFileBeans.add(fileBean);
                        allFragment.setPaths(selectFileBeans);
                        wxFragment.setPaths(selectFileBeans);
                        dingdingFragment.setPaths(selectFileBeans);
                        downloadFragment.setPaths(selectFileBeans);
                        tvCount.setText(String.format("%1$d/%2$d", selectFileBeans.size(), maxCount));
                    }
                }
            }

            @Override
            public void removeFile(FileBean fileBean) {
                // Removal relies on FileBean.equals, because the page passes a new bean built from
                // name and path rather than the stored one.
                selectFileBeans.remove(fileBean);
                allFragment.setPaths(selectFileBeans);
                wxFragment.setPaths(selectFileBeans);
                dingdingFragment.setPaths(selectFileBeans);
                downloadFragment.setPaths(selectFileBeans);
                tvCount.setText(String.format("%1$d/%2$d", selectFileBeans.size(), maxCount));
            }
        };
        allFragment = new MultipleFileSelectAllFragment(MultipleFileSelectAllFragment.PATH_ALL, selectFileBeans, selectFileCallBack);
        wxFragment = new MultipleFileSelectAllFragment(MultipleFileSelectAllFragment.PATH_WEIXIN, selectFileBeans, selectFileCallBack);
        dingdingFragment = new MultipleFileSelectAllFragment(MultipleFileSelectAllFragment.PATH_DINGDING, selectFileBeans, selectFileCallBack);
        downloadFragment = new MultipleFileSelectAllFragment(MultipleFileSelectAllFragment.PATH_DOWN, selectFileBeans, selectFileCallBack);

        // The pages are added in tab order; the offscreen limit set below equals the page count,
        // so every page is kept alive and the callback's setPaths calls reach a built list on each
        // page.
        fragments.add(allFragment);
        fragments.add(wxFragment);
        fragments.add(dingdingFragment);
        fragments.add(downloadFragment);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(adapter);

        // 预加载全部页面
        viewPager.setOffscreenPageLimit(fragments.size());

        // Keeps the radio tabs in step with swipes; checking a tab fires the radio listener, which
        // then calls setCurrentItem with the page already shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mTabsRadioGroup.check(R.id.tab_all);
                        break;
                    case 1:
                        mTabsRadioGroup.check(R.id.tab_wx);
                        break;
                    case 2:
                        mTabsRadioGroup.check(R.id.tab_dingding);
                        break;
                    case 3:
                        mTabsRadioGroup.check(R.id.tab_my_download);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab taps move the pager; checked ids outside the four tabs are ignored.
        mTabsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_all:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.tab_wx:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.tab_dingding:
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.tab_my_download:
                        viewPager.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return "选择文件";
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages take their settings in their constructors and are built anew by init(), so
        // the fragment manager is not given saved pages to re-create.
        super.onCreate(null);
        setContentView(R.layout.activity_multiple_file_select);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Lets a page report a tap without knowing the other pages; the activity's implementation
     * updates the shared list and refreshes all four pages and the counter.
     */
    public interface SelectFileCallBack {
        void addFile(FileBean fileBean);

        void removeFile(FileBean fileBean);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like back; item id 0 opens the system content picker for any
        // openable file under request code 1; every branch then still falls through to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();// 返回键要执行的操作
                break;
            case 0:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//无类型限制
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
