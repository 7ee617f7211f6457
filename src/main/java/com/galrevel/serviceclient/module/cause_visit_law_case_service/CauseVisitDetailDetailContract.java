/*
 * Pairs view and presenter for the cause/visit detail screen. The presenter loads one detail
 * record or submits one action, and on success calls the matching IView method, which receives the
 * detail bean or the server's message.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ServiceFaceToFaceDetail;

public interface CauseVisitDetailDetailContract {
	interface IView extends IBaseView {
		void getServiceDetailSuccess(ServiceFaceToFaceDetail.DetailBean detailBean);

		void confirmVisitTimeSucceed(String message);

		void confirmCauseTimeSucceed(String message);

		void causeResetSucceed(String message);

		void modificationVisitTimeSucceed(String message);

		void toLawCaseSucceed(String message);
	}

	interface IPresenter {
		/**
		 * trackSource picks the detail endpoint: 2 and 1 each load a record. Any other value sends
		 * nothing, so getServiceDetailSuccess never fires.
		 */
		void getServiceDetail(int id, int trackSource);

		void confirmCauseTime(int id, String time);

		/**
		 * 案源重置
		 */
		void causeReset(int caseId);

		void confirmVisitTime(int id, String time);

		/**
		 * 修改邀约时间
		 */
		void modificationVisitTime(int id, String time);


		/**
		 * 转化案件
		 */
		void toLawCase(int id, int trackType, int type);
	}
}
