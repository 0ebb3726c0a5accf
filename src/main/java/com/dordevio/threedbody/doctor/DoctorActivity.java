/*
 * Lists the doctors held by the shared DoctorManager in a vertical RecyclerView. The layout and
 * title text come from the TopTitleBarActivity overrides. Each item gets a bottom gap taken from a
 * dimension resource.
 */
package com.dordevio.threedbody.doctor;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.doctor.adpter.DoctorAdapter;

public class DoctorActivity extends TopTitleBarActivity {
    
    private RecyclerView mRvDoctorContainer;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor;
    }
    
    @Override
    protected String getTitleContent() {
        return getString(R.string.zaixian_mingshi);
    }
    
    private void initView() {
        mRvDoctorContainer = findViewById(R.id.doctor_container);
        mRvDoctorContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvDoctorContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the bottom offset is set, so items are separated by one gap each and the
                // first item has none above it.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.doctor_item_bottom_offset));
            }
        });
        DoctorAdapter adapter = new DoctorAdapter();
        // The first call here builds DoctorManager, which parses the doctor XML on this thread
        // before the adapter receives the list.
        adapter.setDoctorList(DoctorManager.getInstance().getDoctorList());
        mRvDoctorContainer.setAdapter(adapter);
    }
}
