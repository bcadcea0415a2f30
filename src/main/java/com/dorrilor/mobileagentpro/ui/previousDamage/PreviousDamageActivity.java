package com.dorrilor.mobileagentpro.ui.previousDamage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.VehicleDamage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the damages recorded earlier on one side of the vehicle: each photo with its date and
 * description. The side is the inspection slot index (0 front ... 6 odometer and dashboard).
 */
public class PreviousDamageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_damage);

        // The list is read from the intent; a missing extra gives null, which is replaced by an
        // empty list below.
        List<VehicleDamage> damages = getIntent().getParcelableArrayListExtra("damages_list");
        // -1 when the extra is missing, which selects the title without a side.
        int position = getIntent().getIntExtra("damage_position", -1);

        // Any position outside this array, including -1, falls back to the generic title instead
        // of indexing it.
        String[] sides = getResources().getStringArray(R.array.previous_damage_sides);
        ((TextView) findViewById(R.id.toolbar_title)).setText(position >= 0 && position < sides.length
                ? getString(R.string.previous_damage_title_side, sides[position]) : getString(R.string.previous_damage_title));
        findViewById(R.id.back_iv).setOnClickListener(view -> finish());

        RecyclerView recyclerView = findViewById(R.id.rv_previous_damages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing list shows an empty screen, so getItemCount always has a list to measure.
        recyclerView.setAdapter(new DamagesAdapter(damages != null ? damages : new ArrayList<>()));
    }

    static class DamagesAdapter extends RecyclerView.Adapter<DamagesAdapter.ViewHolder> {
        private final List<VehicleDamage> damages;

        DamagesAdapter(List<VehicleDamage> damages) {
            this.damages = damages;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_previous_damage, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            VehicleDamage damage = damages.get(position);
            holder.date.setText(damage.getDate());
            holder.description.setText(damage.getImageDescription());
            // A null or empty image address never reaches Picasso. A load that fails shows the
            // same placeholder through error().
            if (damage.getDamageImage() != null && !damage.getDamageImage().isEmpty()) {
                Picasso.get().load(damage.getDamageImage()).error(R.drawable.ic_baseline_image_24).into(holder.image);
            } else {
                // Set explicitly so a recycled row does not keep the photo of an earlier damage.
                holder.image.setImageResource(R.drawable.ic_baseline_image_24);
            }
        }

        @Override
        public int getItemCount() {
            return damages.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView date, description;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_previous_damage);
                date = itemView.findViewById(R.id.tv_previous_damage_date);
                description = itemView.findViewById(R.id.tv_previous_damage_description);
            }
        }
    }
}
