package com.norbeto.reader.lc;

import androidx.fragment.app.Fragment;

/**
 * The boolean says whether the transaction is added to the back stack, so Back undoes it.
 */
public interface FragmentController {

    void addFragment(Fragment fragment, boolean addToBackStack);

    void removeFragment(Fragment fragment, boolean addToBackStack);
}
