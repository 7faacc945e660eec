/*
 * Dagger module that holds the fragment passed at construction and pulls in PresentersModule and
 * BluetoothModule. getFragment is a plain getter, not a binding.
 */
package com.sybetra.gpay.injection.modules;

import androidx.fragment.app.Fragment;

@dagger.Module(includes = {PresentersModule.class, BluetoothModule.class})
public class FragmentModule {
    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }

}
