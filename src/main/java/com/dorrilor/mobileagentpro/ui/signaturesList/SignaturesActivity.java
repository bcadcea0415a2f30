package com.dorrilor.mobileagentpro.ui.signaturesList;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.Signature;
import com.dorrilor.mobileagentpro.models.response.SignatureSetup;
import com.dorrilor.mobileagentpro.ui.chargesSummary.ChargesSummaryActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the extra signatures a reservation's location asks for, one signature setup at a time.
 * Each one is signed on the pad and kept as Base64 PNG text, as the main signature is. When the
 * last one is signed, the list goes back to ChargesSummaryActivity under "signatures_map".
 */
public class SignaturesActivity extends AppCompatActivity {

    private List<SignatureSetup> signatureSetups;
    private final ArrayList<Signature> signatures = new ArrayList<>();
    /**
     * Invariant: signatures holds exactly one entry per setup before currentIndex, so
     * signatures.size() == currentIndex.
     */
    private int currentIndex = 0;

    private TextView signatureNameTextView;
    private SignaturePad signaturePad;
    private Button nextButton;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signatures);

        signatureSetups = (List<SignatureSetup>) getIntent().getSerializableExtra("signatures");
        // A missing extra counts as no setups. The first tap of the button then returns an empty
        // list.
        if (signatureSetups == null) signatureSetups = new ArrayList<>();

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.signatures_title);
        findViewById(R.id.back_iv).setOnClickListener(view -> onBackPressed());
        signatureNameTextView = findViewById(R.id.tv_signature_name);
        signaturePad = findViewById(R.id.signatures_pad);
        findViewById(R.id.btn_signatures_clear).setOnClickListener(view -> signaturePad.clear());
        nextButton = findViewById(R.id.btn_signatures_next);
        nextButton.setOnClickListener(view -> saveCurrentSignature());

        showSetup(0);
    }

    private void showSetup(int index) {
        currentIndex = index;
        signaturePad.clear();
        // With no setups the label keeps its layout text.
        if (index < signatureSetups.size()) {
            signatureNameTextView.setText(getString(R.string.signatures_progress, index + 1, signatureSetups.size(),
                    signatureSetups.get(index).getSignatureName()));
        }
        // The last setup, or none at all, shows Save. Example: with 3 setups, index 2 shows Save
        // and indexes 0 and 1 show Next.
        nextButton.setText(index >= signatureSetups.size() - 1 ? R.string.signatures_save : R.string.signatures_next);
    }

    private void saveCurrentSignature() {
        // Past the end (only possible with no setups) nothing is captured and the list is returned
        // as it is.
        if (currentIndex < signatureSetups.size()) {
            if (signaturePad.isEmpty()) {
                Toast.makeText(this, getString(R.string.signature_is_required), Toast.LENGTH_SHORT).show();
                return;
            }
            Bitmap bitmap = signaturePad.getTransparentSignatureBitmap(true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            signatures.add(new Signature(signatureSetups.get(currentIndex).getSignatureSetupId(),
                    Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)));
        }
        if (currentIndex + 1 < signatureSetups.size()) {
            showSetup(currentIndex + 1);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(ChargesSummaryActivity.INTENT_SIGNATURES_MAP, signatures);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Back goes to the previous signature, dropping it to be signed again; from the first one it
     * leaves without a result.
     */
    @Override
    public void onBackPressed() {
        if (currentIndex > 0) {
            // Drops the signature of the setup being returned to, keeping signatures.size() equal
            // to currentIndex.
            signatures.remove(signatures.size() - 1);
            showSetup(currentIndex - 1);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
