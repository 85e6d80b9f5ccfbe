/*
 * Shows a help page for resetting the password in a WebView under a title bar. A spinner is tinted
 * with the primary colour and hidden once the page reports it has finished loading, and the back
 * button closes the activity.
 */
package com.velritra.instadose.passwordreset

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

class PasswordResetActivity : AppCompatActivity() {
    /**
     * Kept as a field because the WebViewClient callback hides it after onCreate has returned.
     */
    private lateinit var loadingIndicator: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_reset)

        loadingIndicator = findViewById(R.id.passwordResetProgressBar)
        // BlendModeColorFilter needs API 29, so older devices use the PorterDuff form of
        // setColorFilter. Both tint the spinner with SRC_IN, so only its shape takes the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadingIndicator.indeterminateDrawable
                .colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(
                    this,
                    com.velritra.instadose.ui.R.color.primary
                ),
                BlendMode.SRC_IN
            )
        } else {
            loadingIndicator.indeterminateDrawable
                .setColorFilter(
                    ContextCompat.getColor(
                        this,
                        com.velritra.instadose.ui.R.color.primary
                    ),
                    PorterDuff.Mode.SRC_IN
                )
        }

        val titleTextView = findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)
        val backButton = findViewById<Button>(com.velritra.instadose.ui.R.id.backButton)
        val passwordResetWebView = findViewById<WebView>(R.id.passwordResetWebView)

        titleTextView.text = getString(R.string.reset_password_text)
        // Finishes the activity rather than stepping back through the WebView's page history.
        backButton.setOnClickListener {
            finish()
        }

        passwordResetWebView.settings.javaScriptEnabled = true
        passwordResetWebView.settings.loadWithOverviewMode = true
        // Together with loadWithOverviewMode, this lets the page be laid out at its own viewport
        // width and then zoomed out to fit the screen.
        passwordResetWebView.settings.useWideViewPort = true
        passwordResetWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // onPageFinished can run for each page load, but nothing sets the spinner visible
                // again, so it appears only for the first load.
                loadingIndicator.visibility = View.GONE
            }
        }
        loadingIndicator.visibility = View.VISIBLE
        passwordResetWebView.loadUrl("https://password-help.example/Support/Forgot.aspx")
    }
}
