/*
 * Base for fragments that inflate getLayoutId() and set up their views in initView before the root
 * view is handed back to the fragment manager.
 */
package com.dordevio.threedbody.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // initView gets the root before onCreateView returns, so the views are ready by
        // onViewCreated.
        initView(rootView);
        return rootView;
    }

    /**
     * Starts the given activity from this fragment's activity, with no extras or flags.
     */
    protected void startActivity(Class<?> targetClass) {
        startActivity(new Intent(getActivity(), targetClass));
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);
}
