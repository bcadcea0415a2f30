// Stands in for the views the kotlin-android-extensions plugin generated for
// layout fragment_biometric_consent (the plugin is no longer available).
package kotlinx.android.synthetic.main.fragment_biometric_consent

import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import com.renbelia.mobile.android.zoomliveness.R

/**
 * Each access looks the view up again, and requireView throws before the fragment's view exists or
 * after it is destroyed.
 */
val Fragment.confirmConsentCheck: CheckBox get() = requireView().findViewById(R.id.confirmConsentCheck)
val Fragment.confirmConsentText: TextView get() = requireView().findViewById(R.id.confirmConsentText)
val Fragment.buttonAction: YotiButton get() = requireView().findViewById(R.id.buttonAction)
