/*
 * Callback that upload code uses to report progress against a total, tagged with a message number.
 */
package com.obtenor.washington.dirty.sticker.fileuploadingoperation;

public interface UpdateFileProgress {
    void UpdateProcess(int progress, int total, int msgNo);
}
