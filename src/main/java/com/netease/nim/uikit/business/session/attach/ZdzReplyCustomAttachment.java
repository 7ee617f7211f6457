/*
 * Holds a reply attachment: a string reply kind, the sender, the quoted text, and either an image,
 * a video or a file name and URL. Each of the four data constructors sets jsonContent plus the
 * fields for one reply kind, while parseData rebuilds every field from a received JSONObject and
 * keeps its text. packData only parses jsonContent again, so the outgoing JSON is that string
 * whatever the fields hold, and the reply data has to be inside jsonContent to be sent.
 * ReplyMessage is a plain holder whose property names match the keys parseData reads.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

public class ZdzReplyCustomAttachment extends CustomAttachment {
    /**
     * Sole source of packData's output; none of the other fields is written out by this class.
     */
    private String jsonContent;
    /**
     * Reply kind as text, stored under the "type" key and distinct from the int type passed to the
     * superclass.
     */
    private String type;
    private String sender;
    private String content;
    private ImageAttachment imageAttachment;
    private VideoAttachment videoAttachment;
    private String fileName;
    private String fileUrl;

    /**
     * Text-reply form: precontent goes to type, senderName to sender and textName to content; no
     * media fields are set.
     */
    public ZdzReplyCustomAttachment(int type, String jsonContent, String precontent, String senderName, String textName) {
        super(type);
        this.jsonContent = jsonContent;
        this.type = precontent;
        this.sender = senderName;
        this.content = textName;
    }

    /**
     * Image-reply form; videoAttachment, fileName and fileUrl stay null.
     */
    public ZdzReplyCustomAttachment(int type, String jsonContent, String textPre, String textName, String textContentVal, ImageAttachment imageAttachment) {
        super(type);
        this.jsonContent = jsonContent;
        this.type = textPre;
        this.sender = textName;
        this.content = textContentVal;
        this.imageAttachment = imageAttachment;
    }

    /**
     * Video-reply form; imageAttachment, fileName and fileUrl stay null.
     */
    public ZdzReplyCustomAttachment(int type, String jsonContent, String textPre, String textName, String textContentVal, VideoAttachment videoAttachment) {
        super(type);
        this.jsonContent = jsonContent;
        this.type = textPre;
        this.sender = textName;
        this.content = textContentVal;
        this.videoAttachment = videoAttachment;
    }

    /***
     * 回复文件消息
     * */
    public ZdzReplyCustomAttachment(int type, String jsonContent, String textPre, String textName, String textContentVal, String fileName, String fileUrl) {
        // Only fileName and fileUrl are added beyond the text fields; image and video stay null.
        super(type);
        this.jsonContent = jsonContent;
        this.type = textPre;
        this.sender = textName;
        this.content = textContentVal;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    /**
     * Leaves every field, jsonContent included, null, so packData yields null until parseData or
     * setJsonContent supplies text.
     */
    public ZdzReplyCustomAttachment(int type) {
        super(type);
    }


    @Override
    protected void parseData(JSONObject data) {
        // Kept whole so packData returns the received payload, including the keys mapped to fields
        // below.
        jsonContent = data.toJSONString();
        sender = data.getString("sender");
        content = data.getString("content");
        // fastjson converts the nested JSON objects into the SDK attachment classes; both keys are
        // read whatever the reply kind is.
        imageAttachment = JSON.toJavaObject(data.getJSONObject("imageAttachment"), ImageAttachment.class);
        videoAttachment = JSON.toJavaObject(data.getJSONObject("videoAttachment"), VideoAttachment.class);
        fileName = data.getString("fileName");
        fileUrl = data.getString("fileUrl");
        type = data.getString("type");
    }

    @Override
    protected JSONObject packData() {
        // A parse exception is swallowed and null is returned.
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(jsonContent);
        } catch (Exception e) {
        }
        return json;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    /**
     * After construction, this setter is the only way to change what packData emits.
     */
    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public String getType() {
        return type;
    }

    /**
     * Updates the field only; packData keeps using jsonContent.
     */
    public void setType(String textPre) {
        this.type = textPre;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String textName) {
        this.sender = textName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String textContentVal) {
        this.content = textContentVal;
    }


    public ImageAttachment getImageAttachment() {
        return imageAttachment;
    }

    public void setImageAttachment(ImageAttachment imageAttachment) {
        this.imageAttachment = imageAttachment;
    }

    public VideoAttachment getVideoAttachment() {
        return videoAttachment;
    }

    public void setVideoAttachment(VideoAttachment videoAttachment) {
        this.videoAttachment = videoAttachment;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * The kind codes are strings, so compare them with equals against the string type field.
     */
    public static final String Text = "1";//消息回复--文本或表情
    public static final String Image = "2";//消息回复--图片
    public static final String Video = "3";//消息回复--视频
    public static final String File = "4";//消息回复--文件

    /**
     * Has the same seven fields as the outer class but no jsonContent and no superclass type, and
     * its four constructors match the outer data constructors one to one.
     */
    public static class ReplyMessage {
        private String type;
        private String sender;
        private String content;
        private ImageAttachment imageAttachment;
        private VideoAttachment videoAttachment;
        private String fileName;
        private String fileUrl;

        /**
         * Each constructor sets type, sender and content plus the media fields of one kind; the
         * rest stay null.
         */
        public ReplyMessage(String type, String sender, String content) {
            this.type = type;
            this.sender = sender;
            this.content = content;
        }

        public ReplyMessage(String type, String sender, String content, ImageAttachment imageAttachment) {
            this.type = type;
            this.sender = sender;
            this.content = content;
            this.imageAttachment = imageAttachment;
        }


        public ReplyMessage(String type, String sender, String content, VideoAttachment videoAttachment) {
            this.type = type;
            this.sender = sender;
            this.content = content;
            this.videoAttachment = videoAttachment;
        }

        public ReplyMessage(String type, String sender, String content, String fileName, String fileUrl) {
            this.type = type;
            this.sender = sender;
            this.content = content;
            this.fileName = fileName;
            this.fileUrl = fileUrl;
        }


        public String getType() {
            return type;
        }

        /**
         * Setter parameters keep the outer class's naming: textPre is the type, textName the
         * sender, textContentVal the content.
         */
        public void setType(String textPre) {
            this.type = textPre;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String textName) {
            this.sender = textName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String textContentVal) {
            this.content = textContentVal;
        }


        public ImageAttachment getImageAttachment() {
            return imageAttachment;
        }

        public void setImageAttachment(ImageAttachment imageAttachment) {
            this.imageAttachment = imageAttachment;
        }

        public VideoAttachment getVideoAttachment() {
            return videoAttachment;
        }

        public void setVideoAttachment(VideoAttachment videoAttachment) {
            this.videoAttachment = videoAttachment;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
