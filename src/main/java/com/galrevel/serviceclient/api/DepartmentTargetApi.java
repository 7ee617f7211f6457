/*
 * Declares the calls for department sales targets under /api/sales/target. getList pages existing
 * targets by pageNo and pageSize. getConfig and getSubOrgList read the settings and subordinate
 * departments that a target form draws on. getHasSavedList returns the periods that already have a
 * target for a given type and year. add and modify send a whole entity through @Body, so a body
 * converter must be registered on the Retrofit instance, while delete sends only the id as a form
 * field.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.entity.AddDepartmentTargetEntity;
import com.galrevel.serviceclient.entity.ModifyDepartmentTargetEntity;
import com.galrevel.serviceclient.model.DepartmentTargetConfig;
import com.galrevel.serviceclient.model.DepartmentTargetGroup;
import com.galrevel.serviceclient.model.HasSavedList;
import com.galrevel.serviceclient.model.ResponseDataBySell;
import com.galrevel.serviceclient.model.ResponseNoDataBySell;
import com.galrevel.serviceclient.model.SubOrgList;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every reply is wrapped in ResponseDataBySell or ResponseNoDataBySell. In getHasSavedList, type
 * and year are primitives and are always sent, but variable is an Integer, so passing null leaves
 * it out of the request.
 */
public interface DepartmentTargetApi {

    /**
     * 获取部门目标列表
     * 页面参数pageNo，pageSize
     */
    @FormUrlEncoded
    @POST("/api/sales/target/findPage.json")
    Observable<ResponseDataBySell<DepartmentTargetGroup>> getList(@Field("pageNo") int pageNo,
                                                                  @Field("pageSize") int pageSize);

    /**
     * 部门目标设定列表
     */
    @POST("/api/sales/target/getConfig.json")
    Observable<ResponseDataBySell<DepartmentTargetConfig>> getConfig();


    /**
     * 获取下级部门列表
     */
    @POST("/api/sales/target/findSubOrgList.json")
    Observable<ResponseDataBySell<SubOrgList>> getSubOrgList();

    /**
     * 获取时间选择已经设定过了目标的
     * type
     * year 年份
     * variable
     */
    @FormUrlEncoded
    @POST("/api/sales/target/findHasSavedList.json")
    Observable<ResponseDataBySell<HasSavedList>> getHasSavedList(@Field("type") int type,
                                                                 @Field("year") int year,
                                                                 @Field("variable") Integer variable);

    /**
     * 更改编辑部门目标
     */
    @POST("/api/sales/target/update.json")
    Observable<ResponseNoDataBySell> modify(@Body ModifyDepartmentTargetEntity modifyDepartmentTargetEntity);

    /**
     * 添加部门目标
     */
    @POST("/api/sales/target/add.json")
    Observable<ResponseNoDataBySell> add(@Body AddDepartmentTargetEntity addDepartmentTargetEntity);


    /**
     * 删除部门目标
     */
    @FormUrlEncoded
    @POST("/api/sales/target/deleteById.json")
    Observable<ResponseNoDataBySell> delete(@Field("id") long id);


}
