/*
 * Loads and updates face-to-face service records for the list view through FaceToFaceService
 * observables. Each method builds a request, composes it with the view's bindUntilDestroy
 * transformer and subscribes with a BaseHttpObserverBySell built on mView; on success it calls
 * back into the view. The flag argument picks one of three endpoints: 1 for door service, 2 for
 * case resource, 3 for law case. Each endpoint's matching list is read from the shared
 * ServiceFaceToFace response. The time confirmation, reset and transfer calls broadcast a
 * REFRESH_VISIT or REFRESH_CAUSE notice carrying the record id, then notify the view.
 */
package com.galrevel.serviceclient.module.service.home;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.ServiceFaceToFace;
import com.galrevel.serviceclient.model.ServiceFaceToFaceListCount;
import com.galrevel.serviceclient.service.FaceToFaceService;

import java.util.ArrayList;
import java.util.List;

public class ServiceFaceToFaceListPresenter extends BasePresenter<ServiceFaceToFaceListContract.IView>
        implements ServiceFaceToFaceListContract.IServiceListPresenter {

    /**
     * Holds the same view that was passed to super, typed as IView so the success callbacks can be
     * called directly.
     */
    private ServiceFaceToFaceListContract.IView mView;

    public ServiceFaceToFaceListPresenter(ServiceFaceToFaceListContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getServiceList(Integer page, Integer size,int flag,Integer statusNum) {
        // Only flags 1, 2 and 3 start a request. Any other value, for example 0, returns with no
        // request and no callback.
        if (flag==1){
            // The last argument is the record id that getServiceListById passes. Here it is null.
            FaceToFaceService.getDoorService(page,size,statusNum,null)
                    .compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<ServiceFaceToFace>(mView) {
                        @Override
                        protected void onSucceed(ServiceFaceToFace bean) throws Exception {
                            // The page is echoed back with the rows and the total count, so the
                            // view knows which page this result answers.
                            mView.getServiceListSuccess(page, bean.getDoorServiceList(),bean.getCount());
                        }
                    });
        }else if (flag==2){
            FaceToFaceService.getResourceService(page,size,statusNum,null)
                    .compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<ServiceFaceToFace>(mView) {
                        @Override
                        protected void onSucceed(ServiceFaceToFace bean) throws Exception {
                            mView.getServiceListSuccess(page, bean.getCaseResourceList(),bean.getCount());
                        }
                    });
        }else if (flag==3){
            FaceToFaceService.getLawCaseService(page,size,statusNum,null)
                    .compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<ServiceFaceToFace>(mView) {
                        @Override
                        protected void onSucceed(ServiceFaceToFace bean) {
                            mView.getServiceListSuccess(page, bean.getCaseLawList(),bean.getCount());
                        }
                    });
        }

    }

    @Override
    public void getServiceListById(Integer page, Integer size,int flag,Integer statusNum,int id) {
        if (flag==1){
            FaceToFaceService.getDoorService(page,size,statusNum,id)
                    .compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<ServiceFaceToFace>(mView) {
                        @Override
                        protected void onSucceed(ServiceFaceToFace bean) {
                            // A null or empty list does not reach getServiceListByIdSucceed; the
                            // view receives getSearchListSucceed(null) instead. For example, if id
                            // 42 returns an empty door service list, the view sees
                            // getSearchListSucceed(null).
                            if (bean.getDoorServiceList()!=null&&bean.getDoorServiceList().size()>0){
                                mView.getServiceListByIdSucceed(bean.getDoorServiceList().get(0));
                            }else {
                                mView.getSearchListSucceed(null);
                            }
                        }
                    });
        }else if (flag==2){
            FaceToFaceService.getResourceService(page,size,statusNum,id)
                    .compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<ServiceFaceToFace>(mView) {
                        @Override
                        protected void onSucceed(ServiceFaceToFace bean) {
                            if (bean.getCaseResourceList()!=null&&bean.getCaseResourceList().size()>0){
                                mView.getServiceListByIdSucceed(bean.getCaseResourceList().get(0));
                            }else {
                                mView.getSearchListSucceed(null);
                            }
                        }
                    });
        }else if (flag==3){
            FaceToFaceService.getLawCaseService(page,size,statusNum,id)
                    .compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<ServiceFaceToFace>(mView) {
                        @Override
                        protected void onSucceed(ServiceFaceToFace bean) {
                            if (bean.getCaseLawList()!=null&&bean.getCaseLawList().size()>0){
                                mView.getServiceListByIdSucceed(bean.getCaseLawList().get(0));
                            }else {
                                mView.getSearchListSucceed(null);
                            }
                        }
                    });
        }

    }

    @Override
    public void confirmCauseTime(int id, String time) {
        FaceToFaceService.confirmCauseTime(id,time)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String bean) {
                        // The notice goes out before the view callback, so notice listeners get
                        // the id first. The server's string result is then handed to the view
                        // unchanged.
                        NoticeManager.sendNotice("REFRESH_CAUSE", id);
                        mView.confirmCauseTimeSucceed(id,bean);
                    }
                });
    }

    @Override
    public void causeReset(int id) {
        FaceToFaceService.causeReset(id)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String bean) {
                        // A reset uses the same REFRESH_CAUSE notice as a cause time confirmation.
                        NoticeManager.sendNotice("REFRESH_CAUSE", id);
                        mView.causeResetSucceed(id,bean);
                    }
                });
    }

    @Override
    public void confirmVisitTime(int id, String time) {
        FaceToFaceService.confirmVisitTime(id,time)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String bean) {
                        // Visit confirmations broadcast REFRESH_VISIT rather than REFRESH_CAUSE.
                        NoticeManager.sendNotice("REFRESH_VISIT", id);
                        mView.confirmVisitTimeSucceed(id,bean);
                    }
                });
    }

    @Override
    public void getSearchList(String key) {
        FaceToFaceService.getServiceFaceToFaceSearchList(key)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ServiceFaceToFace>(mView) {
                    @Override
                    protected void onSucceed(ServiceFaceToFace bean) {
                        // Merges results in a fixed order: case resources, then door services,
                        // then law cases. Null lists are skipped. The ArrayList keeps duplicates,
                        // and a null bean yields an empty list rather than null.
                        List<ServiceFaceToFace.ListBean> hashSet=new ArrayList<>();
                        if (bean!=null){
                            if (bean.getCaseResourceList()!=null){
                                hashSet.addAll(bean.getCaseResourceList());
                            }
                            if (bean.getDoorServiceList()!=null){
                                hashSet.addAll(bean.getDoorServiceList());
                            }
                            if (bean.getCaseLawList()!=null){
                                hashSet.addAll(bean.getCaseLawList());
                            }
                        }

                        mView.getSearchListSucceed(hashSet);
                    }
                });
    }

    @Override
    public void getListCount() {
        FaceToFaceService.getListCount()
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ServiceFaceToFaceListCount>(mView) {
                    @Override
                    protected void onSucceed(ServiceFaceToFaceListCount bean) {
                        // The count object is passed through unchanged.
                        mView.getLisCountSucceed(bean);
                    }
                });
    }

    @Override
    public void toLawCase(int id, int status, int toStatus) {
        FaceToFaceService.toLawCase(id,status,toStatus)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String bean) {
                        // Status 1 broadcasts REFRESH_VISIT; any other status, for example 2,
                        // broadcasts REFRESH_CAUSE. toStatus is only sent to the server.
                        if (status==1){
                            NoticeManager.sendNotice("REFRESH_VISIT", id);
                        }else {
                            NoticeManager.sendNotice("REFRESH_CAUSE", id);

                        }
                        mView.toLawCaseSucceed(id,bean);
                    }
                });
    }
}
