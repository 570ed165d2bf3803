/*
 * Binds Farmer records to item_farmer rows, formatting location, acreage and age for display. The
 * adapter keeps the caller's list object, so changes made to that list appear once the caller
 * notifies the adapter.
 */
package com.lanrilio.climateforce.agrodealer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.model.Farmer;

import java.util.List;
import java.util.Locale;

public class FarmerAdapter extends RecyclerView.Adapter<FarmerAdapter.FarmerViewHolder> {

    private final List<Farmer> farmerList;

    public static class FarmerViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFarmerName;
        public TextView txtFarmerPhone;
        public TextView txtFarmerLocation;
        public TextView txtValueChain;
        public TextView txtAcreage;
        public TextView txtDemographics;

        public FarmerViewHolder(View itemView) {
            super(itemView);
            txtFarmerName = itemView.findViewById(R.id.txtFarmerName);
            txtFarmerPhone = itemView.findViewById(R.id.txtFarmerPhone);
            txtFarmerLocation = itemView.findViewById(R.id.txtFarmerLocation);
            txtValueChain = itemView.findViewById(R.id.txtValueChain);
            txtAcreage = itemView.findViewById(R.id.txtAcreage);
            txtDemographics = itemView.findViewById(R.id.txtDemographics);
        }
    }

    public FarmerAdapter(List<Farmer> farmerList) {
        this.farmerList = farmerList;
    }

    @NonNull
    @Override
    public FarmerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_farmer, parent, false);
        return new FarmerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FarmerViewHolder holder, int position) {
        // The position always comes from RecyclerView, so it lies between 0 and getItemCount()
        // minus 1.
        Farmer farmer = farmerList.get(position);

        // Set Text Data
        holder.txtFarmerName.setText(farmer.name);
        holder.txtFarmerPhone.setText(farmer.phone);

        // Format Location string nicely
        holder.txtFarmerLocation.setText(String.format("%s • %s", farmer.county, farmer.ward));

        holder.txtValueChain.setText(farmer.value_chain);

        // Format Acreage to 1 decimal place
        holder.txtAcreage.setText(String.format(Locale.getDefault(), "%.1f Acres", farmer.acreage));

        // Combine Demographics
        holder.txtDemographics.setText(String.format(Locale.getDefault(), "%d Yrs • %s", farmer.age, farmer.gender));

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return farmerList != null ? farmerList.size() : 0;
    }
}
