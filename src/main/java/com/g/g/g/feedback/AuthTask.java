package com.g.g.g.feedback;

/**
 * The sign-in task of a session's account.
 */
public abstract class AuthTask extends BaseTask {
    protected AuthTask(Context context) {
        super(context);
    }

    public abstract void abort(long key);
}
