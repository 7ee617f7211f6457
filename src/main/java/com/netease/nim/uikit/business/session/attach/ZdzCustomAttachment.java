/*
 * Holds a chat attachment whose JSON payload carries two matching groups of strings, client and
 * serve, each with content, show type, status name, subtitle and title, plus id1 and a string type
 * code. parseData keeps the incoming JSONObject whole as text in jsonContent and also copies each
 * key into its own field. packData builds the outgoing JSON only by parsing jsonContent again. The
 * setters therefore change what the getters return but not what packData emits. An instance made
 * with just the int constructor has no jsonContent until parseData runs.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class ZdzCustomAttachment extends CustomAttachment {

    /**
     * The codes are String values, so matching them against text read from JSON needs equals
     * rather than ==.
     */
    public static final String Evaluate = "1";           //去评价
    public static final String QualityMessage = "2002";  //完成服务
    public static final String QualityMessage2 = "2003";  //完成咨询

    public static final String VisitSystemMessage1 = "2004";//请回访我们的服务
    public static final String VisitSystemMessage2 = "2005";//回访已经提交成功


    /**
     * Besides this 1001 code and the 1 of Evaluate, the codes form an unbroken run from 2002 to
     * 2014; check that run before adding a value so that none is reused.
     */
    public static final String BossMessage = "1001";            //接受长辈
    public static final String LawCaseSystemMessage1 = "2006";     //接受案件
    public static final String LawCaseSystemMessage2 = "2007";     //确定接受案件
    public static final String LawCaseSystemMessage3 = "2008";      //确定开始调查
    public static final String LawCaseSystemMessage4 = "2009";     //提交调查报告
    public static final String LawCaseSystemMessage5 = "2010";     //等待派单
    public static final String LawCaseSystemMessage6 = "2011";     //收到派单
    public static final String CauseSystemMessage1 = "2012";    //成功出庭
    public static final String CauseSystemMessage2 = "2013";    //我要开庭
    public static final String NewOrder = "2014";    //新工单


    /**
     * Raw text of the whole received payload; packData parses it again, so it is the only state
     * that reaches the outgoing JSON.
     */
    private String jsonContent;
    private String clientContent;
    private String clientShowType;
    private String clientStatusName;
    private String clientSubTitle;
    private String clientTitle;
    /**
     * Read from the key "id1" exactly as spelled; a payload without that key leaves it null.
     */
    private String id1;
    private String serveContent;
    private String serveShowType;
    private String serveStatusName;
    private String serveSubTitle;
    private String serveTitle;
    /**
     * String code from the payload's "type" key, separate from the int type handed to the
     * superclass constructor.
     */
    private String type;

    /**
     * Sets only the superclass's int type; every payload field stays null until parseData is given
     * data.
     */
    public ZdzCustomAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Stored before the individual reads so packData can later return the full payload,
        // including keys this class does not map to fields.
        jsonContent = data.toJSONString();
        // fastjson's getString returns null for a missing key, so absent entries leave their
        // fields null rather than empty.
        clientContent = data.getString("clientContent");
        clientShowType = data.getString("clientShowType");
        clientStatusName = data.getString("clientStatusName");
        clientSubTitle = data.getString("clientSubTitle");
        clientTitle = data.getString("clientTitle");
        id1 = data.getString("id1");
        serveContent = data.getString("serveContent");
        serveShowType = data.getString("serveShowType");
        serveStatusName = data.getString("serveStatusName");
        serveSubTitle = data.getString("serveSubTitle");
        serveTitle = data.getString("serveTitle");
        type = data.getString("type");
    }

    @Override
    protected JSONObject packData() {
        // A null jsonContent, or text that fails to parse, ends as null here because any exception
        // is caught and discarded.
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(jsonContent);
        } catch (Exception e) {
        }
        return json;
    }

    public String getClientContent() {
        return clientContent;
    }

    public void setClientContent(String clientContent) {
        this.clientContent = clientContent;
    }

    public String getClientShowType() {
        return clientShowType;
    }

    public void setClientShowType(String clientShowType) {
        this.clientShowType = clientShowType;
    }

    public String getClientStatusName() {
        return clientStatusName;
    }

    public void setClientStatusName(String clientStatusName) {
        this.clientStatusName = clientStatusName;
    }

    public String getClientSubTitle() {
        return clientSubTitle;
    }

    public void setClientSubTitle(String clientSubTitle) {
        this.clientSubTitle = clientSubTitle;
    }

    public String getClientTitle() {
        return clientTitle;
    }

    public void setClientTitle(String clientTitle) {
        this.clientTitle = clientTitle;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getServeContent() {
        return serveContent;
    }

    public void setServeContent(String serveContent) {
        this.serveContent = serveContent;
    }

    public String getServeShowType() {
        return serveShowType;
    }

    public void setServeShowType(String serveShowType) {
        this.serveShowType = serveShowType;
    }

    public String getServeStatusName() {
        return serveStatusName;
    }

    public void setServeStatusName(String serveStatusName) {
        this.serveStatusName = serveStatusName;
    }

    public String getServeSubTitle() {
        return serveSubTitle;
    }

    public void setServeSubTitle(String serveSubTitle) {
        this.serveSubTitle = serveSubTitle;
    }

    public String getServeTitle() {
        return serveTitle;
    }

    public void setServeTitle(String serveTitle) {
        this.serveTitle = serveTitle;
    }

    public String getType() {
        return type;
    }

    /**
     * Changes only the field; packData still emits whatever type value jsonContent holds.
     */
    public void setType(String type) {
        this.type = type;
    }
}
