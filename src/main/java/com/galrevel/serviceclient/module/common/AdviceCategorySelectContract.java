/*
 * Declares the two roles in the category selection flow: the view receives the loaded list, and
 * the presenter starts the load.
 */
package com.galrevel.serviceclient.module.common;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.AdviceCategory;

import java.util.List;

public class AdviceCategorySelectContract {

    interface IAdviceCategorySelectView extends IBaseView {
        /**
         * Called by the presenter with the top-level category list once the request succeeds.
         */
        void getAdviceCategoryListSuccess(List<AdviceCategory> list);
    }

    interface IAdviceCategorySelectPresenter {
        void getAdviceCategoryList();
    }
}
