/*
 * Runs the result animation's end callback once the delay posted by ResultAlphaListener has
 * passed.
 */
package com.jalvolia.zoom.sdk;

final class ResultDelayedTask extends FragmentTask {
    private ResultAlphaListener owner;

    ResultDelayedTask(ResultAlphaListener alphaListener, android.app.Fragment baseFragment) {
        super(baseFragment);
        owner = alphaListener;
    }

    @Override
    public final void execute() {
        owner.task.callback.run();
    }
}
