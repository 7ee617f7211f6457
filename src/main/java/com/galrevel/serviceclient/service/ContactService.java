/*
 * Static wrappers over ContactApi on the default Retrofit client, for contact lists, contact
 * details and adding or removing a friend. Each call applies RxHelper.ioMainThread and then a
 * transformer. ResponseTransformer unwraps the data into the typed model.
 * ResponseNoDataTransformer, used by addFriend and delFriend, yields only a String. Nothing is
 * sent until the returned Observable is subscribed.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.ContactApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformer;
import com.galrevel.serviceclient.http.ResponseTransformer;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.model.ContactGroup;

import io.reactivex.Observable;

import java.util.List;

/**
 *  联系人 接口
 */
public class ContactService {

    /**
     * Private constructor, so only the static methods are used.
     */
    private ContactService() {
    }

    /**
     * Custom contacts and colleague contacts come from separate endpoints, both keyed by the same
     * accid.
     */
    public static Observable<List<Contact>> getContactCustomList(String accid) {
        return HttpUtils.retrofit().create(ContactApi.class).getContactCustomList(accid)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    public static Observable<List<Contact>> getContactColleagueList(String accid) {
        return HttpUtils.retrofit().create(ContactApi.class).getContactColleagueList(accid)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Returns colleagues grouped into ContactGroup entries, rather than the flat list from
     * getContactColleagueList.
     */
    public static Observable<List<ContactGroup>> getContactColleagueGroupList(String accid) {
        return HttpUtils.retrofit().create(ContactApi.class).getContactColleagueGroupList(accid)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * A single contact's detail for the accid, unwrapped into one Contact.
     */
    public static Observable<Contact> getContactDetail(String accid) {
        return HttpUtils.retrofit().create(ContactApi.class).getContactDetail(accid)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * addFriend and delFriend take only the accid and emit the String produced by
     * ResponseNoDataTransformer, not a model.
     */
    public static Observable<String> addFriend(String accid) {
        return HttpUtils.retrofit().create(ContactApi.class).addFriend(accid)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }

    public static Observable<String> delFriend(String accid) {
        return HttpUtils.retrofit().create(ContactApi.class).delFriend(accid)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }
}
