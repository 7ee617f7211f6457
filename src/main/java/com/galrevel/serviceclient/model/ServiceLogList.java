/*
 * Pairs a service id with its list of ServiceLog track entries; both start null and have no
 * setters.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;
import java.util.List;

public class ServiceLogList implements Serializable{
    private Long serviceId=null;
    private List<ServiceLog> serveTrack=null;
    public Long getServiceId() {
        return serviceId;
    }

    public List<ServiceLog> getServeTrack() {
        return serveTrack;
    }
}
