/*
 * Carries one visit record: the client visited, a title and text, a position as longitude and
 * latitude with its address parts, an image string and the ids of accompanying users. All fields
 * are set once in the constructor, and the class declares no getters or setters.
 */
package com.galrevel.serviceclient.entity;

public class AddVisitRecordEntity {
    /**
     * accompanyUserIds keeps the caller's array itself, so later changes to that array show
     * through here.
     */
    public AddVisitRecordEntity(int type, long clientId, String clientName, String title, String content, double lng, double lat, String address, String provinceName, String cityName, String districtName, String imgs, int[] accompanyUserIds) {
        this.type = type;
        this.clientId = clientId;
        this.clientName = clientName;
        this.title = title;
        this.content = content;
        this.lng = lng;
        this.lat = lat;
        this.address = address;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.imgs = imgs;
        this.accompanyUserIds = accompanyUserIds;
    }

    /**
     * type : 0
     * clientId : 0
     * clientName : string
     * title : string
     * content : string
     * lng : 0
     * lat : 0
     * address : string
     * provinceName : string
     * cityName : string
     * districtName : string
     * imgs : string
     * accompanyUserIds : [0]
     */

    private int type;
    private long clientId;

    private String clientName;
    private String title;
    private String content;
    private double lng;
    private double lat;
    private String address;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String imgs;
    private int[] accompanyUserIds;

}
