/*
 * Adds nothing to BackgroundWorker: the constructor only passes the context up.
 */
package com.zalsanor.nihit.googlesignin;

import android.content.Context;

/**
 * The same worker under the name the adapters use for the delete actions.
 */
public class BackgroundWorker_delete extends BackgroundWorker {
    BackgroundWorker_delete(Context ctx) {
        super(ctx);
    }
}
