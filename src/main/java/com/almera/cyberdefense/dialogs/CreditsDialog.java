/*
 * Shows the bundled credits page in a WebView above a Close button, with the views built in code
 * rather than from a layout resource. The constructor assembles the view tree once, and onClick
 * dismisses when the button's id matches.
 */
package com.almera.cyberdefense.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

public class CreditsDialog extends AlertDialog implements View.OnClickListener {
    private WebView webView;
	
	public CreditsDialog(Context context) {
		super(context);
        LinearLayout contentPanel = new LinearLayout(context);
        contentPanel.setOrientation(LinearLayout.VERTICAL);
        {
            webView = new WebView(context);
            // The alpha byte is zero, so the page area is fully transparent and the dialog's own
            // background shows through.
            webView.setBackgroundColor(0x00ffffff);
            webView.loadUrl("file:///android_asset/credits.html");
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; weight 1 gives the page the height left
            // over after the button, which has weight 0.
            contentPanel.addView(webView, new LinearLayout.LayoutParams(-1, -2, 1));
        }
        {
	        Button button = new Button(context);
            button.setText("Close");
            // onClick matches the literal 100, so the two must change together.
            button.setId(100);
            button.setTypeface(Typeface.MONOSPACE);
            button.setOnClickListener(this);
            contentPanel.addView(button, new LinearLayout.LayoutParams(-1, -2, 0));
        }
        setView(contentPanel);
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case 100:
            	dismiss();
            	break;
        }
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Close, back and a tap outside all end here. A destroyed WebView can't be loaded again,
		// so this instance should not be shown again.
		webView.destroy();
	}

}
