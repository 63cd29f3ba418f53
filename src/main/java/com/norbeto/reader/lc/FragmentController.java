package com.norbeto.reader.lc;

import androidx.fragment.app.Fragment;

/**
 * The boolean lets a caller allow a transaction to go ahead after state has been saved.
 */
public interface FragmentController {

    void addFragment(Fragment fragment, boolean allowStateLoss);

    void removeFragment(Fragment fragment, boolean allowStateLoss);
}
