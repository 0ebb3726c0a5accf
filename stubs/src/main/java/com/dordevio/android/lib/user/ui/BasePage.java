package com.dordevio.android.lib.user.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Shared part of the stand-ins for the maker's account pages. The page has no layout of its own: it
 * finds its EditTexts and the Button "submit" in the host's layout by id name.
 */
public abstract class BasePage implements View.OnClickListener {
    private final String mEmptyTip;
    private final String[] mFieldNames;
    private EditText[] mFields;
    private View mSubmit;
    protected Context mContext;

    BasePage(String emptyTip, String... fieldNames) {
        mEmptyTip = emptyTip;
        mFieldNames = fieldNames;
    }

    public void onCreateView(ViewGroup container) {
        mContext = container.getContext();
        mFields = new EditText[mFieldNames.length];
        for (int i = 0; i < mFields.length; i++) {
            mFields[i] = container.findViewById(findId(container, mFieldNames[i]));
        }
        mSubmit = container.findViewById(findId(container, "submit"));
        mSubmit.setOnClickListener(this);
    }

    public void onDestroyView() {
        mSubmit.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        String[] values = new String[mFields.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = mFields[i].getText().toString().trim();
            if (TextUtils.isEmpty(values[i])) {
                showTip(mEmptyTip);
                return;
            }
        }
        onSubmit(values);
    }

    protected abstract void onSubmit(String[] values);

    protected void showTip(String tip) {
        Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
    }

    private static int findId(ViewGroup container, String name) {
        return container.getResources().getIdentifier(name, "id", container.getContext().getPackageName());
    }
}
