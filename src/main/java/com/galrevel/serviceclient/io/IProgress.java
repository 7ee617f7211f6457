/*
 * Callback that receives a progress value together with its maximum.
 */
package com.galrevel.serviceclient.io;

public interface IProgress {
    void onProgress(long progress,long maxProgress);
}
