/*
 * Pairs the apply screen's view callbacks with its presenter: upload an image path first, then
 * apply with the customer id and the returned URL.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;

public interface CustomerApplyContract {
    interface IView extends IBaseView {

        void updateImageSucceed(String imageUrl);

        void applyClientSucceed();
    }

    interface IPresenter {

        void updateImage(String path);

        void applyClient(long id, String imageUrl);
    }
}
