/*
 * Shows a list of Doctor items in a RecyclerView. Each row is inflated from doctor_item and filled
 * by DoctorViewHolder.bindData, and setDoctorList replaces the list and redraws every row.
 */
package com.dordevio.threedbody.doctor.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.doctor.entity.Doctor;

import java.util.List;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorViewHolder> {

    private List<Doctor> mDoctorList;

    @NonNull
    @Override
    public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root's layout params are not taken from the
        // RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.doctor_item, null);
        return new DoctorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorViewHolder doctorViewHolder, int i) {
        Doctor doctor = mDoctorList.get(i);
        doctorViewHolder.bindData(doctor, i);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setDoctorList call, counts as empty.
        return mDoctorList != null ? mDoctorList.size() : 0;
    }

    public void setDoctorList(List<Doctor> doctorList) {
        mDoctorList = doctorList;
        this.notifyDataSetChanged();
    }
}
