/*
 * Declares two navigateTo methods for showing a Fragment, and one of them takes a back-stack flag.
 */
package com.norbeto.reader.lcreader.ui.login;

import androidx.fragment.app.Fragment;

public interface FragmentNavigator {

    void navigateTo(Fragment fragment);

    void navigateTo(Fragment fragment, boolean addToBackStack);
}
