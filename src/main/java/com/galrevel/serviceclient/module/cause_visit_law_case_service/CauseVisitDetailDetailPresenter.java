/*
 * Turns each screen action into one FaceToFaceService request tied to the view through
 * bindUntilDestroy. Each observer overrides only onSucceed, so every other outcome is left to
 * BaseHttpObserverBySell, built with the view. After a successful change it broadcasts a
 * NoticeManager notice carrying the record id, then passes the server message to the view.
 * Case-source changes send REFRESH_CAUSE and visit changes send REFRESH_VISIT.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.ServiceFaceToFaceDetail;
import com.galrevel.serviceclient.service.FaceToFaceService;

public class CauseVisitDetailDetailPresenter extends BasePresenter<CauseVisitDetailDetailContract.IView> implements CauseVisitDetailDetailContract.IPresenter {

	/**
	 * The same view handed to super, kept for direct callbacks and for bindUntilDestroy.
	 */
	private CauseVisitDetailDetailContract.IView mView;

	public CauseVisitDetailDetailPresenter(CauseVisitDetailDetailContract.IView view) {
		super(view);
		mView = view;
	}

	/**
	 * Both branches parse the same response model but read a different part of it. Any type other
	 * than 1 or 2 sends no request and produces no callback.
	 */
	@Override
	public void getServiceDetail(int id, int type) {
		if (type == 2) {//案源跟进
			FaceToFaceService.getCaseSourceDetail(id).compose(mView.bindUntilDestroy()).subscribe(
				new BaseHttpObserverBySell<ServiceFaceToFaceDetail>(mView) {
					@Override
					protected void onSucceed(ServiceFaceToFaceDetail bean) {
						mView.getServiceDetailSuccess(bean.getCaseResourceDetail());
					}
				});
		} else if (type == 1) {//上门跟进
			FaceToFaceService.getDoorServiceDetail(id).compose(mView.bindUntilDestroy()).subscribe(
				new BaseHttpObserverBySell<ServiceFaceToFaceDetail>(mView) {
					@Override
					protected void onSucceed(ServiceFaceToFaceDetail bean) {
						mView.getServiceDetailSuccess(bean.getDoorServiceDetail());
					}
				});
		}
	}

	@Override
	public void confirmCauseTime(int id, String time) {
		FaceToFaceService.confirmCauseTime(id, time).compose(mView.bindUntilDestroy()).subscribe(
			new BaseHttpObserverBySell<String>(mView) {
				@Override
				protected void onSucceed(String bean) {
					// Other screens are told to refresh before this view's own callback runs.
					NoticeManager.sendNotice("REFRESH_CAUSE", id);
					mView.confirmCauseTimeSucceed(bean);
				}
			});
	}

	@Override
	public void causeReset(int caseId) {
		FaceToFaceService.causeReset(caseId).compose(mView.bindUntilDestroy()).subscribe(
			new BaseHttpObserverBySell<String>(mView) {
				@Override
				protected void onSucceed(String bean) {
					// caseId travels with the notice so listeners can tell which case-source
					// changed.
					NoticeManager.sendNotice("REFRESH_CAUSE", caseId);
					mView.causeResetSucceed(bean);
				}
			});
	}

	@Override
	public void confirmVisitTime(int id, String time) {
		FaceToFaceService.confirmVisitTime(id, time).compose(mView.bindUntilDestroy()).subscribe(
			new BaseHttpObserverBySell<String>(mView) {
				@Override
				protected void onSucceed(String bean) {
					// Visit-time changes broadcast REFRESH_VISIT rather than REFRESH_CAUSE.
					NoticeManager.sendNotice("REFRESH_VISIT", id);
					mView.confirmVisitTimeSucceed(bean);
				}
			});
	}

	@Override
	public void modificationVisitTime(int id, String time) {
		FaceToFaceService.modificationVisitTime(id, time).compose(mView.bindUntilDestroy()).subscribe(
			new BaseHttpObserverBySell<String>(mView) {
				@Override
				protected void onSucceed(String bean) {
					NoticeManager.sendNotice("REFRESH_VISIT", id);
					mView.modificationVisitTimeSucceed(bean);
				}
			});
	}

	/**
	 * The interface calls these trackType and type; here they are type and source, and they go to
	 * the service in that order.
	 */
	@Override
	public void toLawCase(int id, int type, int source) {
		FaceToFaceService.toLawCase(id, type, source).compose(mView.bindUntilDestroy()).subscribe(
			new BaseHttpObserverBySell<String>(mView) {
				@Override
				protected void onSucceed(String bean) {
					// type picks the notice: 1 sends REFRESH_VISIT, and any other value, for
					// example 2, sends REFRESH_CAUSE.
					if (type == 1) {
						NoticeManager.sendNotice("REFRESH_VISIT", id);
					} else {
						NoticeManager.sendNotice("REFRESH_CAUSE", id);
					}
					mView.toLawCaseSucceed(bean);
				}
			});
	}


}
