/*
 * Models one stage of a law case as a single wide StageDetail bean, held by the LawCaseStageInfo
 * wrapper. Each numbered static factory fills the four shared keys (stageType, id, caseLawId and
 * type) plus its own subset of the other fields and leaves the rest null, so one class carries
 * many stage shapes. newInstanceTrackRecord instead sets only caseLawId, the files and content.
 * All numeric fields are boxed Integers, so an unset number is null, not zero. Getters and setters
 * read and write the fields directly, with no validation or copying.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.FileBean;

import java.util.List;

public class LawCaseStageInfo {

    /**
     * Null until setStageDetail runs; the getter returns that same instance, so edits made through
     * it change this wrapper.
     */
    private StageDetail stageDetail;

    public StageDetail getStageDetail() {
        return stageDetail;
    }

    public void setStageDetail(StageDetail stageDetail) {
        this.stageDetail = stageDetail;
    }

    /**
     * No constructor is declared, so Java supplies the public no-argument one that the factories
     * call; no factory fills caseTypeDesc or resultTypeDesc, which change only through their
     * setters.
     */
    public static class StageDetail {

        /**
         * Boxed Integers let a factory leave a number out as null; unboxing such a null into an
         * int throws NullPointerException.
         */
        private Integer id;
        private Integer stageType;
        private Integer caseLawId;
        private Integer type;
        private Integer caseType;
        /**
         * Parties, amounts and dates are plain Strings stored exactly as passed; nothing here
         * parses them or checks their format.
         */
        private String plaintiff;
        private String defendant;
        private String markAmount;
        private String signContractTime;
        private String signLawerFee;
        private String caseTypeDesc;
        /**
         * judgeName and judgePhone are filled only by newInstance7.
         */
        private String judgeName;
        private String judgePhone;
        /**
         * Set only by newInstance8.
         */
        private String describe;
        /**
         * Set only by newInstance9, together with resultType, isClosed and isAppeal.
         */
        private String judgmentDate;

        private Integer resultType;
        private String resultTypeDesc;
        /**
         * isClosed and isAppeal are Integer flags rather than booleans, so each can be null or
         * hold any int value that is passed in.
         */
        private Integer isClosed;
        private Integer isAppeal;
        /**
         * Set only by newInstanceTrackRecord.
         */
        private String content;
        /**
         * The factories store the caller's list itself, not a copy, so later changes to that list
         * show up here.
         */
        private List<FileBean> caseFileList;



        /**
         * arriveDate and amount come only from newInstance2.
         */
        private String arriveDate;
        private String amount;
        /**
         * remark is taken by newInstance2, 3, 4 and 9; the other factories leave it null.
         */
        private String remark;

        /**
         * Set only by newInstance3.
         */
        private Integer isGather;

        /**
         * Set only by newInstance4.
         */
        private String appointmentDate;

        /**
         * caseNo and paymentExpireDate come only from newInstance5.
         */
        private String caseNo;

        private String paymentExpireDate;

        /**
         * paymentDate comes only from newInstance6.
         */
        private String paymentDate;
        /**
         * courtOpenTime is set by both newInstance7 and newInstance8; courtName is set only by
         * newInstance7.
         */
        private String courtOpenTime;
        private String courtName;


        public Integer getCaseLawId() {
            return caseLawId;
        }

        /**
         * Every numbered factory takes stageType first and id second, then caseLawId and type. All
         * four are Integer, so swapped arguments still compile and silently land in the wrong
         * fields. This one adds caseType, the two parties, markAmount, the contract time and
         * signLawerFee. For example, newInstance1(2, 7, 30, 1, ...) gives stageType 2, id 7,
         * caseLawId 30 and type 1.
         */
        public static StageDetail newInstance1(Integer stageType,
                                               Integer id,
                                               Integer caseLawId,
                                               Integer type,
                                               Integer caseType,
                                               String plaintiff,
                                               String defendant,
                                               String markAmount,
                                               String signContractTime,
                                               String signLawerFee,
                                               List<FileBean> caseFileList){
            StageDetail bean = new StageDetail();
            bean.stageType = stageType;
            bean.id = id;
            bean.caseLawId = caseLawId;
            bean.type = type;
            bean.caseType = caseType;
            bean.plaintiff  =plaintiff;
            bean.defendant = defendant;
            bean.markAmount = markAmount;
            bean.signContractTime = signContractTime;
            bean.signLawerFee = signLawerFee;
            bean.caseFileList = caseFileList;
            return bean;
        }

        /**
         * Adds arriveDate, amount and remark to the four keys and the files; the order of these
         * independent assignments has no effect.
         */
        public static StageDetail newInstance2(Integer stageType,
                                               Integer id,
                                               Integer caseLawId,
                                               Integer type,
                                               String arriveDate,
                                               String amount,
                                               String remark,
                                               List<FileBean> caseFileList){
            StageDetail bean = new StageDetail();
            bean.stageType  =stageType;
            bean.id         =id;
            bean.caseLawId  = caseLawId;
            bean.caseFileList = caseFileList;
            bean.type       = type;
            bean. arriveDate = arriveDate;
            bean.amount = amount;
            bean.remark     = remark;
            return bean;
        }

        /**
         * Adds the isGather flag and remark; passing null for isGather leaves it null rather than
         * 0, and getIsGather returns it unchanged.
         */
        public static StageDetail newInstance3(Integer stageType,
                                               Integer id,
                                               Integer caseLawId,
                                               Integer type,
                                               Integer isGather,
                                               String remark,
                                               List<FileBean> caseFileList){
            StageDetail bean = new StageDetail();
            bean.stageType = stageType;
            bean.id = id;
            bean.caseLawId = caseLawId;
            bean.type = type;
            bean.isGather     = isGather;
            bean.remark     = remark;
            bean.caseFileList = caseFileList;
            return bean;
        }

        /**
         * Adds appointmentDate and remark; every field this factory does not take stays null.
         */
        public static StageDetail newInstance4(Integer stageType,
                                               Integer id,
                                               Integer caseLawId,
                                               Integer type,
                                               String appointmentDate,
                                               String remark,
                                               List<FileBean> caseFileList){
            StageDetail bean = new StageDetail();
            bean.stageType    = stageType;
            bean. id     = id;
            bean.caseLawId    = caseLawId;
            bean.type        = type;
            bean.appointmentDate      = appointmentDate;
            bean.remark      = remark;
            bean.caseFileList  = caseFileList;
            return bean;
        }

        /**
         * Adds caseNo and paymentExpireDate but takes no remark, so remark stays null on beans
         * built here.
         */
        public static StageDetail newInstance5(Integer stageType,
                                               Integer id,
                                               Integer caseLawId,
                                               Integer type,
                                               String caseNo,
                                               String paymentExpireDate,
                                               List<FileBean> caseFileList){
            StageDetail bean = new StageDetail();
            bean.stageType    = stageType;
            bean. id     = id;
            bean.caseLawId    = caseLawId;
            bean.type        = type;
            bean.caseNo      = caseNo;
            bean.paymentExpireDate      = paymentExpireDate;
            bean.caseFileList  = caseFileList;
            return bean;
        }

        /**
         * Adds only paymentDate and the files to the four keys.
         */
        public static StageDetail newInstance6(Integer stageType,
                                               Integer id,
                                               Integer caseLawId,
                                               Integer type,
                                               String paymentDate,
                                               List<FileBean> caseFileList){
            StageDetail bean = new StageDetail();
            bean.stageType    = stageType;
            bean. id     = id;
            bean.caseLawId    = caseLawId;
            bean.type        = type;
            bean.paymentDate      = paymentDate;
            bean.caseFileList  = caseFileList;
            return bean;
        }

        /**
         * Adds the court time and name plus judgeName and judgePhone. Because newInstance8 also
         * sets courtOpenTime, that field alone cannot tell the two kinds of bean apart.
         */
        public static StageDetail newInstance7(Integer stageType,
                                               Integer id,
                                               Integer caseLawId,
                                               Integer type,
                                               String courtOpenTime,
                                               String courtName,
                                               String judgeName,
                                               String judgePhone,
                                               List<FileBean> caseFileList){
            StageDetail bean = new StageDetail();
            bean.stageType    = stageType;
            bean. id     = id;
            bean.caseLawId    = caseLawId;
            bean.type        = type;
            bean.courtOpenTime      = courtOpenTime;
            bean.courtName      = courtName;
            bean.judgeName      = judgeName;
            bean.judgePhone      = judgePhone;
            bean.caseFileList  = caseFileList;
            return bean;
        }

        /**
         * The only numbered factory with no file parameter, so caseFileList stays null and code
         * that iterates it must check first; it is also the only factory that sets describe.
         */
        public static StageDetail newInstance8(Integer stageType,
                                               Integer id,
                                               Integer caseLawId,
                                               Integer type,
                                               String courtOpenTime,
                                               String describe){
            StageDetail bean = new StageDetail();
            bean.stageType    = stageType;
            bean. id     = id;
            bean.caseLawId    = caseLawId;
            bean.type        = type;
            bean.courtOpenTime      = courtOpenTime;
            bean.describe      = describe;
            return bean;
        }

        /**
         * Sets judgmentDate, resultType and the isClosed and isAppeal flags. Here remark comes
         * after the file list, unlike in newInstance2 through newInstance4, so positional calls
         * must follow this order. resultTypeDesc is not set and stays null.
         */
        public static StageDetail newInstance9(Integer stageType,
                                               Integer id,
                                               Integer caseLawId,
                                               Integer type,
                                               String judgmentDate,
                                               Integer resultType,
                                               Integer isClosed,
                                               Integer isAppeal,
                                               List<FileBean> caseFileList,
                                               String remark){
            StageDetail bean = new StageDetail();
            bean.stageType    = stageType;
            bean. id     = id;
            bean.caseLawId    = caseLawId;
            bean.type        = type;
            bean.judgmentDate      = judgmentDate;
            bean.resultType      = resultType;
            bean.isClosed      = isClosed;
            bean.isAppeal      = isAppeal;
            bean.caseFileList  = caseFileList;
            bean.remark        = remark;
            return bean;
        }

//        追踪记录
        public static StageDetail newInstanceTrackRecord(Integer caseLawId, List<FileBean> caseFileList,String content){
            // Unlike the numbered factories, leaves id, stageType and type null and sets only
            // caseLawId, the files and content.
            StageDetail bean = new StageDetail();
            bean.caseLawId    = caseLawId;
            bean.caseFileList  = caseFileList;
            bean.content        = content;

            return bean;
        }

        public Integer getId() {
            return id;
        }

        /**
         * Overwrites any id a factory set; nothing ties id to caseLawId or stageType.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getStageType() {
            return stageType;
        }

        /**
         * Changing stageType does not clear fields set for another stage shape; the old values
         * remain.
         */
        public void setStageType(Integer stageType) {
            this.stageType = stageType;
        }

        public void setCaseLawId(Integer caseLawId) {
            this.caseLawId = caseLawId;
        }

        public Integer getCaseType() {
            return caseType;
        }

        public void setCaseType(Integer caseType) {
            this.caseType = caseType;
        }

        public String getPlaintiff() {
            return plaintiff;
        }

        public void setPlaintiff(String plaintiff) {
            this.plaintiff = plaintiff;
        }

        public String getDefendant() {
            return defendant;
        }

        public void setDefendant(String defendant) {
            this.defendant = defendant;
        }

        public String getMarkAmount() {
            return markAmount;
        }

        public void setMarkAmount(String markAmount) {
            this.markAmount = markAmount;
        }

        public String getSignContractTime() {
            return signContractTime;
        }

        public void setSignContractTime(String signContractTime) {
            this.signContractTime = signContractTime;
        }

        public String getSignLawerFee() {
            return signLawerFee;
        }

        public void setSignLawerFee(String signLawerFee) {
            this.signLawerFee = signLawerFee;
        }

        public List<FileBean> getCaseFileList() {
            return caseFileList;
        }

        /**
         * Stores the list itself; passing null leaves the attachments null rather than an empty
         * list.
         */
        public void setCaseFileList(List<FileBean> caseFileList) {
            this.caseFileList = caseFileList;
        }

        public Integer getType() {
            return type;
        }

        /**
         * type and stageType are stored separately; setting one leaves the other unchanged.
         */
        public void setType(Integer type) {
            this.type = type;
        }

        public String getArriveDate() {
            return arriveDate;
        }

        public void setArriveDate(String arriveDate) {
            this.arriveDate = arriveDate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Null on beans from newInstance1, 5, 6, 7, 8 and the track-record factory unless it is
         * set later.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns null, not 0, when no value was set; unbox only after a null check.
         */
        public Integer getIsGather() {
            return isGather;
        }

        public void setIsGather(Integer isGather) {
            this.isGather = isGather;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getPaymentExpireDate() {
            return paymentExpireDate;
        }

        public void setPaymentExpireDate(String paymentExpireDate) {
            this.paymentExpireDate = paymentExpireDate;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public void setPaymentDate(String paymentDate) {
            this.paymentDate = paymentDate;
        }

        public String getCourtOpenTime() {
            return courtOpenTime;
        }

        public void setCourtOpenTime(String courtOpenTime) {
            this.courtOpenTime = courtOpenTime;
        }

        public String getCourtName() {
            return courtName;
        }

        public void setCourtName(String courtName) {
            this.courtName = courtName;
        }

        public String getJudgeName() {
            return judgeName;
        }

        public void setJudgeName(String judgeName) {
            this.judgeName = judgeName;
        }

        public String getJudgePhone() {
            return judgePhone;
        }

        public void setJudgePhone(String judgePhone) {
            this.judgePhone = judgePhone;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getJudgmentDate() {
            return judgmentDate;
        }

        public void setJudgmentDate(String judgmentDate) {
            this.judgmentDate = judgmentDate;
        }

        /**
         * Null for any bean not built by newInstance9 unless it is set later.
         */
        public Integer getResultType() {
            return resultType;
        }

        public void setResultType(Integer resultType) {
            this.resultType = resultType;
        }

        public String getResultTypeDesc() {
            return resultTypeDesc;
        }

        /**
         * The only way to fill resultTypeDesc; it is not derived from resultType.
         */
        public void setResultTypeDesc(String resultTypeDesc) {
            this.resultTypeDesc = resultTypeDesc;
        }

        /**
         * Follows the same null rule as the other Integer flags: an unset value reads as null.
         */
        public Integer getIsClosed() {
            return isClosed;
        }

        public void setIsClosed(Integer isClosed) {
            this.isClosed = isClosed;
        }

        public String getCaseTypeDesc() {
            return caseTypeDesc;
        }

        /**
         * The only way to fill caseTypeDesc; no factory sets it, and it is not derived from
         * caseType.
         */
        public void setCaseTypeDesc(String caseTypeDesc) {
            this.caseTypeDesc = caseTypeDesc;
        }

        public Integer getIsAppeal() {
            return isAppeal;
        }

        public void setIsAppeal(Integer isAppeal) {
            this.isAppeal = isAppeal;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
