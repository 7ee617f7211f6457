/*
 * Screen for creating a calendar schedule entry: it is started for a result with a day string and
 * asks the presenter for the calendar config during init. The returned maps fill the theme and
 * remind choices. The user picks start and end times in a time picker, can switch to all-day mode,
 * writes a description and attaches pictures, whose local paths are uploaded through the presenter
 * and merged back into the picture item. The create menu action validates with checkData and then
 * submits through the presenter, whose success callback sets RESULT_OK and closes the screen.
 * startDate, endDate and the two selected ids are the state shared by the listeners, dialogs and
 * submit path.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CheckBoxItem;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述 : 添加日程的界面
 */

public class AddScheduleActivity extends ProgressActivity<AddSchedulePresenter> implements AddScheduleContract.IAddCalendarAffairView {
    /**
     * These view fields are set by the generated binding class from their ids and are set back to
     * null when it unbinds.
     */
    @BindView(R.id.ti_theme)
    TextItem tiTheme;
    @BindView(R.id.ti_plan_start_time)
    TextItem tiPlanStartTime;
    @BindView(R.id.ti_plan_end_time)
    TextItem tiPlanEndTime;
    @BindView(R.id.cb_all)
    CheckBoxItem cbAll;
    @BindView(R.id.ti_remind)
    TextItem tiRemind;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.it_select_picture)
    PictureSelectorItem itSelectPicture;

    /**
     * 开始时间
     */
    private Date startDate;

    /**
     * 结束时间
     */
    private Date endDate;

    /**
     * 日程类型 ID
     */
    private long scheduleTypeId;

    /**
     * 提醒时间状态 ID
     */
    private long scheduleRemindStatusId;

    /**
     * 添加日程的配置类
     */
    private CalenderConfig config;

    /**
     * Day from the launch intent, parsed as yyyy-MM-dd by the all-day toggle to choose which date
     * gets the 09:00 to 18:00 range.
     */
    private String day;

    /**
     * 启动本页面的方法
     * @param fragment
     */
    public static void startFromAdd(Fragment fragment,String day) {
        // The day extra is read back in initView under the same key, and the result goes back to
        // the fragment with request code 1003.
        Intent intent = new Intent(fragment.getContext(), AddScheduleActivity.class);
        intent.putExtra("day",day);
        fragment.startActivityForResult(intent, 1003);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing first keeps the menu at a single create action, because onPrepareOptionsMenu
        // can run many times and each run adds the item again.
        menu.clear();
        menu.add(Menu.NONE, 0, Menu.NONE, "创建")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 0 is the create action added in onPrepareOptionsMenu.
        switch (item.getItemId()) {
            // The request is sent only when checkData passes; times are sent with seconds, and
            // publish status is always the string 0.
            case 0:
                //添加日程
                if (checkData()) {
                    //提交
                    presenter.addSchedule(
                            tiTheme.getContent(),
                            scheduleTypeId,
                            scheduleRemindStatusId,
                            TimeUtil.dateToString(startDate, "yyyy-MM-dd HH:mm:ss"),
                            TimeUtil.dateToString(endDate, "yyyy-MM-dd HH:mm:ss"),
                            cbAll.isCheck(), "0",
                            etContent.getText().toString(),
                            itSelectPicture.getImageUrlsString());
                }
                break;
        }
        // The superclass still gets every item, including the handled create action.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        // The config request starts before the listeners are set; until getConfigSucceed arrives,
        // config stays null and the theme and remind dialogs return without showing anything.
        presenter.getConfig();
        day = getIntent().getStringExtra("day");

        //开始时间
        tiPlanStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始时间选择
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.YEAR, 1);
                // Start times may range from now to one year ahead; the picker opens on the
                // current start, or on now when none is set.
                showTimeSelectDialog(Calendar.getInstance(), endCalendar,startDate!=null?startDate:new Date(), 1);
            }
        });

        //结束时间
        tiPlanEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An end pick needs a start, because the picker range is built from it.
                if (startDate == null) {
                    ToastUtils.show("请先选择开始时间");
                } else {
                    // The end range is the start's own day, from the start instant up to 23:59;
                    // e.g. a start at 14:30 allows ends from 14:30 to 23:59 that day.
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(startDate);
                    endCalendar.set(Calendar.HOUR_OF_DAY,23);
                    endCalendar.set(Calendar.MINUTE,59);
                    endCalendar.set(Calendar.SECOND,0);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(startDate.getTime());
                    // Opens on the current end, or on the start when no end is chosen yet.
                    showTimeSelectDialog(startCalendar, endCalendar, endDate!=null?endDate:startDate, 2);
                }
            }
        });

        //提醒时间
        tiRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemindDialog();
            }
        });

        //日程主题
        tiTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThemeDialog();

            }
        });

        //全天按钮
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All-day locks both time items and fixes the range at 09:00 to 18:00 on one day:
                // the passed day when it is today or later, otherwise today.
                if (isChecked) {
                    tiPlanStartTime.setEnabled(false);
                    tiPlanEndTime.setEnabled(false);
                    Date date = TimeUtil.stringToDate(day,"yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY,0);
                    calendar.set(Calendar.MINUTE,0);
                    calendar.set(Calendar.SECOND,0);
                    // For a past day the comparison fails, so the calendar stays on today at
                    // midnight; a future day replaces it with that day at midnight.
                    if (!date.before(calendar.getTime())) {
                        calendar.setTime(date);
                    }
                    // Only the hour changes here, so minutes and seconds stay at the zero set
                    // above or parsed from the day.
                    calendar.set(Calendar.HOUR_OF_DAY,9);
                    startDate = calendar.getTime();
                    calendar.set(Calendar.HOUR_OF_DAY,18);
                    endDate = calendar.getTime();
                    tiPlanStartTime.setContent(TimeUtil.dateToString(startDate, "yyyy-MM-dd HH:mm"));
                    tiPlanEndTime.setContent(TimeUtil.dateToString(endDate, "yyyy-MM-dd HH:mm"));
                } else {
                    // Turning all-day off only re-enables the items; the 09:00 and 18:00 values
                    // stay until the user picks new times.
                    tiPlanStartTime.setEnabled(true);
                    tiPlanEndTime.setEnabled(true);
                }
            }
        });
    }

    /**
     * 弹出时间选择对话框
     *  @param startCalendar 可选范围的开始时间
     * @param endCalendar   可选的最大的结束时间
     * @param defaultDate   默认选中的日期
     * @param type          1表示开始时间；2表示结束时间
     */
    private void showTimeSelectDialog(Calendar startCalendar, Calendar endCalendar, Date defaultDate, int type) {
        // Closes the soft keyboard before the picker appears; the picker shows year, month, day,
        // hour and minute, without seconds.
        KeyboardUtils.hideSoftInput(this);
        final Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(defaultDate);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(AddScheduleActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Type 1 stores the start and clears an end that now falls before it; any other
                // type is an end pick, rejected with a toast when earlier than the start, which
                // leaves endDate unchanged.
                if (type == 1) {
                    //开始时间
                    startDate = date;
                    tiPlanStartTime.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
                    //如果当前开始时间大于结束时间，清空结束时间
                    if (endDate != null) {
                        if (startDate.compareTo(endDate) > 0) {
                            endDate = null;
                            tiPlanEndTime.setContent("");
                        }
                    }
                } else {
                    //结束时间
                    if (startDate.compareTo(date) > 0) {
                        ToastUtils.show("结束时间需要大于开始时间");
                    } else {
                        endDate = date;
                        tiPlanEndTime.setContent(TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
                    }
                }
            }
        })
                .setTitleText("请选择时间")
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_fd7b0b))//确定按钮文字颜色
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleBgColor(0XFFFFFFFF)//标题背景颜色
                .setTitleSize(15)//标题文字大小
                .setContentTextSize(17)
                .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                .setDate(selectedDate)//默认选择的时间
                .setTitleColor(Color.parseColor("#4a4a4a"))//标题文字颜色
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .build();
        pvTime.show();
    }


    @Override
    protected void initData() {
        // Defaults the start to now with seconds at zero, so the end picker can open at once; the
        // end stays empty until chosen.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND,0);
        startDate = calendar.getTime();
        tiPlanStartTime.setContent(TimeUtil.dateToString(startDate, "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected AddSchedulePresenter createPresenter() {
        return new AddSchedulePresenter(this);
    }

    @Override
    protected void onLoad() {

    }

    /*************************接口回调开始***************************/

    /**
     * 添加日程成功
     */
    @Override
    public void addScheduleSucceed() {
        // Setting RESULT_OK before finish delivers the success to the caller that started this
        // screen for a result.
        ToastUtils.show("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 上传成功
     *
     * @param images
     */
    @Override
    public void updateImagesSucceed(List<String> images) {
        // URLs arrive in the same order as the paths given to updateImages and are appended to the
        // picture item.
        itSelectPicture.addAll(images);
    }

    /**
     * 获取配置成功
     *
     * @param config
     */
    @Override
    public void getConfigSucceed(CalenderConfig config) {
        // Keeps the config for the dialogs and, when schedule types exist, takes the first entry
        // in the map's iteration order as the default theme.
        this.config = config;
        if(config.getScheduleType() != null && config.getScheduleType().size() > 0) {
            List<SelectEntity> scheduleTypeList = new ArrayList<>();
            for(long key : config.getScheduleType().keySet()) {
                SelectEntity entity = new SelectEntity();
                entity.setmId(key);
                entity.setmText(config.getScheduleType().get(key));
                scheduleTypeList.add(entity);
            }
            scheduleTypeId = scheduleTypeList.get(0).getmId();
            tiTheme.setContent(scheduleTypeList.get(0).getmText());
        }
    }

    /*************************接口回调结束***************************/


    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_schedule;
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that are OK and carry request code 188 are read as picked media.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            List<String> paths = new ArrayList<>();
            for (LocalMedia localMedia : localMediaList) {
                String path;
                // One path per item: the cropped path when cropped but not compressed, the
                // compressed path whenever compressed, otherwise the original path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    path = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = localMedia.getCompressPath();
                } else {
                    // 原图地址
                    path = localMedia.getPath();
                }
                paths.add(path);
            }
            // All paths go to the presenter in one call; they reach the picture item only after
            // every upload succeeds.
            presenter.updateImages(paths);
        }
    }

    @Override
    protected String setToolbarTitle() {
        return "创建日程";
    }

    public void showRemindDialog() {
        // Does nothing until the config has loaded.
        if (config == null) return;
        final Map<Long, String> scheduleRemindStatus = config.getScheduleRemindStatus();
        // 数据源
        List<SelectEntity> data = new ArrayList<>();
        // Each remind status becomes one selectable entry, with its map key as the id and its
        // label as the text.
        for(long key : scheduleRemindStatus.keySet()) {
            SelectEntity selectEntity = new SelectEntity();
            selectEntity.setmId(key);
            selectEntity.setmText(scheduleRemindStatus.get(key));
            data.add(selectEntity);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        // Zero means no remind status is chosen yet, so no preselected id is passed.
        if (scheduleRemindStatusId != 0) {
            List<Long> ids = new ArrayList<>();
            ids.add(scheduleRemindStatusId);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        bundle.putBoolean("isSingle",true);
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class,bundle);
        popTextSelection.setListener(new PopTextSelection.OnListener() {
            @Override
            public void onConfirm(List<Long> checkIds) {
                // An empty confirmation keeps the previous choice; otherwise the first checked id
                // becomes the remind status, and its label fills the item that checkData tests.
                if (checkIds.size() > 0) {
                    scheduleRemindStatusId = checkIds.get(0);
                    tiRemind.setContent(scheduleRemindStatus.get(scheduleRemindStatusId));
                }
            }
        });
        popTextSelection.showDialog(this);
    }

    /**
     * Same flow as showRemindDialog, but over schedule types, updating scheduleTypeId and the
     * theme item.
     */
    public void showThemeDialog() {
        if (config == null) return;
        final Map<Long, String> scheduleType = config.getScheduleType();
        // 数据源
        List<SelectEntity> data = new ArrayList<>();
        for(long key : scheduleType.keySet()) {
            SelectEntity selectEntity = new SelectEntity();
            selectEntity.setmId(key);
            selectEntity.setmText(scheduleType.get(key));
            data.add(selectEntity);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        if (scheduleTypeId != 0) {
            List<Long> ids = new ArrayList<>();
            ids.add(scheduleTypeId);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        bundle.putBoolean("isSingle",true);
        PopTextSelection popTextSelection = BaseBottomDialogFragment.newInstance(PopTextSelection.class,bundle);
        popTextSelection.setListener(new PopTextSelection.OnListener() {
            @Override
            public void onConfirm(List<Long> checkIds) {
                if (checkIds.size() > 0) {
                    scheduleTypeId = checkIds.get(0);
                    tiTheme.setContent(scheduleType.get(scheduleTypeId));
                }
            }
        });
        popTextSelection.showDialog(this);
    }

    /**
     * Checks in a fixed order and toasts only the first gap: theme, start, end, remind, then
     * description. Pictures and the all-day flag are optional. Theme and remind are tested by
     * their displayed text, which is set only by a dialog choice or, for the theme, by the config
     * default.
     */
    private Boolean checkData() {
        if (StringUtil.isEmpty(tiTheme.getContent())) {
            ToastUtils.show("请选择日程主题");
            return false;
        } else if (startDate == null) {
            ToastUtils.show("请选择开始时间");
            return false;
        } else if (endDate == null) {
            ToastUtils.show("请选择结束时间");
            return false;
        } else if (StringUtil.isEmpty(tiRemind.getContent())) {
            ToastUtils.show("请选提醒时间");
            return false;
        } else if (StringUtil.isEmpty(etContent.getText().toString())) {
            ToastUtils.show("请输入描述");
            return false;
        }
        return true;
    }
}
