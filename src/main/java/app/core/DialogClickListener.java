/*
 * Routes a dialog button click to one of three handlers chosen by the action code. Action 0 passes
 * the extra string to cg0.a. Action 1 launches a denial task on the requester's scope. Every other
 * action cancels a download through cs1 with the given callback. The index of the clicked button
 * is never consulted.
 */
package app.core;

import ads_mobile_sdk.cg0;
import ads_mobile_sdk.cs1;
import ads_mobile_sdk.cy0;
import ads_mobile_sdk.fq1;

import android.content.DialogInterface;

import app.coroutine.CoroutineTask;
import common.DownloadConstants;
import tasks.TaskLauncher;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object extra;

    public DialogClickListener(Object owner, int action, Object extra) {
        this.action = action;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Object extra = this.extra;
        Object owner = this.owner;
        // owner and extra must match the types each branch casts them to, or a ClassCastException
        // is thrown at click time.
        switch (action) {
            case 0:
                cg0.a((cg0) owner, (String) extra);
                return;
            case 1:
                fq1 requester = (fq1) owner;
                cy0 callback = (cy0) extra;
                TaskLauncher.launch(requester.d, null, null, new CoroutineTask(requester, callback, "Operation denied by user.", null, 3), 3);
                return;
            default:
                cs1 downloader = (cs1) owner;
                cy0 downloadCallback = (cy0) extra;
                DownloadConstants constants = cs1.i;
                downloader.a("User canceled the download.", downloadCallback, false);
                return;
        }
    }
}
