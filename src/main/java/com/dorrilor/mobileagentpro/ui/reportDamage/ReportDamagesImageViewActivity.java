/*
 * Shows one stored vehicle photo in a zoomable view and lets the user edit the description, cost
 * and damage flag for that photo. The "Header" intent extra picks both the SharedPreferences key
 * the Base64 image is read from and a slot index from 0 to 7 into three parallel static arrays on
 * ReportDamagesActivity. onCreate fills the form from that slot through bindValues. Save writes
 * the form back to the same slot through saveImageData and closes. Back and Cancel close without
 * writing anything.
 */
package com.dorrilor.mobileagentpro.ui.reportDamage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrilor.mobileagentpro.R;

public class ReportDamagesImageViewActivity extends AppCompatActivity implements View.OnClickListener {

    PhotoView photoView;

    ImageView back;

    TextView header;

    TextView costTitleTv;

    EditText costEt, descriptionEt;

    Button saveBtn, cancelBtn;

    CheckBox hasDamageCheckBox;

    SharedPreferences sharedPreferences;

    /**
     * Slot shared by bindValues and saveImageData. If the header matches none of the eight names,
     * it stays 0, so the Front slot is read and written and no image is loaded.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_damages_image_view);

        back = findViewById(R.id.ReportDamagesPhotoViewBack);
        back.setOnClickListener(this);
        header = findViewById(R.id.ReportDamagesPhotoViewHeader);
        photoView = findViewById(R.id.ReportDamagesPhotoView);
        descriptionEt = findViewById(R.id.et_description);
        costTitleTv = findViewById(R.id.tv_cost_title);
        costEt = findViewById(R.id.et_cost);
        saveBtn = findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(this);
        cancelBtn = findViewById(R.id.btn_cancel1);
        cancelBtn.setOnClickListener(this);
        hasDamageCheckBox = findViewById(R.id.cb_has_damage);
        // Image strings are stored under keys without spaces, so the header "Driver Front" reads
        // the key "DriverFront".
        sharedPreferences = getSharedPreferences("ReportDamages",Context.MODE_PRIVATE);

        // The caller must supply a Header extra, because every branch below calls equals on it.
        header.setText(getIntent().getStringExtra("Header"));

        // Load the stored Base64 image for the selected side and remember its slot index
        if (getIntent().getStringExtra("Header").equals("Front")) {
            index = 0;
            try {
                // The stored string is Base64-decoded twice, once for the bytes and once for their
                // length. Any exception while decoding swaps in the placeholder icon and shows the
                // toast, and the slot index is still set.
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("Front",""), 0), 0, Base64.decode(sharedPreferences.getString("Front",""), 0).length));
            } catch (Exception e) {
                photoView.setImageDrawable(getDrawable(R.drawable.ic_baseline_image_24));
                showMemoryToast();
            }
        } else if (getIntent().getStringExtra("Header").equals("Driver Front")) {

            index = 1;
            try {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("DriverFront",""), 0), 0, Base64.decode(sharedPreferences.getString("DriverFront",""), 0).length));
            } catch (Exception e) {
                photoView.setImageDrawable(getDrawable(R.drawable.ic_baseline_image_24));
                showMemoryToast();
            }

        } else if (getIntent().getStringExtra("Header").equals("Driver Rear")) {
            index = 2;
            try {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("DriverRear",""), 0), 0, Base64.decode(sharedPreferences.getString("DriverRear",""), 0).length));
            } catch (Exception e) {
                photoView.setImageDrawable(getDrawable(R.drawable.ic_baseline_image_24));
                showMemoryToast();
            }

        } else if (getIntent().getStringExtra("Header").equals("Rear")) {
            index = 3;
            try {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("Rear",""), 0), 0, Base64.decode(sharedPreferences.getString("Rear",""), 0).length));
            } catch (Exception e) {
                photoView.setImageDrawable(getDrawable(R.drawable.ic_baseline_image_24));
                showMemoryToast();
            }

        } else if (getIntent().getStringExtra("Header").equals("Pass Rear")) {
            index = 4;
            try {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("PassRear",""), 0), 0, Base64.decode(sharedPreferences.getString("PassRear",""), 0).length));
            } catch (Exception e) {
                photoView.setImageDrawable(getDrawable(R.drawable.ic_baseline_image_24));
                showMemoryToast();
            }

        } else if (getIntent().getStringExtra("Header").equals("Pass Front")) {
            index = 5;
            try {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("PassFront",""), 0), 0, Base64.decode(sharedPreferences.getString("PassFront",""), 0).length));
            } catch (Exception e) {
                photoView.setImageDrawable(getDrawable(R.drawable.ic_baseline_image_24));
                showMemoryToast();
            }

        } else if (getIntent().getStringExtra("Header").equals("Odometer")) {
            index = 6;
            try {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("Odometer",""), 0), 0, Base64.decode(sharedPreferences.getString("Odometer",""), 0).length));
            } catch (Exception e) {
                photoView.setImageDrawable(getDrawable(R.drawable.ic_baseline_image_24));
                showMemoryToast();
            }

        } else if (getIntent().getStringExtra("Header").equals("Dashboard")) {
            index = 7;
            try {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(Base64.decode(sharedPreferences.getString("Dashboard",""), 0), 0, Base64.decode(sharedPreferences.getString("Dashboard",""), 0).length));
            } catch (Exception e) {
                photoView.setImageDrawable(getDrawable(R.drawable.ic_baseline_image_24));
                showMemoryToast();
            }
        }

        // Runs only after the branches above, because the chosen index decides which slot fills
        // the form.
        bindValues(index);

        // In direct check-out, direct check-in and check-out modes the cost row is hidden. The
        // hidden field still holds the value put there by bindValues, so Save writes that same
        // cost back.
        if (ReportDamagesActivity.isDirectInspectionCheckout || ReportDamagesActivity.isDirectInspectionCheckIn || ReportDamagesActivity.isCheckOut) {
            costTitleTv.setVisibility(View.GONE);
            costEt.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ReportDamagesPhotoViewBack:
                onBackPressed();
                break;

            case R.id.btn_save:
                // An empty cost field is saved as 0.0. Any other text goes to Double.parseDouble;
                // non-numeric input is flagged on the field and the screen stays open.
                try {
                    // saveImageData runs only when parsing succeeds, so bad input leaves all three
                    // arrays unchanged. For example, "12.5" stores 12.5 and an empty field stores
                    // 0.0.
                    saveImageData(index, descriptionEt.getText().toString(), costEt.getText().toString().isEmpty() ? 0.0 : Double.parseDouble(costEt.getText().toString()));
                } catch (NumberFormatException e) {
                    costEt.setError("Invalid cost");
                    break;
                }
                // Reached only after a successful save, which then closes the screen.
                onBackPressed();
                break;

            case R.id.btn_cancel1:
                onBackPressed();
                break;
        }

    }

    /**
     * Back, Cancel and a successful Save all finish through here, with no extra cleanup.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Writes one slot in each of the three static arrays, so the values stay on
     * ReportDamagesActivity after this screen finishes. The damage flag takes the checkbox state,
     * so unticking the box clears a flag that was set earlier.
     */
    private void saveImageData(final int index, String description, Double cost) {

        ReportDamagesActivity.ReportDamagesImageDescription[index] = description;
        ReportDamagesActivity.ReportDamagesImageCost[index] = cost;
        ReportDamagesActivity.DamageList[index] = hasDamageCheckBox.isChecked();
    }

    /**
     * Cost is shown through Double.toString, so a stored 0.0 appears as "0.0", and the array entry
     * must not be null. The checkbox is only ever ticked here: a false entry leaves the box in its
     * inflated state.
     */
    private void bindValues(int index) {
        descriptionEt.setText(ReportDamagesActivity.ReportDamagesImageDescription[index]);
        costEt.setText(ReportDamagesActivity.ReportDamagesImageCost[index].toString());
        if (ReportDamagesActivity.DamageList[index]) {
            hasDamageCheckBox.setChecked(true);
        }
    }

    /**
     * Shown whenever the stored image for the selected side cannot be decoded.
     */
    private void showMemoryToast() {
        Toast.makeText(ReportDamagesImageViewActivity.this, "No Memory", Toast.LENGTH_SHORT).show();
    }
}
