/*
 * View model with no fields or methods beyond those of ViewModel.
 */
package com.norbeto.reader.lc.profile;

import androidx.lifecycle.ViewModel;

public final class AppViewModel extends ViewModel {
}
