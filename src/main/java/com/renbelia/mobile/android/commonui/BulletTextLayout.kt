package com.renbelia.mobile.android.commonui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A bullet point followed by a line of text.
 */
class BulletTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val textView: TextView

    init {
        orientation = HORIZONTAL
        // Inflated into this layout itself, so the bullet and the text sit side by side in one
        // horizontal row.
        inflate(context, R.layout.core_bullet_text_layout, this)
        textView = findViewById(R.id.bulletText)
    }

    fun setText(@StringRes textRes: Int) {
        textView.setText(textRes)
    }

    fun getText(): CharSequence = textView.text
}
