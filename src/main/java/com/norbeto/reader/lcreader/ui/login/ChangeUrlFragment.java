/*
 * Lets the user enter a new server base URL and checks it. If it passes, the URL is saved to
 * preferences and to ApiFactory and the screen is left. onCreateView binds this fragment as the
 * layout's view model and the prefs as its strings.
 */
package com.norbeto.reader.lcreader.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norbeto.reader.lc.BaseRfidFragment;
import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.binding2.ChangeUrlBinding;
import com.norbeto.reader.lcreader.util.UserPrefs;

import java.util.HashMap;

public final class ChangeUrlFragment extends BaseRfidFragment {
    private HashMap viewCache;
    private ChangeUrlBinding binding;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. setupView only clears viewCache once that cache exists.
        this.setupView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ChangeUrlBinding.inflate(this.getLayoutInflater());
        this.binding.setViewModel(this);
        this.binding.setStrings(BaseRfidFragment.Companion.getPrefsUtil());
        this.setAutoReadEnabled(false);
        return this.binding.getRoot();
    }

    public final void onSaveUrlClick(View v) {
        String enteredUrl = String.valueOf(this.binding.baseurl.getText());
        if (!enteredUrl.startsWith("https://") && !enteredUrl.startsWith("http://")) {
            this.binding.msg.setText("Invalid URL");
            return;
        }

        if (String.valueOf(this.binding.baseurl.getText()).length() < 15) {
            this.binding.msg.setText("Base URl require more than 15 character");
            return;
        }

        if (!String.valueOf(this.binding.baseurl.getText()).endsWith("/")) {
            this.binding.msg.setText("Base Url must be end in slash '/' ");
            return;
        }

        // Store the new base URL, point the API client at it and close this screen.
        UserPrefs prefs = BaseRfidFragment.Companion.getPrefsUtil();
        prefs.setBaseUrl(String.valueOf(this.binding.baseurl.getText()));
        ApiFactory.INSTANCE.setBaseUrl(String.valueOf(this.binding.baseurl.getText()));
        FragmentActivity activity = this.getActivity();
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
        // A null name combined with the inclusive flag pops the whole back stack, not only this
        // screen.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    // Clears the cached view lookups.
    @Override
    public void setupView() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }
}
