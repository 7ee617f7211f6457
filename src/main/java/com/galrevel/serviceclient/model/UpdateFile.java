/*
 * Immutable pair of a file's URL and name; the constructor takes the URL first, then the name.
 */
package com.galrevel.serviceclient.model;

public class UpdateFile {

    private String fileUrl;
    private String fileName;

    public UpdateFile(String fileUrl, String fileName) {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }


    public String getFileName() {
        return fileName;
    }

}
