/*
 * Groups empty view and presenter marker interfaces that the IPresenter class pairs together.
 */
package com.galrevel.serviceclient.base;

public class IContract {

    interface IView extends IBaseView{

    }

    interface IPresenter{

    }
}
