/*
 * Bundles one customer's type, as a code and a display name, with the follow-up records written
 * about that customer. Each record carries an author, text, creation and change times, a type name
 * and up to four attached files. Each file is stored as a name and URL pair in numbered fields
 * rather than in a list.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Follow-up records of one customer, with the customer's type.
 */
public class CustomerTrackRecord {

    private long clientType;
    private String clientTypeName;
    private List<ClientTrackListBean> clientTrackList;

    public long getClientType() {
        return clientType;
    }

    public String getClientTypeName() {
        return clientTypeName;
    }

    public List<ClientTrackListBean> getClientTrackList() {
        return clientTrackList;
    }

    public static class ClientTrackListBean {
        private String userName;
        private String content;
        /**
         * createDate and modifyDate stay as the text received; nothing here parses or orders them.
         */
        private String createDate;
        private String modifyDate;
        private String typeName;
        /**
         * Attachments sit in four fixed slots, and fileNameN belongs with fileUrlN. A slot that is
         * never set stays null, so each pair has to be checked on its own.
         */
        private String fileName1;
        private String fileUrl1;
        private String fileName2;
        private String fileUrl2;
        private String fileName3;
        private String fileUrl3;
        private String fileName4;
        private String fileUrl4;

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getFileName1() {
            return fileName1;
        }

        public String getFileUrl1() {
            return fileUrl1;
        }

        public String getFileName2() {
            return fileName2;
        }

        public String getFileUrl2() {
            return fileUrl2;
        }

        public String getFileName3() {
            return fileName3;
        }

        public String getFileUrl3() {
            return fileUrl3;
        }

        public String getFileName4() {
            return fileName4;
        }

        public String getFileUrl4() {
            return fileUrl4;
        }
    }
}
