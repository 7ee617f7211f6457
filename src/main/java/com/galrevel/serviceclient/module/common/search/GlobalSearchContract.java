/*
 * Pairs each presenter lookup with a view callback that gets the same keyword back with the
 * results, so the view can tell which search a reply belongs to.
 */
package com.galrevel.serviceclient.module.common.search;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.model.Group;

import java.util.List;

public interface GlobalSearchContract {

    interface IGlobalSearchView extends IBaseView {

        void getGrouplistSuccess(String keyword,List<Group> data);

        void getContactColleaguelistSuccess(String keyword,List<Contact> data);

        void getContactCustomlistSuccess(String keyword,List<Contact> data);


    }

    interface IGlobalSearchPresenter {

        void getGrouplist(String keyword);

        void getContactColleaguelist(String keyword);

        void getContactCustomlist(String keyword);

    }

}
