/*
 * Shows the about screen by inflating the about layout each time the activity is created.
 */
package com.normelor.mahsoorath;

import android.app.Activity;
import android.os.Bundle;

public class About extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
