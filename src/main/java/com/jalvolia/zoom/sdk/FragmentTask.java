/*
 * Runnable base that calls execute only if the fragment it was built with is still reachable and
 * added, so delayed posts do nothing once that fragment has gone.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

import java.lang.ref.WeakReference;

abstract class FragmentTask implements Runnable {
    private WeakReference<Fragment> fragmentRef;

    FragmentTask(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    abstract void execute();

    @Override
    public void run() {
        Fragment fragment = fragmentRef.get();
        if(fragment != null && fragment.isAdded()) {
            execute();
        }
    }
}
